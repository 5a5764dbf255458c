/*
 * Downloads the document in the given format by chaining two steps: actionExportDocument produces
 * the exported file, then fileAPI.copyFileToDownloads copies it, and the resulting Uri becomes the
 * Single's value. An export error or a failed copy ends the Single with that same error.
 */
package com.zoho.writer.zeditor.viewmodel

import android.net.Uri
import com.zoho.writer.zutils.network.NetworkProgressView
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer

internal class DocumentDownloadSubscriber<T>(private val viewModel: DocumentViewModel, private val format: String, private val password: String?, private val networkProgressView: NetworkProgressView?) : SingleOnSubscribe<Uri> {

    override fun subscribe(downloadObserver: SingleEmitter<Uri>) {
        viewModel.actionExportDocument(format, password, networkProgressView)
                .subscribe(Consumer {
                    // blockingGet waits for the copy on the thread that delivers the export
                    // result; a failed copy ends the download as failed.
                    val returnedFile = try {
                        viewModel.fileAPI.copyFileToDownloads(it).blockingGet() as Uri
                    } catch (e: Exception) {
                        return@Consumer downloadObserver.onError(e)
                    }
                    downloadObserver.onSuccess(returnedFile)
                }, Consumer {
                    downloadObserver.onError(it)
                })
    }
}
