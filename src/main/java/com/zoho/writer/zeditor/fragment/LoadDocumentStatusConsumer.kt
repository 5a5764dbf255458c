/*
 * Turns a document loading status into a Completable outcome. Success completes the emitter, a
 * failure with reason NO_CONNECTION becomes NotConnected, and every other failure becomes
 * UnknownError.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import io.reactivex.CompletableEmitter
import io.reactivex.functions.Consumer

internal class LoadDocumentStatusConsumer(
        private val emitter: CompletableEmitter) : Consumer<ShareBottomSheet.LoadingStatus> {
    override fun accept(loadingStatus: ShareBottomSheet.LoadingStatus) {
        if (loadingStatus.isSuccess) {
            emitter.onComplete()
        } else {
            if (loadingStatus.error.reason == "NO_CONNECTION") {
                emitter.onError(NotConnected())
            } else {
                emitter.onError(UnknownError())
            }
        }
    }
}
