/*
 * Translates editor events into reads and writes on the app's DocumentsRepository, matching each
 * document by its resourceId and skipping most repository writes unless docInfo.isDirectWDDocument
 * is set. Load, close and new-document events share one path: getZohoFile merges the stored row
 * with the incoming DocInfo, and updateDocInfoInDB writes the result back. The authenticator is
 * chosen from the type of authParams and supplies headers for sharing and background downloads,
 * both of which run on Dispatchers.IO. onDocumentLoaded locks a document in the engine comms API
 * and onDocumentClosed unlocks it and drops its cached auth id, so those two calls are meant to
 * come in pairs. Only authParams is parcelled, so a recreated instance gets the same kind of
 * authenticator.
 */
package com.zoho.writer.neweditor

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.lifecycleScope
import com.zoho.work.drive.kit.features.FeaturesModule
import com.zoho.writer.DocumentOpener
import com.zoho.writer.ImportDocumentHandler
import com.zoho.writer.ShortcutHelper
import com.zoho.writer.observeMetaChanges
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.activity.ShareActivity
import com.zoho.writer.app.AppController
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.api.EditorCallbacksAPI
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.dagger.EditorCommonsImpl
import com.zoho.writer.editor.impl.ExternalUserAuthenticatorImpl
import com.zoho.writer.editor.model.AuthParams
import com.zoho.writer.editor.model.ExternalAuthParams
import com.zoho.writer.editor.model.LoginAuthParams
import com.zoho.writer.model.DownloadDocumentModel
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.repository.DocumentsRepository
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.workmanager.DownloadTaskExecutor
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zutils.AnalyticsHelper
import com.zoho.writer.zutils.AuthTokenResult
import com.zoho.writer.zutils.DownloadProgress
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.WorkerListener
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import java.util.HashMap
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Implementation of EditorCallbacksAPI that keeps the app's local document database in sync
 * with the events reported by the editor.
 */
