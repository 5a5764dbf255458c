/*
 * Calls the V8 function removeDocumentFromOffline with the resID wrapped in a V8 array, then
 * suspends until the returned promise settles. If it resolves, the function returns normally. If
 * it rejects, the parameters are logged, an exception with a fixed message is reported as a
 * non-fatal, and that exception is thrown to the caller. The array, the promise and both callbacks
 * are collected in one list so they can be released afterwards.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.Releasable
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.editor.utils.toV8Array
import com.zoho.writer.zutils.ZWLogger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Remove offline for a particular resID in V8
 * @param resID - resID for which offline needs to be removed
 */
suspend fun DashboardV8Manager.removeDocumentFromOffline(
    v8Runtime: V8,
    resID: String) {
    val refs = arrayListOf<Releasable>()
    // The list is filled synchronously before the coroutine suspends, so the finally block
    // releases every handle after a resolve, a reject or a cancellation.
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
        val v8ResultArray = resID.toV8Array(v8Runtime)
        refs.add(v8ResultArray)

        val promise = v8Runtime.executeObjectFunction("removeDocumentFromOffline", v8ResultArray)
        refs.add(promise)

        val onSuccess = V8Function(v8Runtime) { _, _ ->
            ZWLogger.d("removeFromOffline success")
            continuation.resume(Unit)
            ""
        }
        refs.add(onSuccess)

        val onFailure = V8Function(v8Runtime) { _, params ->
            ZWLogger.d("removeFromOffline failure, %s", params)
            val ex = Exception("onReject called in removeFromOffline")
            this.nonFatalLogger.sendNonFatal("onReject called in removeFromOffline", ex)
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
