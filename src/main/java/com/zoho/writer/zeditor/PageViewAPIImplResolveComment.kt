/*
 * Resolves a comment as an Rx Single. Subscribing fails with NotConnected when comments can't be
 * processed. Otherwise the work moves to the V8 coroutine, whose body emits the comment's id.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class PageViewAPIImplResolveComment(private val impl: PageViewAPIImpl, private val commentModel: CommentModel) : SingleOnSubscribe<String> {

    override fun subscribe(emitter: SingleEmitter<String>) {
        if (!impl.canProcessComments()) {
            emitter.onError(NotConnected())
            // Returning here keeps the V8 call from running after the error has been emitted.
            return
        }
        impl.v8Manager.coroutineLaunch { _, v8Runtime ->
            PageViewAPIImplResolveCommentBody(emitter, commentModel).run(v8Runtime)
        }
    }
}
