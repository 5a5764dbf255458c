/*
 * Supplies Dagger with the app-wide objects. Some are passed in or defaulted through the
 * constructor and handed back as they are; the rest are built from other bindings when first
 * requested. Every provider is marked @AppScope, so the component keeps one instance of each, and
 * FontManager, FetchDeviceRegionManager and DashboardV8Manager share the same PrivateNetworkAPI
 * and ResourceAPI. The Picasso interceptor and DashboardV8Manager read the authenticatorAPI field
 * directly, which is the same object getAuthenticatorAPI provides.
 */
package com.zoho.writer.editor.dagger

import android.content.Context

import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.zoho.messenger.api.handler.MessageHandler
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.FetchDeviceRegionManager
import com.zoho.writer.editor.FontManager
import com.zoho.writer.editor.WmsConnectionManager
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.delegates.RemoteConfigAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.V8EngineCommsAPI
import com.zoho.writer.editor.delegates.ZWRestrictionAPI
import com.zoho.writer.editor.impl.LocaleManager
import com.zoho.writer.editor.impl.LoginFileApiImpl
import com.zoho.writer.editor.impl.PreferenceAPIImpl
import com.zoho.writer.editor.impl.RemoteConfigAPIImpl
import com.zoho.writer.editor.impl.ResourceAPIImpl
import com.zoho.writer.editor.impl.V8EngineCommsWrapper
import com.zoho.writer.editor.impl.ZWRestrictionManager
import com.zoho.writer.editor.logging.ZWNonFatalHelper
import com.zoho.writer.editor.v8.DashboardV8Manager
import com.zoho.writer.zutils.AnalyticsHelper
import com.zoho.writer.zutils.AuthTokenResult
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import com.zoho.writer.zutils.network.PrivateNetworkApiImpl

import dagger.Module
import dagger.Provides

import java.util.concurrent.ScheduledThreadPoolExecutor

import javax.inject.Named

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Constructor defaults let callers pass only context, authenticatorAPI and analyticsHelper, as
 * EditorCommonsImpl.init does by name. The default FileAPI creates its own ZWNonFatalHelper, a
 * separate object from the one getNonFatalAPI provides.
 */
