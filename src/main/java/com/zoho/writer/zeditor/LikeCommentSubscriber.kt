/*
 * Toggles the like state of a comment or reply through the JavaScript CommentAPI object, exposed
 * as an RxJava Completable. The current isLiked flag picks the opposite action. Replies are
 * addressed by their parent id and their own id. When comments can't be processed, the Completable
 * fails with NotConnected before any script runs.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.rx.exceptions.NotConnected

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class LikeCommentSubscriber(private val pageView : PageViewAPIImpl, internal val commentModel : CommentModel) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        if (!pageView.canProcessComments()) {
            emitter.onError(NotConnected())
            return
        }
        pageView.v8Manager.coroutineLaunch { _, v8Runtime ->
            // Type 0 is a top-level comment; anything else is a reply to a parent comment
            if (commentModel.type == 0) {
                // A comment that is already liked gets unliked, and one that isn't gets liked.
                if (commentModel.isLiked) {
                    v8Runtime.getObject("CommentAPI").executeObjectFunction("unlike", toV8Array(commentModel.id, v8Runtime))
                } else {
                    v8Runtime.getObject("CommentAPI").executeObjectFunction("like", toV8Array(commentModel.id, v8Runtime))
                }
            } else {
                if (commentModel.isLiked) {
                    // The parent id goes first, then the reply id, in a two-item argument array.
                    v8Runtime.getObject("CommentAPI").executeObjectFunction("unlikeReply",
                            toV8Array(arrayOf(commentModel.parentId, commentModel.id), v8Runtime))
                } else {
                    v8Runtime.getObject("CommentAPI").executeObjectFunction("likeReply",
                            toV8Array(arrayOf(commentModel.parentId, commentModel.id), v8Runtime))
                }
            }
            // Completion comes from inside the coroutine, after the script call returns.
            emitter.onComplete()
        }
    }
}
