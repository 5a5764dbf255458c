/*
 * Forwards any failure from copying local changes straight to the waiting DocInfo emitter as its
 * error.
 */
package com.zoho.writer.zeditor.viewmodel

import com.zoho.writer.zutils.model.DocInfo

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

internal class CopyLocalChangesErrorConsumer(val resultEmitter: SingleEmitter<DocInfo>) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        resultEmitter.onError(e)
    }
}
