/*
 * A native callback that resumes a waiting document-meta coroutine with the first value JavaScript
 * passes, when that value is a defined object.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class GetDocMetaResolveCallback(
    private val continuation: CancellableContinuation<V8Object?>
) : JavaCallback {
    override fun invoke(
        receiver: V8Object,
        parameters: V8Array
    ): Any {
        val result = parameters[0]
        // Primitives, null and undefined all resume with null, so the waiter never gets a
        // non-object.
        if (result is V8Object && result.isUndefined.not()) {
            continuation.resume(result)
        } else {
            continuation.resume(null)
        }
        return ""
    }
}
