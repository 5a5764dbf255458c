package com.zoho.writer.sync

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import com.zoho.writer.R
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.app.AppController
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.server.WriterServer
import com.zoho.writer.workmanager.DocumentSyncExecutor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The sync worker: a document made while the device was offline reaches the server once it is back. */
@RunWith(AppHostRunner::class)
class CloudSyncWorkerTest {
    private lateinit var server: WriterServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = WriterServer.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun documentMadeOfflineReachesTheServer() {
        AppController.instance.preferenceAPI.isTourShown = true
        val dashboard = AppHost.launch() as DashboardActivity
        dashboard.findViewById<View>(R.id.nav_headerLayout).performClick()
        AppHost.waitFor("sign-in") { AppController.instance.authenticatorAPI.isUserSignedIn.takeIf { it } }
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
