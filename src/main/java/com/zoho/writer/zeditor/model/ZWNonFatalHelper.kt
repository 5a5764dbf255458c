/*
 * Reports each non-fatal throwable to ZAnalytics once per distinct message and extra pair, while
 * logging every occurrence; subclasses add debug JSON by overriding getDebugInfo.
 */
package com.zoho.writer.zeditor.model

import com.zoho.writer.zutils.general.Logger
import com.zoho.zanalytics.ZAnalyticsNonFatal
import org.json.JSONException
import org.json.JSONObject

open class ZWNonFatalHelper {

    /**
     * Entries are never removed, so a reported pair stays suppressed for this helper's lifetime.
     */
    private val nonfatalHistory = ArrayList<ZWNonFatalData>()

    fun sendNonFatal(tag: String, throwable: Throwable) {
        sendNonFatal(tag, ZWNonFatalData(throwable))
    }

    fun sendNonFatal(tag: String, nonFatalData: ZWNonFatalData) {
        with(nonFatalData) {
            // Each distinct message/extra pair is reported only once
            if (!nonfatalHistory.has(nonFatalData)) {
                nonfatalHistory.add(nonFatalData)
                val debugInfo = getDebugInfo()
                extraMsg?.let { debugInfo.put("Extra Message", extraMsg) }
                ZAnalyticsNonFatal.setNonFatalException(throwable, debugInfo)
            }
            // Runs outside the duplicate check, so repeats still reach the log.
            Logger.e(tag, nonFatalData.extraMsg, nonFatalData.throwable)
        }
    }

    @Throws(JSONException::class)
    open fun getDebugInfo() = JSONObject()

    /**
     * Matches on throwable messages only, so different exception types with equal or null messages
     * count as duplicates.
     */
    fun ArrayList<ZWNonFatalData>.has(nonFatalData: ZWNonFatalData) =
        any { it.throwable.message == nonFatalData.throwable.message && it.extraMsg == nonFatalData.extraMsg }
}
