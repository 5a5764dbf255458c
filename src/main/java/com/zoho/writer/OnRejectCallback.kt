/*
 * Promise rejection handler that wraps the V8 arguments in an exception and fails the waiting
 * coroutine with it.
 */
package com.zoho.writer

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.CancellableContinuation

internal class OnRejectCallback(private val continuation: CancellableContinuation<Unit>) : JavaCallback {
    override fun invoke(v8Object: V8Object?, array: V8Array?): Any {
        // A null argument array makes the assertion throw, and that exception becomes the failure.
        val exception = try {
            Exception(array!!.toString())
        } catch (ex: Exception) {
            ex
        }
        ZWLogger.i("Migration: onReject called.")
        continuation.resumeWith(Result.failure(exception))
        return ""
    }
}
