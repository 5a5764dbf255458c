/*
 * Marks comments as read by calling CommentAPI's read function once per id. It is wrapped as an
 * RxJava Completable that fails with NotConnected when comments can't be processed.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.rx.exceptions.NotConnected

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class MarkCommentsReadSubscriber(private val pageView: PageViewAPIImpl, private val commentIDs : List<String>) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        if (!pageView.canProcessComments()) {
            emitter.onError(NotConnected())
            return
        }
        pageView.v8Manager.coroutineLaunch { _, v8Runtime ->
            commentIDs.forEach { id: String ->
                val commentAPI = v8Runtime.getObject("CommentAPI")
                val args = toV8Array(id, v8Runtime)
                val result = commentAPI.executeObjectFunction("read", args)
                // The result, the arguments and the API handle are released on each pass because
                // V8 objects hold native memory.
                result?.release()
                args.release()
                commentAPI.release()
                pageView.commentsAPI.actionMarkReadSent()
            }
            // An empty list completes without any script calls.
            emitter.onComplete()
        }
    }
}
