package com.zoho.writer.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.zoho.messenger.api.LocalWms
import com.zoho.messenger.api.ZohoChatAPI
import com.zoho.messenger.api.ZohoMessenger
import com.zoho.messenger.api.ZohoService
import com.zoho.messenger.api.config.WmsConfig
import com.zoho.messenger.api.handler.CollaborationHandler
import com.zoho.messenger.api.handler.ConnectionHandler
import com.zoho.wms.common.WmsService
import com.zoho.writer.editor.fragments.TCBottomPanel
import com.zoho.writer.editor.view.CommentsBottomPanel
import com.zoho.writer.zeditor.comments.adapter.CommentsPagerAdapter
import com.zoho.writer.editor.api.EditorAPIImpl
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.activity.DashboardHost
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.neweditor.EditorCallbacksImplNew
import com.zoho.writer.server.WriterServer
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.model.DocumentInfo
import com.zoho.wms.common.pex.credentials.OauthToken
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
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import com.zoho.writer.editor.fragments.EditorSearchFragment
import com.zoho.writer.editor.fragments.InsertLinkFragment
import com.zoho.writer.editor.fragments.HomeBottomPanel
import com.zoho.writer.editor.fragments.NewCommentBottomPanel
import com.zoho.writer.editor.fragments.ReplaceBottomPanel
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/**
 * The old editor as a host opens it: from the signed-in app, EditorAPIImpl with the app's own
 * EditorCallbacksImplNew starts EditorActivity with the document, the
 * activity's view model loads it from the Writer server stand-in into the engine (J2V8 with the
 * stand-in scripts) and the page view shows its paragraphs.
 */
@RunWith(AppHostRunner::class)
class EditorActivityTest {

    @get:Rule val serverRule = AppHost.ServerRule()
    private val server get() = serverRule.server
    private var controller: ActivityController<EditorActivity>? = null
    /** The app's dashboard, signed in, which opens the editor. */
    private lateinit var dashboard: Activity

    @Before
    fun setUp() {
        AppHost.assumeJ2V8()
        // FileProvider keeps the roots it first read, in the data directory of an earlier test of this sandbox
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        dashboard = DashboardHost.launchedSignedIn()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // The messaging connections end with the test's app, as with a process of the app.
        ZohoMessenger.disconnect(WriterServer.USER_ZUID)
        ZohoMessenger.disconnect("2")
    }

    /**
     * Opens the document the way a host does, with the app's own editor callbacks (and the name and collaboration id
     * the server lists for it; one straight from WorkDrive, a direct document, when [direct]), and runs the main looper until the
     * editor reports it loaded.
     */
    private fun openEditor(id: String, shareType: String = "OWNED", direct: Boolean = false): EditorActivity {
        EditorAPIImpl().openDocument(dashboard,
            DocumentInfo(id, server.documents.getValue(id).name, "root", 1, 1, "collab-$id", shareType, false, DocInfo.SERVICE_WRITER, false, null, direct),
            EditorCallbacksImplNew())
        return started()
    }

    /** Builds the editor the host started and runs the main looper until it reports the document loaded. */
    private fun started(): EditorActivity {
        val intent = AppHost.waitFor("the editor") {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == EditorActivity::class.java.name }
        }
        controller = Robolectric.buildActivity(EditorActivity::class.java, intent).setup()
        val activity = controller!!.get()
        idleUntil { activity.mEditorViewModel.v8Manager.isDocumentLoaded() && activity.mEditorViewModel.pageViewAPI.pageList.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun idleUntil(condition: () -> Boolean) = AppHost.waitFor("the editor's state", 30_000) { condition().takeIf { it } }

    /** The keyboard, once the caret is at [at] (or the selection [at]..[end]) in the first paragraph for the engine and for the keyboard too (the page's editable
     *  gets the engine's selection on the main thread after it; there its places are the document's). */
    private fun caretAt(activity: EditorActivity, at: Int, end: Int = at): com.zoho.writer.editor.ZWInputConnection {
        val keyboard = activity.bottomPanelManager.renderingFragment!!.editorView.inputConnection
        idleUntil { activity.mEditorViewModel.v8Manager.selectionStream.value.let { it.start == at && it.end == end } &&
            android.text.Selection.getSelectionStart(keyboard.editable) == at && android.text.Selection.getSelectionEnd(keyboard.editable) == end }
        return keyboard
    }

    private fun <T : Any> idleUntilGiven(value: () -> T?) = AppHost.waitFor("the editor's state", 30_000, value)

    /** Waits (at most 10 s) until [view] shows on screen and stands still (the panels and the edit button come in animated); true once it does. */
    private fun untilStill(view: android.view.View): Boolean {
        var last: android.graphics.Rect? = null
        val still = {
            view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
            val shown = android.graphics.Rect()
            (view.isShown && view.getGlobalVisibleRect(shown) && !shown.isEmpty && shown == last).also { last = shown }
        }
        return runCatching { AppHost.waitFor("$view on screen", 10_000) { still().takeIf { it } } }.isSuccess
    }

    /** A finger's tap on [view] at its place on screen, in its own window, once it shows and stands still, scrolled there first as a user would. */
    private fun tap(view: android.view.View) {
        assertTrue("${AppHost.tree(view.rootView)}\nout of a finger's reach: $view", untilStill(view))
        AppHost.tap(view)
    }

    /** Taps the editor's view of that id (waited for: panels come in as the editor gets ready). */
    private fun tap(activity: Activity, id: Int) = tap(AppHost.waitFor("the view ${activity.resources.getResourceEntryName(id)}") { activity.findViewById<android.view.View>(id) })

    /** The dialog of that type on screen, waited for: the editor's own progress dialog may open after it. */
    private inline fun <reified T : android.app.Dialog> dialog(): T {
        idleUntil { org.robolectric.shadows.ShadowDialog.getShownDialogs().any { it is T && it.isShowing } }
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().last { it is T && it.isShowing } as T
    }

    /** Taps the positive button of the alert on screen, in its own window. */
    private fun confirm() = tap(dialog<com.afollestad.materialdialogs.MaterialDialog>().getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE))

    private fun content(activity: EditorActivity): String {
        val v8 = activity.mEditorViewModel.v8Manager
        return runBlocking { v8.executeTask { v8.viewManager.getContent() } }
    }

    /** A direct document's mark as the user sees it: Add shortcut enabled, and Properties' offline row shown. */
    private fun assertDirectMarkShown(activity: EditorActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(idleUntilGiven { activity.findViewById<android.view.View>(R.id.home_create_shortcut) }.isEnabled) // the home panel comes back after writing
        tap(activity, R.id.home_properties)
        val row = idleUntilGiven {
            activity.supportFragmentManager.fragments.filterIsInstance<com.zoho.writer.editor.fragments.PropertiesFragment>().firstOrNull()
                ?.dialog?.findViewById<android.view.View>(R.id.docInfo_make_available_offline_Layout)
                ?.takeIf { it.findViewById<android.widget.TextView>(R.id.docInfo_available_offline_text).text.isNotEmpty() }
        }
        assertTrue(row.isShown)
    }

    private fun script(activity: EditorActivity, s: String): String {
        val v8 = activity.mEditorViewModel.v8Manager
        return runBlocking { v8.executeTask { v -> v.executeStringScript(s) } }
    }

    /**
     * The server holds the document (plain paragraphs, or paragraphs with formatted runs), the host
     * opens it (the user's own, or shared with the user: the server's role and the app's share type; a direct document when
     * [direct]; with the [images] uploaded into it); with edit, the edit button brings the editing panel, and with select, all text is selected.
     */
    private fun open(id: String, paragraphs: List<Any>, edit: Boolean = true, select: Boolean = true, comments: JSONObject? = null,
                     role: String = "OWNER", shareType: String = "OWNED", direct: Boolean = false, images: Map<String, ByteArray> = emptyMap()): EditorActivity {
        server.documents[id] = WriterServer.Document(id, "Notes", "root", 1, 1,
            JSONObject().put("paragraphs", JSONArray(paragraphs)).putOpt("comments", comments?.let { JSONObject().put("comments", it) }))
            .also { it.role = role; it.images.putAll(images) }
        val activity = openEditor(id, shareType, direct)
        if (edit) {
            tap(activity.mEditFAB)
            idleUntil { activity.bottomPanelManager.currentBottomPanel is EditingBottomPanel }
        }
        if (select) {
            activity.mEditorViewModel.pageViewAPI.selectAll()
            idleUntil { activity.mEditorViewModel.v8Manager.selectionStream.value.end > 0 }
        }
        return activity
    }

    private val editingPanel: EditingBottomPanel get() = controller!!.get().bottomPanelManager.currentBottomPanel as EditingBottomPanel

    @Test
    fun openedDocumentShowsItsParagraphs() {
        val activity = open("d1", listOf("Hello", "World"), edit = false, select = false)
        val pageView = activity.bottomPanelManager.renderingFragment!!
        // The page view has laid the document out in pages, and what it shows is the document's text.
        assertTrue(pageView.pageViewAPI.pageList.isNotEmpty())
        assertEquals("Hello\nWorld", content(activity))
    }

    @Test
    fun typingInEditModeInsertsTextUndoTakesItBackAndRedoRestoresIt() {
        // an empty document opens for writing
        val activity = open("d2", listOf(""), edit = false, select = false)
        idleUntil { activity.mEditorViewModel.coreData.isInEditMode() }
        val editor = activity.bottomPanelManager.renderingFragment!!.editorView
        editor.inputConnection.commitText("Milk", 1)
        idleUntil { content(activity) == "Milk" && editor.inputConnection.getContent() == "Milk" }
        // what is typed next follows what was typed
        editor.inputConnection.commitText(" and honey", 1)
        idleUntil { content(activity).contains("honey") }
        assertEquals("Milk and honey", content(activity))
        tap(activity, R.id.actionbar_undo)
        idleUntil { !content(activity).contains("honey") }
        assertEquals("Milk", content(activity))
        val stored = { server.documents.getValue("d2").content.optJSONArray("paragraphs")?.optString(0) }
        idleUntil { stored() == "Milk" } // the server's document too
        tap(activity, R.id.actionbar_redo)
        idleUntil { content(activity).contains("honey") }
        assertEquals("Milk and honey", content(activity))
        idleUntil { stored() == "Milk and honey" }
    }

    @Test
    fun boldItalicAndUnderlineFromTheEditingPanelApplyToTheSelection() {
        val activity = open("d3", listOf("Hello"))
        tap(editingPanel.bold)
        tap(editingPanel.italic)
        tap(editingPanel.underline)
        // The selected text carries the formats in the engine's document.
        val format = { JSONObject(script(activity, "JSON.stringify(editor.doc.textFormatAt(1))")) }
        idleUntil { format().optString("td").contains("underline") }
        assertEquals("bold", format().optString("fw"))
        assertEquals("italic", format().optString("fs"))
        assertTrue(format().optString("td"), format().optString("td").contains("underline"))
        // the server's document has them too (its styles: the body section's start, then "Hello")
        val stored = { server.documents.getValue("d3").content.optJSONArray("styles")?.optJSONObject(5) ?: JSONObject() }
        idleUntil { stored().optString("td").contains("underline") }
        assertEquals("bold italic", stored().optString("fw") + " " + stored().optString("fs"))
    }

    @Test
    fun commentAddedFromTheEditingPanelIsKeptOnTheSelection() {
        val activity = open("d4", listOf("Hello"))
        tap(editingPanel.insComment)
        idleUntil { activity.bottomPanelManager.currentBottomPanel is NewCommentBottomPanel }
        val panel = activity.bottomPanelManager.currentBottomPanel as NewCommentBottomPanel
        panel.addCommentEditText.setText("Looks good")
        tap(panel.requireView().findViewById(R.id.comment_add_save_text))
        // The document's comments (the engine's) hold it.
        val comments = { script(activity, "JSON.stringify(CommentModels.order.map(function (id) { return CommentModels.comments[id]; }))") }
        idleUntil { comments().contains("Looks good") }
        assertTrue(comments(), comments().contains("Looks good"))
    }

