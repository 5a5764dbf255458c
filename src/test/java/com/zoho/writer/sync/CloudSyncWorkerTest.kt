package com.zoho.writer.sync

import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.activity.DashboardHost
import com.zoho.writer.app.AppController
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.workmanager.DocumentSyncExecutor
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The sync worker: a document made while the device was offline reaches the server once it is back. */
@RunWith(AppHostRunner::class)
class CloudSyncWorkerTest {
    @get:Rule val serverRule = AppHost.ServerRule()
    private val server get() = serverRule.server
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun documentMadeOfflineReachesTheServer() {
        val dashboard = DashboardHost.launchedSignedIn()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(null)
        DashboardActivity.createNewDocument(dashboard, null)
        val editor = AppHost.open(AppHost.waitFor("the editor") { shadowOf(app).nextStartedActivity })
        AppHost.waitFor("the offline document, waiting to sync") {
            AppController.instance.documentsRepository.getSyncPendingDocuments().firstOrNull()
        }
        editor.finish()
        AppHost.settle(500)
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        DocumentSyncExecutor().syncAllDocuments(null)
        val pushed = AppHost.waitFor("the document on the server") { server.documents.values.firstOrNull { it.name == "Untitled" } }
        // the local row now stands under the server's id, with nothing left to sync
        AppHost.waitFor("the row under the server's id") { AppController.instance.documentsRepository.getDetails(pushed.id) }
        assertTrue(AppController.instance.documentsRepository.getSyncPendingDocuments().isEmpty())
    }
}
