/*
 * Reject handler for the user-login promise: it logs the arguments and reports a fixed exception
 * through the manager's non-fatal logger. It then resumes the waiting coroutine with that
 * exception, which carries none of the rejection arguments.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.ZWLogger

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

class LoginFailureCallback(
  private val manager: DashboardV8Manager,
  private val continuation: CancellableContinuation<Unit>
): JavaCallback {
  override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
    ZWLogger.i("handleUserLogin failure, %s", parameters)
    val exception = Exception("onReject called in handleUserLogin")
    manager.nonFatalLogger.sendNonFatal("onReject called in handleUserLogin", exception)
    continuation.resumeWithException(exception)
    return ""
  }
}
