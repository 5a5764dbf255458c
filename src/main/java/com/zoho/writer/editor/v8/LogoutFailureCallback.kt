/*
 * Reject handler for the user-logout promise: it reports a fixed exception through the manager's
 * non-fatal logger and resumes the waiting coroutine with it. The logout-pending preference is
 * left unchanged.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.ZWLogger

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

class LogoutFailureCallback(
  private val manager: DashboardV8Manager,
  private val continuation: CancellableContinuation<Unit>
): JavaCallback {
  override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
    ZWLogger.i("handleUserLogout failed.")
    val exception = Exception("onReject called in handleUserLogout")
    manager.nonFatalLogger.sendNonFatal("onReject called in handleUserLogout", exception)
    continuation.resumeWithException(exception)
    return ""
  }
}
