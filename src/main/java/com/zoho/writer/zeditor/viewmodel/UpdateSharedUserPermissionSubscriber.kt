/*
 * Wraps the server call that changes a shared user's permission in an RxJava Completable source.
 * On subscribe it sends the request through the view model's network API and passes in a listener.
 * The listener either updates the view model's local document data and completes, or ends the
 * stream with an error mapped from the server reply or the network failure. Nothing is sent until
 * a subscriber arrives, and each subscription sends the request again.
 */
package com.zoho.writer.zeditor.viewmodel

import com.zoho.writer.zeditor.model.People
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.rx.exceptions.ParseException
import com.zoho.writer.zeditor.rx.exceptions.UnknownError
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.NetworkProgressView
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.util.concurrent.TimeoutException
import org.json.JSONException
import org.json.JSONObject

class UpdateSharedUserPermissionSubscriber(
    private val viewModel: DocumentViewModel,
    private val user: People,
    private val permission: String,
    private val visibility: String,
    private val networkProgressView: NetworkProgressView?
) : CompletableOnSubscribe {
    override fun subscribe(resultEmitter: CompletableEmitter) {
        val asyncTaskListener = object : AsyncTaskListener {
            override fun onSuccess(serverResponse: Any, extras: Any?) {
                try {
                    val serverResponseJson = JSONObject((serverResponse as String))
                    if (serverResponseJson.has("response")) {
                        val responseJSONArray = serverResponseJson.optJSONArray("response")
                        // The outcome message is read from the second element (index 1) of the
                        // response array, not the first.
                        val messageObject = responseJSONArray.optJSONObject(1)
                        val message = messageObject.optString("message")
                        when (message) {
                            "ERROR_WHILE_SHARING_DOCUMENT" -> resultEmitter.onError(
                                UnknownError()
                            )
                            else -> {
                                // Local data changes only after the server accepts, so the cached
                                // sharing list follows the server; any message other than the
                                // error string counts as success.
                                viewModel.documentData.updateSharedUser(user, permission)
                                resultEmitter.onComplete()
                            }
                        }
                    } else {
                        resultEmitter.onError(ParseException())
                    }
                } catch (jsonException: JSONException) {
                    jsonException.printStackTrace()
                    resultEmitter.onError(ParseException())
                }
            }

            override fun onError(errorObject: ErrorObject, extras: Any?) {
                // Maps the network layer's reason strings to exceptions: TIMEOUT to
                // TimeoutException, NO_CONNECTION to NotConnected, and any other reason to
                // UnknownError.
                when (errorObject.reason) {
                    "TIMEOUT" -> resultEmitter.onError(TimeoutException())
                    "NO_CONNECTION" -> resultEmitter.onError(NotConnected())
                    else -> resultEmitter.onError(UnknownError())
                }
            }
        }
        // A user without an email is sent as an empty string rather than null.
        viewModel.networkAPI.updateShareUserPermission(
            user.emailId.orEmpty(),
            visibility,
            permission, networkProgressView, asyncTaskListener
        )
    }
}
