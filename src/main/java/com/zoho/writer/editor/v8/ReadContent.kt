/*
 * Runs the suspending reader on Dispatchers.IO and returns its result, which may be null.
 */
package com.zoho.writer.editor.v8

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun readContent(fileContent: suspend () -> String?): String? {
    return coroutineScope {
        val content = withContext(Dispatchers.IO) { fileContent() }
        content
    }
}
