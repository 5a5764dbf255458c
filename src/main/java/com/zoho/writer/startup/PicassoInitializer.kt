/*
 * Configures the global Picasso singleton to download images through an OkHttp client that adds
 * the signed-in user's Authorization header to each request. It depends on
 * AuthenticatorInitializer for AppStartupObjects.authenticatorAPI.
 */
package com.zoho.writer.startup

import android.content.Context
import androidx.startup.Initializer
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.zoho.writer.AppStartupObjects
import okhttp3.OkHttpClient

class PicassoInitializer : Initializer<Picasso> {

    override fun create(context: Context): Picasso {
        val authenticatorAPI: com.zoho.writer.zutils.network.AuthenticatorAPI = AppStartupObjects.authenticatorAPI
        val client = OkHttpClient.Builder().addInterceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                // The check runs on every request, so images load without a token before sign-in
                // and pick up the current token after it.
                if (authenticatorAPI.isUserSignedIn) {
                    requestBuilder.addHeader("Authorization", authenticatorAPI.getTokenForHeader())
                }
                chain.proceed(requestBuilder.build())
            }.build()
        val builder = Picasso.Builder(context)
        builder.downloader(OkHttp3Downloader(client))
        // setSingletonInstance must run before any Picasso.get() call creates a default instance,
        // or Picasso throws IllegalStateException.
        Picasso.setSingletonInstance(builder.build())
        val picasso = Picasso.get()
        return picasso
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(AuthenticatorInitializer::class.java)
    }
}
