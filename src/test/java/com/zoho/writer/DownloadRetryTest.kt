package com.zoho.writer

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import com.zoho.writer.activity.DashboardHost
import com.zoho.writer.activity.DashboardHost.addDocument
import com.zoho.writer.activity.DashboardHost.idle
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.server.WriterServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowApplication
import java.io.File

/**
 * A download notification's retry: the receiver hands the document to DownloadWorker again, which
 * loads it, downloads it and copies it into Downloads. On Android 9 (the app supports 5 and up)
 * FileAPIImpl copies it as a file there; from Android 10 it goes through the media provider, whose
 * host stand-in refuses the wildcard MIME type (application, any subtype) the app gives it.
 */
@RunWith(AppHostRunner::class)
@Config(sdk = [28])
class DownloadRetryTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun retryDownloadsTheDocumentIntoDownloads() {
        val server = WriterServer.start()
        try {
            addDocument(server, "d1", "Report", "Quarterly numbers")
            DashboardHost.signedIn()
            // the host names the app's process, which WorkManager checks before it runs work at once
            ShadowApplication.setProcessName(app.applicationInfo.processName)
            val retry = Intent(app, RetryBroadcastReceiver::class.java).setAction(RetryBroadcastReceiver.ACTION_RETRY)
                .putExtra(RetryBroadcastReceiver.RES_ID, "d1").putExtra(RetryBroadcastReceiver.FORMAT, ".txt")
                .putExtra(RetryBroadcastReceiver.NOTIFICATION_ID, 7)
            RetryBroadcastReceiver().onReceive(app, retry)
            val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            val done = "Report.txt | " + app.getString(R.string.notification_ui_download_complete)
            var shown = emptyList<String>()
            val deadline = System.currentTimeMillis() + 30_000
            while (System.currentTimeMillis() < deadline && shown != listOf(done)) {
                idle(5)
                shown = manager.allNotifications.map { shadowOf(it).contentTitle.toString() + " | " + shadowOf(it).contentText }
            }
            assertEquals(listOf(done), shown)
            val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Report.txt")
            assertEquals("Quarterly numbers", copy.readText())
        } finally {
            server.stop()
        }
    }
}
