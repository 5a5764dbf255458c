/*
 * Resolve handler for the importZDoc promise: it ignores the promise arguments and resumes the
 * waiting coroutine with Unit, letting importDocument finish normally.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.ZWLogger

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class ImportSuccessCallback(
  private val continuation: CancellableContinuation<Unit>
): JavaCallback {
  override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
    ZWLogger.i("Import: onResolve called.")
    continuation.resume(Unit)
    return ""
  }
}
