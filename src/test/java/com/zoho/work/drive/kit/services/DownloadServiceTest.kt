/*
 * Drives DownloadService end to end under Robolectric. Each test opens FilesActivity through
 * ZWorkDriveKitInitializer from a plain host activity and asks it to download a node added to the
 * WorkDriveServer. It then pulls the DownloadService intent out of the picker's started-service
 * queue and runs the service by hand. setUp starts the server with HTTPS and points
 * HttpsURLConnection's default socket factory at the server's client context, so those connections
 * accept its certificate. Some routes hold their reply on a CountDownLatch, so the test can read
 * the notification or start a second download while a download is still in flight.
 */
package com.zoho.work.drive.kit.services

import com.zoho.work.drive.kit.KitHost
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.module.file.FilesActivity
import com.zoho.work.drive.kit.receivers.StopDownloadReceiver
import com.zoho.work.drive.kit.utils.UploadUtil
import com.zoho.work.drive.testlibrary.R
import com.zoho.workdrive.server.WorkDriveServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

/**
 * A download from the kit's file picker (FilesActivity.callDownloadService -> DownloadService),
 * over HTTPS from the stand-in server, and its stop through StopDownloadReceiver.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadServiceTest {

    /**
     * Created fresh for each test in setUp and stopped in tearDown.
     */
    private lateinit var server: WorkDriveServer
    /**
     * Id of the "Minutes" node that setUp adds; the downloads, the routes and the lookups are all
     * keyed by it.
     */
    private lateinit var fileId: String
    /**
     * The node's content; its size is also given to addNode so the declared length matches, and
     * the downloaded file is compared against it byte for byte.
     */
    private val bytes = "Minutes of the meeting".toByteArray()

    @Before
    fun setUp() {
        server = WorkDriveServer().start().startHttps()
        val node = server.addNode(server.privateSpaceId, "Minutes", "writer", bytes.size.toLong())
        node.content = bytes
        fileId = node.id
        // the test stands in for the device's trust store: it trusts the stand-in's certificate alone
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSslContext().socketFactory)
        KitHost.start(server)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun downloadsTheFileThenTheStopReceiverStopsTheService() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZWorkDriveKitInitializer.workDriveFileOpenComponent(host, 0, null, false, true, false, false, 2, null)
        // The picker is built from the intent that ZWorkDriveKitInitializer started from the host,
        // taken off the host's shadow, so FilesActivity receives the extras that call set.
        val picker = Robolectric.buildActivity(FilesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Looks the node up through the "local" SDK connector to get the Files model that
        // callDownloadService needs, including its downloadUrl.
        val file = GetSDKConnector().getWorkDriveConnector("local", null)!!.fileStore.find(fileId).response as Files
        assertTrue(file.downloadUrl.startsWith("https://"))

        // Under Robolectric, starting a service only records the intent on the activity's shadow,
        // so the service is built and started by hand below.
        picker.callDownloadService(picker, fileId, "Minutes.txt", "txt", file, false, 0, false, null, "local")
        var started: Intent? = shadowOf(picker).nextStartedService
        // Skips any other services the picker started until the DownloadService intent turns up;
        // if none does, started ends as null and the !! below throws.
        while (started != null && started.component?.className != DownloadService::class.java.name) started = shadowOf(picker).nextStartedService
        // the device has room in the kit's download folder
        ShadowStatFs.registerStats(started!!.getStringExtra("download_path"), 1000, 1000, 1000)
        // create() then startCommand(0, 1) runs onCreate and onStartCommand with start id 1, which
        // begins the download.
        val service = Robolectric.buildService(DownloadService::class.java, started).create().startCommand(0, 1).get()
        val target = File(started.getStringExtra("download_path"), "Minutes.txt")
        // The download completes off the test thread, so the loop idles the main looper to run
        // posted work and polls every 20 ms for up to 10 seconds until the file reaches its full
        // length; on timeout the byte comparison fails instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!(target.exists() && target.length() == bytes.size.toLong()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertArrayEquals(bytes, target.readBytes())

        // the cancel action the service registered for its progress goes through the stop receiver to the running service
        val cancel = PendingIntent.getBroadcast(picker, 101, Intent(picker, StopDownloadReceiver::class.java).setAction("CANCEL_API"), PendingIntent.FLAG_NO_CREATE)
        // FLAG_NO_CREATE returns null unless a matching PendingIntent (request code 101, action
        // CANCEL_API, StopDownloadReceiver) already exists, so the !! also checks that the service
        // registered it.
        cancel!!.send()
        // Idling delivers the broadcast to StopDownloadReceiver, which has to reach the service
        // and call stopSelf for isStoppedBySelf to be true.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun theDownloadsNotificationSaysItIsDownloadingThenShowsItsProgress() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZWorkDriveKitInitializer.workDriveFileOpenComponent(host, 0, null, false, true, false, false, 2, null)
        val picker = Robolectric.buildActivity(FilesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // the file's bytes come once its notification and progress have been looked at
        val looked = CountDownLatch(1)
        // Overrides the download route so the reply blocks for up to 10 seconds on the latch,
        // keeping the download in progress while the notification is read.
        server.route("GET", "/api/v1/download/$fileId") { looked.await(10, TimeUnit.SECONDS); WorkDriveServer.Reply(bytes) }
        val file = GetSDKConnector().getWorkDriveConnector("local", null)!!.fileStore.find(fileId).response as Files
        picker.callDownloadService(picker, fileId, "Minutes.txt", "txt", file, false, 0, false, null, "local")
        // generateSequence ends at the first null, so first throws NoSuchElementException if no
        // DownloadService intent was queued.
        val started = generateSequence { shadowOf(picker).nextStartedService }.first { it.component?.className == DownloadService::class.java.name }
        ShadowStatFs.registerStats(started.getStringExtra("download_path"), 1000, 1000, 1000)
        val service = Robolectric.buildService(DownloadService::class.java, started).create().startCommand(0, 1).get()
        val notifications = shadowOf(picker.getSystemService(NotificationManager::class.java))
        // The notification id is UploadUtil.getHashCode of the file name, and its text is read
        // here while the server still holds the reply.
        val startText = notifications.getNotification(UploadUtil.getHashCode("Minutes.txt")).extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        // a quarter of the file has come in, as the download reports it
        service.onProgressUpdate(250f, 1000f)
        val shown = notifications.getNotification(UploadUtil.getHashCode("Minutes.txt"))
        // Released only after both notification reads, so the service can finish its request; the
        // assertions then run on the values already captured.
        looked.countDown()
        assertEquals(picker.getString(R.string.wd_notification_downloading), startText)
        assertEquals(25, shown.extras.getInt(Notification.EXTRA_PROGRESS))
    }

    @Test
    fun twoDownloadsStartedTogetherEachReportTheirOwnFile() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZWorkDriveKitInitializer.workDriveFileOpenComponent(host, 0, null, false, true, false, false, 2, null)
        val picker = Robolectric.buildActivity(FilesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // A second node of 5 bytes, matching the length of its content.
        val other = server.addNode(server.privateSpaceId, "Notes", "writer", 5).apply { content = "Notes".toByteArray() }.id
        // the first file's download is answered once the second one has started
        val secondStarted = CountDownLatch(1)
        // The first file's reply waits on secondStarted, so both start commands run while the
        // first download is still pending.
        server.route("GET", "/api/v1/download/$fileId") { secondStarted.await(10, TimeUnit.SECONDS); WorkDriveServer.Reply(bytes) }
        // Maps each downloaded file's name to the extension its broadcast carried; because it is a
        // map, a repeated broadcast for one file does not count twice toward the two expected.
        val reported = HashMap<String, String?>()
        val receiver = object : BroadcastReceiver() {
            // LocalBroadcastManager delivers through the main looper, so onReceive runs during the
            // idle calls in the polling loop below.
            override fun onReceive(context: Context, intent: Intent) { reported[File(intent.getStringExtra("downloaded_file_paths")!!).name] = intent.getStringExtra("docs_file_extension") }
        }
        LocalBroadcastManager.getInstance(picker).registerReceiver(receiver, IntentFilter(DownloadService.DOWNLOAD_SERVICE_NAME))
        // Both starts are requested from the picker before any service runs, and each yields its
        // queued DownloadService intent in order: Minutes.txt, then Notes.pdf. The extension
        // passed is the text after the first dot, so "Notes.pdf" gives "pdf".
        val starts = listOf(fileId to "Minutes.txt", other to "Notes.pdf").map { (id, name) ->
            val file = GetSDKConnector().getWorkDriveConnector("local", null)!!.fileStore.find(id).response as Files
            picker.callDownloadService(picker, id, name, name.substringAfter('.'), file, false, 0, false, null, "local")
            generateSequence { shadowOf(picker).nextStartedService }.first { it.component?.className == DownloadService::class.java.name }
        }
        ShadowStatFs.registerStats(starts[0].getStringExtra("download_path"), 1000, 1000, 1000)
        // One service instance receives both starts, with ids 1 and 2; withIntent swaps in
        // starts[1] for the second, as a second startService to a running service would deliver
        // it.
        Robolectric.buildService(DownloadService::class.java, starts[0]).create().startCommand(0, 1).withIntent(starts[1]).startCommand(0, 2)
        // Releases the first reply now that the second start command has run.
        secondStarted.countDown()
        // Polls until both files are reported or 10 seconds pass; a missing report leaves the map
        // short, and the assertion below then fails.
        val end = System.currentTimeMillis() + 10_000
        while (reported.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Unregistered before the assertion, so a failure does not leave the receiver registered.
        LocalBroadcastManager.getInstance(picker).unregisterReceiver(receiver)
        // Each name must map to its own extension; if the two downloads' state got mixed, a name
        // would be paired with the other download's extension.
        assertEquals(mapOf("Minutes.txt" to "txt", "Notes.pdf" to "pdf"), reported)
    }
}
