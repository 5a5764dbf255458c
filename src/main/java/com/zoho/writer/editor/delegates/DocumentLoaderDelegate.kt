package com.zoho.writer.editor.delegates

import com.zoho.writer.editor.model.LoadingData
import com.zoho.writer.zutils.model.DocInfo
import kotlinx.coroutines.flow.Flow

/** Fetches documents for the editor to load. */
interface DocumentLoaderDelegate {
    /** The document's content from the server, without opening an editing session. */
    fun loadDocumentWithoutSession(docInfo: DocInfo): Flow<LoadingData>

    /** A new document made on the server (in docInfo's team), with its content to load. */
    fun createNewDocument(docInfo: DocInfo): Flow<LoadingData>
}
