/*
 * JavaScript callback for a rejected meta collection update; it launches
 * updateMetaCollectionFailure through launchInV8Scope, which reports the error and resumes the
 * caller with an exception.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

import kotlinx.coroutines.CancellableContinuation

class UpdateMetaCollectionReject(private val manager: DashboardV8Manager, private val continuation: CancellableContinuation<Boolean>) : JavaCallback {
    override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
        manager.launchInV8Scope {
            manager.updateMetaCollectionFailure(continuation)
        }

        return ""
    }
}
