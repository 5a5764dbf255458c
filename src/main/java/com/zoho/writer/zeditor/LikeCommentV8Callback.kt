/*
 * Toggles the like state of a comment or reply through the script's CommentAPI on the V8 executor,
 * then completes the emitter.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8
import io.reactivex.CompletableEmitter

internal class LikeCommentV8Callback (
    private val subscriber: LikeCommentOnSubscribe,
    private val emitter: CompletableEmitter
) : (V8) -> Unit {
    override fun invoke(v8: V8) {
        val commentModel = subscriber.commentModel

        // Type 0 uses like or unlike with the id alone; any other type uses likeReply or
        // unlikeReply with parent id and id.
        if (commentModel.type == 0){
            // isLiked picks the opposite action: a liked item is unliked and an unliked one is
            // liked.
            if (commentModel.isLiked){
                v8.getObject("CommentAPI")
                    .executeObjectFunction("unlike", commentModel.id.toV8Array(v8))
            }else{
                v8.getObject("CommentAPI")
                    .executeObjectFunction("like", commentModel.id.toV8Array(v8))
            }
        }else{
            if (commentModel.isLiked){
                v8.getObject("CommentAPI")
                    .executeObjectFunction("unlikeReply", arrayOf<Any>(commentModel.parentId, commentModel.id).toV8Array(v8))
            }else{
                v8.getObject("CommentAPI")
                    .executeObjectFunction("likeReply", arrayOf<Any>(commentModel.parentId, commentModel.id).toV8Array(v8))
            }
        }

        emitter.onComplete()
    }
}
