/*
 * Applies the server's reply to a visibility change and finishes the Completable created by
 * UpdateDocumentVisibilitySubscriber. On a success message it builds a DocVisibility from the
 * subscriber's responseVisibility and permission plus the permaLink returned by the server, and
 * stores it in the view model's document data before completing. Other messages, a missing
 * response field, unparsable JSON and network failures end the Completable with an error.
 */
package com.zoho.writer.zeditor.viewmodel

import com.zoho.writer.zeditor.model.DocVisibility
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.rx.exceptions.ParseException
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject

import io.reactivex.CompletableEmitter

import java.util.concurrent.TimeoutException

import org.json.JSONException
import org.json.JSONObject

class UpdateVisibilityCallback internal constructor(internal val subscriber: UpdateDocumentVisibilitySubscriber, internal val resultEmitter: CompletableEmitter) : AsyncTaskListener {
    override fun onSuccess(serverResponse: Any, extras: Any?) {
        try {
            val responseContent: JSONObject = JSONObject(serverResponse as String)
            if (responseContent.has("response")) {
                val response = responseContent.optJSONArray("response")
                // The response array is positional: the status message sits in the object at index
                // 1 and the result data at index 2.
                val message = response.optJSONObject(1).optString("message")

                if (message == "CHANGE_VISIBILITY_SUCCESS") {
                    // Only the first entry of the result array supplies the permaLink.
                    val permaLink = response.optJSONObject(2).optJSONArray("result").getJSONObject(0).optString("permaLink")
                    val visibility = DocVisibility(subscriber.responseVisibility, subscriber.permission, permaLink, null)
                    subscriber.viewModel.documentData.updateVisibility(visibility)
                    resultEmitter.onComplete()
                } else {
                    resultEmitter.onError(com.zoho.writer.zeditor.rx.exceptions.UnknownError())
                }
            } else {
                resultEmitter.onError(ParseException())
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            resultEmitter.onError(ParseException())
        }
    }

    override fun onError(errorObject: ErrorObject, extras: Any?) {
        // Example: TIMEOUT becomes TimeoutException, NO_CONNECTION becomes NotConnected, anything
        // else UnknownError.
        if(errorObject.reason.equals("TIMEOUT")) {
            resultEmitter.onError(TimeoutException())
        } else if(errorObject.reason.equals("NO_CONNECTION")) {
            resultEmitter.onError(NotConnected())
        } else {
            resultEmitter.onError(com.zoho.writer.zeditor.rx.exceptions.UnknownError())
        }
    }
}
