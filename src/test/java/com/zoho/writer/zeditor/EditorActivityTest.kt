package com.zoho.writer.zeditor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.zoho.writer.zeditor.editormodel.ZWCanvas
import com.zoho.writer.zeditor.view.ZWZoomableEditor
import com.zoho.writer.DocumentOpener
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.model.ZohoFile
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The editor as the app opens it: its DocumentOpener reads the document the device keeps and hands it, with
 * the app's EditorCallbacksImpl, to EditorAPIImpl, which writes it for the editor and starts EditorActivity.
 */
@RunWith(AppHostRunner::class)
class EditorActivityTest {

    /** A document of two paragraphs, in the format the editor keeps documents on disc. */
    private val fileContent = JSONObject().put("FILE_CONTENT", JSONObject()
        .put("content", "\u0003Hello editor\nan editor\n")
        .put("styles", org.json.JSONArray("[{type:'section',sid:'main'},{type:'text'}" + ",{}".repeat(11) + ",{type:'paragraph'}" + ",{}".repeat(9) + ",{type:'paragraph'}]"))
        .put("defaults", JSONObject()).put("rev", 0).put("ver", 1)).toString()

    private fun openDocument(offline: Boolean = true): EditorActivity {
        val context = RuntimeEnvironment.getApplication()
        val document = ZohoFile("100", "folder", "Notes", "0", "0", "-1", "c-100", "FILE", "1", "OWNED",
            if (offline) 1 else 0, 1, ZohoFile.ACTIVE, 0, "100", ZohoFile.DEFAULT_TEAM_ID)
        // Page view opens online documents only: one as the server hands it (docInfo, EDITOR_INFO), read
        // here from its local copy since the device has no network.
        val content = if (offline) fileContent else JSONObject(fileContent).put("docInfo", JSONObject()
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
    fun aDocumentOpensInPageViewAndShowsItsText() {
        assumeFalse("J2V8 4.8.0 (com.eclipsesource.j2v8:j2v8_linux_x86_64), the page view's script engine, is served for x86 Linux only; it does not load on Arm (aarch64)",
            System.getProperty("os.arch") == "aarch64")
        val activity = openDocument(offline = false)
        activity.findViewById<View>(R.id.actionbar_switch_layout).performClick()
        val pages = activity.mEditorViewModel.documentViewModel.v8Manager.pageStreams
        val editor = activity.findViewById<ZWZoomableEditor>(R.id.editor_view)
        val drawn = StringBuilder()
        val canvas = object : Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn.append(text) }
        }
        // The page's laid-out text arrives from the engine's thread once the page is on screen: drawn
        // again until it shows (the deadline only ends a run where it never comes).
        val deadline = System.currentTimeMillis() + 120_000
        while (!drawn.contains("Hello editor") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            editor.draw(canvas)
            drawn.setLength(0)
            pages.value!!.values.forEach { it.draw(ZWCanvas(canvas, canvas), TextPaint()) }
        }
        assertTrue(drawn.toString(), drawn.contains("Hello editor"))
    }

    @Test
    fun searchFindsEachOccurrenceInTheDocument() {
        val activity = openDocument()
        activity.findViewById<View>(R.id.actionbar_search).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.widget.EditText>(R.id.findEdittext).setText("editor")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1/2", activity.findViewById<TextView>(R.id.findCount).text.toString())
        activity.findViewById<View>(R.id.findNext).performClick()
        assertEquals("2/2", activity.findViewById<TextView>(R.id.findCount).text.toString())
        val body = activity.findViewById<ViewGroup>(R.id.body_layout).getChildAt(0) as TextView // the match is selected in the text
        assertEquals("editor", body.text.substring(body.selectionStart, body.selectionEnd))
        assertEquals(16, body.selectionStart)
    }
}
