/*
 * Fetches the document's sharing details when the Completable is subscribed; ShareDetailsCallback
 * applies the reply and finishes the emitter.
 */
package com.zoho.writer.zeditor.viewmodel

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class UpdateShareDetailsSubscriber(val viewModel: DocumentViewModel) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        viewModel.networkAPI.getShareDetails(null,
                ShareDetailsCallback(this, emitter))
    }
}
