/*
 * Gathers the state of one open document: the current DocInfo, collaborator and sharing data,
 * keyboard signals, and the UI, editor-state and view-state flows, most of which are taken from
 * the given EditorStreams so that anything holding the same EditorStreams sees the same emissions.
 * The mode, layout, panel, FAB and full-screen helpers read the current StateFlow value, copy it
 * with one field changed and emit the copy instead of changing the held object. Keyboard requests
 * go out on keyboardActionStream, while the observed keyboard state comes back through
 * updateKeyboardStatus and is read with isKeyboardOpened.
 */
package com.zoho.writer.editor.model

import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.logging.ZWNonFatalDocumentScoped
import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.state.EditorState.EditorMode
import com.zoho.writer.editor.state.EditorState.RenderingLayout
import com.zoho.writer.editor.state.ViewState
import com.zoho.writer.editor.state.ViewState.BottomPanel
import com.zoho.writer.zutils.AnalyticsHelper
import com.zoho.writer.zutils.model.DocInfo

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CoreData(
    docInfo: DocInfo,
    val editorStreams: EditorStreams,
    val isPreviewLibrary: Boolean = false,
    val showEditButton: Boolean = true,
    val analyticsHelper: AnalyticsHelper? = null
) {
    /**
     * Set in init from the constructor's docInfo; updateDocInfo replaces its value, and getDocInfo
     * and the docInfo property read it.
     */
    val docInfoStream: MutableStateFlow<DocInfo>

    var collaboratorsInfo : HashMap<String, CollaboratorInfo> = hashMapOf()
    /**
     * Replay of one with DROP_OLDEST keeps only the latest list, and the seed emission of an empty
     * list lets a new collector get a value at once.
     */
    val sharedUsersInfoStream: MutableSharedFlow<ArrayList<People>> =
        MutableSharedFlow<ArrayList<People>>(1, 1, BufferOverflow.DROP_OLDEST).also { it.tryEmit(ArrayList()) }

    /**
     * Seeded with a private visibility and null other fields, so collectors get a value before any
     * real visibility arrives; later emissions replace it.
     */
    var visibilityInfoStream: MutableSharedFlow<DocVisibility> =
        MutableSharedFlow<DocVisibility>(1, 1, BufferOverflow.DROP_OLDEST).also {
            it.tryEmit(DocVisibility("private",null,null,null))
        }

    /**
     * Built once from the initial docInfo's zuID; updateDocInfo does not rebuild it.
     */
    var nonFatalLogger: ZWNonFatalDocumentScoped


    val keyboardActionStream: MutableSharedFlow<Boolean>
    val keyboardStatusStream: MutableStateFlow<Boolean>

    val uiStreams: UIStreams
    val progressDialogStream: MutableSharedFlow<UIStreamData>
    val loadingStream: MutableStateFlow<LoadingState>
    val alertDialogStream: MutableSharedFlow<UIStreamData>
    val reloadEventStream: MutableSharedFlow<ReloadDialogData>
    val editorStateStream: MutableStateFlow<EditorState>
    val toastStream: MutableSharedFlow<ToastData>
    val viewStateStream: MutableStateFlow<ViewState>
    val snackBarStream: MutableSharedFlow<UIStreamData>
    val documentActionStream: MutableSharedFlow<DocumentActions>

    init {
        docInfoStream = MutableStateFlow(docInfo)

        nonFatalLogger = ZWNonFatalDocumentScoped(docInfo.zuID, editorStreams, analyticsHelper)

        // Replay of one with no extra buffer: tryEmit never fails, and a collector that subscribes
        // late still receives the last open or close request.
        keyboardActionStream = MutableSharedFlow(
            1,
            0,
            BufferOverflow.DROP_OLDEST,
        )
        keyboardStatusStream = MutableStateFlow(false)

        // These are the same flow objects held by editorStreams, not new ones, so emissions made
        // here and elsewhere reach the same collectors.
        uiStreams = editorStreams.uiStreams
        progressDialogStream = uiStreams.progressDialogStream
        loadingStream = uiStreams.loadingSteam
        alertDialogStream = uiStreams.alertDialogStream
        reloadEventStream = uiStreams.reloadDialogStream
        editorStateStream = editorStreams.editorStateStream
        toastStream = editorStreams.uiStreams.toastStream
        viewStateStream = editorStreams.viewStateStream
        snackBarStream = editorStreams.uiStreams.snackbarStream
        // No replay and a one-slot buffer: an action reaches only collectors active when it is
        // emitted, it is discarded when none are, and a lagging collector loses the older pending
        // action to the newer one.
        documentActionStream = MutableSharedFlow(
            0, 1, BufferOverflow.DROP_OLDEST,
        )
    }

    fun updateDocInfo(docInfo: DocInfo) {
        docInfoStream.value = docInfo
    }

    /**
     * The three mode checks compare currentMode of the mode object held in the current
     * EditorState.
     */
    fun isInEditMode(): Boolean {
        return editorStateStream.value.editorMode.currentMode == EditorMode.WRITE
    }

    fun isInReadMode(): Boolean {
        return editorStateStream.value.editorMode.currentMode == EditorMode.READ
    }

    fun isInReviewMode(): Boolean {
        return editorStateStream.value.editorMode.currentMode == EditorMode.REVIEW
    }

    /**
     * Adds READ to a copy of the current mode object rather than to the one in the current state,
     * then emits a new EditorState carrying it.
     */
    fun switchToReadMode() {
        val editorModeQueue = editorStateStream.value.editorMode
        editorStateStream.tryEmit(
            editorStateStream.value.copy(editorMode = editorModeQueue.copy().add(EditorMode.READ))
        )
    }

    fun switchToWriteMode() {
        val editorModeQueue = editorStateStream.value.editorMode
        editorStateStream.tryEmit(
            editorStateStream.value.copy(
                editorMode = editorModeQueue.copy().add(
                    EditorMode.WRITE
                )
            )
        )
    }

    fun isInMobileView(): Boolean {
        return editorStateStream.value.renderingLayout == RenderingLayout.MobileView
    }

    fun isInPageView(): Boolean {
        return editorStateStream.value.renderingLayout == RenderingLayout.PageView
    }

    /**
     * StateFlow skips a value equal to its current one, so choosing the layout already in use
     * notifies no collector.
     */
    fun switchLayout(layout: RenderingLayout) {
        editorStateStream.tryEmit(editorStateStream.value.copy(renderingLayout = layout))
    }

    enum class Events {
        OPEN_READ_VIEW,
        OPEN_EDITING_VIEW,
    }


    /**
     * Each panel helper replaces only bottomPanel in the current ViewState and keeps the
     * full-screen and FAB flags as they are.
     */
    fun showHomePanel() {
        viewStateStream.tryEmit(viewStateStream.value.copy(bottomPanel = BottomPanel.HOME))
    }

    fun showEditingPanel() {
        viewStateStream.tryEmit(viewStateStream.value.copy(bottomPanel = BottomPanel.EDITING))
    }

    fun showCommentPanel() {
        viewStateStream.tryEmit(viewStateStream.value.copy(bottomPanel = BottomPanel.COMMENT))
    }

    fun showAddCommentPanel() {
        viewStateStream.tryEmit(viewStateStream.value.copy(bottomPanel = BottomPanel.ADD_COMMENT))
    }
    fun showTCPanel() {
        viewStateStream.tryEmit(viewStateStream.value.copy(bottomPanel = BottomPanel.TC))
    }
    fun showReplacePanel() {
        viewStateStream.tryEmit(viewStateStream.value.copy(bottomPanel = BottomPanel.FINE_AND_REPLACE))
    }
    fun showNoPanel() {
        viewStateStream.tryEmit(viewStateStream.value.copy(bottomPanel = BottomPanel.NONE))
    }

    fun showFabIcon() {
        viewStateStream.tryEmit(viewStateStream.value.copy(isFABVisible = true))
    }

    fun hideFabIcon() {
        viewStateStream.tryEmit(viewStateStream.value.copy(isFABVisible = false))
    }


    /**
     * READ restores the home panel and WRITE the editing panel; any other mode, such as REVIEW,
     * leaves the panel unchanged.
     */
    fun showPreviousPanel() {
        when (editorStateStream.value.editorMode.currentMode as EditorMode) {
            EditorMode.READ -> {
                showHomePanel()
            }

            EditorMode.WRITE -> {
                showEditingPanel()
            }
            else -> {

            }
        }
    }

    fun enableFullScreen() {
        viewStateStream.tryEmit(viewStateStream.value.copy(isInFullScreen = true))
    }

    fun disableFullScreen() {
        viewStateStream.tryEmit(viewStateStream.value.copy(isInFullScreen = false))
    }

    fun isKeyboardOpened(): Boolean = keyboardStatusStream.value

    /**
     * Only requests a change; keyboardStatusStream changes solely when updateKeyboardStatus
     * reports the real state.
     */
    fun openKeyboard() {
        keyboardActionStream.tryEmit(true)
    }

    fun closeKeyboard() {
        keyboardActionStream.tryEmit(false)
    }

    /**
     * Emits only when the report differs from the stored state, e.g. stored false with isOpened
     * true emits true, while a repeated true emits nothing.
     */
    fun updateKeyboardStatus(isOpened: Boolean) {
        if (isOpened && !keyboardStatusStream.value) {
            keyboardStatusStream.tryEmit(true)
        }
        if (!isOpened && keyboardStatusStream.value) {
            keyboardStatusStream.tryEmit(false)
        }
    }

    fun getDocInfo(): DocInfo {
        return docInfoStream.value
    }

    /**
     * JvmName is needed because the default getter name getDocInfo would clash on the JVM with the
     * function of that name; editorState below does the same for getEditorState.
     */
    val docInfo: DocInfo
        @JvmName("docInfoValue") get() = getDocInfo()

    val editorState: EditorState
        @JvmName("editorStateValue") get() = getEditorState()

    fun getEditorState(): EditorState {
        return editorStateStream.value
    }
}
