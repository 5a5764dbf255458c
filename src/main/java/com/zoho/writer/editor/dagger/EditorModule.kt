/*
 * Builds the object graph for one open editor with Dagger, starting from the document info,
 * authenticator, executor and two display flags given to the constructor. Resource streams feed
 * EditorStreams, which together with those flags forms CoreData. CoreData then reaches the network
 * API, built through a factory with its own HTTP client, and the V8 manager. Every feature
 * provider takes the V8 manager, and the page view also takes the other feature APIs. Each
 * provider is editor-scoped, so a component built from this module hands out one shared instance
 * per binding.
 */
package com.zoho.writer.editor.dagger

import com.squareup.picasso.Picasso
import com.zoho.writer.editor.EditorNetworkAPIFactory
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.FontManager
import com.zoho.writer.editor.LanguageManager
import com.zoho.writer.editor.WmsConnectionManager
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.CommentsAPI
import com.zoho.writer.editor.delegates.DocumentLoaderDelegate
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.delegates.ProofingAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.TrackChangeAPI
import com.zoho.writer.editor.delegates.V8EngineCommsAPI
import com.zoho.writer.editor.impl.AppSettingsImpl
import com.zoho.writer.editor.impl.CommentsAPIImpl
import com.zoho.writer.editor.impl.DocumentLoader
import com.zoho.writer.editor.impl.DocumentSearchHandler
import com.zoho.writer.editor.impl.LocaleManager
import com.zoho.writer.editor.impl.PageViewAPIImpl
import com.zoho.writer.editor.impl.ProofingAPIImpl
import com.zoho.writer.editor.impl.TrackChangeAPIImpl
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.utils.EditorV8Utils
import com.zoho.writer.editor.v8.EditorV8Manager
import com.zoho.writer.zutils.AnalyticsHelper
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import dagger.Module
import dagger.Provides
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import javax.inject.Named
import okhttp3.OkHttpClient

/**
 * The class and its network factory provider are open, so a subclass can supply a different
 * EditorNetworkAPIFactory and keep the other bindings.
 */
