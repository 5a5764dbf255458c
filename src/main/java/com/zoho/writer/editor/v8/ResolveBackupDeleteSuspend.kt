/*
 * Deletes the backup resource after the backup has been duplicated, then resumes the shared
 * continuation with Unit.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume

internal class ResolveBackupDeleteSuspend(
    private val manager: DashboardV8Manager,
    private val resID: String,
    private val continuation: CancellableContinuation<Unit>,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
        v8: V8,
    ) {
        // The duplicated document already exists, so a failed delete still completes the resolve.
        try {
            manager.deleteBackup(
                v8Api = manager,
                resID = resID,
                nonFatalLogger = manager.nonFatalLogger,
            )
            continuation.resume(Unit)
        } catch (e: Exception) {
            // The caught exception is neither logged nor reported here, unlike the cancel path,
            // which passes its exception on to the caller.
            continuation.resume(Unit)
        }
    }
}
