package com.zoho.writer.activity

/**
 * How loading more documents into the dashboard list went.
 */
interface LoadingResultCallback {
    fun onSuccess(status: Int, message: String)
    fun onFailure(status: Int, message: String)
    fun hideProgressBar(visibility: Boolean)
    fun loading(visibility: Boolean)
    fun needLogout()
}
