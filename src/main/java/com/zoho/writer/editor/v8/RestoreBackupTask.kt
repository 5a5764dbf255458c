package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import kotlinx.coroutines.flow.FlowCollector

class RestoreBackupTask(
    private val manager: V8Manager,
    private val resID: String,
) {

    // Retries once, and only if an ops backup or an auto backup could be restored
    suspend operator fun invoke(collector: FlowCollector<V8Object>, e: Throwable, attempt: Long): Boolean {
        // attempt starts at zero, so only the first failure can lead to a restore.
        if (attempt > 0) return false
        return if (manager.fileAPI.restoreOpsBackup(manager.zuid, resID)) {
            true
        } else {
            // The auto backup is tried only when the ops backup restore returns false.
            manager.fileAPI.restoreAutoBackup(manager.zuid, resID)
        }
    }
}
