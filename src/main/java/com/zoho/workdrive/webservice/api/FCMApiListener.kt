package com.zoho.workdrive.webservice.api

/**
 * Result of an FCMAsyncTask: the body text, or null when the request failed.
 */
interface FCMApiListener {
    fun onSuccess(response: String)
    fun onNullResponse(response: Any?)
    fun onException(exception: Any?)
}
