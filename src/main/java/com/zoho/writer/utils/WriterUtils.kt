/*
 * Gathers app-wide document helpers: sign-out cleanup, building ZohoFile rows from parameters,
 * DocInfo or server JSON, converting ZohoFile to DocumentInfo, and keeping the documents
 * repository in step with local files. Server responses go through convertResponseToDocument or
 * convertResponseToDirectory. These either write a status change straight to the repository and
 * return null, or return a new ZohoFile that callers store with insertDocument or handlePush. Each
 * getDocument overload fills one more default before the last one builds the row. Most methods
 * reach shared state through AppController.instance rather than their parameters.
 */
package com.zoho.writer.utils

import android.content.Context

import com.zoho.writer.DashboardObjectHolder
import com.zoho.writer.R
import com.zoho.writer.ShortcutHelper
import com.zoho.writer.app.AppController
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.zeditor.FileAPIImpl
import com.zoho.writer.zeditor.repository.DocumentLoader
import com.zoho.writer.zutils.ZAnalyticsHelper
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.workmanager.DocumentSyncExecutor
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.model.DocumentInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONObject

object WriterUtils {

    /**
     * Starts the sync of every sync-pending document at once (DocumentSyncExecutor's CloudSyncWorker).
     */
    @JvmStatic
    fun startSyncService(@Suppress("UNUSED_PARAMETER") context: Context) {
        DocumentSyncExecutor().syncAllDocuments(null)
    }

    /**
     * Analytics gets the email before the stored identity is cleared. The database and both local
     * file trees are then wiped synchronously, so this blocks the calling thread. The signed-in
     * flag turns false only after those steps.
     */
    fun signOutActions(emailID: String) {
        val context = AppController.instance.applicationContext
        ZAnalyticsHelper.removeUser(emailID)
        clearUserPrefValues(context)
        AppController.instance.documentsRepository.nukeDatabase()
        NotificationHelper.handleSignout(context)
        DashboardObjectHolder.getInstance().removeValues()
        flushStorage()
        flushThumbStorage()
        PrefUtil.setPrefValueBoolean(context, "isSignedIn",false)
        AppController.instance.personalContactsManager.onLogOut()
    }

    private fun clearUserPrefValues(context: Context) {
        // Identity fields are overwritten with empty strings, while the auth token is deleted
        // outright.
        AuthTokenUtils.setEmailIdToPref(context, "")
        AuthTokenUtils.setUsernameToPref(context, "")
        AuthTokenUtils.setZUIDToPref(context, "")
        AuthTokenUtils.deleteAuthtokenFromPref(context)
        AppController.instance.preferenceAPI.clearDocumentsFetchStatus()
    }

    private fun flushStorage() {
        val context = AppController.instance.applicationContext
        val deleteFile = File(context.filesDir, "documents")
        // blockingAwait waits for the delete and rethrows any error, which would skip the
        // remaining sign-out steps.
        FileAPIImpl(context).deleteFile(deleteFile).blockingAwait()
    }

    private fun flushThumbStorage() {
        val context = AppController.instance.applicationContext
        val deleteFile = File(context.filesDir, "thumbnails")
        FileAPIImpl(context).deleteFile(deleteFile).blockingAwait()
    }

    fun getDocument(context: Context, resID: String,
                    isDocumentOffline: Boolean, service: Int,
                    teamID: String): ZohoFile {
        val fileName = context.resources.getString(R.string.title_untitled)
        return getDocument(context, resID, fileName, isDocumentOffline, service, teamID)
    }

    fun getDocument(context: Context, resID: String,
                    fileName: String, isDocumentOffline: Boolean, service: Int,
                    teamID: String): ZohoFile {
        return getDocument(context, resID, fileName, "folder", isDocumentOffline, service, teamID)
    }

    fun getDocument(context: Context, resID: String,
                    fileName: String, folderID: String, isDocumentOffline: Boolean,
                    service: Int, teamID: String): ZohoFile {
        // Created and modified times are both set one second past now, in milliseconds as text.
        // For example, now = 1000 gives "2000".
        val time = (System.currentTimeMillis() + 1000).toString() + ""
        val shareType = WriterConstants.documentType[0]
        return getDocument(context, resID, folderID, fileName, time, time, "-1",
                "12345", shareType!!, isDocumentOffline, service, teamID)
    }

