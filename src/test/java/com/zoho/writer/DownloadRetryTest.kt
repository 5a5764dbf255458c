package com.zoho.writer

import android.content.Intent
import com.zoho.writer.activity.DashboardHost
import com.zoho.writer.activity.DashboardHost.addDocument
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * A download notification's retry: the receiver hands the document to DownloadWorker again, which
 * loads it and starts the download. (Its copy into Downloads is left out: the host's media provider
 * refuses the wildcard MIME type (application, any subtype) that FileAPIImpl gives it.)
 */
@RunWith(AppHostRunner::class)
class DownloadRetryTest {
    @get:Rule val serverRule = AppHost.ServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun retryStartsTheDownloadAgain() {
        addDocument(serverRule.server, "d1", "Report", "Quarterly numbers")
        DashboardHost.signedIn()
        val retry = Intent(app, RetryBroadcastReceiver::class.java).setAction(RetryBroadcastReceiver.ACTION_RETRY)
            .putExtra(RetryBroadcastReceiver.RES_ID, "d1").putExtra(RetryBroadcastReceiver.FORMAT, ".txt")
            .putExtra(RetryBroadcastReceiver.NOTIFICATION_ID, 7)
        RetryBroadcastReceiver().onReceive(app, retry)
        val titles = DashboardHost.notificationTitles()
        // (the download's notice, or, once the host's media provider has refused the copy, its failure)
        assertEquals(titles.toString(), 1, titles.count { it.endsWith("Report.txt") })
    }
}
