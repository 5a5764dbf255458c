/*
 * Drives the signed-in dashboard through Robolectric the way a user touches it, against the server
 * held by serverRule. Each test checks what one document action leaves behind: on the server, in
 * the device's repository, on the clipboard, in the started activities and services, or in toasts.
 * setUp seeds an owned document "d1" and a read-write share "d2", signs in through DashboardHost
 * and switches to the list view, so every test starts from that list. tapOnRow and shareSheetItem
 * find a row by its shown name, tap one of its views and then idle the main looper, and the
 * assertions after them depend on those idle rounds.
 */
package com.zoho.writer.activity

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter
import android.view.MenuItem
import android.view.View
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.module.file.FilesActivity
import com.zoho.writer.R
import com.zoho.writer.activity.DashboardHost.addDocument
import com.zoho.writer.activity.DashboardHost.idle
import com.zoho.writer.app.AppController
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.zeditor.fragment.EditorScreensTest.PrintService
import com.zoho.writer.model.SyncFile
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.FileAPIImpl
import com.zoho.writer.zeditor.fragment.PropertiesFragment
import com.zoho.writer.zeditor.fragment.ShareBottomSheet
import com.zoho.writer.zeditor.fragment.SharedUsersFragment
import com.zoho.writer.zeditor.model.People
import com.zoho.writer.zeditor.model.SendComponent
import com.zoho.writer.zeditor.model.ShareComponent
import com.zoho.writer.zutils.model.DocInfo
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * What the dashboard offers on one document: from its row, delete or remove a share, the share sheet (get link,
 * export, print, send) and properties; a copy of a document whose sync failed, offered when it is opened; a
 * Writer file picked in the WorkDrive component.
 */
