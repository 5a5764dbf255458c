package com.zoho.writer.editor.v8

import com.eclipsesource.v8.Releasable
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.editor.utils.toV8Array
import com.zoho.writer.zutils.ZWLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Returns whether a sync is in progress for a particular resID in V8.
 * @return - sync in progress flag value in V8
 */
suspend fun DashboardV8Manager.isSyncInProgress(v8Runtime: V8,
                                                resID: String) : Boolean {
    // Every V8 handle created inside the suspension is collected here so all of them can be
    // released together after it resumes.
    val refs = arrayListOf<Releasable>()
    val result = suspendCancellableCoroutine<Boolean> { continuation ->
        val v8ResultArray = resID.toV8Array(v8Runtime)
        refs.add(v8ResultArray)

        val promise = v8Runtime.executeObjectFunction("isSyncInProgress", v8ResultArray)
        refs.add(promise)

        // A resolved promise maps to true and a rejected one to false, so a rejected check reads
        // as no sync in progress.
        val onSuccess = V8Function(v8Runtime) { _, _ ->
            ZWLogger.d("isSyncInProgress called")
            continuation.resume(true)
            ""
        }
        refs.add(onSuccess)

        val onFailure = V8Function(v8Runtime) { _, _ ->
            ZWLogger.d("isSyncInProgress failed")
            continuation.resume(false)
            ""
        }

        refs.add(onFailure)

        promise.onResult(onSuccess, onFailure)
    }
    // V8 handles are released only once the promise has settled
    refs.closeAllRefs()
    return result
}
