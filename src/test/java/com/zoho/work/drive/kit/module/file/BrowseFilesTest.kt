package com.zoho.work.drive.kit.module.file

import com.zoho.work.drive.kit.KitHost
import com.zoho.work.drive.kit.Model.PrivateSpaceObjectModel
import androidx.appcompat.app.AppCompatActivity
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.module.files.filemain.FileListMainFragment
import org.robolectric.Robolectric
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zoho.work.drive.kit.bottomsheets.FileOptionsBottomSheet
import com.zoho.work.drive.kit.bottomsheets.WorkDriveBottomSheet
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.module.files.bindImageFromUrl
import com.zoho.workdrive.webservice.data.attributes.FileAttributes
import com.zoho.work.drive.testlibrary.R
import com.zoho.writer.host.AppHost
import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.workdrive.server.WorkDriveServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.zoho.work.drive.kit.module.files.filelist.FileListFragment
import com.zoho.workdrive.webservice.data.model.FileInfo
import com.zoho.teamdrive.sdk.queryparams.QueryCriteria
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.db.dto.FileDto
import java.util.concurrent.Executors

/**
 * Browsing in the kit's file picker as the host opens it: team folders, the private space and the
 * files shared with the user, each with a sub-folder, fetched from the WorkDrive stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseFilesTest {

    private lateinit var server: WorkDriveServer
    private lateinit var context: Application
    private lateinit var connector: ZTeamDriveAPIConnector
    private lateinit var teamFolderId: String

    @Before
    fun setUp() {
        server = WorkDriveServer().start()
        teamFolderId = server.addTeamFolder("Team Folder")
        val sub = server.addNode(teamFolderId, "Plans", "folder", 0)
        server.addNode(teamFolderId, "Notes", "writer", 10)
        server.addNode(sub.id, "Budget", "zohosheet", 20)
        server.addNode(server.privateSpaceId, "Mine", "writer", 5)
        server.sharedWithMe.add(server.addNode(teamFolderId, "Shared Doc", "writer", 7).id)
        context = RuntimeEnvironment.getApplication()
        KitHost.start(server)
        connector = GetSDKConnector().getWorkDriveConnector("local", null)!!
    }

    @After
    fun tearDown() = server.stop()

    /** The kit's file picker as the host opens it (ZWorkDriveKitInitializer.workDriveFileOpenComponent); the dashboard's WorkDrive button asks for Writer files (11101). */
    private fun openPicker(filesType: Int = 0): FilesActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZWorkDriveKitInitializer.workDriveFileOpenComponent(host, filesType, null, false, true, false, false, 2, null)
        return Robolectric.buildActivity(FilesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun main(files: FilesActivity) = files.supportFragmentManager.fragments.filterIsInstance<FileListMainFragment>().lastOrNull()

    private fun shownFiles(files: FilesActivity) = KitHost.shownFiles(files)

    private fun shown(files: FilesActivity) = KitHost.shown(files)

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Taps a folder of the list on top; the folder opens on top of it. */
    private fun open(files: FilesActivity, name: String) = main(files)!!.onItemClick(shownFiles(files).first { it.fileAttributes?.name == name })

    @Test
    fun theKitsFilePickerOpensOnThePrivateSpaceThenASubFolder() {
        val drafts = server.addNode(server.privateSpaceId, "Drafts", "folder", 0)
        server.addNode(drafts.id, "Letter", "writer", 3)
        val files = openPicker()
        idleUntil { shown(files).size == 2 }

        // the initial load ran inside the picker, which then opened the user's private space
        assertEquals(server.privateSpaceId, SharedPref.getInstance(context).privateSpaceId)
        assertEquals(listOf("Drafts", "Mine"), shown(files))

        open(files, "Drafts")
        idleUntil { shown(files) == listOf("Letter") }
        assertEquals(listOf("Letter"), shown(files))
    }

    @Test
    fun aLongPressTicksARowAndAFolderStillOpensOnceTheLimitIsTicked() {
        server.addNode(server.privateSpaceId, "Plan", "writer", 2)
        server.addNode(server.addNode(server.privateSpaceId, "Drafts", "folder", 0).id, "Letter", "writer", 3)
        val files = openPicker(11104)
        idleUntil { shown(files).size == 3 }
        fun row(name: String) = AppHost.waitFor("the row $name") { files.window.decorView.findViewById<RecyclerView>(R.id.fragment_file_list_rv)
            .children.map { it.findViewById<View>(R.id.item_file_list_card_view) }.firstOrNull { (it?.getTag(R.string.file) as? FileInfo)?.fileAttributes?.name == name } }
        // a finger held on a row ticks it, as a tap does: the picker's limit of two is then ticked
        KitHost.onScreen(row("Mine"))
        row("Mine").performLongClick()
        KitHost.tap(row("Plan"))
        assertEquals(2, files.mSelectedFileList.size)
        KitHost.tap(row("Drafts"))
        idleUntil { shown(files) == listOf("Letter") }
        assertEquals(listOf("Letter"), shown(files))
    }

    @Test
    fun anOpenedFoldersPathReadsItsName() {
        server.addNode(server.privateSpaceId, "Avalanche reports", "folder", 0)
        val files = openPicker()
        idleUntil { shown(files).size == 2 }
        open(files, "Avalanche reports")
        // the path line over the folder's list: one crumb, the folder's name
        val path = main(files)!!.requireView().findViewById<RecyclerView>(R.id.fragment_file_main_folder_navigation_rv)
        idleUntil { path.texts().isNotEmpty() }
        assertEquals(listOf("Avalanche reports"), path.texts())
    }

    @Test
    fun aPersonalEditionUsersPickerLoadsThenOpensThePrivateSpace() {
        server.organizationTypes[server.orgId] = 1
        val files = openPicker()
        idleUntil { shown(files).size == 1 }

        // the personal edition's own initial load (current user, private space, licence) ran in the picker
        assertEquals(1, SharedPref.getInstance(context).getUserEditionPlanType())
        assertEquals(server.privateSpaceId, SharedPref.getInstance(context).privateSpaceId)
        assertEquals(listOf("Mine"), shown(files))
    }

    @Test
    fun theKitsFilePickerBrowsesATeamFolderThenASubFolder() {
        val files = openPicker()
        idleUntil { shown(files).size == 1 }

        // a team folder picked in the picker's team folder sheet, then its sub-folder
        files.mIWDBottomSheetListener.onBottomSheetItemClicked(0, 1203, connector.workspaceStore.find(teamFolderId).response)
        idleUntil { shown(files) == listOf("Notes", "Plans", "Shared Doc") }
        assertEquals(listOf("Notes", "Plans", "Shared Doc"), shown(files))
        open(files, "Plans")
        idleUntil { shown(files) == listOf("Budget") }
        assertEquals(listOf("Budget"), shown(files))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anOpenedFolderDrawsNoneOfItsParentsRows() {
        val files = openPicker()
        idleUntil { shown(files).size == 1 }
        files.mIWDBottomSheetListener.onBottomSheetItemClicked(0, 1203, connector.workspaceStore.find(teamFolderId).response)
        // the folder's list on top, and its row that reads [name], tapped by a finger
        fun top() = main(files)!!.childFragmentManager.fragments.filterIsInstance<FileListFragment>().last().requireView().findViewById<RecyclerView>(R.id.fragment_file_list_rv)
        fun row(name: String) = AppHost.waitFor("the row $name") { top().children.firstOrNull { it.texts().contains(name) } }
        val under = row("Shared Doc")
        KitHost.tap(row("Plans"))
        KitHost.onScreen(row("Budget"))
        // drawn as a phone draws it: where the team folder's last row lies, below the folder's one row, the folder's screen is one plain fill
        val drawn = KitHost.drawn(files.window.decorView)
        val at = IntArray(2).also { under.getLocationInWindow(it) }
        val pixels = IntArray(under.width * under.height).also { drawn.getPixels(it, 0, under.width, at[0], at[1], under.width, under.height) }
        assertEquals(1, pixels.distinct().size)
    }

    @Test
    fun theKitsFilePickerListsSharedWithMeThenASubFolder() {
        val shared = server.addNode(teamFolderId, "From Ann", "folder", 0)
        server.addNode(shared.id, "Minutes", "writer", 4)
        server.sharedWithMe.add(shared.id)
        val files = openPicker()
        idleUntil { shown(files).size == 1 }

        // "Shared with me" picked in the picker's sheet: the files others shared, then a shared folder's files
        files.mIWDBottomSheetListener.onBottomSheetItemClicked(0, 1203,
            PrivateSpaceObjectModel("Shared with me", server.privateSpaceId, 0, 46, -1, 0))
        idleUntil { shown(files) == listOf("From Ann", "Shared Doc") }
        assertEquals(listOf("From Ann", "Shared Doc"), shown(files))
        open(files, "From Ann")
        idleUntil { shown(files) == listOf("Minutes") }
        assertEquals(listOf("Minutes"), shown(files))
    }

    @Test
    fun theToolbarsFolderTitleOpensTheFolderSheetWhereSharedWithMeLists() {
        // an image in the private space and one shared with the user: the dashboard's picker of Writer files hides both
        server.addNode(server.privateSpaceId, "Photo", "image", 9)
        server.sharedWithMe.add(server.addNode(teamFolderId, "Shared Photo", "image", 9).id)
        val files = openPicker(11101)
        idleUntil { shown(files).isNotEmpty() }
        assertEquals(listOf("Mine"), shown(files))
        pickInFolderSheet(files, files.getString(R.string.wd_shared_with_me))
        idleUntil { shown(files) == listOf("Shared Doc") }
        assertEquals(listOf("Shared Doc"), shown(files))
    }

    @Test
    fun theFolderSheetsRecentFilesListTheLastChangedFirstAndFavouritesTheMarked() {
        server.nodes.values.first { it.name == "Notes" }.favorite = true
        server.nodes.values.first { it.name == "Mine" }.modifiedTime += 60_000
        val files = openPicker(11101)
        idleUntil { shown(files).size == 1 }
        pickInFolderSheet(files, files.getString(R.string.wd_recent_files))
        idleUntil { shownFiles(files).size == 3 }
        assertEquals(listOf("Mine", "Shared Doc", "Notes"), shownFiles(files).map { it.fileAttributes?.name })
        // marked since the recent files were stored: Favourites shows it once its own answer is stored (the test ends with no fetch under way)
        server.nodes.values.first { it.name == "Mine" }.favorite = true
        pickInFolderSheet(files, files.getString(R.string.wd_favourites))
        idleUntil { shown(files) == listOf("Mine", "Notes") }
        assertEquals(listOf("Mine", "Notes"), shown(files))
        AppHost.settle(500)
    }

    @Test
    fun aFoldersPagesReachTheEndOfALongFolder() {
        val folder = server.addNode(teamFolderId, "Archive", "folder", 0)
        repeat(60) { server.addNode(folder.id, "Scan $it", "writer", 1) }
        val files = connector.fileStore.find(folder.id).response
        val dao = FilesAppDataBase.getDatabase(context).filesDao()
        val paging = com.zoho.work.drive.kit.module.files.FilesBoundaryCallback(folder.id, files, 0, Executors.newSingleThreadExecutor(), 50,
            dao, files, ArrayList(), context, connector, QueryCriteria())
        paging.onZeroItemsLoaded()
        idleUntil { paging.isInitialLoadSuccess }
        // the list's end reached after the first page of 50: the next page holds the last 10
        paging.onItemAtEndLoaded(FileDto())
        idleUntil { paging.loadedItemCount > 50 }
        assertEquals(60, dao.getFilesList(folder.id).size)
    }

    @Test
    fun aFilesOptionsSheetShowsTheFileAgainOnceThePhoneHasTurned() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // a file's options sheet, shown as the picker's more button shows it
        FileOptionsBottomSheet<Any>("local", Files().apply { name = "Mine"; type = "writer" }, screen.get().resources.getStringArray(R.array.bottom_sheet_move_copy_download))
            .show(screen.get().supportFragmentManager, "options")
        shadowOf(Looper.getMainLooper()).idle()
        // the phone turns: the screen and its sheet are made again
        screen.recreate()
        val sheet = AppHost.waitFor("the options sheet") { screen.get().supportFragmentManager.fragments.filterIsInstance<FileOptionsBottomSheet<*>>().singleOrNull()?.view }
        assertEquals("Mine", sheet.findViewById<TextView>(R.id.sort_by_header_text).text.toString())
    }

    @Test
    fun aPicturesRowBoundWhileSignedOutShowsItsIcon() {
        // the host's user is signed out: its helper hands the kit no token
        val signedIn = ZWorkDriveKit.getZWKOAuthHelper()!!
        ZWorkDriveKit.setZWKOAuthHelper(object : WorkDriveKitOauthHelper by signedIn {
            override fun getOAuthToken(callBack: (String?, String?, HashMap<String, String>?) -> Unit) = callBack(null, "signed out", null)
        }, context)
        val photo = FileInfo().apply { type = "files"; fileAttributes = FileAttributes().apply { name = "Photo"; type = "image"; extn = "png"; thumbnailUrl = server.url() + "/thumbnail" } }
        val icon = ImageView(context).apply { layoutParams = ViewGroup.LayoutParams(0, 0) }
        bindImageFromUrl(icon, photo)
        idleUntil { icon.drawable != null }
        assertNotNull(icon.drawable)
    }

    @Test
    fun thePickerMadeAgainOnRestoreShowsItsFilesAgain() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZWorkDriveKitInitializer.workDriveFileOpenComponent(host, 0, null, false, true, false, false, 2, null)
        val picker = Robolectric.buildActivity(FilesActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        idleUntil { shown(picker.get()).size == 1 }
        // the system makes the picker and its lists again from their saved state
        picker.recreate()
        idleUntil { shown(picker.get()).size == 1 }
        assertEquals(listOf("Mine"), shown(picker.get()))
    }

    /** The folder's title beside the team icon opens the folder sheet, dragged up from its peek height to show all its rows; its row [name] is tapped. */
    private fun pickInFolderSheet(files: FilesActivity, name: String) {
        KitHost.tap(files.findViewById<View>(R.id.toolbar_team_folder_layout))
        val list = AppHost.waitFor("the folder sheet") { files.supportFragmentManager.fragments.filterIsInstance<WorkDriveBottomSheet<*>>().singleOrNull()?.view }
            .findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)
        KitHost.drag(list, -list.height)
        KitHost.tap(AppHost.waitFor("the row $name") { list.children.firstOrNull { row -> row.texts().contains(name) } })
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> children.flatMap { it.texts() }.toList()
        else -> emptyList()
    }
}
