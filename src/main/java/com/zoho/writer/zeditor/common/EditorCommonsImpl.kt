package com.zoho.writer.zeditor.common

import android.content.Context
import com.zoho.writer.editor.impl.PreferenceAPIImpl
import com.zoho.writer.zeditor.dagger.AppComponent
import com.zoho.writer.zeditor.dagger.AppModule
import com.zoho.writer.zeditor.dagger.DaggerAppComponent
import com.zoho.writer.zeditor.dagger.UserComponent
import com.zoho.writer.zeditor.dagger.UserModule
import com.zoho.writer.zutils.network.AuthenticatorAPI

/**
 * The new editor's components, made once for the app (by DaggerInitializer at start-up, or by
 * the first screen that needs them when nothing has yet) and handed out from then on.
 */
class EditorCommonsImpl private constructor(private val appComponent: AppComponent) : EditorCommonsAPI {
    private val userComponent: UserComponent = appComponent.plus(UserModule())

    override fun getAppComponent(): AppComponent = appComponent

    override fun getUserComponent(): UserComponent = userComponent

    companion object {
        private var commons: EditorCommonsAPI? = null

        /** Throws until init has run. */
        @get:JvmName("instanceProperty")
        val instance: EditorCommonsAPI
            get() = commons ?: throw IllegalStateException("EditorCommonsImpl.init not called")

        @JvmStatic
        fun getInstance(): EditorCommonsAPI = instance

        @JvmStatic
        fun init(context: Context, authenticatorAPI: AuthenticatorAPI) {
            val appContext = context.applicationContext
            val appComponent = DaggerAppComponent.builder()
                .appModule(AppModule(appContext, authenticatorAPI, PreferenceAPIImpl(appContext)))
                .build()
            commons = EditorCommonsImpl(appComponent)
        }
    }
}
