package com.zoho.writer.zeditor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.text.TextPaint
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.zoho.writer.zeditor.editormodel.ZWCanvas
import com.zoho.writer.zeditor.view.ZWZoomableEditor
import com.zoho.writer.DocumentOpener
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.activity.DashboardHost
import com.zoho.writer.host.AppHost
import com.zoho.writer.server.WriterServer
import kotlinx.coroutines.runBlocking
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.zeditor.view.WriterEditText
import com.zoho.writer.model.ZohoFile
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The editor as the app opens it: its DocumentOpener reads the document the device keeps and hands it, with
 * the app's EditorCallbacksImpl, to EditorAPIImpl, which writes it for the editor and starts EditorActivity.
 */
@RunWith(AppHostRunner::class)
class EditorActivityTest {
    @get:Rule val serverRule = AppHost.ServerRule()
    private val server get() = serverRule.server
    private val app get() = RuntimeEnvironment.getApplication()

    /** A packing list longer than a line of the page. */
    private val packing = "Pack the spare rope, two flasks of tea, the tide tables, a torch with fresh batteries, dry socks, the ferry tickets, sun cream, " +
        "a warm hat, the first aid box, some apricots, a printed forecast, maps of the headland path, a small stove and its gas, matches in a tin, " +
        "biscuits, a whistle, gloves and the keys for the crossing."

    /** A document of three paragraphs, in the format the editor keeps documents on disc. */
    private val fileContent = JSONObject().put("FILE_CONTENT", JSONObject()
        .put("content", "\u0003Hello editor\nan editor\n$packing\n")
        .put("styles", org.json.JSONArray("[{type:'section',sid:'main'},{type:'text'}" + ",{}".repeat(11) + ",{type:'paragraph'}" + ",{}".repeat(9) + ",{type:'paragraph'}" +
            ",{}".repeat(packing.length) + ",{type:'paragraph'}]"))
        .put("defaults", JSONObject()).put("rev", 0).put("ver", 1)).toString()

    private fun openDocument(offline: Boolean = true, stored: String = fileContent): EditorActivity {
        val context = RuntimeEnvironment.getApplication()
        val document = ZohoFile("100", "folder", "Notes", "0", "0", "-1", "c-100", "FILE", "1", "OWNED",
            if (offline) 1 else 0, 1, ZohoFile.ACTIVE, 0, "100", ZohoFile.DEFAULT_TEAM_ID)
        // Page view opens online documents only: one as the server hands it (docInfo, EDITOR_INFO), read
        // here from its local copy since the device has no network.
        val content = if (offline) stored else JSONObject(stored).put("docInfo", JSONObject()
            .put("RID", "100").put("DOCUMENT_NAME", "Notes")).put("EDITOR_INFO", JSONObject()
            .put("userInfo", JSONObject().put("role", "OWNER"))
            .put("permissionsInfo", JSONObject().put("appInfo", JSONObject().put("NAME", "WRITER")))).toString()
        if (!offline) shadowOf(context.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        File(document.getLocalPath(context)).apply { parentFile!!.mkdirs() }.writeText(content)
        DocumentOpener(context).proceedOpeningDocument(document, null)
        val intent = shadowOf(context).nextStartedActivity
        val activity = Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aDocumentOpensInMobileViewAndShowsItsText() {
        val activity = openDocument()
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).any { it.contains("Hello editor") })
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun anUnreadableEmbeddedPictureKeepsItsPlaceInTheText() {
        val activity = openDocument(stored = JSONObject().put("FILE_CONTENT", JSONObject().put("content", "\u0003Hi\u0013 there\n")
            .put("styles", org.json.JSONArray("[{type:'section',sid:'main'},{type:'text'},{},{type:'image',src:'data:image/png;base64,AAAA'},{type:'text'}" + ",{}".repeat(5) + ",{type:'paragraph'}]")).put("defaults", JSONObject()).put("rev", 0).put("ver", 1)
            .put("defaults", JSONObject()).put("rev", 0).put("ver", 1)).toString())
        val text = (activity.findViewById<ViewGroup>(R.id.body_layout).getChildAt(0) as WriterEditText).text!!
        assertEquals(text.toString(), 1, text.getSpans(0, text.length, com.zoho.writer.zeditor.span.ImgSpan::class.java).size)
    }

    @Test
    fun aDocumentOpensInPageViewAndShowsItsText() {
        assumeFalse("J2V8 4.8.0 (com.eclipsesource.j2v8:j2v8_linux_x86_64), the page view's script engine, is served for x86 Linux only; it does not load on Arm (aarch64)",
            System.getProperty("os.arch") == "aarch64")
        val activity = openDocument(offline = false)
        tap(activity, R.id.actionbar_switch_layout)
        var drawn = ""
        // The page's laid-out text arrives from the engine's thread once the page is on screen: drawn
        // again until it shows (the deadline only ends a run where it never comes).
        val deadline = System.currentTimeMillis() + 120_000
        while (!drawn.contains("Hello editor") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            drawn = drawnOn(activity).joinToString("") { it.first }
        }
        assertTrue(drawn, drawn.contains("Hello editor"))
        // the packing list wraps: each of its lines but the last ends after a word's space, and none starts with a space
        val lines = drawnOn(activity).map { it.first }.filter { it.isNotBlank() && it in packing }.distinct()
        assertTrue(lines.toString(), lines.size > 1 && lines.joinToString("") == packing && lines.dropLast(1).all { it.endsWith(" ") } && lines.none { it.startsWith(" ") })
    }

    companion object {
        /** The server's document d1, "Notes" (text "Hello", or the [content] given), opened from the dashboard's list as the user taps it. */
        fun openFromDashboard(server: WriterServer, content: JSONObject? = null): EditorActivity {
            DashboardHost.addDocument(server, "d1", "Notes", "Hello")
            content?.let { server.documents["d1"]!!.content = it }
            return openFromDashboard(DashboardHost.launchedSignedIn())
        }

        /** The document "Notes" opened again from the [dashboard]'s list. */
        fun openFromDashboard(dashboard: com.zoho.writer.activity.DashboardActivity): EditorActivity {
            DashboardHost.tapDocument(dashboard, "Notes")
            return loaded(AppHost.open(AppHost.waitFor("the editor") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }) as EditorActivity)
        }

        /** The [editor] closed, and its document opened again from the [dashboard]'s list. */
        fun reopened(editor: EditorActivity, dashboard: com.zoho.writer.activity.DashboardActivity): EditorActivity {
            editor.finish()
            AppHost.settle(500)
            return openFromDashboard(dashboard)
        }

        fun loaded(editor: EditorActivity): EditorActivity {
            AppHost.waitFor("the document") { editor.mEditorViewModel.editorStreams.editorStateStream.value!!.documentStatus.takeIf { it == 1 } }
            return editor
        }

        /** A finger's tap on the editor's view at its place on screen, scrolled to first as a user would (the editing tools scroll sideways). */
        fun tap(editor: Activity, id: Int) {
            val view = editor.findViewById<View>(id)
            view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
            AppHost.tap(view)
        }

        /** Edits the document and types the text at its start (or at [at]), as the keyboard would. */
        fun type(editor: EditorActivity, text: String, at: Int = 0) {
            tap(editor, R.id.edit_fab)
            AppHost.settle(500)
            val body = editor.findViewById<ViewGroup>(R.id.body_layout)
            val editText = (0 until body.childCount).map { body.getChildAt(it) }.first { it is WriterEditText } as WriterEditText
            editText.requestFocus()
            editText.setSelection(at)
            editText.text!!.insert(at, text)
            AppHost.settle(500)
        }
    }

    @Test
    fun aDocumentsPictureTakesThePlaceOfItsLoadingPictureOnceDownloaded() {
        val picture = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        DashboardHost.addDocument(server, "d1", "Notes", "Hello")
        server.documents["d1"]!!.images["img1.png"] = picture
        val image = "{type:'image',src:'image.do?imgurl=img1.png'}" // twice in the text
        server.documents["d1"]!!.content = JSONObject().put("content", "\u0003Hi\u0013 the\u0013\n").put("defaults", JSONObject()).put("rev", 0).put("ver", 1)
            .put("styles", org.json.JSONArray("[{type:'section',sid:'main'},{type:'text'},{},$image,{type:'text'},{},{},{},$image,{type:'paragraph'}]"))
        val editor = openFromDashboard(DashboardHost.launchedSignedIn())
        val text = (editor.findViewById<ViewGroup>(R.id.body_layout).getChildAt(0) as WriterEditText).text!!
        AppHost.waitFor("the downloaded picture in both places") { text.getSpans(0, text.length, com.zoho.writer.zeditor.span.ImgSpan::class.java).takeIf { spans -> spans.size == 2 && spans.none { it.drawable.intrinsicWidth == 48 } } }
    }

