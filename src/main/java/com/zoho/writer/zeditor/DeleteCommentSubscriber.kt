/*
 * Removes a comment or a reply through the script-side CommentAPI and completes a Completable once
 * the call returns. If the owner can't process comments, it fails at once with NotConnected.
 * Otherwise it runs in the V8 manager's coroutine.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class DeleteCommentSubscriber(private val owner: PageViewAPIImpl, internal val commentModel: CommentModel) : CompletableOnSubscribe {
    override fun subscribe(em: CompletableEmitter) {
        if (!owner.canProcessComments()) {
            em.onError(NotConnected())
        } else {
            owner.v8Manager.coroutineLaunch { _, v8Runtime ->
                // type 0 is a top-level comment, anything else is a reply
                if (commentModel.type == 0) {
                    val commentApi = v8Runtime.getObject("CommentAPI")
                    val args = toV8Array(commentModel.id, v8Runtime)
                    try {
                        // The returned value and both handles are released, and finally also runs
                        // when the script call throws.
                        commentApi.executeObjectFunction("remove", args)?.release()
                    } finally {
                        args?.release()
                        commentApi?.release()
                    }
                } else {
                    val commentApi = v8Runtime.getObject("CommentAPI")
                    // Replies are addressed by their parent comment id first, then by their own
                    // id.
                    val args = toV8Array(arrayOf<Any>(commentModel.parentId, commentModel.id), v8Runtime)
                    try {
                        commentApi.executeObjectFunction("removeReply", args)?.release()
                    } finally {
                        args?.release()
                        commentApi?.release()
                    }
                }
                // onComplete runs only after the chosen script call has returned without throwing.
                em.onComplete()
            }
        }
    }
}
