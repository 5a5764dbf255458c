package com.zoho.writer.editor

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.exceptions.RestrictedFeatureException
import com.zoho.writer.editor.impl.DocumentLoader
import com.zoho.writer.editor.model.CollaboratorInfo
import com.zoho.writer.editor.model.People
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.NetworkProgressListener
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EditorViewModel : ViewModel() {

    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    @Inject
    lateinit var v8Manager: EditorV8ManagerAPI

    private lateinit var viewModelScope: CoroutineScope

    suspend fun loadLatestContent(errorBlock: ((Throwable) -> Unit)?) {
        // Resumes only once the document is loaded without a session and the editor reports ready.
        suspendCancellableCoroutine<Unit> { continuation ->
            getViewModelScope().launch {
                loadDocument(withSession = false, errorBlock = errorBlock)
                suspendTillEditorReady()
                continuation.resume(Unit)
            }
        }
    }

    /*********************** Share *****************************/

    fun actionGetShareableLink(networkProgressView: NetworkProgressListener?): Single<String> {
        ZWLogger.d("Getting shareable link")
        return Single.create {
            val callback = GetLinkCallbackListener(it)
            networkAPI.getLink(networkProgressView, callback)
        }
    }

    fun actionExportDocument(
        format: String,
        password: String?,
        networkProgressView: NetworkProgressListener?
    ): Single<File> {
        ZWLogger.d("Exporting document")
        return Single.create {
            // docInfo is read when the Single is subscribed, not when it is created, and must be
            // non-null then.
            val docInfo = coreData.docInfoStream.value!!
            val callback = ExportCallback(this, docInfo, format, it)
            // Offline documents are exported locally in the scope. Both paths report through the
            // same ExportCallback.
            if (docInfo.isDocumentOffline() == true) {
                viewModelScope.launch { exportDocumentOffline(format, password, callback, networkProgressView, it) }
            } else {
                networkAPI.exportDocumentAuthenticated(format, password, callback, networkProgressView)
            }
        }
    }

    fun actionDownloadDocument(
        format: String,
        password: String?,
        networkProgressView: NetworkProgressListener?
    ): Single<Uri> {
        ZWLogger.d("Downloading document")
        return Single.create { downloadObserver ->
            if (!restrictionAPI.allowLocalDownload()) {
                downloadObserver.onError(RestrictedFeatureException())
            } else {
                actionExportDocument(format, password, networkProgressView).subscribe({
                    // The exported file is copied and its Uri returned.
                    downloadObserver.onSuccess(UriUtils.copyFile(it))
                }, {
                    downloadObserver.onError(it)
                })
            }
        }
    }

    /*********************** Document and Collaborator Actions  **********************************/

    suspend fun getDocumentContent() = suspendCancellableCoroutine<String?> { continuation ->
        getViewModelScope().launch(
            CoroutineExceptionHandler { _, throwable -> continuation.resumeWithException(throwable) }
        ) {
            // Waits for the editor only when the V8 engine is not loaded yet.
            if (!v8Manager.isV8EngineLoaded()) suspendTillEditorReady()
            (v8Manager as V8API).executeTask { v8Database, _ ->
                continuation.resume(v8Database.executeStringFunction("getContent"))
            }
        }
    }

    /*********************** Share *****************************/

    suspend fun updateShareDetails() {
        // A null authorization result counts as not authorized, and the share details are left
        // unchanged.
        if (authenticatorAPI.isAuthorizedUser() != true) return
        suspendCancellableCoroutine<Unit> { continuation ->
            networkAPI.getShareDetails(null, UpdateShareDetailsCallback(continuation, this))
        }
    }

    fun updateDocumentVisibility(
        urlVisibility: String,
        permission: String?,
        password: String?,
        expiresOn: String?,
        responseVisibility: String,
        networkProgressView: NetworkProgressListener?
    ): Completable {
        ZWLogger.d("Updating document visibility")
        return Completable.create { resultEmitter ->
            val callback = UpdateDocumentVisibilityCallback(responseVisibility, permission, this, resultEmitter)
            networkAPI.updateShareVisibility(
                visibility = urlVisibility, permission = permission,
                password = password, expiresOn = expiresOn, networkProgressView = networkProgressView,
                callback = callback
            )
        }
    }

    fun actionRemoveSharedUser(user: People, networkProgressView: NetworkProgressListener?): Completable {
        ZWLogger.d("Removing shared user")
        return Completable.create {
            val removeShareListener = RemoveShareListener(this, it, user)
            networkAPI.removeSharedUser(user.emailId, networkProgressView, removeShareListener)
        }
    }

    fun updateSharedUserPermission(
        user: People,
        visibility: String,
        permission: String,
        networkProgressView: NetworkProgressListener?
    ): Completable {
        ZWLogger.d("Updating shared user permission")
        return Completable.create { resultEmitter ->
            val callback = PermissionChangeCallBack(this, resultEmitter, user, permission)
            networkAPI.updateShareUserPermission(user.emailId, visibility, permission, networkProgressView, callback)
        }
    }

    /**
     * The user must already be in the list; indexOf gives -1 otherwise and removeAt throws. The
     * index is found before permission is changed, and the entry is replaced at the same position
     * to keep the list order.
     */
    internal suspend fun updateSharedUser(user: People, permission: String) {
        val sharedUsersList = coreData.sharedUsersInfoStream.first()!!
        val index = sharedUsersList.indexOf(user)
        user.permission = permission
        sharedUsersList.removeAt(index)
        sharedUsersList.add(index, user)
        coreData.sharedUsersInfoStream.tryEmit(sharedUsersList)
    }

    /**
     * Each match's permission comes from PERMISSIONS[j], the column index, so every row of
     * SHARE_TYPE_PERMISSION must list its keys in the same order as PERMISSIONS. For example,
     * SHARE_TYPE_PERMISSION[1][2] and SHARE_TYPE_PERMISSION[0][2] both map to PERMISSIONS[2].
     * Returns an empty list when shareDetails is null.
     */
    @Throws(JSONException::class)
    fun getPeoples(
        shareDetails: JSONObject?, collabUserDetails: HashMap<String, CollaboratorInfo>,
        docInfo: DocInfo, resourceAPI: ResourceAPI, isUserSignedIn: Boolean
    ): ArrayList<People> {
        val peopleList = ArrayList<People>()
        if (shareDetails == null) return peopleList
        var currentUser: People? = null
        for (i in DocumentLoader.SHARE_TYPE_PERMISSION.indices) {
            for (j in 0 until DocumentLoader.SHARE_TYPE_PERMISSION[i].size) {
                val permission = DocumentLoader.SHARE_TYPE_PERMISSION[i][j]
                if (shareDetails.has(permission)) {
                    val peopleLevel = shareDetails.optJSONArray(permission)
                    for (k in 0 until peopleLevel.length()) {
                        val peopleObject = peopleLevel.getJSONObject(k)
                        val emailId = peopleObject.optString("emailid")
                        val name = peopleObject.optString("name", emailId)
                        // A missing zuid gives null, and a null key finds no collaborator, so that
                        // person's colour falls back to "grey".
                        val zuid = peopleObject.optString("zuid", null)
                        val color = collabUserDetails[zuid]?.color ?: "grey"
                        // The signed-in user is held back from the loop's order so they can be put
                        // first as "you". If they appear under several keys, the last match wins.
                        if (docInfo.getZuID() == zuid) {
                            currentUser = People(
                                zuid, resourceAPI.getString(R.string.ui_you),
                                emailId, DocumentLoader.PERMISSIONS[j], false, color
                            )
                            continue
                        }
                        peopleList.add(
                            People(zuid, name, emailId, DocumentLoader.PERMISSIONS[j], false, color)
                        )
                    }
                }
            }
        }
        if (currentUser != null) {
            peopleList.add(0, currentUser)
        }
        // The owner must be present in collabUserDetails, or this throws.
        val owner = collabUserDetails[docInfo.ownerZUID]!!
        val ownerColor = owner.color
        // A signed-in non-owner sees [you, owner, others...], and the owner is added only when the
        // list is non-empty. Otherwise the owner is shown as "you" at index 0.
        if (docInfo.getZuID()
                .toString() != docInfo.ownerZUID && isUserSignedIn
        ) {
            if (peopleList.size > 0) {
                peopleList.add(
                    1,
                    People(docInfo.ownerZUID, owner.name, "", "owner", true, ownerColor)
                )
            }
        } else {
            peopleList.add(
                0, People(docInfo.ownerZUID, resourceAPI.getString(R.string.ui_you), "", "owner", true, ownerColor)
            )
        }
        return peopleList
    }

    private class UpdateShareDetailsCallback(
        private val continuation: CancellableContinuation<Unit>,
        private val editorViewModel: EditorViewModel
    ) : AsyncTaskListener {
        override fun onSuccess(result: JSONObject?) {
            try {
                val docInfo = editorViewModel.coreData.docInfoStream.value!!
                val collabUserDetails = editorViewModel.coreData.collabInfoStream.value!!
                val peopleList = editorViewModel.getPeoples(
                    result, collabUserDetails, docInfo, editorViewModel.resourceAPI,
                    editorViewModel.authenticatorAPI.isAuthorizedUser()!!
                )
                editorViewModel.coreData.sharedUsersInfoStream.tryEmit(peopleList)
                docInfo.shareVisibility = result?.getJSONObject(DocumentLoader.LINK)
                    ?.getString(DocumentLoader.LINK_VISIBILITY)
                val invited = result?.getJSONObject("allUsers")?.getString("invited")
                // A missing "invited" gives null, and null does not equal "false", so the
                // permission level is still read. Only an explicit "false" clears it.
                docInfo.permission = if (!invited.equals("false")) {
                    result?.getJSONObject(DocumentLoader.LINK)?.getString(DocumentLoader.LINK_PERMISSION_LEVEL)
                } else {
                    null
                }
                docInfo.password = result?.getJSONObject(DocumentLoader.LINK)?.getString(
                    DocumentLoader.LINK_PASSWORD_ENABLED_USERS
                )
                // Private and no-link visibility drop permission and password. Only an expiring
                // link keeps an expiry date, and any other visibility clears it.
                if (docInfo.shareVisibility == DocumentLoader.LINK_PRIVATE || docInfo.shareVisibility == DocumentLoader.LINK_NONE) {
                    docInfo.permission = null
                    docInfo.password = null
                } else if (docInfo.shareVisibility == DocumentLoader.LINK_EXPIRING_LINK) {
                    docInfo.expiresOn =
                        result?.getJSONObject(DocumentLoader.LINK)?.getString(DocumentLoader.LINK_EXPIRING_LINK_EXPIRES_ON)
                } else {
                    docInfo.expiresOn = null
                }
                editorViewModel.coreData.docInfoStream.tryEmit(docInfo)
                continuation.resume(Unit)
            } catch (e: JSONException) {
                continuation.resumeWithException(e)
            }
        }

        override fun onError(error: Throwable?) {
            // A null error is replaced so the caller always gets an exception.
            continuation.resumeWithException(error ?: Throwable("Share details Failed"))
        }
    }

    private class UpdateDocumentVisibilityCallback(
        val responseVisibility: String,
        val permission: String?,
        val editorViewModel: EditorViewModel,
        val resultEmitter: CompletableEmitter
    ) : AsyncTaskListener {
        override fun onSuccess(result: JSONObject?) {
            val docInfo = editorViewModel.coreData.docInfoStream.value!!
            docInfo.shareVisibility = responseVisibility
            docInfo.permission = permission
            // A missing expiry is logged and ignored, so the visibility change still completes.
            try {
                docInfo.expiresOn = result?.getJSONObject(DocumentLoader.LINK)
                    ?.getString(DocumentLoader.LINK_EXPIRING_LINK_EXPIRES_ON)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // This constant is what the password field holds after a successful update.
            docInfo.password = DocumentLoader.LINK_PASSWORD_ENABLED_USERS // Dummy value
            editorViewModel.coreData.docInfoStream.tryEmit(docInfo)
            resultEmitter.onComplete()
        }

        override fun onError(error: Throwable?) {
            resultEmitter.onError(error ?: Throwable("Document visibility update failed"))
        }
    }

    private class RemoveShareListener internal constructor(
        val editorViewModel: EditorViewModel, val completion: CompletableEmitter, val user: People
    ) : AsyncTaskListener {
        override fun onSuccess(result: JSONObject?) {
            // first() suspends, so the list update runs in the scope. Completion is signalled only
            // after the new list is emitted.
            editorViewModel.viewModelScope.launch {
                val sharedUsersList = editorViewModel.coreData.sharedUsersInfoStream.first()!!
                sharedUsersList.remove(user)
                editorViewModel.coreData.sharedUsersInfoStream.tryEmit(sharedUsersList)
                completion.onComplete()
            }
        }

        override fun onError(error: Throwable?) {
            completion.onError(error ?: Throwable("Remove share failed"))
        }
    }

    private class PermissionChangeCallBack(
        val editorViewModel: EditorViewModel, val resultObserver: CompletableEmitter,
        val user: People, val permission: String
    ) : AsyncTaskListener {
        override fun onSuccess(result: JSONObject?) {
            // completion is signalled only after the shared list has been re-emitted.
            editorViewModel.viewModelScope.launch {
                editorViewModel.updateSharedUser(user, permission)
                resultObserver.onComplete()
            }
        }

        override fun onError(error: Throwable?) {
            resultObserver.onError(error ?: Throwable("Update permission failed"))
        }
    }

    private class GetLinkCallbackListener(val linkObserver: SingleEmitter<String>) : AsyncTaskListener {
        override fun onSuccess(result: JSONObject?) {
            if (result != null) {
                linkObserver.onSuccess(result.getString(DocumentLoader.LINK_VALUE))
            } else {
                // A null result is reported as an error, not as an empty link.
                linkObserver.onError(Error())
            }
        }

        override fun onError(error: Throwable?) {
            linkObserver.onError(error ?: Throwable("Error getting link"))
        }
    }

    private class ExportCallback(
        val editorViewModel: EditorViewModel, val docInfo: DocInfo,
        val format: String, val fileObserver: SingleEmitter<File>
    ) : AsyncTaskListener {
        override fun onSuccess(result: JSONObject?) {
            try {
                var newDocInfo = DocInfo(result)

                // For SaveAs / SaveACopy documents, read the DocInfo stored with the document
                if (docInfo.isSaveAs() == true || docInfo.isSaveACopy() == true && docInfo.isDocumentOffline() == true) {
                    try {
                        val folder = File(
                            ZWStorageHelper.getFileLocation(docInfo, null, ZWStorageHelper.TYPE_FOLDER)
                        )
                        // A missing local folder ends the export with an error. Failures while
                        // reading its files are only logged, and export goes on with the server
                        // DocInfo.
                        if (!folder.exists()) {
                            fileObserver.onError(Throwable("Document not found"))
                            return
                        }

                        val browserFile = File(folder, DocEditorConstants.BROWSE_FILE_NAME)
                        val browserFileContent = ZWStorageHelper.getContents(browserFile)

                        // if browserFileContent is null then read docInfo from dsave
                        if (browserFileContent == null) {
                            val splitContent = FileObjectConverter.separateContent(
                                ZWStorageHelper.getContents(File(folder, "dsave"))
                            )
                            newDocInfo = DocInfo(
                                splitContent.info.getString(Constants.DOC),
                                null,
                                true,
                                null,
                            )
                        } else {
                            val browse = JSONArray(browserFileContent)
                            newDocInfo = DocInfo(browse.getJSONObject(0))
                        }
                    } catch (e: Exception) {
                        ZWLogger.e("Error creating JSONObject from browse", e)
                        // Handled exceptions are reported to analytics only in non-debug builds.
                        if (!BuildConfig.DEBUG) {
                            ZWEditorAnalytics.onHandledException(e)
                        }
                    }
                }
                // The file is renamed from remoteFileName of the chosen DocInfo, which may be the
                // one read from local storage.
                val renamedFile = RenameUtils.renameExportedFile(
                    result!!.getString(DocumentLoader.FILE_NAME),
                    format, newDocInfo.remoteFileName!!
                )
                // The download runs synchronously on whatever thread delivers this callback. Each
                // call gets a fresh UUID.
                fileObserver.onSuccess(result.getString(DocumentLoader.DOWNLOAD_URL).let {
                    File(FileDownloadHelper.downloadFileSync(
                        it,
                        UUID.randomUUID().toString(),
                        FileDownloadHelper.getExportedAppFolderPath(newDocInfo),
                        renamedFile
                    ))
                })
            } catch (e: JSONException) {
                // Any JSON problem is surfaced as a generic "Export Failed" error.
                fileObserver.onError(Throwable("Export Failed"))
            }
        }

        override fun onError(error: Throwable?) {
            fileObserver.onError(error ?: Throwable("Export Failed"))
        }
    }
}
