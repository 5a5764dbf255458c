/*
 * Calls CommentAPI.reopen in the V8 runtime with the comment's parent id. It releases the handles
 * it created, then emits the comment's own id.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8
import com.zoho.writer.zeditor.comments.CommentModel
import io.reactivex.SingleEmitter

internal class PageViewAPIImplReopenCommentBody(private val emitter: SingleEmitter<String>, private val commentModel: CommentModel) {

    fun run(v: V8) {
        val v8object = v.getObject("CommentAPI")
        val params = toV8Array(commentModel.parentId, v)
        // The returned object is released at once because its value is not used.
        v8object.executeObjectFunction("reopen", params).release()
        params.release()
        v8object.release()
        emitter.onSuccess(commentModel.id)
    }
}
