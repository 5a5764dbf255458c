/*
 * Handles fulfilment of the setupOffline promise: marks offline setup completed for the current
 * zuid in preferences, then resumes the waiting continuation.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class SetupOfflineSuccessCallback(
    private val manager: DashboardV8Manager,
    private val continuation: CancellableContinuation<Unit>,
) : JavaCallback {
    override fun invoke(
        receiver: V8Object?,
        parameters: V8Array,
    ): Any {
        // The flag is stored before resuming, so it is already set when the awaiting task
        // continues.
        manager.preferenceAPI.setOfflineSetupCompleted(manager.authenticatorAPI.zuid)
        ZWLogger.i("setupOffline completed.")
        continuation.resume(Unit)
        return ""
    }
}
