/*
 * JavaScript callback for a fulfilled syncDocument result: it reads RID from the metaData object
 * of the first argument, then hands the lookup to a manager task that resumes the caller.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.model.DocInfo

import kotlinx.coroutines.CancellableContinuation

class SyncDocumentSuccess(
    private val manager: DashboardV8Manager,
    private val syncDocInfo: DocInfo,
    private val cont: CancellableContinuation<DocInfo?>) : JavaCallback {
    override fun invoke(
        receiver: V8Object?,
        parameters: V8Array?
    ): Any {
        val res = parameters?.get(0) as V8Object
        // Update updatedDocinfo and return it to caller of this method.
        val metaData = res.getObject("metaData") as V8Object
        val rid = metaData.getString("RID")
        // Both handles are released before the task is submitted, because only the RID string is
        // needed afterwards.
        metaData.release()
        res.release()
        manager.submitTask {
            manager.syncDocumentResult(syncDocInfo, rid, cont)
        }
        return ""
    }
}
