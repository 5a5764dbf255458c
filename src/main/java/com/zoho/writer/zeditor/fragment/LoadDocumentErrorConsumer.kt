/*
 * Forwards any load failure unchanged to the Completable emitter, so the subscriber sees the
 * original throwable.
 */
package com.zoho.writer.zeditor.fragment

import io.reactivex.CompletableEmitter
import io.reactivex.functions.Consumer

internal class LoadDocumentErrorConsumer(
        private val emitter: CompletableEmitter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        emitter.onError(throwable)
    }
}
