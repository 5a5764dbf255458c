/*
 * Calls CommentAPI.resolve with the comment's parent id and emits the comment's own id.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8
import com.zoho.writer.zeditor.comments.CommentModel
import io.reactivex.SingleEmitter

internal class PageViewAPIImplResolveCommentBody(private val emitter: SingleEmitter<String>, private val commentModel: CommentModel) {

    fun run(v: V8) {
        val v8object = v.getObject("CommentAPI")
        val args = toV8Array(commentModel.parentId, v)
        try {
            v8object.executeObjectFunction("resolve", args)?.release()
        } finally {
            args.release()
            v8object.release()
        }
        emitter.onSuccess(commentModel.id)
    }
}
