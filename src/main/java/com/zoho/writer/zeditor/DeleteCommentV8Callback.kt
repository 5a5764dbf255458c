package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8
import io.reactivex.CompletableEmitter

internal class DeleteCommentV8Callback(
    private val subscriber: DeleteCommentOnSubscribe,
    private val emitter: CompletableEmitter
) : (V8) -> Unit {
    override fun invoke(v8: V8) {
        // Type 0 is removed by its id alone. Any other type is removed with parentId and id as
        // strings.
        if (subscriber.commentModel.type == 0) {
            v8.getObject("CommentAPI")
                .executeObjectFunction("remove", subscriber.commentModel.id.toV8Array(v8))
        } else {
            v8.getObject("CommentAPI")
                .executeObjectFunction(
                    "removeReply",
                    arrayOf<Any>(subscriber.commentModel.parentId.toString(), subscriber.commentModel.id.toString()).toV8Array(v8)
                )

        }


        // Completes right after the JS call, whichever branch ran.
        emitter.onComplete()
    }
}
