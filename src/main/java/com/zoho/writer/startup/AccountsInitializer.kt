/*
 * Builds the app-wide AccountsManager during androidx.startup from services held by the Dagger app
 * component, and publishes it in AppStartupObjects so later initializers can read it. It must run
 * after DaggerInitializer, which sets AppStartupObjects.daggerAPI.
 */
package com.zoho.writer.startup

import android.content.Context
import androidx.startup.Initializer
import com.zoho.writer.AccountsManager
import com.zoho.writer.AppStartupObjects

class AccountsInitializer : Initializer<AccountsManager> {

    override fun create(context: Context): AccountsManager {
        val daggerAPI = AppStartupObjects.daggerAPI
        val authenticatorAPI = daggerAPI.appComponent.authenticatorAPI
        val preferenceAPI = daggerAPI.appComponent.preferenceAPI
        val resourceAPI = daggerAPI.appComponent.resourceAPI
        val privateNetworkAPI = daggerAPI.appComponent.privateNetworkAPI
        val accountsManager = AccountsManager(authenticatorAPI, resourceAPI, preferenceAPI, privateNetworkAPI)
        // Stored before returning so that DatabaseInitializer, which depends on this class, finds
        // it set.
        AppStartupObjects.accountsManager = accountsManager
        return accountsManager
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(DaggerInitializer::class.java)
    }
}
