/*
 * Sends a visibility change when the Completable is subscribed, passing urlVisibility, permission,
 * password and expiry to the server; responseVisibility is not sent but is kept for
 * UpdateVisibilityCallback, which stores it locally once the server confirms.
 */
package com.zoho.writer.zeditor.viewmodel

import com.zoho.writer.zutils.network.NetworkProgressView

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class UpdateDocumentVisibilitySubscriber(val viewModel: DocumentViewModel, val responseVisibility: String, val permission: String?, val urlVisibility: String, val password : String?, val expiresOn: String?, val networkProgressView: NetworkProgressView?) : CompletableOnSubscribe {
    override fun subscribe(resultEmitter: CompletableEmitter) {
        viewModel.networkAPI.updateShareVisibility(urlVisibility,permission, password, expiresOn,
                networkProgressView,
                UpdateVisibilityCallback(this, resultEmitter))
    }
}
