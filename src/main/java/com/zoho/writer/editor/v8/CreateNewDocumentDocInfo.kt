/*
 * Calls the JavaScript CreateNewDocument function and suspends until its returned promise settles,
 * yielding a DocInfo. The success and failure callbacks each receive the continuation and finish
 * it, so the result or exception surfaces from invoke.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.editor.utils.toV8Array
import com.zoho.writer.zutils.model.DocInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal class CreateNewDocumentDocInfo(private val teamId: String?, private val manager: V8Manager) {
    /**
     * Runs CreateNewDocument in the V8 runtime and suspends until its promise is resolved or rejected.
     */
    suspend operator fun invoke(scope: CoroutineScope, v8: V8): DocInfo {
        // Holds every V8 object made here so the finally block releases them after success,
        // failure or cancellation.
        val resources = mutableListOf<Any>()
        // A null teamId passes no argument array.
        val teamIdArg = teamId?.toV8Array(v8)
        teamIdArg?.let(resources::add)
        val jsPromise =
            v8.executeObjectFunction("CreateNewDocument", teamIdArg)
        resources.add(jsPromise)
        return try { suspendCancellableCoroutine { continuation ->
            val onResolve = V8Function(v8, CreateNewDocumentSuccessCallback(manager, continuation))
            resources.add(onResolve)
            val onReject = V8Function(v8, CreateNewDocumentFailureCallback(manager, continuation))
            resources.add(onReject)
            jsPromise.onResult(onResolve, onReject)
        } } finally { resources.closeAllRefs() }
    }
}
