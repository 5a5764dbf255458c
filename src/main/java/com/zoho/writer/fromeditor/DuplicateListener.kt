package com.zoho.writer.fromeditor

import com.zoho.writer.model.ZohoFile
import com.zoho.writer.zutils.network.ErrorObject

/**
 * Result of making a copy of a document, locally (offline document) or on the server.
 */
interface DuplicateListener {
    fun onDuplicatedInLocal(newResourceId: String, filePath: String, fileName: String, folderId: String, oldZohoFile: ZohoFile)

    fun onDuplicatedInCloud(resId: String, fileName: String, folderId: String)

    fun onDuplicateFailure(errorObject: ErrorObject, extras: Any?)

    fun onCancel()
}
