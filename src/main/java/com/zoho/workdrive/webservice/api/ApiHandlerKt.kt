/*
 * Builds a new OkHttp client on each call for ApiHandler's Retrofit setup, with long timeouts, an
 * application interceptor that adds an Accept header to each request, and network-level logging.
 */
@file:JvmName("ApiHandlerKt")

package com.zoho.workdrive.webservice.api

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

internal fun getClient(): OkHttpClient {
    val loggingInterceptor = HttpLoggingInterceptor()
    val okHttpBuilder = OkHttpClient().newBuilder().connectTimeout(150, TimeUnit.MINUTES)
        .readTimeout(10, TimeUnit.MINUTES)
        .writeTimeout(10, TimeUnit.MINUTES)
        .addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // addHeader appends, so a request that already carries an Accept header keeps its
                // own value too.
                val response = chain.proceed(chain.request().newBuilder().addHeader("Accept", "*/*").build())
                return response
            }

        })
        .addNetworkInterceptor(loggingInterceptor)
        .build()
    return okHttpBuilder
}
