/*
 * A native callback that resumes a document-cache check with the boolean JavaScript passes first.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class IsDocumentCachedResolveCallback(
    private val continuation: CancellableContinuation<Boolean>
) : JavaCallback {
    override fun invoke(
        receiver: V8Object,
        parameters: V8Array
    ): Any {
        val result = parameters[0]
        // A non-boolean first argument throws ClassCastException here instead of resuming the
        // waiter.
        continuation.resume(result as Boolean)
        return ""
    }
}