@RunWith(AppHostRunner::class)
class DashboardDocumentActionsTest {
    @get:Rule val serverRule = AppHost.ServerRule()
    /**
     * A getter, so each use reads the rule's current server rather than one captured when the
     * class was built.
     */
    private val server get() = serverRule.server
    private lateinit var dashboard: DashboardActivity
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // "d1" keeps the default OWNER role and "d2" gets SHAREDREADWRITE; the delete test relies
        // on that difference to choose the dialog's title.
        addDocument(server, "d1", "Report")
        addDocument(server, "d2", "Shared with me", role = "SHAREDREADWRITE")
        // signedIn drains the application's started-activity queue, so later nextStartedActivity
        // calls see only what a test's own taps started.
        dashboard = DashboardHost.signedIn()
        // The list view is needed because tapOnRow matches rows on dashboard_list_name; grid cards
        // carry dashboard_grid_textView instead.
        DashboardHost.tapInHeader(dashboard, R.id.show_list)
        idle()
    }

    /** A finger's tap on a view of the document's row, at its place on screen. */
    private fun tapOnRow(name: String, id: Int) {
        val list = dashboard.findViewById<RecyclerView>(R.id.dashboard_recyclerView)
        // Only children currently attached to the RecyclerView are searched, so a row scrolled off
        // screen is not found; the two seeded documents both fit.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val row = rows.firstOrNull { it.findViewById<TextView>(R.id.dashboard_list_name)?.text == name }
            ?: throw AssertionError("no row $name in " + rows.map { it.findViewById<TextView>(R.id.dashboard_list_name)?.text })
        // DashboardHost.tap taps again when the first tap only cleared a focused field or a
        // snackbar.
        DashboardHost.tap(dashboard, row.findViewById<View>(id))
        idle(20)
    }

    @Test
    fun deleteTrashesAnOwnedDocumentAndRemovesASharedOnesShare() {
        // Each pair maps the row's shown name to its server id, so the same delete path runs once
        // for the owned document and once for the shared one.
        for ((name, id) in listOf("Report" to "d1", "Shared with me" to "d2")) {
            tapOnRow(name, R.id.dashboard_list_delete)
            val dialog = DashboardHost.shownDialog<MaterialDialog>()
            // The owned "d1" must show the delete title, and the shared "d2" the remove title.
            assertEquals(dashboard.getString(if (id == "d1") R.string.title_delete_document else R.string.title_remove_document),
                dialog.titleView.text.toString())
            AppHost.tap(dialog.getActionButton(DialogAction.POSITIVE))
            idle(30)
            // On this server both paths end with the document's status set to "trashed".
            assertEquals("trashed", server.documents[id]!!.status)
        }
    }

    @Test
    fun aGridCardOpensOnATapAndItsPropertiesOnATapOnMore() {
        DashboardHost.tapInHeader(dashboard, R.id.show_grid)
        idle()
        val list = dashboard.findViewById<RecyclerView>(R.id.dashboard_recyclerView)
        // A local function, so each call reads the list's children again after the grid redraws.
        fun card(name: String = "Report") = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.dashboard_grid_textView)?.text == name }
        DashboardHost.tap(dashboard, card().findViewById<View>(R.id.dashboard_grid_thumb_layout))
        idle(20)
        assertEquals(EditorActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // the sheets of two cards in turn, twice, "Shared with me" offline: each shows its own document and offline state;
        // in the second round the offline row's tap starts the offline service for "Report" and takes "Shared with me" off
        AppController.instance.documentsRepository.updateDocumentAvailableStatus("d2", 1)
        // Rounds 0 and 1 only look at each sheet; rounds 2 and 3 also tap its offline row.
        for ((round, name) in listOf("Report", "Shared with me", "Report", "Shared with me").withIndex()) {
            DashboardHost.tap(dashboard, card(name).findViewById<View>(R.id.dashboard_grid_more))
            idle(40)
            // single() fails if an earlier sheet is still attached, which is why every round ends
            // by tapping the sheet's back arrow.
            val sheet = dashboard.supportFragmentManager.fragments.filterIsInstance<PropertiesFragment>().single().dialog!!
            assertEquals(name, sheet.findViewById<TextView>(R.id.docInfo_name).text.toString())
            assertEquals(dashboard.getString(if (name == "Report") R.string.ui_make_available_offline else R.string.ui_remove_available_offline),
                sheet.findViewById<TextView>(R.id.docInfo_available_offline_text).text.toString())
            if (round >= 2) {
                // Cleared so that nextStartedService returns the service this tap starts.
                shadowOf(app).clearStartedServices()
                DashboardHost.scrollAndTap(sheet.findViewById(R.id.docInfo_make_available_offline_Layout))
                idle(20)
            }
            // The offline service receives its documents as a DocInfo list under "files"; here it
            // holds only "d1".
            if (round == 2) assertEquals(listOf("d1"), shadowOf(app).nextStartedService.getParcelableArrayListExtra<DocInfo>("files")!!.map { it.resourceId })
            // Taking "Shared with me" off offline first asks for confirmation, and the positive
            // button confirms it.
            if (round == 3) AppHost.tap(DashboardHost.shownDialog<MaterialDialog>().getActionButton(DialogAction.POSITIVE))
            val toolbar = sheet.findViewById<Toolbar>(R.id.doc_properties_toolbar)
            // The first ImageButton among the toolbar's children is taken to be its navigation
            // arrow.
            AppHost.tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }) // its back arrow
            idle(20)
        }
        assertEquals(false, AppController.instance.documentsRepository.getDetails("d2")!!.isAvailableOffline)
    }

    /** The row's share sheet, with the first item of the grid that pick takes tapped. */
    private fun shareSheetItem(grid: Int, pick: (Any) -> Boolean) {
        tapOnRow("Report", R.id.dashboard_list_share)
        idle(40)
        val view = (dashboard.supportFragmentManager.findFragmentByTag("shareBottomSheet") as ShareBottomSheet)
            .mInflatedView.findViewById<GridView>(grid)
        // pick receives each adapter item as Any, so callers cast it to ShareComponent or
        // SendComponent to match what the grid holds.
        val position = (0 until view.adapter.count).first { pick(view.adapter.getItem(it)) }
        // GridView children are only its visible items, so the adapter position is offset by
        // firstVisiblePosition; waitFor retries until that child exists.
        AppHost.tap(AppHost.waitFor("the sheet's item") { view.getChildAt(position - view.firstVisiblePosition) })
        idle(40)
    }

    @Test
    fun addPeopleOpensTheShareScreen() {
        shareSheetItem(R.id.share_bottom_sheet_share) { (it as ShareComponent).text == dashboard.getString(R.string.ui_add_people) }
        assertEquals(ShareActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun getLinkCopiesTheDocumentsLink() {
        shareSheetItem(R.id.share_bottom_sheet_share) { (it as ShareComponent).text == dashboard.getString(R.string.ui_getlink) }
        val clipboard = dashboard.getSystemService(ClipboardManager::class.java)
        // The copied link is the server's url followed by the open path and the document id.
        assertEquals(server.url + "/writer/open/d1", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun propertiesShowTheDocumentAndItsPeople() {
        // A read-write share for a second user is added on the server before the sheet opens, so
        // the people list has two entries: the owner and that share.
        server.documents["d1"]!!.shares["friend@localhost"] = "readwrite"
        tapOnRow("Report", R.id.dashboard_list_more)
        idle(40)
        val sheet = dashboard.supportFragmentManager.fragments.filterIsInstance<PropertiesFragment>().single()
        assertEquals("Report", sheet.dialog!!.findViewById<TextView>(R.id.docInfo_name).text.toString())
        DashboardHost.scrollAndTap(sheet.dialog!!.findViewById(R.id.people_edit))
        idle(40)
        // mListView is the people list inside SharedUsersFragment; permissions() reads its adapter
        // again on each call, after each change.
        val list = dashboard.supportFragmentManager.fragments.filterIsInstance<SharedUsersFragment>().single().mListView
        fun permissions() = (0 until list.adapter.count).map { (list.adapter.getItem(it) as People).permission }
        assertEquals(listOf("owner", "readwrite"), permissions())
        // the person's menu: a permission changed, then the share removed, each told and shown in the list
        fun choose(item: Int) {
            // Adapter index 1 is the single collaborator, offset by firstVisiblePosition because
            // only visible rows are children.
            AppHost.tap(list.getChildAt(1 - list.firstVisiblePosition))
            idle(5)
            // The person's menu is a popup window whose content is a ListView of MenuItems, and
            // the item is chosen by its id.
            val menu = shadowOf(app).latestPopupWindow.contentView as ListView
            val at = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == item }
            AppHost.tap(menu.getChildAt(at - menu.firstVisiblePosition))
            idle(40)
        }
        choose(R.id.perm_read_only)
        assertEquals(dashboard.getString(R.string.ui_share_permission_changed), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("owner", "readonly"), permissions())
        choose(R.id.share_remove)
        // Removing a share asks for confirmation before the server is told.
        AppHost.tap(DashboardHost.shownDialog<MaterialDialog>().getActionButton(DialogAction.POSITIVE))
        idle(40)
        assertEquals(dashboard.getString(R.string.ui_share_collaborator_removed), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("owner"), permissions())
    }

    /**
     * The PrintService shadow keeps the adapter the app hands to printing in PrintService.printed;
     * the test asks that adapter to write all pages.
     */
    @Test
    @Config(shadows = [PrintService::class])
    fun printHandsTheDocumentAsPdfToThePrintService() {
        shareSheetItem(R.id.share_bottom_sheet_share) { (it as ShareComponent).text == dashboard.getString(R.string.popup_print) }
        val printed = File(dashboard.cacheDir, "printed.pdf")
        FileOutputStream(printed).use {
            // The file is read right after this call, so the test expects the adapter to have
            // finished writing by the time onWrite returns.
            PrintService.printed!!.onWrite(arrayOf(PageRange.ALL_PAGES), ParcelFileDescriptor(it.fd), CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {})
        }
        // A PDF file starts with "%PDF", and "(Report)" is the document's name as a literal string
        // in the PDF content.
        assertTrue(printed.readText().startsWith("%PDF") && printed.readText().contains("(Report)"))
    }

    /** The formats' dialog the share sheet's export and send open. */
    private fun exportDialog() = DashboardHost.shownDialog<MaterialDialog> { it.customView?.findViewById<View>(R.id.export_pdf) != null }

    @Test
    fun sendViaEmailWithThePasswordSkippedHandsTheExportedPdfToTheMailApp() {
        val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
        shadowOf(dashboard.packageManager).addActivityIfNotPresent(mail)
        shadowOf(dashboard.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND).apply { addDataType("application/*") })
        // The send grid's item is picked by the class name of the activity it resolves to.
        shareSheetItem(R.id.share_bottom_sheet_send) { (it as SendComponent).resolveInfo.activityInfo.name == mail.className }
        val formats = exportDialog()
        AppHost.tap(formats.customView!!.findViewById(R.id.export_pdf))
        // a PDF asks for a password, which the user skips
        AppHost.tap(DashboardHost.shownDialog<MaterialDialog> { it !== formats }.getActionButton(DialogAction.NEGATIVE))
        idle(40)
        // This reads the activity's own queue of started intents.
        val sent = shadowOf(dashboard).nextStartedActivity
        assertEquals(mail, sent.component)
        // The stream's text contains "Report" because addDocument uses the document's name as its
        // text by default.
        val stream = sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(dashboard.contentResolver.openInputStream(stream)!!.reader().readText().contains("Report"))
    }

    @Test
    fun exportDownloadsTheDocumentInTheChosenFormat() {
        shareSheetItem(R.id.share_bottom_sheet_share) { (it as ShareComponent).text == dashboard.getString(R.string.ui_download) }
        AppHost.tap(exportDialog().customView!!.findViewById(R.id.export_txt))
        val titles = DashboardHost.notificationTitles()
        // started ("Downloading Report.txt"), or already ended ("Report.txt"): on this host the copy into
        // Downloads fails (its media provider refuses the app's wildcard MIME type; DownloadRetryTest)
        assertTrue(titles.toString(), titles.single().endsWith("Report.txt"))
    }

    @Test
    fun makeACopyAfterAFailedSyncKeepsTheLocalEditsAsANewDocument() {
        val repository = AppController.instance.documentsRepository
        val report = repository.getDetails("d1")!!
        // the device keeps the document, and the edits the server refused in its backup
        val edits = JSONObject().put("FILE_CONTENT", JSONObject().put("content", "edited offline").put("styles", JSONArray())).toString()
        // mkdirs because the document's local folder need not exist yet.
        File(report.getLocalPath(app)).apply { parentFile!!.mkdirs() }.writeText(edits)
        // The backup path is derived from the local path; the !! fails if FileAPIImpl gives none.
        File(FileAPIImpl(app).getBackupDirPath(report.getLocalPath(app))!!).writeText(edits)
        repository.addNewSyncFile(report)
        // The sync row is added and then marked FAILURE_UNKNOWN, so opening the row offers a copy
        // instead of the editor.
        repository.updateSyncStatus("d1", SyncFile.FAILURE_UNKNOWN)
        tapOnRow("Report", R.id.dashboard_list_layout)
        val dialog = DashboardHost.shownDialog<MaterialDialog>()
        assertEquals(dashboard.getString(R.string.title_make_a_copy), dialog.getActionButton(DialogAction.POSITIVE).text.toString())
        AppHost.tap(dialog.getActionButton(DialogAction.POSITIVE))
        idle(30)
        // getAllDocuments is a suspend call, so it is run blocking; the copy is found by its name
        // among at most 100 documents.
        val copy = runBlocking { repository.getAllDocuments(100) }.single { it.fileName == "Report copy" }
        assertTrue(File(copy.getLocalPath(app)).readText().contains("edited offline"))
        val done = dashboard.getString(R.string.toast_sync_error_duplication_success, "Report copy")
        // The toast can come after the idle rounds, so waitFor keeps getting null until the latest
        // toast's text equals the success text.
        AppHost.waitFor("the copy's toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == done } }
    }

    @Test
    fun aWriterFilePickedInTheWorkDriveComponentOpensInTheEditor() {
        DashboardHost.tapInHeader(dashboard, R.id.open_wd_component)
        // The header's WorkDrive button starts the kit's FilesActivity.
        assertEquals(FilesActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // the kit's files screen hands the tapped file's resource id to its listener
        ZWorkDriveKitInitializer.mFilesListener!!.onFileResourceId("d1")
        idle(30)
        // generateSequence drains every started activity until the queue returns null, because the
        // editor need not be the first one started.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(opened.toString(), opened.contains(EditorActivity::class.java.name))
    }
}
