/*
 * Turns the server's reply to a duplicate request into a DocInfo result for the Single created by
 * MakeACopyOnlineSubscriber. A reply whose SAVEAS field reads SUCCESS yields a DocInfo built from
 * the returned RID, the requested new name and the current document's folder, zuID and teamID. Any
 * other reply, unparsable JSON or network failure ends the Single with an error instead.
 */
package com.zoho.writer.zeditor.viewmodel

import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.rx.exceptions.ParseException
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject

import io.reactivex.SingleEmitter

import java.util.concurrent.TimeoutException

import org.json.JSONException
import org.json.JSONObject

class DuplicateDocumentListener internal constructor(internal val subscriber: MakeACopyOnlineSubscriber, internal val resultEmitter: SingleEmitter<DocInfo>) : AsyncTaskListener {

    override fun onSuccess(response: Any, extras: Any?) {
        try {
            val serverResponse: JSONObject = JSONObject(response as String)
            if ("SUCCESS" == serverResponse.optString("SAVEAS")) {
                val rid = serverResponse.optString("RID")
                val time = System.currentTimeMillis()
                // The same millisecond timestamp fills both time arguments, so the copy starts
                // with equal values in those two positions.
                resultEmitter.onSuccess(DocInfo(rid, subscriber.newName, subscriber.viewModel.documentData.docInfo.folderID, time, time, "12345",
                        WriterConstants.documentType[0].toString(), false, null, null, 0, subscriber.viewModel.documentData.docInfo.zuID,
                        subscriber.viewModel.documentData.docInfo.teamID))
            } else {
                resultEmitter.onError(com.zoho.writer.zeditor.rx.exceptions.UnknownError())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            resultEmitter.onError(ParseException())
        }
    }

    override fun onError(errorObject: ErrorObject, extras: Any?) {
        // Example: reason TIMEOUT maps to TimeoutException, NO_CONNECTION to NotConnected, and any
        // other reason to UnknownError.
        if(errorObject.reason.equals("TIMEOUT")) {
            resultEmitter.onError(TimeoutException())
        } else if(errorObject.reason.equals("NO_CONNECTION")) {
            resultEmitter.onError(NotConnected())
        } else {
            resultEmitter.onError(com.zoho.writer.zeditor.rx.exceptions.UnknownError())
        }
    }
}
