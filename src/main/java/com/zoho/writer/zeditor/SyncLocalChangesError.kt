/*
 * Failure step of the offline sync, passing any sync error unchanged to the waiting Completable
 * emitter.
 */
package com.zoho.writer.zeditor

import io.reactivex.CompletableEmitter
import io.reactivex.functions.Consumer

class SyncLocalChangesError(private val emitter: CompletableEmitter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        emitter.onError(t)
    }
}
