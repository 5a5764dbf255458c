package com.zoho.writer.zeditor.fragment

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.writer.server.WriterServer
import com.zoho.writer.activity.DashboardHost
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.EditorActivityTest
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.api.CommentOptions
import com.zoho.writer.DocumentOpener
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.model.People
import com.zoho.writer.zeditor.model.SendComponent
import com.zoho.writer.zeditor.model.ShareComponent
import com.zoho.writer.zeditor.view.WriterEditText
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** The new editor's screens, in the app as it starts on the device (AppHostRunner). */
@RunWith(AppHostRunner::class)
class EditorScreensTest {

    /** The device's print service: it takes the document of each print job. */
    @Implements(PrintManager::class)
    class PrintService {
        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            printed = adapter
            return null
        }
        companion object { var printed: PrintDocumentAdapter? = null }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: WriterServer
    private lateinit var activity: EditorActivity

    /** Every service the app calls is this machine's Writer server (its stand-in); the user starts signed out. */
    @Before
    fun startServer() {
        server = WriterServer.start()
        IAMOAuth2SDK.getInstance(app).logoutAndRemoveCurrentUser(null)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(WriterServer.URL_PROPERTY)
        IAMOAuth2SDK.getInstance(app).logoutAndRemoveCurrentUser(null)
    }

    /** Signs the user in with the sign-in SDK (its stand-in), whose token the app's authenticator hands out. */
    private fun signIn() = IAMOAuth2SDK.getInstance(app).presentAccountChooser(null, object : IAMTokenCallback() {
        override fun onTokenFetchComplete(iamToken: IAMToken) {}
        override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {}
    }, null)

