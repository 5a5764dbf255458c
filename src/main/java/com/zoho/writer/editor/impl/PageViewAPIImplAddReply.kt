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
    // The argument order is the parent comment id, then the reply text.
    val commentDataV8Array = arrayOf<Any>(commentModel.id, replyComment).toV8Array(v)
    val commentObject = v.getObject("CommentAPI")
        .executeObjectFunction("addReply", commentDataV8Array)
    commentDataV8Array.release()

    // The stringified JS result is parsed. The `!!` makes a null result throw instead of emitting.
    val commentData = commentsAPI.getCommentData(
        1,
        JSONObject(
            v8Manager.viewManager.stringify(
                commentObject
            )
        )
    )!!
    // The emitted pair is the parent id, then the new reply's id.
    emitter.onSuccess(Pair(commentData.parentId, commentData.id))
}
