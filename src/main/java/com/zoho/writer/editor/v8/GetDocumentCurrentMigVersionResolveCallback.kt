/*
 * Handles a resolved getDocumentCurrentMigVersion promise by resuming the waiting coroutine with
 * the version number.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class GetDocumentCurrentMigVersionResolveCallback(
    private val continuation: CancellableContinuation<Int>
) : JavaCallback {
    override fun invoke(
        receiver: V8Object,
        parameters: V8Array
    ): Any {
        val result = parameters[0]
        // The first argument must arrive as an Int; any other type throws ClassCastException here
        // instead of resuming.
        continuation.resume(result as Int)
        return ""
    }
}