class EditorCallbacksImplNew(private val authParams: AuthParams = LoginAuthParams(HashMap())) :
    EditorCallbacksAPI() {

    /**
     * Read from AppController on every access rather than stored, so it returns whatever
     * repository the application holds at that moment.
     */
    val documentsRepository: DocumentsRepository
        get() = AppController.getInstance().documentsRepository

    override fun getAuthenticatorAPI(): EditorAuthenticatorAPI {
        // ExternalAuthParams selects the external-user authenticator, and any other AuthParams,
        // including the default empty LoginAuthParams, selects the login one. A new authenticator
        // object is built on every call.
        return if (authParams is ExternalAuthParams)
            ExternalUserAuthenticatorImpl(
                AppController.getInstance().authenticatorAPI,
                authParams
            ) else LoginAuthenticatorImpl(
            AppController.getInstance().authenticatorAPI,
            authParams
        )
    }

    override fun onRenamed(context: Context, docInfo: DocInfo, newName: String) {
        ZWLogger.d("onRename called")
        val resID: String = docInfo.resourceId
        // A rename with no local row, or for a document that is not a direct WD document, changes
        // nothing.
        if (documentsRepository.getDetails(resID) != null) {
            if (docInfo.isDirectWDDocument) {
                documentsRepository.renameDocument(resID, newName)
            }
        }
    }

    override fun onDocumentModified(context: Context, docInfo: DocInfo) {
        ZWLogger.d("onDocumentModified called")
        if (docInfo.isDirectWDDocument) {
            documentsRepository.updateModifiedTime(docInfo.resourceId, docInfo.modifiedTime)
        }
    }

    override fun onDocumentDeleted(context: Context, docInfo: DocInfo) {
        ZWLogger.d("onDocumentDeleted called")
        val resID: String = docInfo.resourceId
        val oldZohoFile =
            documentsRepository.getDetails(resID)
        if (docInfo.isDirectWDDocument && oldZohoFile != null) {
            // Status 2 is one of the values isDocumentDeleted reports as deleted. A document with
            // no local row is left untouched.
            documentsRepository.updateDocumentStatus(resID, 2)
        }
    }

    override fun onReopen(context: Context, docInfo: DocInfo) {
        ZWLogger.d("onReopen called")
        if (docInfo.isDirectWDDocument) {
            val zohoFile = documentsRepository.getDetails(docInfo.resourceId)
            val opener = DocumentOpener(context)
            // The !! throws a NullPointerException if the repository has no row for this
            // resourceId.
            opener.open(zohoFile!!)
        }
    }

    override fun onPermissionChanged(context: Context, docInfo: DocInfo) {
        ZWLogger.d("onPermissionChanged called")
        val resID: String = docInfo.resourceId
        val oldZohoFile = documentsRepository.getDetails(resID)
        if (oldZohoFile != null) {
            if (docInfo.isDirectWDDocument) {
                // The stored permission is replaced with the editor's current shareType.
                documentsRepository.updatePermission(resID, docInfo.shareType)
            }
        }
    }

    override suspend fun onNewDocument(context: Context, docInfo: DocInfo) {
        ZWLogger.d("onNewDocument called")
        if (docInfo.isDirectWDDocument) {
            val documentRepository = AppController.getInstance().documentsRepository
            val docsToUpdate = ArrayList<ZohoFile>()
            // The merged record is written back through the same add path that onDocumentLoaded
            // and onDocumentClosed use.
            val document = getZohoFile(documentRepository, docInfo)
            docsToUpdate.add(document)
            updateDocInfoInDB(docsToUpdate)
        }
    }

    override fun requestPinShortcut(context: Context, docInfo: DocInfo) {
        ZWLogger.d("requestPinShortcut called")
        // Each call creates its own scope on the main thread, and no lifecycle is attached to it,
        // so nothing cancels the shortcut request.
        CoroutineScope(Job() + Dispatchers.Main).launch {
            ShortcutHelper.getInstance().addPinnedShortcut(context, docInfo)
        }
    }

    override fun addPeople(activity: Activity, docInfo: DocInfo, isWDDocument: Boolean, zoid: String) {
        ZWLogger.d("addPeople called")
        GlobalScope.launch(Dispatchers.IO) {
            val authenticationResult = getAuthenticatorAPI().getHeaders()
            // When getting headers fails, nothing is recorded and no share screen opens.
            if(authenticationResult is AuthTokenResult.AuthTokenResultSuccess) {
                val headers = authenticationResult.header
                if (headers.containsKey("x-auth-id")) {
                    val authId = headers.getValue("x-auth-id")
                    // The auth id is cached per resourceId so it can be looked up while the
                    // document is open, and onDocumentClosed removes it.
                    AppController.getInstance().documentsAuthIdMap[docInfo.resourceId] = authId
                }
                // Non-WD documents open ShareActivity with the enter animation. WD documents open
                // the share intent from FeaturesModule, built from the resourceId, the
                // authenticator's zuid and the given zoid.
                if (!isWDDocument) {
                    activity.startActivity(
                        ShareActivity.getActivityIntent(
                            activity,
                            docInfo
                        )
                    )
                    AndroidUtils.overrideEnterAnimation(activity)
                } else {
                    activity.startActivity(FeaturesModule.openShare(docInfo.resourceId, getAuthenticatorAPI().zuid, zoid))
                }
            }
        }
    }

    override fun getAvailableOfflineStatus(docInfo: DocInfo): LiveData<Boolean> {
        ZWLogger.d("getAvailableOfflineStatus called")
        return AppController.getInstance().documentsRepository
                .getDetailsLiveData(docInfo.resourceId)
                .map { oldZohoFile -> if (oldZohoFile == null) false else oldZohoFile.isAvailableOffline }
    }

    override fun downloadInBackground(
        context: Context,
        docInfo: DocInfo,
        format: String,
        password: String,
        listener: WorkerListener<DownloadProgress>?
    ) {
        ZWLogger.d("downloadInBackground called")
        // This authenticator supplies the user and domain fields of the download model. The
        // headers come from a second authenticator made inside the coroutine.
        val editorAuthenticator = getAuthenticatorAPI()
        GlobalScope.launch(Dispatchers.IO) {
            val authenticationResult = getAuthenticatorAPI().getHeaders()
            if(authenticationResult is AuthTokenResult.AuthTokenResultSuccess) {
                val headers = authenticationResult.header
                DownloadTaskExecutor().downloadDocument(
                    DownloadDocumentModel(
                        editorAuthenticator.zuid,
                        editorAuthenticator.isExternalUser,
                        docInfo.resourceId,
                        format,
                        password,
                        listener,
                        editorAuthenticator.subDomain,
                        editorAuthenticator.dcBD,
                        editorAuthenticator.displayName,
                        headers
                    )
                )
            }
            else {
                // A failed header request is reported through onWorkError. With a null listener
                // the failure goes unreported.
                listener?.onWorkError()
            }
        }
    }

    override fun onDocumentLoaded(context: Context, docInfo: DocInfo, v8API: V8API) {
        ZWLogger.d("onDocumentLoaded called")
        if (docInfo.isDirectWDDocument) {
            // The scope has no dispatcher, so the database write runs on Dispatchers.Default.
            // observeMetaChanges is called right away without waiting for that write.
            CoroutineScope(Job()).launch {
                val documentRepository =
                    AppController.getInstance().documentsRepository
                val updated = getZohoFile(documentRepository, docInfo)
                val docsToUpdate = ArrayList<ZohoFile>()
                docsToUpdate.add(updated)
                updateDocInfoInDB(docsToUpdate)
            }
            AppController.getInstance().observeMetaChanges(v8API)
        }
        // The lock is taken for every loaded document, whether or not it is a direct WD document.
        EditorCommonsImpl.getInstance().getAppComponent().v8EngineCommsAPI.lockDocument(docInfo.resourceId)
    }

    override fun onDocumentClosed(
        context: Context,
        docInfo: DocInfo,
        isSessionExpired: Boolean,
        dashboardV8API: DashboardV8API
    ) {
        ZWLogger.d("onDocumentClosed called")
        // With an expired session the database refresh is skipped, but the auth id removal and the
        // unlock below still run.
        if (docInfo.isDirectWDDocument && !isSessionExpired) {
            CoroutineScope(Job()).launch {
                val documentRepository =
                    AppController.getInstance().documentsRepository
                val updated =
                    getZohoFile(documentRepository, docInfo)
                val docsToUpdate = ArrayList<ZohoFile>()
                docsToUpdate.add(updated)
                updateDocInfoInDB(docsToUpdate)
            }
        }
        AppController.getInstance().documentsAuthIdMap.remove(docInfo.resourceId)
        EditorCommonsImpl.getInstance().getAppComponent().v8EngineCommsAPI.unlockDocument(docInfo.resourceId)
    }

    override fun isDocumentDeleted(docInfo: DocInfo): Boolean {
        val oldZohoFile = documentsRepository.getDetails(docInfo.resourceId)
        if (oldZohoFile != null) {
            // For example, a row with status 2 (set by onDocumentDeleted) or -1 returns true, a
            // row with status 1 returns false, and a missing row defers to the base class.
            if (oldZohoFile.status == 2 || oldZohoFile.status == -1) {
                return true
            }
        } else {
            return super.isDocumentDeleted(docInfo)
        }
        return false
    }

    override fun isDocumentFound(docInfo: DocInfo): Boolean {
        val oldZohoFile = documentsRepository.getDetails(docInfo.resourceId)
        return oldZohoFile != null
    }

    override fun getDocInfoFromDB(docInfo: DocInfo): DocInfo? {
        // Only the first matching old-resource row is used, and an empty result gives null.
        val details = documentsRepository.getOldResDetails(docInfo.resourceId).firstOrNull()
        return if (details != null) {
            WriterUtils.getDocInfo(AppController.getInstance(), details, AppController.getInstance().authenticatorAPI)
        } else null
    }

    override fun notifyOfflineEnabled(docInfo: DocInfo) {
        // For documents that are not direct WD documents, neither the base class nor the
        // repository is notified, unlike notifyOfflineDisabled, which always writes 0.
        if (docInfo.isDirectWDDocument) {
            super.notifyOfflineEnabled(docInfo)
            AppController.getInstance().documentsRepository
                .updateDocumentAvailableStatus(docInfo.resourceId, 1)
        }
    }

    override fun notifyOfflineDisabled(docInfo: DocInfo) {
        super.notifyOfflineDisabled(docInfo)
        AppController.getInstance().documentsRepository
            .updateDocumentAvailableStatus(docInfo.resourceId, 0)
    }

    override fun notifyOfflineContentStatus(resID: String, isContentAvailable: Boolean) {
        super.notifyOfflineContentStatus(resID, isContentAvailable)
        val details =
            AppController.getInstance().documentsRepository.getDetails(resID)
        // Worked values: a stored availableOffline of 1 stays 1. A stored 0, or no row, becomes 2
        // when content is available and 0 otherwise.
        val availableOfflineStatus =
            if (details != null && details.availableOffline != 0) {
                details.availableOffline!!
            } else if (isContentAvailable) {
                2
            } else {
                0
            }
        AppController.getInstance().documentsRepository
            .updateDocumentAvailableStatus(resID, availableOfflineStatus)
    }

    override fun onDocumentPushed(
        context: Context,
        oldResID: String,
        lastOpenedTime: String,
        sharedTime: String,
        docInfo: DocInfo
    ) {
        ZWLogger.d("onDocumentPushed called")
        if (docInfo.isDirectWDDocument) {
            val scope = CoroutineScope(Job())
            scope.launch {
                // Documents without a team are filed under "default_team", the same fallback
                // getZohoFile uses.
                val teamID =
                    docInfo.teamID ?: "default_team"
                // The pushed record starts with deletedTime "-1", availableOffline 0 and status 1,
                // and keeps oldResID pointing at the previous resource id so handlePush can relate
                // the two.
                val pushedDocument =
                    WriterUtils.getDocumentNew(
                        docInfo,
                        "-1",
                        0,
                        1,
                        oldResID,
                        teamID
                    )
                WriterUtils.handlePush(context, oldResID, pushedDocument)
            }
        }
    }

    override fun createNewDocument(activity: AppCompatActivity) {
        DashboardActivity.createNewDocument(activity, "folder")
    }

    override fun openDocument(activity: AppCompatActivity) {
        activity.lifecycleScope.launch {
            // performImport is an extension reachable only inside DashboardActivity's companion
            // scope, hence the with block. Running it in lifecycleScope cancels it when the
            // activity is destroyed.
            with(DashboardActivity) { activity.performImport() }
        }
    }

    override fun openDocument(activity: WriterBaseActivity, fileURI: Uri) {
        ImportDocumentHandler(activity, AppController.getInstance().privateNetworkAPI)
            .openDocument(fileURI)
    }

    override fun getAnalyticsHelper(): AnalyticsHelper {
        return EditorCommonsImpl.getInstance().getAppComponent().analyticsAPI
    }

    override suspend fun importDocumentAndOpen(
        fileAPI: FileAPI,
        docInfo: DocInfo,
        dashboardV8API: DashboardV8API
    ) {
    }

    /**
     * Reports to the editor that downloadInBackground is available.
     */
    override fun canSupportBackgroundDownload() = true

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only authParams is written, and createFromParcel reads exactly that one value back, so
        // the two must stay in the same order and match in content.
        out.writeParcelable(authParams, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorCallbacksImplNew> =
            object : Parcelable.Creator<EditorCallbacksImplNew> {
                override fun createFromParcel(parcel: Parcel): EditorCallbacksImplNew {
                    // The value is read with this class's class loader and cast to AuthParams. A
                    // null or different Parcelable makes the cast throw.
                    return EditorCallbacksImplNew(parcel.readParcelable<Parcelable>(EditorCallbacksImplNew::class.java.classLoader) as AuthParams)
                }

                override fun newArray(size: Int): Array<EditorCallbacksImplNew?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Adds the given documents to the local documents database.
         */
        suspend fun updateDocInfoInDB(docInfoList: ArrayList<ZohoFile>) {
            // Throws CancellationException if the calling coroutine was cancelled, so a cancelled
            // load or close writes nothing.
            coroutineContext.ensureActive()
            AppController.getInstance().documentsRepository.addFile(docInfoList)
        }

        suspend fun getZohoFile(
            documentRepository: DocumentsRepository,
            docInfo: DocInfo
        ): ZohoFile {
            val oldZohoFile = documentRepository.getDetails(docInfo.resourceId)
            // Whether the engine has the document cached decides the default offline value: 2 if
            // cached, 0 if not.
            val isFileDownloaded =
                AppController.getInstance().dashboardV8Manager.isDocumentCached(
                    docInfo.resourceId
                )
            // A document with no local row gets defaults: deletedTime "-1", status 1 and oldResID
            // equal to its own resourceId. A document with a row keeps its deletedTime, oldResID
            // and teamID.
            val zohoFile = if (oldZohoFile == null) {
                val availableOfflineStatus: Int =
                    if (isFileDownloaded) 2 else 0
                WriterUtils.getDocumentNew(
                    docInfo,
                    "-1",
                    availableOfflineStatus,
                    1,
                    docInfo.resourceId,
                    docInfo.teamID ?: "default_team"
                )
            } else {
                // Existing rows are expected to carry a status, and the !! throws if one does not.
                val currentStatus: Int = oldZohoFile.status!!
                // A document trashed locally but no longer trashed on the server is restored
                val documentStatus =
                    if (!docInfo.isDocumentOffline && oldZohoFile.isTrashed() && !docInfo.isTrashed) {
                        1
                    } else {
                        currentStatus
                    }
                val availableOfflineStatus: Int =
                    if (oldZohoFile.availableOffline != 0) oldZohoFile.availableOffline!! else if (isFileDownloaded) 2 else 0
                WriterUtils.getDocumentNew(
                    docInfo,
                    "${oldZohoFile.deletedTime}",
                    availableOfflineStatus,
                    documentStatus,
                    oldZohoFile.oldResID,
                    oldZohoFile.teamID
                )
            }
            return zohoFile
        }
    }
}
