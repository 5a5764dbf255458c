/*
 * Passes each remote configuration request straight to the analytics helper, with every argument
 * unchanged.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.delegates.RemoteConfigAPI
import com.zoho.writer.zutils.AnalyticsHelper

/**
 * Remote configuration values, fetched through the app's analytics helper.
 */
class RemoteConfigAPIImpl(private val analyticsHelper: AnalyticsHelper) : RemoteConfigAPI {

    override fun fetchValue(
        paramName: String,
        onComplete: (String) -> Unit,
        coldFetch: Boolean,
        fallbackWithOfflineValue: Boolean
    ) {
        // The value reaches the caller only through onComplete, and coldFetch and
        // fallbackWithOfflineValue are handed on as given.
        analyticsHelper.fetchValue(paramName, onComplete, coldFetch, fallbackWithOfflineValue)
    }
}
