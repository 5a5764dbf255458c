/*
 * Syncs one document through the script's syncDocument function, then suspends until a success or
 * failure callback resumes it with fresh DocInfo or with null.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.editor.utils.toV8Array
import com.zoho.writer.zutils.model.DocInfo

import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun DashboardV8Manager.syncDocument(
    v8: V8,
    syncDocInfo: DocInfo): DocInfo? {
    val refs = mutableListOf<Any>()
    // Only documents with offline changes are synced
    val hasChanges = V8Manager.hasOfflineChange(this, syncDocInfo.resourceId) ?: return null
    // Reached only when hasOfflineChange gave a non-null answer; a null answer has already
    // returned null, as a failed sync does.
    if (!hasChanges) {
        return syncDocInfo
    }
    // On success the caller resumes with the DocInfo found for the new resource id; on failure it
    // resumes with null.
    val updatedDocInfo = suspendCancellableCoroutine<DocInfo?> { cont ->
        val params = toV8Array(syncDocInfo.resourceId, v8)
        refs.add(params)

        val syncDoc = v8.executeObjectFunction("syncDocument", params)
        refs.add(syncDoc)

        val onSuccess = V8Function(v8, SyncDocumentSuccess(this, syncDocInfo, cont))
        refs.add(onSuccess)

        val onFailure = V8Function(v8, SyncDocumentFailure(this, cont))
        refs.add(onFailure)

        syncDoc.onResult(onSuccess, onFailure)
    }
    closeAllRefs(refs)
    return updatedDocInfo
}
