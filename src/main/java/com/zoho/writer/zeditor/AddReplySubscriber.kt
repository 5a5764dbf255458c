/*
 * Adds a reply to an existing comment as a Single that emits the pair (parent id, reply id). It
 * mirrors the new-comment path: view 1 goes to AddReplyV8Callback. Other views send the reply data
 * with the second sendComment argument true, then store a clone, marked read by the current user
 * with empty likes, in the comment model. Without comment processing the Single fails with
 * NotConnected.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.utils.CommonUtils
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlin.Pair
import org.json.JSONArray

internal class AddReplySubscriber(
    val manager: EditorActionsManager,
    val commentModel: CommentModel,
    val replyComment: String
) : SingleOnSubscribe<Pair<String, String>> {
    override fun subscribe(it: SingleEmitter<Pair<String, String>>) {
        if (manager.canProcessComments()) {
            if (manager.editorStreams.editorStateStream.value!!.currentView == 1) {
                manager.v8Manager.scheduleInExecutor(AddReplyV8Callback(this, it))
            } else {
                val commentDataBuffer = manager.commentOp.getAddReplyCommentData(commentModel.parentId, replyComment)
                manager.collaborationManagerAPI.sendComment(commentDataBuffer, true)

                val clonedCommentData = CommonUtils.cloneJsonArray(commentDataBuffer)

                // A missing commentData object throws here, which fails the Single instead of
                // updating the model.
                val commentObj = clonedCommentData.optJSONObject(0).optJSONObject("commentData")!!

                commentObj.put("reads", JSONArray().put(manager.documentData.docInfo.zuID))
                commentObj.put("likes", JSONArray())

                manager.updateCommentModel(
                    clonedCommentData
                )

                // Both ids are read from the clone, and optString does not throw if a key is
                // absent.
                it.onSuccess(Pair(commentObj.optString("parentId"), commentObj.optString("id")))
            }

        } else {
            it.onError(NotConnected())
        }

    }
}
