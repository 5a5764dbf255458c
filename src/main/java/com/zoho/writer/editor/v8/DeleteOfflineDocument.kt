/*
 * Deletes the document, its auto-backup file and its backup for authenticatorAPI.zuid in that
 * order, then resolves the JavaScript deferred, or rejects it with the exception as a V8 object.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.reject
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.zutils.ZWLogger

internal suspend fun V8Manager.deleteOfflineDocument(
    v: V8,
    rID: String,
    deferred: V8Object,
) {
    try {
        fileAPI.deleteDocument(authenticatorAPI.zuid, rID)
        fileAPI.deleteAutoBackupFile(authenticatorAPI.zuid, rID)
        fileAPI.deleteBackup(authenticatorAPI.zuid, rID)
        deferred.resolve().closeV8Ref()
    } catch (e: Exception) {
        ZWLogger.e(e)
        val ex = e.toV8Object(v).apply {
            deferred.reject(this)
        }
        ex.release()
    }
    // Closed on both paths, once resolve or reject has used it.
    deferred.closeV8Ref()
}
