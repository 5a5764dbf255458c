/*
 * Builds a track-change reviewer over a small in-memory document and checks three things:
 * accepting or rejecting its one tracked insertion changes the text and empties the review list,
 * and a filter hides a change from a cursor lookup. The streams, document and managers are built
 * in field order, each from the ones above, and TrackChangeAPIImpl sits on top of all of them.
 * Every read of the review list goes through reviewList, which asks for a recount and runs the
 * main looper first.
 */
package com.zoho.writer.zeditor.trackchange

import android.app.Application
import android.os.Looper
import com.zoho.writer.zeditor.DocumentManager
import com.zoho.writer.zeditor.EditorActionsManager
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.UndoRedoManager
import com.zoho.writer.zeditor.collaboration.CollaborationAPI
import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.Version
import com.zoho.writer.zeditor.trackchange.model.TcFilterData
import com.zoho.writer.zeditor.trackchange.model.TcNode
import com.zoho.writer.zutils.model.DocInfo
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackChangeReviewTest {

    /** Interfaces the review passes through untouched: calls do nothing; a signed-in user. */
    private inline fun <reified T> outside(): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == java.lang.Boolean.TYPE) true else null
    } as T

    /**
     * The connected state is pushed before any manager is built, so each one starts from it.
     */
    private val editorStreams = EditorStreams().apply {
        editorStateStream.accept(EditorState(isNetworkConnected = true))
    }

    /** "Hello" then " new", inserted by user 2 with track changes on. */
    private val documentData = DocumentData(
        DocInfo("rid", "Doc", "folder", 0, 0, "", "", false, null, null, 0, "1", null),
        Doc(StringBuilder("\u0003Hello new\n"),
            (listOf(JSONObject("{type:'section',sid:'main'}"), JSONObject("{type:'text'}")) +
                List(4) { JSONObject() } +
                List(4) { JSONObject("{type:'text',tc:[{action:'ins',zuid:'2',time:'1'}]}") } +
                JSONObject("{type:'paragraph'}")).toMutableList(),
            JSONObject(), JSONObject(), 1L, 0, Version(1, 0), JSONObject(), null, 0, null),
        "session")

    private val documentManager = DocumentManager(documentData, editorStreams, outside<CollaborationAPI>())
    /**
     * Every manager here is handed the same DocumentData instance, which is why the tests can
     * assert on documentData directly after acting through trackChanges.
     */
    private val actions = EditorActionsManager(documentData, UndoRedoManager(documentData, documentManager, editorStreams),
        documentManager, outside(), outside(), editorStreams, outside(), outside(), outside(), outside(), outside(), outside())
    private val trackChanges = TrackChangeAPIImpl(documentData, actions, editorStreams)

    private fun reviewList(): List<TcNode> {
        trackChanges.onTextChanged()
        // Runs what onTextChanged left on the main looper, so the value read next reflects the
        // current document.
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails the test if the LiveData has never been given a value.
        return trackChanges.getCurrentFilteredListLiveData().value!!
    }

    @Test
    fun rejectingAnInsertionRemovesItsText() {
        // The format list has one entry per character, 11 in all, and offsets 6 to 9 (the " new"
        // run) carry the mark from user 2; that run forms the single change found here.
        val change = reviewList().single()
        assertEquals("ins", change.action)
        assertEquals("2", change.zuID)

        trackChanges.rejectChange(change)

        // Rejecting an insertion deletes its text: the 11 characters drop to 7, and the paragraph
        // end stays.
        assertEquals("\u0003Hello\n", documentData.doc.contentString.toString())
        assertEquals(emptyList<TcNode>(), reviewList())
    }

    @Test
    fun acceptingAnInsertionKeepsItsTextUnmarked() {
        trackChanges.acceptChange(reviewList().single())

        assertEquals("\u0003Hello new\n", documentData.doc.contentString.toString())
        // No character's format entry may keep a "tc" key once the change is accepted; null
        // entries count as unmarked.
        assertFalse(documentData.doc.getFormatArray().any { it?.has("tc") == true })
        assertEquals(emptyList<TcNode>(), reviewList())
    }

    @Test
    fun aCursorOnAChangeTheFilterHidesFindsNoChange() {
        reviewList()
        trackChanges.applyFilter(TcFilterData(TrackChangeAPI.DELETED, null))
        // Offset 7 falls inside the inserted run (offsets 6 to 9), yet the lookup gives an empty
        // string because the DELETED filter hides that insertion; getNodeID suspends, hence
        // runBlocking.
        assertEquals("", runBlocking { trackChanges.getNodeID(7) })
    }
}
