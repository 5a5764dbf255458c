/*
 * Deletes the open document as an RxJava Completable source, by one of three paths. An offline
 * document is only marked deleted locally. A shared document has its share removed through
 * removeShare, and any other document is deleted through deleteDocument. Each network path passes
 * an AsyncTaskListener whose onSuccess parses the JSON reply and whose onError maps the failure
 * reason to an exception. Each successful path pushes a copy of the current editor state, built
 * with 4, into editorStateStream and completes the emitter, while each failure ends the emitter
 * with an error.
 */
package com.zoho.writer.zeditor.viewmodel

import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.rx.exceptions.document.DocumentLocked
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.NetworkProgressView
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.util.concurrent.TimeoutException
import org.json.JSONException
import org.json.JSONObject

internal class DocumentDeleteSubscriber(private val viewModel: DocumentViewModel, private val networkProgressView: NetworkProgressView?) : CompletableOnSubscribe {
    override fun subscribe(resultEmitter: CompletableEmitter) {
        // The manually-deleted flag is set before the branch, so it stays set on every path,
        // including the ones that end in an error.
        viewModel.collaborationManagerAPI.setDocumentManuallyDeleted(true)
        if (viewModel.documentData.docInfo.isDocumentOffline) {
            // Offline documents need no server call, so the editor state is updated and the
            // Completable finishes at once, on the subscribing thread.
            viewModel.editorStateStream.accept(viewModel.editorStateStream.value!!.copy(4))
            resultEmitter.onComplete()
        } else if (viewModel.appSettingsAPI.isShared()) {
            val listener = object : AsyncTaskListener {
                override fun onSuccess(response: Any, extras: Any?) {
                    try {
                        // The reply comes in two shapes: either an object under "response"
                        // carrying result.message, or an array under "response" whose entries may
                        // carry a message.
                        val jsonResponse = JSONObject(response as String)
                        val jsonObject = jsonResponse.optJSONObject("response")
                        if (jsonObject != null) {
                            val result = jsonObject.optJSONObject("result")
                            val message = result!!.optString("message")
                            // Only this exact message counts as success; any other message ends
                            // with UnknownError.
                            if (message == "DOCUMENT_TRASHED_SUCCESSFULLY") {
                                viewModel.editorStateStream.accept(viewModel.editorStateStream.value!!.copy(4))
                                resultEmitter.onComplete()
                            } else {
                                resultEmitter.onError(UnknownError())
                            }
                        } else {
                            val jsonArray = jsonResponse.optJSONArray("response")
                            val length = jsonArray!!.length()
                            var i = 0
                            // Entries are scanned in order, and the first one reporting a lock
                            // ends the call with DocumentLocked; the return stops the scan so the
                            // emitter is not signalled again. If no entry reports a lock, the
                            // result is UnknownError.
                            while (i < length) {
                                val result = jsonArray.get(i) as JSONObject
                                if (result.has("message") && "DOCUMENT_LOCKED_CANNOT_BE_TRASHED" == result.optString("message")) {
                                    resultEmitter.onError(DocumentLocked())
                                    return
                                }
                                i++
                            }
                            resultEmitter.onError(UnknownError())
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        resultEmitter.onError(UnknownError())
                    }
                }

                override fun onError(errorObject: ErrorObject, extras: Any?) {
                    // Network failures map by reason: TIMEOUT to TimeoutException, NO_CONNECTION
                    // to NotConnected, and any other reason to UnknownError.
                    if (errorObject.reason == "TIMEOUT") {
                        resultEmitter.onError(TimeoutException())
                    } else if (errorObject.reason == "NO_CONNECTION") {
                        resultEmitter.onError(NotConnected())
                    } else {
                        resultEmitter.onError(UnknownError())
                    }
                }
            }
            viewModel.networkAPI.removeShare(null, networkProgressView, listener)
        } else {
            val listener = object : AsyncTaskListener {
                override fun onSuccess(response: Any, extras: Any?) {
                    try {
                        val jsonResponse = JSONObject(response as String)
                        // Success here means the top-level "result" field equals "success"; a
                        // missing field or any other value ends with UnknownError.
                        val message = jsonResponse.optString("result")
                        if ("success" == message) {
                            viewModel.editorStateStream.accept(viewModel.editorStateStream.value!!.copy(4))
                            resultEmitter.onComplete()
                        } else {
                            resultEmitter.onError(UnknownError())
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        resultEmitter.onError(UnknownError())
                    }
                }

                override fun onError(errorObject: ErrorObject, extras: Any?) {
                    if (errorObject.reason == "TIMEOUT") {
                        resultEmitter.onError(TimeoutException())
                    } else if (errorObject.reason == "NO_CONNECTION") {
                        resultEmitter.onError(NotConnected())
                    } else {
                        // For other failure reasons the server's error body is inspected; with no
                        // error response or an empty body the call goes straight to UnknownError.
                        var responseText: String? = null
                        if (errorObject.errorResponse != null) {
                            responseText = errorObject.errorResponse!!.responseText
                        }
                        if (responseText != null && responseText != "") {
                            try {
                                val jsonObject = JSONObject(responseText)
                                val errorJson = jsonObject.optJSONObject("error")
                                val errorCode = errorJson.optString("errorcode")
                                // error code R3047 is treated as a completed delete
                                if ("R3047" == errorCode) {
                                    resultEmitter.onComplete()
                                    viewModel.editorStateStream.accept(viewModel.editorStateStream.value!!.copy(4))
                                    return
                                }
                            } catch (e: Exception) {
                                Logger.printLog(e)
                            }

                        }
                        resultEmitter.onError(UnknownError())
                    }
                }
            }
            viewModel.networkAPI.deleteDocument(null, networkProgressView, listener)
        }
    }

}
