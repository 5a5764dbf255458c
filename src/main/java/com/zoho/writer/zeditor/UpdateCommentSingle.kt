/*
 * Single source that edits the text of a comment or of a reply and emits a (parentId, id) pair for
 * the edited item. It fails with NotConnected when comments cannot be processed. In view 1 it
 * calls the JavaScript edit or editReply on the V8 executor, and takes the emitted ids from the
 * result the script returns. In other views it builds update data, sends it to collaborators,
 * applies a copy locally, and emits the ids straight from the model.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.utils.CommonUtils
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import org.json.JSONObject

internal class UpdateCommentSingle(
    val manager: EditorActionsManager,
    private val commentModel: CommentModel,
    val richText: JSONObject?,
    val commentText: String
) : SingleOnSubscribe<Pair<String, String>> {
    override fun subscribe(it: SingleEmitter<Pair<String, String>>) {
        if (!manager.canProcessComments()) {
            it.onError(NotConnected())
            return
        }
        val editorState = manager.editorStreams.editorStateStream.value
        // View 1 runs the comment action inside the V8 runtime
        if (editorState!!.currentView == 1) {
            manager.v8Manager.scheduleInExecutor { v8Runtime ->
                // Type 0 is a top-level comment, anything else is a reply
                val updateComment = commentModel.type == 0
                val result: V8Object
                if (updateComment) {
                    // The argument order is id, text, then the optional rich text. For example, id
                    // "c1" with text "hi" and no richText gives ["c1", "hi"], and a richText
                    // object becomes a third element.
                    val array = if (richText != null) {
                        arrayOf<Any>(commentModel.id, commentText, richText)
                    } else {
                        arrayOf<Any>(commentModel.id, commentText)
                    }
                    val commentAPI = v8Runtime.getObject("CommentAPI")
                    result = commentAPI.executeObjectFunction(
                        "edit",
                        array.toV8Array(v8Runtime)
                    )
                } else {
                    // Replies are addressed by parent and reply id together, so parentId comes
                    // first. For example, ["p1", "r1", "hi"], with richText appended when present.
                    val array = if (richText != null) {
                        arrayOf<Any>(
                            commentModel.parentId, commentModel.id,
                            commentText, richText
                        )
                    } else {
                        arrayOf<Any>(commentModel.parentId, commentModel.id, commentText)
                    }
                    val commentAPI = v8Runtime.getObject("CommentAPI")
                    result = commentAPI.executeObjectFunction(
                        "editReply",
                        array.toV8Array(v8Runtime)
                    )
                }
                // The returned V8Object is turned into a JSON string by the script's
                // stringifyJSON. That string is then parsed into a JSONObject the Java side can
                // read.
                val stringResult =
                    v8Runtime.executeStringFunction("stringifyJSON", V8Array(v8Runtime).push(result))
                val data =
                    manager.commentAPIImplJS.getCommentData(if (updateComment) 0 else 1, JSONObject(stringResult))!!
                it.onSuccess(Pair(data.parentId, data.id))
            }
        } else {

            // Type 0 is a top-level comment, anything else is a reply
            val updateComment = commentModel.type == 0
            // In this branch the pair comes from the model. A top-level update passes only
            // parentId, while a reply update passes both ids.
            val commentId = commentModel.parentId
            val replyCommentId = commentModel.id

            if (updateComment) {
                val updateCommentData = manager.commentOp.getUpdateCommentData(commentId, commentText, richText)
                manager.collaborationManagerAPI.sendComment(
                    updateCommentData,
                    true
                )
                manager.updateCommentModel(
                    CommonUtils.cloneJsonArray(
                        updateCommentData
                    )
                )
            } else {
                val updateReplyCommentData =
                    manager.commentOp.getUpdateReplyCommentData(commentId, replyCommentId, commentText, richText)
                manager.collaborationManagerAPI.sendComment(
                    updateReplyCommentData,
                    true
                )
                manager.updateCommentModel(
                    CommonUtils.cloneJsonArray(
                        updateReplyCommentData
                    )
                )
            }
            // The same (parentId, id) pair is emitted for both kinds of edit.
            it.onSuccess(Pair(commentId, replyCommentId))
        }
    }
}
