package com.zoho.writer.editor

import android.content.DialogInterface
import androidx.lifecycle.ViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.android.volley.VolleyError
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.exceptions.DocumentLocked
import com.zoho.writer.editor.exceptions.NotConnected
import com.zoho.writer.editor.exceptions.UnsupportedCharsException
import com.zoho.writer.editor.impl.DocumentLoader
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.ProgressDialogData
import com.zoho.writer.editor.model.ToastData
import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.state.ViewState
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.CheckOutInfo
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.model.FinalInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import org.json.JSONException
import org.json.JSONObject

class EditorViewModel : ViewModel() {

    enum class UnloadStatus {
        UNLOAD_IDLE,
        UNLOADING,
        UNLOADED
    }

    internal fun openDocNavigation(filterType: Int) {
        val editorStateStream = editorStreams.editorStateStream
        val viewStateStream = editorStreams.viewStateStream

        // The copy keeps the current state's collection from being mutated, so the emitted state
        // differs from the previous one.
        val newEditorModeQueue = editorStateStream.value.editorMode.copy().also {
            it.add(EditorState.EditorMode.REVIEW)
        }
        editorStateStream.tryEmit(editorStateStream.value.copy(editorMode = newEditorModeQueue))

        viewStateStream.tryEmit(
            viewStateStream.value.copy(
                bottomPanel = when (filterType) {
                    1 -> ViewState.BottomPanel.HEADINGS
                    2 -> ViewState.BottomPanel.BOOKMARKS
                    3 -> ViewState.BottomPanel.SECTIONS
                    4 -> ViewState.BottomPanel.FIELDS
                    else -> ViewState.BottomPanel.NONE
                }
            )
        )
    }

    fun removeFullScreen() {
    }

