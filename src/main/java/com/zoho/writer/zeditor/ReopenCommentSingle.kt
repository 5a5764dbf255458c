/*
 * Single source that reopens a comment thread, named by the comment's parentId, and emits the
 * comment's own id on success. It fails with NotConnected when comments cannot be processed. In
 * view 1 the JavaScript CommentAPI.reopen runs inside a task on the V8 executor. Otherwise reopen
 * data is built, sent to collaborators and applied to the local comment model on the calling
 * thread.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.utils.CommonUtils
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class ReopenCommentSingle(val manager: EditorActionsManager,val commentModel: CommentModel) :
    SingleOnSubscribe<String> {
    override fun subscribe(it: SingleEmitter<String>) {
        if (!manager.canProcessComments()){
            it.onError(NotConnected())
            return
        }
        val editorState = manager.editorStreams.editorStateStream.value
        // View 1 runs the comment action inside the V8 runtime
        if (editorState!!.currentView == 1) {

            manager.v8Manager.scheduleInExecutor { v8Runtime ->
                val commentAPI = v8Runtime.getObject("CommentAPI")
                // The thread is named by parentId, while the emitted value is id.
                val reopenParams = commentModel.parentId.toV8Array(v8Runtime)
                try {
                    // The object returned by reopen is not used, so it is released at once.
                    commentAPI.executeObjectFunction("reopen", reopenParams).release()
                } finally {
                    reopenParams.release()
                    commentAPI.release()
                }
                it.onSuccess(commentModel.id)
            }
        } else {

            val reOpenCommentData = manager.commentOp.getReOpenCommentData(commentModel.parentId)
            manager.collaborationManagerAPI.sendComment(reOpenCommentData, true)
            manager.updateCommentModel(CommonUtils.cloneJsonArray(reOpenCommentData))
            it.onSuccess(commentModel.id)
        }
    }

}
