package com.zoho.writer.editor.impl

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink

internal suspend fun FileAPIImpl.writeFile(filePath: String, fileContent: String): Unit? = withContext(Dispatchers.IO) {
    val file = File(filePath)
    // keep a temporary copy of the existing content until the new content is written
    val tempFile = if(file.exists() && backupFileContent) backupFileContent(filePath) else null
    val outputStream = getOutputStream(file)
    outputStream.use {
        val sink = outputStream.sink().buffer()
        // Closing flushes the buffer into outputStream.
        sink.use { it.writeUtf8(fileContent) }
    }
    // Reached only if writing and both closes succeed; an earlier exception leaves the backup in
    // place.
    tempFile?.let { deleteTempBackupFileIfExist(it) }
}
