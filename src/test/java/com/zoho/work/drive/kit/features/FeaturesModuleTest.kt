/*
 * Drives FeaturesModule end to end under Robolectric against a WorkDriveServer started for each
 * test. setUp seeds one Writer file named Letter in the private space and points the kit at the
 * server; tearDown stops the server and clears its base URL property. Each test asks
 * FeaturesModule for an Intent or a result, checks which screen the Intent targets, builds that
 * activity and pumps the main looper with idleUntil until the awaited callback or view appears.
 * Helpers find file rows in nested lists, create share links on the server, and open the external
 * share screen with a listener that records each file it is handed.
 */
package com.zoho.work.drive.kit.features

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.work.drive.kit.KitHost
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.activities.MoveCopyActivity
import com.zoho.work.drive.kit.features.constants.FilePickerType
import com.zoho.work.drive.kit.features.interfaces.FilePickerMediator
import com.zoho.work.drive.kit.features.model.FileModel
import com.zoho.work.drive.kit.features.model.WDFilePickerShareObject
import com.zoho.work.drive.kit.fragments.MoveCopyFragment
import com.zoho.work.drive.kit.module.file.FilesActivity
import com.zoho.work.drive.kit.module.initialload.InitialLoadActivity
import com.zoho.work.drive.kit.module.share.ShareActivity
import com.zoho.work.drive.testlibrary.R
import com.zoho.workdrive.server.WorkDriveServer
import com.zoho.workdrive.webservice.data.model.FileInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.zoho.work.drive.kit.core.constants.FileRoles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.app.Dialog
import com.google.android.material.textfield.TextInputLayout
import com.zoho.teamdrive.sdk.model.Link
import com.zoho.work.drive.kit.activities.ExternalShareActivity
import com.zoho.work.drive.kit.interfaces.ZWDExternalShareListener
import com.zoho.writer.host.AppHost
import org.robolectric.shadows.ShadowToast
import com.zoho.work.drive.kit.apis.ZDocsURL

