package com.zoho.writer.zutils.network

/**
 * Receives the outcome of one request with the extras it was built with.
 */
interface AsyncTaskListener {
    fun onSuccess(response: Any, extras: Any?)
    fun onError(errorObject: ErrorObject, extras: Any?)
}
