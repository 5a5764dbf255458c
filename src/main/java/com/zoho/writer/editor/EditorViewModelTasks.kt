package com.zoho.writer.editor

import android.net.Uri
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.exceptions.NotConnected
import com.zoho.writer.editor.exceptions.ParseException
import com.zoho.writer.editor.exceptions.UnknownException
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.ToastData
import com.zoho.writer.editor.v8.V8Manager
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import io.reactivex.SingleEmitter
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/** The engine swapped this document for another (old id, new id): the editor takes the new one's info. */
internal fun resIDChangeCollector(model: EditorViewModel) = FlowCollector<Pair<String, String>> { (_, newRID) ->
    EditorViewModel.getDocInfo(model.v8Manager, model.coreData.docInfo.folderID, model.authenticatorAPI.zuid, true, newRID)
        ?.let { model.coreData.updateDocInfo(it) }
}

/** Losing the connection while a document is open is told once per loss. */
internal fun networkCollector(model: EditorViewModel) = FlowCollector<Boolean> { connected ->
    if (!connected && model.v8Manager.isDocumentLoaded()) {
        model.editorStreams.uiStreams.toastStream.tryEmit(
            ToastData(model.resourceAPI.getString(R.string.toast_no_internet_error), ToastData.Duration.SHORT))
    }
}

/** Each collaborator op refreshes the collaborators' info the editor keeps. */
internal fun collabInfoTask(model: EditorViewModel, scope: CoroutineScope): suspend CoroutineScope.(V8) -> Unit = { v ->
    model.v8Manager.subscribeEvent("Document/CollaboratorOpReceived", V8Function(v) { _, _ ->
        scope.launch { model.updateCollabInfoStream() }
        null
    })
}

/** A collaborator not known yet (its selection arrives first) brings the collaborators' info up to date. */
internal fun addedCollabUserInfoTask(model: EditorViewModel): suspend CoroutineScope.(V8) -> Unit = { v ->
    model.v8Manager.subscribeEvent("ZWSelection/RangeAdded", V8Function(v) { _, args ->
        val range = args.getObject(0)
        val isNew = range.getBoolean("collaborator") && !model.coreData.collaboratorsInfo.containsKey(range.get("ZUID").toString())
        range.release()
        if (isNew) model.viewModelScope.launch { model.updateCollabInfoStream() }
        null
    })
}

/** Loads docInfo's content into the engine; a failed load asks the user whether to retry. */
internal suspend fun loadDocumentTask(docInfo: DocInfo, model: EditorViewModel, withSession: Boolean, errorBlock: (Throwable) -> Unit) {
    model.documentLoader.loadDocumentWithoutSession(docInfo)
        .onStart { LoadingStartedAction(model).invoke(this) }
        .onCompletion { LoadingCompletedAction(model).invoke(this, it) }
        .retryWhen { cause, _ -> LoadingRetryHandler(model).invoke(cause) }
        .catch { errorBlock(it) }
        .collect { model.v8Manager.loadDocument(it) }
}

/** As loadDocumentTask, without the loading states and retry dialogs: a failure goes to errorBlock. */
internal suspend fun loadDocumentInternalTask(docInfo: DocInfo, model: EditorViewModel, withSession: Boolean, errorBlock: (Throwable) -> Unit) {
    model.documentLoader.loadDocumentWithoutSession(docInfo)
        .catch { errorBlock(it) }
        .collect { model.v8Manager.loadDocument(it) }
}

internal fun loadDocumentErrorBlock(e: Throwable) = LoadingErrorLogger().invoke(e)

internal fun loadDocumentWithInfoErrorBlock() = ZWLogger.i("load document failed.")

internal fun loadDocumentInternalErrorBlock(e: Throwable) = LoadingErrorLogger().invoke(e)

/** The copy is made: the host is told of it, then the user may open it. */
internal fun EditorViewModel.actionMakeACopyCollector() = FlowCollector<DocInfo> { copy ->
    editorCallbacksAPI.onNewDocument(resourceAPI.context, copy)
    editorStreams.uiStreams.alertDialogStream.tryEmit(
        AlertDialogData(
            title = resourceAPI.getString(R.string.title_duplicate_success),
            content = resourceAPI.getString(R.string.title_duplicate_content),
            posText = resourceAPI.getString(R.string.title_open),
            negText = resourceAPI.getString(R.string.title_cancel),
            buttonCallback = MaterialDialog.SingleButtonCallback { _, which ->
                if (which == DialogAction.POSITIVE) editorCallbacksAPI.onReopen(resourceAPI.context, copy)
            }
        )
    )
}

/** The server's answer to a duplicate request: the copy's DocInfo, in the open document's folder. */
internal fun EditorViewModel.duplicateListenerCallback(newName: String, docInfo: DocInfo, emitter: SingleEmitter<DocInfo>) =
    object : AsyncTaskListener {
        override fun onSuccess(response: Any, extras: Any?) {
            try {
                val answer = response as? JSONObject ?: JSONObject(response.toString())
                if ("SUCCESS" == answer.optString("SAVEAS")) {
                    val time = System.currentTimeMillis()
                    emitter.onSuccess(docInfo.copy(resourceId = answer.optString("RID"), docName = newName,
                        createdTime = time, modifiedTime = time))
                } else {
                    emitter.onError(UnknownException())
                }
            } catch (e: JSONException) {
                emitter.onError(ParseException())
            }
        }

        override fun onError(errorObject: ErrorObject, extras: Any?) {
            emitter.onError(when (errorObject.reason) {
                "TIMEOUT" -> TimeoutException()
                "NO_CONNECTION" -> NotConnected()
                else -> UnknownException()
            })
        }
    }

/**
 * The engine sends each op to the server as it is made, so no unsent change waits: the copy goes
 * on once the engine has run every task queued before this one.
 */
internal fun EditorV8ManagerAPI.checkIfClientChangesAreSavedWithRetry(onSaved: () -> Unit, onFailed: (Throwable) -> Unit) {
    launchInV8Scope {
        try {
            executeTask { }
            onSaved()
        } catch (e: Exception) {
            onFailed(e)
        }
    }
}

/** The downloaded copy is in place: the progress dialog goes and the user is told. */
internal fun EditorViewModel.onDownloadResult(docInfo: DocInfo, uri: Uri) {
    editorStreams.uiStreams.progressDialogStream.tryEmit(com.zoho.writer.editor.model.DismissDialogData())
    editorStreams.uiStreams.toastStream.tryEmit(
        ToastData(resourceAPI.getString(R.string.notification_ui_download_complete), ToastData.Duration.SHORT))
}

/** Sends a failed download's error, with the engine's log, to the analytics helper. */
internal suspend fun reportDownloadFailure(model: EditorViewModel, error: Throwable) {
    val report = JSONObject().put("ErrorType", "DownloadError").put("Exception", ZWLogger.getStackTrace(error))
    model.coreData.analyticsHelper?.reportError(report.toString(), V8Manager.getOfflineJsLog(model.v8Manager))
}

/** An offline document is exported from the engine's own content: it is sent with its images to the export service. */
internal suspend fun EditorViewModel.exportDocumentOffline(
    format: String, password: String?, callback: AsyncTaskListener,
    networkProgressView: com.zoho.writer.zutils.network.NetworkProgressListener?, emitter: SingleEmitter<java.io.File>
) {
    try {
        val content = getDocumentContent() ?: ""
        networkAPI.exportDocumentNew(content, emptyList(), format, password, callback, networkProgressView)
    } catch (e: Exception) {
        emitter.onError(e)
    }
}
