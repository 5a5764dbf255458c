package com.zoho.writer.editor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zoho.writer.editor.api.AnalyticsHelperImplDummy
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.api.EditorAPIImpl
import com.zoho.writer.editor.api.EditorCallbacksAPI
import com.zoho.writer.host.AndroidKeyStoreStandIn
import com.zoho.writer.server.WriterServer
import com.zoho.writer.zutils.AnalyticsHelper
import com.zoho.writer.zutils.DownloadProgress
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.WorkerListener
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.model.DocumentInfo
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.TokenResult
import com.zoho.wms.common.pex.credentials.OauthToken
import java.lang.reflect.Proxy
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.zoho.writer.editor.fragments.EditingBottomPanel
import com.zoho.writer.editor.model.TextSelection
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.zoho.writer.editor.fragments.EditorSearchFragment
import com.zoho.writer.editor.fragments.InsertLinkFragment
import com.zoho.writer.editor.fragments.NewCommentBottomPanel
import kotlinx.coroutines.runBlocking
import org.junit.Assume.assumeFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The old editor as a host opens it: EditorAPIImpl starts EditorActivity with the document, the
 * activity's view model loads it from the Writer server stand-in into the engine (J2V8 with the
 * stand-in scripts) and the page view shows its paragraphs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorActivityTest {

    private lateinit var server: WriterServer
    private var controller: ActivityController<EditorActivity>? = null

    /** The signed-in user of the sign-in stand-in, as the host hands it to the editor. */
    private val authenticator: EditorAuthenticatorAPI = Proxy.newProxyInstance(
        EditorAuthenticatorAPI::class.java.classLoader, arrayOf(EditorAuthenticatorAPI::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getZuid" -> WriterServer.USER_ZUID
            "getDisplayName" -> "User"
            "getSubDomain" -> "writer"
            "getCurrentDC" -> "us"
            "getToken" -> TokenResult.Success(OauthToken("token", 3600))
            "getHeadersParams" -> emptyMap<String, String>()
            "isUserSignedIn", "isAuthorizedUser" -> true
            else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        }
    } as EditorAuthenticatorAPI

    /** The host's side of the editor: what the app would do with each event, kept to what opening needs. */
    inner class HostCallbacks : EditorCallbacksAPI() {
        override fun getAuthenticatorAPI() = authenticator
        override fun onDocumentPushed(context: Context, oldResID: String, lastOpenedTime: String, sharedTime: String, docInfo: DocInfo) {}
        override fun onDocumentModified(context: Context, docInfo: DocInfo) {}
        override suspend fun onNewDocument(context: Context, docInfo: DocInfo) {}
        override fun onDocumentDeleted(context: Context, docInfo: DocInfo) {}
        override fun openDocument(activity: AppCompatActivity) {}
        override fun openDocument(activity: WriterBaseActivity, fileURI: Uri) {}
        override suspend fun importDocumentAndOpen(fileAPI: FileAPI, docInfo: DocInfo, dashboardV8API: DashboardV8API) {}
        override fun isDocumentFound(docInfo: DocInfo) = true
        override fun canSupportBackgroundDownload() = false
        override fun downloadInBackground(context: Context, docInfo: DocInfo, format: String, password: String, listener: WorkerListener<DownloadProgress>?) {}
        override fun getAvailableOfflineStatus(docInfo: DocInfo): LiveData<Boolean> = MutableLiveData(false)
        override fun getAnalyticsHelper(): AnalyticsHelper = AnalyticsHelperImplDummy()
        override fun onReopen(context: Context, docInfo: DocInfo) {}
        override fun onPermissionChanged(context: Context, docInfo: DocInfo) {}
        override fun onRenamed(context: Context, docInfo: DocInfo, newName: String) {}
        override fun getDocInfoFromDB(docInfo: DocInfo): DocInfo? = null
        override fun addPeople(activity: Activity, docInfo: DocInfo, isWDDocument: Boolean, zoid: String) {}
        override fun createNewDocument(activity: AppCompatActivity) {}
        override fun writeToParcel(dest: Parcel, flags: Int) {}
        override fun describeContents() = 0
    }

    @Before
    fun setUp() {
        assumeFalse(
            "J2V8 4.8.0 (com.eclipsesource.j2v8:j2v8_linux_x86_64) is served for x86 Linux only; it does not load on Arm (aarch64)",
            System.getProperty("os.arch") == "aarch64"
        )
        AndroidKeyStoreStandIn.install()
        // The host app starts the editor's log before any screen (AppController does it on create).
        Logger.initLogger(RuntimeEnvironment.getApplication())
        server = WriterServer.start()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        if (::server.isInitialized) server.stop()
    }

    /** Opens the document the way a host does and runs the main looper until the editor reports it loaded. */
    private fun openEditor(id: String): EditorActivity {
        val app = RuntimeEnvironment.getApplication()
        EditorAPIImpl().openDocument(app,
            DocumentInfo(id, "", "root", 1, 1, "", "OWNED", false, DocInfo.SERVICE_WRITER, false, null), HostCallbacks())
        val intent = shadowOf(app).nextStartedActivity
        controller = Robolectric.buildActivity(EditorActivity::class.java, intent).setup()
        val activity = controller!!.get()
        val deadline = System.currentTimeMillis() + 30_000
        val laidOut = { activity.mEditorViewModel.v8Manager.isDocumentLoaded() && activity.mEditorViewModel.pageViewAPI.pageList.isNotEmpty() }
        while (!laidOut() && System.currentTimeMillis() < deadline) {
            // The main looper's clock moves with the wall clock, so delays (debounces, animations) pass.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun openedDocumentShowsItsParagraphs() {
        server.documents["d1"] = WriterServer.Document("d1", "Notes", "root", 1, 1,
            JSONObject().put("paragraphs", JSONArray(listOf("Hello", "World"))))
        val activity = openEditor("d1")
        val pageView = activity.bottomPanelManager.renderingFragment!!
        // The page view has laid the document out in pages, and what it shows is the document's text.
        assertTrue(pageView.pageViewAPI.pageList.isNotEmpty())
        val v8 = activity.mEditorViewModel.v8Manager
        assertEquals("Hello\nWorld", runBlocking { v8.executeTask { v8.viewManager.getContent() } })
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // The main looper's clock moves with the wall clock, so delays (debounces, animations) pass.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun content(activity: EditorActivity): String {
        val v8 = activity.mEditorViewModel.v8Manager
        return runBlocking { v8.executeTask { v8.viewManager.getContent() } }
    }

    @Test
    fun typingInEditModeInsertsTextUndoTakesItBackAndRedoRestoresIt() {
        server.documents["d2"] = WriterServer.Document("d2", "Notes", "root", 1, 1,
            JSONObject().put("paragraphs", JSONArray(listOf("Hello"))))
        val activity = openEditor("d2")
        activity.mEditFAB.performClick()
        idleUntil { activity.mEditorViewModel.coreData.isInEditMode() }
        val editor = activity.bottomPanelManager.renderingFragment!!.editorView
        editor.inputConnection.commitText("X", 1)
        idleUntil { content(activity).contains("X") }
        assertTrue(content(activity), content(activity).contains("X"))
        activity.findViewById<android.view.View>(R.id.actionbar_undo).performClick()
        idleUntil { !content(activity).contains("X") }
        assertEquals("Hello", content(activity))
        activity.findViewById<android.view.View>(R.id.actionbar_redo).performClick()
        idleUntil { content(activity).contains("X") }
        assertTrue(content(activity).contains("X"))
    }

    @Test
    fun boldAndItalicFromTheEditingPanelApplyToTheSelection() {
        server.documents["d3"] = WriterServer.Document("d3", "Notes", "root", 1, 1,
            JSONObject().put("paragraphs", JSONArray(listOf("Hello"))))
        val activity = openEditor("d3")
        activity.mEditFAB.performClick()
        idleUntil { activity.bottomPanelManager.currentBottomPanel is EditingBottomPanel }
        val panel = activity.bottomPanelManager.currentBottomPanel as EditingBottomPanel
        activity.mEditorViewModel.pageViewAPI.selectAll()
        idleUntil { activity.mEditorViewModel.v8Manager.selectionStream.value.end > 0 }
        panel.bold.performClick()
        panel.italic.performClick()
        // The selected text carries the formats in the engine's document.
        val v8 = activity.mEditorViewModel.v8Manager
        val format = { JSONObject(runBlocking { v8.executeTask { v -> v.executeStringScript("JSON.stringify(editor.doc.textFormatAt(1))") } }) }
        idleUntil { format().optString("fs") == "italic" }
        assertEquals("bold", format().optString("fw"))
        assertEquals("italic", format().optString("fs"))
        assertFalse(format().optString("td").contains("underline"))
    }

    @Test
    fun commentAddedFromTheEditingPanelIsKeptOnTheSelection() {
        server.documents["d4"] = WriterServer.Document("d4", "Notes", "root", 1, 1,
            JSONObject().put("paragraphs", JSONArray(listOf("Hello"))))
        val activity = openEditor("d4")
        activity.mEditFAB.performClick()
        idleUntil { activity.bottomPanelManager.currentBottomPanel is EditingBottomPanel }
        activity.mEditorViewModel.pageViewAPI.selectAll()
        idleUntil { activity.mEditorViewModel.v8Manager.selectionStream.value.end > 0 }
        (activity.bottomPanelManager.currentBottomPanel as EditingBottomPanel).insComment.performClick()
        idleUntil { activity.bottomPanelManager.currentBottomPanel is NewCommentBottomPanel }
        val panel = activity.bottomPanelManager.currentBottomPanel as NewCommentBottomPanel
        panel.addCommentEditText.setText("Looks good")
        panel.requireView().findViewById<android.view.View>(R.id.comment_add_save_text).performClick()
        // The document's comments (the engine's) hold it.
        val v8 = activity.mEditorViewModel.v8Manager
        val comments = { runBlocking { v8.executeTask { v -> v.executeStringScript("JSON.stringify(CommentModels.order.map(function (id) { return CommentModels.comments[id]; }))") } } }
        idleUntil { comments().contains("Looks good") }
        assertTrue(comments(), comments().contains("Looks good"))
    }

    @Test
    fun linkInsertedFromTheEditingPanelIsOnTheSelection() {
        server.documents["d5"] = WriterServer.Document("d5", "Notes", "root", 1, 1,
            JSONObject().put("paragraphs", JSONArray(listOf("Hello"))))
        val activity = openEditor("d5")
        activity.mEditFAB.performClick()
        idleUntil { activity.bottomPanelManager.currentBottomPanel is EditingBottomPanel }
        activity.mEditorViewModel.pageViewAPI.selectAll()
        idleUntil { activity.mEditorViewModel.v8Manager.selectionStream.value.end > 0 }
        (activity.bottomPanelManager.currentBottomPanel as EditingBottomPanel).insLink.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("INSERT_LINK") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("INSERT_LINK") as InsertLinkFragment).dialog!!
        dialog.findViewById<android.widget.EditText>(R.id.link_edittext).setText("example.com")
        dialog.findViewById<android.view.View>(R.id.link_insert).performClick()
        val v8 = activity.mEditorViewModel.v8Manager
        val link = { runBlocking { v8.executeTask { v -> v.executeStringScript("var l = editor.doc.linkAt(1); l ? String(l.attr('url')) : ''") } } }
        idleUntil { link().isNotEmpty() }
        assertTrue(link(), link().contains("example.com"))
    }

    @Test
    fun findFromTheToolbarMatchesEachOccurrence() {
        server.documents["d6"] = WriterServer.Document("d6", "Notes", "root", 1, 1,
            JSONObject().put("paragraphs", JSONArray(listOf("Hello", "World"))))
        val activity = openEditor("d6")
        activity.findViewById<android.view.View>(R.id.actionbar_search).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("EditorSearchPanel")?.view != null }
        val search = activity.supportFragmentManager.findFragmentByTag("EditorSearchPanel") as EditorSearchFragment
        val field = search.requireView().findViewById<android.widget.EditText>(R.id.findEdittext)
        field.setText("o")
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        idleUntil { search.searchHandler.findNodesStream.value.size == 2 }
        assertEquals(2, search.searchHandler.findNodesStream.value.size)
    }

    @Test
    fun copiedBoldTextPastesWithItsFormat() {
        server.documents["d7"] = WriterServer.Document("d7", "Notes", "root", 1, 1,
            JSONObject().put("paragraphs", JSONArray(listOf("Hi"))))
        val activity = openEditor("d7")
        activity.mEditFAB.performClick()
        idleUntil { activity.bottomPanelManager.currentBottomPanel is EditingBottomPanel }
        val pageView = activity.bottomPanelManager.renderingFragment!!
        val v8 = activity.mEditorViewModel.v8Manager
        activity.mEditorViewModel.pageViewAPI.selectAll()
        idleUntil { v8.selectionStream.value.end > 0 }
        (activity.bottomPanelManager.currentBottomPanel as EditingBottomPanel).bold.performClick()
        var copied = false
        pageView.lifecycleScope.launch { pageView.copySelectedText(); copied = true }
        idleUntil { copied }
        runBlocking { v8.executeTask { v8.viewManager.setSelection(TextSelection(2, 2)) } }
        var pasted = false
        pageView.lifecycleScope.launch { pageView.pasteFromClipboard(); pasted = true }
        // The pasted copy follows the original; a copied paragraph brings its paragraph end along.
        idleUntil { pasted && content(activity).startsWith("HiHi") }
        assertEquals("HiHi", content(activity).trimEnd())
        val formatAt3 = runBlocking { v8.executeTask { v -> v.executeStringScript("JSON.stringify(editor.doc.textFormatAt(3))") } }
        assertEquals("bold", JSONObject(formatAt3).optString("fw"))
    }

    @Test
    fun alignmentChosenInThePanelsPopupAppliesToTheParagraph() {
        server.documents["d8"] = WriterServer.Document("d8", "Notes", "root", 1, 1,
            JSONObject().put("paragraphs", JSONArray(listOf("Hello"))))
        val activity = openEditor("d8")
        activity.mEditFAB.performClick()
        idleUntil { activity.bottomPanelManager.currentBottomPanel is EditingBottomPanel }
        val panel = activity.bottomPanelManager.currentBottomPanel as EditingBottomPanel
        panel.alignLeft.performClick()
        panel.customPopupWindow.popupWindow!!.contentView.findViewById<android.view.View>(R.id.align_center).performClick()
        val v8 = activity.mEditorViewModel.v8Manager
        val align = { JSONObject(runBlocking { v8.executeTask { v -> v.executeStringScript("JSON.stringify(editor.doc.paraFormatAt(0))") } }).optInt("al", -1) }
        idleUntil { align() == 1 }
        assertEquals(1, align())
    }
}
