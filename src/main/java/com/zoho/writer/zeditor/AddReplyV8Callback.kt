/*
 * Runs the view-1 reply path on the V8 executor. It calls CommentAPI.addReply with the comment id
 * and reply text, and turns the returned JS object into a JSON string through the script's
 * stringifyJSON function. It then parses that string with getCommentData and emits the parent and
 * reply ids.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import io.reactivex.SingleEmitter
import kotlin.Pair
import org.json.JSONObject

internal class AddReplyV8Callback(
    private val subscriber: AddReplySubscriber,
    private val emitter: SingleEmitter<Pair<String, String>>
) : (V8) -> Unit {
    override fun invoke(v8: V8) {
        val commentApi = v8.getObject("CommentAPI")
        val addReplyArgs = arrayOf<Any>(subscriber.commentModel.id, subscriber.replyComment).toV8Array(v8)
        // try/finally releases the argument array and API handle even if addReply throws.
        val commentObj = try {
            commentApi.executeObjectFunction("addReply", addReplyArgs)
        } finally {
            addReplyArgs.release()
            commentApi.release()
        }

        val v8Manager = subscriber.manager.v8Manager
        val stringifyArgs = V8Array(v8)
        stringifyArgs.push(commentObj)
        val commentJson = try {
            v8.executeStringFunction("stringifyJSON", stringifyArgs)
        } finally {
            stringifyArgs.release()
            // commentObj is released only after stringifyJSON has read it.
            commentObj.release()
        }

        val replySelection = subscriber.manager.commentAPIImplJS.getCommentData(
            1,
            JSONObject(commentJson)
        )!!

        emitter.onSuccess(Pair(replySelection.parentId, replySelection.id))
    }
}
