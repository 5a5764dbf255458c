/*
 * Receives the server reply to a request that removes a user's share and settles an RxJava
 * Completable with it. A success reply is parsed as JSON. A well-formed reply updates the shared
 * users on the view model's scope and then completes the emitter. A malformed reply fails the
 * emitter with ParseException. Network errors map to timeout, not-connected or unknown exceptions.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.ToastData
import kotlinx.coroutines.flow.first

import com.zoho.writer.editor.exceptions.NotConnected
import com.zoho.writer.editor.exceptions.ParseException
import com.zoho.writer.editor.exceptions.UnknownException
import com.zoho.writer.editor.model.People
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import io.reactivex.CompletableEmitter
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

internal class RemoveShareListener(private val viewModel: EditorViewModel,
                                   private val resultEmitter: CompletableEmitter,
                                   private val user: People): AsyncTaskListener {
    override fun onSuccess(response: Any, extras: Any?) {
        try {
            val jsonObject = JSONObject(response as String)
            // A reply without a "response" key fails the emitter with ParseException.
            if (jsonObject.has("response")) {
                // The message is read from the second element (index 1) of the response array;
                // optString yields an empty string when the key is absent, which suppresses the
                // toast later.
                val message = jsonObject.optJSONArray("response").optJSONObject(1).optString("message")
                viewModel.viewModelScope.launch {
                    removeShareSuccessAction(message, viewModel, user, resultEmitter)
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
        // Reasons are matched by exact string, and any reason other than these two becomes
        // UnknownException.
        if (errorObject.reason == "TIMEOUT") {
            resultEmitter.onError(TimeoutException())
        } else if (errorObject.reason == "NO_CONNECTION") {
            resultEmitter.onError(NotConnected())
        } else {
            resultEmitter.onError(UnknownException())
        }
    }
}

/** The user is no longer shared with: dropped from the shared users, the server's message shown, the request completed. */
internal suspend fun removeShareSuccessAction(message: String, viewModel: EditorViewModel, user: People, resultEmitter: CompletableEmitter) {
    // Waits for the first value of the shared-users stream and asserts it is non-null. That same
    // list is then changed in place and emitted again.
    val sharedUsersList = viewModel.coreData.sharedUsersInfoStream.first()!!
    sharedUsersList.remove(user)
    viewModel.coreData.sharedUsersInfoStream.tryEmit(sharedUsersList)
    if (message.isNotEmpty()) {
        viewModel.editorStreams.uiStreams.toastStream.tryEmit(ToastData(message, ToastData.Duration.SHORT))
    }
    resultEmitter.onComplete()
}
