/*
 * Connects editor events to the app's document repository, sharing, offline and download services.
 * Most callbacks look up the document by resource ID in the repository taken from AppController
 * and do nothing when no record exists. Callbacks that change a record rebuild a ZohoFile with
 * WriterUtils.getDocumentNew from the incoming DocInfo plus the stored deleted time, offline flag
 * and status, then write it back. Offline status is handed out as one cached LiveData per
 * document, which onDocumentClosed drops. The class is Parcelable but writes nothing, so a
 * recreated instance starts with an empty cache and reads context and repository from
 * AppController again.
 */
package com.zoho.writer.neweditor

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.writer.DocumentOpener
import com.zoho.writer.OfflineServiceImpl
import com.zoho.writer.ShortcutHelper
import com.zoho.writer.activity.ShareActivity
import com.zoho.writer.app.AppController
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.workmanager.DownloadTaskExecutor
import com.zoho.writer.zeditor.api.EditorCallbacksAPI
import com.zoho.writer.zeditor.handlers.DownloadProgress
import com.zoho.writer.zeditor.handlers.WorkerListener
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI

class EditorCallbacksImpl : EditorCallbacksAPI {

    /**
     * The companion also serves as the Parcelable CREATOR; createFromParcel reads nothing because
     * writeToParcel writes nothing.
     */
    companion object CREATOR : Parcelable.Creator<EditorCallbacksImpl> {

        val TAG: String = EditorCallbacksImpl::class.java.simpleName

        override fun createFromParcel(parcel: Parcel): EditorCallbacksImpl {
            return EditorCallbacksImpl(parcel)
        }

        override fun newArray(size: Int): Array<EditorCallbacksImpl?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Read when the instance is built, and the !! throws if the application context is null;
     * inside the callbacks the context parameter shadows this field.
     */
    val context = AppController.getInstance().applicationContext!!

    private val documentRepository = AppController.getInstance().documentsRepository

    /**
     * One LiveData per document, made on the first getAvailableOfflineStatus call for it and
     * following the repository only while observed; later calls for the document return it with
     * the value it holds until the document is closed.
     */
    private val availableOfflineLiveData = HashMap<String, MutableLiveData<Boolean>>()

    override fun onRenamed(context: Context, resID: String, documentName: String) {
        Logger.d(TAG, "onRename called")
        // The rename goes through only when the repository already has the record; unknown IDs are
        // ignored.
        documentRepository.getDetails(resID)?.run {
            documentRepository.renameDocument(resID, documentName)
        }
    }

    override fun onDocumentModified(context: Context, resID: String, modifiedTime: Long) {
        Logger.d(TAG, "onDocumentModified called")
        // Unlike most callbacks, this one writes without first checking that the record exists.
        documentRepository.updateModifiedTime(resID, modifiedTime)
    }

    override fun onEditingInOffline(context: Context, docInfo: DocInfo) {
        Logger.d(TAG, "onEditingInOffline called")
        // The !! on the stored availableOffline and status throw if the record lacks them; the
        // same holds in onEditingInOnline, updateMetaData and onDocumentLoaded.
        documentRepository.getDetails(docInfo.resourceId)?.run {
            val document = WriterUtils.getDocumentNew(
                docInfo,
                this.deletedTime.toString(),
                this.availableOffline!!,
                this.status!!,
                docInfo.resourceId,
                docInfo.teamID ?: "default_team"
            )
            // The pending check keeps repeated offline-edit events from adding a second sync entry
            // for the same document.
            if (!documentRepository.isDocumentSyncPending(document.resID)) {
                documentRepository.addNewSyncFile(document)
            }
        }
    }

    override fun onEditingInOnline(context: Context, docInfo: DocInfo) {
        Logger.d(TAG, "onEditingOnline called")
        documentRepository.getDetails(docInfo.resourceId)?.run {
            val document = WriterUtils.getDocumentNew(
                docInfo,
                this.deletedTime.toString(),
                this.availableOffline!!,
                this.status!!,
                docInfo.resourceId,
                docInfo.teamID ?: "default_team"
            )
            // This mirrors the offline case: once editing is back online, an outstanding sync
            // entry is marked complete.
            if (documentRepository.isDocumentSyncPending(document.resID)) {
                documentRepository.completeSyncForFile(document.resID)
            }
        }
    }

    override fun onDocumentDeleted(context: Context, resID: String) {
        Logger.d(TAG, "onDocumentDeleted called")
        documentRepository.getDetails(resID)?.run {
            // Status 2 is one of the two values that isDocumentDeleted reports as deleted.
            documentRepository.updateDocumentStatus(resID, 2)
        }
    }

    override fun onDocumentRemoveShared(context: Context, resID: String) {
        Logger.d(TAG, "onDocumentRemoveShared called")
        // Losing share access is recorded exactly like a deletion.
        onDocumentDeleted(context, resID)
    }

    override fun onDocumentClosed(context: Context, docInfo: DocInfo, containsChanges: Boolean) {
        Logger.d(TAG, "onDocumentClosed called")
        // After the cached LiveData is removed, the next getAvailableOfflineStatus call for this
        // ID builds a new one.
        availableOfflineLiveData.remove(docInfo.resourceId)
        val zohoFile = documentRepository.getDetails(docInfo.resourceId)
        zohoFile?.run {
            // The pending sync is cleared only for a document that is not offline and that the
            // editor closed without changes; any other case keeps the entry.
            if (!zohoFile.isDocumentOffline &&
                documentRepository.isDocumentSyncPending(docInfo.resourceId) &&
                !containsChanges
            ) {
                documentRepository.completeSyncForFile(docInfo.resourceId)
            }
        }
    }

    override fun onReopen(context: Context, resID: String) {
        Logger.d(TAG, "onReopen called")
        val zohoFile = documentRepository.getDetails(resID)
        val documentOpener = DocumentOpener(context)
        // The !! throws if the repository has no record for resID.
        documentOpener.open(zohoFile!!)
    }

    override fun onPermissionChanged(context: Context, resID: String, permission: Int) {
        Logger.d(TAG, "onPermissionChanged called")
        // A permission of -1 is skipped; any other value is used as a key into documentType, and
        // the !! throws if that key has no entry.
        if (permission != -1) {
            val permissionString = WriterConstants.documentType[permission]
            documentRepository.getDetails(resID)?.run {
                documentRepository.updatePermission(resID, permissionString!!)
            }
        }
    }

    override fun onNewDocument(context: Context, docInfo: DocInfo) {
        Logger.d(TAG, "onNewDocument called")
        // A new document is stored with deleted time "-1", offline flag 0, status 1, and its own
        // resource ID as the old ID; onDocumentLoaded uses the same defaults.
        WriterUtils.insertDocument(
            context, WriterUtils.getDocumentNew(
                docInfo,
                (-1L).toString(),
                0,
                1,
                docInfo.resourceId,
                docInfo.teamID ?: "default_team"
            )
        )
    }

    override fun onDocumentPushed(context: Context, oldResID: String, docInfo: DocInfo) {
        Logger.d(TAG, "onDocumentPushed called")
        // The previous ID is passed as the old-ID argument, so the built record and handlePush
        // both know the pre-push identity.
        val document = WriterUtils.getDocumentNew(
            docInfo, (-1L).toString(),
            0, 1, oldResID,
            docInfo.teamID ?: "default_team"
        )
        WriterUtils.handlePush(context, oldResID, document)
    }

    override fun requestPinShortcut(context: Context, docInfo: DocInfo) {
        Logger.d(TAG, "requestPinShortcut called")
        ShortcutHelper.getInstance().addPinnedShortcut(context, docInfo)
    }

    override val authenticatorAPI: AuthenticatorAPI
        get() = AppController.getInstance().authenticatorAPI

    override fun addPeople(activity: Activity, docInfo: DocInfo): Boolean {
        Logger.d(TAG, "addPeople called")
        // Non-WorkDrive documents open the in-app ShareActivity with an enter animation, and
        // WorkDrive documents go to the WorkDrive kit share; both paths return true.
        if (!docInfo.isWorkDriveDocument) {
            activity.startActivity(ShareActivity.getActivityIntent(activity, docInfo))
            AndroidUtils.overrideEnterAnimation(activity)
        } else {
            ZWorkDriveKitInitializer.shareFile(activity, docInfo.resourceId)
        }
        return true
    }

    override fun getAvailableOfflineStatus(docInfo: DocInfo): LiveData<Boolean> {
        Logger.d(TAG, "getAvailableOfflineStatus called")
        // Repeated calls get the cached instance, so each observer of one document shares a single
        // LiveData.
        availableOfflineLiveData[docInfo.resourceId]?.let { return it }
        // The LiveData is cached before its source is attached, so it is stored even though the
        // repository source only feeds it while it is observed.
        val liveData = MediatorLiveData<Boolean>().also { availableOfflineLiveData[docInfo.resourceId] = it }
        liveData.addSource(AppController.getInstance().documentsRepository.getDetailsLiveData(
            docInfo.resourceId
        ), object : Observer<ZohoFile?> {
            override fun onChanged(file: ZohoFile?) {
                // A null file leaves the value unchanged, so observers receive nothing until the
                // record exists.
                file?.run {
                    liveData.postValue(file.isAvailableOffline)
                }
            }

        })
        return liveData
    }

    override fun makeAvailableOffline(activity: Activity, docInfo: DocInfo) {
        Logger.d(TAG, "makeAvailableOffline called")
        OfflineServiceImpl.makeAvailableOffline(activity, docInfo.resourceId, null)
    }

    override fun removeAvailableOffline(activity: Activity, docInfo: DocInfo) {
        Logger.d(TAG, "removeAvailableOffline called")
        OfflineServiceImpl.removeAvailableOffline(activity, docInfo.resourceId, null)
    }

    override fun downloadInBackground(
        activity: Activity,
        docInfo: DocInfo,
        format: String?,
        password: String?,
        listener: WorkerListener<DownloadProgress>
    ) {
        Logger.d(TAG, "downloadInBackground called")
        // The caller's listener is wrapped, and each progress update is handed on as a new
        // DownloadProgress carrying the same workID, fileURI and status.
        DownloadTaskExecutor().downloadDocument(docInfo.resourceId, format, password,
            object :WorkerListener<DownloadProgress> {
                override fun onWorkProgress(updateData: DownloadProgress) {
                    listener?.onWorkProgress(
                        DownloadProgress(updateData.workID).apply {
                            this.fileURI = updateData.fileURI
                            this.status = updateData.status
                        }
                    )
                }

                override fun onWorkCompleted() {
                    listener?.onWorkCompleted()
                }

                override fun onWorkError() {
                    listener?.onWorkError()
                }

            })
    }

    override fun updateMetaData(context: Context, docInfo: DocInfo) {
        // This matches the offline-edit rebuild but keeps the stored oldResID instead of the
        // current resource ID, and it does nothing for unknown documents.
        documentRepository.getDetails(docInfo.resourceId)?.run {
            val document = WriterUtils.getDocumentNew(
                docInfo,
                this.deletedTime.toString(),
                this.availableOffline!!,
                this.status!!,
                this.oldResID,
                docInfo.teamID ?: "default_team"
            )
            documentRepository.updateZohoFile(document)
        }
    }

    override fun canSupportBackgroundDownload(): Boolean {
        return true
    }

    override fun generateThumbnail(docInfo: DocInfo) {
    }

    override fun onDocumentLoaded(context: Context, docInfo: DocInfo) {
        Logger.d(TAG, "onDocumentLoaded called")
        // Only share types equal to one of the first five documentType entries are recorded; loads
        // with any other share type leave the repository untouched.
        if (WriterConstants.documentType[0] == docInfo.shareType ||
            WriterConstants.documentType[1] == docInfo.shareType ||
            WriterConstants.documentType[2] == docInfo.shareType ||
            WriterConstants.documentType[3] == docInfo.shareType ||
            WriterConstants.documentType[4] == docInfo.shareType
        ) {
            var doc: ZohoFile?
            val details = documentRepository.getDetails(docInfo.resourceId)
            // A document loaded for the first time is added with the same defaults as
            // onNewDocument.
            if (details == null) {
                doc = WriterUtils.getDocumentNew(
                    docInfo,
                    (-1L).toString(),
                    0,
                    1,
                    docInfo.resourceId,
                    docInfo.teamID ?: "default_team"
                )
                documentRepository.addFile(doc)
            } else {
                doc = details
                var status = doc.status!!
                // The status is reset to 1 only when the stored record is trashed, the editor
                // reports it untrashed and the document is not offline; for example, a stored
                // trashed record reopened online and untrashed becomes status 1.
                if (!docInfo.isDocumentOffline && (doc.isTrashed() && !docInfo.isTrashed)) {
                    status = 1
                }
                doc = WriterUtils.getDocumentNew(
                    docInfo,
                    details.deletedTime.toString(),
                    details.availableOffline!!,
                    status,
                    details.oldResID,
                    docInfo.teamID ?: "default_team"
                )
                documentRepository.updateZohoFile(doc)
            }
            // This runs for both new and existing records, with the document just built.
            WriterUtils.updateAvailableOfflineStatus(context, doc)
        }
    }

    override fun isDocumentDeleted(docInfo: DocInfo): Boolean {
        documentRepository.getDetails(docInfo.resourceId)?.run {
            // Only statuses 2 and -1 count as deleted; a missing record falls back to the
            // interface's default answer.
            return status == 2 || status == -1
        }
        return super.isDocumentDeleted(docInfo)
    }

    override fun isDocumentFound(docInfo: DocInfo): Boolean {
        // A found record counts regardless of its status, so deleted records still return true.
        documentRepository.getDetails(docInfo.resourceId)?.run {
            return true
        }
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nothing is written, which matches the parcel constructor that ignores its argument.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    constructor()

    constructor(parcel: Parcel) : this()
}
