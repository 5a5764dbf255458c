/*
 * Removes a comment or a reply through the JavaScript CommentAPI and then completes the Rx
 * emitter, releasing each V8 array and object handle after the call.
 */
package com.zoho.writer.editor.impl

import com.eclipsesource.v8.V8
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.utils.toV8Array

import io.reactivex.CompletableEmitter

internal fun deleteCommentTask(v: V8, commentModel: CommentModel, emitter: CompletableEmitter) {
    // Type 0 is a top-level comment; anything else is a reply
    if (commentModel.type == 0) {
        val commentIdToDelete = commentModel.id.toV8Array(v)
        val comment = v.getObject("CommentAPI")
        comment.executeObjectFunction(
            "remove",
            commentIdToDelete
        ).release()
        commentIdToDelete.release()
        comment.release()
    } else {
        // A reply is removed by its parent id and its own id, both passed as strings, whereas a
        // top-level comment needs only its id.
        val commentToDelete = arrayOf<Any>(
            commentModel.parentId.toString(),
            commentModel.id.toString(),
        ).toV8Array(v)
        val comment = v.getObject("CommentAPI")
        comment.executeObjectFunction(
            "removeReply",
            commentToDelete
        ).release()
        commentToDelete.release()
        comment.release()
    }
    emitter.onComplete()
}
