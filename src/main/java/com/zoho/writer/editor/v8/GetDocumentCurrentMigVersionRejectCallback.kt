/*
 * Handles a rejected getDocumentCurrentMigVersion promise by logging it, sending a non-fatal
 * report and failing the waiting coroutine with an UnknownException.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.exceptions.UnknownException
import com.zoho.writer.editor.utils.toV8String
import com.zoho.writer.zutils.ZWLogger

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

internal class GetDocumentCurrentMigVersionRejectCallback(
    private val manager: V8Manager,
    private val continuation: CancellableContinuation<Int>
) : JavaCallback {
    override fun invoke(
        receiver: V8Object,
        parameters: V8Array
    ): Any {
        ZWLogger.i("getDocumentCurrentMigVersion failed.")
        // The rejection arguments are turned into a string and kept in the exception for
        // diagnosis.
        val js = parameters.toV8String()
        val ex = UnknownException("getDocumentCurrentMigVersion failed", js)
        manager.nonFatalLogger.sendNonFatal("onReject called in getDocumentCurrentMigVersion", ex)
        // The exception is thrown from the suspension point of the coroutine that awaits the
        // version.
        continuation.resumeWithException(ex)
        return ""
    }
}
