/*
 * Adds a reply through the JavaScript CommentAPI.addReply, stringifies the returned V8 object,
 * parses that JSON with getCommentData, and emits the parent id and the reply id as a pair.
 */
package com.zoho.writer.editor.impl

import com.eclipsesource.v8.V8
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.utils.toV8Array

import io.reactivex.SingleEmitter

import org.json.JSONObject

internal fun PageViewAPIImpl.addReplyTask(
    v: V8,
    commentModel: CommentModel,
    replyComment: String,
    emitter: SingleEmitter<Pair<String, String>>
) {
    val commentDataV8Array = arrayOf<Any>(commentModel.id, replyComment).toV8Array(v)
    val commentAPIObject = v.getObject("CommentAPI")
    val commentObject = commentAPIObject
        .executeObjectFunction("addReply", commentDataV8Array)
    commentAPIObject.release()
    commentDataV8Array.release()

    // A null result from getCommentData throws here instead of emitting.
    val commentData = commentsAPI.getCommentData(
        1,
        JSONObject(
            v8Manager.viewManager.stringify(
                commentObject
            ).also { commentObject.release() }
        )
    )!!
    emitter.onSuccess(Pair(commentData.parentId, commentData.id))
}
