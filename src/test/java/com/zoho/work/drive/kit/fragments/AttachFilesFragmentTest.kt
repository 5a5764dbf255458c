/*
 * Exercises the kit's attach flow through its own screens against a WorkDriveServer seeded in
 * setUp with one file of known bytes. openAttachScreen opens the picker from a bare host activity,
 * ticks rows by name and opens the attach screen, and the listener it registers records what the
 * kit hands back in downloaded and shared. Tests then tap the copy or link choices and poll with
 * idleUntil until one of those fields is filled, building the download service by hand where the
 * kit starts it. Two tests draw or touch the screen to check that the attach screen, not the rows
 * beneath it, is what shows and takes the finger.
 */
package com.zoho.work.drive.kit.fragments

import com.zoho.work.drive.kit.KitHost
import com.zoho.work.drive.kit.Model.WDFilePickerDownloadObject
import com.zoho.work.drive.kit.Model.WDFilePickerShareObject
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.interfaces.ZWDListener
import com.zoho.work.drive.kit.module.file.FilesActivity
import com.zoho.workdrive.server.WorkDriveServer
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.workdrive.webservice.data.model.FileInfo
import com.zoho.writer.host.AppHost
import androidx.appcompat.app.AppCompatActivity
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.interfaces.IAttachmentShareSelectionListener
import com.zoho.work.drive.testlibrary.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import org.robolectric.shadows.ShadowStatFs
import com.zoho.work.drive.kit.offline.DownloadService
import com.zoho.work.drive.kit.utils.FilePathUtils
import javax.net.ssl.HttpsURLConnection

