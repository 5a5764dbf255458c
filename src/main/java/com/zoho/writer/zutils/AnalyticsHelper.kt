/*
 * A Parcelable analytics contract for events, fetching a named variant value, non-fatal errors and
 * suspend error reports.
 */
package com.zoho.writer.zutils

import android.net.Uri
import android.os.Parcelable

import org.json.JSONException
import org.json.JSONObject

interface AnalyticsHelper: Parcelable {
    @Throws(JSONException::class)
    fun addEvent(event: String)

    /**
     * The value arrives through onComplete, not as a return value, and the defaults are coldFetch
     * false and fallbackWithOfflineValue true.
     */
    fun fetchValue(paramName: String,
        onComplete: (featureVariant: String) -> Unit,
        coldFetch: Boolean = false,
        fallbackWithOfflineValue: Boolean = true)

    fun sendNonFatal(exception: Throwable, customProperties: JSONObject)


    suspend fun reportError(
        prePopulateMsg: String? = null,
        offlineErrorLog: String? = null,
        uri: Uri? = null
    )
}
