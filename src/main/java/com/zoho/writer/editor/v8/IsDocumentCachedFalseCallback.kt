/*
 * A native callback that resumes a document-cache check with false, ignoring any arguments
 * JavaScript passes.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class IsDocumentCachedFalseCallback(
    private val continuation: CancellableContinuation<Boolean>
) : JavaCallback {
    override fun invoke(
        receiver: V8Object,
        parameters: V8Array
    ): Any {
        // Only one of this and the resolve callback may run for a given wait, since a continuation
        // resumes once.
        continuation.resume(false)
        return ""
    }
}