    @Test
    fun typedTextACommentAndAnImageReachTheServersDocument() {
        val editor = openFromDashboard(server)
        type(editor, "Hi ")
        val editText = editor.findViewById<ViewGroup>(R.id.body_layout).getChildAt(0) as WriterEditText
        editText.setSelection(0, 2)
        AppHost.settle(300)
        comment(editor, "Nice")
        AppHost.waitFor("the comment on the server") { server.documents["d1"]!!.content.optJSONObject("comments")?.optJSONObject("comments")?.takeIf { it.length() == 1 } }
        editor.onBackPressed() // from the comments to the editing panel
        AppHost.settle(300)
        editText.setSelection(2)
        val picture = File(editor.cacheDir, "picture.png")
        picture.outputStream().use { Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        tap(editor, R.id.insImage)
        AppHost.settle(300)
        AppHost.tap(DashboardHost.shownDialog<MaterialDialog>().recyclerView.getChildAt(0)) // from the device's pictures, in the dialog's window
        AppHost.settle(300)
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val stored = AppHost.waitFor("the image on the server") { server.documents["d1"]!!.content.takeIf { it.optString("content").contains("\u0013") } }
        assertEquals(stored.toString(), "Hi Hello", stored.getJSONArray("paragraphs").getString(0))
        val image = stored.getJSONArray("styles").getJSONObject(stored.getString("content").indexOf('\u0013'))
        assertEquals("image", image.optString("type"))
        assertTrue(image.toString(), image.getString("src").substringAfter("imgurl=") in server.documents["d1"]!!.images)
        val comments = stored.getJSONObject("comments").getJSONObject("comments")
        assertEquals("Nice", comments.getJSONObject(comments.keys().next()).getString("text"))
    }

    /**
     * The [editor] switched to page view and, with a double tap at the page's start, to editing there (the edit button may
     * not come back once the page is laid out): the keyboard's connection to the page.
     */
    private fun pageView(editor: EditorActivity): android.view.inputmethod.InputConnection {
        inPageView(editor)
        return editingInPageView(editor)
    }

    /** The [editor]'s page view switched to editing with a double tap at the page's start (or at [x], [y] of the page view on screen): the keyboard's connection to the page. */
    private fun editingInPageView(editor: EditorActivity, x: Float = 2f, y: Float = 2f): android.view.inputmethod.InputConnection {
        val page = editor.findViewById<ZWZoomableEditor>(R.id.editor_view)
        val at = IntArray(2).also { page.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        for ((t, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP))
            MotionEvent.obtain(time + t - t % 150, time + t, action, at[0] + x, at[1] + y, 0).also { page.rootView.dispatchTouchEvent(it) }.recycle()
        AppHost.waitFor("the editing tools") { editor.findViewById<View>(R.id.bold) }
        return page.onCreateInputConnection(android.view.inputmethod.EditorInfo())
    }

    /** The [editor] switched to page view, once its engine has the document. */
    private fun inPageView(editor: EditorActivity) {
        tap(editor, R.id.actionbar_switch_layout)
        AppHost.waitFor("the page view", 60_000) { editor.mEditorViewModel.documentViewModel.v8Manager.isDocumentLoaded().takeIf { it } }
    }

    /** What [script] answers in the page view's engine. */
    private fun engine(editor: EditorActivity, script: String): String = editor.mEditorViewModel.documentViewModel.v8Manager.let { v8 ->
        runBlocking { v8.coroutineAsync(body = { _, v -> v.executeStringScript(script) }).await() }
    }

    /** Waits until the server's document d1 has [text] as its first paragraph. */
    /** The start of the engine's tests that reopen: the server's document d1, "Notes", holding [text], and the dashboard launched signed in. */
    private fun signedInWith(text: String): com.zoho.writer.activity.DashboardActivity {
        AppHost.assumeJ2V8()
        DashboardHost.addDocument(server, "d1", "Notes", text)
        return DashboardHost.launchedSignedIn()
    }

    private fun onServer(text: String) = AppHost.waitFor("\"$text\" on the server") {
        server.documents["d1"]!!.content.optJSONArray("paragraphs")?.optString(0)?.takeIf { it == text } }

    /** Back to the mobile view: once it shows [shown], [words] typed at its start there reach the server before the text it had. */
    private fun inMobileViewTyped(editor: EditorActivity, shown: String, words: String) {
        val before = server.documents["d1"]!!.content.getJSONArray("paragraphs").getString(0)
        tap(editor, R.id.actionbar_switch_layout)
        AppHost.waitFor("the words in the mobile view") { texts(editor.window.decorView).firstOrNull { it.contains(shown) } }
        type(editor, words)
        onServer(words + before)
    }

    @Test
    fun wordsTypedInPageViewAndTheMobileViewInTurnReachTheServerAndTheOtherViewAndShowAfterAReopen() {
        val dashboard = signedInWith("Hello")
        val editor = openFromDashboard(dashboard)
        pageView(editor).commitText("Hi ", 1)
        onServer("Hi Hello")
        // back to the mobile view: it shows the page view's words, and what is typed there reaches the server after them
        inMobileViewTyped(editor, "Hi Hello", "Yo ")
        // and to page view again: it shows the mobile view's words, and what is typed there reaches the server after them
        pageView(editor).commitText("Ok ", 1)
        onServer("Ok Yo Hi Hello")
        assertEquals("Ok Yo Hi Hello\n", engine(editor, "editor.doc.text"))
        val again = reopened(editor, dashboard)
        AppHost.waitFor("the words in the document opened again") { texts(again.window.decorView).firstOrNull { it.contains("Ok Yo Hi Hello") } }
    }

    @Test
    fun aMobileViewEditMadeWithTheNetworkLostReachesTheServerAndPageViewOnceTheNetworkIsBackAndShowsAfterAReopen() {
        val dashboard = signedInWith("Dentist")
        val editor = openFromDashboard(dashboard)
        val lost = server.also { it.stop() } // the network lost: the edit is kept on the device
        type(editor, "10am ")
        AppHost.waitFor("the edit kept") { editor.mEditorViewModel.editorStreams.editorStateStream.value!!.containOfflineChanges.takeIf { it } }
        serverRule.server = WriterServer.start().also { it.documents.putAll(lost.documents) } // and back
        pageView(editor)
        assertEquals("10am Dentist\n", engine(editor, "editor.doc.text"))
        onServer("10am Dentist")
        val again = reopened(editor, dashboard)
        AppHost.waitFor("the edit in the document opened again") { texts(again.window.decorView).firstOrNull { it.contains("10am Dentist") } }
    }

    /** The connection as Android tells it: the active network changed to [info] (none: lost), then the broadcast. */
    private fun connection(info: android.net.NetworkInfo?) {
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(info)
        app.sendBroadcast(Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /** The connection lost, and the server out of reach, while the [editor] is in page view, and the offer's "Switch to mobile view" taken: what brings both back. */
    private fun lostInPageView(editor: EditorActivity): () -> Unit {
        val network = app.getSystemService(android.net.ConnectivityManager::class.java).activeNetworkInfo
        val lost = server.also { it.stop() }
        connection(null)
        AppHost.tap(DashboardHost.shownDialog<MaterialDialog> { it.titleView.text.toString() == editor.getString(R.string.title_editing_not_available) }
            .getActionButton(DialogAction.POSITIVE))
        AppHost.waitFor("the mobile view") { editor.findViewById<View>(R.id.home_comments) }
        return { serverRule.server = WriterServer.start().also { it.documents.putAll(lost.documents) }; connection(network) }
    }

    /** The server's document d1, "Notes", holding [text], opened from the dashboard's list: the editor's controller, which turns the phone. */
    private fun phone(text: String): org.robolectric.android.controller.ActivityController<EditorActivity> {
        DashboardHost.tapDocument(signedInWith(text), "Notes")
        return Robolectric.buildActivity(EditorActivity::class.java, AppHost.waitFor("the editor") { shadowOf(app).nextStartedActivity }).setup().also { loaded(it.get()) }
    }

    /** The [phone]'s editor switched to page view, once its page is longer than the screen and it is opened: its caret placed and
     *  scrolled to (the engine's focus, asked at the editor's ready, runs before a script sent after), so a read is not undone by it: the page. */
    private fun longPage(phone: org.robolectric.android.controller.ActivityController<EditorActivity>): ZWZoomableEditor {
        inPageView(phone.get())
        val page = phone.get().findViewById<ZWZoomableEditor>(R.id.editor_view)
        AppHost.waitFor("the page longer than the screen, its caret placed") { page.takeIf { it.height > (it.parent as View).height && it.selectionInfo.rect.isNotEmpty() } }
        engine(phone.get(), "''").also { AppHost.settle(200) }
        return page
    }

    @Test
    fun theConnectionLostWhileEditingInPageViewOnATurnedPhoneOffersTheMobileViewWherePageViewOpensOnTheDevicesCopyAndEditsReachTheServerOnceItIsBack() {
        val phone = phone("Hello")
        pageView(phone.get())
        // the phone turned, the activity made again as Android makes one for a change its manifest entry does not declare
        // (recreate(); the entry declares the turn, which configurationChange() hands to onConfigurationChanged): its view model kept
        RuntimeEnvironment.setQualifiers("+land")
        val turned = phone.recreate().get().also { AppHost.settle(500) }
        val back = lostInPageView(turned)
        val noAlert = { assertEquals(emptyList<Any>(), ShadowDialog.getShownDialogs().filter { it is MaterialDialog && it.isShowing }) }
        // a comment posted offline: "Uh oh", closed by its OK, does not come again once the phone is turned back
        tap(turned, R.id.edit_fab)
        AppHost.settle(500)
        (turned.findViewById<ViewGroup>(R.id.body_layout).getChildAt(0) as WriterEditText).setSelection(0, 5)
        comment(turned, "Check the wick")
        AppHost.tap(DashboardHost.shownDialog<MaterialDialog> { it.titleView.text.toString() == turned.getString(R.string.title_uh_oh) }.getActionButton(DialogAction.POSITIVE))
        turned.onBackPressed() // the comment, not posted: back asks, and its discard closes the box
        discardComment(turned, DialogAction.POSITIVE)
        RuntimeEnvironment.setQualifiers("+port")
        val editor = phone.recreate().get().also { AppHost.settle(500) }
        noAlert()
        // the mobile view, and page view opened from there with no edit of its own: the device's copy, with no alert
        inPageView(editor)
        assertEquals("Hello\n", engine(editor, "editor.doc.text"))
        AppHost.settle(500)
        noAlert()
        // the connection back: page view edits again, and its edits reach the server
        back()
        editingInPageView(editor).commitText("Ok ", 1)
        onServer("Ok Hello")
    }

    /** The [editor]'s "Discard comment" dialog, asked by back with unsent words in the comment box, answered by [action]. */
    private fun discardComment(editor: EditorActivity, action: DialogAction) =
        AppHost.tap(DashboardHost.shownDialog<MaterialDialog> { it.titleView.text.toString() == editor.getString(R.string.title_discard_comment) }.getActionButton(action))

    @Test
    fun aCommentBoxOpenWithWordsTypedKeepsThemOverATurnTheDarkThemeSwitchedOnAndOffAndAKeyboardAttachedAsksBeforeBackDiscardsThemAndPostsTheCommentOnItsWord() {
        val phone = phone("Bird feeder refills")
        val opened = phone.get()
        tap(opened, R.id.edit_fab)
        AppHost.settle(500)
        selectInTheBody(opened, 5, 11) // "feeder"
        comment(opened, "Buy suet", post = false)
        AppHost.settle(700)
        // the phone turned: the editor, which declares the turn, keeps itself over it
        RuntimeEnvironment.setQualifiers("+land")
        phone.configurationChange().also { AppHost.settle(500) }
        // the dark theme switched on and off: the editor, which declares it too, keeps itself
        for (theme in listOf("+night", "+notnight")) {
            RuntimeEnvironment.setQualifiers(theme)
            phone.configurationChange().also { AppHost.settle(500) }
        }
        // a hardware keyboard attached, as a device tells it: the editor, which declares it too, keeps itself
        RuntimeEnvironment.setQualifiers("+keysexposed-qwerty")
        val editor = phone.configurationChange(android.content.res.Configuration(app.resources.configuration)
            .apply { hardKeyboardHidden = android.content.res.Configuration.HARDKEYBOARDHIDDEN_NO }).get().also { AppHost.settle(500) }
        val words = { assertEquals("Buy suet", editor.findViewById<android.widget.EditText>(R.id.comment_add_edittext).text.toString()) }
        words()
        // back with the words typed asks before discarding them; its cancel keeps them
        editor.onBackPressed()
        discardComment(editor, DialogAction.NEGATIVE)
        AppHost.settle(500)
        words()
        tap(editor, R.id.comment_add_save_text)
        AppHost.waitFor("\"Buy suet\" on \"feeder\" on the server") { server.documents["d1"]!!.content
            .takeIf { "\u000Efeeder\u000F" in it.optString("content") && "\"Buy suet\"" in it.optJSONObject("comments").toString() } }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aCommentPostedInTheMobileViewLeavesItsWordAndTheRestOfItsLineDrawnAtTheirSizeAlsoAfterAReopen() {
        DashboardHost.addDocument(server, "d1", "Notes", "Prune the Bramley before the buds break.") // orchard pruning
        val dashboard = DashboardHost.launchedSignedIn()
        val editor = openFromDashboard(dashboard)
        tap(editor, R.id.edit_fab)
        AppHost.settle(500)
        selectInTheBody(editor, 10, 17) // "Bramley"
        comment(editor, "Pick these first")
        AppHost.waitFor("the comment on the server") { server.documents["d1"]!!.content.optString("content").takeIf { "\u000EBramley\u000F" in it } }
        editor.onBackPressed() // from the comments to the editing panel
        // each word drawn as wide as the text's paint measures it
        val drawn = { e: EditorActivity -> for (word in listOf("Bramley", " before the")) {
            val text = e.findViewById<ViewGroup>(R.id.body_layout).getChildAt(0) as WriterEditText
            val width = AppHost.waitFor("\"$word\" laid out") { text.text.toString().indexOf(word).takeIf { it >= 0 && text.layout != null }
                ?.let { text.layout.getPrimaryHorizontal(it + word.length) - text.layout.getPrimaryHorizontal(it) } }
            assertEquals(word, text.paint.measureText(word), width, 1f)
        } }
        drawn(editor)
        drawn(reopened(editor, dashboard))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun wordsTypedInPageViewOnATurnedPhoneKeepItsLinesWithinTheWindowOnceItIsTurnedBack() {
        val phone = phone("Rowing club notes: the crews meet at the boathouse at seven and the coach brings the new oars")
        val keyboard = pageView(phone.get())
        RuntimeEnvironment.setQualifiers("+land")
        phone.configurationChange().get().also { AppHost.settle(500) }
        keyboard.commitText("Note: ", 1)
        onServer("Note: Rowing club notes: the crews meet at the boathouse at seven and the coach brings the new oars")
        RuntimeEnvironment.setQualifiers("+port")
        val back = phone.configurationChange().get().also { AppHost.settle(500) }
        // the lines' right ends, as the page is scaled, within the window
        AppHost.waitFor("the lines within the window") { (engine(back, "String(Math.max.apply(null, DocLayoutManager.lines.map(function (l) { return l.left + l.width; })))").toFloat() *
            back.resources.displayMetrics.density * back.mEditorViewModel.documentViewModel.pageViewAPI.scaleFactor <= back.window.decorView.width).takeIf { it } }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aLongDocumentOpenedOnATurnedPhoneHasTheNewPageHeightInPageViewOnceItIsTurnedBack() {
        RuntimeEnvironment.setQualifiers("+land")
        val phone = phone(List(14) { "Rule ${it + 1}: the hall is swept, the chairs stacked and the urn emptied by the last group out." }.joinToString(" "))
        inPageView(phone.get())
        AppHost.waitFor("the page") { phone.get().mEditorViewModel.documentViewModel.v8Manager.pageStreams.value!!.values.firstOrNull() }
        RuntimeEnvironment.setQualifiers("+port")
        val back = phone.configurationChange().get()
        // the page view as high as the page the engine lays out at the new width, as it is drawn, and the room at its end for the edit button: longer than the window
        val page = back.findViewById<ZWZoomableEditor>(R.id.editor_view)
        val laid = { (engine(back, "String(DocLayoutManager.pageHeight)").toFloat() * back.resources.displayMetrics.density *
            back.mEditorViewModel.documentViewModel.pageViewAPI.scaleFactor).toInt() + page.paddingBottom }
        runCatching { AppHost.waitFor("the page view as high as the page") { (page.height == laid()).takeIf { it } } }
        assertEquals(laid(), page.height)
        assertTrue("${page.height} within the window", page.height > back.window.decorView.height)
    }

    @Test
    fun anEditTypedInTheMobileViewOnceTheConnectionIsBackReachesTheServerAtItsPlaceAfterTheOneKeptOfflineOncePageViewOpens() {
        val editor = openFromDashboard(signedInWith("Glaze firing, cones six"))
        pageView(editor).commitText("Check ", 1)
        onServer("Check Glaze firing, cones six")
        val back = lostInPageView(editor)
        type(editor, "Wedge the clay. ") // on the device's copy, which page view's edit has not reached: kept
        AppHost.waitFor("the edit kept") { editor.mEditorViewModel.editorStreams.editorStateStream.value!!.containOfflineChanges.takeIf { it } }
        editor.onBackPressed() // out of editing
        back()
        type(editor, " (stoneware)", "Wedge the clay. Glaze firing".length)
        inPageView(editor)
        onServer("Wedge the clay. Check Glaze firing (stoneware), cones six")
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aPageScrolledWhileEditingStaysScrolledAfterTheCaretBlinks() {
        // the shearing rota: fifteen rules, a page longer than the screen
        val editor = openFromDashboard(signedInWith(List(15) { "Rule ${it + 1}: the ewes are penned, shorn and marked before the next pen is opened." }.joinToString(" ")))
        pageView(editor)
        val page = editor.findViewById<ZWZoomableEditor>(R.id.editor_view)
        AppHost.waitFor("the page longer than the screen") { page.takeIf { it.height > (it.parent as View).height } }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) // past the double tap's own scroll to the caret
        DashboardHost.drag(page.parent as View, -page.rootView.height / 3)
        val scrolled = page.scrollY
        val shown = page.selectionInfo.isVisible
        AppHost.waitFor("the caret's blink") { page.selectionInfo.takeIf { it.isVisible != shown } }
        assertTrue("scrolled $scrolled", scrolled > 0)
        assertEquals(scrolled, page.scrollY)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aLongPageScrolledToItsEndInReadingShowsItsLastLineClearOfTheEditButton() {
        // the parish magazine's deadlines: fifteen notices, a page longer than the screen
        val editor = openFromDashboard(signedInWith(List(15) { "Notice ${it + 1}: copy for the magazine reaches the office by the second Sunday, unless the vicar says otherwise." }.joinToString(" ")))
        inPageView(editor)
        val page = editor.findViewById<ZWZoomableEditor>(R.id.editor_view)
        AppHost.waitFor("the page longer than the screen") { page.takeIf { it.height > (it.parent as View).height } }
        readToItsEnd(page)
        val last = engine(editor, "String(DocLayoutManager.pageHeight - DocLayoutManager.margins.bottom)").toFloat() * page.scaleFactor * page.zoomFactor * page.resources.displayMetrics.density
        val top = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        assertTrue("the last line's bottom ${top(page) + last - page.scrollY} above the button at ${top(editor.findViewById(R.id.edit_fab))}",
            top(page) + last - page.scrollY <= top(editor.findViewById(R.id.edit_fab)))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aLongPageReadToItsEndAndTurnedKeepsItsScrollWithinTheNewEnd() {
        // the lantern parade's route: eighteen stops, a page longer than the screen
        val phone = phone(List(18) { "Stop ${it + 1}: the lanterns gather at the corner, the band plays once and the parade walks on to the next." }.joinToString(" "))
        val page = readToItsEnd(longPage(phone))
        val (height, end) = page.height to page.scrollY
        RuntimeEnvironment.setQualifiers("+land")
        phone.configurationChange()
        AppHost.waitFor("the page laid out again") { page.takeIf { it.height != height && !it.isLayoutRequested } }
        AppHost.settle(500)
        assertEquals("scrolled $end, ${page.height} high in ${(page.parent as View).height}", Math.max(0, page.height - (page.parent as View).height), page.scrollY)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aPageReadPartWayInLandscapeAndTurnedBackKeepsItsScroll() {
        // the lifeboat crew's training nights on a turned phone: a page longer than the turned screen, shorter than the upright one
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-land")
        val phone = phone(List(14) { "Night ${it + 1}: the crew meets at the station, checks the boat and practises knots and radio calls." }.joinToString(" "))
        val page = longPage(phone)
        DashboardHost.drag(page.parent as View, -90) // part way, by a slow finger
        val (width, read) = page.width to page.scrollY
        RuntimeEnvironment.setQualifiers("+port")
        phone.configurationChange()
        AppHost.waitFor("the page laid out upright") { page.takeIf { it.width < width && it.height > (it.parent as View).height && !it.isLayoutRequested } }
        AppHost.settle(500)
        assertTrue("read at $read", read > 0)
        assertEquals("read at $read, ${page.height} high in ${(page.parent as View).height}", read, page.scrollY)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aPageReadToItsEndAndTurnedWithAFrameDrawnBetweenItsPagesRemovalAndCreationKeepsItsPlace() {
        // the allotment society's plots: a page longer than the screen, read to its end
        val phone = phone(List(18) { "Plot ${it + 1}: the holder waters the beans, clears the paths and locks the shed gate before dusk." }.joinToString(" "))
        val page = readToItsEnd(longPage(phone))
        // the engine lays the page out again for the turned width and holds its new page back until the page view has drawn a frame without one
        val held = java.util.concurrent.Semaphore(0)
        runBlocking { phone.get().mEditorViewModel.documentViewModel.v8Manager.coroutineAsync(body = { _, v ->
            v.registerJavaMethod(com.eclipsesource.v8.JavaVoidCallback { _, _ -> held.tryAcquire(20, java.util.concurrent.TimeUnit.SECONDS) }, "frameDrawn") }).await() }
        engine(phone.get(), "DocLayoutManager._ls['page/created'].unshift(function () { frameDrawn(); }); ''")
        val end = page.scrollY
        RuntimeEnvironment.setQualifiers("+land")
        phone.configurationChange()
        AppHost.waitFor("the old page removed and a frame drawn") { (!page.canInvalidate() && !page.isLayoutRequested).takeIf { it } }
        held.release()
        AppHost.waitFor("the new page laid out") { page.takeIf { it.canInvalidate() && !it.isLayoutRequested } }
        AppHost.settle(500)
        assertEquals("read to $end, ${page.height} high in ${(page.parent as View).height}", Math.max(0, page.height - (page.parent as View).height), page.scrollY)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun linesTypedAtALongPagesEndInPageViewLeaveTheCaretOnScreenAndThePageViewAsHighAsTheEnginesPage() {
        // the choir's tour: a page longer than the screen, read to its end and edited there
        val phone = phone(List(18) { "Stop ${it + 1}: the choir sings at the abbey, takes tea in the hall and boards the coach by four." }.joinToString(" "))
        val page = readToItsEnd(longPage(phone))
        val keyboard = editingInPageView(phone.get(), page.width - 4f, (page.parent as View).height - page.paddingBottom - 2f) // below the last line, at the right
        AppHost.waitFor("the caret at the end") { engine(phone.get(), "String(editor.doc.sel.start === editor.doc.text.length - 1 || editor.doc.sel.start === editor.doc.text.length)").takeIf { it == "true" } }
        // the window drawn as a phone draws it, at each traversal (a pre-draw listener), and from the 7th line also laid out and drawn
        // right where the app sets a page anew, before its views arrive, as a phone's next traversal can: each page's first drawing
        val pages = phone.get().mEditorViewModel.documentViewModel.v8Manager.pageStreams
        var seen = pages.value!!.keys.toSet()
        val firstDrawings = ArrayList<Int>()
        val drawn = { val dark = ink(page.parent as View); if ((pages.value!!.keys - seen).isNotEmpty()) firstDrawings.add(dark); seen = pages.value!!.keys.toSet() }
        drawn()
        page.viewTreeObserver.addOnPreDrawListener { drawn(); true }
        for (n in 1..12) {
            if (n == 7) pages.subscribe { if ((it.keys - seen).isNotEmpty()) page.rootView.run { measure(exactly(width), exactly(height)); layout(0, 0, width, height); drawn() } }
            keyboard.commitText("\nEncore $n", 1).also { AppHost.settle(100) }
        }
        AppHost.settle(500)
        assertTrue("each page set anew drawn with words where first laid out (dark pixels): $firstDrawings", firstDrawings.size >= 10 && firstDrawings.all { it > 1000 })
        val laid = (engine(phone.get(), "String(DocLayoutManager.pageHeight)").toFloat() * page.resources.displayMetrics.density * page.scaleFactor).toInt() + page.paddingBottom
        val caret = page.selectionInfo.rect.last().let { (it.top * page.scaleFactor * page.scaleX).toInt()..(it.bottom * page.scaleFactor * page.scaleX).toInt() }
        assertEquals("the page view as high as the engine's page", laid, page.height)
        assertTrue("the last line drawn at once", drawnOn(phone.get()).any { it.first.contains("Encore 12") })
        assertTrue("the caret at $caret with the page at ${page.scrollY} in ${(page.parent as View).height}", caret.first >= page.scrollY && caret.last <= page.scrollY + (page.parent as View).height)
    }

    /** The [page] dragged to its end by a slow finger (moves under the 50 px that take the page full screen, which hides the edit button): the page. */
    private fun readToItsEnd(page: ZWZoomableEditor): ZWZoomableEditor {
        do { val y = page.scrollY; DashboardHost.drag(page.parent as View, -90) } while (page.scrollY != y)
        return page
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aWordSelectedLowOnThePageAndTurnedIsOnScreenWithItsHandles() {
        // the bus timetable's changes: a page longer than the screen, whose lines are fewer and wider once the phone is turned
        val phone = phone(List(14) { "Route ${it + 1}: the bus leaves the market square at ten past and calls at the station and the school." }.joinToString(" "))
        val page = longPage(phone)
        lowWordLongPressed(phone.get(), page)
        RuntimeEnvironment.setQualifiers("+land")
        phone.configurationChange()
        AppHost.settle(500)
        onScreenWithItsHandles(phone.get(), page)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aWordSelectedLowInLandscapeAndTurnedBackIsOnScreenWithItsHandlesWhenPlacedBeforeTheEditorsNewLayout() {
        // the harbour's moorings on a turned phone, read to the end: a page whose lines are many more once it is turned back
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-land")
        val phone = phone(List(48) { "Berth ${it + 1}: the Puffin is moored by the north wall until late May." }.joinToString(" "))
        val page = readToItsEnd(longPage(phone))
        lowWordLongPressed(phone.get(), page)
        RuntimeEnvironment.setQualifiers("+port")
        phone.configurationChange()
        // the engine lays the page out upright and places the selection on its new lines before the main thread goes on: the
        // placement reaches the editor before its new layout, as on a phone (placed at once, laid out at the next frame)
        engine(phone.get(), "String(DocLayoutManager.width)")
        AppHost.settle(500)
        onScreenWithItsHandles(phone.get(), page)
    }

    /** A word on the [page]'s lowest line on screen long-pressed in the [editor], until it is selected. */
    private fun lowWordLongPressed(editor: EditorActivity, page: ZWZoomableEditor) {
        val scale = page.scaleFactor * page.zoomFactor * page.resources.displayMetrics.density
        val low = engine(editor, "String(DocLayoutManager.indexAt(30, ${(page.scrollY + (page.parent as View).height) / scale - 10}))").toInt()
        touch(editor, low, android.view.ViewConfiguration.getLongPressTimeout() + 100L)
        AppHost.waitFor("the word selected") { editor.mEditorViewModel.contextualEditorsActionAPI.getCurrentSelection().takeIf { !it.isCollapsed } }
    }

    /** The selection's highlight within the [page] view, and both its handles shown. */
    private fun onScreenWithItsHandles(editor: EditorActivity, page: ZWZoomableEditor) {
        val handles = (editor.bottomPanelAPI.currentRenderingFragment as com.zoho.writer.zeditor.fragment.PageViewFragment).selectionHandler
        val shown = { page.selectionInfo.rect.all { it.top * page.scaleFactor * page.scaleX >= page.scrollY && it.bottom * page.scaleFactor * page.scaleX <= page.scrollY + (page.parent as View).height } &&
            handles.startHandle.container.isShowing && handles.endHandle.container.isShowing }
        runCatching { AppHost.waitFor("the word on screen with its handles") { shown().takeIf { it } } }
        assertTrue("the word at ${page.selectionInfo.rect} with the page at ${page.scrollY} in ${(page.parent as View).height}", shown())
    }

    @Test
    fun oneBackspaceInPageViewRemovesOneCharacter() {
        AppHost.assumeJ2V8()
        val editor = openFromDashboard(server)
        val keyboard = pageView(editor)
        keyboard.commitText("Hi ", 1)
        onServer("Hi Hello")
        keyboard.deleteSurroundingText(1, 0)
        AppHost.settle(500)
        assertEquals("HiHello\n", engine(editor, "editor.doc.text"))
        onServer("HiHello")
    }

    @Test
    fun boldAHeadingAndAListMadeInPageViewReachTheServerAndShowAfterAReopen() {
        val dashboard = signedInWith("Hello")
        val editor = openFromDashboard(dashboard)
        val keyboard = pageView(editor)
        tap(editor, R.id.bold) // at the caret: what is typed next is bold
        keyboard.commitText("Hi ", 1)
        onServer("Hi Hello")
        heading1(editor)
        // on the page the heading is drawn at Heading 1's size (18 pt: 24 px), on the baseline of a line laid out for it
        AppHost.waitFor("\"Hello\" drawn at Heading 1's size") { drawnOn(editor).lastOrNull { it.first == "Hello" }?.takeIf { it.second == 24f && it.third == 23f } }
        tap(editor, R.id.insUnOrderedList)
        // "\u0003Hi Hello\n...": "Hi " and the paragraph's end
        val styles = AppHost.waitFor("the formats on the server") {
            server.documents["d1"]!!.content.optJSONArray("styles")?.takeIf { it.getJSONObject(9).has("ps_type") } }
        assertEquals("bold bold bold 1", (1..3).joinToString(" ") { styles.getJSONObject(it).optString("fw") } + " " + styles.getJSONObject(9).optString("hd"))
        val again = reopened(editor, dashboard)
        pageView(again)
        assertEquals("bold,,1,list", engine(again, "var d = editor.doc; [d.textFormatAt(1).fw, d.textFormatAt(4).fw, d.paraFormatAt(0).hd, d.paraFormatAt(0).ps_type].join()"))
    }

    /** Each text the page view's pages draw, with its size and baseline (("Hello", 16.0, 15.0)), once its page is on screen. */
    private fun drawnOn(editor: EditorActivity): List<Triple<String, Float, Float>> {
        val drawn = ArrayList<Triple<String, Float, Float>>()
        val canvas = object : Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn.add(Triple(text, paint.textSize, y)) }
        }
        editor.findViewById<ZWZoomableEditor>(R.id.editor_view).draw(canvas)
        editor.mEditorViewModel.documentViewModel.v8Manager.pageStreams.value!!.values.forEach { it.draw(ZWCanvas(canvas, canvas), TextPaint()) }
        return drawn
    }

    /** The dark pixels of the [view] drawn on white, as a phone draws it. */
    private fun ink(view: View): Int {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap).apply { drawColor(android.graphics.Color.WHITE) })
        return IntArray(view.width * view.height).also { bitmap.getPixels(it, 0, view.width, 0, 0, view.width, view.height) }
            .count { android.graphics.Color.red(it) + android.graphics.Color.green(it) + android.graphics.Color.blue(it) < 300 }
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /** Heading 1 chosen in the [editor]'s headings, as a user picks it from the list the button drops down. */
    private fun heading1(editor: EditorActivity) {
        chosen(editor, R.id.headingDropDown, "Heading 1")
        AppHost.waitFor("Heading 1 chosen") { editor.findViewById<android.widget.Spinner>(R.id.heading).takeIf { it.selectedItemPosition == 1 } }
    }

    /** [item] picked in the [editor]'s list that the button [button] drops down. */
    private fun chosen(editor: EditorActivity, button: Int, item: String) {
        tap(editor, button)
        fun list(view: View): android.widget.ListView? = view as? android.widget.ListView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { list(group.getChildAt(it)) } }
        AppHost.tap(AppHost.waitFor("$item in the list") { list(android.view.WindowManagerGlobal.getInstance().windowViews.last())
            ?.let { items -> (0 until items.childCount).map { items.getChildAt(it) }.firstOrNull { it.height > 0 && item in texts(it) } } })
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aSizeGivenToAWordLongPressedInPageViewLeavesItsHighlightOnTheWord() {
        // the show's preserves table
        val text = "Preserves: damson jam, rhubarb chutney and lemon curd on the end table"
        val editor = openFromDashboard(signedInWith(text))
        pageView(editor)
        val (start, end) = text.indexOf("chutney").let { it to it + "chutney".length }
        touch(editor, start, android.view.ViewConfiguration.getLongPressTimeout() + 100L)
        AppHost.waitFor("the word selected") { editor.mEditorViewModel.contextualEditorsActionAPI.getCurrentSelection().takeIf { it.start == start && it.end == end } }
        AppHost.waitFor("the word's menu") { shown(editor, "Select all", android.view.WindowManagerGlobal.getInstance().windowViews.last()) }
        chosen(editor, R.id.spinner_layout, "28")
        AppHost.waitFor("the word at size 28") { engine(editor, "String(editor.doc.textFormatAt($end).size)").takeIf { it == "28" } }
        // the highlight drawn where the word is laid out now, at the page's density
        val page = editor.findViewById<ZWZoomableEditor>(R.id.editor_view)
        val d = page.resources.displayMetrics.density
        val word = { org.json.JSONArray(engine(editor, "JSON.stringify(DocLayoutManager.getRectsToDrawSelection($start, $end).map(function (r) { return r.rects[0]; }))"))
            .let { rects -> (0 until rects.length()).map { rects.getJSONObject(it) } }
            .map { r -> android.graphics.RectF(r.getInt("left") * d, r.getInt("top") * d, (r.getInt("left") + r.getInt("width")) * d, (r.getInt("top") + r.getInt("height")) * d) } }
        runCatching { AppHost.waitFor("the highlight on the word") { (page.selectionInfo.rect == word()).takeIf { it } } }
        assertEquals(word(), page.selectionInfo.rect)
    }

    @Test
    fun aHeadingAndAListTakenOffInPageViewByTheListButtonAndByUndoLeaveNoThrowAndReachTheServerAndAReopen() {
        val dashboard = signedInWith("Hello")
        val editor = openFromDashboard(dashboard)
        val edits = { n: Int -> AppHost.waitFor("edit $n on the server") { server.documents["d1"]!!.revision.takeIf { it == n } } }
        val thrown = AppHost.crashes {
            pageView(editor)
            heading1(editor)
            edits(1)
            repeat(2) { tap(editor, R.id.insUnOrderedList); edits(2 + it) } // the list on, then off by its button
            repeat(3) { tap(editor, R.id.actionbar_undo); edits(4 + it) } // the list back, then it and the heading off by Undo
        }
        assertEquals(emptyList<Throwable>(), thrown)
        val end = server.documents["d1"]!!.content.getJSONArray("styles").getJSONObject(6) // "\u0003Hello\n": the paragraph's end
        assertEquals("", end.optString("hd") + end.optString("ps_type") + end.optString("ls_data"))
        val again = reopened(editor, dashboard)
        pageView(again)
        assertEquals("{\"al\":0,\"type\":\"paragraph\"}", engine(again, "JSON.stringify(editor.doc.paraFormatAt(0))"))
    }

    /** A finger on the page at the engine's character [index] for [ms]: at its place on screen, through the page's scale, zoom and density. */
    private fun touch(editor: EditorActivity, index: Int, ms: Long) {
        val page = editor.findViewById<ZWZoomableEditor>(R.id.editor_view)
        val n = JSONObject(engine(editor, "JSON.stringify(DocLayoutManager.getRectsToDrawSelection($index, ${index + 1})[0].rects[0])"))
        val scale = page.scaleFactor * page.zoomFactor * page.resources.displayMetrics.density
        AppHost.touch(page, (n.getInt("left") + 1) * scale, (n.getInt("top") + n.getInt("height") / 2) * scale, ms)
    }

    /** The [editor]'s view showing [text] on screen. */
    private fun shown(editor: EditorActivity, text: String, view: View = editor.window.decorView): View? =
        if (view is TextView && view.text.toString() == text && view.getGlobalVisibleRect(android.graphics.Rect())) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { shown(editor, text, group.getChildAt(it)) } }

    /** The word from [start] to [end] long-pressed in page view and commented [text] there. */
    private fun commentInPageView(editor: EditorActivity, start: Int, end: Int, text: String) {
        touch(editor, start, android.view.ViewConfiguration.getLongPressTimeout() + 100L)
        AppHost.waitFor("the word selected") { editor.mEditorViewModel.contextualEditorsActionAPI.getCurrentSelection().takeIf { it.start == start && it.end == end } }
        comment(editor, text)
    }

    /** A comment [text] added on the selection through the editing panel's button and the comment box (or, by the ids given, a reply through the comment's); not [post]ed, left typed in the box. */
    /** Selects [start] to [end] of the mobile view's body in [editor], then lets the selection settle. */
    private fun selectInTheBody(editor: EditorActivity, start: Int, end: Int) {
        (editor.findViewById<ViewGroup>(R.id.body_layout).getChildAt(0) as WriterEditText).setSelection(start, end)
        AppHost.settle(300)
    }

    private fun comment(editor: EditorActivity, text: String, ids: List<Int> = listOf(R.id.insComment, R.id.comment_add_edittext, R.id.comment_add_save_text), post: Boolean = true) {
        tap(editor, ids[0])
        AppHost.waitFor("the new comment's box") { editor.findViewById<android.widget.EditText>(ids[1]) }.setText(text)
        if (post) tap(editor, ids[2])
    }

    @Test
    fun aCommentOnAWordLongPressedInPageViewIsAnchoredOnTheServerAndListedInTheMobileViewAfterAReopen() {
        val dashboard = signedInWith("Hello Newts")
        val editor = openFromDashboard(dashboard)
        pageView(editor)
        commentInPageView(editor, 6, 11, "Nice") // on "Newts"
        // on the server: the comment, and its start and end characters around "Newts", each in its style
        val stored = AppHost.waitFor("the comment on the server") { server.documents["d1"]!!.content
            .takeIf { it.optString("content").contains('\u000F') && it.optJSONObject("comments")?.optJSONObject("comments")?.length() == 1 } }
        val id = stored.getJSONObject("comments").getJSONObject("comments").keys().next()
        val text = stored.getString("content")
        assertEquals("Newts", text.substringAfter('\u000E').substringBefore('\u000F'))
        for (mark in listOf(text.indexOf('\u000E'), text.indexOf('\u000F')))
            assertEquals("comment $id", stored.getJSONArray("styles").getJSONObject(mark).let { it.getString("type") + " " + it.getString("id") })
        // text typed before it in the mobile view, then in page view: a tap on its word shows it, also after a reopen
        editor.onBackPressed() // from the comments to the editing panel
        shadowOf(Looper.getMainLooper()).idle()
        inMobileViewTyped(editor, "Newts", "Pens. ")
        pageView(editor).commitText("Lunch. ", 1)
        onServer("Lunch. Pens. Hello Newts")
        editor.onBackPressed() // out of editing
        shadowOf(Looper.getMainLooper()).idle()
        val onItsWord = { e: EditorActivity -> touch(e, 20, 50); AppHost.waitFor("\"Nice\" on its word") { shown(e, "Nice") } }
        onItsWord(editor)
        val again = reopened(editor, dashboard)
        tap(again, R.id.home_comments)
        AppHost.waitFor("the comment in the mobile view's list") { texts(again.window.decorView).takeIf { "All comments (1) " in it && "Nice" in it } }
        again.onBackPressed() // from the comments
        shadowOf(Looper.getMainLooper()).idle()
        inPageView(again)
        onItsWord(again)
    }

    @Test
    fun aCommentMadeInTheMobileViewShowsOnItsWordInPageViewBesideOneMadeThereAlsoAfterAReopen() {
        val dashboard = signedInWith("Tide table at noon")
        val editor = openFromDashboard(dashboard)
        tap(editor, R.id.edit_fab)
        AppHost.settle(500)
        selectInTheBody(editor, 14, 18) // "noon"
        comment(editor, "Check the almanac")
        val comments = { n: Int -> AppHost.waitFor("$n comments on the server") { server.documents["d1"]!!.content.optJSONObject("comments")?.optJSONObject("comments")?.takeIf { it.length() == n } } }
        comments(1)
        comment(editor, "Or the tide mark", listOf(R.id.comment_pager_reply_layout, R.id.comment_reply_edittext, R.id.comment_reply_button))
        AppHost.waitFor("the reply on the server") { comments(1).toString().takeIf { "Or the tide mark" in it } }
        editor.onBackPressed() // from the comments to the editing panel
        shadowOf(Looper.getMainLooper()).idle()
        pageView(editor)
        commentInPageView(editor, 0, 4, "Harbour") // on "Tide"
        comments(2)
        // with the comments open, a tap on each word shows its comment
        val onTheirWords = { e: EditorActivity -> for ((at, text) in listOf(15 to "Check the almanac", 1 to "Harbour")) {
            AppHost.settle(500) // the comment panel and the page come to rest after the last action, as a user waits to see the word
            touch(e, at, 50)
            AppHost.waitFor("\"$text\" on its word") { shown(e, text) }
        } }
        onTheirWords(editor)
        val again = reopened(editor, dashboard)
        // the mobile view lists both comments (its own holds the reply) after the reopen and after page view has opened, with no throw
        val listed = { e: EditorActivity ->
            tap(e, R.id.home_comments)
            AppHost.waitFor("both comments in the mobile view's list") { texts(e.window.decorView).takeIf { "All comments (2) " in it } }
            e.onBackPressed()
            AppHost.waitFor("the list closed") { true.takeIf { shown(e, "All comments (2) ") == null } }
        }
        assertEquals(emptyList<Throwable>(), AppHost.crashes {
            listed(again)
            inPageView(again)
            onTheirWords(again)
            again.onBackPressed() // the comments closed
            tap(again, R.id.actionbar_switch_layout)
            AppHost.waitFor("the mobile view") { again.findViewById<View>(R.id.home_comments) }
            listed(again)
        })
    }

    @Test
    fun undoAndRedoInPageViewAreEnabledAsTheirQueuesAreAndReachTheServer() {
        AppHost.assumeJ2V8()
        val editor = openFromDashboard(server)
        val keyboard = pageView(editor)
        val enabled = { listOf(R.id.actionbar_undo, R.id.actionbar_redo).map { editor.findViewById<View>(it).isEnabled } }
        keyboard.commitText("Hi ", 1)
        onServer("Hi Hello")
        AppHost.waitFor("Undo enabled") { enabled().takeIf { it == listOf(true, false) } }
        tap(editor, R.id.actionbar_undo)
        onServer("Hello")
        AppHost.waitFor("Redo enabled") { enabled().takeIf { it == listOf(false, true) } }
        tap(editor, R.id.actionbar_redo)
        onServer("Hi Hello")
        AppHost.waitFor("Undo enabled again") { enabled().takeIf { it == listOf(true, false) } }
        // the last line deleted with its line break by the Delete key and brought back by Undo, then a line typed at the end
        // (the caret placed there by a finger): the server's body holds both, its header and footer empty
        val page = editor.findViewById<ZWZoomableEditor>(R.id.editor_view)
        val atTheEnd = {
            editingInPageView(editor, page.width - 4f, (page.parent as View).height / 2f) // below the line, at the right
            AppHost.waitFor("the caret at the end") { engine(editor, "String(editor.doc.sel.start === editor.doc.text.length - 1 && editor.doc.sel.end === editor.doc.sel.start)").takeIf { it == "true" } }
        }
        val body = { lines: List<String> -> AppHost.waitFor("$lines on the server") { server.documents["d1"]!!.content.takeIf { it.optString("content").endsWith("\n\u0003\n\u0003\n") &&
            it.optJSONArray("paragraphs")?.let { p -> List(p.length()) { p.getString(it) } } == lines } } }
        atTheEnd()
        keyboard.commitText("\nKettle on", 1)
        body(listOf("Hi Hello", "Kettle on"))
        repeat(10) { listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { a -> keyboard.sendKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_DEL)) }; AppHost.settle(100) }
        body(listOf("Hi Hello"))
        for (n in 1..10) if (engine(editor, "editor.doc.text") != "Hi Hello\nKettle on\n") tap(editor, R.id.actionbar_undo).also { AppHost.settle(300) }
        body(listOf("Hi Hello", "Kettle on"))
        atTheEnd()
        keyboard.commitText("\nTea", 1)
        body(listOf("Hi Hello", "Kettle on", "Tea"))
    }

    @Test
    fun aSecondEditorInPageViewGetsTheEditSendsItsPresenceAndShowsTheEditBackInTheMobileView() {
        AppHost.assumeJ2V8()
        val first = openFromDashboard(server)
        // the document opened a second time, in page view, whose engine takes what comes on the document's channel
        val second = loaded(AppHost.open(first.intent) as EditorActivity)
        val onChannel = java.util.concurrent.CopyOnWriteArrayList<Any?>()
        second.mEditorViewModel.documentViewModel.wmsConnectionManager.collaborationHandler
            .addCollaborationListener(AppHost.proxy { name, args -> if (name == "onMessage") onChannel.add(args[4]) })
        tap(second, R.id.actionbar_switch_layout)
        val v8 = second.mEditorViewModel.documentViewModel.v8Manager
        AppHost.waitFor("the page view", 60_000) { v8.isDocumentLoaded().takeIf { it } }
        // the page view's own requests (its presence, to the editor info's sendMessageURL) reach the server
        AppHost.waitFor("the page view's presence on the channel", 60_000) { onChannel.firstOrNull { (it as Map<*, *>)["type"] == "selection" } }
        type(first, "Hi ")
        val text = AppHost.waitFor("the edit in the second editor") { engine(second, "editor.doc.text").takeIf { it.startsWith("Hi Hello") } }
        assertEquals("Hi Hello\n", text) // the body's paragraph, as on load (the header's and the footer's follow it in the document)
        // a comment the first makes on "Hi Hello" in the mobile view, and its reply, reach the second's comments list with their author, on the words
        selectInTheBody(first, 0, 8)
        comment(first, "Say it twice")
        comment(first, "Or sing it", listOf(R.id.comment_pager_reply_layout, R.id.comment_reply_edittext, R.id.comment_reply_button))
        AppHost.waitFor("the comment and its reply on \"Hi Hello\" in the second's list") { second.mEditorViewModel.documentViewModel.documentData.commentData.takeIf { data ->
            data.commentIndices.values.any { it.toList() == listOf(0, 8) } && data.commentsList.any { it.text == "Say it twice" && it.zuID == WriterServer.USER_ZUID && it.replies.any { r -> r.text == "Or sing it" } } } }
        // back to the mobile view: it shows the edit, and its own next edit reaches the server after it
        tap(second, R.id.actionbar_switch_layout)
        AppHost.waitFor("the edit in the second editor's mobile view") { texts(second.window.decorView).firstOrNull { it.contains("Hi Hello") } }
        type(second, "Yo ")
        onServer("Yo Hi Hello")
    }

    @Test
    fun textTypedBeforeCommentedWordsLeavesEachCommentOnItsWordsInASecondEditorsPageView() {
        val first = openFromDashboard(signedInWith("Mooring fees at the Pier office")) // the harbour dues
        // "Since March" on "Pier" and "Cash or card?" on "fees", made in the mobile view
        tap(first, R.id.edit_fab)
        AppHost.settle(500)
        for ((at, text) in listOf(20 to "Since March", 8 to "Cash or card?")) {
            selectInTheBody(first, at, at + 4)
            comment(first, text)
            AppHost.waitFor("\"$text\" on the server") { server.documents["d1"]!!.content.optJSONObject("comments")?.toString()?.takeIf { text in it } }
            first.onBackPressed() // from the comments to the editing panel
            shadowOf(Looper.getMainLooper()).idle()
        }
        val keyboard = pageView(first)
        val second = loaded(AppHost.open(first.intent) as EditorActivity)
        inPageView(second)
        // the first editor types "old " before "Pier" and "harbour " before "fees", at the caret a tap puts there
        for ((at, words) in listOf(20 to "old ", 8 to "harbour ")) {
            touch(first, at - 1, 50) // on the space before the word, at its end (the page's letters are narrow here)
            // the keyboard types at the caret it has been told of: the page's editable gets it on the main thread after the engine's selection
            AppHost.waitFor("the caret at $at") { first.mEditorViewModel.contextualEditorsActionAPI.getCurrentSelection().takeIf { it.start == at && it.end == at }
                ?.takeIf { android.text.Selection.getSelectionStart((keyboard as android.view.inputmethod.BaseInputConnection).editable) == at } }
            keyboard.commitText(words, 1)
        }
        AppHost.waitFor("the text in the second editor") { engine(second, "editor.doc.text").takeIf { it.startsWith("Mooring harbour fees at the old Pier office") } }
        // there a tap on "harbour" shows no comment (the page goes full screen), a tap on each commented word its own
        touch(second, 9, 50)
        AppHost.waitFor("the page full screen") { second.mEditorViewModel.editorStreams.viewStateStream.value!!.fullScreen.takeIf { it } }
        assertEquals(listOf(null, null), listOf("Since March", "Cash or card?").map { shown(second, it) })
        for ((at, text) in listOf(33 to "Since March", 17 to "Cash or card?")) {
            touch(second, at, 50)
            AppHost.waitFor("\"$text\" on its word") { shown(second, text) }
        }
        // a comment the first makes now on "office" in page view opens at a tap on the word in the second
        commentInPageView(first, 37, 43, "Keys at the desk")
        AppHost.waitFor("the comment on \"office\" in the second") { second.mEditorViewModel.documentViewModel.documentData.commentData.commentIndices.values.firstOrNull { it[0] == 37 } }
        touch(second, 38, 50)
        AppHost.waitFor("\"Keys at the desk\" in the second") { shown(second, "Keys at the desk") }
        // the second in its mobile view while the first types "raffle " and comments "Berth twelve" on "Mooring" in its mobile view, then "Tickets at the gate" on "raffle" in page view
        val inMobileView = { e: EditorActivity ->
            e.onBackPressed() // the comments closed
            AppHost.settle(500) // the toolbar back on screen
            tap(e, R.id.actionbar_switch_layout)
            AppHost.waitFor("the mobile view") { texts(e.window.decorView).firstOrNull { it.startsWith("Mooring harbour") } }
        }
        inMobileView(second)
        inMobileView(first)
        type(first, "raffle ")
        onServer("raffle Mooring harbour fees at the old Pier office")
        selectInTheBody(first, 7, 14)
        comment(first, "Berth twelve")
        val comments = { n: Int -> AppHost.waitFor("$n comments on the server") { server.documents["d1"]!!.content.optJSONObject("comments")?.optJSONObject("comments")?.takeIf { it.length() == n } } }
        comments(4)
        first.onBackPressed() // from the comments to the editing panel
        AppHost.settle(500)
        pageView(first)
        commentInPageView(first, 0, 6, "Tickets at the gate")
        comments(5)
        // the second switched to page view: the first's words, each new comment at a tap on its word, and all five listed
        inPageView(second)
        AppHost.waitFor("the words in the second's page view") { engine(second, "editor.doc.text").takeIf { it.startsWith("raffle Mooring harbour") } }
        for ((at, text) in listOf(1 to "Tickets at the gate", 8 to "Berth twelve")) {
            touch(second, at, 50)
            AppHost.waitFor("\"$text\" on its word in the second") { shown(second, text) }
        }
        second.onBackPressed() // the comments closed
        AppHost.settle(500)
        tap(second, R.id.home_comments)
        AppHost.waitFor("the five comments in the second's list") { texts(second.window.decorView).takeIf { "All comments (5) " in it } }
    }

    @Test
    fun lettersTypedAfterACollaboratorsEditAboveTheCaretLandAtTheCaret() {
        AppHost.assumeJ2V8()
        // the harbour swim's marshals, a paragraph a buoy
        val first = openFromDashboard(server, JSONObject().put("paragraphs", org.json.JSONArray(listOf("Start: flag ready", "Buoy 2: relief at noon", "Buoy 3: Sam and Priya"))))
        val keyboard = pageView(first)
        val second = loaded(AppHost.open(first.intent) as EditorActivity)
        val at = "Start: flag ready\nBuoy 2: relief at noon\nBuoy 3: ".length // before "Sam"
        touch(first, at - 1, 50) // on the space before the word, at its end (the page's letters are narrow here)
        AppHost.waitFor("the caret at $at") { first.mEditorViewModel.contextualEditorsActionAPI.getCurrentSelection().takeIf { it.start == at && it.end == at }
            ?.takeIf { android.text.Selection.getSelectionStart((keyboard as android.view.inputmethod.BaseInputConnection).editable) == "Buoy 3: ".length } }
        type(second, "Race day. ") // above the first's caret, in the second's mobile view
        AppHost.waitFor("the second's edit in the first") { engine(first, "editor.doc.text").takeIf { it.startsWith("Race day. Start") } }
        keyboard.commitText("Jo, ", 1)
        AppHost.waitFor("\"Jo, \" before \"Sam\" on the server") { server.documents["d1"]!!.content.optJSONArray("paragraphs")?.optString(2)?.takeIf { it == "Buoy 3: Jo, Sam and Priya" } }
    }

    @Test
    fun lettersTypedAfterACollaboratorsInsertBeforeTheCaretInItsParagraphLandAtTheCaret() {
        AppHost.assumeJ2V8()
        // the lifeboat open day's stalls, a paragraph a stall
        val first = openFromDashboard(server, JSONObject().put("paragraphs", org.json.JSONArray(listOf("Stall 12: cakes and scones", "Stall 13: Father Benedict selling pasties"))))
        val keyboard = pageView(first)
        val second = loaded(AppHost.open(first.intent) as EditorActivity)
        val at = "Stall 12: cakes and scones\nStall 13: Father Benedict selling ".length // before "pasties"
        touch(first, at - 1, 50) // on the space before the word, at its end
        AppHost.waitFor("the caret at $at") { first.mEditorViewModel.contextualEditorsActionAPI.getCurrentSelection().takeIf { it.start == at && it.end == at }
            ?.takeIf { android.text.Selection.getSelectionStart((keyboard as android.view.inputmethod.BaseInputConnection).editable) == "Stall 13: Father Benedict selling ".length } }
        // in the second's mobile view: " (oven)" before the first's caret in its paragraph, and " and scones" taken from the paragraph above
        type(second, " (oven)", "Stall 12: cakes and scones\nStall 13:".length)
        (second.findViewById<ViewGroup>(R.id.body_layout).getChildAt(0) as WriterEditText).text!!.delete("Stall 12: cakes".length, "Stall 12: cakes and scones".length)
        AppHost.waitFor("the second's edits in the first") { engine(first, "editor.doc.text").takeIf { it.startsWith("Stall 12: cakes\nStall 13: (oven) Father") } }
        keyboard.commitText("hot ", 1)
        AppHost.waitFor("\"hot \" before \"pasties\" on the server") { server.documents["d1"]!!.content.optJSONArray("paragraphs")?.optString(1)?.takeIf { it == "Stall 13: (oven) Father Benedict selling hot pasties" } }
    }

    /** The shopping list, "Milk" bulleted and "Eggs" not yet in a list, both selected in the mobile view and the list button [button] tapped: the end of "Eggs" on the server once it has list data. */
    private fun eggsAfter(button: Int): JSONObject {
        val milk = JSONObject().put("text", "Milk").put("format", JSONObject().put("ps_type", "list").put("ls_data", JSONObject().put("id", 1).put("l", 0)))
        val editor = openFromDashboard(server, JSONObject().put("paragraphs", org.json.JSONArray().put(milk).put("Eggs"))
            .put("defaults", WriterServer.defaults().put("listFormat", JSONObject().put("1", 6))))
        tap(editor, R.id.edit_fab)
        AppHost.settle(500)
        selectInTheBody(editor, 0, 8) // "Milk\nEgg"
        tap(editor, button)
        // "\u0003Milk\nEggs\n": the end of "Eggs"
        return AppHost.waitFor("\"Eggs\" in the list on the server") { server.documents["d1"]!!.content.optJSONArray("styles")?.optJSONObject(10)?.takeIf { it.has("ls_data") } }
    }

    @Test
    fun theBulletButtonOverABulletedAndAPlainParagraphInTheMobileViewTakesThePlainOneIntoTheList() {
        val eggs = eggsAfter(R.id.insUnOrderedList)
        assertEquals("list 1", eggs.optString("ps_type") + " " + eggs.getJSONObject("ls_data").optInt("id"))
    }

    @Test
    fun theNumberButtonOverABulletedAndAPlainParagraphInTheMobileViewTakesThePlainOneIntoTheList() {
        val eggs = eggsAfter(R.id.insOrderedList)
        assertEquals("list 1", eggs.optString("ps_type") + " " + eggs.getJSONObject("ls_data").optInt("id"))
    }

    @Test
    fun searchFindsEachOccurrenceInTheDocument() {
        val activity = openDocument()
        tap(activity, R.id.actionbar_search)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.widget.EditText>(R.id.findEdittext).setText("editor")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1/2", activity.findViewById<TextView>(R.id.findCount).text.toString())
        tap(activity, R.id.findNext)
        assertEquals("2/2", activity.findViewById<TextView>(R.id.findCount).text.toString())
        val body = activity.findViewById<ViewGroup>(R.id.body_layout).getChildAt(0) as TextView // the match is selected in the text
        assertEquals("editor", body.text.substring(body.selectionStart, body.selectionEnd))
        assertEquals(16, body.selectionStart)
    }
}