/**
 * Attaching picked files from the kit's file picker (ZWorkDriveKitInitializer -> FilesActivity ->
 * AttachFilesFragment): as copies, or as links with a sharing scope; the result reaches the host's
 * ZWDListener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttachFilesFragmentTest {

    private lateinit var server: WorkDriveServer
    private lateinit var fileId: String
    /**
     * Filled only by the listener's download callback; null means the kit has not handed back a
     * download list yet, which is what the tests poll on.
     */
    private var downloaded: List<WDFilePickerDownloadObject>? = null
    /**
     * Filled only by the share callback; a test expecting a copy checks it stays null, and the
     * link test checks it stays null until a scope is chosen.
     */
    private var shared: List<WDFilePickerShareObject>? = null

    @Before
    fun setUp() {
        // The server also gets an HTTPS endpoint, and its client SSL context is installed as the
        // default socket factory on the next line.
        server = WorkDriveServer().start().startHttps()
        // the test stands in for the device's trust store: it trusts the stand-in's certificate alone
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSslContext().socketFactory)
        // Takes the already running server, so it must come after the server's start.
        KitHost.start(server)
        // The node is given the bytes as its content and a size equal to their length, so the copy
        // test can compare the downloaded file byte for byte.
        fileId = server.addNode(server.privateSpaceId, "Report.docx", "docx", bytes.size.toLong()).also { it.content = bytes }.id
    }

    /**
     * A property initializer runs when the test instance is built, before the Before method, so
     * setUp can read it even though it is declared further down.
     */
    private val bytes = "Quarterly report".toByteArray()
    /**
     * Set by openAttachScreen; row and every test read it, so openAttachScreen has to run first.
     */
    private lateinit var picker: FilesActivity

    @After
    fun tearDown() = server.stop()

    /** Opens the picker from the kit as a host does to attach files, ticks the files [names] in its list and opens the attach screen from its selection bar, by touch. */
    private fun openAttachScreen(vararg names: String): View {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Only the download and share callbacks are kept, each storing its list in a field; the
        // recipients lists and the other callbacks are ignored.
        ZWorkDriveKitInitializer.workDriveFileOpenComponent(host, 11104, null, false, true, false, false, 3, object : ZWDListener {
            override fun onFileResourceId(resourceId: String?) {}
            override fun onWDFilePickerDownloadList(downloadList: List<WDFilePickerDownloadObject>, recipientsEmailIDList: List<String>) { downloaded = downloadList }
            override fun onWDFilePickerFileShareList(shareList: List<WDFilePickerShareObject>, recipientsEmailIDList: List<String>) { shared = shareList }
            override fun getPermaLink(permaLink: String?) {}
            override fun onWDKitLogout(isLogout: Boolean) {}
        })
        // Robolectric only records the intent the host started, so the picker is built from that
        // recorded intent to get the screen the kit asked for.
        picker = Robolectric.buildActivity(FilesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Rows come from a server fetch, so each name is waited for before its row is tapped; a
        // name that never appears fails the wait.
        for (name in names) KitHost.tap(AppHost.waitFor("the row of $name") { row(name) })
        KitHost.tap(picker.findViewById<View>(R.id.wd_activity_files_selected_count_layout))
        // singleOrNull gives null when there are no attach fragments or several, and also while
        // the view is not yet created, so the wait goes on until exactly one has a view.
        return AppHost.waitFor("the attach screen") { picker.supportFragmentManager.fragments.filterIsInstance<AttachFilesFragment>().singleOrNull()?.view }
    }

    /** The card of the named file's row in the picker's list. */
    private fun row(name: String): View? = picker.window.decorView.findViewById<RecyclerView>(R.id.fragment_file_list_rv)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.item_file_list_card_view) }
            .firstOrNull { (it?.getTag(R.string.file) as? FileInfo)?.fileAttributes?.name == name }
    }

    /**
     * Runs queued main-thread work every 20 ms, letting background fetches and downloads move on,
     * and stops after 10 s without failing; the assertions that follow report a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun attachAsCopyHandsBackTheDownloadedFile() {
        val view = openAttachScreen("Report.docx")
        // The write-storage permission is granted before Done is tapped.
        shadowOf(picker.application).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
        KitHost.tap(view.findViewById<View>(R.id.attach_as_copy_check_box)!!)
        KitHost.tap(view.findViewById<View>(R.id.toolbar_done_button)!!)
        // the copy is downloaded by the kit's download service, into the kit's folder, which has room
        var started = shadowOf(picker).nextStartedService
        // Skips any other started services until the download service's intent is found; if none
        // was started, the non-null assertion below fails.
        while (started != null && started.component?.className != DownloadService::class.java.name) started = shadowOf(picker).nextStartedService
        // The kit's download folder is worked out from the Files object in the intent, and StatFs
        // for it is given 1000 total, free and available blocks.
        ShadowStatFs.registerStats(FilePathUtils.getWDKitDownloadDirectory(started!!.getSerializableExtra("download_file_parent_object") as Files), 1000, 1000, 1000)
        // Robolectric does not run started services itself, so the service is built from the
        // recorded intent and given one start command.
        Robolectric.buildService(DownloadService::class.java, started).create().startCommand(0, 1)
        idleUntil { downloaded != null }
        assertEquals(listOf(fileId), downloaded!!.map { it.resourceId })
        assertArrayEquals(bytes, downloaded!!.single().downloadedFile!!.readBytes())
        assertEquals(null, shared)
    }

    @Test
    fun attachAsLinkNeedsAScopeThenHandsBackALinkForEveryTickedFile() {
        // The list order is Report, Notes, Plan; the assertions below sort by place in it, so the
        // order in which the kit or server reports files does not matter.
        val ids = listOf(fileId) + listOf("Notes.docx", "Plan.docx").map { server.addNode(server.privateSpaceId, it, "docx", 1).id }
        val view = openAttachScreen("Report.docx", "Notes.docx", "Plan.docx")
        KitHost.tap(view.findViewById<View>(R.id.attach_as_link_check_box)!!)
        KitHost.tap(view.findViewById<View>(R.id.toolbar_done_button)!!)
        // One pass of queued main-thread work after Done with no scope chosen, so a share callback
        // posted there would already have set shared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shared)
        KitHost.tap(view.findViewById<View>(R.id.any_one_with_link_check_box)!!)
        KitHost.tap(view.findViewById<View>(R.id.toolbar_done_button)!!)
        idleUntil { shared != null }
        // Each ticked file must come back once, with its API call marked a success, e.g. three
        // pairs each holding true.
        assertEquals(ids.map { it to true }, shared!!.map { it.resourceId to it.isAPISuccess }.sortedBy { ids.indexOf(it.first) })
        // The server keeps one JSON record per permission it created; each must name a ticked file
        // with the everyone share type, so three files mean three records.
        assertEquals(ids.map { "everyone" to it }, server.permissions.values.map { it.path("shared_type").asText() to it.path("resource_id").asText() }
            .sortedBy { ids.indexOf(it.second) })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAttachScreenDrawnOverThePickerShowsNoneOfItsRows() {
        val view = openAttachScreen("Report.docx")
        KitHost.onScreen(view)
        // the ticked row's fill, over the list's white, is light under its dark words
        val row = row("Report.docx")!!
        // The row's current background colour is laid over white before its luminance is taken, so
        // a translucent fill is judged as it looks on the list.
        assertTrue("the ticked row's fill is light", Color.luminance(ColorUtils.compositeColors((row.background.current as ColorDrawable).color, Color.WHITE)) > 0.5f)
        // drawn as a phone draws it: where the ticked row lies, the screen shows the attach screen alone
        val drawn = KitHost.drawn(picker.window.decorView)
        val alone = KitHost.drawn(view)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val place = IntArray(2).also { row.getLocationInWindow(it) }
        // Counts row pixels where the full window differs from the attach view drawn alone,
        // shifting by the view's own offset: with the row at (0, 300) and the view at (0, 200),
        // window pixel (x, 300 + y) is compared with view pixel (x, 100 + y).
        val through = (0 until row.width).sumOf { x -> (0 until row.height).count { y -> drawn.getPixel(place[0] + x, place[1] + y) != alone.getPixel(place[0] + x - at[0], place[1] + y - at[1]) } }
        assertEquals("pixels of the ticked row showing through", 0, through)
    }

    @Test
    fun aTouchBelowTheAttachScreensChoicesTicksNoPickerRow() {
        listOf("Plan.docx", "Notes.docx").forEach { server.addNode(server.privateSpaceId, it, "docx", 1) }
        openAttachScreen("Report.docx", "Plan.docx")
        // the third row lies below the attach screen's choices: a finger there touches the attach screen
        AppHost.tap(row("Notes.docx")!!)
        // The tap must leave the selection at the two files ticked in openAttachScreen.
        assertEquals(2, picker.mSelectedFileList.size)
    }
}