/**
 * The kit's entry as the app's dashboard and editor call it (FeaturesModule), against the
 * WorkDrive stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturesModuleTest {

    private lateinit var server: WorkDriveServer
    /**
     * Id of the Letter file seeded in setUp; the tests that check a resource id compare against
     * it.
     */
    private lateinit var fileId: String

    @Before
    fun setUp() {
        server = AppHost.startWorkDrive()
        // The name Letter is what row() looks for, and the type writer fits the WRITER filter the
        // picker test asks for.
        fileId = server.addNode(server.privateSpaceId, "Letter", "writer", 3).id
        // KitHost.start is given the running server, so it comes after the server is started.
        KitHost.start(server)
    }

    @After
    fun tearDown() {
        server.stop()
        // Clearing the base URL property after stopping means no later test sees this server's
        // address.
        System.clearProperty(WorkDriveServer.BASE_URL_PROPERTY)
    }

    /**
     * Polls done for up to 10 seconds of wall time, idling the main looper and sleeping 20 ms
     * between checks so work finishing off the main thread can post back. On timeout it returns
     * quietly, leaving the caller's assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A final idle runs whatever the last step posted, even when done was true at once.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The row of the named file in the list on top of the files screen. */
    private fun row(files: FilesActivity, name: String): View? =
        files.window.decorView.findViewsWithId(R.id.fragment_file_list_rv).lastOrNull()?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.item_file_list_card_view) }
                .firstOrNull { (it?.getTag(R.string.file) as? FileInfo)?.fileAttributes?.name == name }
        }

    /**
     * Depth-first search, in child order, for RecyclerViews with the given id; a non-matching leaf
     * yields an empty list.
     */
    private fun View.findViewsWithId(id: Int): List<RecyclerView> =
        if (this.id == id && this is RecyclerView) listOf(this)
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).findViewsWithId(id) } }.orEmpty()

    @Test
    fun openFilePickerOpensTheFilesScreenAndHandsThePickedFileToTheMediator() {
        val picked = mutableListOf<String>()
        // as DashboardActivity opens it: Writer files, no recipients, no attachments
        val intent = FeaturesModule.openFilePicker(FilePickerType.WRITER, arrayListOf(), false, false, false, 0,
            object : FilePickerMediator {
                override fun onFileShareList(shareObjects: List<WDFilePickerShareObject>, recipientEmailIds: List<String>) {}
                // Records the picked resource id; add returns true, and that is what the callback
                // hands back.
                override fun onSelectedFile(fileModel: FileModel): Boolean = picked.add(fileModel.resourceId)
            })
        // openFilePicker only builds the Intent; nothing runs until the test builds the activity
        // from it.
        assertEquals(FilesActivity::class.java.name, intent.component!!.className)

        val files = Robolectric.buildActivity(FilesActivity::class.java, intent).setup().get()
        // The rows appear only after the listing loads, so the test waits for the Letter row
        // before tapping it.
        idleUntil { row(files, "Letter") != null }
        KitHost.tap(row(files, "Letter")!!)
        idleUntil { picked.isNotEmpty() }
        assertEquals(listOf(fileId), picked)
        // Handing over a picked file is expected to finish the files screen.
        assertEquals(true, files.isFinishing)
    }

    @Test
    fun openShareGoesThroughTheInitialLoadUntilItIsDoneForThatOrganizationAndUser() {
        // Before any initial load has run, openShare routes to InitialLoadActivity.
        val first = FeaturesModule.openShare(fileId, server.me.id, server.orgId)
        assertEquals(InitialLoadActivity::class.java.name, first.component!!.className)
        val loading = Robolectric.buildActivity(InitialLoadActivity::class.java, first).setup().get()
        // peekNextStartedActivity does not consume the Intent, so nextStartedActivity below still
        // returns it.
        idleUntil { shadowOf(loading).peekNextStartedActivity() != null }
        // the load resumes on the share screen, with the file asked for
        val resumed = shadowOf(loading).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, resumed.component!!.className)
        assertEquals(fileId, resumed.getStringExtra("files_resource_id"))

        // loaded now: the organization matches in any case, for the same user only
        assertEquals(ShareActivity::class.java.name, FeaturesModule.openShare(fileId, server.me.id, server.orgId.uppercase()).component!!.className)
        // A different user with the same organization still has to load first.
        assertEquals(InitialLoadActivity::class.java.name, FeaturesModule.openShare(fileId, "u2", server.orgId).component!!.className)
        // The same goes for another organization with the same user.
        assertEquals(InitialLoadActivity::class.java.name, FeaturesModule.openShare(fileId, server.me.id, "org2").component!!.className)
    }

    @Test
    fun copyMoveOpensTheMoveCopyScreenOnTheItem() {
        val intent = FeaturesModule.copyMove(fileId, ZWorkDriveKitInitializer.Action.COPY)
        assertEquals(MoveCopyActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MoveCopyActivity::class.java, intent).setup().get()
        // Waits until the fragment is attached and has a view, so its arguments can be read.
        idleUntil { activity.supportFragmentManager.fragments.any { it is MoveCopyFragment<*> && it.view != null } }
        val screen = activity.supportFragmentManager.fragments.first { it is MoveCopyFragment<*> }
        assertEquals(fileId, screen.requireArguments().getString("docs_file_id"))
        // The COPY action is expected to reach the fragment as 1222 under wd_file_action_type.
        assertEquals(1222, screen.requireArguments().getInt("wd_file_action_type"))
    }

    @Test
    fun shareGivesTheFileItsRoleForEveryAddressAndReportsAFileItCannotShare() {
        var results: List<WDFilePickerShareObject>? = null
        // share is called from a coroutine on the Main dispatcher, and that work runs only while
        // idleUntil idles the main looper.
        GlobalScope.launch(Dispatchers.Main) {
            FeaturesModule.share(listOf(fileId to FileRoles.VIEW, "gone" to FileRoles.EDIT), listOf("a@localhost", "b@localhost")) { shared, _ ->
                results = shared
            }
        }
        idleUntil { results != null }
        // One result per requested pair, in request order: the seeded file succeeds and the
        // unknown id gone fails without stopping the other.
        assertEquals(listOf(fileId to true, "gone" to false), results!!.map { it.resourceId to it.isAPISuccess })
        // Only the seeded file's permissions are inspected: one per address in the order given,
        // each with the role_id 34 the test expects for FileRoles.VIEW.
        val shares = server.permissions.values.filter { it.path("resource_id").asText() == fileId }
        assertEquals(listOf("a@localhost", "b@localhost"), shares.map { it.path("email_id").asText() })
        assertEquals(listOf(34, 34), shares.map { it.path("role_id").asInt() })
    }

    @Test
    fun permalinkRecentFilesAndTheUserCheckAnswerFromTheServer() {
        val older = server.addNode(server.privateSpaceId, "Old", "writer", 1).id
        // Old is created after Letter, so Letter's modified time is moved one past Old's to make
        // it the newer file; the recent list is expected newest first.
        server.nodes[fileId]!!.modifiedTime = server.nodes[older]!!.modifiedTime + 1
        var recent: List<FileModel>? = null
        var permalink: String? = null
        var user: Pair<String?, Boolean>? = null
        // The three calls run in order in one coroutine, so permalink and user are set before
        // getRecentFiles starts, and waiting on recent covers all three.
        GlobalScope.launch(Dispatchers.Main) {
            permalink = FeaturesModule.getPermalink(fileId)
            user = FeaturesModule.isWorkDriveUser()
            FeaturesModule.getRecentFiles { recent = it }
        }
        idleUntil { recent != null }
        assertEquals(server.url() + "/file/" + fileId, permalink)
        assertEquals(true, user!!.second)
        assertEquals(listOf(fileId, older), recent!!.map { it.resourceId })
    }

    /** A link of the file made on the server as the kit's link screen makes it; its url as the share screen shows it. */
    private fun link(make: Link.() -> Unit): String = KitHost.connector(server).linksStore.create(Link().apply { resourceId = fileId; linkName = "For the estate ranger" }.apply(make)).response.link

    /** The file the external share screen hands the caller's listener, opened from [url] by openExternalShare. */
    private val opened = mutableListOf<String?>()

    /**
     * Builds and sets up the screen from openExternalShare's Intent; its listener appends each
     * resourceId it receives to opened, and the !! fails the test if no Intent comes back.
     */
    private fun openExternalShare(url: String): ExternalShareActivity {
        val intent = FeaturesModule.openExternalShare(url, listener = object : ZWDExternalShareListener {
            override fun onExternalShareFile(resourceId: String?, cookie: String?, roleId: Int?, topLevelDomain: String?, fileType: Int, downloadUrl: String?) { opened += resourceId }
            override fun onBackPressCalled() {}
        })!!
        return Robolectric.buildActivity(ExternalShareActivity::class.java, intent).setup().get()
    }

    @Test
    fun aLinkTheKitMadeOpenedByOpenExternalShareReachesTheCallersListenerWithItsFile() {
        val screen = openExternalShare(link {})
        idleUntil { opened.isNotEmpty() }
        assertEquals(listOf(fileId), opened)
        // Handing the file to the listener is expected to finish the screen.
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun anAustralianLinksFileDownloadsFromAnAustralianServer() {
        // as ExternalShareActivity picks the download server by the link's domain
        val domain = ZDocsURL.getTopLevelDomainFromURL("https://workdrive.zohopublic.com.au/external/abc")
        // The download URL built for the au domain is expected to carry au as its own top-level
        // domain.
        assertEquals("au", ZDocsURL.getTopLevelDomainFromURL(ZDocsURL.getExternalShareDownloadURL(domain, fileId)))
    }

    @Test
    fun aPasswordLinkRefusesAWrongPasswordAndOpensWithTheRightOne() {
        openExternalShare(link { isPasswordProtected = true; passwordText = "heather-7" })
        // The protected link is expected to ask for the password in a dialog, fetched as the one
        // now showing.
        val dialog = KitHost.showing<Dialog>()
        // Types into the dialog's password field and taps its view button; the same dialog is
        // reused for each attempt.
        fun give(password: String) {
            dialog.findViewById<TextInputLayout>(R.id.external_share_get_password).editText!!.setText(password)
            KitHost.tap(dialog.findViewById(R.id.button_external_view))
        }
        give("bracken")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // A wrong password shows the wrong-password toast, hands nothing to the listener and
        // leaves the dialog open for another try.
        assertEquals(dialog.context.getString(R.string.wd_wrong_password), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf<String?>(), opened)
        assertEquals(true, dialog.isShowing)
        // The right password on the same dialog opens the file.
        give("heather-7")
        idleUntil { opened.isNotEmpty() }
        assertEquals(listOf(fileId), opened)
    }
}
