package com.zoho.work.drive.kit.fragments

import com.zoho.work.drive.kit.KitHost
import com.zoho.work.drive.kit.Model.WDFilePickerDownloadObject
import com.zoho.work.drive.kit.Model.WDFilePickerShareObject
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.interfaces.ZWDListener
import com.zoho.work.drive.kit.module.file.FilesActivity
import com.zoho.workdrive.server.WorkDriveServer
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.interfaces.IAttachmentShareSelectionListener
import com.zoho.work.drive.testlibrary.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Attaching picked files as the files screen does it (AttachFilesFragment): as copies, or as links
 * with a sharing scope; the choice reaches the screen's IAttachmentShareSelectionListener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttachFilesFragmentTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = View.generateViewId() })
        }
    }

    private val calls = ArrayList<String>()

    private val listener = object : IAttachmentShareSelectionListener {
        override fun onAttachAsBothLinkCopy(selectedList: List<Files>, downloadFilesList: List<Files>, shareFilesList: List<Files>,
                                            shareLinkTypeInt: Int, shareLinkTypeString: String, canPerformAPICall: Boolean) { calls += "both" }
        override fun onAttachAsCopySelected(selectedList: List<Files>, canPerformAPICall: Boolean, isCallListener: Boolean) {
            calls += "copy " + selectedList.map { it.name }
        }
        override fun onAttachAsLinkSelected(selectedList: List<Files>, shareLinkTypeInt: Int, shareLinkTypeString: String,
                                            canPerformAPICall: Boolean, isCallListener: Boolean, accessLevel: Int) {
            calls += "link $shareLinkTypeInt " + selectedList.map { it.name }
        }
        override fun onNotingSelected(selectedList: List<Files>) { calls += "nothing" }
        override fun onCancelSelected(selectedList: List<Files>) { calls += "cancel" }
        override fun getStoragePermission() {}
    }

    private lateinit var server: WorkDriveServer

    @Before
    fun setUp() {
        server = WorkDriveServer().start()
        KitHost.start(server)
    }

    @After
    fun tearDown() = server.stop()

    private fun open(): View {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val report = Files().apply { resourceId = "f1"; name = "Report.docx"; type = "docx"; iconClass = "docx"; extn = "docx" }
        val fragment = AttachFilesFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("docs_file_list", arrayListOf(report))
            putInt("selected_position", 1)
            putBoolean("is_storage_permission_provided", true)
            putBoolean("can_share_all_files", true)
            putBoolean("can_download_all_files", true)
        }
        fragment.setShareSelectionListener(listener)
        val container = (activity.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0)!!
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    @Test
    fun attachAsCopy() {
        val view = open()
        view.findViewById<View>(R.id.attach_as_copy_check_box)!!.performClick()
        view.findViewById<View>(R.id.toolbar_done_button)!!.performClick()
        assertEquals(listOf("copy [Report.docx]"), calls)
    }

    @Test
    fun attachAsLinkFromTheKitsPickerNeedsAScopeThenHandsBackTheLink() {
        run {
            val fileId = server.addNode(server.privateSpaceId, "Report", "writer", 10).id
            var shared: List<WDFilePickerShareObject>? = null
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            ZWorkDriveKitInitializer.workDriveFileOpenComponent(host, 0, null, false, true, false, false, 2, object : ZWDListener {
                override fun onFileResourceId(resourceId: String?) {}
                override fun onWDFilePickerDownloadList(downloadList: List<WDFilePickerDownloadObject>, recipientsEmailIDList: List<String>) {}
                override fun onWDFilePickerFileShareList(shareList: List<WDFilePickerShareObject>, recipientsEmailIDList: List<String>) { shared = shareList }
                override fun getPermaLink(permaLink: String?) {}
                override fun onWDKitLogout(isLogout: Boolean) {}
            })
            val picker = Robolectric.buildActivity(FilesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            // the file the user ticked in the list
            picker.mSelectedFileList.add(GetSDKConnector().getWorkDriveConnector("local", null)!!.fileStore.find(fileId).response as Files)
            picker.onSelectedFilesListClicked()
            shadowOf(Looper.getMainLooper()).idle()
            val view = picker.supportFragmentManager.fragments.filterIsInstance<AttachFilesFragment>().single().requireView()

            view.findViewById<View>(R.id.attach_as_link_check_box)!!.performClick()
            view.findViewById<View>(R.id.toolbar_done_button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(null, shared)
            view.findViewById<View>(R.id.any_one_with_link_check_box)!!.performClick()
            view.findViewById<View>(R.id.toolbar_done_button)!!.performClick()
            val end = System.currentTimeMillis() + 10_000
            while (shared == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(listOf(fileId to true), shared!!.map { it.resourceId to it.isAPISuccess })
            assertEquals(listOf("everyone" to fileId), server.permissions.values.map { it.path("shared_type").asText() to it.path("resource_id").asText() })
        }
    }
}
