package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.toException
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

/**
 * [JavaCallback] handling a rejected `resolveBackup` promise.
 *
 * @param manager [DashboardV8Manager] required for logging exceptions.
 * @param continuation Resumed with the rejection as an exception.
 */
internal class ResolveBackupFailureCallback(
    private val manager: DashboardV8Manager,
    private val continuation: CancellableContinuation<Unit>,
) : JavaCallback {
    override fun invoke(
        receiver: V8Object?,
        parameters: V8Array,
    ): Any {
        val e = parameters.toException("createNewDocumentFromBackup rejected")
        ZWLogger.printLog(e)
        ZWLogger.i("resolveBackup failure.")
        manager.nonFatalLogger.sendNonFatal("createNewDocumentFromBackup error", e)
        // The suspended caller throws this exception. No delete runs on this path, so the backup
        // stays in the backups list.
        continuation.resumeWithException(e)
        return ""
    }
}
