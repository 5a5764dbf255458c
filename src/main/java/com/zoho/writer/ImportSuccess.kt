/*
 * Finishes a successful import. It builds a local ZohoFile record for the imported name and unzips
 * the server's returned bytes into that file's old path. It then imports the directory into the
 * dashboard V8 manager, deletes temporary data and loads the document.
 */
package com.zoho.writer

import com.zoho.writer.app.AppController
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.v8.DashboardV8Manager
import com.zoho.writer.model.FileInfo
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.utils.WriterUtils
import java.io.File

internal suspend fun ImportDocumentHandler.importSuccess(extras: Any?, serverResponse: Any?) {
    // extras must be a FileInfo; null or any other type makes the cast throw.
    val fileName = (extras as FileInfo).fileName
    // The id and timestamps come from the current clock in milliseconds, so two imports within the
    // same millisecond share an id.
    val id = System.currentTimeMillis().toString()
    val lastModifiedDate = System.currentTimeMillis().toString()

    val zuid: String = AuthTokenUtils.getZUIDFromPref(activity)
    val zohoFile = ZohoFile(id, "folder", fileName, lastModifiedDate, lastModifiedDate, lastModifiedDate, "12345", "FILE", zuid, "OWNED", 1, 2, 1, 0, id, AppController.getInstance().getCurrentTeamForDB(), lastModifiedDate, "-1")
    val docInfo = WriterUtils.getDocInfo(zohoFile, authenticatorAPI)
    val fileApi = AppController.getInstance().fileApi

    val oldFilePath = fileApi.getOldFilePath(docInfo.resourceId)
    val dir = File(oldFilePath)
    // serverResponse must be a ByteArray; it is unzipped into dir for the document's resource id.
    DashboardV8Manager.unzipZDocAndSave(serverResponse as ByteArray, docInfo.resourceId, dir, fileApi, true)
    val dashboardV8Manager: DashboardV8API = AppController.getInstance().dashboardV8Manager
    dashboardV8Manager.importDocument(docInfo, dir.path)
    // The unzip directory's parent is removed after the import; a null parent makes !! throw.
    fileApi.deleteFile(File(dir.parent!!))
    // Only when the import URI uses the content scheme is the temporary content-URI copy deleted
    // as well.
    if (importUri != null && "content" == importUri!!.scheme) {
        fileApi.deleteFile(File(getTempContentUriPath()))
    }
    loadDocument(zohoFile)
}