@Module
open class EditorModule(val docInfo: DocInfo,val authenticatorAPI: EditorAuthenticatorAPI,private val executorService: ExecutorService,
                   private val isPreviewLibrary: Boolean,
                   private val showEditButton: Boolean) {

    companion object {
        const val GLOBAL_HTTP = "GLOBAL_HTTP"
        const val EDITOR_HTTP = "EDITOR_HTTP"


        /**
         * Builds a new client on each call, with 30 second connect and write timeouts and a 60
         * second read timeout. Because it sits in the companion, it needs no module instance.
         */
        fun createOKHttpClient(): OkHttpClient {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(30, TimeUnit.SECONDS)
            builder.readTimeout(60, TimeUnit.SECONDS)
            builder.writeTimeout(30, TimeUnit.SECONDS)
            return builder.build()
        }

    }

    @Provides
    @EditorScope
    fun getEditorStreams(resourceAPI: ResourceAPI): EditorStreams {
        return EditorStreams( utilStreams = resourceAPI.utilStreams)
    }

    @Provides
    @EditorScope
    fun getCoreData(editorStreams: EditorStreams,analyticsHelper: AnalyticsHelper):CoreData
    {
        // Combines the constructor's document info and preview/edit flags with the streams and the
        // analytics helper. The network API, the V8 manager and the feature APIs all read this
        // single scoped CoreData.
        return CoreData(docInfo,editorStreams,isPreviewLibrary,showEditButton,analyticsHelper)
    }

    @Provides
    @EditorScope
    fun getNetworkDelegate(coreData: CoreData,networkAPIFactory: EditorNetworkAPIFactory): EditorNetworkAPI {
        // The factory turns CoreData into the network API. Scoping limits this to one call per
        // editor component, and the V8 manager and the proofing API receive that same instance.
        return networkAPIFactory.createNetworkAPI(coreData)
    }

    @Provides
    @EditorScope
    fun getEditorAuthenticatorAPI(): EditorAuthenticatorAPI {
       // Exposes the constructor's authenticator to the graph, so every provider here that asks
       // for EditorAuthenticatorAPI gets this same object.
       return authenticatorAPI
    }

    @Provides
    @Named(EDITOR_HTTP)
    @EditorScope
    fun getOkHttpClient(): OkHttpClient {
        // Only injection points qualified with EDITOR_HTTP, such as the network factory below,
        // receive this client. Scoping means createOKHttpClient runs at most once per editor
        // component.
        return createOKHttpClient()
    }

    @Provides
    @EditorScope
    open fun provideNetworkFactory(authenticatorAPI: EditorAuthenticatorAPI, privateNetworkAPI: PrivateNetworkAPI,@Named(EDITOR_HTTP)okHttpClient: OkHttpClient): EditorNetworkAPIFactory {
     return EditorNetworkAPIFactory(authenticatorAPI,privateNetworkAPI,okHttpClient)
    }

    @EditorScope
    @Provides
    fun getDocumentLoader(networkAPIFactory: EditorNetworkAPIFactory,resourceAPI: ResourceAPI,v8ManagerAPI: DashboardV8API,authenticatorAPI: EditorAuthenticatorAPI):DocumentLoaderDelegate
    {
        // The loader takes the factory and the dashboard V8 API rather than CoreData or the editor
        // network API, so creating it does not build CoreData.
        return DocumentLoader(networkAPIFactory,resourceAPI,v8ManagerAPI,authenticatorAPI)
    }
    @EditorScope
    @Provides
    fun getV8Manager(coreData: CoreData,resourceAPI: ResourceAPI,networkAPI: EditorNetworkAPI,fontManager: FontManager,picasso: Picasso,
                     authenticatorAPI: EditorAuthenticatorAPI,fileAPI: FileAPI,preferenceAPI: PreferenceAPI,wmsConnectionManager: WmsConnectionManager, localeManager: LocaleManager,v8EngineCommsAPI: V8EngineCommsAPI):EditorV8ManagerAPI
    {
            // The executor is the one passed to this module, not a graph binding. The arguments
            // stay in the constructor's parameter order.
            return EditorV8Manager(coreData, executorService, resourceAPI, networkAPI, fontManager,
                    picasso, authenticatorAPI, fileAPI, preferenceAPI, wmsConnectionManager, localeManager,
            v8EngineCommsAPI)
    }

    /**
     * Each feature API argument resolves to its editor-scoped instance, so the page view works
     * with the same settings, comments, proofing, track-change and search objects that other
     * injection points receive.
     */
    @EditorScope
    @Provides
    fun getPageViewAPI(coreData: CoreData,v8Manager: EditorV8ManagerAPI,resourceAPI: ResourceAPI,appSettingsAPI: AppSettingsAPI,
                       commentsAPI: CommentsAPI,proofingAPI: ProofingAPI,trackChangeAPI: TrackChangeAPI,searchHandler: DocumentSearchHandler,
                       authenticatorAPI: EditorAuthenticatorAPI): PageViewAPI
    {
        return PageViewAPIImpl(coreData,v8Manager,resourceAPI,appSettingsAPI,commentsAPI,proofingAPI,trackChangeAPI,searchHandler,authenticatorAPI)
    }

    @EditorScope
    @Provides
    fun getAppSettingsAPI(coreData: CoreData,v8Manager: EditorV8ManagerAPI,authenticatorAPI: EditorAuthenticatorAPI):AppSettingsAPI
    {
        return AppSettingsImpl(coreData,v8Manager,authenticatorAPI)
    }

    @EditorScope
    @Provides
    fun getCommentsAPI(coreData: CoreData,v8Manager: EditorV8ManagerAPI,resourceAPI: ResourceAPI,appSettingsAPI: AppSettingsAPI,authenticatorAPI: EditorAuthenticatorAPI):CommentsAPI
    {
        // Comments and proofing both take AppSettingsAPI, so asking for either one also builds the
        // single settings object.
        return CommentsAPIImpl(coreData,v8Manager,resourceAPI,appSettingsAPI,authenticatorAPI)
    }

    @EditorScope
    @Provides
    fun getProofingAPI(coreData: CoreData,v8Manager: EditorV8ManagerAPI,resourceAPI: ResourceAPI,appSettingsAPI: AppSettingsAPI,
                       authenticatorAPI: EditorAuthenticatorAPI,networkAPI: EditorNetworkAPI,languageManager: LanguageManager):ProofingAPI
    {
        // LanguageManager is user-scoped and comes from UserModule, so proofing in every editor
        // under one user component uses one language manager.
        return ProofingAPIImpl(coreData,v8Manager,resourceAPI,appSettingsAPI,authenticatorAPI,networkAPI,languageManager)
    }

    @EditorScope
    @Provides
    fun getEditorV8Utils(editorV8Manager: EditorV8ManagerAPI): EditorV8Utils
    {
        // Wraps the scoped V8 manager and is created once per editor component.
        return EditorV8Utils(editorV8Manager)
    }

    @EditorScope
    @Provides
    fun getTrackChangeAPI(coreData: CoreData,v8Manager: EditorV8ManagerAPI,authenticatorAPI: EditorAuthenticatorAPI):TrackChangeAPI
    {
        return TrackChangeAPIImpl(coreData,v8Manager,authenticatorAPI)
    }

    @EditorScope
    @Provides
    fun getEditorSearchHandler(editorStreams:EditorStreams,resourceAPI: ResourceAPI,v8Manager: EditorV8ManagerAPI):DocumentSearchHandler
    {
        // The search handler reads the same EditorStreams instance that went into CoreData.
        return DocumentSearchHandler(editorStreams,resourceAPI,v8Manager)
    }

}