    fun getDocument(context: Context, resID: String, folderID: String?,
                    fileName: String, createdTime: String, modifiedTime: String,
                    deletedTime: String, collabId: String, documentType: String,
                    isDocumentOffline: Boolean, service: Int,
                    teamID: String): ZohoFile {
        // A null or empty folderID falls back to "folder"; any other value is kept.
        val parentID = if (folderID == null || folderID == "") "folder" else folderID
        val trashed = deletedTime
        return ZohoFile(resID, parentID, fileName, createdTime, modifiedTime, trashed,
                collabId, "FILE", AuthTokenUtils.getZUIDFromPref(context), documentType,
                if(isDocumentOffline) 1 else 0, 0, 1, service,
                resID, teamID)
    }

    fun getDocumentNew(docInfo: DocInfo, deletedTime: String,
                       availableOffline: Int, status: Int, teamID: String): ZohoFile {
        // The document's current resource ID doubles as its old ID.
        return getDocumentNew(docInfo, deletedTime, availableOffline,
                status, docInfo.resourceId, teamID)
    }

    fun getDocumentNew(docInfo: DocInfo, deletedTime: String,
                       availableOffline: Int, status: Int, oldResID: String, teamID: String): ZohoFile {
        return ZohoFile(docInfo.resourceId, docInfo.folderID, docInfo.docName,
                docInfo.createdTime.toString() + "", docInfo.modifiedTime.toString() + "",
                deletedTime, docInfo.collabID, "FILE", docInfo.zuID + "",
                docInfo.shareType, if (docInfo.isDocumentOffline) 1 else 0,
                availableOffline, status, docInfo.serviceType,
                oldResID, teamID)
    }

    fun getDocumentInfoNew(zohoFile: ZohoFile): DocumentInfo {
        // Throws if the name, either time, the collaboration ID or the type is null. toLong throws
        // NumberFormatException when a stored time is not a plain number.
        return DocumentInfo(zohoFile.resID, zohoFile.fileName!!, zohoFile.parentID,
            zohoFile.createdTime!!.toLong(), zohoFile.modifiedTime!!.toLong(), zohoFile.collabID!!,
            zohoFile.documentType!!, zohoFile.isDocumentOffline, zohoFile.serviceType,
            zohoFile.isTrashed(), zohoFile.getAbsoluteTeamID())
    }

    fun getDocInfo(context: Context, zohoFile: ZohoFile, authenticatorAPI: AuthenticatorAPI): DocInfo {
        val documentInfo = getDocumentInfoNew(zohoFile)
        return DocInfo(documentInfo, authenticatorAPI)
    }

    // Builds the ID from the first nine digits found in the resource ID
    fun getNotificationID(resourceID: String): Int {
        val resToCharArray = resourceID.toCharArray()
        val notificationID = StringBuilder()
        var i = 0
        var count = 0

        // Stops after nine digits, so the value always fits in an Int. For "ab12c345" it collects
        // "12345".
        while (i < resToCharArray.size && count < 9) {
            if (Character.isDigit(resToCharArray[i])) {
                notificationID.append(resToCharArray[i])
                count++
            }
            i++
        }
        // Leading zeros vanish, so "007x" gives 7. An ID with no digits leaves an empty string,
        // and parseInt throws NumberFormatException. IDs sharing their first nine digits map to
        // the same number.
        return Integer.parseInt(notificationID.toString())
    }

    @Throws(ParseException::class)
    fun getMillis(dateString: String): Long {
        val regex="[^0-9 ^[-,:]]".toRegex()
        // Each character the regex matches becomes a space. The result must then fit the fixed
        // pattern, read in the default locale and time zone, or parse throws ParseException.
        val dateString1 = dateString.replace(regex, " ")
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.parse(dateString1).time
    }

