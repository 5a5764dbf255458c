/*
 * Runs a JavaScript request's error handler with a jQuery-style error object built from the native
 * network error. The reason picks a status text, and the status, status text and response text are
 * gathered into a JSON payload with a parsed response body where there is one. That payload
 * becomes the first V8 argument, which gets a native getResponseHeader method before the handler
 * is called. Once the call returns, the handler, the argument array and the extra object handle
 * are released.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.exceptions.JSException
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.toV8Array
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.ErrorObject

import org.json.JSONObject

internal class ExecuteRequestAsyncOnError(
    private val errorHandler: Any?,
    private val errorObject: ErrorObject,
    private val manager: V8Manager
) {
    /**
     * Must run on the thread that owns the runtime, since it creates V8 values and calls into
     * JavaScript. Only Error throwables are caught here; exceptions still reach the caller.
     */
    suspend operator fun invoke(v8Runtime: V8) {
        try {
            if (errorHandler is V8Function) {
                val reason = errorObject.reason
                // For example, reason "NO_CONNECTION" gives "timeout", and any reason not listed,
                // null included, gives "error".
                val statusText = when (reason) {
                    "UNAUTHORIZED" -> "unauthorized"
                    "TIMEOUT", "NO_CONNECTION" -> "timeout"
                    else -> "error"
                }
                // The non-null assertion requires every error passed here to carry a response.
                val errorObj: ErrorObject.ErrorResponse = errorObject.errorResponse!!
                val errorObjectJSON = JSONObject().apply {
                    put("status", errorObj.status)
                    put("statusText", statusText)
                    put("responseText", errorObj.responseText)
                    try {
                        // Only added when responseText parses as a JSON object; otherwise the key
                        // is left out and only the raw text is sent.
                        put("responseJSON", JSONObject(errorObj.responseText))
                    } catch (e: Exception) {
                    }
                }
                val errorObjectJSONString = errorObjectJSON.toString()

                val args = arrayOf<Any>(
                    errorObjectJSONString,
                    statusText,
                    errorObj.responseText
                ).toV8Array(v8Runtime)

                // The first element is read back as an object so the handler's error argument can
                // carry a native method; this handle is separate from the array and is released on
                // its own below.
                val errorObject = args.get(0) as V8Object
                errorObject.registerJavaMethod(
                    JavaCallback { _, inp2 ->
                        val headerName = inp2.get(0) as String
                        // Uses the class property ErrorObject, not the local V8 object that
                        // shadows its name; gives null when there are no headers or the name is
                        // missing.
                        this.errorObject.headers?.get(headerName)
                    }, "getResponseHeader"
                )


                ZWLogger.d(
                    "Modified Error response::: %s, %s, %s",
                    errorObjectJSON,
                    statusText,
                    errorObj.responseText
                )

                // The call's return value is closed at once; the rest is released only if nothing
                // released it during the call.
                errorHandler.call(v8Runtime, args).closeV8Ref()
                if (errorHandler.isReleased.not()) errorHandler.release()
                if (args.isReleased.not()) args.release()
                errorObject.release()
            } else {
                // A missing or non-function handler only logs a non-fatal; nothing is sent to
                // JavaScript.
                manager.nonFatalLogger.sendNonFatal(
                    V8Manager.TAG,
                    JSException("Error callback is empty.")
                )
            }
        } catch (e: Error) {
        }
    }
}
