/*
 * Starts a server-side duplicate of the current document when the Single is subscribed, placing
 * the copy in the same folder under newName; DuplicateDocumentListener receives the reply and
 * finishes the emitter passed here.
 */
package com.zoho.writer.zeditor.viewmodel

import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.NetworkProgressView

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class MakeACopyOnlineSubscriber(val viewModel: DocumentViewModel,
                                         val newName : String,
                                         val networkProgressView: NetworkProgressView?) : SingleOnSubscribe<DocInfo> {
    override fun subscribe(resultEmitter: SingleEmitter<DocInfo>) {
        viewModel.networkAPI.duplicateDocument(newName, viewModel.documentData.docInfo.folderID, networkProgressView,
                DuplicateDocumentListener(this, resultEmitter))
    }
}
