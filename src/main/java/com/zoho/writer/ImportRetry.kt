/*
 * Builds a retry callback that imports the original file again with the password carried by the
 * retry parameters.
 */
package com.zoho.writer

import java.io.File

internal typealias ImportRetry = (ImportDocumentHandler.Retry) -> Unit

internal fun ImportRetry(handler: ImportDocumentHandler, originalFile: File): ImportRetry = { retryParams ->
    handler.importFile(originalFile, retryParams.password)
}
