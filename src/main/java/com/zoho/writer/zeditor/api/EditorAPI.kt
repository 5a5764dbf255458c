/*
 * Entry points for opening the editor on a new or existing document, optionally going straight to
 * comments or changes. Each call takes an EditorCallbacksAPI that supplies authentication state.
 */
package com.zoho.writer.zeditor.api

import android.content.Context
import com.zoho.writer.zutils.model.DocumentInfo

interface EditorAPI {

    fun createNewDocument(context: Context, folderID: String?, teamID: String?, callbacksAPI: EditorCallbacksAPI)

    fun openDocument(context: Context, documentInfo: DocumentInfo, fileContent: String?, callbacksAPI: EditorCallbacksAPI)

    fun openComment(context: Context, documentInfo: DocumentInfo, commentId: String, callbacksAPI: EditorCallbacksAPI)

    fun openReply(context: Context, documentInfo: DocumentInfo, commentId: String, replyId: String, callbacksAPI: EditorCallbacksAPI)

    /**
     * filterType takes one of the CommentOptions list constants, 0 to 4.
     */
    fun openComments(context: Context, documentInfo: DocumentInfo, filterType: Int, callbacksAPI: EditorCallbacksAPI)

    fun openChanges(context: Context, documentInfo: DocumentInfo, changesType: Int, callbacksAPI: EditorCallbacksAPI)

}
