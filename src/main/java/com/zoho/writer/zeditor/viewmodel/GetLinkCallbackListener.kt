/*
 * Completes a Single<String> with a document link from an AsyncTaskListener callback, parsing the
 * JSON reply on success and mapping network failure reasons to exceptions.
 */
package com.zoho.writer.zeditor.viewmodel

import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import io.reactivex.SingleEmitter
import java.util.concurrent.TimeoutException
import org.json.JSONException
import org.json.JSONObject

class GetLinkCallbackListener(private val emitter: SingleEmitter<String>) : AsyncTaskListener {

    override fun onSuccess(response: Any, extras: Any?) {
        try {
            val jsonObject = JSONObject(response as String)
            if (jsonObject.has("response")) {
                // Entries are read by position: index 1 must carry the message
                // CHANGE_VISIBILITY_SUCCESS, and index 2 holds a "result" array whose first entry
                // provides "permaLink". For example, a reply with that message at index 1 and
                // {"result":[{"permaLink":L}]} at index 2 emits L.
                val jsonArray = jsonObject.optJSONArray("response")
                val jsonObject1 = jsonArray.optJSONObject(1)
                val messageString = jsonObject1.optString("message")
                if (messageString == "CHANGE_VISIBILITY_SUCCESS") {
                    val jsonObject2 = jsonArray.optJSONObject(2)
                    val result = jsonObject2.optJSONArray("result")
                    val respObj = result.optJSONObject(0)
                    val shortenedUrl = respObj.optString("permaLink")
                    emitter.onSuccess(shortenedUrl)
                } else {
                    emitter.onError(UnknownError())
                }
            } else {
                // A reply without a "response" key, or one that cannot be parsed as JSON, ends
                // with UnknownError.
                emitter.onError(UnknownError())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            emitter.onError(UnknownError())
        }

    }

    override fun onError(errorObject: ErrorObject, extras: Any?) {
        // TIMEOUT maps to TimeoutException, NO_CONNECTION to NotConnected, and anything else to
        // UnknownError.
        if (errorObject.reason == "TIMEOUT") {
            emitter.onError(TimeoutException())
        } else if (errorObject.reason == "NO_CONNECTION") {
            emitter.onError(NotConnected())
        } else {
            emitter.onError(UnknownError())
        }
    }
}
