/*
 * After a download succeeds and its file is saved, sets the document's status to 2 in the
 * repository unless its stored details already mark it available offline; download failures are
 * ignored.
 */
package com.zoho.writer.activity.callbacks

import com.zoho.writer.repository.DocumentsRepository
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.ErrorObject
import org.json.JSONObject

open class DashboardDownloadCallback(val documentsRepository: DocumentsRepository) : DownloadDocumentCallback() {

    override fun onTaskCompleted(fileContent: JSONObject, extras: Any?) {
        val value = extras as DocInfo
        // A null result means no stored details exist, so nothing is updated.
        val details = documentsRepository.getDetails(value.resourceId)
        if (details != null) {
            if (!details.isAvailableOffline) {
                documentsRepository.updateDocumentAvailableStatus(value.resourceId, 2)
            }
        }
    }

    override fun onTaskFailure(errorObject: ErrorObject, extras: Any?) {
        // Nothing to do on failure
    }
}
