/*
 * Adds a new comment on the current selection as an RxJava Single that emits the new comment's id.
 * When the editor state reports view 1, the work goes to AddNewCommentV8Callback on the V8
 * executor. Otherwise an add-comment doc op is built, applied locally and sent, the comment data
 * goes to collaboration, and a cloned copy is pushed into the comment model. That copy is marked
 * read by the current user and has no likes. If comments can't be processed, the Single fails with
 * NotConnected.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.utils.CommonUtils
import com.zoho.writer.zeditor.utils.DocOpBuffer
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import org.json.JSONArray

internal class AddNewCommentSubscriber(
    val manager: EditorActionsManager,
    val commentText: String
) : SingleOnSubscribe<String> {

    override fun subscribe(it: SingleEmitter<String>) {
        if (manager.canProcessComments()) {
            // View 1 is handled by the JS comment API, every other view by local doc ops
            if (manager.editorStreams.editorStateStream.value!!.currentView == 1) {
                manager.v8Manager.scheduleInExecutor(AddNewCommentV8Callback(this, it))
            } else {
                // A null selection makes !! throw inside subscribe, which Single.create turns into
                // an error for the subscriber.
                val commentSelection = manager.commentAPI.getAddCommentSelection()!!

                val commentStart = commentSelection.start
                val commentEnd = commentSelection.end

                val docContent = manager.documentData.doc.getContent(
                    commentStart,
                    commentEnd
                )

                // The op takes a start and a length, not an end: start 10 and end 25 give length
                // 15.
                val docOp = manager.commentOp.createAddCommentOp(commentStart, commentEnd - commentStart)
                var currentCommentId: String? = null
                val jsonArray = JSONArray(docOp)
                // The comment id is taken from the "start" entry of an op's "as" object; if
                // several ops carry one, the last wins, and if none does the !! below fails.
                repeat(jsonArray.length()) { index ->
                    val nc = jsonArray.optJSONObject(index).optJSONObject("as")
                    if (nc != null) {
                        val localCurrentCommentId = nc.optJSONObject("start")
                        if (localCurrentCommentId != null) {
                            currentCommentId = localCurrentCommentId.getString("id")
                        }

                    }
                }


                // The doc op is processed locally and sent before the comment data is sent to
                // collaboration.
                val docOpBuffer = DocOpBuffer(jsonArray)
                manager.processMessage(docOpBuffer)
                manager.sendMessage()

                val commentData = manager.commentOp.getAddCommentData(
                    currentCommentId!!,
                    docContent,
                    commentText
                )

                manager.collaborationManagerAPI.sendComment(commentData, false)

                // reads and likes are added to a clone, so commentData as passed to sendComment is
                // not changed by them.
                val clonedCommentData = CommonUtils.cloneJsonArray(commentData)

                val commentObj = clonedCommentData.optJSONObject(0).optJSONObject("commentData")

                // The author's own zuID goes into reads, so the new comment counts as read by
                // them.
                commentObj.put("reads", JSONArray().put(manager.documentData.docInfo.zuID))
                commentObj.put("likes", JSONArray())

                manager.updateCommentModel(
                    clonedCommentData
                )

                it.onSuccess(currentCommentId!!)
            }

        } else {
            it.onError(NotConnected())
        }

    }
}
