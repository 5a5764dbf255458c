/*
 * Saves the write request's content under resId with the authenticator's zuid. Other ContentV8Data
 * types throw ClassCastException.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.model.ContentV8Data
import com.zoho.writer.editor.model.WriteContentV8Data

internal suspend fun saveDocumentBlock(manager: V8Manager, resId: String, contentData: ContentV8Data) {
    manager.fileAPI.saveDocument(
        manager.authenticatorAPI.zuid,
        resId,
        (contentData as WriteContentV8Data).content
    )
}
