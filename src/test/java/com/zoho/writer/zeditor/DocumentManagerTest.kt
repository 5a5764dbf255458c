/*
 * Checks DocumentManager against small in-memory documents under Robolectric, with no server or
 * activity. Each test builds a Doc whose content string has one format object per character, feeds
 * a JSON op list through applyTypingOp and asserts the text and formats that result. The op lists
 * used here read as retain counts (r), inserts (is) and deletes (ds), taken from the document's
 * start. Render events leave through the shared EditorStreams, and the undo test pairs the manager
 * with an UndoRedoManager over the same data.
 */
package com.zoho.writer.zeditor

import android.app.Application
import com.zoho.writer.zeditor.collaboration.CollaborationAPI
import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.RenderContentInfo
import com.zoho.writer.zeditor.model.RenderInfo
import com.zoho.writer.zeditor.model.Version
import com.zoho.writer.zeditor.op.OpUtils
import com.zoho.writer.zeditor.utils.DocOpBuffer
import com.zoho.writer.zutils.model.DocInfo
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentManagerTest {

    /**
     * Shared by every DocumentManager and the UndoRedoManager a test builds, so one subscription
     * sees all their render events.
     */
    private val editorStreams = EditorStreams()

    /** A document of one section holding the paragraph "Hello". */
    private val documentData = DocumentData(
        DocInfo("rid", "Doc", "folder", 0, 0, "", "", false, null, null, 0, "1", null),
        Doc(StringBuilder("\u0003Hello\n"),
            mutableListOf(JSONObject("{type:'section',sid:'main'}"), JSONObject("{type:'text'}"), JSONObject(), JSONObject(),
                JSONObject(), JSONObject(), JSONObject("{type:'paragraph'}")),
            JSONObject(), JSONObject(), 1L, 0, Version(1, 0), JSONObject(), null, 0, null),
        "session")

    /** The document manager only asks the server for collaborators when a cursor goes stale. */
    private val collaborationAPI = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CollaborationAPI::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as CollaborationAPI

    /**
     * JUnit makes a new instance for each test, so every test starts from the unedited "Hello"
     * document.
     */
    private val documentManager = DocumentManager(documentData, editorStreams, collaborationAPI)

    private fun ops(json: String) = DocOpBuffer(JSONArray(json))

    @Test
    fun typedTextIsInsertedIntoTheDocumentAndRendered() {
        val rendered = mutableListOf<RenderInfo>()
        editorStreams.renderStream.subscribe { rendered.add(it) }

        documentManager.applyTypingOp(ops("[{r:6},{is:' world'}]"), "session")

        assertEquals("\u0003Hello world\n", documentData.doc.contentString.toString())
        // Each inserted character must get its own format entry, so both lengths stay equal at 13.
        assertEquals(documentData.doc.contentStringLength, documentData.doc.getFormatArrayLength())
        // Exactly one render event follows the op, and it carries content rather than another
        // RenderInfo kind.
        assertTrue(rendered.single() is RenderContentInfo)
    }

    @Test
    fun anUndoneEditRestoresTheTextAndRedoAppliesItAgain() {
        val undoRedo = UndoRedoManager(documentData, documentManager, editorStreams)
        val delete = ops("[{r:1},{ds:'Hello'}]")

        // The delete is handed to the undo manager before the document changes, so undoData
        // re-inserts Hello and redoData removes it again.
        undoRedo.onUIEvent(delete)
        documentManager.applyTypingOp(delete, "session")
        assertEquals("\u0003\n", documentData.doc.contentString.toString())

        documentManager.applyTypingOp(undoRedo.undoData!!, "session")
        assertEquals("\u0003Hello\n", documentData.doc.contentString.toString())

        documentManager.applyTypingOp(undoRedo.redoData!!, "session")
        assertEquals("\u0003\n", documentData.doc.contentString.toString())
    }

    @Test
    fun textTypedAtAParagraphStartTakesTheTextStyleAfterIt() {
        val doc = Doc(StringBuilder("\u0003Hi\nYo\n"),
            mutableListOf(JSONObject("{type:'section',sid:'main'}"), JSONObject("{type:'text'}"), JSONObject(), JSONObject("{type:'paragraph'}"),
                JSONObject("{type:'text',fw:'bold'}"), JSONObject(), JSONObject("{type:'paragraph'}")),
            JSONObject(), JSONObject(), 1L, 0, Version(1, 0), JSONObject(), null, 0, null)
        val manager = DocumentManager(DocumentData(documentData.docInfo, doc, "session"), editorStreams, collaborationAPI)

        // Index 4 is the start of the second paragraph, whose first character holds the bold text
        // format; the paragraph break before it, at 3, holds the paragraph format.
        manager.applyTypingOp(ops("[{r:4},{is:'A'}]"), "session")

        assertEquals("\u0003Hi\nAYo\n", doc.contentString.toString())
        // Only the type is checked: the new character at 4 takes a text format, not the paragraph
        // format at index 3.
        assertEquals("text", doc.getFormatAt(4).optString("type"))
    }

    @Test
    fun deletingAFootnoteWithTheParagraphBreakAfterItDeletesTheFootnotesSection() {
        // "a", a footnote's reference (field start, "1", field end) ending its paragraph, two more paragraphs, then the footnote's section
        val doc = Doc(StringBuilder("\u0003a\u000e1\u000f\ncd\nef\n\u0003n\n"),
            mutableListOf(JSONObject("{type:'section',sid:'main'}"), JSONObject("{type:'text'}"), JSONObject("{type:'footnote',id:'f1'}"), JSONObject(),
                JSONObject("{type:'footnote',id:'f1'}"), JSONObject("{type:'paragraph'}"), JSONObject("{type:'text'}"), JSONObject(),
                JSONObject("{type:'paragraph'}"), JSONObject("{type:'text'}"), JSONObject(), JSONObject("{type:'paragraph'}"),
                JSONObject("{type:'section',st:'footnote',sid:'f1'}"), JSONObject("{type:'text'}"), JSONObject("{type:'paragraph'}")),
            JSONObject(), JSONObject(), 1L, 0, Version(1, 0), JSONObject(), null, 0, null)
        val manager = DocumentManager(DocumentData(documentData.docInfo, doc, "session"), editorStreams, collaborationAPI)

        // Deletes 4 characters from index 2 (field start, "1", field end and the paragraph break
        // at 5), which joins "a" to "cd"; the footnote's section at indices 12 to 14 must go with
        // them.
        manager.applyTypingOp(DocOpBuffer(JSONArray(OpUtils.getDeleteOp(doc, StringBuilder(), 2, "\u000e1\u000f\n"))), "session")

        val content = doc.contentString.toString()
        assertTrue(content, content.endsWith("cd\nef\n"))
        // Only the main section mark at index 0 may remain.
        assertEquals(content, 1, content.count { it == '\u0003' })
    }
}
