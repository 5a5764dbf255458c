/*
 * Callback that handles a resolved prepareForLogout promise. When V8 calls it, it ignores the
 * receiver and parameters and resumes the waiting coroutine with Unit.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.ZWLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class DashboardV8ManagerPrepareForLogoutSuccess(
    private val continuation: CancellableContinuation<Unit>) : JavaCallback {
    override fun invoke(receiver: V8Object?,
                        parameters: V8Array?): Any? {
        ZWLogger.i("prepareForLogout success.")
        continuation.resume(Unit)
        return ""
    }
}
