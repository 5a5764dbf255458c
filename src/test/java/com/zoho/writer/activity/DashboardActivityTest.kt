package com.zoho.writer.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.zoho.writer.DashboardItemClickHandler
import com.zoho.writer.OfflineService
import com.zoho.writer.OfflineServiceImpl
import com.zoho.writer.R
import com.zoho.writer.app.AppController
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.neweditor.EditorCallbacksImpl
import com.zoho.writer.server.WriterServer
import com.zoho.writer.utils.WriterUtils
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import java.io.File

/** The dashboard's jobs, signed in to the Writer server stand-in, behind the licence check. */
@RunWith(AppHostRunner::class)
class DashboardActivityTest {
    private lateinit var server: WriterServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = WriterServer.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun document(id: String, name: String, role: String = "OWNER") {
        val now = System.currentTimeMillis()
        server.documents[id] = WriterServer.Document(id, name, "folder", now, now,
            JSONObject().put("paragraphs", JSONArray().put("$name text"))).also { it.role = role }
    }

    private fun signedInDashboard(): DashboardActivity {
        AppController.instance.preferenceAPI.isTourShown = true
        val dashboard = AppHost.launch() as DashboardActivity
        dashboard.findViewById<View>(R.id.nav_headerLayout).performClick()
        AppHost.waitFor("sign-in") { AppController.instance.authenticatorAPI.isUserSignedIn.takeIf { it } }
        return dashboard
    }

    private fun listed(dashboard: DashboardActivity): List<String>? =
        dashboard.lastObserverItem?.value?.mapNotNull { it?.fileName }?.sorted()

    /** The user's yes to the dialog asking for it. */
    private fun confirm() {
        AppHost.settle(300)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        AppHost.settle(300)
    }

    private fun row(id: String): ZohoFile? = AppController.instance.documentsRepository.getDetails(id)

    @Test
    fun newDocumentOpensInTheEditor() {
        val dashboard = signedInDashboard()
        DashboardActivity.createNewDocument(dashboard, null)
        val editor = AppHost.open(AppHost.waitFor("the editor") { shadowOf(app).nextStartedActivity })
        assertTrue(editor is com.zoho.writer.zeditor.EditorActivity)
        AppHost.waitFor("the new document's name") {
            editor.findViewById<android.widget.TextView>(R.id.actionbar_textview)?.text?.takeIf { it == "Untitled" }
        }
    }

    @Test
    fun importTextFileOpensTheResult() {
        val dashboard = signedInDashboard()
        val file = File(app.cacheDir, "notes.txt").apply { writeText("Imported line") }
        dashboard.processActivityResult(dashboard, com.zoho.writer.editor.constant.WriterConstants.REQUESTCODES.FILE_CHOOSER.value,
            Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val uploaded = AppHost.waitFor("the uploaded document") { server.documents.values.firstOrNull { it.name == "notes" } }
        AppHost.waitFor("its row") { row(uploaded.id) }
        val editor = AppHost.waitFor("the editor") { shadowOf(app).nextStartedActivity }
        assertTrue(editor.component!!.className.endsWith("EditorActivity"))
    }
}
