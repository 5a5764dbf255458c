/*
 * Reject handler for the hasBackup promise: it logs the rejection arguments as an exception and
 * resumes the waiting coroutine with false, so a failed check reads as no backup.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.toException
import com.zoho.writer.zutils.ZWLogger

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class HasBackupFailureCallback(
  private val continuation: CancellableContinuation<Boolean>
): JavaCallback {
  override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
    ZWLogger.i("Error getting backup details")
    ZWLogger.printLog(parameters!!.toException("Error getting hasBackup"))
    continuation.resume(false)
    return ""
  }
}
