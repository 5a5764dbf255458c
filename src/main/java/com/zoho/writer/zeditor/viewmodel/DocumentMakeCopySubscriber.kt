/*
 * Makes a copy of the document under a new name, as a Single of the new DocInfo. The name is
 * checked with validateName first, and a rejected name ends the Single with InvalidSyntaxException
 * without any copy attempt. An offline document is copied through makeACopyOffline. An online one
 * is copied only after syncDocument completes, so a sync failure ends the Single with that error
 * and no copy is made.
 */
package com.zoho.writer.zeditor.viewmodel

import com.zoho.writer.zeditor.rx.exceptions.InvalidSyntaxException
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.NetworkProgressView
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

internal class DocumentMakeCopySubscriber<T>(private val viewModel: DocumentViewModel, private val newName: String, private val networkProgressView: NetworkProgressView) : SingleOnSubscribe<DocInfo> {
    override fun subscribe(resultEmitter: SingleEmitter<DocInfo>) {
        if (viewModel.validateName(newName)) {
            if (viewModel.documentData.docInfo.isDocumentOffline) {
                viewModel.makeACopyOffline(newName).subscribe(Consumer { resultEmitter.onSuccess(it) }, Consumer { resultEmitter.onError(it) })
            } else {
                viewModel.collaborationManagerAPI.syncDocument().subscribe(Action {
                    viewModel.makeACopyOnline(newName, networkProgressView).subscribe(Consumer {
                        resultEmitter.onSuccess(it)
                    }, Consumer { resultEmitter.onError(it) })
                }, Consumer {
                    resultEmitter.onError(it)
                })
            }
        } else {
            resultEmitter.onError(InvalidSyntaxException())
        }
    }

}
