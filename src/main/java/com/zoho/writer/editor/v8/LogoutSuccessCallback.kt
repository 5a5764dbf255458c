/*
 * Resolve handler for the user-logout promise: it clears the logout-pending preference, then
 * resumes the waiting coroutine with Unit.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.ZWLogger

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class LogoutSuccessCallback(
  private val manager: DashboardV8Manager,
  private val continuation: CancellableContinuation<Unit>
): JavaCallback {
  override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
    ZWLogger.i("handleUserLogout success.")
    // Only this success path clears the flag, because the reject handler never touches it.
    manager.preferenceAPI.setLogoutPendingStatus(false)
    continuation.resume(Unit)
    return ""
  }
}
