package com.zoho.writer.zeditor

import android.app.Application
import com.zoho.writer.zeditor.collaboration.CollaborationAPI
import com.zoho.writer.zeditor.comments.CommentsAPIImpl
import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.Version
import com.zoho.writer.zutils.model.DocInfo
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
class EditorActionsManagerCommentsTest {

    /** Interfaces this job passes through untouched: calls do nothing; a signed-in user. */
    private inline fun <reified T> outside(): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == java.lang.Boolean.TYPE) true else null
    } as T

    private val editorStreams = EditorStreams().apply {
        editorStateStream.accept(EditorState(isNetworkConnected = true))
    }

    private val documentData = DocumentData(
        DocInfo("rid", "Doc", "folder", 0, 0, "", "", false, null, null, 0, "1", null),
        Doc(StringBuilder("\u0003Hello\n"),
            mutableListOf(JSONObject("{type:'section',sid:'main'}"), JSONObject("{type:'text'}"), JSONObject(), JSONObject(),
                JSONObject(), JSONObject(), JSONObject("{type:'paragraph'}")),
            JSONObject(), JSONObject(), 1L, 0, Version(1, 0), JSONObject(), null, 0, null),
        "session")

    private val documentManager = DocumentManager(documentData, editorStreams, outside<CollaborationAPI>())
    private val commentsAPI = CommentsAPIImpl(documentData, outside(), editorStreams, outside(), documentManager)
    private val actions = EditorActionsManager(documentData, UndoRedoManager(documentData, documentManager, editorStreams),
        documentManager, outside(), outside(), editorStreams, outside(), outside(), outside(), commentsAPI, outside(), outside())

    @Test
    fun aCommentIsAddedRepliedToAndDeleted() {
        commentsAPI.actionAddCommentUIInitiated(1, 6)
        val id = actions.addNewComment("Nice").blockingGet()

        assertEquals("\u0003\u000EHello\u000F\n", documentData.doc.contentString.toString())
        val comment = commentsAPI.getAllComments().single()
        assertEquals(id, comment.id)
        assertEquals("Nice", comment.text)

        actions.addReply(comment, "Thanks").blockingGet()
        assertEquals("Thanks", commentsAPI.getAllComments().single().replies.single().text)

        actions.deleteComment(commentsAPI.getAllComments().single()).blockingAwait()
        assertTrue(commentsAPI.getAllComments().isEmpty())
        assertEquals("\u0003Hello\n", documentData.doc.contentString.toString())
    }
}
