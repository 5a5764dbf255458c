/*
 * JavaScript callback for a fulfilled syncAllDocuments result; it resumes the suspended caller
 * with Unit and ignores any arguments the script passes.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

import kotlin.Result
import kotlin.Unit

import kotlinx.coroutines.CancellableContinuation

class SyncAllDocumentsResolve(private val continuation: CancellableContinuation<Unit>) : JavaCallback {
    override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
        continuation.resumeWith(Result.success(Unit))
        return ""
    }
}
