/*
 * Resolve handler for a sync-status promise: it reads the first argument as a Boolean, logs it and
 * resumes the waiting coroutine with that same value.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.ZWLogger

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class IsSyncInProgressSuccessCallback(
  private val continuation: CancellableContinuation<Boolean>
): JavaCallback{
  override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
    // Requires a Boolean first argument, because null parameters or another type make this cast
    // throw before any resume.
    val isInProgress = parameters?.get(0) as Boolean
    if (isInProgress) {
      ZWLogger.i("isSyncInProgress: true")
      continuation.resume(true)
    } else {
      ZWLogger.i("isSyncInProgress: false")
      continuation.resume(false)
    }
    return ""
  }
}
