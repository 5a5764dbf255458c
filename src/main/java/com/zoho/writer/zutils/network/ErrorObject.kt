package com.zoho.writer.zutils.network

import okhttp3.Headers

/**
 * Why a request failed: reason names the failure ("UNKNOWN" until one is known), extraData holds
 * what came with it and errorResponse the HTTP status and body.
 */
class ErrorObject(var reason: String = "UNKNOWN", var extraData: Any? = null) {
    var errorResponse: ErrorResponse? = null
    var headers: Headers? = null

    data class ErrorResponse(val status: Int, val responseText: String)

    override fun toString(): String = "ErrorObject(reason=$reason, extraData=$extraData, errorResponse=$errorResponse)"
}
