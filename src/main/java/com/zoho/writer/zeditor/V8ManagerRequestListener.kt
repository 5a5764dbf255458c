/*
 * Passes the outcome of a network request back to JavaScript handler functions on the manager's V8
 * coroutine. Both callbacks return early when the document is not loaded. Each calls its handler
 * only when it is a V8Function, and otherwise reports a non-fatal. A handler is released after its
 * one call, so one listener instance serves one response. Errors are reshaped into a JSON status
 * object plus a short reason string before the error handler is called.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zeditor.rx.exceptions.JSException
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import org.json.JSONObject

class V8ManagerRequestListener(private val manager:V8Manager,
                               private val successHandler: Any?,
                               private val errorHandler: Any?)
    : AsyncTaskListener {

    override fun onSuccess(response: Any, extras: Any?) {
        Logger.d(V8Manager.TAG,"JS Request Success: $response")
        // Responses that arrive while no document is loaded are dropped without calling the
        // script.
        if(manager.isDocumentLoaded().not()) return
        manager.coroutineLaunch{_, v8Runtime ->
            try {
                if(successHandler is V8Function) {
                    val args = toV8Array(response.toString(), v8Runtime)
                    successHandler.call(v8Runtime, args)
                    args.release()
                    // Released after this single call; a second success on the same listener would
                    // find the function already released.
                    successHandler.release()
                }
                else manager.editorStreams.nonFatalLogger.sendNonFatal(V8Manager.TAG,JSException("Success callback is empty"))
            }catch (error:Error){}
        }
    }

    override fun onError(errorObject: ErrorObject, extras: Any?) {
        Logger.d(V8Manager.TAG, "JS Request Error: ${errorObject.reason}")
        if(manager.isDocumentLoaded().not()) return
        manager.coroutineLaunch {_, v8Runtime ->
            try {
                if(errorHandler is V8Function) {
                    // Only three reasons reach the script; for example, NO_CONNECTION becomes
                    // "timeout" and any unlisted reason becomes "error".
                    val reason = when(errorObject.reason){
                        "UNAUTHORIZED" -> "unauthorized"
                        "TIMEOUT", "NO_CONNECTION" -> "timeout"
                        else -> "error"
                    }
                    // Throws a NullPointerException, which this block does not catch, when the
                    // error carries no response.
                    val errorResponse = errorObject.errorResponse!!
                    val statusTextJSON = JSONObject()
                    statusTextJSON.put("status", errorResponse.status)
                    statusTextJSON.put("statusText", reason)
                    statusTextJSON.put("responseText", errorResponse.responseText)
                    try {
                        // responseJSON is added only when responseText parses as a JSON object;
                        // otherwise the object keeps just status, statusText and responseText.
                        val responseJSON = JSONObject(errorResponse.responseText)
                        statusTextJSON.put("responseJSON", responseJSON)
                    }catch (exception: Exception){ /*Cannot parse to Json. Leave it as of now*/ }
                    // The script receives the status JSON, the reason and the raw response text.
                    // The first element gains getResponseHeader, which looks a header up by name
                    // in errorObject.headers and returns null when there are no headers.
                    val arr = toV8Array(arrayOf<Any?>(statusTextJSON.toString(), reason, errorResponse.responseText), v8Runtime)
                    (arr.get(0) as V8Object).registerJavaMethod(JavaCallback {_, parameters ->
                        val arg = parameters.get(0) as String
                        errorObject.headers?.get(arg)
                    }, "getResponseHeader")
                    Logger.d(V8Manager.TAG,"Modified Error response::: $statusTextJSON, $reason, ${errorResponse.responseText}")
                    errorHandler.call(v8Runtime,arr)
                    // Released after one call, in the same way as the success handler.
                    errorHandler.release()
                }
                else manager.editorStreams.nonFatalLogger.sendNonFatal(V8Manager.TAG, JSException("Error callback is empty."))
            }catch (error: Error){}
        }
    }
}
