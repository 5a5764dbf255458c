package com.zoho.writer.editor.logging

import com.zoho.writer.zutils.AnalyticsHelper
import com.zoho.writer.zutils.general.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * Reports errors that do not stop the app to analyticsHelper (none when null), each distinct
 * message and note once, and logs every one.
 */
open class ZWNonFatalHelper(private val analyticsHelper: AnalyticsHelper? = null) {

    private val nonfatalHistory = ArrayList<ZWNonFatalData>()

    fun sendNonFatal(tag: String, throwable: Throwable) {
        sendNonFatal(tag, ZWNonFatalData(throwable))
    }

    fun sendNonFatal(tag: String, nonFatalData: ZWNonFatalData) {
        with(nonFatalData) {
            if (nonfatalHistory.none { it.throwable.message == throwable.message && it.extraMsg == extraMsg }) {
                nonfatalHistory.add(nonFatalData)
                val debugInfo = getDebugInfo()
                extraMsg?.let { debugInfo.put("Extra Message", it) }
                debugInfo.put("Tag", tag)
                analyticsHelper?.sendNonFatal(throwable, debugInfo)
            }
            Logger.e(tag, extraMsg, throwable)
        }
    }

    @Throws(JSONException::class)
    open fun getDebugInfo() = JSONObject()
}
