/*
 * Promise resolution handler that resumes the waiting coroutine successfully and ignores any value
 * JavaScript passes.
 */
package com.zoho.writer

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.CancellableContinuation

internal class OnResolveCallback(private val continuation: CancellableContinuation<Unit>) : JavaCallback {
    override fun invoke(v8Object: V8Object?, array: V8Array?): Any {
        ZWLogger.i("Migration: onResolve called.")
        // A continuation can be resumed only once, so a second call here would throw.
        continuation.resumeWith(Result.success(Unit))
        return ""
    }
}