    fun convertResponseToDocument(context: Context, jsonObject: JSONObject, teamID: String): ZohoFile? {
        var doc: ZohoFile? = null
        // optString returns an empty string for a missing key, so absent fields become empty
        // strings rather than null.
        val fileName = jsonObject.optString("document_name")
        val collabID = jsonObject.optString("collaboration_id")
        val resourceID = jsonObject.optString("document_id")
        val lastModifiedTime = jsonObject.optString("modified_time_ms")
        val createdTime = jsonObject.optString("created_time_ms")
        val folderID = jsonObject.optString("parent_folder_id")
        val status = jsonObject.optString("status")
        val role = jsonObject.optString("role")
        val documentType = DocumentLoader.getPermission(role)
        val documentsRepository = AppController.instance.documentsRepository

        // The stored row is read first so its offline setting and old ID survive the rebuild.
        val oldData = documentsRepository.getDetails(resourceID)
        if (status != null) {
            when (status) {
                "trashed" -> {
                    // A trashed document is only marked with status 2 in the repository, and no
                    // row is returned.
                    AppController.instance.documentsRepository.updateDocumentStatus(resourceID, 2)
                    return doc
                }
                "deleted" -> {
                    // A deleted document loses both its repository row and its local file, and
                    // this waits for the file delete to finish.
                    AppController.instance.documentsRepository.deleteFile(resourceID)
                    val fileAPI = FileAPIImpl(context)
                    fileAPI.deleteFile(File(fileAPI.getFilePath(resourceID))).blockingAwait()
                    return doc
                }
            }
        }
        val availableOffline = getAvailableOfflineStatus(oldData)

        // A new document uses its own ID as old ID (with offline 0); a known one keeps the stored
        // values.
        val oldResID = getOldResID(oldData, resourceID)

        val deletedTime = "-1"
        // Status is 0 while the server reports "initiate" and 1 for any other value, including an
        // empty one.
        doc = ZohoFile(resourceID, folderID, fileName, createdTime, lastModifiedTime,
                deletedTime, collabID, "FILE", (AuthTokenUtils.getZUIDFromPref((context))),
                documentType, 0, availableOffline,
            (if ("initiate" == status) 0 else 1), 0, oldResID, teamID)

        return doc

    }

    fun convertResponseToDirectory(context: Context, jsonObject: JSONObject, teamID: String): ZohoFile? {
        val folderName = jsonObject.optString("folder_name")
        val parentFolderID = jsonObject.optString("parent_folder_id")
        val resID = jsonObject.optString("folder_id")
        val lastModifiedTime = jsonObject.optString("modified_time_ms")
        val createdTime = jsonObject.optString("created_time_ms")
        val role = jsonObject.optString("role")
        val permission = DocumentLoader.getPermission(role)
        val status = jsonObject.optString("status")
        if (status != null) {
            when (status) {
                "trashed" -> {
                    AppController.instance.documentsRepository.updateDocumentStatus(resID, 2)
                    return null
                }
                "deleted" -> {
                    // Unlike a document, a deleted folder stays in the repository, marked -1
                    // instead of removed.
                    AppController.instance.documentsRepository.updateDocumentStatus(resID, -1)
                    return null
                }
            }
        }
        // Folders get fixed values: deleted time "-1", collaboration ID "12345", type "FOLDER",
        // and their own ID as old ID.
        return ZohoFile(resID, parentFolderID, folderName, createdTime, lastModifiedTime, "-1",
                "12345", "FOLDER", AuthTokenUtils.getZUIDFromPref(context),
                permission, 0, 0, 1, 0, resID, teamID)

    }

    private fun getAvailableOfflineStatus(oldData: ZohoFile?): Int {

        var availableOffline = 0

        if (oldData != null && oldData.availableOffline != null) {
            availableOffline = oldData.availableOffline!!

        }
        return availableOffline
    }

    private fun getOldResID(oldData: ZohoFile?, newResID: String): String {

        var oldResID = newResID
        if (oldData != null) {
            oldResID = oldData.oldResID
        }
        return oldResID
    }

    fun insertDocument(context: Context, document: ZohoFile) {
        // The row must be added first, because the offline check reads it back from the
        // repository.
        AppController.instance.documentsRepository.addFile(document)
        updateAvailableOfflineStatus(context, document)
    }

    fun handlePush(context: Context, oldResID: String, zohoFile: ZohoFile) {
        // The old row is removed before the copy is added, so identical IDs still end with one
        // row. The copy records oldResID, and pinned shortcuts move from the old ID to the new
        // one.
        AppController.instance.documentsRepository.deleteFile(oldResID)
        val newDoc = zohoFile.copy(oldResID = oldResID)
        AppController.instance.documentsRepository.addFile(newDoc)
        ShortcutHelper.getInstance().updatePinnedShortcuts(context, oldResID, zohoFile.resID)
    }

    fun updateAvailableOfflineStatus(context: Context, docInfo: ZohoFile) {

        // Works from the stored row, not the passed object, so nothing happens for a document that
        // was never saved.
        val zohoDocument = AppController.instance.documentsRepository.getDetails(docInfo.resID)
        if (zohoDocument != null) {
            val filePath = zohoDocument.getLocalPath(context)
            val docLocation = File(filePath)
            // Status 2 is set only when a regular file exists at the local path and the row is not
            // yet available offline. A directory at that path does not count.
            if (docLocation.exists() && docLocation.isFile) {

                if (!zohoDocument.isAvailableOffline) {
                    AppController.instance.documentsRepository.updateDocumentAvailableStatus(zohoDocument.resID, 2)
                }
            }
        }

    }
}
