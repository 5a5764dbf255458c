/*
 * Interprets the server's reply to a request that removes a collaborator, and finishes the
 * Completable created by RemoveSharedUserSubscriber. Only when the reply's message signals success
 * is the user also removed from the view model's document data, so local sharing state changes
 * only after the server confirms. Unparsable JSON or a missing response field yields
 * ParseException.
 */
package com.zoho.writer.zeditor.viewmodel

import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.rx.exceptions.ParseException
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject

import io.reactivex.CompletableEmitter

import java.util.concurrent.TimeoutException

import org.json.JSONException
import org.json.JSONObject

class RemoveSharedUserListener internal constructor(internal val subscriber: RemoveSharedUserSubscriber, internal val resultEmitter: CompletableEmitter) : AsyncTaskListener {
    override fun onSuccess(response: Any, extras: Any?) {
        try {
            val serverResponse: JSONObject = JSONObject(response as String)
            if (serverResponse.has("response")) {
                val response = serverResponse.optJSONArray("response")
                // The status message is read from the object at index 1 of the response array;
                // index 0 is not consulted.
                val message = response.optJSONObject(1).optString("message")

                if (message == "UNSHARED_DOCUMENT_SUCCESS") {
                    // Local removal happens before completion so subscribers see the updated
                    // document data when onComplete fires.
                    subscriber.viewModel.documentData.removeSharedUser(subscriber.user)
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
        if (errorObject.reason == "TIMEOUT") {
            resultEmitter.onError(TimeoutException())
        } else if (errorObject.reason == "NO_CONNECTION") {
            resultEmitter.onError(NotConnected())
        } else {
            resultEmitter.onError(com.zoho.writer.zeditor.rx.exceptions.UnknownError())
        }
    }
}
