package com.zoho.writer.editor.api

/**
 * Every call suspends. Where showEditButton is left at its default, the parameters after it must
 * be passed by name.
 */
interface ZWriterAPI {
    /**
     * @param resID the resource id of the doc to open
     * @param showEditButton whether the edit option is shown.
     */
    suspend fun previewDocument(resID: String, showEditButton: Boolean = false, authenticator: ZWDocumentAuthenticator): Boolean
    suspend fun previewExternalDocument(resID: String, showEditButton: Boolean = false, authenticator: ZWExternalAuthenticator): Boolean
    suspend fun previewURL(sourceURL: String, showEditButton: Boolean = false, authenticator: ZWDocumentAuthenticator): Boolean
    /**
     * Takes a local file path and zuID instead of an authenticator.
     */
    suspend fun previewOfflineDocument(resID: String, docName: String, showEditButton: Boolean = false, zDocFilePath: String, zuID: String): Boolean
    /**
     * Preview a DOCX file.
     * @return Pair of (success: Boolean, status: String).
     */
    suspend fun previewDocx(docName: String, docxFilePath: String, password: String? = null, authenticator: ZWDocumentAuthenticator): Pair<Boolean, String>
}
