package com.zoho.writer.editor.v8

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.CancellableContinuation

/**
 * [MaterialDialog.SingleButtonCallback] for the resolve backup dialog.
 * Runs [ResolveBackupExecuteTask] if user confirms through positive
 * button otherwise, runs [ResolveBackupCancelSuspend] to delete the backup.
 *
 * @param manager [DashboardV8Manager] used to submit the tasks.
 * @param resID To be used in [ResolveBackupExecuteTask] and
 * [ResolveBackupCancelSuspend.invoke]. ID of backup resource.
 * @param objectRefs Collects V8 object references created in [ResolveBackupExecuteTask.invoke].
 * @param continuation Resumed when operation will complete in [ResolveBackupSuccessCallback.invoke] or
 * [ResolveBackupFailureCallback.invoke] or [ResolveBackupCancelSuspend.invoke].
 */
internal class ResolveBackupDialogCallback(
    private val manager: DashboardV8Manager,
    private val resID: String,
    private val objectRefs: ArrayList<Any?>,
    private val continuation: CancellableContinuation<Unit>,
) : MaterialDialog.SingleButtonCallback {
    /**
     * Each click submits exactly one task. Both tasks share the same continuation, and each path
     * resumes it once.
     */
    override fun onClick(
        dialog: MaterialDialog,
        which: DialogAction,
    ) {
        // Every action other than positive, including negative and neutral, deletes the backup.
        // Only the positive button keeps its content as a new document.
        if (which == DialogAction.POSITIVE) {
            manager.submitTask {
                ResolveBackupExecuteTask(
                    resID,
                    objectRefs,
                    manager,
                    continuation,
                )(this, it)
            }
        } else {
            manager.submitTask {
                ResolveBackupCancelSuspend(manager, resID, continuation)(this, it)
            }
        }
    }
}
