/*
 * Requests removal of a shared user by email when the Completable is subscribed; a null emailId is
 * sent as an empty string, and RemoveSharedUserListener finishes the emitter.
 */
package com.zoho.writer.zeditor.viewmodel

import com.zoho.writer.zeditor.model.People
import com.zoho.writer.zutils.network.NetworkProgressView

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class RemoveSharedUserSubscriber(val viewModel: DocumentViewModel,
                                          val user: People,
                                          val networkProgressView : NetworkProgressView?) : CompletableOnSubscribe {
    override fun subscribe(resultEmitter: CompletableEmitter) {
        viewModel.networkAPI.removeSharedUser(user.emailId.orEmpty(), networkProgressView,
                RemoveSharedUserListener(this, resultEmitter))
    }
}
