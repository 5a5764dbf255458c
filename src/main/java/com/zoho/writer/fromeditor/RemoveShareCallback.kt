/*
 * Turns the server's reply to a trash request into calls on a DeleteListener from the extras map.
 * A JSON object under "response" with result message DOCUMENT_TRASHED_SUCCESSFULLY reports the id
 * as deleted. An array under "response" is searched for the locked-document message, which gives
 * DOCUMENT_LOCKED. Every other outcome reports UNKNOWN.
 */
package com.zoho.writer.fromeditor

import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import org.json.JSONException
import org.json.JSONObject

class RemoveShareCallback : AsyncTaskListener {
    override fun onSuccess(serverResponse: Any, extras: Any?) {
        val deleteListener = (extras as HashMap<*, *>).get("DeleteListener") as DeleteListener
        // Cast to non-null String, so extras without "deleteResId" throw here.
        val deleteResId = (extras as Map<*, *>).get("deleteResId") as String
        val response = serverResponse as String
        try {
            val jsonObject = JSONObject(response)
            // An object under "response" marks a processed request; an array there is the error
            // form handled in the else branch.
            val jsonObjectResult = jsonObject.optJSONObject("response")
            if (jsonObjectResult != null) {
                val resultRow = jsonObjectResult.optJSONObject("result")
                val message = resultRow?.optString("message")
                if ("DOCUMENT_TRASHED_SUCCESSFULLY" == message) {
                    deleteListener.onDeleted(deleteResId)
                } else {
                    deleteListener.onError(DeleteListener.Reason.UNKNOWN)
                }
            } else {
                // If there was an error while trying to trash the document,
                // error objects are represented under the "response" key as a JSON Array.
                val jsonArray = jsonObject.optJSONArray("response")
                // If "response" is neither an object nor an array, the loop runs zero times and
                // UNKNOWN is reported.
                for (i in 0 until (jsonArray?.length() ?: 0)) {
                    val innerJsonObject = jsonArray.get(i) as JSONObject
                    if (innerJsonObject.has("message")) {
                        val errorMsg = innerJsonObject.optString("message")
                        if ("DOCUMENT_LOCKED_CANNOT_BE_TRASHED" == errorMsg) {
                            deleteListener.onError(DeleteListener.Reason.DOCUMENT_LOCKED)
                            // The first locked message wins; returning skips the UNKNOWN report
                            // below.
                            return
                        }
                    }
                }
                deleteListener.onError(DeleteListener.Reason.UNKNOWN)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            deleteListener.onError(DeleteListener.Reason.UNKNOWN)

        }

    }

    /**
     * Unlike the success path, the error body is never inspected; only the reason string picks the
     * Reason.
     */
    override fun onError(errorObject: ErrorObject, extras: Any?) {
        val deleteListener = (extras as HashMap<*, *>).get("DeleteListener") as DeleteListener
        if (errorObject.reason == "NO_CONNECTION") {
            deleteListener.onError(DeleteListener.Reason.NO_CONNECTION)
        } else if (errorObject.reason == "TIMEOUT") {
            deleteListener.onError(DeleteListener.Reason.TIMEOUT)
        } else {
            deleteListener.onError(DeleteListener.Reason.UNKNOWN)
        }
    }
}
