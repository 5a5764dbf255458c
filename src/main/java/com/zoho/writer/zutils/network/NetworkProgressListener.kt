/*
 * Reports a request starting, finishing, or failing with its ErrorObject.
 */
package com.zoho.writer.zutils.network

interface NetworkProgressListener {
    fun onStarted()
    fun onFinished()
    fun onFailure(errorObject: ErrorObject)
}
