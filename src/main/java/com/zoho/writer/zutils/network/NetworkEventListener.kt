package com.zoho.writer.zutils.network

/**
 * What StringRequest reports while running a request.
 */
interface NetworkEventListener {
    fun onPreExecute()
    fun onSuccess(response: Any)
    fun onError(errorObject: ErrorObject)
}
