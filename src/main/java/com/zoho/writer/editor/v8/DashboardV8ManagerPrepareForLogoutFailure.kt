/*
 * Callback that handles a rejected prepareForLogout promise. When V8 calls it, it logs the
 * failure, sends a new exception with a fixed message to the manager's non-fatal logger, and
 * resumes the waiting coroutine with that exception.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.ZWLogger
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class DashboardV8ManagerPrepareForLogoutFailure(
    private val manager: DashboardV8Manager,
    private val continuation: CancellableContinuation<Unit>
) : JavaCallback {
    override fun invoke(receiver: V8Object?,
                        parameters: V8Array?): Any? {
        ZWLogger.i("prepareForLogout failed.")
        val ex = Exception("onReject called in prepareForLogout")
        manager.nonFatalLogger.sendNonFatal("onReject called in prepareForLogout", ex)
        continuation.resumeWithException(ex)
        return ""
    }
}
