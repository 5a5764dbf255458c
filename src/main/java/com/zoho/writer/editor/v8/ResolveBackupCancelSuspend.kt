/*
 * Handles the declined branch of the backup dialog. It deletes the backup resource through the
 * manager and then completes the shared continuation, either with Unit on success or with the
 * caught exception on failure.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ResolveBackupCancelSuspend(
    private val manager: DashboardV8Manager,
    private val resID: String,
    private val continuation: CancellableContinuation<Unit>,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
        v8: V8,
    ) {
        try {
            /*
             User has declined to restore the backup.
             Hence, delete backup resource.
             */
            manager.deleteBackup(
                v8Api = manager,
                resID = resID,
                nonFatalLogger = manager.nonFatalLogger,
            )
            ZWLogger.i("resolveBackup success")
            continuation.resume(Unit)
        } catch (e: Exception) {
            ZWLogger.i("resolveBackup failure.")
            // The failure is thrown again at the point where the waiting caller suspended, instead
            // of escaping this task.
            continuation.resumeWithException(e)
        }
    }
}
