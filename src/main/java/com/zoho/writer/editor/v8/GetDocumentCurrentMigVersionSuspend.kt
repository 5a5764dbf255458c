/*
 * Suspends until the JavaScript getDocumentCurrentMigVersion promise for one resource id settles,
 * then returns the version. The id is passed to the global function, and the resolve and reject
 * callbacks are attached to the promise it returns. The coroutine resumes from whichever callback
 * runs. Every V8 handle made along the way is tracked in one list and closed when the wait ends.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.editor.utils.toV8Array

import kotlinx.coroutines.suspendCancellableCoroutine

internal class GetDocumentCurrentMigVersionSuspend(
    private val resId: String,
    private val manager: V8Manager
) {
    suspend operator fun invoke(v8Runtime: V8): Int {
        // Declared outside the suspend block so the finally clause can close the handles even when
        // the block fails part way.
        val v8Objects = mutableListOf<Any>()
        val currentMigVersion = try { suspendCancellableCoroutine<Int> { continuation ->
            val arg1 = resId.toV8Array(v8Runtime).also { v8Objects.add(it) }
            // The global JavaScript function must return a promise-like object for onResult to
            // attach to.
            val promise = v8Runtime.executeObjectFunction("getDocumentCurrentMigVersion", arg1).also {
                v8Objects.add(it)
            }
            val onResolve = V8Function(v8Runtime, GetDocumentCurrentMigVersionResolveCallback(continuation)).also {
                v8Objects.add(it)
            }
            val onReject = V8Function(v8Runtime, GetDocumentCurrentMigVersionRejectCallback(manager,continuation)).also {
                v8Objects.add(it)
            }
            promise.onResult(onResolve, onReject)
        } } finally {
            // Runs whether the promise resolves or rejects.
            v8Objects.closeAllRefs()
        }
        // A rejection throws before this line, so only a resolved version is returned.
        return currentMigVersion
    }
}
