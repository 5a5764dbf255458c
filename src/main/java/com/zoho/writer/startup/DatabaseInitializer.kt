/*
 * Opens the documents database and wraps it in a DocumentsRepository together with the accounts
 * manager and the network and preference services from the Dagger component. It then stores the
 * repository in AppStartupObjects. Both dependencies are listed because it reads daggerAPI and
 * accountsManager from AppStartupObjects.
 */
package com.zoho.writer.startup

import android.content.Context
import androidx.startup.Initializer
import com.zoho.writer.AppStartupObjects
import com.zoho.writer.database.DatabaseProvider
import com.zoho.writer.repository.DocumentsRepository

class DatabaseInitializer : Initializer<DocumentsRepository> {

    override fun create(context: Context): DocumentsRepository {
        val daggerAPI = AppStartupObjects.daggerAPI
        val accountsManager = AppStartupObjects.accountsManager
        val privateNetworkAPI = daggerAPI.appComponent.privateNetworkAPI
        val preferenceAPI = daggerAPI.appComponent.preferenceAPI
        val databaseProvider = DatabaseProvider(context)
        // The !! throws a NullPointerException here, stopping startup, if the provider yields no
        // database.
        val documentsDatabase = databaseProvider.documentsDatabase!!
        val documentsRepository  = DocumentsRepository(context, accountsManager, privateNetworkAPI, preferenceAPI, documentsDatabase)
        AppStartupObjects.documentsRepository = documentsRepository
        return documentsRepository
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(DaggerInitializer::class.java, AccountsInitializer::class.java)
    }
}
