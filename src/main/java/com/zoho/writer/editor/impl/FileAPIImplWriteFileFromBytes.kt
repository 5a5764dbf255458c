/*
 * Replaces a file with encrypted bytes, keeping a temporary backup of any existing content while
 * the new content is written.
 */
package com.zoho.writer.editor.impl

import java.io.File

internal fun FileAPIImpl.writeFileFromBytesInternal(filePath: String, bytes: ByteArray): Unit? {
        val file = File(filePath)

        val tempBackupFile = when {
            file.exists() && backupFileContent -> backupFileContent(file.path)
            else -> null
        }

        if (file.exists()) {
            file.delete()
        }

        writeEncryptedFileFromBytes(file, bytes)

        // Returns null when no backup was taken.
        return tempBackupFile?.run { deleteTempBackupFileIfExist(this) }
    }
