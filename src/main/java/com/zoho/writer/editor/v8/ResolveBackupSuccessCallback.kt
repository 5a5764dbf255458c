package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.R
import com.zoho.writer.editor.model.ToastData
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.CancellableContinuation

/**
 * [JavaCallback] handling a successful `resolveBackup` promise.
 *
 * @param manager [DashboardV8Manager] required for deleting the backup and emitting toasts.
 * @param resID ID of the backup resource to be deleted.
 * @param continuation Resumed after the backup is deleted.
 */
internal class ResolveBackupSuccessCallback(
    private val manager: DashboardV8Manager,
    private val resID: String,
    private val continuation: CancellableContinuation<Unit>,
) : JavaCallback {
    override fun invoke(
        receiver: V8Object?,
        parameters: V8Array,
    ): Any {
        // The first argument must be an object with docInfo.DOCUMENT_NAME; if it is not, this
        // throws before the toast, the delete and the resume.
        val renamedDocumentMeta = parameters[0] as V8Object
        val renamedResName =
            renamedDocumentMeta
                .getObject("docInfo")
                .getString("DOCUMENT_NAME")
        manager.uiStreams.toastStream.tryEmit(
            ToastData(
                String.format(
                    manager.resourceAPI.getString(R.string.toast_sync_error_duplication_success),
                    renamedResName,
                ),
                duration = ToastData.Duration.LONG,
            ),
        )
        /*
         Backup has been successfully duplicated into regular doc with a new ID. Hence, backup
         can be deleted from the backups list.
         */
        manager.submitTask {
            ResolveBackupDeleteSuspend(manager, resID, continuation)(this, it)
        }

        ZWLogger.i("resolveBackup success")
        return ""
    }
}
