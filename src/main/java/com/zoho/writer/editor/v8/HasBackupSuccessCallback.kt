/*
 * Resolve handler for the hasBackup promise: it resumes the waiting coroutine with the first
 * argument and then logs it.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.ZWLogger

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class HasBackupSuccessCallback(
  private val continuation: CancellableContinuation<Boolean>
): JavaCallback {
  override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
    // Requires a Boolean first argument, because null parameters or another type make the cast
    // throw.
    continuation.resume(parameters?.get(0) as Boolean)
    ZWLogger.i("Backup status: %s", parameters?.get(0) as Boolean)
    return ""
  }
}
