/*
 * Resolve handler for the user-login promise: it records in preferences that the offline database
 * is updated for the authenticator's zuid, then resumes the waiting coroutine.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.ZWLogger

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class LoginSuccessCallback(
  private val manager: DashboardV8Manager,
  private val continuation: CancellableContinuation<Unit>
): JavaCallback {
  override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
    // Runs before the resume, so the flag is already set when the caller continues.
    manager.preferenceAPI.setOfflineDBUpdated(manager.authenticatorAPI.zuid)
    ZWLogger.i("handleUserLogin success.")
    continuation.resume(Unit)
    return ""
  }
}
