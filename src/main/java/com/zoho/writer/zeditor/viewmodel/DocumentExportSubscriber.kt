/*
 * Exports the open document to a local file through the server and emits that file as an RxJava
 * Single. An offline document is read from its local data file and sent with its images to
 * exportDocument. An online one is exported by format through exportDocumentAuthenticated. Both
 * paths share one listener, which writes the returned bytes into an "exported" folder beside the
 * document's data file or maps a network failure reason to an exception.
 */
package com.zoho.writer.zeditor.viewmodel

import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.editor.utils.URIUtils
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.NetworkProgressView
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File
import org.json.JSONArray
import java.util.concurrent.TimeoutException

internal class DocumentExportSubscriber<T>(private val viewModel: DocumentViewModel, private val format: String, private val password: String?, private val networkProgressView: NetworkProgressView?) : SingleOnSubscribe<File> {

    override fun subscribe(it: SingleEmitter<File>) {
        val docInfo = viewModel.documentData.docInfo
        val resourceId = docInfo.resourceId
        val dataFilePath = viewModel.fileAPI.getFilePath(resourceId)
        val listener = object : AsyncTaskListener {
            override fun onSuccess(response: Any, extras: Any?) {
                // The output folder sits beside the data file: for a data file at /a/b/doc the
                // folder is /a/b/exported, created along with any missing parents on first use.
                val dirPath = File(dataFilePath).parent + File.separator + "exported"
                val dir = File(dirPath)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // The format string is appended directly to the document name, with no separator
                // added here.
                val filePath = dir.path + File.separator + docInfo.docName + format
                val file = URIUtils.writeByteArrayToFile(response as ByteArray, filePath)
                if (file != null) {
                    it.onSuccess(file)
                } else {
                    it.onError(UnknownError())
                }
            }

            override fun onError(errorObject: ErrorObject, extras: Any?) {
                if (errorObject.reason == "TIMEOUT") {
                    it.onError(TimeoutException())
                } else if (errorObject.reason == "NO_CONNECTION") {
                    it.onError(NotConnected())
                } else {
                    it.onError(UnknownError())
                }
            }


        }
        if (docInfo.isDocumentOffline) {
            // blockingGet reads the whole local file on the subscribing thread before the request
            // is sent; a missing image list is sent as an empty JSONArray.
            val documentContent = viewModel.fileAPI.readFile(dataFilePath).blockingGet() as String
            val images = viewModel.collaborationAPI.getDocumentImages() ?: JSONArray()
            viewModel.networkAPI.exportDocument(documentContent, images, format, password, listener, networkProgressView)
        } else {
            viewModel.networkAPI.exportDocumentAuthenticated(format, password, listener, networkProgressView)
        }
    }
}
