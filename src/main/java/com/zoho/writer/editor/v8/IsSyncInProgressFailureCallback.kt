/*
 * Reject handler for a sync-status promise: it builds an exception from the rejection arguments,
 * logs it and resumes the waiting Boolean coroutine with that exception, so the caller throws
 * instead of getting a value.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.toException
import com.zoho.writer.zutils.ZWLogger

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

class IsSyncInProgressFailureCallback(
  private val continuation: CancellableContinuation<Boolean>
): JavaCallback {
  override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
    ZWLogger.i("Error getting sync details.")
    val exception = parameters!!.toException("getDocMeta Error")
    ZWLogger.printLog(exception)
    continuation.resumeWithException(exception)
    return ""
  }
}
