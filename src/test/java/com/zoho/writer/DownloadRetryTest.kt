package com.zoho.writer

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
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
import org.robolectric.shadows.ShadowApplication

/**
 * A download notification's retry: the receiver hands the document to DownloadWorker again, which
 * loads it and starts the download. (Its copy into Downloads is left out: the host's media provider
 * refuses the wildcard MIME type (application, any subtype) that FileAPIImpl gives it.)
 */
@RunWith(AppHostRunner::class)
class DownloadRetryTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun retryStartsTheDownloadAgain() {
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
            var titles = emptyList<String>()
            val deadline = System.currentTimeMillis() + 20_000
            while (System.currentTimeMillis() < deadline && titles.isEmpty()) {
                idle(5)
                titles = manager.allNotifications.map { shadowOf(it).contentTitle.toString() }
            }
            // (the download's notice, or, once the host's media provider has refused the copy, its failure)
            assertEquals(titles.toString(), 1, titles.count { it.endsWith("Report.txt") })
        } finally {
            server.stop()
        }
    }
}
