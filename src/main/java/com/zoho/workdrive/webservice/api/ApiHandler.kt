/*
 * Keeps a single Retrofit instance, rebuilt on each buildRetrofit call with Jackson conversion,
 * from which endpoint services are created.
 */
package com.zoho.workdrive.webservice.api

import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

object ApiHandler {
    private var retrofit: Retrofit? = null

    fun buildRetrofit(baseUrl: String) {
        retrofit = Retrofit.Builder().client(getClient()).baseUrl(baseUrl)
            .addConverterFactory(JacksonConverterFactory.create()).build()
    }

    /**
     * Returns null until buildRetrofit has run.
     */
    fun <T> endpointService(endpointService: Class<T>): T? = retrofit?.create(endpointService)
}
