/*
 * JavaScript callback for a rejected syncAllDocuments result; it resumes the suspended caller with
 * Unit, so the caller cannot tell a rejection apart from success.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

import kotlin.Result
import kotlin.Unit

import kotlinx.coroutines.CancellableContinuation

class SyncAllDocumentsReject(private val continuation: CancellableContinuation<Unit>) : JavaCallback {
    override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
        continuation.resumeWith(Result.success(Unit)) // A rejection also resumes the caller normally
        return ""
    }
}
