/*
 * Fetches the document for resId from fileAPI, keyed by the manager's zuid.
 */
package com.zoho.writer.editor.v8

internal suspend fun readDocumentBlock(manager: V8Manager, resId: String): String {
    return manager.fileAPI.getDocument(manager.getZuid(), resId)
}
