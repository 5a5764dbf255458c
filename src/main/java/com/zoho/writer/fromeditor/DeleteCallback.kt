/*
 * Turns the server's reply to a delete request into calls on a DeleteListener taken from the
 * extras map. On success, a JSON body whose "result" is "success" reports the resource as deleted,
 * and any other body reports UNKNOWN. On error, connection and timeout reasons get their own
 * Reason. An error body with code R3047 is also reported as deleted.
 */
package com.zoho.writer.fromeditor

import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import org.json.JSONException
import org.json.JSONObject

class DeleteCallback : AsyncTaskListener {
    override fun onSuccess(serverResponse: Any, extras: Any?) {
        // Extras must be a HashMap holding the listener under "DeleteListener"; a missing or
        // mismatched entry throws before any listener call.
        val deleteListener = (extras as HashMap<*, *>).get("DeleteListener") as DeleteListener
        val deleteResId = (extras as Map<*, *>).get("deleteResId") as String?
        val response = serverResponse as String
        try {
            val jsonObject = JSONObject(response)
            if ("success" == jsonObject.optString("result")) {
                // The id must be present here, or this throws.
                deleteListener.onDeleted(deleteResId!!)
            } else {
                deleteListener.onError(DeleteListener.Reason.UNKNOWN)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            deleteListener.onError(DeleteListener.Reason.UNKNOWN)
        }

    }

    override fun onError(errorObject: ErrorObject, extras: Any?) {
        val deleteListener = (extras as HashMap<*, *>).get("DeleteListener") as DeleteListener
        val deleteResId = (extras as Map<*, *>).get("deleteResId") as String?


        if (errorObject.reason === "NO_CONNECTION") {
            deleteListener.onError(DeleteListener.Reason.NO_CONNECTION)
        } else if (errorObject.reason === "TIMEOUT") {
            deleteListener.onError(DeleteListener.Reason.TIMEOUT)
        } else {
            val errorResponse = errorObject.errorResponse
            errorResponse?.let {
                val errorDocStr = it.responseText
                if (errorDocStr != null && errorDocStr != "") {
                    try {
                        val errorDoc = JSONObject(errorDocStr)

                        // A body without an "error" object throws here; the catch logs it and the
                        // UNKNOWN report below runs.
                        val errorObj = (errorDoc.optJSONObject("error"))!!
                        if ("R3047" == errorObj.optString("errorcode")) {
                            deleteListener.onDeleted(deleteResId!!)
                            // Returning skips the UNKNOWN report that follows the block.
                            return
                        }
                    } catch (e: Exception) {
                        Logger.printLog(e)
                    }

                }
            }
            deleteListener.onError(DeleteListener.Reason.UNKNOWN)
        }

    }
}
