/*
 * Runs the view-1 add-comment path on the V8 executor. It calls the script's CommentAPI.add with
 * the comment text and the selection's start and end, then emits the id field of the returned
 * object. Each V8 handle is released once it is no longer needed.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.utils.V8ObjectUtils
import io.reactivex.SingleEmitter

internal class AddNewCommentV8Callback(
    private val subscriber: AddNewCommentSubscriber,
    private val emitter: SingleEmitter<String>
) : (V8) -> Unit {
    override fun invoke(v8: V8) {
        val addCommentSelection = subscriber.manager.commentAPIImplJS.getAddCommentSelection()!!
        val commentAPI = v8.getObject("CommentAPI")
        val addArgs = arrayOf<Any>(subscriber.commentText, addCommentSelection.start, addCommentSelection.end).toV8Array(v8)
        val commentObj = commentAPI.executeObjectFunction("add", addArgs)
        addArgs.release()
        commentAPI.release()

        // The JS object is copied into a Kotlin map before release, since a released handle can't
        // be read.
        val commentData = V8ObjectUtils.getValue(commentObj) as Map<String, Any>
        commentObj.release()

        emitter.onSuccess(commentData["id"] as String)

    }
}
