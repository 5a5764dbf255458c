package com.zoho.writer.editor.v8

// Only the first retry attempts to restore the backup.
internal suspend fun V8Manager.restoreMetaCollectionBackupIfNeeded(currentNumberOfTrials: Long): Boolean {
	// Trial counts above zero return false without touching the backup.
	return if (currentNumberOfTrials > 0) {
		false
	} else {
		fileAPI.restoreMetaCollectionBackup(zuid)
	}
}
