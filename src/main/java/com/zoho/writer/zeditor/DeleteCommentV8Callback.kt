/*
 * Deletes a comment or a reply through the script's CommentAPI on the V8 executor, then completes
 * the emitter.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8
import io.reactivex.CompletableEmitter

internal class DeleteCommentV8Callback(
    private val subscriber: DeleteCommentOnSubscribe,
    private val emitter: CompletableEmitter
) : (V8) -> Unit {
    override fun invoke(v8: V8) {
        val commentApi = v8.getObject("CommentAPI")
        // Type 0 is removed by its own id with remove; any other type goes through removeReply
        // with parent id and id.
        if (subscriber.commentModel.type == 0) {
            val args = subscriber.commentModel.id.toV8Array(v8)
            // The returned JS object is released at once, since only the call's effect is used.
            commentApi
                .executeObjectFunction("remove", args)
                .release()
            args.release()
        } else {
            val args = arrayOf<Any>(subscriber.commentModel.parentId, subscriber.commentModel.id).toV8Array(v8)
            commentApi
                .executeObjectFunction(
                    "removeReply",
                    args
                )
                .release()
            args.release()

        }
        commentApi.release()


        emitter.onComplete()
    }
}
