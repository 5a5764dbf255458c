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
        // Each id gets its own read call. An empty list completes without any call.
        pageView.v8Manager.coroutineLaunch { _, v8Runtime ->
            commentIDs.forEach { id: String ->
                v8Runtime.getObject("CommentAPI").executeObjectFunction("read",
                        toV8Array(id, v8Runtime))
                // Called once per id, not once per batch.
                pageView.commentsAPI.actionMarkReadSent()
            }
            emitter.onComplete()
        }
    }
}
