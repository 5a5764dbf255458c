/*
 * Handles the outcome of the migrateDocument request. On success, the response is passed to
 * MigrateDocumentOnSuccessLambda, which runs as a V8 task on Dispatchers.IO; that lambda saves the
 * document and resumes the continuation. On error, a non-fatal with the resource id, reason and
 * error response is logged, and the continuation resumes with false.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.logging.ZWNonFatalData
import com.zoho.writer.editor.logging.ZWNonFatalHelper
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

class MigrateDocumentInServerListener(
    private val v8API: V8API,
    private val docInfo: DocInfo,
    private val filePath: String,
    private val fileAPI: FileAPI,
    private val continuation: CancellableContinuation<Boolean>,
    private val nonfatalLogger: ZWNonFatalHelper
): AsyncTaskListener {
    override fun onSuccess(response: Any, extras: Any?) {

        ZWLogger.d("migrateDocumentInServer %s",response)
        // The response is captured as it is; its conversion to bytes and any failure are handled
        // inside the lambda, which resumes the continuation.
        val infiniteImpl:suspend (V8)->Unit = MigrateDocumentOnSuccessLambda(response,docInfo,filePath,fileAPI,continuation)

        v8API.submitTask(Dispatchers.IO) { js ->
            infiniteImpl(js)
        }
    }

    override fun onError(errorObject: ErrorObject, extras: Any?) {

        // A reason of NO_CONNECTION or TIMEOUT counts as a network issue; the flag only appears in
        // the logged exception message and does not change the result, which is false in every
        // case.
        val isNetworkIssue: Boolean = errorObject.reason=="NO_CONNECTION" || errorObject.reason=="TIMEOUT"

        val e: Throwable = Exception("Migration failed in Server: isNetworkIssue: $isNetworkIssue")
        val headerObject = JSONObject()
        headerObject.put("RID", docInfo.resourceId)
        headerObject.put("Reason", errorObject.reason)
        // A null errorResponse is stored as a null value under "Response" rather than failing.
        headerObject.put("Response", errorObject.errorResponse?.toString())

        val headerString: String = headerObject.toString()
        nonfatalLogger.sendNonFatal("Migration failure in Server",ZWNonFatalData(e,headerString))
        continuation.resume(false)
    }

}
