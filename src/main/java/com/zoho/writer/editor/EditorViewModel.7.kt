package com.zoho.writer.editor

import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.exceptions.InvalidSyntaxException
import com.zoho.writer.editor.exceptions.NotConnected
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.ToastData
import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.view.Theme
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.NetworkProgressListener
import io.reactivex.Single
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class EditorViewModel : ViewModel() {

    @Inject
    lateinit var v8Manager: EditorV8ManagerAPI

    @Inject
    lateinit var dashboardV8API: DashboardV8API

    private var darkThemeWarningIsShowed = false

    private var isSyncInProgress = false

    private lateinit var executorService: ExecutorService
    private lateinit var viewModelScope: CoroutineScope

    override fun onCleared() {
        super.onCleared()
        if (!executorService.isShutdown) {
            executorService.shutdown()
        }
    }

    fun handleDarkModeWarning() {
        if (AndroidUtils.isInDarkMode(resourceAPI.activity!!) && getPreferenceAPI().editorCanvas != 1 && !darkThemeWarningIsShowed) {
            // The flag is set before the activity and preference checks, so the warning is
            // considered at most once per ViewModel, even if no dialog appears.
            darkThemeWarningIsShowed = true
            val geditorActivity = resourceAPI.activity!!
            if (geditorActivity is EditorActivity && getPreferenceAPI().canShowDarkModeWarning()) {
                val mAlertDialogAPI = geditorActivity.mAlertDialogAPI
                val rootView = resourceAPI.activity!!.layoutInflater
                    .inflate(R.layout.dark_mode_warning_new, null)
                val neverShow =
                    rootView.findViewById<CheckBox>(R.id.dark_mode_checkbox)
                // The preference changes as soon as the box is toggled, not when the dialog
                // closes.
                neverShow.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        getPreferenceAPI().neverShowDarkModeWarning()
                    } else {
                        getPreferenceAPI().showDarkModeWarning()
                    }
                }
                val switch =
                    rootView.findViewById<TextView>(R.id.switch_theme)
                val settings =
                    rootView.findViewById<TextView>(R.id.change_preference)
                switch.setOnClickListener {
                    switchTheme()
                    mAlertDialogAPI.dismissDialog()
                }
                settings.setOnClickListener {
                    mAlertDialogAPI.dismissDialog()
                    geditorActivity.openPreferenceFragment()
                }
                mAlertDialogAPI.showAlertDialog(
                    rootView,
                    true,
                    true
                )
            }
        }
    }

    suspend fun suspendTillEditorReady() = v8Manager.suspendTillEditorReady()

    var oneTimePaginationCompleteCallback: V8Function? = null

    suspend fun suspendTillPaginationComplete() {
        // Suspends until the next "Document/Pagination/Complete" event; the listener is built and
        // subscribed inside the V8 scope.
        suspendCancellableCoroutine<Unit> { continuation ->
            v8Manager.launchInV8Scope {
                // One-shot listener: unsubscribes itself and resumes the waiting coroutine
                val paginationCompleteFunction = JavaCallback { _, _ ->
                    v8Manager.launchInV8Scope {
                        launch {
                            // Unsubscribes with the still-live handle before release() frees it.
                            // Clearing the field afterwards lets the next call create a fresh
                            // function.
                            v8Manager.unSubscribeEvent(
                                "Document/Pagination/Complete",
                                oneTimePaginationCompleteCallback!!
                            )
                            oneTimePaginationCompleteCallback?.release()
                            oneTimePaginationCompleteCallback = null
                            continuation.resume(Unit)
                        }
                    }
                    // The callback hands no value back to the JavaScript caller.
                    null
                }
                // Only one pending listener is kept in this field, so a second call before the
                // event fires replaces the stored function.
                oneTimePaginationCompleteCallback =
                    V8Function(v8Manager.runtime, paginationCompleteFunction)
                v8Manager.subscribeEvent(
                    "Document/Pagination/Complete",
                    oneTimePaginationCompleteCallback!!
                )
            }
        }
    }

    /**
     * Syncs the document (or waits for a running sync to finish) and reloads the editor with the synced document.
     */
    suspend fun syncDocument(docInfo: DocInfo): DocInfo? {
        isSyncInProgress = true
        // The resource ID stays in excludedSyncRIDs while this sync or wait runs and is removed
        // once it returns.
        getV8EngineCommsAPI().excludedSyncRIDs.add(docInfo.resourceId)
        // If a sync for this resource is already running, it is awaited instead of starting a
        // second one.
        val syncedDocInfo = if (!dashboardV8API.isSyncInProgress(docInfo.resourceId)) {
            dashboardV8API.syncDocument(docInfo)
        } else {
            dashboardV8API.waitForSyncCompletion(docInfo)
        }
        getV8EngineCommsAPI().excludedSyncRIDs.remove(docInfo.resourceId)
        // On a null result the editor is not reloaded and null is returned.
        if (syncedDocInfo != null) {
            // The current document is unloaded before the synced one loads. The call then waits
            // for the editor, so callers get the DocInfo only after the reload.
            unloadDocument()
            loadDocumentInternal(syncedDocInfo, true)
            suspendTillEditorReady()
        }
        isSyncInProgress = false
        return syncedDocInfo
    }

    fun switchTheme() {
        // Any theme other than LIGHT switches to LIGHT.
        getPageViewAPI().mobileViewTheme.value =
            if (getPageViewAPI().mobileViewTheme.value == Theme.LIGHT) Theme.DARK else Theme.LIGHT
    }

    /**
     * Handles the pre action and post action of making a copy. Also handles the UI related events.
     * Internals of making the copy are handled separate in actionMakeACopyInternal
     */
    fun actionMakeACopy(
        newName: String,
        networkProgressView: NetworkProgressListener?
    ) {
        // retryWhen collects the cold callbackFlow again, so each retry repeats both the save
        // check and the online copy. catch only logs once a retry is declined.
        viewModelScope.launch {
            actionMakeACopyInternal(newName, networkProgressView)
                .retryWhen { cause, _ -> shouldRetryMakeACopy(cause) }
                .catch { ZWLogger.e("Making a copy failed") }
                .collect(actionMakeACopyCollector())
        }
    }

    /**
     * Handles the internals of Make a copy and returns a flow.
     *
     * @returns a flow
     *
     * On successful, emits DocInfo of the duplicated document
     * On Error, closes with the exception if making a copy failed
     */
    suspend fun actionMakeACopyInternal(
        newName: String,
        networkProgressView: NetworkProgressListener?
    ): Flow<DocInfo> {
        ZWLogger.i("Duplicating document initiated")
        return callbackFlow {
            // Closing with the exception ends the flow with an error, which is what reaches
            // retryWhen.
            val onFailed = { exception: Exception ->
                ZWLogger.e("Duplicating document failed")
                close(exception)
                Unit
            }
            // Checks if the recent state of the document synced to the server or not. If synced, duplicate from the
            // server directly else manual save of the document and then duplicate.
            v8Manager.checkIfClientChangesAreSavedWithRetry(
                {
                    makeACopyOnline(newName, networkProgressView).subscribe(
                        { docInfo ->
                            ZWLogger.i("Duplicating document is successful")
                            offer(docInfo)
                            // Closing after the single emission ends collection normally.
                            close()
                        },
                        { exception ->
                            onFailed(Exception(exception))
                        }
                    )
                },
                { exception ->
                    onFailed(Exception(exception))
                }
            )
            // Keeps the producer open until a callback calls close(); otherwise the block would
            // return before the asynchronous callbacks run.
            awaitClose { }
        }
    }

    /**
     * Suspends until the user chooses. true means retry; a syntax error never retries.
     */
    suspend fun shouldRetryMakeACopy(cause: Throwable) =
        suspendCancellableCoroutine<Boolean> {
            when (cause) {
                is InvalidSyntaxException -> {
                    getEditorStreams().uiStreams.toastStream.tryEmit(
                        ToastData(
                            resourceAPI.getString(R.string.ui_pattern_not_matching),
                            ToastData.Duration.LONG
                        )
                    )
                    // A name that fails the pattern would fail again, so the toast is shown and no
                    // retry happens.
                    it.resume(false)
                }
                is NotConnected, is TimeoutException -> {
                    getEditorStreams().uiStreams.alertDialogStream.tryEmit(
                        AlertDialogData.getNotConnectedRetryDialog(
                            resourceAPI,
                            MaterialDialog.SingleButtonCallback { _, which ->
                                it.resume(which == DialogAction.POSITIVE)
                            },
                            false
                        )
                    )
                }
                else -> {
                    getEditorStreams().uiStreams.alertDialogStream.tryEmit(
                        AlertDialogData(
                            title = resourceAPI.getString(R.string.title_uh_oh),
                            content = resourceAPI.getString(R.string.dialog_duplicate_error_content),
                            positiveText = resourceAPI.getString(R.string.title_retry).toUpperCase(),
                            negativeText = resourceAPI.getString(R.string.title_cancel).toUpperCase(),
                            singleButtonCallback = MaterialDialog.SingleButtonCallback { _, which ->
                                it.resume(which == DialogAction.POSITIVE)
                            },
                            cancelable = false
                        )
                    )
                }
            }
        }

    fun makeACopyOnline(
        newName: String,
        networkProgressView: NetworkProgressListener?
    ): Single<DocInfo> {
        ZWLogger.d("Duplicating document online")
        // The DocInfo is read once, when this method is called, not on each subscription.
        val docInfo = getCoreData().docInfo
        return Single.create<DocInfo> {
            getNetworkAPI().duplicateDocument(
                newName,
                docInfo.folderID,
                networkProgressView,
                duplicateListenerCallback(newName, docInfo, it)
            )
        }
    }

    /**
     * Rename and find take focus from the editor by adding OUT_OF_FOCUS, and give it back by
     * removing it.
     */
    fun notifyRenameActive() = removeEditorFocus()

    fun notifyRenameInActive() = setEditorFocus()

    fun notifyFindActive() = removeEditorFocus()

    fun notifyFindInActive() = setEditorFocus()

    private fun removeEditorFocus() {
        // The mode set is copied and wrapped in a new EditorState, so the current state is not
        // mutated and the stream sees a new value. The cast requires the stream to hold an
        // EditorState.
        val editorMode = (getEditorStreams().editorStateStream.value as EditorState).editorMode.copy()
        editorMode.add(EditorState.EditorMode.OUT_OF_FOCUS)
        getEditorStreams().editorStateStream.tryEmit(
            (getEditorStreams().editorStateStream.value as EditorState).copy(
                editorMode = editorMode
            )
        )
    }

    private fun setEditorFocus() {
        val editorMode = (getEditorStreams().editorStateStream.value as EditorState).editorMode.copy()
        editorMode.remove(EditorState.EditorMode.OUT_OF_FOCUS)
        getEditorStreams().editorStateStream.tryEmit(
            (getEditorStreams().editorStateStream.value as EditorState).copy(
                editorMode = editorMode
            )
        )
    }
}
