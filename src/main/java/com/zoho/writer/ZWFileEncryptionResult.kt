/*
 * Records the outcome of migrating one file as either Success or Error, where Error also carries
 * the exception. Both helpers return the same instance, so calls can be chained, as in
 * result.printLog().processErrorIds(ids, id).
 */
package com.zoho.writer

import com.zoho.writer.zutils.ZWLogger

/**
 * Holds whether the migration of single file's data is succeeded or not
 */
interface ZWFileEncryptionResult {
    val fileExtras: String

    class Success(override val fileExtras: String) : ZWFileEncryptionResult
    class Error(override val fileExtras: String, val exception: Exception) : ZWFileEncryptionResult

    fun printLog(): ZWFileEncryptionResult {
        if (this is Success) {
            ZWLogger.d("SecureFileMigration File: ${this.fileExtras} Migrated successfully")
        } else if (this is Error) {
            ZWLogger.d("SecureFileMigration File: ${this.fileExtras} Exception : ${this.exception.message}")
        }
        return this
    }

    /**
     * Keeps the set holding only files whose latest result failed: an Error adds the id, and a
     * later Success for the same id removes it, so a successful retry clears the earlier failure.
     */
    fun processErrorIds(errorFileIds: MutableSet<String>, errorFileId: String): ZWFileEncryptionResult {
        if (this is Error) {
            errorFileIds.add(errorFileId)
        } else if (this is Success && errorFileIds.contains(errorFileId)) {
            errorFileIds.remove(errorFileId)
        }
        return this
    }
}
