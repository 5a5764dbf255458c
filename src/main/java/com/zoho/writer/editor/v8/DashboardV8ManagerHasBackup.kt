/*
 * Asks the JavaScript runtime whether a resource has a backup and suspends until the returned
 * promise settles, with a rejection read as false rather than thrown.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.editor.utils.toV8Array

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun DashboardV8Manager.hasBackup(resID: String, v8:V8): Boolean {
  val refs: MutableList<Any> = ArrayList()
  // Each V8 handle created inside goes into refs, so all of them can be closed together once a
  // callback has resumed the continuation.
  val hasBackup: Boolean = suspendCancellableCoroutine { continuation ->
    val id = resID.toV8Array(v8).also { refs.add(it) }
    val promise = v8.executeObjectFunction("hasBackup", id).also { refs.add(it) }
    promise.onResult(
        V8Function(v8, HasBackupSuccessCallback(continuation)).also {
          refs.add(it)
        },
        V8Function(v8, HasBackupFailureCallback(continuation)).also {
          refs.add(it)
        }
      )
  }
  refs.closeAllRefs()
  return hasBackup
}
