/*
 * Adds a comment through the JavaScript CommentAPI.add, passing the text and the bounds of the
 * selection held in addCommentSelectionStream, and emits the new comment's id.
 */
package com.zoho.writer.editor.impl

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.utils.V8ObjectUtils
import com.zoho.writer.editor.utils.toV8Array

import io.reactivex.SingleEmitter

internal fun PageViewAPIImpl.addNewCommentTask(v: V8, commentText: String, emitter: SingleEmitter<String>) {
    val textSelection = commentsAPI.addCommentSelectionStream.value.second
    val commentDataV8Array =
        arrayOf<Any>(commentText, textSelection.start, textSelection.end).toV8Array(v)
    val comment = v.getObject("CommentAPI")
    val commentObject = comment.executeObjectFunction(
        "add",
        commentDataV8Array
    )
    comment.release()
    commentDataV8Array.release()

    // The result is converted to a Java map before its V8 handle is released.
    val result = V8ObjectUtils.getValue(commentObject) as Map<String,Any>
    commentObject.release()
    emitter.onSuccess(result["id"] as String)
}