    companion object {
        fun isValidOfflineJSFile(fileContent: String): Boolean {
            return try {
                // This is a cheap shape check on the first and last characters only, and the
                // content is not parsed. "{}" passes, while " {}" fails because of the leading
                // space. The emptiness check comes first so that indexing never fails on "".
                fileContent.isNotEmpty() && fileContent[0] == '{' && fileContent.last() == '}'
            } catch (e: Exception) {
                ZWLogger.printLog(e)
                false
            }
        }

        // 0 = valid, 1 = longer than 100 chars, 2 = unsupported characters, 3 = empty
        fun isTextValid(enteredText: String): Int {
            if (enteredText.isNotEmpty()) {
                // Accepts digits, ASCII letters, the listed punctuation, whitespace, and any
                // character outside Basic Latin. The pattern must match the whole string.
                val p = Pattern.compile("[0-9a-zA-Z_~`#%&amp;\\^\\*\\(\\)\\{\\}\\[\\]\\+\\*\\|\\=\\-\\.\\$@\\?\\,\\:;\\'\\/\\!\\P{InBasicLatin}\\s]*")
                val m = p.matcher(enteredText)
                val b = m.matches()
                if (b) {
                    // Length is checked only after the characters pass. A 150-character name with
                    // an unsupported character returns 2, not 1.
                    if (enteredText.length > 100) {
                        return 1
                    }
                    return 0
                }
                return 2
            }
            return 3
        }

        suspend fun renameDocument(
            v8Manager: V8API,
            coreData: CoreData,
            resourceAPI: ResourceAPI,
            editorStreams: EditorStreams,
            networkAPI: EditorNetworkAPI,
            docInfo: DocInfo,
            newName: String,
            showProgressDialog: Boolean = true
        ): Boolean {
            // Runs on the IO dispatcher. The progress dialog is cleared on both success and
            // failure before the result is handled.
            return withContext(Dispatchers.IO) {
                if (showProgressDialog)
                    editorStreams.uiStreams.progressDialogStream.tryEmit(
                        ProgressDialogData(
                            resourceAPI.getString(R.string.toast_rename_doc_progress),
                            isCancellable = false,
                            isCancelled = false,
                            positiveButtonListener = null
                        )
                    )
                val renameStatus = try {
                    sendRequestIfOnline(docInfo, editorStreams, networkAPI, newName)
                    true
                } catch (e: Exception) {
                    ZWLogger.e(e.toString())
                    editorStreams.uiStreams.toastStream.tryEmit(
                        ToastData(
                            text = resourceAPI.getString(R.string.toast_rename_doc_failed),
                            duration = ToastData.Duration.LONG
                        )
                    )
                    false
                }
                if (showProgressDialog)
                    editorStreams.uiStreams.progressDialogStream.tryEmit(null)
                // The local name and the JS content are updated only after the server accepts the
                // rename. A failure at this step is only logged, and the function still returns
                // true.
                if (renameStatus) {
                    coreData.showToast(resourceAPI.getString(R.string.rename_doc_success_msg), null)
                    try {
                        coreData.docName = newName
                        v8Manager.runJS(
                            ZWCustomHandler.runDynamicTask(
                                contentDetailsChange(newName)
                            )
                        )
                    } catch (e: Exception) {
                        ZWLogger.d(e.message + " ")
                    }
                }
                renameStatus
            }
        }

        @Throws(JSONException::class)
        internal suspend fun sendRequestIfOnline(
            docInfo: DocInfo,
            editorStreams: EditorStreams,
            networkAPI: EditorNetworkAPI,
            newName: String
        ) {
            // Offline documents resume immediately with no network call. The online path suspends
            // until the listener calls back, and a failed name check fails before anything is
            // sent.
            suspendCancellableCoroutine<Unit> { continuation ->
                ZWLogger.d("Renaming document")
                if (validateName(newName)) {
                    if (docInfo.isDocumentOffline()) {
                        continuation.resume(Unit)
                    } else if (editorStreams.utilStreams.isNetworkConnected()) {
                        networkAPI.renameDocument(
                            newName,
                            null,
                            object : AsyncTaskListener {
                                override fun onResponse(response: JSONObject?) {
                                    ZWLogger.i("Document renamed :: $response")
                                    val errorCode =
                                        response?.optInt("error_code", -1) ?: -1
                                    val errorStatus =
                                        response?.optString("status") ?: "success"
                                    val errorMessage =
                                        response?.optString("error_message") ?: ""
                                    // A null response counts as success because both defaults
                                    // pass. A non-null response without "status" fails, since
                                    // optString returns "" for a missing key. Any "error_code"
                                    // present, even 0, also fails.
                                    if (errorCode != -1 || errorStatus != "success") {
                                        val exception =
                                            Exception("ErrorCode = $errorCode, ErrorMessage = $errorMessage, errorStatus = $errorStatus")
                                        ZWLogger.e(exception.toString())
                                        continuation.resumeWithException(exception)
                                    } else {
                                        continuation.resume(Unit)
                                    }
                                }

                                override fun onError(
                                    volleyError: VolleyError,
                                    bridgeID: Int
                                ) {
                                    ZWLogger.e(volleyError.toString())
                                    continuation.resumeWithException(volleyError)
                                }

                            }
                        )
                    } else {
                        continuation.resumeWithException(NotConnected())
                    }
                } else {
                    continuation.resumeWithException(UnsupportedCharsException())
                }
            }
        }

        fun validateName(newFileName: String): Boolean =
            newFileName.trim { it <= ' ' }.length > 0 && isTextValid(newFileName) == 0

        fun sendDeleteRequestIfOnline(
            docInfo: DocInfo,
            isShared: Boolean,
            networkAPI: EditorNetworkAPI
        ): Flow<Unit> {
            ZWLogger.d("Delete document initiated.")
            // The flow stays open until a listener or the offline branch closes the channel. A
            // success emits one Unit and then completes, and a failure closes the channel with the
            // cause so that retryWhen and catch see it.
            return callbackFlow {
                val jsonObjectRequestListener =
                    object :
                        AsyncTaskListener {
                        override fun onResponse(response: JSONObject?) {
                            if (response?.optJSONObject("data")
                                    ?.optInt("status") == 1) {
                                ZWLogger.e("Document deleted")
                                trySend(Unit)
                                channel.close()
                            } else {
                                channel.close(Exception("Document delete failed"))
                            }
                        }

                        override fun onError(volleyError: VolleyError, bridgeID: Int) {
                            ZWLogger.e(volleyError.toString())
                            channel.close(volleyError)
                        }

                    }
                if (docInfo.isDocumentOffline()) {
                    trySend(Unit)
                    channel.close()
                } else if (!isShared) {
                    networkAPI.deleteDocument(
                        jsonObjectRequestListener,
                    )
                } else {
                    networkAPI.removeShared(
                        jsonObjectRequestListener,
                    )
                }
                // This suspends until the channel is closed. Without it the callbackFlow would end
                // before the network callback could fire.
                awaitClose {

                }
            }
        }

        suspend fun actionDeleteDocument(
            editorStreams: EditorStreams,
            resourceAPI: ResourceAPI,
            v8Manager: V8API,
            isShared: Boolean,
            docInfo: DocInfo,
            networkAPI: EditorNetworkAPI
        ): Boolean {
            var isDeleted = false

            editorStreams.uiStreams.progressDialogStream
                .tryEmit(
                    ProgressDialogData.getDeleteDocumentData(resourceAPI)
                )
            // On a failure, retryWhen runs the whole flow again, which sends the delete request
            // again. It keeps doing so for as long as shouldRetryDelete returns true.
            sendDeleteRequestIfOnline(
                docInfo,
                isShared,
                networkAPI
            )
                .retryWhen { cause, _ ->
                    shouldRetryDelete(cause, editorStreams, resourceAPI)
                }
                .catch {
                    editorStreams.uiStreams.progressDialogStream.tryEmit(null)
                }
                .collect {
                    editorStreams.uiStreams.progressDialogStream.tryEmit(null)
                    v8Manager.executeTask(
                        TERMINATE_TASKS_DELETE_DOC,
                        coroutineScope = null
                    )
                    // The toast is guarded so it shows at most once, even if the flow emits more
                    // than once.
                    if (!isDeleted) {
                        isDeleted = true
                        editorStreams.uiStreams.toastStream
                            .tryEmit(
                                ToastData(
                                    text = resourceAPI.getString(R.string.toast_content_trash),
                                    duration = ToastData.Duration.LONG
                                )
                            )
                    }
                }
            return isDeleted
        }

        suspend fun shouldRetryDelete(
            cause: Throwable,
            editorStreams: EditorStreams,
            resourceAPI: ResourceAPI
        ): Boolean {
            // This suspends until the user answers a dialog. For a connection error or timeout it
            // resumes true only when the retry button is pressed. For a locked document it resumes
            // false on dismiss. Any other error shows a toast and returns false at once.
            return suspendCancellableCoroutine { coroutineScope ->
                when (cause) {
                    is NotConnected, is TimeoutException -> {
                        editorStreams.uiStreams.alertDialogStream
                            .tryEmit(
                                AlertDialogData.getNotConnectedRetryDialog(
                                    resourceAPI,
                                    MaterialDialog.SingleButtonCallback { _, _ ->
                                        coroutineScope.resume(true)
                                    },
                                    false
                                )
                            )
                    }

                    is DocumentLocked -> {
                        editorStreams.uiStreams.alertDialogStream
                            .tryEmit(
                                AlertDialogData(
                                    title = resourceAPI.getString(R.string.title_oops),
                                    message = resourceAPI.getString(R.string.dialog_content_trash_locked_error),
                                    positiveButtonText = resourceAPI.getString(R.string.title_ok),
                                    dismissListener = DialogInterface.OnDismissListener {
                                        coroutineScope.resume(false)
                                    },
                                )
                            )
                    }

                    else -> {
                        editorStreams.uiStreams.toastStream
                            .tryEmit(
                                ToastData(
                                    text = resourceAPI.getString(R.string.toast_content_trash_error),
                                    duration = ToastData.Duration.LONG
                                )
                            )
                        coroutineScope.resume(false)
                    }
                }
            }
        }

        suspend fun V8API.getDocInfo(
            folderID: String?,
            userZUID: String?,
            isFromEditor: Boolean,
            resID: String
        ): DocInfo? {
            // Returns null when either "metaCollectionInfo" or "docContentInfo" is missing from
            // the response.
            val responseMetaInfo =
                executeTask { _, _ -> docInfoJSON(isFromEditor, resID) } as JSONObject?
            return responseMetaInfo?.optJSONObject("metaCollectionInfo")
                ?.let { metaCollectionInfo ->
                    responseMetaInfo.optJSONObject("docContentInfo")?.let { docContentInfo ->
                        val ridStr = docContentInfo.optString("RID")
                        val docNameStr = docContentInfo.optString("DOCUMENT_NAME")
                        val isCheckedOutStr = docContentInfo.optString("CHECKEDOUT")
                        // Only the exact strings "true" and "false" produce CheckOutInfo. A
                        // missing or other value leaves it null.
                        val checkOutInfo = if (isCheckedOutStr == "true" || isCheckedOutStr == "false") {
                            val isCheckedOutBy = docContentInfo.optString("CHECKEDOUTBY_ZUID")
                            val isCheckedOutByName = docContentInfo.optString("CHECKEDOUTBY_NAME")
                            CheckOutInfo(
                                isCheckedOutStr.toBoolean(),
                                isCheckedOutBy,
                                isCheckedOutByName
                            )
                        } else null
                        val finalInfoNullObj = docContentInfo.optJSONObject("FINAL_INFO")
                        // When "FINAL_INFO" is absent, finalInfo is null rather than a default
                        // object.
                        val finalInfo = if (finalInfoNullObj != null) {
                            FinalInfo(
                                finalInfoNullObj.optBoolean("STATUS"),
                                finalInfoNullObj.optLong("zuid")
                            )
                        } else null
                        val role =
                            DocumentLoader.getPermission(metaCollectionInfo.optString("ROLE"))
                        val isTrashed =
                            if (docContentInfo.has("state"))
                                docContentInfo.optString("state") == "trashed"
                            else
                                false
                        val isFavourite =
                            if (metaCollectionInfo.has("isNew"))
                                // getBoolean throws a JSONException if "isNew" is present but is
                                // not a boolean or a "true"/"false" string.
                                metaCollectionInfo.getBoolean("isNew")
                            else
                                false
                        val collabId = docContentInfo.optString("COLLAB_ID")
                        val dateCreatedStr = docContentInfo.optLong("CREATED_DATE_LONG")
                        val dateModifiedStr =
                            docContentInfo.optLong("LAST_MODIFIED_TIME_LONG")
                        val modifiedBy = docContentInfo.optString("LASTMODIFIEDBY")
                        val ownerZuid =
                            docContentInfo.optString("OWNER_ZUID", "GUEST11111")
                        val isShared = docContentInfo.optBoolean("SHARED_WITH_ME")
                        // "WRITER" maps to 0, and any other or missing service name maps to -1.
                        val serviceType = if (docContentInfo.optString("SERVICE_NAME") == "WRITER")
                            0 else -1
                        var teamID: String? = null
                        // A present but empty "TEAM_ID" leaves teamID null.
                        if (docContentInfo.has("TEAM_ID")) {
                            val tempTeamID = docContentInfo.getString("TEAM_ID")
                            if (tempTeamID.isNotEmpty()) {
                                teamID = docContentInfo.getString("TEAM_ID")
                            }
                        }
                        val versionID = docContentInfo.optLong("VERSION_ID")
                        val isDirectWDDocument =
                            docContentInfo.optBoolean("is_direct_wd_document")
                        val docInfo = DocInfo(
                            resID = ridStr,
                            docName = docNameStr,
                            folderID = folderID,
                            dateCreated = dateCreatedStr,
                            dateModified = dateModifiedStr,
                            desk_collab_ID = collabId,
                            role = role,
                            isFavourite = isFavourite,
                            finalInfo = finalInfo,
                            checkOutInfo = checkOutInfo,
                            serviceName = serviceType,
                            userZUID = userZUID,
                            teamID = teamID,
                            isTrashed = isTrashed
                        )
                        docInfo.ownerZUID = ownerZuid
                        docInfo.sharedWithMe = isShared
                        docInfo.lastModifiedName = modifiedBy
                        // The version is written only while initialVersionID is still 0, so a
                        // value already set is never overwritten.
                        if (docInfo.initialVersionID == 0L) {
                            docInfo.initialVersionID = versionID
                        }
                        docInfo.isWorkDriveDocument = true
                        docInfo.isDirectWDDocument = isDirectWDDocument
                        docInfo
                    }
                }
        }
    }

}
