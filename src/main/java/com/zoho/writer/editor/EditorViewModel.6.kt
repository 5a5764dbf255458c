package com.zoho.writer.editor

import androidx.lifecycle.ViewModel
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.model.LoadingState
import com.zoho.writer.editor.model.SaveStatus
import com.zoho.writer.editor.navigation.BackNavigationManager
import com.zoho.writer.editor.navigation.EditorClickHandler
import com.zoho.writer.editor.navigation.EditorClickReceiver
import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.utils.WordCountUtils
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.ZWLogger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Suppress("unused")
class EditorViewModel @Inject constructor() : ViewModel() {

    @Inject
    lateinit var v8Manager: EditorV8ManagerAPI

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var fileAPI: FileAPI

    lateinit var viewModelScope: CoroutineScope
    private lateinit var backNavigationManager: BackNavigationManager
    private lateinit var editorClickHandler: EditorClickHandler

    var unloadStatusStream = MutableStateFlow(UnloadStatus.UNLOAD_IDLE)
    var thumbGenerationStream = MutableSharedFlow<Unit>()

    private var isNewDocument = false
    private var isRenamed = false

    private var saveStatusJob: Job? = null

    /**
     * Handles back navigation when back button is clicked.
     */
    fun actionBackPress() {
        // When the back navigation manager consumes the press, editor modes are left untouched.
        if (backNavigationManager.handleBackNavigation()) return

        pageViewAPI.docNavFilterStream.value = 0

        val currentEditorMode =
            editorStreams.editorStateStream.value.editorMode.currentMode

        when (currentEditorMode) {
            EditorState.EditorMode.READ -> {
                closeEditor()
            }

            EditorState.EditorMode.WRITE -> {
                coreData.switchToReadMode()
                viewModelScope.launch {
                    autoRenameIfNecessary()
                }

                // Shows the saving and saved states in the top band when the content was modified
                viewModelScope.launch {
                    // Skips the status band when nothing changed, or when the mode has already
                    // left READ again before this coroutine runs.
                    if (!v8Manager.isContentModified() || coreData.editorState.editorMode.currentMode != EditorState.EditorMode.READ) {
                        return@launch
                    }
                    saveStatusJob?.run {
                        if (isActive) cancel()
                    }
                    coreData.editorStreams.topBandStateStream.tryEmit(
                        coreData.editorStreams.topBandStateStream.value.copy(
                            saveStatus = SaveStatus.SAVING
                        )
                    )
                    // SAVING stays in the top band for 1000 ms before it is replaced by SAVED.
                    delay(1000)
                    coreData.editorStreams.topBandStateStream.tryEmit(
                        coreData.editorStreams.topBandStateStream.value.copy(
                            saveStatus = SaveStatus.SAVED
                        )
                    )

                    saveStatusJob = viewModelScope.launch { }
                }
            }

            EditorState.EditorMode.REVIEW -> {
                showPreviousMode()
            }

            EditorState.EditorMode.OUT_OF_FOCUS -> {
                showPreviousMode()
            }

            else -> {}
        }
    }

    private fun showPreviousMode() {
        // Pop the last mode in queue and set the current mode as the last mode in queue
        viewModelScope.launch {
            editorStreams.editorStateStream.run {
                // The last mode is removed from a copy of the mode queue and emitted as a new
                // state. The current mode is then read back from the stream.
                val tempQueue = value.editorMode.copy()
                tempQueue.removeLast()
                tryEmit(value.copy(editorMode = tempQueue))
                val modeAfterPop =
                    editorStreams.editorStateStream.value.editorMode.currentMode
                coreData.editorStreams.utilStreams.isNetworkConnected()
                // Write mode needs offline access or a network connection, otherwise read mode is used
                if (modeAfterPop == EditorState.EditorMode.WRITE
                    && (appSettingsAPI.shouldAllowOfflineAccess() || coreData.editorStreams.utilStreams.isNetworkConnected())
                ) {
                    coreData.switchToWriteMode()
                } else if (modeAfterPop == EditorState.EditorMode.READ) {
                    coreData.switchToReadMode()
                } else {
                    // Any other mode, including WRITE without offline access or a network
                    // connection, falls back to read mode.
                    coreData.switchToReadMode()
                }
            }
        }
    }

