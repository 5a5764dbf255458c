/*
 * Single source that resolves a comment thread named by the comment's parentId and emits the
 * comment's id. When comments cannot be processed it fails with NotConnected. In view 1 the work
 * runs as a task on the V8 executor, calling CommentAPI.resolve. In any other view resolve data is
 * built, sent to collaborators with the same flag as the other comment actions, and applied to the
 * local model.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.utils.CommonUtils
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class ResolveCommentSingle(val manager: EditorActionsManager,val commentModel: CommentModel) : SingleOnSubscribe<String> {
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
                // parentId is wrapped into a V8 array so it can be passed as the argument list of
                // the JavaScript call.
                val resolveArgs = commentModel.parentId.toV8Array(v8Runtime)
                try {
                    commentAPI.executeObjectFunction("resolve", resolveArgs)
                } finally {
                    resolveArgs.release()
                    commentAPI.release()
                }
                // Success is emitted only when resolve returned normally. The value is the
                // comment's id, not the parentId that was resolved.
                it.onSuccess(commentModel.id)
            }
        } else {

            val resolveCommentData = manager.commentOp.getResolveCommentData(commentModel.parentId)
            manager.collaborationManagerAPI.sendComment(resolveCommentData, true)
            manager.updateCommentModel(CommonUtils.cloneJsonArray(resolveCommentData))
            it.onSuccess(commentModel.id)
        }
    }
}
