package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.utils.DocOpBuffer
import io.reactivex.Completable
import org.json.JSONArray

/** Sends the open document's edits and comments to the server and its collaborators. */
interface CollaborationManagerAPI {

    val isInCollaboration: Boolean

    /** Whether any op of this session has reached the server. */
    val isOpSentToServer: Boolean

    fun sendMessage(ops: DocOpBuffer)

    fun sendComment(commentData: JSONArray, sendNow: Boolean)

    fun syncDocument(): Completable

    fun saveDocument()

    fun isDocumentManuallyDeleted(): Boolean

    fun setDocumentManuallyDeleted(deleted: Boolean)
}
