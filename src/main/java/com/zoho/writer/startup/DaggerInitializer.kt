/*
 * Initialises both EditorCommonsImpl singletons with the stored authenticator and exposes lazy
 * handles to the dashboard manager and restriction API. It also publishes a DaggerAPI whose
 * getters look the components up on each call. It depends on AuthenticatorInitializer because it
 * reads AppStartupObjects.authenticatorAPI.
 */
package com.zoho.writer.startup

import android.content.Context
import androidx.startup.Initializer
import com.zoho.writer.AnalyticsHelperImpl
import com.zoho.writer.AppStartupObjects
import com.zoho.writer.zeditor.common.DaggerAPI
import com.zoho.writer.zeditor.common.EditorCommonsImpl
import com.zoho.writer.zeditor.dagger.AppComponent
import com.zoho.writer.zeditor.dagger.UserComponent

class DaggerInitializer : Initializer<DaggerAPI> {

    override fun create(context: Context): DaggerAPI {
        EditorCommonsImpl.init(context, AppStartupObjects.authenticatorAPI)
        // the editor's components, which hold the dashboard's offline engine and the restrictions
        com.zoho.writer.editor.dagger.EditorCommonsImpl.init(context, AppStartupObjects.authenticatorAPI, AnalyticsHelperImpl())
        val editorComponents = com.zoho.writer.editor.dagger.EditorCommonsImpl.getInstance()
        // Wrapped in lazy so each value is taken from the editor's app component on first access,
        // not during startup.
        AppStartupObjects.dashboardV8Manager = lazy { editorComponents.appComponent.dashboardV8Manager }
        AppStartupObjects.restrictionAPI = lazy { editorComponents.appComponent.restrictionAPI }
        // The getters call EditorCommonsImpl.getInstance() every time instead of caching.
        // getUserComponent therefore returns whatever user component exists at call time, which
        // may be null.
        val daggerAPI = object : DaggerAPI {
            override fun getAppComponent(): AppComponent {
                return EditorCommonsImpl.getInstance().appComponent
            }

            override fun getUserComponent(): UserComponent? {
                return EditorCommonsImpl.getInstance().userComponent
            }
        }
        AppStartupObjects.daggerAPI = daggerAPI
        return daggerAPI
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(AuthenticatorInitializer::class.java)
    }
}
