/*
 * Forwards OkHttp logging interceptor lines to the app Logger under the OkHttp tag.
 */
package com.zoho.writer.zutils.network

import com.zoho.writer.zutils.general.Logger
import okhttp3.logging.HttpLoggingInterceptor

internal object LoggingInterceptorLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Logger.d("OkHttp", message)
    }
}
