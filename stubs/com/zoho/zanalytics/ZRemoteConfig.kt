// Stand-in for the analytics library's remote config client (com.zoho.zanalytics.ZRemoteConfig),
// whose values come from the maker's analytics server, which is not here: every fetch reports
// failure, so callers take their defaults. Only the members called.
package com.zoho.zanalytics

object ZRemoteConfig {

    interface ConfigFetchStatus {
        fun onSuccess(result: LinkedHashMap<String, String>)
        fun onFailure()
    }

    fun fetchValue(key: String, fromCache: Boolean, callback: ConfigFetchStatus) {
        callback.onFailure()
    }
}
