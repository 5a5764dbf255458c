package com.zoho.graphikos.slideshow.commondi

import android.content.Context
import com.zoho.graphikos.slideshow.api.HeadersProvider
import com.zoho.graphikos.slideshow.api.ShowOAuthHelper
import okhttp3.Headers
import okhttp3.OkHttpClient

/** What the preview's screens share: the application context, the client and the sign-in headers. */
object CommonComponentProvider {

    lateinit var context: Context
        private set
    private lateinit var oAuthHelper: ShowOAuthHelper
    val client: OkHttpClient by lazy { OkHttpClient() }

    fun init(context: Context, showOAuthHelper: ShowOAuthHelper) {
        this.context = context.applicationContext
        this.oAuthHelper = showOAuthHelper
    }

    val headersProvider: HeadersProvider = object : HeadersProvider {
        override suspend fun getHeaders(): Headers = oAuthHelper.getAuthHeaders()
    }
}
