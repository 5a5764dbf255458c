/*
 * A native callback that resumes a waiting document-meta coroutine with null, whatever arguments
 * JavaScript passes.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class GetDocMetaNullCallback(
    private val continuation: CancellableContinuation<V8Object?>
) : JavaCallback {
    override fun invoke(
        receiver: V8Object,
        parameters: V8Array
    ): Any {
        // The continuation may be resumed only once, so JavaScript must not call this again or
        // also call a resolve callback for the same wait.
        continuation.resume(null)
        return ""
    }
}
