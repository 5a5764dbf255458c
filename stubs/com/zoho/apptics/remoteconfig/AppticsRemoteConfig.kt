// Stand-in for Apptics remote config (com.zoho.apptics.remoteconfig, not served): holds no values,
// so every fetch completes with null. See common/Apptics.kt.
package com.zoho.apptics.remoteconfig

import com.zoho.apptics.common.Apptics

object AppticsRemoteConfig {
    fun fetchValue(
        paramName: String,
        onComplete: (String?) -> Unit,
        coldFetch: Boolean,
        fallbackWithOfflineValue: Boolean
    ) {
        Apptics.record("remote config", paramName)
        onComplete(null)
    }
}
