/*
 * Supplies the app-wide dependencies. Some come from values passed in at construction, and the
 * module builds the rest itself. Sign-in, preferences, resources and files are held as given, and
 * the same objects are returned on every request. Picasso is built lazily once per module. The
 * network API, connection manager, non-fatal helper, font manager and relay are constructed anew
 * on each call, since no provider carries a scope.
 */
package com.zoho.writer.zeditor.dagger

import android.content.Context
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import com.zoho.writer.zeditor.FileAPI
import com.zoho.writer.zeditor.FileAPIImpl
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.zeditor.ResourceAPI
import com.zoho.writer.zeditor.ResourceAPIImpl
import com.zoho.writer.zeditor.WmsConnectionManager
import com.zoho.writer.zeditor.collaboration.CrossProductData
import com.zoho.writer.zeditor.model.ZWNonFatalHelper
import com.zoho.writer.zeditor.render.FontManager
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import com.zoho.writer.zutils.network.PrivateNetworkApiImpl

import dagger.Module
import dagger.Provides

/** App-wide objects of the new editor, made once per application. */
@Module
class AppModule(val context: Context,
                private val authenticatorAPI: AuthenticatorAPI,
                private val preferenceAPI: PreferenceAPI,
                private val resourceAPI: ResourceAPI = ResourceAPIImpl(context),
                private val fileAPI: FileAPI = FileAPIImpl(context)) {

    companion object {
        val TAG: String = AppModule::class.java.simpleName
    }

    /**
     * Returns the constructor's object on every call; other providers in this module that take an
     * AuthenticatorAPI parameter receive this same object.
     */
    @Provides
    fun getAuthenticatorAPI(): AuthenticatorAPI = authenticatorAPI

    @Provides
    fun getFileAPI(): FileAPI = fileAPI

    @Provides
    fun getResourceProvider(): ResourceAPI = resourceAPI

    @Provides
    fun getPicasso(): Picasso = sharedPicasso

    /**
     * The first getPicasso call builds one Picasso from context, and later calls return it.
     * Kotlin's default lazy is synchronized, so two first calls made at once still build only one.
     */
    private val sharedPicasso: Picasso by lazy { Picasso.Builder(context).build() }

    @Provides
    fun getPrivateNetworkAPI(): PrivateNetworkAPI = PrivateNetworkApiImpl(authenticatorAPI, null)

    @Provides
    fun getWmsConnectionData(authenticatorAPI: AuthenticatorAPI): WmsConnectionManager = WmsConnectionManager(authenticatorAPI)

    @Provides
    fun getPreferenceAPI(): PreferenceAPI = preferenceAPI

    @Provides
    fun getNonFatalAPI(): ZWNonFatalHelper = ZWNonFatalHelper()

    /**
     * Dagger fills these parameters from this module's providers, so each font manager gets its
     * own new network API and non-fatal helper.
     */
    @Provides
    fun getFontManager(privateNetworkAPI: PrivateNetworkAPI, filesAPI: FileAPI, resourceAPI: ResourceAPI,
                       nonfatalAPI: ZWNonFatalHelper): FontManager = FontManager(privateNetworkAPI, filesAPI, resourceAPI, nonfatalAPI)

    /**
     * Each call creates a new PublishRelay, so objects injected separately do not share a stream
     * through this binding.
     */
    @Provides
    fun getCrossProductMessage(): PublishRelay<CrossProductData> = PublishRelay.create()
}
