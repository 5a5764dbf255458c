package com.zoho.writer

import com.zoho.writer.app.AppController
import com.zoho.writer.editor.dagger.EditorCommonsImpl
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.impl.V8EngineCommsWrapper

import java.util.concurrent.ScheduledThreadPoolExecutor

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

// Runs the offline document migration through DocMigrationV8Manager
class OfflineDocMigrationHandler {
    companion object {
        private var singletonInstance: OfflineDocMigrationHandler? = null

        //Singleton access method
        val instance: OfflineDocMigrationHandler
            get() {
                // Created on the first read. Later reads return the same instance, so the manager
                // and its dispatcher are built only once.
                if (singletonInstance == null) {
                    singletonInstance = OfflineDocMigrationHandler()
                }
                return singletonInstance!!
            }

    }

    // Dependencies for the migration manager are taken from the app component
    private val appComponent = EditorCommonsImpl.getInstance().appComponent
    private val preferenceAPI = appComponent.preferenceAPI
    private val resourceAPI = appComponent.resourceAPI
    private val fileAPI = appComponent.filesAPI
    /**
     * A one-thread pool, so coroutines on this dispatcher run one after another, never in
     * parallel.
     */
    private val dispatcher: ExecutorCoroutineDispatcher = ScheduledThreadPoolExecutor(1).asCoroutineDispatcher()
    private val nonFatalLogger = appComponent.nonFatalAPI
    private val localeManager = appComponent.localeManager
    private val networkAPI = appComponent.privateNetworkAPI
    val authenticatorAPI = appComponent.authenticatorAPI
    val editorStreams = EditorStreams(utilStreams = resourceAPI.getUtilStreams())
    val fetchDeviceRegionManager = appComponent.fetchDeviceRegionManager
    val documentsRepository = AppController.getInstance().documentsRepository

    val migrationManager = DocMigrationV8Manager(resourceAPI, editorStreams, fileAPI, dispatcher, nonFatalLogger, localeManager, networkAPI, documentsRepository, authenticatorAPI, preferenceAPI, V8EngineCommsWrapper(), fetchDeviceRegionManager)

    // Performs the migration
    public suspend fun checkAndPerformMigration() {
        // Suspends the caller until the manager's migration returns.
        migrationManager.performMigration()
    }

    // Method to check if migration is needed
    public fun shouldPerformMigration(): Boolean {
        return migrationManager.shouldPerformMigration()
    }
}
