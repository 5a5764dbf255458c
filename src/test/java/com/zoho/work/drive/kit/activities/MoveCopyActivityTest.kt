package com.zoho.work.drive.kit.activities

import com.zoho.work.drive.kit.KitHost
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.fragments.MoveCopyFragment
import com.zoho.work.drive.kit.module.initialload.InitialLoadActivity
import com.zoho.work.drive.testlibrary.R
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

/** Copying a file as the kit's start runs it: ZWorkDriveKitInitializer.copyFile, then MoveCopyActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoveCopyActivityTest {

    private lateinit var server: WorkDriveServer
    private lateinit var fileId: String

    @Before
    fun setUp() {
        server = WorkDriveServer().start()
        fileId = server.addNode(server.privateSpaceId, "Notes", "writer", 5).id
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

    @Test
    fun copyFromTheKitCopiesTheFileIntoTheChosenFolder() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZWorkDriveKitInitializer.copyFile(host, fileId)
        val initialLoad = shadowOf(host).nextStartedActivity
        assertEquals(InitialLoadActivity::class.java.name, initialLoad.component!!.className)
        val loading = Robolectric.buildActivity(InitialLoadActivity::class.java, initialLoad).setup().get()
        val moveCopy = shadowOf(loading).nextStartedActivity
        assertEquals(MoveCopyActivity::class.java.name, moveCopy.component!!.className)
        assertEquals(1222, moveCopy.getIntExtra("move_copy_item_type", 0))

        val activity = Robolectric.buildActivity(MoveCopyActivity::class.java, moveCopy).setup().get()
        idleUntil { activity.supportFragmentManager.fragments.any { it is MoveCopyFragment<*> && it.view != null } }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MoveCopyFragment<*>>().single()
        // the screen lists the folder the file is in; the copy goes there
        val started = System.currentTimeMillis()
        idleUntil { System.currentTimeMillis() - started > 1500 }

        fragment.requireView().findViewById<View>(R.id.move_copy_txt)!!.performClick()
        idleUntil { server.nodes.values.count { it.name == "Notes" } == 2 }
        assertEquals(listOf(server.privateSpaceId, server.privateSpaceId), server.nodes.values.filter { it.name == "Notes" }.map { it.parentId })
    }
}