    @Test
    fun commentRepliedToAndTheReplyDeletedFromTheCommentsPanel() {
        val comment = JSONObject().put("id", "c1").put("zuid", WriterServer.USER_ZUID).put("createdAt", 1).put("text", "Check this")
            .put("likes", JSONArray()).put("reads", JSONArray()).put("isResolved", false).put("activityLog", JSONArray())
            .put("children", JSONObject()).put("start", 0).put("end", 5)
        val activity = open("d12", listOf("Hello"), edit = false, select = false, comments = JSONObject().put("c1", comment))
        tap(activity, R.id.home_comments)
        idleUntil { activity.bottomPanelManager.currentBottomPanel is CommentsBottomPanel }
        val panel = activity.bottomPanelManager.currentBottomPanel as CommentsBottomPanel
        idleUntil { runCatching { panel.getPagerItems().size }.getOrNull() == 1 }
        // The comment, tapped on its text in the list, opens in the pager, and a reply is written and sent.
        tap(idleUntilGiven { panel.mListRecyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.comment_list_commenttext1_parent) })
        tap(panel.requireView().findViewById(R.id.comment_pager_reply_layout))
        panel.requireView().findViewById<android.widget.EditText>(R.id.comment_reply_edittext).setText("Done")
        tap(panel.requireView().findViewById(R.id.comment_reply_button))
        val replies = { JSONObject(script(activity, "JSON.stringify(CommentAPI.get('c1'))")).getJSONArray("children") }
        idleUntil { replies().length() == 1 }
        assertEquals("Done", replies().getJSONObject(0).getString("text"))
        // The reply's options offer delete; confirmed, the reply is gone and the comment stays.
        idleUntil { (page(activity)?.adapter?.itemCount ?: 0) == 2 }
        // the reply's row (after the thread's), as the window lays the page out
        tap(idleUntilGiven { page(activity)!!.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<android.view.View>(R.id.comment_pager_reply_comment_options) })
        idleUntil { panel.requireView().findViewById<android.view.View>(R.id.comment_delete) != null }
        tap(panel.requireView().findViewById(R.id.comment_delete))
        confirm()
        idleUntil { replies().length() == 0 }
        assertEquals(0, replies().length())
        assertEquals("Check this", JSONObject(script(activity, "JSON.stringify(CommentAPI.get('c1'))")).getString("text"))
    }

    @Test
    fun commentMentioningAContactNamedByItsEmailShowsInTheCommentsPanel() {
        val comment = JSONObject().put("id", "c1").put("zuid", WriterServer.USER_ZUID).put("createdAt", 1).put("text", "@ann@example.com Check this")
            .put("likes", JSONArray()).put("reads", JSONArray()).put("isResolved", false).put("activityLog", JSONArray())
            .put("children", JSONObject()).put("start", 0).put("end", 5)
        val activity = open("d12", listOf("Hello"), edit = false, select = false, comments = JSONObject().put("c1", comment))
        // The user's contacts know Ann by her email only: her name is her email.
        CommentsBottomPanel().also { activity.mEditorViewModel.editorComponent.inject(it) }.personalContactsManager.contactsStream.value!!
            .add(com.zoho.writer.editor.model.Contact("2", "ann@example.com", "ann@example.com", "#00FF00", false))
        tap(activity, R.id.home_comments)
        val text = idleUntilGiven { panel(activity).mListRecyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.widget.TextView>(R.id.comment_list_commenttext1_parent) }
        assertEquals("@ann@example.com Check this", text.text.toString())
    }

    /** [a]'s comments panel, once it shows. */
    private fun panel(a: EditorActivity) = idleUntilGiven { a.bottomPanelManager.currentBottomPanel as? CommentsBottomPanel }

    /** The first page of the panel's pager (a comment's thread), once the pager has it. */
    private fun page(a: EditorActivity) = (panel(a).mViewPager.adapter as? CommentsPagerAdapter)?.getViewAtPosition(0) as androidx.recyclerview.widget.RecyclerView?

    /** The options of the comment on the pager's page, tapped. */
    private fun options(a: EditorActivity) = tap(idleUntilGiven { page(a)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.view.View>(R.id.comment_pager_parent_options) })

    /** A finger's tap (held [ms]) on the page at the left edge of the engine's character [index] (or that far [across] it), at its place on screen, through the page's scale, zoom and density. */
    private fun tapAt(activity: EditorActivity, index: Int, across: Float = 0f, ms: Long = 50) {
        val page = activity.bottomPanelManager.renderingFragment!!.editorView
        val n = JSONObject(script(activity, "JSON.stringify(DocLayoutManager.getRectsToDrawSelection($index, ${index + 1})[0].rects[0])"))
        val scale = 1 / page.reverseScaleFactor
        AppHost.touch(page, (n.getInt("left") + n.getInt("width") * across) * scale, (n.getInt("top") + n.getInt("height") / 2) * scale, ms)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getDoubleTapTimeout() + 100L))
    }

    /** The selection commented [text] through the editing panel's button and the comment box (which takes the selection half a second after it opens, while the user types). */
    private fun commented(activity: EditorActivity, text: String) {
        tap(editingPanel.insComment)
        val added = idleUntilGiven { activity.bottomPanelManager.currentBottomPanel as? NewCommentBottomPanel }
        idleUntil { activity.mEditorViewModel.commentsAPI.addCommentSelectionStream.value.first }
        added.addCommentEditText.setText(text)
        tap(added.requireView().findViewById(R.id.comment_add_save_text))
    }

    /** The failures the editor reported as its non-fatal errors (a tap's work that failed among them). */
    private fun reported(activity: EditorActivity) = (com.zoho.writer.editor.logging.ZWNonFatalHelper::class.java.getDeclaredField("nonfatalHistory")
        .apply { isAccessible = true }.get(activity.mEditorViewModel.coreData.nonFatalLogger) as List<*>)
        .map { (it as com.zoho.writer.editor.logging.ZWNonFatalData).throwable.toString() }

    @Test
    fun aFingerTapOnACommentedWordOpensItsCommentAndInEditModePutsTheCaretWhereTypingLands() {
        val comment = { id: String, text: String, start: Int, end: Int -> JSONObject().put("id", id).put("zuid", WriterServer.USER_ZUID).put("createdAt", 1)
            .put("text", text).put("likes", JSONArray()).put("reads", JSONArray()).put("isResolved", false).put("activityLog", JSONArray())
            .put("children", JSONObject()).put("start", start).put("end", end) }
        val activity = open("d31", listOf("Jam Cashbox door"), select = false,
            comments = JSONObject().put("c1", comment("c1", "Count it", 4, 11)).put("c2", comment("c2", "Oil it", 12, 16)))
        // edit mode: a tap on a word puts the caret there, and what is typed lands there
        tapAt(activity, 12)
        caretAt(activity, 12).commitText("front ", 1)
        idleUntil { content(activity) == "Jam Cashbox front door" }
        // read mode: a tap on plain text opens no comment, one on a commented word opens its own
        activity.onBackPressed()
        idleUntil { !activity.mEditorViewModel.coreData.isInEditMode() }
        tapAt(activity, 1)
        assertTrue(activity.bottomPanelManager.currentBottomPanel !is CommentsBottomPanel)
        val shown = { (panel(activity).mViewPager.let { (it.adapter as? CommentsPagerAdapter)?.getViewAtPosition(it.currentItem) } as? androidx.recyclerview.widget.RecyclerView)
            ?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.widget.TextView>(R.id.comment_pager_parent_comment)?.text?.toString() }
        tapAt(activity, 19)
        idleUntil { shown() == "Oil it" }
        tapAt(activity, 6)
        idleUntil { shown() == "Count it" }
        // and no tap's work failed on the way
        assertEquals(emptyList<String>(), reported(activity))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun anImageOnTheServerIsDrawnAFingerTapSelectsItAndATapJustRightOfItDoesNot() {
        // a red picture, 60 x 40, kept on the server as an uploaded one, in a paragraph of its own
        val red = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888)
            .apply { eraseColor(android.graphics.Color.RED) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val image = JSONObject().put("type", "image").put("src", "image.do?imgurl=img1.png").put("wid", 60).put("ht", 40).put("render_type", "inline")
        val activity = open("d55", listOf(JSONObject().put("text", "\uFFFC").put("runs", JSONArray().put(JSONObject().put("s", 0).put("e", 1).put("format", image))), "Jam jar"),
            select = false, images = mapOf("img1.png" to red))
        // opened (as any reopen loads it), its paragraph's page node, as the editor makes it from the engine's drawing data, draws the picture
        // (once fetched) at its place
        val drawn = { a: EditorActivity ->
            val vm = a.mEditorViewModel
            val node = runBlocking { vm.v8Manager.executeTask { v -> v.executeObjectScript("DocLayoutManager.views[0]").let { view ->
                vm.v8Manager.viewManager.getNodeById(view, view.getString("id"), "", com.zoho.writer.editor.state.ZWSectionType.CONTENT).also { view.release() } } } }
            val page = android.graphics.Bitmap.createBitmap(vm.pageViewAPI.pageList.values.first().width.toInt(), 400, android.graphics.Bitmap.Config.ARGB_8888)
            val shapes = com.zoho.writer.editor.view.ZWEditor::class.java.getDeclaredField("shapeApiImpl").apply { isAccessible = true }
                .get(a.bottomPanelManager.renderingFragment!!.editorView) as com.zoho.shapes.ShapeApi
            // at the paragraph's place on its page, as the page draws it
            val canvas = { android.graphics.Canvas(page).apply { translate(node.left, node.top) } }
            node.draw(com.zoho.writer.editor.v8nodes.ZWCanvas(canvas(), canvas(), false, vm.resourceAPI,
                vm.v8Manager.imageHandlingAPI, shapes, vm.fontManager, vm.pageViewAPI), com.zoho.writer.editor.v8nodes.ZWTextPaint())
            val r = JSONObject(script(a, "JSON.stringify(Offset.getImageRectByIndex(0))"))
            page.getPixel(((r.getDouble("left") + 30) * vm.resourceAPI.density).toInt(), ((r.getDouble("top") + 20) * vm.resourceAPI.density).toInt()) == android.graphics.Color.RED
        }
        val crashes = AppHost.crashes {
            idleUntil { drawn(activity) }
            // a tap on a word puts the caret there, and one just right of the picture puts it after it: neither took the picture (the
            // resize overlay never had one); each tap waits for the caret of the one before (the editor opens with its caret after the picture)
            val selected = { start: Int, end: Int -> activity.mEditorViewModel.v8Manager.selectionStream.value.let { it.start == start && it.end == end } }
            val overlay = activity.bottomPanelManager.renderingFragment!!.resizeView
            tapAt(activity, 6)
            idleUntil { selected(6, 6) }
            tapAt(activity, 0, 1.33f)
            idleUntil { selected(1, 1) }
            assertEquals(null, overlay.resizeData)
            // a tap on the picture selects it and shows its resize overlay
            tapAt(activity, 0, 0.5f)
            idleUntil { selected(0, 1) && overlay.isShown }
            assertEquals(0, overlay.resizeData!!.index)
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(emptyList<String>(), reported(activity))
        // the engine lists it among its images, as the editor reads them to fetch them
        assertEquals("true", script(activity, "String(editor.doc.getFormats().some(function (f) { return f.type === 'image' && f.src === 'image.do?imgurl=img1.png'; }))"))
    }

    /** The editor's window beneath the licence screen (which stays over it), drawn as the screen shows it. */
    private fun window(activity: EditorActivity): Bitmap {
        val root = activity.findViewById<android.view.View>(R.id.editor_root)
        return Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(android.graphics.Canvas(it)) }
    }

    /** The window's place (through the page's scale and scroll) of the engine's characters [start, end) on their first line, or of the picture at [start]. */
    private fun placeOf(activity: EditorActivity, start: Int, end: Int = start + 1, picture: Boolean = false): android.graphics.Rect {
        val page = activity.bottomPanelManager.renderingFragment!!.editorView
        val r = JSONObject(script(activity, "JSON.stringify(" + (if (picture) "Offset.getImageRectByIndex($start)" else "DocLayoutManager.getRectsToDrawSelection($start, $end)[0].rects[0]") + ")"))
        val scale = 1 / page.reverseScaleFactor
        val at = IntArray(2).also { page.getLocationInWindow(it) }.let { android.graphics.PointF(it[0] - page.scrollX.toFloat(), it[1] - page.scrollY.toFloat()) }
        return android.graphics.Rect((at.x + r.getInt("left") * scale).toInt(), (at.y + r.getInt("top") * scale).toInt(),
            (at.x + (r.getInt("left") + r.getInt("width")) * scale).toInt(), (at.y + (r.getInt("top") + r.getInt("height")) * scale).toInt())
    }

    /** The dark (text's) pixels of [drawn] in [place]. */
    private fun ink(drawn: Bitmap, place: android.graphics.Rect) = (place.left until minOf(place.right, drawn.width)).sumOf { x ->
        (place.top until minOf(place.bottom, drawn.height)).count { y -> drawn.getPixel(x, y).let { android.graphics.Color.luminance(it) < 0.1f } } }

    /** A finger drawn up [view] across what it shows, held, and lifted, through the window: the page scrolls on as far as it goes. */
    private fun dragUp(view: android.view.View) {
        val shown = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }
        val down = android.os.SystemClock.uptimeMillis()
        for (step in 0..11) {
            val action = when (step) { 0 -> android.view.MotionEvent.ACTION_DOWN; 11 -> android.view.MotionEvent.ACTION_UP; else -> android.view.MotionEvent.ACTION_MOVE }
            android.view.MotionEvent.obtain(down, down + step * 50L + (if (step == 11) 500 else 0), action, shown.exactCenterX(),
                shown.bottom - 10f - (shown.height() - 20f) * minOf(step, 10) / 10, 0).also { view.rootView.dispatchTouchEvent(it) }.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun theEnginePageShowsTheDocumentAndWhatIsTypedAndGrownScrollsToItsEndWhereATapPutsTheCaret() {
        // a heading, a paragraph with a bold word, one opening with a red picture kept on the server, and a long plain one:
        // longer than the screen's page
        val red = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)
            .apply { eraseColor(android.graphics.Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val picture = JSONObject().put("type", "image").put("src", "image.do?imgurl=img1.png").put("wid", 30).put("ht", 20).put("render_type", "inline")
        val run = { s: Int, e: Int, format: JSONObject -> JSONArray().put(JSONObject().put("s", s).put("e", e).put("format", format)) }
        val activity = open("d60", listOf(JSONObject().put("text", "Allotment Plan").put("format", JSONObject().put("hd", "1")),
            JSONObject().put("text", "Sow the broad beans along the sunny fence.").put("runs", run(8, 13, JSONObject().put("fw", "bold"))),
            JSONObject().put("text", "\uFFFCWater at dusk.").put("runs", run(0, 1, picture)),
            "Net the rows against pigeons before the peas flower, stake the runner beans on hazel poles, weed between the onions every " +
                "Saturday, lift the early potatoes in July and sow green manure where they stood, then mulch the rhubarb crowns with compost " +
                "from the bay behind the shed, cover the strawberries with straw before the fruit sets and hoe the leeks every fortnight."),
            edit = false, select = false, images = mapOf("img1.png" to red))
        val page = activity.bottomPanelManager.renderingFragment!!.editorView
        val crashes = AppHost.crashes {
            // read mode: each paragraph's first words stand in their places, the picture once fetched, "broad" bolder than "beans"
            idleUntil { window(activity).let { w -> listOf(0, 15, 59, 74).all { ink(w, placeOf(activity, it, it + 3)) > 0 } &&
                placeOf(activity, 58, picture = true).let { w.getPixel(it.centerX(), it.centerY()) } == android.graphics.Color.RED } }
            window(activity).let { assertTrue(ink(it, placeOf(activity, 23, 28)) > 1.3 * ink(it, placeOf(activity, 29, 34))) }
            // and the heading's letters taller than the body's ("lot" and "bea": ascenders alike)
            window(activity).let { w -> val tall = { r: android.graphics.Rect -> (r.top until r.bottom).count { ink(w, android.graphics.Rect(r.left, it, r.right, it + 1)) > 0 } }
                assertTrue(tall(placeOf(activity, 2, 5)) > 1.3 * tall(placeOf(activity, 29, 32))) }
            // edit mode: words typed after the heading show there at once, and the page grows by their lines
            tap(activity.mEditFAB)
            idleUntil { activity.bottomPanelManager.currentBottomPanel is EditingBottomPanel }
            tapAt(activity, 13, 1f)
            caretAt(activity, 14).commitText(" for the spring, with the beds, the borders, the fruit cage, the compost bays, the cold frames " +
                "and the long path by the greenhouse door", 1)
            idleUntil { ink(window(activity), placeOf(activity, 15, 18)) > 0 }
            // a tap after the last word of the heading's first line, and 12 spaces typed there: the caret stays on the page, within its right margin
            val lineEnd = script(activity, "String(DocLayoutManager.lines[0].end)").toInt()
            tapAt(activity, lineEnd - 2, 1f)
            caretAt(activity, lineEnd - 1).commitText(" ".repeat(12), 1)
            val right = script(activity, "String(DocLayoutManager.pageWidth() - DocLayoutManager.margins.right)").toFloat() *
                activity.mEditorViewModel.resourceAPI.density * activity.mEditorViewModel.pageViewAPI.scaleFactor
            val caret = idleUntilGiven { activity.mEditorViewModel.pageViewAPI.selectionRectStream.value.takeIf { it.selection.start == lineEnd + 11 }?.rect?.firstOrNull() }
            assertTrue("$caret past $right", caret.left <= right)
            // a finger draws the page up until its end shows, where a tap puts the caret after the last word
            val end = content(activity).length
            idleUntil { android.graphics.Rect().also { page.getGlobalVisibleRect(it) }.contains(placeOf(activity, end - 1)) || false.also { dragUp(page) } }
            tapAt(activity, end - 1, 1f)
            idleUntil { activity.mEditorViewModel.v8Manager.selectionStream.value.let { it.start == end && it.end == end } }
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(emptyList<String>(), reported(activity))
    }

    @Test
    fun picturesPickedFromTheEditingPanelAreUploadedAndInsertedAtTheCaretAndATextFileOnlyShowsTheImportError() {
        val activity = open("d55", listOf("Bird feeder build notes"), select = false)
        tapAt(activity, 5)
        idleUntil { activity.mEditorViewModel.v8Manager.selectionStream.value.start == 5 }
        // the image button's dialog, its row tapped: what the activity starts for its result
        val picked = { row: Int ->
            tap(editingPanel.insImage)
            tap(dialog<com.afollestad.materialdialogs.MaterialDialog>().recyclerView.getChildAt(row))
            idleUntilGiven { shadowOf(activity).nextStartedActivityForResult }
        }
        // "Take a photo", on a device with a camera app whose use is not yet allowed: "Allow" on the app's note asks the system,
        // and once the user grants it there the capture starts
        val app = RuntimeEnvironment.getApplication()
        val camera = android.content.ComponentName("camera", "camera.Camera")
        shadowOf(app.packageManager).apply { addActivityIfNotPresent(camera) }.addIntentFilterForActivity(camera,
            android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val title = { d: android.app.Dialog -> (d as? com.afollestad.materialdialogs.MaterialDialog)?.titleView?.text?.toString() }
        val askCamera = {
            val before = shadowOf(activity).lastRequestedPermission?.requestCode
            tap(editingPanel.insImage)
            tap(dialog<com.afollestad.materialdialogs.MaterialDialog>().recyclerView.getChildAt(1))
            confirm()
            idleUntilGiven { shadowOf(activity).lastRequestedPermission?.takeIf { it.requestCode != before } }
        }
        // denied there first: the dialog offering the app's settings comes up, and "Cancel" closes it, as does its button
        // that opens the app's settings
        for (button in listOf(com.afollestad.materialdialogs.DialogAction.NEGATIVE, com.afollestad.materialdialogs.DialogAction.POSITIVE)) {
            // the system answers its request screen's result, which hands the activity's onRequestPermissionsResult the denial
            // (and ends the request, so the next one is asked)
            val denied = askCamera()
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, denied.requestedPermissions)
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED)))
            val settings = idleUntilGiven { org.robolectric.shadows.ShadowDialog.getShownDialogs()
                .lastOrNull { it.isShowing && title(it) == activity.getString(R.string.camera_setting_dialog_title) } } as com.afollestad.materialdialogs.MaterialDialog
            tap(settings.getActionButton(button))
            idleUntil { !settings.isShowing }
        }
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
        val asked = askCamera()
        assertEquals(listOf(android.Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE to 1000, idleUntilGiven { shadowOf(activity).nextStartedActivityForResult }.let { it.intent.action to it.requestCode })
        // "Choose from gallery", answered with a picture from the app's own provider, one from a file, then a text file
        val picture = { name: String, width: Int, height: Int -> File(activity.filesDir, name).also { f ->
            f.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } } }
        val picks = listOf(FileProvider.getUriForFile(activity, "com.zoho.writer.provider", picture("roof-sketch.png", 60, 40)),
            Uri.fromFile(picture("perch.PNG", 30, 50)), Uri.fromFile(File(activity.filesDir, "wood-list.txt").apply { writeText("Cedar boards") }))
        // the pictures' sources the engine holds where the caret was
        val held = { a: EditorActivity -> JSONArray(script(a, "JSON.stringify(editor.doc.fmts.slice(5, 7).map(function (f) { return f.type === 'image' && f.src; }).filter(Boolean))")) }
        picks.forEachIndexed { i, uri ->
            val pick = picked(0)
            assertEquals(1001, pick.requestCode)
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
            if (i < 2) idleUntil { held(activity).length() == i + 1 }
        }
        // the text file: only the import error shows, and no document is made of it
        val error = activity.getString(R.string.title_file_format_not_supported)
        idleUntil { org.robolectric.shadows.ShadowDialog.getShownDialogs().any { it.isShowing && title(it) == error } }
        assertEquals(listOf(error), org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.map(title))
        assertEquals(setOf("d55"), server.documents.keys)
        // the server keeps both pictures, which the engine holds in turn
        val images = server.documents.getValue("d55").images
        assertEquals(listOf("60x40", "30x50"), images.values.map { b -> android.graphics.BitmapFactory.decodeByteArray(b, 0, b.size).let { "${it.width}x${it.height}" } })
        val sources = JSONArray(images.keys.map { "image.do?imgurl=$it" }).toString()
        assertEquals(sources, held(activity).toString())
        // opened again, the engine holds them as images where they were
        controller!!.pause().stop().destroy()
        val again = openEditor("d55")
        idleUntil { held(again).toString() == sources }
    }

    @Test
    fun commentAddedRepliedToResolvedAndDeletedIsSoOnTheServerAndAfterAReopen() {
        val activity = open("d22", listOf("Hello"))
        commented(activity, "Check this")
        // the new comment opens in the comments panel's pager; Edit in its options shows its text, Back after a change asks
        // (No keeps it), and Save sends the change
        options(activity)
        tap(idleUntilGiven { panel(activity).view?.findViewById<android.view.View>(R.id.comment_edit)?.takeIf { it.isShown } })
        val edit = idleUntilGiven { activity.bottomPanelManager.currentBottomPanel as? com.zoho.writer.editor.view.EditCommentBottomPanel }
        idleUntil { edit.addCommentEditText.text.toString() == "Check this" }
        edit.addCommentEditText.setText("Water the beans on Friday")
        activity.onBackPressed()
        tap(dialog<com.afollestad.materialdialogs.MaterialDialog>().getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE))
        tap(edit.requireView().findViewById(R.id.comment_add_save_text))
        val stored = { server.documents["d22"]!!.content.getJSONObject("comments").getJSONObject("comments").let { it.getJSONObject(it.keys().next()) } }
        idleUntil { stored().getString("text") == "Water the beans on Friday" }
        // back in the pager, a reply is sent and the comment resolved
        tap(idleUntilGiven { panel(activity).view?.findViewById<android.view.View>(R.id.comment_pager_reply_layout) })
        panel(activity).requireView().findViewById<android.widget.EditText>(R.id.comment_reply_edittext).setText("Done")
        tap(panel(activity).requireView().findViewById(R.id.comment_reply_button))
        idleUntil { script(activity, "String(CommentModels.comments[CommentModels.order[0]].children.length)") == "1" }
        tap(panel(activity).requireView().findViewById(R.id.comment_pager_resolve_layout))
        idleUntil { stored().optBoolean("isResolved") }
        assertEquals("Done", stored().getJSONObject("children").let { it.getJSONObject(it.keys().next()) }.getString("text"))
        // a collaborator (user 2, as the server names them) replies meanwhile, unread by the user
        stored().getJSONObject("children").put("r2", JSONObject().put("id", "r2").put("parentId", stored().getString("id")).put("zuid", "2")
            .put("createdAt", 2).put("text", "Allotment water butts").put("likes", JSONArray()).put("reads", JSONArray()).put("activityLog", JSONArray()))
        stored().getJSONArray("activityLog").put(JSONObject().put("action", 1).put("commentId", "r2").put("zuid", "2").put("time", 2))
        // opened again, Comments lists the unread reply under its author's name; the filter's All comments lists the comment with its
        // new text, resolved, with both replies (its page: the thread, the reply, the resolving, the collaborator's reply)
        controller!!.pause().stop().destroy()
        val again = openEditor("d22")
        tap(again, R.id.home_comments)
        val row = { id: Int -> idleUntilGiven { panel(again).mListRecyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.widget.TextView>(id) } }
        idleUntil { row(R.id.comment_list_name1).text.toString() == "2 has made a reply" }
        assertEquals("Allotment water butts", row(R.id.comment_list_commenttext11).text.toString())
        tap(panel(again).requireView().findViewById(R.id.sub_filter_panel))
        val sheet = { idleUntilGiven { again.supportFragmentManager.fragments.filterIsInstance<com.zoho.writer.editor.fragments.DocNavSubFilterBottomSheet>().firstOrNull() } }
        val filter = { at: Int -> idleUntilGiven { sheet().mAllFiltersRecyclerView.findViewHolderForAdapterPosition(at)?.itemView } }
        // Filter by author names the comment's author as the collaborators' details do, with a count; its arrow leads back
        tap(filter(4))
        val author = idleUntilGiven { sheet().view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.comments_list_authorfilter_listView)?.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("Local User (1)", author.findViewById<android.widget.TextView>(R.id.comments_list_filter_text).text.toString())
        tap(sheet().requireView().findViewById(R.id.comment_list_filter_leftarrow))
        tap(filter(0))
        val listed = row(R.id.comment_list_commenttext1_parent)
        assertEquals("Water the beans on Friday", listed.text.toString())
        tap(listed)
        idleUntil { (page(again)?.adapter?.itemCount ?: 0) == 4 }
        // deleted from its options, it is so on the server, and gone when opened again
        options(again)
        tap(idleUntilGiven { panel(again).view?.findViewById<android.view.View>(R.id.comment_delete)?.takeIf { it.isShown } })
        confirm()
        idleUntil { stored().optBoolean("deleted") }
        controller!!.pause().stop().destroy()
        assertEquals("[]", script(openEditor("d22"), "JSON.stringify(CommentAPI.getAll())"))
    }

    @Test
    fun richTextCommentsEditShowsInThePagerTheListAndAfterAReopen() {
        // the user's comment with rich text, "beech" bold, as another editor leaves it on the server
        val run = { t: String, mark: String? -> JSONObject().put("type", "text").put("text", t).putOpt("marks", mark?.let { JSONArray().put(JSONObject().put("type", it)) }) }
        val rich = JSONObject().put("type", "doc").put("content", JSONArray().put(JSONObject().put("type", "paragraph")
            .put("content", JSONArray().put(run("Trim the ", null)).put(run("beech", "strong")).put(run(" hedge low", null)))))
        val comment = JSONObject().put("id", "c1").put("zuid", WriterServer.USER_ZUID).put("createdAt", 1).put("text", "Trim the beech hedge low")
            .put("richtext", rich).put("likes", JSONArray()).put("reads", JSONArray().put(WriterServer.USER_ZUID)).put("isResolved", false)
            .put("activityLog", JSONArray()).put("children", JSONObject()).put("start", 0).put("end", 5)
        var activity = open("d23", listOf("Hello"), edit = false, select = false, comments = JSONObject().put("c1", comment))
        val listed = { idleUntilGiven { panel(activity).mListRecyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.widget.TextView>(R.id.comment_list_commenttext1_parent) } }
        // the comment, opened from the list, edited from its options: the field shows it as it stands
        val edit = {
            tap(activity, R.id.home_comments)
            tap(listed())
            options(activity)
            tap(idleUntilGiven { panel(activity).view?.findViewById<android.view.View>(R.id.comment_edit)?.takeIf { it.isShown } })
            idleUntilGiven { (activity.bottomPanelManager.currentBottomPanel as? com.zoho.writer.editor.view.EditCommentBottomPanel)?.addCommentEditText?.takeIf { it.text.isNotEmpty() } }
        }
        val field = edit()
        assertEquals("Trim the beech hedge low", field.text.toString())
        field.text.replace(field.text.indexOf("low"), field.text.length, "in August")
        tap(activity.bottomPanelManager.currentBottomPanel!!.requireView().findViewById(R.id.comment_add_save_text))
        // the pager, the list and the server show the new words, "beech" still bold
        val shown = { idleUntilGiven { page(activity)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.widget.TextView>(R.id.comment_pager_parent_comment) } }
        idleUntil { shown().text.toString() == "Trim the beech hedge in August" }
        tap(panel(activity).requireView().findViewById(R.id.comment_pager_backarrow))
        idleUntil { listed().text.toString() == "Trim the beech hedge in August" }
        val stored = { server.documents["d23"]!!.content.getJSONObject("comments").getJSONObject("comments").getJSONObject("c1").getJSONObject("richtext") }
        idleUntil { stored().toString().contains("in August") }
        assertTrue(stored().toString(), stored().toString().contains("\"text\":\"beech\",\"marks\":[{\"type\":\"strong\"}]"))
        // and so does Edit after a reopen
        controller!!.pause().stop().destroy()
        activity = openEditor("d23")
        assertEquals("Trim the beech hedge in August", edit().text.toString())
    }

    @Test
    fun aBoldLinkInACommentStaysBoldAndALinkWhenTheCommentIsEdited() {
        // the user's comment with "beech" a bold link, as another editor leaves it on the server
        val marks = JSONArray().put(JSONObject().put("type", "strong")).put(JSONObject().put("type", "link").put("attrs", JSONObject().put("href", "https://example.com/beech")))
        val rich = JSONObject().put("type", "doc").put("content", JSONArray().put(JSONObject().put("type", "paragraph").put("content", JSONArray()
            .put(JSONObject().put("type", "text").put("text", "Trim the ")).put(JSONObject().put("type", "text").put("text", "beech").put("marks", marks))
            .put(JSONObject().put("type", "text").put("text", " hedge low")))))
        val comment = JSONObject().put("id", "c1").put("zuid", WriterServer.USER_ZUID).put("createdAt", 1).put("text", "Trim the beech hedge low")
            .put("richtext", rich).put("likes", JSONArray()).put("reads", JSONArray().put(WriterServer.USER_ZUID)).put("isResolved", false)
            .put("activityLog", JSONArray()).put("children", JSONObject()).put("start", 0).put("end", 5)
        val activity = open("d127", listOf("Hello"), edit = false, select = false, comments = JSONObject().put("c1", comment))
        // the comment, opened from the list, edited from its options and saved
        tap(activity, R.id.home_comments)
        tap(idleUntilGiven { panel(activity).mListRecyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.widget.TextView>(R.id.comment_list_commenttext1_parent) })
        options(activity)
        tap(idleUntilGiven { panel(activity).view?.findViewById<android.view.View>(R.id.comment_edit)?.takeIf { it.isShown } })
        val field = idleUntilGiven { (activity.bottomPanelManager.currentBottomPanel as? com.zoho.writer.editor.view.EditCommentBottomPanel)?.addCommentEditText?.takeIf { it.text.isNotEmpty() } }
        field.text.replace(field.text.indexOf("low"), field.text.length, "in August")
        tap(activity.bottomPanelManager.currentBottomPanel!!.requireView().findViewById(R.id.comment_add_save_text))
        // on the server "beech" is still both bold and a link
        val stored = { server.documents["d127"]!!.content.getJSONObject("comments").getJSONObject("comments").getJSONObject("c1").getJSONObject("richtext") }
        idleUntil { stored().toString().contains("in August") }
        val runs = stored().getJSONArray("content").getJSONObject(0).getJSONArray("content")
        val beech = (0 until runs.length()).map { runs.getJSONObject(it) }.single { it.optString("text") == "beech" }.getJSONArray("marks")
        assertEquals(setOf("strong", "link"), (0 until beech.length()).map { beech.getJSONObject(it).getString("type") }.toSet())
    }

    @Test
    fun textTypedJustBeforeACommentedWordStaysOutsideTheCommentLiveOnTheServerAndAfterAReopen() {
        // "Labels" commented in the editor, then the comments panel closed
        val activity = open("d52", listOf("Labels"))
        commented(activity, "Print two sets")
        val stored = { server.documents.getValue("d52").content.optString("content") }
        idleUntil { stored().contains('\u000F') }
        activity.onBackPressed()
        idleUntil { activity.bottomPanelManager.currentBottomPanel is EditingBottomPanel }
        // the caret put just before the word by a tap, and "Jam " typed there
        tapAt(activity, 0)
        caretAt(activity, 0).commitText("Jam ", 1)
        val covered = { a: EditorActivity -> script(a, "var c = CommentModels.comments[CommentModels.order[0]]; c.start + '-' + c.end") }
        idleUntil { content(activity) == "Jam Labels" }
        assertEquals("4-10", covered(activity))
        idleUntil { stored().contains("Jam ") }
        assertTrue(stored(), stored().contains("Jam \u000ELabels\u000F"))
        controller!!.pause().stop().destroy()
        assertEquals("4-10", covered(openEditor("d52")))
    }

    @Test
    fun linkInsertedFromTheEditingPanelIsOnTheSelection() {
        val activity = open("d5", listOf("Hello"))
        tap(editingPanel.insLink)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("INSERT_LINK") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("INSERT_LINK") as InsertLinkFragment).dialog!!
        dialog.findViewById<android.widget.EditText>(R.id.link_edittext).setText("example.com")
        tap(dialog.findViewById(R.id.link_insert))
        val link = { script(activity, "var l = editor.doc.linkAt(1); l ? String(l.attr('url')) : ''") }
        idleUntil { link().isNotEmpty() }
        assertTrue(link(), link().contains("example.com"))
    }

    @Test
    fun findFromTheToolbarMatchesEachOccurrenceAndTheReplacePanelReplacesThem() {
        val activity = open("d6", listOf("Hello", "World", "Lost"), edit = false, select = false)
        tap(activity, R.id.actionbar_search)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("EditorSearchPanel")?.view != null }
        val search = activity.supportFragmentManager.findFragmentByTag("EditorSearchPanel") as EditorSearchFragment
        val field = search.requireView().findViewById<android.widget.EditText>(R.id.findEdittext)
        field.setText("o")
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        idleUntil { search.searchHandler.findNodesStream.value.size == 3 }
        assertEquals(3, search.searchHandler.findNodesStream.value.size)
        // The document is editable, so the replace panel stands under the bar: one match, then the rest.
        idleUntil { (activity.bottomPanelManager.currentBottomPanel as? ReplaceBottomPanel)?.view != null }
        val replace = (activity.bottomPanelManager.currentBottomPanel as ReplaceBottomPanel).requireView()
        replace.findViewById<android.widget.EditText>(R.id.word_box).setText("0")
        tap(replace.findViewById(R.id.replace))
        idleUntil { search.searchHandler.findNodesStream.value.size == 2 }
        assertEquals("Hell0\nWorld\nLost", content(activity))
        tap(replace.findViewById(R.id.replaceAll))
        idleUntil { search.searchHandler.findNodesStream.value.isEmpty() }
        assertEquals("Hell0\nW0rld\nL0st", content(activity))
        // Back closes the bar and the panel; the home panel is back.
        activity.onBackPressed()
        idleUntil { activity.bottomPanelManager.currentBottomPanel is HomeBottomPanel }
        assertTrue(activity.bottomPanelManager.currentBottomPanel is HomeBottomPanel)
    }

    @Test
    fun copiedBoldTextPastesWithItsFormat() {
        val activity = open("d7", listOf("Hi"))
        val pageView = activity.bottomPanelManager.renderingFragment!!
        val v8 = activity.mEditorViewModel.v8Manager
        tap(editingPanel.bold)
        var copied = false
        pageView.lifecycleScope.launch { pageView.copySelectedText(); copied = true }
        idleUntil { copied }
        runBlocking { v8.executeTask { v8.viewManager.setSelection(TextSelection(2, 2)) } }
        var pasted = false
        pageView.lifecycleScope.launch { pageView.pasteFromClipboard(); pasted = true }
        // The pasted copy follows the original; a copied paragraph brings its paragraph end along.
        idleUntil { pasted && content(activity).startsWith("HiHi") }
        assertEquals("HiHi", content(activity).trimEnd())
        assertEquals("bold", JSONObject(script(activity, "JSON.stringify(editor.doc.textFormatAt(3))")).optString("fw"))
    }

    @Test
    fun aPastedTableWhoseRowHasNoCellsLeavesTheParagraphsAroundItPasted() {
        val activity = open("d7t", listOf("Hi"), select = false)
        activity.mEditorViewModel.pageViewAPI.paste("<p>Tea</p><table><tr></tr></table><p>Cake</p>", false)
        idleUntil { content(activity).contains("Cake") }
        assertTrue(content(activity).contains("Tea"))
    }

    @Test
    fun aPastedStyleSheetsRuleForTwoClassesBoldsTheParagraphWithBoth() {
        val activity = open("d7s", listOf("Hi"), select = false)
        activity.mEditorViewModel.pageViewAPI.paste("<style>.note.key { font-weight: bold }</style><p class=\"note key\">Tea</p>", false)
        idleUntil { content(activity).contains("Tea") }
        val at = content(activity).indexOf("Tea") + 2
        assertEquals("bold", JSONObject(script(activity, "JSON.stringify(editor.doc.textFormatAt($at))")).optString("fw"))
    }

    @Test
    fun aPastedShortHexOrHslColourKeepsItsColour() {
        val activity = open("d7c", listOf("Hi"), select = false)
        activity.mEditorViewModel.pageViewAPI.paste("<p><span style=\"color: #f00\">Tea</span> <span style=\"color: hsl(0, 100%, 25%)\">Cake</span></p>", false)
        idleUntil { content(activity).contains("Cake") }
        val format = { word: String -> JSONObject(script(activity, "JSON.stringify(editor.doc.textFormatAt(${content(activity).indexOf(word) + 2}))")).optString("fgc") }
        assertEquals("rgba(255,0,0,1.0)", format("Tea"))
        assertEquals("rgba(128,0,0,1)", format("Cake"))
    }

    @Test
    fun headingParagraphSelectedShowsItsHeadingInThePanel() {
        open("d13", listOf(JSONObject().put("text", "Title").put("format", JSONObject().put("hd", "2"))))
        val shown = { (editingPanel.headingView.selectedItem as? com.zoho.writer.editor.model.ZWSpinnerData)?.spinnerText }
        idleUntil { shown() == "Heading 2" }
        assertEquals("Heading 2", shown())
    }

    @Test
    fun fontListOffersTheFontsTheDocumentHas() {
        val georgia = JSONObject().put("text", "Serif").put("runs", JSONArray().put(JSONObject().put("s", 0).put("e", 5)
            .put("format", JSONObject().put("ff", "Georgia"))))
        open("d14", listOf("Hello", georgia), select = false)
        val fonts = { editingPanel.ffView.mSpinnerAdapter?.spinnerData?.map { it.spinnerText } }
        idleUntil { fonts()?.contains("Georgia") == true }
        assertEquals(listOf("Roboto", "Georgia"), fonts())
    }

    @Test
    fun copyInTheSelectionPopupPutsTheSelectionOnTheClipboard() {
        val activity = openWithHelloSelectedAndItsMenuUp("d15")
        // ... and Copy in the menu's floating bar, a window of its own
        val copy = idleUntilGiven { shownCopies(activity).firstOrNull() }
        tap(copy)
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        idleUntil { clipboard.primaryClip != null }
        assertEquals("Hello", clipboard.primaryClip!!.getItemAt(0).text.toString().trim())
    }

    /** Opens [id] with "Hello" in read mode, selects the word once the screen stands (the handles show where the page shows them
     *  then) and taps the selection's handle, which brings up its menu. */
    private fun openWithHelloSelectedAndItsMenuUp(id: String): EditorActivity {
        val activity = open(id, listOf("Hello"), edit = false, select = false)
        untilStill(AppHost.waitFor("the home panel") { (activity.bottomPanelManager.currentBottomPanel as? HomeBottomPanel)?.view })
        untilStill(activity.bottomPanelManager.renderingFragment!!.editorView)
        val v8 = activity.mEditorViewModel.v8Manager
        runBlocking { v8.executeTask { v8.viewManager.setSelection(TextSelection(0, 5, com.zoho.writer.editor.model.SelectionType.Mouse)) } }
        idleUntil { activity.mEditorViewModel.pageViewAPI.selectionRectStream.value.selection.end == 5 }
        val handle = activity.bottomPanelManager.renderingFragment!!.selectionHandler.endHandle
        idleUntil { handle.container.isShowing }
        tap(handle)
        return activity
    }

    /** The menu's Copy items shown now in the popup windows up. */
    private fun shownCopies(activity: EditorActivity): List<android.view.View> {
        val windows = android.view.WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }
        return windows.filter { it is android.widget.FrameLayout && it.javaClass.name.contains("Popup") }.flatMap { window ->
            ArrayList<android.view.View>().also { window.findViewsWithText(it, activity.getString(R.string.title_copy), android.view.View.FIND_VIEWS_WITH_TEXT) }
        }.filter { it.isShown }
    }

    /** A finger put on [handle]'s knob, through the handle's own window, drawn in [moves] moves to where the handle takes the engine's
     *  character [index]'s left edge on screen (a handle's height above the finger), and lifted, 20 ms apart: quick, the main thread
     *  takes no turn until the finger is lifted, while the engine takes each move; [slow], it takes one after each move the engine took, as a phone draws between a slow finger's moves. */
    private fun drag(activity: EditorActivity, handle: com.zoho.writer.editor.view.HandleView, index: Int, moves: Int = 10, slow: Boolean = false) {
        val turn = { runBlocking { activity.mEditorViewModel.v8Manager.executeTask { } }; shadowOf(Looper.getMainLooper()).idle() }
        val window = handle.rootView // the touch stays in the window it went down in
        val offset = { v: android.view.View -> IntArray(2).also { v.getLocationOnScreen(it) }.zip(IntArray(2).also { v.getLocationInWindow(it) }) { s, w -> (s - w).toFloat() } }
        val (hx, hy) = offset(handle)
        val (px, py) = offset(activity.bottomPanelManager.renderingFragment!!.editorView)
        val knob = IntArray(2).also { handle.getLocationOnScreen(it) }.let { android.graphics.PointF(it[0] + handle.width / 2f, it[1] + handle.handleHeight / 2f) }
        val to = placeOf(activity, index).let { android.graphics.PointF(it.left + px + 1, it.exactCenterY() + py + handle.handleHeight) }
        val down = android.os.SystemClock.uptimeMillis()
        for (step in 0..moves + 1) {
            val action = when (step) { 0 -> android.view.MotionEvent.ACTION_DOWN; moves + 1 -> android.view.MotionEvent.ACTION_UP; else -> android.view.MotionEvent.ACTION_MOVE }
            val f = minOf(step, moves).toFloat() / moves
            android.view.MotionEvent.obtain(down, down + step * 20L, action, knob.x + (to.x - knob.x) * f, knob.y + (to.y - knob.y) * f, 0)
                .also { it.offsetLocation(-hx, -hy); window.dispatchTouchEvent(it) }.recycle()
            Thread.sleep(20)
            if (slow) turn()
        }
        turn()
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aLongPressOnAWordInThePageSelectsItAndADraggedHandleStandsAtItsEndAndMovesOnlyThatEnd() {
        // "six" on the page's second line
        val activity = open("d71", listOf("High water at noon and low water at six tonight"), select = false)
        tapAt(activity, 15, ms = android.view.ViewConfiguration.getLongPressTimeout() + 100L)
        val selected = { start: Int, end: Int -> activity.mEditorViewModel.pageViewAPI.selectionRectStream.value.let { it.selection.start == start && it.selection.end == end && it.rect.isNotEmpty() } }
        idleUntil { selected(14, 18) }
        val handles = activity.bottomPanelManager.renderingFragment!!.selectionHandler
        val bothShown = { handles.startHandle.container.isShowing && handles.endHandle.container.isShowing }
        val text = { activity.mEditorViewModel.v8Manager.selectionStream.value.let { content(activity).substring(it.start, it.end) } }
        idleUntil(bothShown)
        // the end handle drawn out to after "six", then the start handle in, down a line and past the middle, to just before "six": only the start moves
        drag(activity, handles.endHandle, 39)
        idleUntil { selected(14, 39) }
        // a second later the end handle's window stands at the selection's end, the last selection rect's right
        AppHost.settle()
        val page = activity.bottomPanelManager.renderingFragment!!.editorView
        val right = IntArray(2).also { page.getLocationInWindow(it) }[0] - page.scrollX + activity.mEditorViewModel.pageViewAPI.selectionRectStream.value.rect.last().right.toInt()
        val end = handles.endHandle
        assertEquals(right, (end.rootView.layoutParams as android.view.WindowManager.LayoutParams).x + end.width / 2 - end.handleWidth / 2)
        drag(activity, handles.startHandle, 36)
        assertEquals("six", text())
        // the start handle dragged quickly (2 moves) across the end to before "tonight"'s last letter: only the start moves, the end held
        drag(activity, handles.startHandle, 46, 2)
        idleUntil { selected(39, 46) }
        // the end handle dragged slowly (12 moves) back across the start to before "six", a move landing on the start: only the end moves, both handles kept
        drag(activity, handles.endHandle, 36, 12, slow = true)
        assertEquals("six", text())
        assertTrue("a handle gone", bothShown())
    }

    @Test
    fun aWordSelectedInThePageIsReplacedByWhatIsTypedOnceThePhoneIsTurnedAndTheDarkThemeSwitchedOnAndOffAndTheCaretStaysWhenAKeyboardIsAttached() {
        val activity = open("d77", listOf("Altos meet on Thursday"), select = false)
        // "Thursday" selected by a long press, the phone turned: the editor keeps itself and its selection (its manifest entry declares the change)
        tapAt(activity, 15, ms = android.view.ViewConfiguration.getLongPressTimeout() + 100L)
        caretAt(activity, 14, 22)
        RuntimeEnvironment.setQualifiers("+land")
        val turned = controller!!.configurationChange().get()
        // both handles' windows stand at "Thursday"'s ends once the page has its new place
        val handles = turned.bottomPanelManager.renderingFragment!!.selectionHandler
        // a handle hidden for a moment has no window of its own: it is not yet in place
        val x = { h: com.zoho.writer.editor.view.HandleView -> ((h.rootView.layoutParams as? android.view.WindowManager.LayoutParams)?.x ?: Int.MIN_VALUE / 2) + h.width / 2 }
        idleUntil { placeOf(turned, 14, 22).let { x(handles.startHandle) + handles.startHandle.handleWidth / 2 == it.left && x(handles.endHandle) - handles.endHandle.handleWidth / 2 == it.right } }
        // the dark theme switched on and off: the editor keeps itself and its selection (its manifest entry declares this change too)
        for (theme in listOf("+night", "+notnight")) {
            RuntimeEnvironment.setQualifiers(theme)
            controller!!.configurationChange()
        }
        caretAt(controller!!.get(), 14, 22).commitText("Friday", 1)
        idleUntil { server.documents.getValue("d77").content.optJSONArray("paragraphs")?.optString(0) == "Altos meet on Friday" }
        // a hardware keyboard attached: the caret stays after "Friday"
        RuntimeEnvironment.setQualifiers("+keysexposed-qwerty")
        caretAt(controller!!.configurationChange().get(), 20)
    }

    @Test
    fun aWordTheKeyboardSelectsFromItsEndBackIsReplacedByANewParagraphOnEnter() {
        val activity = open("d85", listOf("Tea at four today"), select = false)
        tapAt(activity, 8, ms = android.view.ViewConfiguration.getLongPressTimeout() + 100L)
        // the keyboard selects "four" from its end back to its start, then Enter is pressed
        val keyboard = caretAt(activity, 7, 11)
        keyboard.setSelection(11, 7)
        keyboard.sendKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
        idleUntil { server.documents.getValue("d85").content.optJSONArray("paragraphs")?.toString() == JSONArray(listOf("Tea at ", " today")).toString() }
    }

    @Test
    fun linesTypedOverASelectedWordAreAllKept() {
        val activity = open("d124", listOf("Altos meet on Thursday"), select = false)
        val v8 = activity.mEditorViewModel.v8Manager
        runBlocking { v8.executeTask { v8.viewManager.setSelection(TextSelection(14, 22)) } }
        caretAt(activity, 14, 22).commitText("Friday\nat noon", 1)
        idleUntil { content(activity).contains("Friday") }
        assertEquals("Altos meet on Friday\nat noon", content(activity))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aPageOpenedOnATurnedPhoneLiesWithinTheWindowOnceTurnedBackAndAfterTyping() {
        RuntimeEnvironment.setQualifiers("+land")
        val activity = open("d80", listOf("Library rota: Wednesday mornings and Saturday afternoons at the front desk"), select = false)
        RuntimeEnvironment.setQualifiers("+port")
        controller!!.configurationChange()
        val page = activity.bottomPanelManager.renderingFragment!!.editorView
        // the page, and its lines' right ends (scaled), within the window
        val within = {
            val lines = script(activity, "String(Math.max.apply(null, DocLayoutManager.lines.map(function (l) { return l.left + l.width; })))").toFloat()
            IntArray(2).also { page.getLocationInWindow(it) }[0].let { it >= 0 && it + maxOf(page.width.toFloat(), lines * activity.mEditorViewModel.pageViewAPI.scaleFactor) <= activity.window.decorView.width }
        }
        idleUntil(within)
        // what is typed at a tap's caret keeps it so
        tapAt(activity, 0)
        caretAt(activity, 0).commitText("Desk ", 1)
        idleUntil { server.documents.getValue("d80").content.optJSONArray("paragraphs")?.optString(0)?.startsWith("Desk Library") == true && within() }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aWordSelectedInTheMobileViewIsTintedWhereItIsLaidOutAndThePageViewTakesThePagesSizeOverATurnAndBack() {
        val text = "Tennis club: the locker keys hang by the door, the nets go in the shed and the balls in the blue box after each game"
        val activity = open("d81", listOf(text), select = false)
        tap(activity, R.id.actionbar_switch_layout)
        idleUntil { activity.mEditorViewModel.coreData.isInMobileView() }
        // "door" (on the second line in portrait, on the first in landscape) long-pressed
        val door = text.indexOf("door")
        tapAt(activity, door + 1, ms = android.view.ViewConfiguration.getLongPressTimeout() + 100L)
        caretAt(activity, door, door + 4)
        // the selection's rects and the page view's size, in the engine's units, as the engine lays the word and the page out
        val page = activity.bottomPanelManager.renderingFragment!!.editorView
        val density = activity.mEditorViewModel.resourceAPI.density
        val laid = { script(activity, "DocLayoutManager.getRectsToDrawSelection($door, ${door + 4}).map(function (row) { var r = row.rects[0]; " +
            "return [r.left, r.top, r.left + r.width, r.top + r.height].join(); }).concat([DocLayoutManager.width, DocLayoutManager.pageHeight]).join()") }
        val shown = { (activity.mEditorViewModel.pageViewAPI.selectionRectStream.value.rect.flatMap { listOf(it.left, it.top, it.right, it.bottom) } +
            listOf(page.width.toFloat(), page.height.toFloat())).joinToString(",") { Math.round(it / density).toString() } }
        for (turn in listOf("+land", "+port")) {
            RuntimeEnvironment.setQualifiers(turn)
            controller!!.configurationChange()
            runCatching { idleUntil { shown() == laid() } }
            assertEquals("turned $turn", laid(), shown())
        }
    }

    /** Two fingers put on the page's middle through its window, spread apart to [spread] times their distance, and lifted. */
    private fun pinch(page: android.view.View, spread: Float) {
        val middle = android.graphics.Rect().also { page.getGlobalVisibleRect(it) }.let { android.graphics.PointF(it.exactCenterX(), it.exactCenterY()) }
        val fingers = Array(2) { android.view.MotionEvent.PointerProperties().apply { id = it; toolType = android.view.MotionEvent.TOOL_TYPE_FINGER } }
        val down = android.os.SystemClock.uptimeMillis()
        val second = 1 shl android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val moves = listOf(android.view.MotionEvent.ACTION_DOWN to 1, android.view.MotionEvent.ACTION_POINTER_DOWN or second to 2) +
            List(10) { android.view.MotionEvent.ACTION_MOVE to 2 } + listOf(android.view.MotionEvent.ACTION_POINTER_UP or second to 2, android.view.MotionEvent.ACTION_UP to 1)
        moves.forEachIndexed { step, (action, count) ->
            val half = 110f * (1 + (spread - 1) * (step - 1).coerceIn(0, 10) / 10)
            val at = Array(2) { i -> android.view.MotionEvent.PointerCoords().apply { x = middle.x + if (i == 0) -half else half; y = middle.y; pressure = 1f; size = 1f } }
            android.view.MotionEvent.obtain(down, down + step * 20L, action, count, fingers, at, 0, 0, 1f, 1f, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0)
                .also { page.rootView.dispatchTouchEvent(it) }.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun afterAPinchALongPressOnAWordOfTheEnginePageSelectsTheWordUnderTheFinger() {
        val text = "Allotment shed: the keys are under the blue pot, the mower needs petrol before Saturday, and the seed trays go back on the top shelf"
        val activity = open("d82", listOf(text), select = false)
        val page = activity.bottomPanelManager.renderingFragment!!.editorView
        pinch(page, 1.5f)
        assertTrue("zoom ${page.zoomFactor}", page.zoomFactor in 1.2f..1.5f)
        // "mower", long-pressed where the zoomed page draws it
        val mower = text.indexOf("mower")
        tapAt(activity, mower + 1, ms = android.view.ViewConfiguration.getLongPressTimeout() + 100L)
        idleUntil { activity.mEditorViewModel.v8Manager.selectionStream.value.let { it.end > it.start } }
        assertEquals("mower", activity.mEditorViewModel.v8Manager.selectionStream.value.let { content(activity).substring(it.start, it.end) })
    }

    @Test
    fun typingAfterATapInThePageLeavesNoMenuOverTheText() {
        val activity = open("d72", listOf("Litter pick teams"), select = false)
        // a tap at the end of "teams" brings the caret's menu
        val menu = activity.bottomPanelManager.renderingFragment!!.popUp
        tapAt(activity, 16, 1f)
        idleUntil { menu.isShowing() }
        // what is typed there takes it away, the caret drawn after the typed word
        caretAt(activity, 17).commitText(" north", 1)
        idleUntil { activity.mEditorViewModel.pageViewAPI.selectionRectStream.value.let { it.selection.start == 23 && it.rect.isNotEmpty() } }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("a menu over the text after typing", !menu.isShowing())
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aLetterTypedWithTheCaretScrolledOffScreenScrollsTheEnginePageToItAndAPageDrawnAwayStaysThere() {
        // the hive inspections: ten paragraphs, longer than the screen's page
        val activity = open("d73", List(10) { "Hive ${it + 1}: the queen seen, brood on four frames, stores for a week, the varroa board clean and the entrance clear." }, select = false)
        val page = activity.bottomPanelManager.renderingFragment!!.editorView
        val shown = { at: Int -> android.graphics.Rect().also { page.getGlobalVisibleRect(it) }.contains(placeOf(activity, at)) }
        val toTop = { idleUntil { page.scrollY == 0 || false.also { DashboardHost.drag(page.parent as android.view.View, page.rootView.height / 2) } } }
        // a finger draws the page up until the last paragraph shows, puts the caret before it, and draws the page back to its top
        val last = content(activity).lastIndexOf("Hive")
        idleUntil { shown(last) || false.also { dragUp(page) } }
        tapAt(activity, last)
        val keyboard = page.inputConnection // its editable holds the caret's paragraph
        idleUntil { activity.mEditorViewModel.v8Manager.selectionStream.value.start == last && keyboard.getContent().startsWith("Hive 10:") &&
            android.text.Selection.getSelectionStart(keyboard.editable) == 0 }
        toTop()
        assertTrue(!shown(last))
        // a letter typed there: the page follows the caret, and the server has the letter
        keyboard.commitText("Q", 1)
        idleUntil { page.scrollY > 0 && shown(last + 1) }
        idleUntil { server.documents.getValue("d73").content.optJSONArray("paragraphs")?.optString(9)?.startsWith("QHive 10:") == true }
        // the page drawn back to its top while editing stays there
        toTop()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        assertEquals(0, page.scrollY)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun theStartHandleDraggedSlowlyWithTheSelectionsEndOffScreenKeepsThePageAndTheSelectionWhereTheFingerPutIt() {
        // the fete's eleven stalls, longer than the screen's page, all selected: the selection's end off screen
        val activity = open("d74", List(11) { "Stall ${it + 1}: the tombola by the gate, cakes under the oak, plants along the wall and books in the porch." })
        val handles = activity.bottomPanelManager.renderingFragment!!.selectionHandler
        idleUntil { handles.startHandle.container.isShowing }
        // the start handle drawn slowly (24 moves) down to the second stall's "tombola": the page stays, the selection runs from there to the end
        val text = content(activity)
        val tombola = text.indexOf("tombola", text.indexOf("Stall 2"))
        drag(activity, handles.startHandle, tombola, 24, slow = true)
        assertEquals(0, activity.bottomPanelManager.renderingFragment!!.editorView.scrollY)
        assertEquals("$tombola..${text.length}", activity.mEditorViewModel.v8Manager.selectionStream.value.let { "${it.start}..${it.end}" })
    }

    @Test
    fun backInReadModeClosesTheEditorAndReportsTheDocumentClosed() {
        val activity = open("d16", listOf("Hello"), edit = false, select = false)
        // a user presses back once read mode is on screen: its home panel shows (the mode comes after the pages)
        assertTrue(untilStill(AppHost.waitFor("the home panel") { (activity.bottomPanelManager.currentBottomPanel as? HomeBottomPanel)?.view }))
        activity.onBackPressed()
        // the editor finishes once it has told the app the document closed
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEditorClosedByBackEndsItsWorkAndALaterSignOutLeavesItClosed() {
        val activity = open("d128", listOf("Hello"), edit = false, select = false)
        val model = activity.mEditorViewModel
        assertTrue(untilStill(AppHost.waitFor("the home panel") { (activity.bottomPanelManager.currentBottomPanel as? HomeBottomPanel)?.view }))
        activity.onBackPressed()
        idleUntil { activity.isFinishing }
        controller!!.pause().stop().destroy()
        controller = null
        // the finished editor's view model is cleared: its coroutines end, and the user signing out on the dashboard does not close it again
        assertFalse(model.viewModelScope.isActive)
        DashboardHost.tapInDrawer(dashboard as DashboardActivity, R.id.nav_signout)
        AppHost.waitFor("sign-out") { (!com.zoho.writer.app.AppController.instance.authenticatorAPI.isUserSignedIn).takeIf { it } }
        assertEquals(EditorViewModel.UnloadStatus.UNLOADED, model.unloadStatusStream.value)
    }

    /** Back as Android sends it with no soft keyboard shown: its down and up each to the focused view before the keyboard, then to the window. */
    private fun back(activity: Activity) {
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP))
            android.view.KeyEvent(time, time, action, android.view.KeyEvent.KEYCODE_BACK, 0).let { activity.window.decorView.dispatchKeyEventPreIme(it) || activity.window.decorView.dispatchKeyEvent(it) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun backOnTheEnginePageWithNoSoftKeyboardLeavesTheTextUnchanged() {
        val activity = open("d75", listOf("Cars wait in the vehicle hall"), select = false)
        // a tap before 'vehicle', then the soft keyboard hidden by its own key: the page keeps its focus
        tapAt(activity, 17)
        caretAt(activity, 17)
        val page = activity.bottomPanelManager.renderingFragment!!.editorView
        (activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager).hideSoftInputFromWindow(page.windowToken, 0)
        assertTrue(page.isFocused)
        back(activity)
        assertEquals("Cars wait in the vehicle hall", content(activity))
    }

    @Test
    fun aFunctionKeyPressedOnTheEnginePageTypesNothing() {
        val activity = open("d126", listOf("Cars wait in the vehicle hall"), select = false)
        tapAt(activity, 17)
        val keyboard = caretAt(activity, 17)
        // a hardware keyboard's F1, which has no character, then a letter typed
        for (action in listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP))
            activity.window.decorView.dispatchKeyEvent(android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_F1))
        keyboard.commitText("a", 1)
        idleUntil { content(activity).contains("avehicle") }
        assertEquals("Cars wait in the avehicle hall", content(activity))
    }

    @Test
    fun backToReadModeAfterATapInThePageLeavesNoPasteOnScreen() {
        val activity = open("d76", listOf("Keepers meet at eight for concerts"), select = false)
        // a tap into 'concerts' brings the caret's menu, its Paste in a window of its own
        val paste = { android.view.WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }.flatMap { window ->
            ArrayList<android.view.View>().also { window.findViewsWithText(it, activity.getString(R.string.title_paste), android.view.View.FIND_VIEWS_WITH_TEXT) } }.filter { it.isShown } }
        tapAt(activity, 29)
        idleUntil { paste().isNotEmpty() }
        // Back closes the keyboard, Back again goes to read mode: no Paste stands over the text
        back(activity)
        back(activity)
        idleUntil { activity.bottomPanelManager.currentBottomPanel is HomeBottomPanel }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Paste on screen in read mode", 0, paste().size)
    }

    @Test
    fun deleteFromTheHomePanelTrashesTheDocumentOnTheServerAndMarksItsRowDeleted() {
        val activity = open("d17", listOf("Hello"), edit = false, select = false, direct = true)
        // the app's row of the direct document, written once it loaded
        val rows = com.zoho.writer.app.AppController.instance.documentsRepository
        idleUntil { rows.getDetails("d17") != null }
        tap(activity, R.id.home_overflow)
        // the entry's word: the licence-expiry screen (the stand-in's account has no licence) lies over the editor, its Try now over the entry's middle
        tap(activity, R.id.home_delete_text)
        confirm()
        idleUntil { server.documents["d17"]!!.status == "trashed" }
        assertEquals("trashed", server.documents["d17"]!!.status)
        // told so, the editor closes, having reported the document deleted (the callbacks are handed it marked trashed)
        idleUntil { activity.isFinishing }
        assertTrue(activity.mEditorViewModel.coreData.docInfo.isTrashed)
        assertEquals(activity.getString(R.string.toast_content_trash), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(2, rows.getDetails("d17")!!.status)
    }

    @Test
    fun closeOnTheNotConnectedDialogOfADeleteEndsItsRetries() {
        val activity = open("d41", listOf("Hello"), edit = false, select = false)
        val vm = activity.mEditorViewModel
        val retry = activity.lifecycleScope.async { EditorViewModel.shouldRetryDelete(com.zoho.writer.editor.exceptions.NotConnected(), vm.editorStreams, vm.resourceAPI) }
        tap(dialog<com.afollestad.materialdialogs.MaterialDialog>().getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE))
        idleUntil { retry.isCompleted }
        assertEquals(false, runBlocking { retry.await() })
    }

    @Test
    fun trackChangesOnAnEngineThatHasNotStoredTheirFlagAreListenedToAndFlagged() {
        val activity = open("d42", listOf("Hello"), edit = false, select = false)
        val vm = activity.mEditorViewModel
        // an engine bundle that leaves the flag to the app
        script(activity, "IS_TC_MANAGER_INITIALISED = undefined; ''")
        com.zoho.writer.editor.impl.TrackChangeAPIImpl(vm.coreData, vm.v8Manager, vm.authenticatorAPI)
        idleUntil { script(activity, "String(IS_TC_MANAGER_INITIALISED)") == "true" }
    }

    @Test
    fun aUserWhoMaySeeCommentsButNotChangesHasTheCommentsButtonAndNotTheChangesOne() {
        val activity = open("d153", listOf("Hello"), edit = false, select = false)
        val panel = idleUntilGiven { activity.bottomPanelManager.currentBottomPanel as? HomeBottomPanel }
        // the user's role lets comments be seen, not tracked changes
        script(activity, "editorProps.permissionsInfo.permissions = editorProps.permissionsInfo.permissions.filter(function (p) { return p !== 'review.changes.view'; }); ''")
        val shown = panel.lifecycleScope.async { panel.invalidateView() }
        idleUntil { shown.isCompleted }
        assertTrue(panel.mCommentsIcon.isEnabled)
        assertTrue(!panel.mTCIcon.isEnabled)
    }

    @Test
    fun aFilterPickedWhileTheChangesAreCountedIsTheOneKept() {
        // another author's insertion, tracked in the document
        val tc = JSONObject().put("tc", JSONObject().put("id", "t1").put("action", "ins").put("zuid", "2").put("time", 1))
        val activity = open("d154", listOf(JSONObject().put("text", "Hello!").put("runs", JSONArray()
            .put(JSONObject().put("s", 5).put("e", 6).put("format", tc)))), edit = false, select = false)
        val changes = activity.mEditorViewModel.trackChangeAPI
        idleUntil { changes.currentFilteredList.value.size == 1 }
        // the next count of the changes waits until the user has picked another filter
        val counting = java.util.concurrent.CountDownLatch(1)
        val picked = java.util.concurrent.CountDownLatch(1)
        runBlocking { activity.mEditorViewModel.v8Manager.executeTask { v ->
            v.registerJavaMethod(com.eclipsesource.v8.JavaVoidCallback { _, _ -> counting.countDown(); picked.await() }, "zwHoldCount")
            v.executeVoidScript("var zwCount = TcManager.counts; TcManager.counts = function () { TcManager.counts = zwCount; zwHoldCount(); return zwCount(); };") } }
        changes.applyFilter(com.zoho.writer.editor.model.TcFilterData(1, null))
        assertTrue(counting.await(30, java.util.concurrent.TimeUnit.SECONDS))
        changes.applyFilter(com.zoho.writer.editor.model.TcFilterData(2, null))
        picked.countDown()
        // the deletions picked last are listed: there are none
        idleUntil { changes.currentFilter.value.first.filterType == 2 && changes.currentFilteredList.value.isEmpty() }
    }

    @Test
    fun theSelectionMenuRedrawnAfterASpellingSuggestionOffersItsOwnItems() {
        val activity = openWithHelloSelectedAndItsMenuUp("d156")
        // Copy in its floating bar
        val copyShown = { shownCopies(activity).isNotEmpty() }
        idleUntil { copyShown() }
        // a spelling suggestion for the word is shown, the menu taken down and redrawn: it offers Copy again
        val menu = activity.bottomPanelManager.renderingFragment!!.popUp
        menu.showPopUp(android.graphics.Rect(0, 0, 40, 20), listOf(com.zoho.writer.editor.model.ZWMenuItem("Hullo", 0)),
            com.zoho.writer.editor.model.ProofingModel(0, 5, "p1", "n1", listOf("Hullo"), "spellcheck", "replace", "Hello"), null)
        menu.dismiss()
        idleUntil { !copyShown() }
        menu.redraw()
        idleUntil { copyShown() }
    }

    @Test
    fun coOwnedDocumentIsRenamedOnTheDashboardAndRemovedFromTheEditorsHomePanel() {
        // a co-owner's share, in the role's spelling the server lists: the dashboard's card lets its title be renamed
        DashboardHost.addDocument(server, "d21", "Notes", role = "COOWNER")
        val board = dashboard as DashboardActivity
        DashboardHost.pullToRefresh(board)
        DashboardHost.tapInHeader(board, R.id.show_grid)
        val cards = board.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.dashboard_recyclerView)
        val card = AppHost.waitFor("the document's card") { (0 until cards.childCount).map { cards.getChildAt(it) }
            .firstOrNull { it.findViewById<android.widget.TextView>(R.id.dashboard_grid_textView)?.text == "Notes" } }
        DashboardHost.tap(board, card.findViewById<android.view.View>(R.id.dashboard_grid_textView))
        val title = card.findViewById<android.widget.EditText>(R.id.dashboard_grid_editText)
        idleUntil { title.isShown && title.hasFocus() }
        title.setText("Agenda")
        title.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        idleUntil { server.documents["d21"]!!.name == "Agenda" }
        // in the editor, Remove needs the trash permission, which the server gives a co-owner
        val activity = openEditor("d21", "SHARED_COOWNER")
        tap(activity, R.id.home_overflow)
        tap(activity, R.id.home_delete_text)
        // the remove-share alert
        confirm()
        idleUntil { activity.isFinishing }
        assertEquals(activity.getString(R.string.toast_content_trash), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(activity.mEditorViewModel.coreData.docInfo.isTrashed)
        assertEquals("trashed", server.documents["d21"]!!.status)
    }

    @Test
    fun renameFromTheTitleShowsTheNewTitleAndADirectDocumentKeepsItsMark() {
        val activity = open("d19", listOf("Hello"), edit = false, select = false, direct = true)
        tap(activity.mToolbarRenameTextView)
        // the user types the new name, and back ends renaming
        idleUntil { activity.mToolbarRenameEditText.hasFocus() }
        activity.mToolbarRenameEditText.setText("Minutes")
        activity.onBackPressed()
        // the server's answer told (a failure puts the old title back)
        val told = listOf(R.string.rename_doc_success_msg, R.string.toast_rename_doc_failed).map { activity.getString(it) }
        idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() in told }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(told[0], org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals("Minutes", activity.mToolbarRenameTextView.text.toString())
        assertEquals("Minutes", server.documents["d19"]!!.name)
        // the editor's document takes the name too (a later duplicate or export names it)
        idleUntil { activity.mEditorViewModel.coreData.docInfo.docName == "Minutes" }
        assertDirectMarkShown(activity)
    }

    @Test
    fun duplicateFromTheHomePanelShowsItsSuccessAndOpenOpensTheCopy() {
        val activity = open("d20", listOf("Hello"), edit = false, select = false, direct = true)
        tap(activity, R.id.home_overflow)
        // the entry's word: the licence-expiry screen lies over the entry's middle
        tap(activity.findViewById<android.view.ViewGroup>(R.id.home_duplicate).getChildAt(0))
        // the copy's name as offered
        confirm()
        val success = DashboardHost.shownDialog<com.afollestad.materialdialogs.MaterialDialog> {
            it.titleView.text.toString() == activity.getString(R.string.title_duplicate_success) }
        assertTrue(success.isShowing)
        // one copy, with the document's text
        val copy = server.documents.values.single { it.name == "Notes Copy" }
        assertEquals("Hello", copy.content.getJSONArray("paragraphs").getString(0))
        // Open opens the copy in the app's editor
        tap(success.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE))
        idleUntilGiven { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?.getParcelableExtra<DocumentInfo>("DOCUMENT_DETAILS")?.takeIf { it.resID == copy.id } }
    }

    @Test
    fun propertiesShowTheOfflineRow() {
        val activity = open("d18", listOf("Hello"), edit = false, select = false)
        tap(activity, R.id.home_properties)
        val text = {
            activity.supportFragmentManager.fragments.filterIsInstance<com.zoho.writer.editor.fragments.PropertiesFragment>().firstOrNull()
                ?.dialog?.findViewById<android.widget.TextView>(R.id.docInfo_available_offline_text)?.text?.toString()
        }
        idleUntil { !text().isNullOrEmpty() }
        assertEquals(activity.getString(R.string.ui_make_available_offline), text())
    }

    @Test
    fun newDocumentIsCreatedOnTheServerAndOpensEmptyAndEditable() {
        EditorAPIImpl().createNewDocument(dashboard, null, null, EditorCallbacksImplNew())
        val activity = started()
        val created = server.documents.values.single { it.name == "Untitled" }
        assertEquals("Untitled", created.name)
        assertEquals(created.id, activity.mEditorViewModel.coreData.docInfo.resourceId)
        assertEquals("", content(activity))
        // empty, it opens for writing
        idleUntil { activity.mEditorViewModel.coreData.isInEditMode() }
        activity.bottomPanelManager.renderingFragment!!.editorView.inputConnection.commitText("A", 1)
        idleUntil { content(activity) == "A" }
        assertEquals("A", content(activity))
    }

    @Test
    fun alignmentChosenInThePanelsPopupAppliesToTheParagraph() {
        val activity = open("d8", listOf("Hello"), select = false)
        tap(editingPanel.alignLeft)
        tap(editingPanel.customPopupWindow.popupWindow!!.contentView.findViewById(R.id.align_center))
        val align = { JSONObject(script(activity, "JSON.stringify(editor.doc.paraFormatAt(0))")).optInt("al", -1) }
        idleUntil { align() == 1 }
        assertEquals(1, align())
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun justifyInTheFormatStripsAlignPopupTakenByTouchAlignsTheParagraphOnTheServer() {
        open("d84", listOf("Stake the runner beans on hazel poles"), select = false)
        tap(editingPanel.alignLeft)
        tap(editingPanel.customPopupWindow.popupWindow!!.contentView.findViewById(R.id.align_justify))
        // the paragraph's end (after the section's start and its 37 letters) in the justified paragraph's style
        idleUntil { server.documents.getValue("d84").content.optJSONArray("styles")?.optJSONObject(38)?.optInt("al") == 3 }
    }

    @Test
    fun bulletsFromTheEditingPanelMakeTheSelectedParagraphsAList() {
        val activity = open("d11", listOf("One", "Two"))
        tap(editingPanel.insUnOrderedList)
        val format = { i: Int -> JSONObject(script(activity, "JSON.stringify(editor.doc.paraFormatAt($i))")) }
        idleUntil { format(1).optString("ps_type") == "list" }
        assertEquals("list", format(0).optString("ps_type"))
        assertEquals("list", format(1).optString("ps_type"))
        assertEquals("2", format(1).getJSONObject("ls_data").getString("type"))
    }

    @Test
    fun trackedChangesReviewedFromTheHomePanelAreAcceptedAndRejected() {
        // Another author's two insertions, "!" and "?", tracked in the document.
        fun tc(id: String) = JSONObject().put("tc", JSONObject().put("id", id).put("action", "ins").put("zuid", "2").put("time", 1))
        val activity = open("d9", listOf(JSONObject().put("text", "Hello! World?").put("runs", JSONArray()
            .put(JSONObject().put("s", 5).put("e", 6).put("format", tc("t1")))
            .put(JSONObject().put("s", 12).put("e", 13).put("format", tc("t2"))))), edit = false, select = false)
        tap(activity, R.id.home_trackchanges)
        idleUntil { activity.bottomPanelManager.currentBottomPanel is TCBottomPanel }
        val panel = activity.bottomPanelManager.currentBottomPanel as TCBottomPanel
        val changes = { activity.mEditorViewModel.trackChangeAPI.currentFilteredList.value }
        idleUntil { changes().size == 2 && runCatching { panel.getPagerItems().size }.getOrNull() == 2 }
        // The first change, tapped in the list, opens in the pager and is accepted; the pager goes on to the one left, which is rejected.
        tap(idleUntilGiven { panel.mListRecyclerView.findViewHolderForAdapterPosition(0)?.itemView })
        tap(panel.requireView().findViewById(R.id.comment_pager_reply_layout))
        idleUntil { changes().size == 1 && runCatching { panel.getPagerItems().size }.getOrNull() == 1 }
        tap(panel.requireView().findViewById(R.id.comment_pager_resolve_layout))
        idleUntil { content(activity) == "Hello! World" }
        assertEquals("Hello! World", content(activity))
        assertEquals("0", script(activity, "String(TcManager.collect().length)"))
    }

    @Test
    fun secondClientsPresenceArrivesAndTheEditorsOwnReachesIt() {
        // The user opens a document, which joins its channel, and closes it by back before opening another.
        val listsUser = { chid: String -> synchronized(LocalWms::class.java) { ((LocalWms::class.java.getDeclaredField("channels")
            .apply { isAccessible = true }.get(null) as Map<*, *>)[chid] as Set<*>?)?.contains(WriterServer.USER_ZUID) == true } }
        val first = open("d32", listOf("Fog"), edit = false, select = false)
        idleUntil { listsUser("collab-d32") }
        assertTrue(untilStill(AppHost.waitFor("the home panel") { (first.bottomPanelManager.currentBottomPanel as? HomeBottomPanel)?.view }))
        first.onBackPressed()
        idleUntil { first.isFinishing }
        controller!!.pause().stop().destroy()
        val activity = open("d10", listOf("Hello", "World"), edit = false, select = false)
        // A second client (user 2) connects to the messaging service and joins the document's channel.
        val sid = java.util.concurrent.CompletableFuture<String>()
        val received = java.util.concurrent.CopyOnWriteArrayList<String>()
        ZohoMessenger.setConnectionHandler("2", object : ConnectionHandler() {
            override fun onConnect(wmsid: String, orgid: String, rsid: String, sid2: String, xa: String, addinfo: java.util.Hashtable<*, *>) { sid.complete(sid2) }
        })
        ZohoService.setCollaborationHandler("2", object : CollaborationHandler() {
            override fun onMessage(chid: String, sender: String, dname: String, issecret: String, msg: Any, msgid: String, time: String,
                                   newchat: Boolean, addinfo: String?, meta: Any?, m: String?, extras: java.util.Hashtable<*, *>) { received.add(JSONObject(msg as Map<*, *>).toString()) }
        })
        ZohoMessenger.connect("2", null, OauthToken("token2", 3600), WmsService.WRITER, WmsConfig(111), null)
        ZohoChatAPI.join("collab-d10", sid.get(10, java.util.concurrent.TimeUnit.SECONDS), null)
        // The editor joins the channel once it is ready; the second client's presence, as the server
        // relays it, then makes it a collaborator of the editor.
        val presence = JSONObject().put("type", "selection").put("start", 6).put("end", 11)
            .put("SID", "s2").put("ZUID", "2").put("name", "Second").toString()
        idleUntil {
            LocalWms.publish("collab-d10", "2", presence)
            Thread.sleep(80)
            activity.mEditorViewModel.coreData.collaboratorsInfo.containsKey("2")
        }
        assertTrue(activity.mEditorViewModel.coreData.collaboratorsInfo.containsKey("2"))
        // ... and the second client gets the editor's own selection.
        val v8 = activity.mEditorViewModel.v8Manager
        runBlocking { v8.executeTask { v8.viewManager.setSelection(TextSelection(3, 3)) } }
        idleUntil { received.any { JSONObject(it).optInt("start") == 3 } }
        assertEquals(WriterServer.USER_ZUID, JSONObject(received.last { JSONObject(it).optInt("start") == 3 }).getString("ZUID"))
        // The second client's comment on "World", posted to the server with its own token and handed on by it, is listed, and a tap on the word opens it with its author.
        val comment = JSONObject().put("id", "c2").put("zuid", "2").put("text", "Capital W?").put("start", 6).put("end", 11)
        val posted = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url("${server.url}/writer/api/private/json/androidwebdoc?action=comment&rid=d10")
            .header("Authorization", "Zoho-oauthtoken token2").post(okhttp3.FormBody.Builder().add("sid", "s2")
                .add("commentOps", JSONArray().put(JSONObject().put("action", "addComment").put("commentData", comment)).toString()).build()).build()).execute()
        assertEquals("SUCCESS", JSONObject(posted.body!!.string()).getString("RESPONSE"))
        idleUntil { activity.mEditorViewModel.commentsAPI.allComments.any { it.text == "Capital W?" } }
        tapAt(activity, 7)
        val shown = { id: Int -> page(activity)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.widget.TextView>(id)?.text?.toString() }
        idleUntil { shown(R.id.comment_pager_parent_comment) == "Capital W?" }
        assertEquals("Second", shown(R.id.comment_pager_parent_name))
        // the first document's channel no longer lists the user
        assertTrue(!listsUser("collab-d32"))
    }

    @Test
    fun directDocumentOpensAndItsParagraphsAreProofedWithoutAnUncaughtError() {
        server.documents["d19"] = WriterServer.Document("d19", "Notes", "root", 1, 1, JSONObject().put("paragraphs", JSONArray(listOf("Hello", "World"))))
        val proofing = { a: EditorActivity -> a.mEditorViewModel.proofingAPI }
        val crashes = AppHost.crashes {
            val activity = openEditor("d19", direct = true)
            // a direct document's shown paragraphs go to proofing, which checks each
            idleUntil { proofing(activity).visibleParaIds.value.let { ids -> ids.isNotEmpty() && ids.all { proofing(activity).proofingDataMap.hasPara(it) } } }
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun commentsGetLinkAndDeleteAreTappedByTouch() {
        val comment = JSONObject().put("id", "c1").put("zuid", WriterServer.USER_ZUID).put("createdAt", 1).put("text", "Check this")
            .put("likes", JSONArray()).put("reads", JSONArray()).put("isResolved", false).put("activityLog", JSONArray())
            .put("children", JSONObject()).put("start", 0).put("end", 5)
        server.documents["d20"] = WriterServer.Document("d20", "Notes", "root", 1, 1, JSONObject().put("paragraphs", JSONArray(listOf("Hello")))
            .put("comments", JSONObject().put("comments", JSONObject().put("c1", comment))))
        // Get link is offered on a direct document's comments
        val activity = openEditor("d20", direct = true)
        tap(activity, R.id.home_comments)
        idleUntil { activity.bottomPanelManager.currentBottomPanel is CommentsBottomPanel }
        val panel = activity.bottomPanelManager.currentBottomPanel as CommentsBottomPanel
        idleUntil { runCatching { panel.getPagerItems().size }.getOrNull() == 1 }
        tap(idleUntilGiven { panel.mListRecyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.comment_list_commenttext1_parent) })
        options(activity)
        tap(idleUntilGiven { panel.requireView().findViewById<android.view.View>(R.id.comment_getlink)?.takeIf { it.isShown } })
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        idleUntil { clipboard.primaryClip != null }
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString(), clipboard.primaryClip!!.getItemAt(0).text.endsWith("/writer/open/d20/comments/c1"))
        // the copied link's notice stays over the comment until back takes it away
        activity.onBackPressed()
        idleUntil { activity.findViewById<android.view.View>(R.id.snackbar_text)?.isShown != true }
        options(activity)
        // the options come anew (the last ones stay in the sheet until then)
        tap(idleUntilGiven { panel.requireView().findViewById<android.view.View>(R.id.comment_delete)?.takeIf { it.isShown } })
        confirm()
        idleUntil { script(activity, "String(CommentModels.order.length)") == "0" }
        assertEquals("null", script(activity, "JSON.stringify(CommentAPI.get('c1'))"))
    }

    @Test
    fun sentAsTextTheExportedFileTakesTheDocumentsName() {
        server.documents["d21"] = WriterServer.Document("d21", "Ferry times", "root", 1, 1, JSONObject().put("paragraphs", JSONArray(listOf("Hello"))))
        val activity = openEditor("d21")
        tap(activity, R.id.home_share_bottom_sheet)
        // the first app that takes a document (the app's own, from its manifest)
        tap(idleUntilGiven {
            activity.supportFragmentManager.fragments.filterIsInstance<com.zoho.writer.editor.fragments.ShareBottomSheet>().firstOrNull()
                ?.dialog?.findViewById<android.widget.GridView>(R.id.share_bottom_sheet_send)?.getChildAt(0)
        })
        tap(idleUntilGiven { org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<com.afollestad.materialdialogs.MaterialDialog>()
            .lastOrNull { it.isShowing }?.customView?.findViewById<android.view.View>(R.id.export_txt) })
        val sent = idleUntilGiven { shadowOf(activity).nextStartedActivity?.takeIf { it.action == android.content.Intent.ACTION_SEND } }
        assertEquals("Ferry times.txt", sent.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!!.lastPathSegment)
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [com.zoho.writer.zeditor.fragment.EditorScreensTest.PrintService::class])
    fun printFromTheShareSheetHandsTheExportedPdfToThePrintService() {
        val printService = com.zoho.writer.zeditor.fragment.EditorScreensTest.PrintService
        printService.printed = null
        val activity = open("d35", listOf("Marrows at noon"), edit = false, select = false)
        tap(activity, R.id.home_share_bottom_sheet)
        tap(idleUntilGiven {
            activity.supportFragmentManager.fragments.filterIsInstance<com.zoho.writer.editor.fragments.ShareBottomSheet>().firstOrNull()
                ?.dialog?.findViewById<android.widget.GridView>(R.id.share_bottom_sheet_share)?.let { grid -> (0 until grid.childCount).map { grid.getChildAt(it) } }
                ?.firstOrNull { it.findViewById<android.widget.TextView>(R.id.chooser_share_text).text == activity.getString(R.string.print) }
        })
        // the PDF the server exported, as the print service reads it from the job
        val printed = File(activity.cacheDir, "printed.pdf")
        java.io.FileOutputStream(printed).use {
            idleUntilGiven { printService.printed }.onWrite(arrayOf(android.print.PageRange.ALL_PAGES), android.os.ParcelFileDescriptor(it.fd),
                android.os.CancellationSignal(), object : android.print.PrintDocumentAdapter.WriteResultCallback() {})
        }
        assertTrue(printed.readText().startsWith("%PDF") && printed.readText().contains("(Marrows at noon)"))
    }

    @Test
    fun newDocumentKeepsItsDirectMarkAndTheAppListsIt() {
        EditorAPIImpl().createNewDocument(dashboard, null, null, EditorCallbacksImplNew())
        val activity = started()
        // the app lists the new document among its own
        val id = activity.mEditorViewModel.coreData.docInfo.resourceId
        val repository = com.zoho.writer.app.AppController.instance.documentsRepository
        idleUntil { repository.getDetails(id) != null }
        assertEquals("Untitled", repository.getDetails(id)!!.fileName)
        // its first words name it once the user leaves writing, and it keeps its mark
        idleUntil { activity.mEditorViewModel.coreData.isInEditMode() }
        activity.bottomPanelManager.renderingFragment!!.editorView.inputConnection.commitText("Oven timer", 1)
        idleUntil { content(activity) == "Oven timer" }
        activity.onBackPressed()
        idleUntil { activity.mEditorViewModel.coreData.docInfo.docName == "Oven timer" }
        assertDirectMarkShown(activity)
    }

    @Test
    fun connectionLostWhileADocumentIsOpenIsToldOnceAndCommentsWaitUntilItIsBack() {
        val activity = open("d34", listOf("Night walk"), edit = false, select = false)
        val manager = activity.getSystemService(android.net.ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        val network = manager.activeNetworkInfo
        val toasts = org.robolectric.shadows.ShadowToast.shownToastCount()
        // the connection lost, then Android's broadcast, twice while it stays lost
        connectivity.setActiveNetworkInfo(null)
        repeat(2) {
            activity.sendBroadcast(Intent(WriterBaseActivity.CONNECTIVITY_CHANGE))
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(activity.getString(R.string.toast_no_internet_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(toasts + 1, org.robolectric.shadows.ShadowToast.shownToastCount())
        assertTrue(!activity.mEditorViewModel.commentsAPI.canProcessComments())
        // back
        connectivity.setActiveNetworkInfo(network)
        activity.sendBroadcast(Intent(WriterBaseActivity.CONNECTIVITY_CHANGE))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.mEditorViewModel.commentsAPI.canProcessComments())
    }
}
