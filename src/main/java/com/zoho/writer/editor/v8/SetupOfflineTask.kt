/*
 * Runs ZWOffline.setupOffline() in the V8 runtime and suspends until its promise settles. The
 * success and failure callbacks share one cancellable continuation, and whichever runs resumes it.
 * The promise and both function handles go into objectRefs, which is released on success,
 * rejection or cancellation.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal class SetupOfflineTask(
    private val manager: DashboardV8Manager,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
        v: V8,
    ) {
        val objectRefs = ArrayList<Any>()
        try { suspendCancellableCoroutine<Unit> { continuation ->
            val promise =
                v.executeObjectScript("ZWOffline.setupOffline()").also(objectRefs::add)
            val onSuccess =
                V8Function(v, SetupOfflineSuccessCallback(manager, continuation)).also(
                    objectRefs::add,
                )
            val onFail =
                V8Function(v, SetupOfflineFailureCallback(manager, continuation)).also(
                    objectRefs::add,
                )
            // Registering the callbacks returns at once, and the coroutine stays suspended until
            // one of them resumes the continuation.
            promise.onResult(onSuccess, onFail)
        } } finally {
            // The handles are closed once the wait ends, because the callbacks must stay reachable
            // until then.
            objectRefs.closeAllRefs()
        }
    }
}
