/*
 * Calls the V8 function takeDocumentOffline with the rID wrapped in a V8 array, then suspends
 * until the promise it returns settles. If the promise resolves, the caller resumes normally. If
 * it rejects, the callback parameters are turned into an exception, which is reported as a
 * non-fatal and thrown to the caller. Every V8 handle created along the way goes into one list, so
 * they can all be released together once the call ends.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.Releasable
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.editor.utils.toException
import com.zoho.writer.editor.utils.toV8Array
import com.zoho.writer.zutils.ZWLogger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Take offline for a particular rID in V8
 * @param rID - rID for which offline needs to be enabled
 */
suspend fun DashboardV8Manager.makeDocumentAvailableOffline(
    v8Runtime: V8,
    rID: String) {
    val refs = arrayListOf<Releasable>()
    // The finally block releases the handles in every outcome: the promise resolved, the promise
    // rejected, or the coroutine was cancelled while waiting.
    try {
    suspendCancellableCoroutine<Unit> { continuation ->
        val v8ResultArray = rID.toV8Array(v8Runtime)
        refs.add(v8ResultArray)

        val promise = v8Runtime.executeObjectFunction("takeDocumentOffline", v8ResultArray)
        refs.add(promise)

        val onSuccess = V8Function(v8Runtime) { _, _ ->
            ZWLogger.d("makeDocumentsAvailableOffline success")
            continuation.resume(Unit)
            ""
        }
        refs.add(onSuccess)

        val onFailure = V8Function(v8Runtime) { _, params ->
            ZWLogger.d("makeDocumentsAvailableOffline failure")
            // One exception object is used for both the non-fatal report and the caller's failure,
            // so both carry the same cause.
            val ex = params.toException("onReject called in makeDocumentsAvailableOffline")
            this@makeDocumentAvailableOffline.nonFatalLogger.sendNonFatal("onReject called in makeDocumentsAvailableOffline",
                ex)
            continuation.resumeWithException(ex)
            ""
        }
        refs.add(onFailure)

        promise.onResult(onSuccess, onFailure)
    }
    } finally {
        refs.closeAllRefs()
    }
}
