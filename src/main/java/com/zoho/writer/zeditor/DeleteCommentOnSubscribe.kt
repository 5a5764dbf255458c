package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.utils.CommonUtils
import com.zoho.writer.zeditor.utils.DocOpBuffer
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import org.json.JSONArray

/**
 * Deletes a comment or a reply. In view 1 the JS comment API does it; otherwise a comment's two
 * markers are taken out of the document by a doc op, and the delete goes to the server and into
 * the local comment model.
 */
internal class DeleteCommentOnSubscribe(val manager: EditorActionsManager, val commentModel: CommentModel) : CompletableOnSubscribe {
    override fun subscribe(it: CompletableEmitter) {
        if (!manager.canProcessComments()) {
            it.onError(NotConnected())
            return
        }
        if (manager.editorStreams.editorStateStream.value!!.currentView == 1) {
            manager.v8Manager.scheduleInExecutor(DeleteCommentV8Callback(this, it))
            return
        }
        val deleteCommentData = if (commentModel.type == 0) {
            // The markers sit at start and end, so the text between them is end - start - 1 long.
            val indices = manager.commentAPI.getCommentIndices()[commentModel.id]
            if (indices != null) {
                manager.processMessage(DocOpBuffer(JSONArray(manager.commentOp.createDeleteCommentOp(indices[0], indices[1] - indices[0] - 1))))
                manager.sendMessage()
            }
            manager.commentOp.getDeleteCommentData(commentModel.id)
        } else {
            manager.commentOp.getDeleteReplyCommentData(commentModel.parentId, commentModel.id)
        }
        manager.collaborationManagerAPI.sendComment(deleteCommentData, true)
        manager.updateCommentModel(CommonUtils.cloneJsonArray(deleteCommentData))
        it.onComplete()
    }
}
