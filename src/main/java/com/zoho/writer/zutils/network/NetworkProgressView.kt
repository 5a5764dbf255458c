package com.zoho.writer.zutils.network

/**
 * Shows that a request is running.
 */
interface NetworkProgressView {
    fun onStarted()
    fun onProgress()
    fun dismissDialogOnSuccess(): Boolean
    fun onFinished()
}
