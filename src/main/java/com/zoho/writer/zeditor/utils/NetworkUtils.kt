package com.zoho.writer.zeditor.utils

object NetworkUtils {
    /** Whether the device has a network connection now (the library reads it through the application). */
    @JvmStatic
    fun isConnected(): Boolean = com.blankj.utilcode.util.NetworkUtils.isConnected()
}