    /**
     * Opens the editor as the app does, through its DocumentOpener: on a new document, on one the device keeps
     * (content and styles given), or (online) on one on the Writer server, shared with a colleague, for the
     * signed-in user. Then types text at the start of the first paragraph, as the keyboard would, and selects
     * from..to. With a comment's id, opened as the comment notification opens it, on that comment.
     */
    private fun open(text: String? = null, from: Int = 0, to: Int = from, content: String? = null, styles: String = "", online: Boolean = false, comments: String = "{}", comment: String? = null) {
        val document = ZohoFile("d1", "folder", "Notes", "1", "1", "-1", "collab-d1", "FILE", WriterServer.USER_ZUID, "OWNED",
            if (online) 0 else 1, 1, ZohoFile.ACTIVE, 0, "d1", ZohoFile.DEFAULT_TEAM_ID)
        val stored = content?.let { "{'content':'" + it + "','rev':0,'ver':1,'comments':" + comments + "," +
            "'sections':[{'si':'1','sid':1,'st':1,'hftype':1},{'si':'3','sid':3,'st':3,'hftype':3}],'defaults':{},'styles':[" + styles + "]}" }
        if (online) {
            server.documents["d1"] = WriterServer.Document("d1", "Notes", "folder", 1, 1, stored?.let { JSONObject(it) } ?: JSONObject().put("paragraphs", JSONArray(listOf("Hello"))))
            server.documents["d1"]!!.shares["friend@localhost"] = "readwrite"
            signIn()
        } else if (stored != null) {
            File(document.getLocalPath(app)).apply { parentFile!!.mkdirs() }.writeText(stored)
        }
        if (online || stored != null) DocumentOpener(app).proceedOpeningDocument(document, comment?.let { CommentOptions(CommentOptions.OPEN_COMMENT, it) })
        else DocumentOpener(app).createNewDocument(null)
        until { shadowOf(app).peekNextStartedActivity() != null }
        activity = Robolectric.buildActivity(EditorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // loaded, and the server's session load (which shows its progress over the editor) ended too
        until { viewModel().editorStreams.editorStateStream.value!!.let { it.documentStatus == 1 && !it.isDocumentLoading } }
        idle()
        if (text != null) {
            val body = activity.findViewById<ViewGroup>(R.id.body_layout)
            val editText = (0 until body.childCount).map { body.getChildAt(it) }.first { it is WriterEditText } as WriterEditText
            editText.requestFocus()
            editText.setSelection(0)
            editText.text!!.insert(0, text)
            idle()
            editText.setSelection(from, to)
            idle()
        }
    }

    /** Waits (at most 10 s) for what loading or the server's answer brings. */
    private fun until(done: () -> Boolean) {
        for (i in 0 until 200) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    /** The alert on screen: waited for, as the editor's own progress dialog may open after it. */
    private fun dialog() = DashboardHost.shownDialog<MaterialDialog>()

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }

    /** A user's tap on the view of the window [root] is in: by touch ([tap]). */
    private fun click(id: Int, root: View = activity.window.decorView) = tap(id, root)

    private fun tap(id: Int, root: View = activity.window.decorView) = tap(root.findViewById<View>(id))

    /** Taps the view through touch at its place on screen in its window, the one on top (a disabled one takes no tap), scrolled to first as a user would. */
    private fun tap(view: View) {
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        idle()
        // the window on top takes the touch (a modal one takes it wherever it falls): the view's own must be it
        val top = android.view.WindowManagerGlobal.getInstance().windowViews.last { it.isShown && (it.layoutParams as android.view.WindowManager.LayoutParams).flags and android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL == 0 }
        assertTrue("the view is under another window:\n" + AppHost.tree(top), top === view.rootView)
        AppHost.tap(view)
        idle()
    }

    /** The page view's intro, which the editor shows once when editing ends: closed by its Proceed, the only way it closes. */
    private fun proceedPastPageViewIntro() {
        until { fragment<PageViewIntro>()?.dialog?.isShowing == true }
        tap(R.id.proceed, fragment<PageViewIntro>()!!.dialog!!.window!!.decorView)
    }

    private fun enter(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun viewModel() = ViewModelProviders.of(activity, EditorActivity.getViewModelFactory(activity)).get(EditorViewModel::class.java)

    private fun doc() = viewModel().documentViewModel.documentData.doc

    private fun content() = doc().contentString.toString()

    private inline fun <reified T> fragment() = activity.supportFragmentManager.fragments.firstOrNull { it is T } as T?

    /** An app on the device that takes what is sent to it (ACTION_SEND) of the type. */
    private fun install(name: String, type: String) = ComponentName(name.substringBeforeLast('.'), name).also {
        shadowOf(activity.packageManager).addActivityIfNotPresent(it)
        shadowOf(activity.packageManager).addIntentFilterForActivity(it, IntentFilter(Intent.ACTION_SEND).apply { addDataType(type) })
    }

    /** The home panel's share sheet, with the first item of the grid that pick takes tapped. */
    private fun shareSheetItem(grid: Int, pick: (Any) -> Boolean) {
        click(R.id.home_share_bottom_sheet)
        val view = fragment<ShareBottomSheet>()!!.mInflatedView.findViewById<GridView>(grid)
        val position = (0 until view.adapter.count).first { pick(view.adapter.getItem(it)) }
        tap(view.getChildAt(position - view.firstVisiblePosition))
    }

    @Test
    fun editingPanelBoldsTheSelection() {
        open("Hello", 0, 5)
        click(R.id.bold)
        assertEquals("\u0003Hello\n", content().substring(0, 7))
        assertEquals("bold", doc().getFormatAt(1).optString("fw"))
    }

    @Test
    fun undoAndRedoTakeBackAndRedoAnEdit() {
        open("Hello", 0, 5)
        click(R.id.bold)
        tap(R.id.actionbar_undo)
        assertEquals("", doc().getFormatAt(1).optString("fw"))
        tap(R.id.actionbar_redo)
        assertEquals("bold", doc().getFormatAt(1).optString("fw"))
    }

    @Test
    fun editingPanelInsertsATable() {
        open(online = true) // with the server's document defaults
        click(R.id.edit_fab)
        tap(R.id.insTable)
        tap(dialog().getActionButton(DialogAction.POSITIVE))
        assertTrue(content(), content().contains("\u0010\u0012\u001c\n"))
        val body = AppHost.tree(activity.findViewById(R.id.body_layout)) // and the mobile view shows it
        assertTrue(body, body.contains("TableScrollView"))
    }

    @Test
    fun aTableGoesInAtTheEndOfTheDocument() {
        activity = EditorActivityTest.openFromDashboard(server)
        until { !viewModel().editorStreams.editorStateStream.value!!.isDocumentLoading }
        click(R.id.edit_fab)
        editText().setSelection(5) // after "Hello", the end of the document's text
        idle()
        tap(R.id.insTable)
        tap(dialog().getActionButton(DialogAction.POSITIVE))
        assertTrue(content(), content().startsWith("\u0003Hello\n\u0010"))
        until { server.documents["d1"]!!.content.optString("content") == content() } // the server's document has it too
        assertEquals(content(), server.documents["d1"]!!.content.optString("content"))
    }

    @Test
    fun leavingEditingShowsTheHomePanel() {
        open()
        assertTrue(fragment<EditingBottomPanel>() != null)
        click(R.id.actionbar_back)
        proceedPastPageViewIntro()
        val home = fragment<HomeBottomPanel>()
        assertTrue(activity.supportFragmentManager.fragments.toString(), home != null && home.isVisible)
        click(R.id.home_properties) // the panel's actions work
        assertTrue(fragment<PropertiesFragment>()!!.dialog!!.isShowing)
    }

    @Test
    fun replacePanelReplacesEveryMatch() {
        open("cat and cat")
        click(R.id.actionbar_search)
        enter(R.id.findEdittext, "cat")
        idle()
        click(R.id.findReplace)
        enter(R.id.word_box, "dog")
        click(R.id.replaceAll)
        assertTrue(content(), content().startsWith("\u0003dog and dog\n"))
    }

    @Test
    fun insertLinkDialogLinksTheSelection() {
        open("site", 0, 4)
        click(R.id.insLink)
        val dialog = (activity.supportFragmentManager.findFragmentByTag("INSERT_LINK") as InsertLinkFragment).dialog!!
        dialog.findViewById<EditText>(R.id.link_edittext).setText("example.com")
        click(R.id.link_insert, dialog.window!!.decorView)
        assertEquals("site", content().substring(2, 6))
        assertEquals("http://example.com", doc().getFormatAt(2).optString("url"))
    }

    @Test
    fun trackChangesPanelRejectsTheDocumentsChange() {
        open(online = true, content = "\\u0003Hello new\\n\\u0003\\n\\u0003\\n", styles = "{type:'section',sid:'main'},{type:'text'},null,null,null,null," +
            "{type:'text',tc:[{action:'ins',zuid:'2',time:'1'}]},null,null,null,{type:'paragraph'}," +
            "{type:'section',sid:1,st:1,hftype:1},{type:'paragraph'},{type:'section',sid:3,st:3,hftype:3},{type:'paragraph'}")
        click(R.id.home_trackchanges)
        val panel = fragment<TCBottomPanel>()!!
        assertTrue(panel.isVisible)
        assertEquals(1, panel.mListRecyclerView.adapter!!.itemCount)
        tap(panel.mListRecyclerView.getChildAt(0)) // the change, in the pager
        assertTrue(activity.findViewById<View>(R.id.comment_pager_resolve_layout).isEnabled)
        click(R.id.comment_pager_resolve_layout) // reject
        assertEquals("\u0003Hello\n", content().substring(0, 7))
    }

    /** Comments "Nice" on the first word, "Hello" (of the server's document), through the editing panel's comment button. */
    private fun addComment(opening: () -> Unit = { open("", 0, 5, online = true); click(R.id.edit_fab) }) {
        opening()
        signIn()
        click(R.id.insComment)
        enter(R.id.comment_add_edittext, "Nice")
        click(R.id.comment_add_save_text)
    }

    /** Whether the Writer server comes to keep the document's comment (its only one) as [kept] says. */
    private fun serverKeeps(kept: (JSONObject) -> Boolean): Boolean {
        val comment = { server.documents.values.singleOrNull()?.content?.optJSONObject("comments")?.optJSONObject("comments")
            ?.let { c -> c.keys().asSequence().singleOrNull()?.let { c.getJSONObject(it) } } }
        until { comment()?.let(kept) == true }
        return comment()?.let(kept) == true
    }

    @Test
    fun commentPanelAddsACommentToTheSelection() {
        addComment()
        assertEquals(listOf("Nice"), viewModel().contextualCommentAPI.getAllComments().map { it.text })
        assertEquals("comment", doc().getFormatAt(1).optString("type"))
        assertTrue(fragment<CommentsBottomPanel>()!!.isVisible)
    }

    @Test
    fun commentPagerRepliesToTheComment() {
        addComment()
        click(R.id.comment_pager_reply_layout)
        enter(R.id.comment_reply_edittext, "Thanks")
        click(R.id.comment_reply_button)
        val comment = viewModel().contextualCommentAPI.getAllComments().single()
        assertEquals(listOf("Thanks"), comment.replies.filter { it.type == CommentModel.TYPE_REPLY_COMMENT }.map { it.text })
        assertTrue(serverKeeps { it.getJSONObject("children").toString().contains("\"text\":\"Thanks\"") })
    }

    @Test
    fun commentOptionsDeleteTheComment() {
        addComment()
        click(R.id.comment_pager_parent_options)
        click(R.id.comment_delete)
        tap(dialog().getActionButton(DialogAction.POSITIVE))
        assertEquals(emptyList<String>(), viewModel().contextualCommentAPI.getAllComments().map { it.text })
        assertEquals("\u0003Hello\n", content().substring(0, 7))
        assertTrue(serverKeeps { it.optBoolean("deleted") })
    }

    @Test
    fun commentsPanelOpensAgainAfterACommentsOptions() {
        addComment { open("Hello", 0, 5, online = true); click(R.id.edit_fab) } // the server gives the user's colour, which the list shows
        tap(R.id.comment_pager_parent_options)
        repeat(3) { activity.onBackPressed(); idle() } // the device's Back (the comments hide the toolbar): the options closed, out of the comment and of editing
        proceedPastPageViewIntro()
        tap(R.id.home_comments)
        assertTrue(fragment<CommentsBottomPanel>()!!.isVisible)
    }

    @Test
    fun resolvingACommentShowsWhoResolvedIt() {
        addComment()
        tap(R.id.comment_pager_resolve_layout)
        assertTrue(viewModel().contextualCommentAPI.getAllComments().single().isResolved)
        assertTrue(serverKeeps { it.optBoolean("isResolved") })
        val resolved = activity.findViewById<TextView>(R.id.comments_pager_resolved)
        assertTrue(resolved.text.toString(), resolved.text.contains(" resolved this "))
    }

    @Test
    fun commentNotificationOpensTheEditorOnTheComment() {
        open(content = "\\u0003\\u000eWorld\\u000f\\n\\u0003\\n\\u0003\\n", styles = "{type:'section',sid:'main'},{type:'comment',id:'c2'}," +
            "{type:'text'},null,null,null,null,{type:'comment',id:'c2'},{type:'paragraph'},{type:'section',sid:1,st:1,hftype:1},{type:'paragraph'}," +
            "{type:'section',sid:3,st:3,hftype:3},{type:'paragraph'}", comments = "{comments:{c2:{id:'c2',zuid:'2',text:'Other',activityLog:[],children:{},reads:[],likes:[],createdAt:1}}}",
            online = true, comment = "c2")
        assertTrue(fragment<CommentsBottomPanel>()!!.isVisible)
    }

    @Test
    fun commentOptionsEditTheComment() {
        addComment()
        click(R.id.comment_pager_parent_options)
        click(R.id.comment_edit)
        enter(R.id.comment_add_edittext, "Nicer")
        click(R.id.comment_add_save_text)
        assertEquals(listOf("Nicer"), viewModel().contextualCommentAPI.getAllComments().map { it.text })
        assertTrue(serverKeeps { it.optString("text") == "Nicer" })
    }

    @Test
    fun editingPanelInsertsAPickedImage() {
        open("ab", 1)
        val picture = File(activity.cacheDir, "picture.png")
        picture.outputStream().use { android.graphics.Bitmap.createBitmap(20, 10, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        click(R.id.insImage)
        val list = dialog().recyclerView
        tap(list.getChildAt(0)) // from the device's pictures
        val chooser = shadowOf(activity).getNextStartedActivityForResult()
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picture)))
        idle()
        assertEquals("\u0003a\u0013b\n", content().substring(0, 5)) // the image sits at the caret
        assertEquals("image", doc().getFormatAt(2).optString("type"))
    }

    /** The row of a filter list that shows the text, tapped once the list has slid in, scrolled to as a user would. */
    private fun clickFilterRow(list: RecyclerView, text: String) {
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
        val row = { rows().firstOrNull { it.findViewById<TextView>(R.id.comments_list_filter_text).text.toString().contains(text) } }
        until { list.isShown && list.translationX == 0f && list.childCount > 0 }
        for (position in 0 until list.adapter!!.itemCount) if (row() == null) { list.scrollToPosition(position); idle() }
        tap(R.id.filterParentLayout, row() ?: error("no row " + text + " in " + rows().map { it.findViewById<TextView>(R.id.comments_list_filter_text).text } + " items=" + list.adapter?.itemCount))
    }

    @Test
    fun commentsListFiltersByAuthor() {
        addComment { // on a document on the server that holds another user's comment, on "World"
            open("Hello", 0, 5, online = true, content = "\\u0003\\u000eWorld\\u000f\\n\\u0003\\n\\u0003\\n", styles = "{type:'section',sid:'main'},{type:'comment',id:'c2'}," +
                "{type:'text'},null,null,null,null,{type:'comment',id:'c2'},{type:'paragraph'},{type:'section',sid:1,st:1,hftype:1},{type:'paragraph'}," +
                "{type:'section',sid:3,st:3,hftype:3},{type:'paragraph'}", comments = "{comments:{c2:{id:'c2',zuid:'2',text:'Other',activityLog:[],children:{},reads:[],likes:[],createdAt:1}}}")
            click(R.id.edit_fab)
        }
        assertEquals(listOf("Nice", "Other"), viewModel().contextualCommentAPI.getAllComments().map { it.text })
        repeat(2) { activity.onBackPressed(); idle() } // out of the comment and of editing, to the home panel
        proceedPastPageViewIntro()
        tap(R.id.home_comments) // the comments list
        tap(R.id.comments_list_panel1_filter)
        val panel = fragment<CommentsBottomPanel>()!!
        clickFilterRow(panel.mAllFiltersRecyclerView, activity.getString(R.string.ui_filter_by_author))
        clickFilterRow(panel.mAuthorFiltersRecyclerView, "(1)") // the local user, with one comment
        val filter = viewModel().contextualCommentAPI.currentFilter()
        assertEquals(5, filter.filterType)
        assertEquals(viewModel().documentViewModel.documentData.docInfo.zuID, filter.authorZUID) // the document's user
        assertEquals(1, panel.mListRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun commentsListShowsTheCommentsOfTwoOtherPeople() {
        val comment = { id: String, zuid: String -> "$id:{id:'$id',zuid:'$zuid',text:'By $zuid',activityLog:[],children:{},reads:[],likes:[],createdAt:1}" }
        activity = EditorActivityTest.openFromDashboard(server, JSONObject("{content:'\\u0003\\u000eHello\\u000f \\u000eWorld\\u000f\\n\\u0003\\n\\u0003\\n'," +
            "styles:[{type:'section',sid:'main'},{type:'comment',id:'c2'},{type:'text'},null,null,null,null,{type:'comment',id:'c2'},{type:'text'}," +
            "{type:'comment',id:'c3'},{type:'text'},null,null,null,null,{type:'comment',id:'c3'},{type:'paragraph'},{type:'section',sid:1,st:1,hftype:1}," +
            "{type:'paragraph'},{type:'section',sid:3,st:3,hftype:3},{type:'paragraph'}],sections:[{si:'1',sid:1,st:1,hftype:1},{si:'3',sid:3,st:3,hftype:3}]," +
            "rev:0,ver:1,defaults:{},comments:{comments:{" + comment("c2", "2") + "," + comment("c3", "3") + "}}}"))
        until { !viewModel().editorStreams.editorStateStream.value!!.isDocumentLoading }
        tap(R.id.home_comments)
        val list = fragment<CommentsBottomPanel>()!!.mListRecyclerView
        until { list.childCount > 0 }
        // each row drawn, with its author's name, scrolled to as a user would
        val rows = (0 until list.adapter!!.itemCount).map { list.scrollToPosition(it); idle(); AppHost.tree(list) }
        assertEquals(2, rows.size)
        assertTrue(rows.toString(), rows[0].contains("\"2\"") && rows[0].contains("\"By 2\"") && rows[1].contains("\"3\"") && rows[1].contains("\"By 3\""))
    }

    // a document the device keeps, with another user's comment, opened with no one else in it
    private fun openWithAnotherUsersComment() = open(content = "\\u0003\\u000eWorld\\u000f\\n\\u0003\\n\\u0003\\n", styles = "{type:'section',sid:'main'},{type:'comment',id:'c2'}," +
            "{type:'text'},null,null,null,null,{type:'comment',id:'c2'},{type:'paragraph'},{type:'section',sid:1,st:1,hftype:1},{type:'paragraph'}," +
            "{type:'section',sid:3,st:3,hftype:3},{type:'paragraph'}", comments = "{comments:{c2:{id:'c2',zuid:'2',text:'Other',activityLog:[],children:{},reads:[],likes:[],createdAt:1}}}")

    @Test
    fun commentsListShowsTheCommentOfSomeoneWithNoCollaboratorEntry() {
        openWithAnotherUsersComment()
        tap(R.id.home_comments)
        val list = fragment<CommentsBottomPanel>()!!.mListRecyclerView
        until { list.childCount > 0 }
        assertTrue(AppHost.tree(list), AppHost.tree(list).contains("\"Other\""))
    }

    @Test
    fun backFromTheCommentPagerShowsTheCommentsListAgain() {
        openWithAnotherUsersComment()
        tap(R.id.home_comments)
        val list = fragment<CommentsBottomPanel>()!!.mListRecyclerView
        until { list.childCount > 0 }
        tap(list.getChildAt(0)) // the comment, in the pager
        tap(R.id.comment_pager_backarrow)
        assertTrue(AppHost.tree(activity.window.decorView), list.isShown && list.childCount == 1)
    }

    @Test
    fun propertiesScreenShowsTheDocumentsCounts() {
        open(content = "\\u0003two words\\n\\u0003\\n\\u0003\\n", styles = "{type:'section',sid:'main'},{type:'text'},null,null,null,null,null,null,null,null,{type:'paragraph'}," +
            "{type:'section',sid:1,st:1,hftype:1},{type:'paragraph'},{type:'section',sid:3,st:3,hftype:3},{type:'paragraph'}")
        click(R.id.home_properties)
        val view = fragment<PropertiesFragment>()!!.dialog!!.window!!.decorView
        assertEquals("Notes", view.findViewById<TextView>(R.id.docInfo_name).text.toString())
        // characters with spaces & words
        assertEquals("9 & 2", view.findViewById<TextView>(R.id.docInfo_characterCount).text.toString())
    }

    @Test
    fun sharedUsersScreenListsThePeopleOfAnOnlineDocument() {
        open(online = true)
        click(R.id.home_properties)
        until { fragment<PropertiesFragment>()?.dialog?.findViewById<RecyclerView>(R.id.docInfo_people)?.adapter?.itemCount == 2 } // the people shown
        click(R.id.people_edit, fragment<PropertiesFragment>()!!.dialog!!.window!!.decorView)
        val list = fragment<SharedUsersFragment>()!!.mListView
        until { list.adapter != null && list.adapter.count == 2 }
        val people = (0 until list.adapter.count).map { list.adapter.getItem(it) as People }
        assertEquals(listOf("owner", "readwrite"), people.map { it.permission })
        assertEquals("friend@localhost", people[1].emailId)
    }

    @Test
    @Config(shadows = [PrintService::class])
    fun printHandsTheDocumentAsPdfToThePrintService() {
        open(online = true)
        shareSheetItem(R.id.share_bottom_sheet_share) { (it as ShareComponent).text == activity.getString(R.string.popup_print) }
        until { PrintService.printed != null }
        val printed = File(activity.cacheDir, "printed.pdf")
        FileOutputStream(printed).use {
            PrintService.printed!!.onWrite(arrayOf(PageRange.ALL_PAGES), ParcelFileDescriptor(it.fd), CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {})
        }
        assertTrue(printed.readText().startsWith("%PDF"))
        assertTrue(printed.readText().contains("(Hello)"))
    }

    @Test
    fun overflowDuplicatesTheDocument() {
        open(online = true)
        tap(R.id.home_overflow)
        // the entry's word: the licence-expiry screen (the stand-in's account has no licence) comes over the editor once the
        // account is read, its Try now over the entry's middle
        tap(activity.findViewById<ViewGroup>(R.id.home_duplicate).getChildAt(0))
        tap(dialog().getActionButton(DialogAction.POSITIVE))
        // the editor tells of its success (not its error, whose Retry makes another copy)
        DashboardHost.shownDialog<MaterialDialog> { it.titleView.text.toString() == activity.getString(R.string.title_duplicate_success) }
        assertEquals(server.documents.values.map { it.name }.toString(), 1, server.documents.values.count { it.name == "Notes Copy" })
    }

    @Test
    fun shareSendsTheDocumentToTheChosenApp() {
        open(online = true)
        val mail = install("org.example.mail.Compose", "application/*")
        shareSheetItem(R.id.share_bottom_sheet_send) { (it as SendComponent).resolveInfo.activityInfo.name == mail.className }
        click(R.id.export_rtf, dialog().customView!!)
        until { shadowOf(activity).peekNextStartedActivity() != null }
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(mail, sent.component)
        val stream = sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(activity.contentResolver.openInputStream(stream)!!.reader().readText().contains("Hello"))
    }

    @Test
    fun getLinkCopiesTheDocumentsLink() {
        open(online = true)
        shareSheetItem(R.id.share_bottom_sheet_share) { (it as ShareComponent).text == activity.getString(R.string.ui_getlink) }
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        until { clipboard.hasPrimaryClip() }
        assertEquals(server.url + "/writer/open/d1", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun copyLinkSendsTheDocumentsLinkToTheChosenApp() {
        open(online = true)
        val notes = install("org.example.notes.Paste", "text/plain")
        click(R.id.home_properties)
        click(R.id.docInfo_link, fragment<PropertiesFragment>()!!.dialog!!.window!!.decorView)
        val grid = fragment<CopyLinkFragment>()!!.dialog!!.findViewById<GridView>(R.id.chooser_grid)
        tap(grid.getChildAt(0))
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(notes, sent.component)
        assertEquals(server.url + "/writer/open/d1", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The body's first paragraph, where the keyboard types. */
    private fun editText() = activity.findViewById<ViewGroup>(R.id.body_layout).getChildAt(0) as WriterEditText

    @Test
    fun editsKeptOfflineGoBeforeTheNextOnesWhenTheServerIsBack() {
        open("", online = true)
        val connectivity = activity.getSystemService(android.net.ConnectivityManager::class.java)
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null) // the server out of reach: the edit is kept
        server.stop()
        editText().text!!.insert(0, "Hi ")
        until { viewModel().editorStreams.editorStateStream.value!!.containOfflineChanges }
        server = WriterServer.start().also { back -> back.documents.putAll(server.documents) }
        shadowOf(connectivity).setActiveNetworkInfo(network)
        editText().text!!.insert(3, "there ") // made on the kept edit, which the server has not had yet
        idle()
        activity.finish()
        idle()
        com.zoho.writer.workmanager.DocumentSyncExecutor().syncAllDocuments(null)
        until { server.documents["d1"]!!.content.optString("content").contains("Hi") }
        assertEquals("Hi there Hello", server.documents["d1"]!!.content.getJSONArray("paragraphs").getString(0))
    }

    @Test
    fun aCommentAfterAnInsertedImageReachesTheServer() {
        open("", online = true)
        click(R.id.edit_fab)
        editText().setSelection(0)
        val picture = File(activity.cacheDir, "picture.png")
        picture.outputStream().use { android.graphics.Bitmap.createBitmap(20, 10, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        click(R.id.insImage)
        tap(dialog().recyclerView.getChildAt(0)) // from the device's pictures
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picture)))
        until { server.documents["d1"]!!.content.optString("content").contains("\u0013") }
        editText().setSelection(1, 6) // "Hello", after the image
        idle()
        tap(R.id.insComment)
        enter(R.id.comment_add_edittext, "Nice")
        click(R.id.comment_add_save_text)
        assertTrue(serverKeeps { it.optString("text") == "Nice" })
    }
}
