/*
 * Dagger module for the editor graph. It provides an OkHttp client that runs an auth interceptor
 * and then Chucker, a Retrofit instance on `baseUrl` with the `NetworkRequestApi` it generates, a
 * `NetworkRepository`, and a rendering chain from `ShapeNetworkRequestImpl` through `ShapeApiImpl`
 * to `DocumentRendererApiImpl`. Each `@EditorScope` provider yields one instance per scoped
 * component. `authId` and `baseUrl` are fixed for each module instance.
 */
package com.zoho.graphikos.slideshow.di

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.zoho.graphikos.slideshow.model.Authenticator
import com.zoho.graphikos.slideshow.network.NetworkRepository
import com.zoho.graphikos.slideshow.network.NetworkRequestApi
import com.zoho.graphikos.slideshow.network.ShapeNetworkRequestImpl
import com.zoho.graphikos.slideshow.showdocumentrenderer.DocumentRendererApi
import com.zoho.graphikos.slideshow.showdocumentrenderer.DocumentRendererApiImpl
import com.zoho.shapes.ShapeApi
import com.zoho.shapes.ShapeApiImpl

import dagger.Module
import dagger.Provides

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit

@Module
class EditorModule(private val authId: String, private val baseUrl: String) {

    @EditorScope
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Retrofit requires a base URL whose path ends in "/"; otherwise `baseUrl` throws
        // `IllegalArgumentException`.
        val builder: Retrofit.Builder = Retrofit.Builder()
        val retrofit: Retrofit = builder
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .build()
        return retrofit
    }

    @EditorScope
    @Provides
    fun provideHttpClient(authenticator: Authenticator, context: Context): OkHttpClient {
        // Interceptors run in the order they are added, so Chucker sees whatever request the
        // authenticator passes down the chain.
        return OkHttpClient
            .Builder()
            .addInterceptor(object : Interceptor {
                // Authenticates each request for the editor's account
                override fun intercept(chain: Interceptor.Chain): Response {
                    return authenticator.intercept(chain, authId)
                }
            })
            .addInterceptor(ChuckerInterceptor(context))
            .build()
    }

    @EditorScope
    @Provides
    fun provideNetworkRepository(networkRequestApi: NetworkRequestApi): NetworkRepository {
        return NetworkRepository(networkRequestApi)
    }

    @EditorScope
    @Provides
    fun provideNetworkApi(retrofit: Retrofit): NetworkRequestApi {
        // Retrofit generates the implementation of the `NetworkRequestApi` interface at runtime.
        return retrofit.create(NetworkRequestApi::class.java)
    }

    @EditorScope
    @Provides
    fun provideDocumentRendererApi(shapeApi: ShapeApi, context: Context): DocumentRendererApi {
        return DocumentRendererApiImpl(context, shapeApi)
    }

    @EditorScope
    @Provides
    fun provideShapeApi(shapeNetworkRequestImpl: ShapeNetworkRequestImpl, context: Context): ShapeApi {
        return ShapeApiImpl(context, shapeNetworkRequestImpl)
    }

    @EditorScope
    @Provides
    fun provideShapeNetworkRequestApi(context: Context, authenticator: Authenticator): ShapeNetworkRequestImpl {
        // The shape request layer is built from the context and this module's `authId`.
        return ShapeNetworkRequestImpl(context, authId)
    }
}