@Module
class AppModule(
    val context: Context,
    private val authenticatorAPI: AuthenticatorAPI,
    private val resourceAPI: ResourceAPI = ResourceAPIImpl(context),
    private val wmsConnectionManager: WmsConnectionManager = WmsConnectionManager(),
    val preferenceAPI: PreferenceAPI = PreferenceAPIImpl(context),
    private val analyticsHelper: AnalyticsHelper,
    private val filesAPI: FileAPI = LoginFileApiImpl(context, ZWNonFatalHelper(analyticsHelper))) : MessageHandler() {

    companion object {
        val TAG: String = AppModule::class.java.simpleName
    }

    @AppScope
    @Provides
    fun getFileAPI() = filesAPI

    @AppScope
    @Provides
    fun getResourceProvider() : ResourceAPI {
        return resourceAPI
    }

    @AppScope
    @Provides
    fun getAuthenticatorAPI(): AuthenticatorAPI {
        return authenticatorAPI
    }

    /**
     * Builds one Picasso whose downloader uses an OkHttp client with an auth interceptor, so image
     * requests made for a signed-in user carry that user's headers.
     */
    @AppScope
    @Provides
    fun getPicasso(): Picasso {
        // Adds the auth headers of a signed-in user to every image request
        val okHttpBuilder = OkHttpClient.Builder().addInterceptor(object : Interceptor {
            // runBlocking lets the synchronous intercept run its body as a coroutine, holding the
            // OkHttp call thread until a Response is returned.
            override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
                val builder = chain.request().newBuilder()
                // Signed-out users get the request sent unchanged, without any header lookup.
                if (authenticatorAPI.isAuthorizedUser.not()) {
                    return@runBlocking chain.proceed(builder.build())
                }
                val authTokenResult = authenticatorAPI.getHeaders()
                // When header retrieval yields anything other than success, the request still goes
                // out, just without auth headers.
                if (authTokenResult is AuthTokenResult.AuthTokenResultSuccess) {
                    // addHeader appends, so a header already on the request keeps its value and
                    // gains a second entry with the same name.
                    for ((key, value) in authTokenResult.header) {
                        builder.addHeader(key, value)
                    }
                }
                chain.proceed(builder.build())
            }
        })
        val picassoBuilder = Picasso.Builder(context)
        return picassoBuilder.downloader(OkHttp3Downloader(okHttpBuilder.build())).build()
    }

    private fun logPicasso(s: String) {
        ZWLogger.d("Picasso %s", s)
    }

    @AppScope
    @Provides
    fun getWmsConnectionData()  = wmsConnectionManager

    /**
     * The GLOBAL_HTTP qualifier makes this the client chosen wherever a parameter carries the same
     * name, as getPrivateNetworkAPI's does.
     */
    @AppScope
    @Provides
    @Named("GLOBAL_HTTP")
    fun getOkHttpClient(): OkHttpClient {
        return EditorModule.createOKHttpClient()
    }

    @AppScope
    @Provides
    fun getPrivateNetworkAPI(@Named("GLOBAL_HTTP") okHttpClient: OkHttpClient): PrivateNetworkAPI {
        return PrivateNetworkApiImpl(authenticatorAPI, null)
    }

    @AppScope
    @Provides
    fun getPreferenceProvider() : PreferenceAPI {
        return preferenceAPI
    }

    @AppScope
    @Provides
    fun getFontManager(
        privateNetworkAPI: PrivateNetworkAPI,
        filesAPI: FileAPI,
        resourceAPI: ResourceAPI,
        nonfatalAPI: ZWNonFatalHelper,
        remoteConfigAPI: RemoteConfigAPI,
        dashboardV8API: DashboardV8API
    ): FontManager = FontManager(privateNetworkAPI, filesAPI, resourceAPI, nonfatalAPI, remoteConfigAPI, dashboardV8API)

    @AppScope
    @Provides
    fun getAnalyticsHelper(): AnalyticsHelper {
        return analyticsHelper
    }

    /**
     * Builds a ZWNonFatalHelper around the provided AnalyticsHelper; AppComponent.nonFatalAPI,
     * FontManager and DashboardV8Manager all receive this single instance.
     */
    @AppScope
    @Provides
    fun getNonFatalAPI(analyticsHelper: AnalyticsHelper): ZWNonFatalHelper {
        return ZWNonFatalHelper(analyticsHelper)
    }

    @AppScope
    @Provides
    fun provideRemoteConfigAPI(analyticsHelper: AnalyticsHelper): RemoteConfigAPI {
        return RemoteConfigAPIImpl(analyticsHelper)
    }

    @AppScope
    @Provides
    fun getLocaleManager(resourceAPI: ResourceAPI): LocaleManager {
        return LocaleManager(context, resourceAPI.getUtilStreams())
    }

    @AppScope
    @Provides
    fun getFetchDeviceRegionManager(authenticatorAPI: AuthenticatorAPI, privateNetworkAPI: PrivateNetworkAPI):
            FetchDeviceRegionManager {
        return FetchDeviceRegionManager(authenticatorAPI, privateNetworkAPI)
    }

    /**
     * Provides DashboardV8API, despite the method name; the authenticatorAPI passed along is the
     * module field, not a parameter.
     */
    @AppScope
    @Provides
    fun getOfflineV8Manager(
        resourceAPI: ResourceAPI,
        filesAPI: FileAPI,
        nonFatalLogger: ZWNonFatalHelper,
        localeManager: LocaleManager,
        networkApi: PrivateNetworkAPI,
        preferenceAPI: PreferenceAPI,
        v8EngineCommsAPI: V8EngineCommsAPI
    ): DashboardV8API {
        return DashboardV8Manager(
            resourceAPI, EditorStreams(utilStreams = resourceAPI.getUtilStreams()), filesAPI,
            ScheduledThreadPoolExecutor(1).asCoroutineDispatcher(),
            nonFatalLogger, localeManager, networkApi, preferenceAPI, authenticatorAPI, v8EngineCommsAPI
        )
    }

    @AppScope
    @Provides
    fun getV8EngineCommsWrapper(
    ): V8EngineCommsAPI {
        // Takes no dependencies; DashboardV8Manager and AppComponent.v8EngineCommsAPI share this
        // one app-scoped instance.
        return V8EngineCommsWrapper()
    }

    @AppScope
    @Provides
    fun getRestrictionManager(resourceAPI: ResourceAPI): ZWRestrictionAPI {
        return ZWRestrictionManager(resourceAPI)
    }

}