    /**
     * Renames a new, not yet renamed document after the first three words of its content.
     */
    private suspend fun autoRenameIfNecessary() {
        // Auto-rename runs only for a new document and only until it has been renamed.
        if (!isNewDocument || isRenamed) return

        val content = (v8Manager as V8API).executeTask { _, _ -> v8Manager.viewManager.getContent() } as String
        val words = WordCountUtils.getWords(content)
        // No rename happens when there are no words or when the first word is empty.
        if (words.isNotEmpty() && words.first() != "") {
            val modifiedContent = StringBuilder()
            // Joins at most the first three words with single spaces. For example, ["Quarterly",
            // "sales", "report", "draft"] gives "Quarterly sales report", and ["Hello", "world"]
            // gives "Hello world".
            for (idx in 0 until minOf(words.size, 3)) {
                modifiedContent.append(words[idx]).apply {
                    // A space follows only the first two words, and never the last word, so the
                    // name has no trailing space.
                    if (idx < 2 && idx != words.size - 1) {
                        append(" ")
                    }
                }
            }
            // An empty result skips the rename.
            modifiedContent.toString()
                .takeIf { it.isNotEmpty() }
                ?.run { renameDocument(this) }
        }
    }

    /**
     * Adds an event click receiver to process the event the receiver handles.
     */
    fun addEditorClickReceiver(clickReceiver: EditorClickReceiver) {
        editorClickHandler.addReceiver(clickReceiver)
    }

    /**
     * Removes the event click receiver.
     *
     * @param clickReceiver the [EditorClickReceiver]
     */
    fun removeEditorClickReceiver(clickReceiver: EditorClickReceiver) {
        editorClickHandler.removeReceiver(clickReceiver)
    }

    /**
     * The event actions triggered by event on the editor.
     */
    fun actionEditorClick() {
        // A click that no receiver consumed toggles full screen, but only in read mode.
        if (!editorClickHandler.processClick() && coreData.isInReadMode()) {
            if (coreData.viewStateStream.value.isInFullScreen()) {
                coreData.disableFullScreen()
            } else {
                coreData.enableFullScreen()
            }
        }
    }

    /**
     * Unloads the document and closes the editor. A modified document takes the current time
     * as its modified time when [canUpdateModifiedTime] is set.
     */
    fun closeEditor(canUpdateModifiedTime: Boolean = true) {
        ZWLogger.i("closeEditor called.")
        // UNLOADING is set before the coroutine starts. UNLOADED and loading IDLE are set only
        // after the close callback returns.
        unloadStatusStream.tryEmit(UnloadStatus.UNLOADING)
        viewModelScope.launch {
            proofingAPI.resetLocalProofingCache()
            var modifiedTime = coreData.docInfo.modifiedTime
            // Only a modified document with the flag set gets the current time and a new
            // thumbnail. Otherwise the time from docInfo is kept.
            if (v8Manager.isContentModified() && canUpdateModifiedTime) {
                modifiedTime = System.currentTimeMillis()
                (v8Manager as V8API).executeTask { _, _ ->
                    if (v8Manager.isDocRenameInProgress()) {
                        GenerateThumbnailTask(
                            v8Manager.viewManager.getDocumentId(),
                            modifiedTime,
                            null,
                            true
                        )
                    } else {
                        GenerateThumbnailTask(
                            v8Manager.viewManager.getDocumentId(),
                            modifiedTime,
                            doclibraryZuID = coreData.docInfo.getEffectiveZUID(
                                authenticatorAPI
                            )
                        )
                    }
                }
            }
            // With the default MutableSharedFlow, emit suspends until every current subscriber
            // takes the value. With no subscribers, it returns at once. This runs whether or not a
            // thumbnail task was queued.
            thumbGenerationStream.emit(Unit)
            // Backup and unload finish before the local document is deleted.
            performAutoBackup()
            prepareUnload()
            unloadDocument()

            with(coreData.docInfo) {
                if (!isDirectWDDocument()) {
                    fileAPI.deleteDocument(this.zuID, this.resourceId)
                }
            }

            // True when wasSignedIn is set but the user is no longer signed in.
            val wasAnonymousSession = wasSignedIn && !authenticatorAPI.isUserSignedIn()

            // The callback gets a copy of docInfo carrying the computed modifiedTime.
            editorCallbacksAPI.onDocumentClosed(
                resourceAPI.getContext(),
                coreData.docInfo.copy(modifiedTime = modifiedTime),
                wasAnonymousSession,
                dashboardV8API
            )
            unloadStatusStream.tryEmit(UnloadStatus.UNLOADED)
            coreData.loadingStream.tryEmit(LoadingState.IDLE)
        }
    }

    /**
     * Starts at UNLOAD_IDLE, moves to UNLOADING when closeEditor begins, and reaches UNLOADED once
     * unloading completes.
     */
    enum class UnloadStatus {
        UNLOAD_IDLE,
        UNLOADING,
        UNLOADED
    }
}
