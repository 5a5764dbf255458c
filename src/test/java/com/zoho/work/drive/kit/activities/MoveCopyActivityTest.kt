package com.zoho.work.drive.kit.activities

import com.zoho.work.drive.kit.KitHost
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.work.drive.testlibrary.R
import androidx.appcompat.app.AppCompatActivity
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.fragments.MoveCopyFragment
import com.zoho.work.drive.kit.module.initialload.InitialLoadActivity
import com.zoho.workdrive.server.WorkDriveServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Copying a file as the kit's start runs it: ZWorkDriveKitInitializer.copyFile, the initial load, then MoveCopyActivity.
 * The private space is a destination only for plan types 1-3 (the refused licence ends the load with plan type 0);
 * a team folder is looked up from the server, so the file is kept in one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoveCopyActivityTest {

    private lateinit var server: WorkDriveServer
    private lateinit var fileId: String
    private lateinit var teamFolderId: String
    private lateinit var plansId: String

    @Before
    fun setUp() {
        server = WorkDriveServer().start()
        teamFolderId = server.addTeamFolder("Team Folder")
        fileId = server.addNode(teamFolderId, "Notes", "writer", 5).id
        plansId = server.addNode(teamFolderId, "Plans", "folder", 0).id
        KitHost.start(server)
    }

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The kit's move or copy of the file as its start runs it: the initial load, then MoveCopyActivity of that action. */
    private fun openMoveCopyScreen(start: (AppCompatActivity, String) -> Unit, actionType: Int, fileId: String = this.fileId): MoveCopyActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        start(host, fileId)
        val initialLoad = shadowOf(host).nextStartedActivity
        assertEquals(InitialLoadActivity::class.java.name, initialLoad.component!!.className)
        val loading = Robolectric.buildActivity(InitialLoadActivity::class.java, initialLoad).setup().get()
        // the move/copy screen opens once the load has ended
        idleUntil { shadowOf(loading).peekNextStartedActivity() != null }
        val moveCopy = shadowOf(loading).nextStartedActivity
        assertEquals(MoveCopyActivity::class.java.name, moveCopy.component!!.className)
        assertEquals(actionType, moveCopy.getIntExtra("move_copy_item_type", 0))

        val activity = Robolectric.buildActivity(MoveCopyActivity::class.java, moveCopy).setup().get()
        idleUntil { activity.supportFragmentManager.fragments.any { it is MoveCopyFragment<*> && it.view != null } }
        // the screen fetched the file it moves or copies and keeps it in the kit's database
        assertEquals(server.nodes[fileId]!!.name, FilesAppDataBase.getDatabase(activity).filesDao().getFileFromFileID(fileId)?.name)
        // it opens on the file's team folder or private space, listing its folders
        idleUntil { activity.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 1 }
        return activity
    }

    @Test
    fun copyFromTheKitOpensTheCopyScreenOnTheFile() {
        val activity = openMoveCopyScreen(ZWorkDriveKitInitializer::copyFile, 1222)
        // the copy button copies the file into the folder shown
        KitHost.tap(activity.findViewById<TextView>(R.id.move_copy_txt))
        idleUntil { activity.isFinishing }
        assertEquals(2, server.nodes.values.count { it.name == "Notes" && it.parentId == teamFolderId })
    }

    @Test
    fun moveFromTheKitMovesTheFileIntoTheFolderOpened() {
        val activity = openMoveCopyScreen(ZWorkDriveKitInitializer::moveFile, 1221)
        moveIntoTheFolderListed(activity)
        assertEquals(plansId, server.nodes[fileId]!!.parentId)
    }

    @Test
    fun moveFromTheKitMovesAPrivateSpaceFileIntoItsFolder() {
        val mine = server.addNode(server.privateSpaceId, "Mine", "writer", 5).id
        val drafts = server.addNode(server.privateSpaceId, "Drafts", "folder", 0).id
        moveIntoTheFolderListed(openMoveCopyScreen(ZWorkDriveKitInitializer::moveFile, 1221, mine))
        assertEquals(drafts, server.nodes[mine]!!.parentId)
    }

    @Test
    fun aMoveTheServerRefusesGivesTheScreenBackAndSaysSo() {
        val activity = openMoveCopyScreen(ZWorkDriveKitInitializer::moveFile, 1221)
        KitHost.tap(com.zoho.writer.host.AppHost.waitFor("the folder's row") { activity.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0) })
        idleUntil { activity.findViewById<View>(R.id.move_copy_txt).isShown }
        // the folder opened is deleted elsewhere meanwhile: the server refuses the move into it
        server.nodes.remove(plansId)
        KitHost.tap(activity.findViewById<TextView>(R.id.move_copy_txt))
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.wd_iam_went_wrong), ShadowToast.getTextOfLatestToast())
        assertEquals(true, activity.findViewById<View>(R.id.move_copy_txt).isShown)
        assertEquals(teamFolderId, server.nodes[fileId]!!.parentId)
    }

    /** The file's own folder offers no move; its one sub-folder, once opened, does: the file is moved there. */
    private fun moveIntoTheFolderListed(activity: MoveCopyActivity) {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        KitHost.tap(com.zoho.writer.host.AppHost.waitFor("the folder's row") { list.getChildAt(0) })
        idleUntil { activity.findViewById<View>(R.id.move_copy_txt).isShown }
        KitHost.tap(activity.findViewById<TextView>(R.id.move_copy_txt))
        idleUntil { activity.isFinishing }
    }
}
