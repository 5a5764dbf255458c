/*
 * Adds the file to the shared documents repository, then opens it through the handler's activity.
 */
package com.zoho.writer

import com.zoho.writer.app.AppController
import com.zoho.writer.model.ZohoFile

internal suspend fun ImportDocumentHandler.loadZohoDocument(fileToLoad: ZohoFile) {
    AppController.getInstance().documentsRepository.addFile(fileToLoad)
    DocumentOpener(activity).open(fileToLoad)
}
