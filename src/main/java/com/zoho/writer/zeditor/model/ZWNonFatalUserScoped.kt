package com.zoho.writer.zeditor.model

import org.json.JSONObject

/** Non-fatal reports of one user: each carries the user's zuid. */
open class ZWNonFatalUserScoped(private val zuid: String) : ZWNonFatalHelper() {

    override fun getDebugInfo(): JSONObject = super.getDebugInfo().put("ZUID", zuid)
}
