/*
 * Reject handler for the importZDoc promise: it turns the rejection arguments into an exception
 * and resumes the waiting coroutine with it, so importDocument throws.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.toV8String
import com.zoho.writer.zutils.ZWLogger

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

class ImportFailureCallback(
  private val continuation: CancellableContinuation<Unit>
): JavaCallback {
  override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
    ZWLogger.i("Import: onReject called.")
    // If converting the arguments to a string fails, that conversion's own exception is passed on
    // instead.
    val exception = try {
      parameters!!.toV8String().also {
        ZWLogger.i("Import: Exception: %s", it)
      }.let(::Exception)
    } catch (e: Exception) {
      e
    }
    continuation.resumeWithException(exception)
    return ""
  }
}
