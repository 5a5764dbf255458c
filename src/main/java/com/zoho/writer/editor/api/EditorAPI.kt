package com.zoho.writer.editor.api

import android.content.Context
import com.zoho.writer.zutils.model.DocumentInfo

/**
 * Opens a document in this editor (EditorActivity): plainly, at a comment or reply, at a list of
 * comments (a CommentOptions filter) or of tracked changes (a TcOptions type), or a new document.
 */
interface EditorAPI {

    fun openDocument(context: Context, documentInfo: DocumentInfo, callbacksAPI: EditorCallbacksAPI)

    fun openComment(context: Context, documentInfo: DocumentInfo, commentId: String, callbacksAPI: EditorCallbacksAPI)

    fun openReply(context: Context, documentInfo: DocumentInfo, commentId: String, replyId: String, callbacksAPI: EditorCallbacksAPI)

    fun openComments(context: Context, documentInfo: DocumentInfo, filterType: Int, callbacksAPI: EditorCallbacksAPI)

    fun openChanges(context: Context, documentInfo: DocumentInfo, changesType: Int, callbacksAPI: EditorCallbacksAPI)

    fun createNewDocument(context: Context, folderID: String?, teamID: String?, callbacksAPI: EditorCallbacksAPI)
}
