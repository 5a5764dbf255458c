package com.zoho.writer.zeditor.fragment

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.api.EditorAPIImpl
import com.zoho.writer.zeditor.api.EditorCallbacksAPI
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.common.EditorCommonsImpl
import com.zoho.writer.zeditor.handlers.DownloadProgress
import com.zoho.writer.zeditor.handlers.WorkerListener
import com.zoho.writer.zeditor.view.WriterEditText
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.TokenResult
import com.zoho.writer.zutils.model.DocumentInfo
import com.zoho.writer.zeditor.model.People
import com.zoho.writer.server.WriterServer
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.wms.common.pex.credentials.OauthToken
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.widget.GridView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorScreensTest {

    /** The host app's side of the editor: a local user, no server. */
    class LocalEditorCallbacks : EditorCallbacksAPI() {
        override fun onNewDocument(context: Context, docInfo: DocInfo) {}
        override fun isDocumentFound(docInfo: DocInfo) = false
        override fun addPeople(activity: Activity, docInfo: DocInfo) = false
        override fun generateThumbnail(docInfo: DocInfo) {}
        override fun onRenamed(context: Context, resID: String, documentName: String) {}
        override fun updateMetaData(context: Context, docInfo: DocInfo) {}
        override fun onDocumentModified(context: Context, resID: String, modifiedTime: Long) {}
        override fun onReopen(context: Context, resID: String) {}
        override fun onDocumentClosed(context: Context, docInfo: DocInfo, containsChanges: Boolean) {}
        override fun onDocumentRemoveShared(context: Context, resID: String) {}
        override fun onDocumentDeleted(context: Context, resID: String) {}
        override fun onDocumentPushed(context: Context, oldResID: String, docInfo: DocInfo) {}
        override fun onPermissionChanged(context: Context, resID: String, permission: Int) {}
        override fun onEditingInOnline(context: Context, docInfo: DocInfo) {}
        override fun onEditingInOffline(context: Context, docInfo: DocInfo) {}
        /** The local user: "1" for every text asked of it (zuid, name, mail); signed in once signedIn is set. */
        var signedIn = false
        /** Once set, the user the sign-in SDK (its stand-in) signed in, with its token. */
        var account: IAMOAuth2SDK? = null
        override val authenticatorAPI: AuthenticatorAPI = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthenticatorAPI::class.java)) { _, m, _ ->
            val user = account?.currentUser
            when {
                m.name == "getToken" -> TokenResult.Success(OauthToken(account!!.tokenForWMS.token, 3600))
                m.returnType == java.lang.Boolean.TYPE -> m.name == "isUserSignedIn" && (signedIn || user != null)
                m.name == "getZuid" && user != null -> user.zuid
                m.returnType == String::class.java -> "1"
                else -> null
            }
        } as AuthenticatorAPI
        override fun canSupportBackgroundDownload() = false
        override fun downloadInBackground(activity: Activity, docInfo: DocInfo, format: String?, password: String?, listener: WorkerListener<DownloadProgress>) {}
        override fun getAvailableOfflineStatus(docInfo: DocInfo): LiveData<Boolean> = MutableLiveData(true)
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    private val callbacks = LocalEditorCallbacks()

    /** The app makes the editor's components at start-up (DaggerInitializer); each test has a new app. */
    @Before
    fun startApp() = EditorCommonsImpl.init(RuntimeEnvironment.getApplication(), callbacks.authenticatorAPI)

    private var server: WriterServer? = null

    @After
    fun stopServer() {
        server?.stop()
        System.clearProperty(WriterServer.URL_PROPERTY)
    }

    /**
     * A document on the Writer server (its stand-in), shared with a colleague, opened as the app opens one it
     * keeps no copy of, by the user the sign-in SDK signs in.
     */
    private fun openOnlineDocument(): EditorActivity {
        val app = RuntimeEnvironment.getApplication()
        val server = WriterServer.start().also { server = it }
        server.documents["d1"] = WriterServer.Document("d1", "Notes", "root", 1, 1, JSONObject().put("paragraphs", JSONArray(listOf("Hello"))))
        server.documents["d1"]!!.shares["friend@localhost"] = "readwrite"
        callbacks.account = IAMOAuth2SDK.getInstance(app).apply {
            presentAccountChooser(null, object : IAMTokenCallback() {
                override fun onTokenFetchComplete(iamToken: IAMToken) {}
                override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {}
            }, null)
        }
        EditorAPIImpl().openDocument(app, DocumentInfo("d1", "Notes", "root", 1, 1, "collab-d1", "OWNED", false, 0, false, null), null, callbacks)
        return loaded(Robolectric.buildActivity(EditorActivity::class.java, shadowOf(app).getNextStartedActivity()).setup().get())
    }

    /** The home panel's share sheet, with the grid item of the given text (or app) tapped. */
    private fun shareSheetItem(activity: EditorActivity, grid: Int, pick: (Any) -> Boolean) {
        activity.findViewById<View>(R.id.home_share_bottom_sheet).performClick()
        idle()
        val view = (fragment(activity, ShareBottomSheet::class.java) as ShareBottomSheet).mInflatedView.findViewById<GridView>(grid)
        val position = (0 until view.adapter.count).first { pick(view.adapter.getItem(it)) }
        view.performItemClick(view.adapter.getView(position, null, view), position, 0)
        idle()
    }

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

    /** Waits (at most 10 s) for what the server's answer brings. */
    private fun until(done: () -> Boolean) {
        for (i in 0 until 200) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }

    /** A new document, opened the way the app's EditorAPIImpl starts the editor. */
    private fun openNewDocument(): EditorActivity {
        val app = RuntimeEnvironment.getApplication()
        EditorAPIImpl().createNewDocument(app, null, null, callbacks)
        return loaded(Robolectric.buildActivity(EditorActivity::class.java, shadowOf(app).getNextStartedActivity()).setup().get())
    }

    /** A document with the given content and styles, opened the way the app opens one it has on disk. */
    private fun openDocument(content: String, styles: String): EditorActivity {
        val app = RuntimeEnvironment.getApplication()
        val fileContent = "{'content':'" + content + "','rev':0,'ver':1,'sections':[{'si':'1','sid':1,'st':1,'hftype':1},{'si':'3','sid':3,'st':3,'hftype':3}],'defaults':{},'styles':[" + styles + "]}"
        EditorAPIImpl().openDocument(app, EditorAPIImpl.getDefaultDocInfo(app, null, null, true), fileContent, callbacks)
        return loaded(Robolectric.buildActivity(EditorActivity::class.java, shadowOf(app).getNextStartedActivity()).setup().get())
    }

    /** Waits (at most 10 s) until the document is read and shown. */
    private fun loaded(activity: EditorActivity): EditorActivity {
        var waited = 0
        while (viewModel(activity).editorStreams.editorStateStream.value!!.documentStatus != 1 && waited < 200) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); waited++
        }
        idle()
        return activity
    }

    private fun viewModel(activity: EditorActivity) =
        ViewModelProviders.of(activity, EditorActivity.getViewModelFactory(activity)).get(EditorViewModel::class.java)

    private fun editText(activity: EditorActivity): WriterEditText =
        (activity.findViewById<ViewGroup>(R.id.body_layout)).let { body -> (0 until body.childCount).map { body.getChildAt(it) }.first { it is WriterEditText } as WriterEditText }

    private fun content(activity: EditorActivity) = viewModel(activity).documentViewModel.documentData.doc.contentString.toString()

    /** Types text at the start of the first paragraph, as the keyboard would. */
    private fun type(activity: EditorActivity, text: String): WriterEditText {
        val editText = editText(activity)
        editText.requestFocus()
        editText.setSelection(0)
        editText.text!!.insert(0, text)
        idle()
        return editText
    }

    private fun fragment(activity: EditorActivity, type: Class<*>) = activity.supportFragmentManager.fragments.firstOrNull { type.isInstance(it) }

    @Test
    fun editingPanelBoldsTheSelection() {
        val activity = openNewDocument()
        val editText = type(activity, "Hello")
        editText.setSelection(0, 5)
        idle()
        activity.findViewById<View>(R.id.bold).performClick()
        idle()
        val doc = viewModel(activity).documentViewModel.documentData.doc
        assertEquals("\u0003Hello\n", content(activity).substring(0, 7))
        assertEquals("bold", doc.getFormatAt(1).optString("fw"))
    }

    @Test
    fun leavingEditingShowsTheHomePanel() {
        val activity = openNewDocument()
        assertTrue(fragment(activity, EditingBottomPanel::class.java) != null)
        activity.findViewById<View>(R.id.actionbar_back).performClick()
        idle()
        val home = fragment(activity, HomeBottomPanel::class.java)
        assertTrue(activity.supportFragmentManager.fragments.toString(), home != null && home.isVisible)
        activity.findViewById<View>(R.id.home_properties).performClick() // the panel's actions work
        idle()
        assertTrue((fragment(activity, PropertiesFragment::class.java) as PropertiesFragment).dialog!!.isShowing)
    }

    @Test
    fun replacePanelReplacesEveryMatch() {
        val activity = openNewDocument()
        type(activity, "cat and cat")
        activity.findViewById<View>(R.id.actionbar_search).performClick()
        idle()
        activity.findViewById<android.widget.EditText>(R.id.findEdittext).setText("cat")
        idle()
        activity.findViewById<View>(R.id.findReplace).performClick()
        idle()
        activity.findViewById<android.widget.EditText>(R.id.word_box).setText("dog")
        activity.findViewById<View>(R.id.replaceAll).performClick()
        idle()
        assertTrue(content(activity), content(activity).startsWith("\u0003dog and dog\n"))
    }

    @Test
    fun insertLinkDialogLinksTheSelection() {
        val activity = openNewDocument()
        val editText = type(activity, "site")
        editText.setSelection(0, 4)
        idle()
        activity.findViewById<View>(R.id.insLink).performClick()
        idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("INSERT_LINK") as InsertLinkFragment).dialog!!
        dialog.findViewById<android.widget.EditText>(R.id.link_edittext).setText("example.com")
        dialog.findViewById<View>(R.id.link_insert).performClick()
        idle()
        val doc = viewModel(activity).documentViewModel.documentData.doc
        assertEquals("site", content(activity).substring(2, 6))
        assertEquals("http://example.com", doc.getFormatAt(2).optString("url"))
    }

    @Test
    fun trackChangesPanelListsTheDocumentsChanges() {
        val activity = openDocument("\\u0003Hello new\\n\\u0003\\n\\u0003\\n",
            "{type:'section',sid:'main'},{type:'text'},null,null,null,null," +
            "{type:'text',tc:[{action:'ins',zuid:'2',time:'1'}]},null,null,null,{type:'paragraph'}," +
            "{type:'section',sid:1,st:1,hftype:1},{type:'paragraph'},{type:'section',sid:3,st:3,hftype:3},{type:'paragraph'}")
        activity.findViewById<View>(R.id.home_trackchanges).performClick()
        idle()
        val panel = fragment(activity, com.zoho.writer.zeditor.fragment.TCBottomPanel::class.java) as TCBottomPanel
        assertTrue(panel.isVisible)
        assertEquals(1, panel.mListRecyclerView.adapter!!.itemCount)
    }

    /** Comments "Nice" on the first word, "Hello", through the editing panel's comment button. */
    private fun addComment(activity: EditorActivity) {
        val editText = type(activity, "Hello")
        editText.setSelection(0, 5)
        idle()
        callbacks.signedIn = true
        activity.findViewById<View>(R.id.insComment).performClick()
        idle()
        activity.findViewById<android.widget.EditText>(R.id.comment_add_edittext).setText("Nice")
        activity.findViewById<View>(R.id.comment_add_save_text).performClick()
        idle()
    }

    @Test
    fun commentPanelAddsACommentToTheSelection() {
        val activity = openNewDocument()
        addComment(activity)
        val vm = viewModel(activity)
        assertEquals(listOf("Nice"), vm.contextualCommentAPI.getAllComments().map { it.text })
        assertEquals("comment", vm.documentViewModel.documentData.doc.getFormatAt(1).optString("type"))
        assertTrue(fragment(activity, CommentsBottomPanel::class.java)!!.isVisible)
    }

    @Test
    fun commentPagerRepliesToTheComment() {
        val activity = openNewDocument()
        addComment(activity)
        activity.findViewById<View>(R.id.comment_pager_reply_layout).performClick()
        idle()
        activity.findViewById<android.widget.EditText>(R.id.comment_reply_edittext).setText("Thanks")
        activity.findViewById<View>(R.id.comment_reply_button).performClick()
        idle()
        val comment = viewModel(activity).contextualCommentAPI.getAllComments().single()
        assertEquals(listOf("Thanks"), comment.replies.filter { it.type == CommentModel.TYPE_REPLY_COMMENT }.map { it.text })
    }

    @Test
    fun commentOptionsDeleteTheComment() {
        val activity = openNewDocument()
        addComment(activity)
        activity.findViewById<View>(R.id.comment_pager_parent_options).performClick()
        idle()
        activity.findViewById<View>(R.id.comment_delete).performClick()
        idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog
        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick()
        idle()
        val vm = viewModel(activity)
        assertEquals(emptyList<String>(), vm.contextualCommentAPI.getAllComments().map { it.text })
        assertEquals("\u0003Hello\n", content(activity).substring(0, 7))
    }

    @Test
    fun commentOptionsEditTheComment() {
        val activity = openNewDocument()
        addComment(activity)
        activity.findViewById<View>(R.id.comment_pager_parent_options).performClick()
        idle()
        activity.findViewById<View>(R.id.comment_edit).performClick()
        idle()
        activity.findViewById<android.widget.EditText>(R.id.comment_add_edittext).setText("Nicer")
        activity.findViewById<View>(R.id.comment_add_save_text).performClick()
        idle()
        assertEquals(listOf("Nicer"), viewModel(activity).contextualCommentAPI.getAllComments().map { it.text })
    }

    @Test
    fun editingPanelInsertsAPickedImage() {
        val activity = openNewDocument()
        type(activity, "ab").setSelection(1)
        idle()
        val picture = java.io.File(activity.cacheDir, "picture.png")
        picture.outputStream().use { android.graphics.Bitmap.createBitmap(20, 10, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.insImage).performClick()
        idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog
        val list = dialog.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
        list.getChildAt(0).performClick() // from the device's pictures
        idle()
        val chooser = shadowOf(activity).getNextStartedActivityForResult()
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(picture)))
        idle()
        val doc = viewModel(activity).documentViewModel.documentData.doc
        assertEquals("\u0003a\u0013b\n", content(activity).substring(0, 5)) // the image sits at the caret
        assertEquals("image", doc.getFormatAt(2).optString("type"))
    }

    /** The row of a filter list that shows the text, clicked. */
    private fun clickFilterRow(list: androidx.recyclerview.widget.RecyclerView, text: String) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val row = rows.firstOrNull { it.findViewById<android.widget.TextView>(R.id.comments_list_filter_text).text.toString().contains(text) }
            ?: error("no row " + text + " in " + rows.map { it.findViewById<android.widget.TextView>(R.id.comments_list_filter_text).text } + " items=" + list.adapter?.itemCount)
        row.findViewById<View>(R.id.filterParentLayout).performClick()
        idle()
    }

    @Test
    fun commentsListFiltersByAuthor() {
        val activity = openNewDocument()
        addComment(activity)
        activity.findViewById<View>(R.id.comment_pager_backarrow).performClick()
        idle()
        activity.findViewById<View>(R.id.comments_list_panel1_filter).performClick()
        idle()
        val panel = fragment(activity, CommentsBottomPanel::class.java) as CommentsBottomPanel
        clickFilterRow(panel.mAllFiltersRecyclerView, activity.getString(R.string.ui_filter_by_author))
        clickFilterRow(panel.mAuthorFiltersRecyclerView, "(1)") // the local user, with one comment
        val filter = viewModel(activity).contextualCommentAPI.currentFilter()
        assertEquals(5, filter.filterType)
        assertEquals("1", filter.authorZUID)
        assertEquals(1, panel.mListRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun propertiesScreenShowsTheDocumentsCounts() {
        val activity = openDocument("\\u0003two words\\n\\u0003\\n\\u0003\\n",
            "{type:'section',sid:'main'},{type:'text'},null,null,null,null,null,null,null,null,{type:'paragraph'}," +
            "{type:'section',sid:1,st:1,hftype:1},{type:'paragraph'},{type:'section',sid:3,st:3,hftype:3},{type:'paragraph'}")
        activity.findViewById<View>(R.id.home_properties).performClick()
        idle()
        val view = (fragment(activity, PropertiesFragment::class.java) as PropertiesFragment).dialog!!.window!!.decorView
        assertEquals("Untitled", view.findViewById<android.widget.TextView>(R.id.docInfo_name).text.toString())
        // characters with spaces & words
        assertEquals("9 & 2", view.findViewById<android.widget.TextView>(R.id.docInfo_characterCount).text.toString())
    }

    @Test
    fun sharedUsersScreenListsThePeopleOfAnOnlineDocument() {
        val activity = openOnlineDocument()
        activity.findViewById<View>(R.id.home_properties).performClick()
        idle()
        (fragment(activity, PropertiesFragment::class.java) as PropertiesFragment).dialog!!.findViewById<View>(R.id.people_edit).performClick()
        idle()
        val list = (fragment(activity, SharedUsersFragment::class.java) as SharedUsersFragment).mListView
        until { list.adapter != null }
        val people = (0 until list.adapter.count).map { list.adapter.getItem(it) as People }
        assertEquals(listOf("owner", "readwrite"), people.map { it.permission })
        assertEquals("friend@localhost", people[1].emailId)
    }

    @Test
    @Config(shadows = [PrintService::class])
    fun printHandsTheDocumentAsPdfToThePrintService() {
        val activity = openOnlineDocument()
        shareSheetItem(activity, R.id.share_bottom_sheet_share) { (it as com.zoho.writer.zeditor.model.ShareComponent).text == activity.getString(R.string.popup_print) }
        until { PrintService.printed != null }
        val printed = java.io.File(activity.cacheDir, "printed.pdf")
        java.io.FileOutputStream(printed).use {
            PrintService.printed!!.onWrite(arrayOf(PageRange.ALL_PAGES), ParcelFileDescriptor(it.fd), CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {})
        }
        assertTrue(printed.readText().startsWith("%PDF"))
        assertTrue(printed.readText().contains("(Hello)"))
    }

    @Test
    fun shareSendsTheDocumentToTheChosenApp() {
        val activity = openOnlineDocument()
        val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
        shadowOf(activity.packageManager).addActivityIfNotPresent(mail)
        shadowOf(activity.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND).apply { addDataType("application/*") })
        shareSheetItem(activity, R.id.share_bottom_sheet_send) { (it as com.zoho.writer.zeditor.model.SendComponent).resolveInfo.activityInfo.name == mail.className }
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog).customView!!.findViewById<View>(R.id.export_rtf).performClick()
        until { shadowOf(activity).peekNextStartedActivity() != null }
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(mail, sent.component)
        val stream = sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(activity.contentResolver.openInputStream(stream)!!.reader().readText().contains("Hello"))
    }

    @Test
    fun getLinkCopiesTheDocumentsLink() {
        val activity = openOnlineDocument()
        shareSheetItem(activity, R.id.share_bottom_sheet_share) { (it as com.zoho.writer.zeditor.model.ShareComponent).text == activity.getString(R.string.ui_getlink) }
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        until { clipboard.hasPrimaryClip() }
        val clip = clipboard.primaryClip!!
        assertEquals(server!!.url + "/writer/open/d1", clip.getItemAt(0).text.toString())
    }
}
