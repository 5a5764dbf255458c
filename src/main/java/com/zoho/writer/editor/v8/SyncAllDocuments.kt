/*
 * Calls the script's syncAllDocuments function in this V8 runtime, then suspends until the
 * returned result invokes either the resolve callback or the reject callback.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult

import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun V8.syncAllDocuments() {
    // Collects each V8 handle created inside the suspension, so that all of them can be passed to
    // closeAllRefs after the caller resumes.
    val refs = mutableListOf<Any>()
    suspendCancellableCoroutine<Unit> { cont ->
        val syncAllDocs = this.executeObjectFunction("syncAllDocuments", null)
        refs.add(syncAllDocs)

        val resolve = V8Function(this, SyncAllDocumentsResolve(cont))
        refs.add(resolve)

        val reject = V8Function(this, SyncAllDocumentsReject(cont))
        refs.add(reject)
        syncAllDocs.onResult(resolve, reject)
    }
    closeAllRefs(refs)
}
