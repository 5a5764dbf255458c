package com.zoho.writer.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device is online: through the app's connectivity check, or for a given context.
 */
object NetworkUtils {
    @JvmStatic
    fun isConnected(): Boolean = com.zoho.writer.zeditor.utils.NetworkUtils.isConnected()

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
