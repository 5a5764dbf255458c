/*
 * Only the first attempt restores: it tries the document backup, then the auto backup, and returns
 * true when either succeeds.
 */
package com.zoho.writer.editor.v8

internal suspend fun restoreBackupBlock(
    manager: V8Manager,
    resId: String,
    attempt: Long
): Boolean {
    if (attempt > 0) return false

    var isRestored = manager.fileAPI.restoreDocBackup(manager.getZuid(), resId)
    if (!isRestored) isRestored = manager.fileAPI.restoreAutoBackup(manager.getZuid(), resId)
    return isRestored
}
