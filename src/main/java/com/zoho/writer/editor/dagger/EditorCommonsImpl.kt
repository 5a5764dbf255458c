/*
 * Holds the process-wide entry point to the Dagger graph. init either builds an AppComponent or
 * takes a prebuilt one, then stores an EditorCommonsImpl wrapping it in a companion field. The
 * constructor immediately derives one UserComponent from it, so both components are ready before
 * getInstance returns. getInstance throws until an init overload has run, and each later init
 * replaces the stored instance and its UserComponent.
 */
package com.zoho.writer.editor.dagger

import android.content.Context

import com.zoho.writer.zutils.AnalyticsHelper
import com.zoho.writer.zutils.network.AuthenticatorAPI

class EditorCommonsImpl(appComponent: AppComponent) : DaggerComponentDelegate {
    private val appComponent: AppComponent
    private var userComponent: UserComponent
    override fun getAppComponent(): AppComponent {
        return appComponent
    }

    override fun getUserComponent(): UserComponent {
        return userComponent
    }

    companion object {
        private var instance: DaggerComponentDelegate? = null
        fun init(context: Context, authenticatorAPI: AuthenticatorAPI, analyticsHelper: AnalyticsHelper) {
            val appComponent = DaggerAppComponent.builder()
                    .appModule(AppModule(context, authenticatorAPI, analyticsHelper = analyticsHelper))
                    .build()
            init(appComponent)
        }

        fun init(appComponent: AppComponent) {
            instance = EditorCommonsImpl(appComponent)
        }

        fun getInstance(): DaggerComponentDelegate {
            if (instance == null) {
                throw Exception("Init not called.")
            }
            return instance!!
        }
    }

    init {
        this.appComponent = appComponent
        userComponent = appComponent.plus(UserModule())
    }
}
