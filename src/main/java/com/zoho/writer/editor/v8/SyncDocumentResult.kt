package com.zoho.writer.editor.v8

import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.DocInfo

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

internal suspend fun DashboardV8Manager.syncDocumentResult(
    syncDocInfo: DocInfo,
    rid: String,
    cont: CancellableContinuation<DocInfo?>
) {
    // Looks up the document info under the RID returned by the sync. The log then compares it
    // against the old resource ID.
    val newDocInfo = EditorViewModel.getDocInfo(
        this,
        syncDocInfo.folderID,
        authenticatorAPI.zuid,
        false,
        rid)
    // A null lookup result is logged as null and passed on when cont is resumed.
    ZWLogger.d("syncDocument success::: oldResID: %s ::: newResID %s", syncDocInfo.resourceId, newDocInfo?.resourceId)
    cont.resumeWith(Result.success(newDocInfo))
}
