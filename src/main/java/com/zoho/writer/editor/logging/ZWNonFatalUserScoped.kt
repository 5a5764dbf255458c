package com.zoho.writer.editor.logging

import com.zoho.writer.zutils.AnalyticsHelper
import org.json.JSONObject

/**
 * Non-fatal reports of one user: each carries the user's zuid.
 */
open class ZWNonFatalUserScoped(private val zuid: String, analyticsHelper: AnalyticsHelper?) : ZWNonFatalHelper(analyticsHelper) {

    override fun getDebugInfo(): JSONObject = super.getDebugInfo().put("ZUID", zuid)
}
