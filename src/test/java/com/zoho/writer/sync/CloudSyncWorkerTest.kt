package com.zoho.writer.sync

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.activity.DashboardHost
import com.zoho.writer.app.AppController
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.server.WriterServer
import com.zoho.writer.workmanager.DocumentSyncExecutor
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.EditorActivityTest
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The sync worker: a document made while the device was offline reaches the server once it is back. */
@RunWith(AppHostRunner::class)
class CloudSyncWorkerTest {
    @get:Rule val serverRule = AppHost.ServerRule()
    private val server get() = serverRule.server
    private val app get() = RuntimeEnvironment.getApplication()

    private val connectivity get() = shadowOf(app.getSystemService(ConnectivityManager::class.java))

    /** The editor closes, the device is online again and the sync runs. */
    private fun closeAndSync(editor: Activity) {
        editor.finish()
        AppHost.settle(500)
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        DocumentSyncExecutor().syncAllDocuments(null)
    }

    @Test
    fun documentMadeOfflineReachesTheServer() {
        val dashboard = DashboardHost.launchedSignedIn()
        connectivity.setActiveNetworkInfo(null)
        DashboardActivity.createNewDocument(dashboard, null)
        val editor = EditorActivityTest.loaded(AppHost.open(AppHost.waitFor("the editor") { shadowOf(app).nextStartedActivity }) as EditorActivity)
        EditorActivityTest.type(editor, "Offline words")
        // the row waits to sync from its making on; the words reach its local copy a little later
        AppHost.waitFor("the offline words, saved and waiting to sync") {
            val repository = AppController.instance.documentsRepository
            repository.getSyncPendingDocuments().firstOrNull()?.let { repository.getDetails(it.resID) }
                ?.takeIf { File(it.getLocalPath(app)).run { isFile && readText().contains("Offline words") } }
        }
        closeAndSync(editor)
        val pushed = AppHost.waitFor("the document on the server") { server.documents.values.firstOrNull { it.name == "Untitled" } }
        assertTrue(pushed.content.toString(), pushed.content.optString("content").contains("Offline words"))
        // the local row now stands under the server's id, with nothing left to sync
        AppHost.waitFor("the row under the server's id") { AppController.instance.documentsRepository.getDetails(pushed.id) }
        assertTrue(AppController.instance.documentsRepository.getSyncPendingDocuments().isEmpty())
    }

    @Test
    fun editsMadeOfflineReachTheServerWhenTheSyncRuns() {
        val editor = EditorActivityTest.openFromDashboard(server)
        // the device goes offline: the server is out of reach, and keeps its documents till it is back
        connectivity.setActiveNetworkInfo(null)
        server.stop()
        EditorActivityTest.type(editor, "Hi ")
        AppHost.waitFor("the edit, waiting to sync") {
            AppController.instance.documentsRepository.getSyncPendingDocuments().firstOrNull { it.resID == "d1" }
        }
        serverRule.server = WriterServer.start().also { it.documents.putAll(server.documents) }
        closeAndSync(editor)
        AppHost.waitFor("the edit on the server") { server.documents["d1"]!!.content.optString("content").takeIf { it.contains("Hi Hello") } }
    }
}
