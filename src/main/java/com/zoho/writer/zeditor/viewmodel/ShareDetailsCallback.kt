/*
 * Refreshes the document's sharing details from the server into the view model's document data and
 * finishes the Completable created by UpdateShareDetailsSubscriber. The reply is first scanned for
 * an unconfirmed-user message, which fails the Completable before any local state is touched;
 * otherwise collaborators and visibility are parsed through DocumentDataUtils and replace the
 * stored values.
 */
package com.zoho.writer.zeditor.viewmodel

import com.zoho.writer.zeditor.DocumentDataUtils
import com.zoho.writer.zeditor.rx.exceptions.UnConfirmedException
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject

import io.reactivex.CompletableEmitter

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ShareDetailsCallback internal constructor(internal val subscriber: UpdateShareDetailsSubscriber, internal val emitter: CompletableEmitter) : AsyncTaskListener {
    override fun onSuccess(response: Any, extras: Any?) {
        // Unparsable replies end the Completable with the JSONException itself rather than a
        // wrapped error type.
        val shareJSON = try { JSONObject(response.toString()) } catch (e: JSONException) { emitter.onError(e); return }
        val responseJSON : JSONArray? = shareJSON.optJSONArray("response")
        if(responseJSON != null) {
            for (i in 0 until responseJSON.length() ) {
                val responseContent = responseJSON.get(i)
                with(responseContent) {
                    if ("Un Confirmed User" == (responseContent as JSONObject).optString("message")) {
                        emitter.onError(UnConfirmedException())
                        return
                    }
                }
            }
        }

        val sharedUsersList = DocumentDataUtils.getPeoples(shareJSON, subscriber.viewModel.documentData.collaboratorInfo, subscriber.viewModel.documentData.docInfo, subscriber.viewModel.resourceAPI, subscriber.viewModel.authenticatorAPI.isUserSignedIn)
        val visibilityObject = DocumentDataUtils.getDocVisibility(shareJSON)
        // Clearing first makes the new list replace the stored collaborators rather than merge
        // with them.
        subscriber.viewModel.documentData.sharedUsersInfo.clear()
        subscriber.viewModel.documentData.updateSharedUsers(sharedUsersList)
        subscriber.viewModel.documentData.updateVisibility(visibilityObject)
        emitter.onComplete()
    }

    override fun onError(errorObject: ErrorObject, extras: Any?) {
        // Every network failure maps to UnknownError here, whatever its reason.
        emitter.onError(UnknownError())
    }
}
