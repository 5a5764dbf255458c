/*
 * JavaScript callback for a fulfilled meta collection update; it resumes the suspended caller with
 * true and ignores the script's arguments.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

class UpdateMetaCollectionSuccess(private val continuation: CancellableContinuation<Boolean>) : JavaCallback {
    override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
        continuation.resumeWith(Result.success(true))
        return ""
    }
}
