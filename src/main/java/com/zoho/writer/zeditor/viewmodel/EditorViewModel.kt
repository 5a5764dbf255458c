package com.zoho.writer.zeditor.viewmodel

import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.common.base.Optional
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.backpress.BackNavigationManager
import com.zoho.writer.zeditor.backpress.BackNavigationReceiver
import com.zoho.writer.zeditor.backpress.WindowTouchManager
import com.zoho.writer.zeditor.backpress.WindowTouchReceiver
import com.zoho.writer.zeditor.collaboration.CollabCursorInfo
import com.zoho.writer.zeditor.collaboration.CollaboratorInfo
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.comments.CommentsAPI
import com.zoho.writer.zeditor.comments.model.TcRenderData
import com.zoho.writer.zeditor.common.EditorCommonsAPI
import com.zoho.writer.zeditor.model.ActivityResult
import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.model.DocVisibility
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.LoadingData
import com.zoho.writer.zeditor.model.People
import com.zoho.writer.zeditor.model.RenderInfo
import com.zoho.writer.zeditor.model.UIStreamData
import com.zoho.writer.zeditor.model.UndoRedoState
import com.zoho.writer.zeditor.model.ViewState
import com.zoho.writer.zeditor.model.ZWNonFatalDocumentScoped
import com.zoho.writer.zeditor.model.state.ToolbarState
import com.zoho.writer.zeditor.repository.DocumentLoader
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.rx.exceptions.ParseException
import com.zoho.writer.zeditor.rx.exceptions.UnAuthorizedException
import com.zoho.writer.zeditor.rx.exceptions.UnSharedException
import com.zoho.writer.zeditor.utils.NetworkUtils
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AccountErrorAPI
import com.zoho.writer.zutils.network.NetworkProgressView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeoutException

/**
 * The editor screen's model: it loads one document through DocumentLoader into its DocumentViewModel,
 * moves the editor between modes, views and bottom panels, and hands the document's streams to the
 * screens as LiveData. Alert codes go to the activity through uiAlertStream (see UiAlertObserver).
 */
class EditorViewModel(val commonsAPI: EditorCommonsAPI) : ViewModel(), AccountErrorAPI {

    val editorStreams = EditorStreams()
    private val v8Executor: ExecutorService = Executors.newSingleThreadExecutor()
    val documentViewModel = DocumentViewModel(commonsAPI, editorStreams, this, v8Executor)
    private val disposable = CompositeDisposable()
    private val documentDisposable = CompositeDisposable()
    private val connection = SerialDisposable()
    private val backNavigationManager = BackNavigationManager()
    private val windowTouchManager = WindowTouchManager()
    private var loadedDocInfo: DocInfo? = null

    var inPDFView = false

    val mobileViewTheme = MutableStateFlow(MODE_LIGHT)

    val editorStateLiveDate: LiveData<EditorState> = editorStreams.editorStateStream.toLiveData()
    val viewStateLiveData: LiveData<ViewState> = editorStreams.viewStateStream.toLiveData()
    val fullScreenLiveData: LiveData<Boolean> = editorStreams.viewStateStream.map { it.fullScreen }.distinctUntilChanged().toLiveData()
    private val uiAlertLiveData: LiveData<Int> = editorStreams.uiAlertStream.toLiveData(OneTimeLiveData())
    private val uiLiveData: LiveData<UIStreamData> = editorStreams.uiStream.toLiveData(OneTimeLiveData())
    val docInfoLiveData = MutableLiveData<DocInfo>()
    val sharedUsersInfoLiveData = MutableLiveData<List<People>>()
    val docVisibilityLiveData = MutableLiveData<DocVisibility>()
    private val docLiveData = MutableLiveData<Doc>()
    private val undoRedoStateLiveData = MutableLiveData<UndoRedoState>()
    val toolbarLiveData = MutableLiveData<ToolbarState>()
    val collaboratorCursorInfoLiveData = MutableLiveData<HashMap<String, CollabCursorInfo>>()
    val activityResultLiveData = MutableLiveData<ActivityResult?>()
    val renderingCallbackLiveData = MutableLiveData<RenderInfo>()
    /** Whether comment requests are still on their way, which closing the mobile view waits for; none are tracked. */
    private val commentRequestLiveData = MutableLiveData(false)
    /** The outcome of each reload: absent when it went through. */
    private val reloadResults = PublishRelay.create<Optional<Throwable>>()

    @JvmName("documentViewModelOf") fun getDocumentViewModel() = documentViewModel
    @JvmName("editorStateLiveDataOf") fun getEditorStateLiveDate() = editorStateLiveDate
    @JvmName("docInfoLiveDataOf") fun getDocInfoLiveData(): LiveData<DocInfo> = docInfoLiveData
    @JvmName("sharedUsersLiveDataOf") fun getSharedUsersInfoLiveData(): LiveData<List<People>> = sharedUsersInfoLiveData
    @JvmName("docVisibilityLiveDataOf") fun getDocVisibilityLiveData(): LiveData<DocVisibility> = docVisibilityLiveData
    @JvmName("contextualEditorsActionAPIOf") fun getContextualEditorsActionAPI() = contextualEditorsActionAPI
    @JvmName("mobileViewThemeOf") fun getMobileViewTheme() = mobileViewTheme
    fun getUiAlertLiveData() = uiAlertLiveData
    fun getUiLiveData() = uiLiveData
    fun getDocLiveData(): LiveData<Doc> = docLiveData
    fun getUndoRedoStateLiveData(): LiveData<UndoRedoState> = undoRedoStateLiveData
    fun getCommentRequestLiveData(): LiveData<Boolean> = commentRequestLiveData

    /** The editing commands of the view in use (mobile view or page view). */
    val contextualEditorsActionAPI: EditorActionsAPI
        get() = documentViewModel.editorComponent.contextualEditorActionsAPI

    val contextualCommentAPI: CommentsAPI
        get() = documentViewModel.editorComponent.contextualCommentsAPI

    val isDocumentActive: Boolean
        get() = editorStreams.editorStateStream.value!!.isDocumentActive()

    /** The full screen the activity has applied (see actionFullScreenProcessed). */
    var isInFullScreen = false
        private set

    val fontsList: List<String>
        get() = documentViewModel.fontManager.getDefaultFonts()

    fun getCurrentMode(): Int? = editorStreams.editorStateStream.value!!.mode.currentMode

    fun isNetworkConnected() = editorStreams.editorStateStream.value!!.isNetworkConnected

    /** True when this model holds the document of resourceId, loaded and active. */
    fun isDocumentLoaded(resourceId: String) = loadedDocInfo?.resourceId == resourceId && isDocumentActive

    /**
     * loadType 1 is the editor's own open, which starts a session on the server; the other callers
     * (properties, sharing, downloads, thumbnails) only read the document and take a local copy when
     * one is there.
     */
    fun loadDocument(docInfo: DocInfo, loadType: Int) {
        val loader = prepareLoading(docInfo)
        read(if (loadType == 1) loader.loadDocument(docInfo, true) else loader.loadDocumentOfflineElseOnline(docInfo))
    }

    fun createNewDocument(docInfo: DocInfo) {
        read(prepareLoading(docInfo).createNewDocument(docInfo))
    }

    private fun prepareLoading(docInfo: DocInfo): DocumentLoader {
        loadedDocInfo = docInfo
        // a screen shown once this load is done (the dashboard's sheets share one view model) reads this document's info, not the one closed before it
        if (docInfoLiveData.value.let { it != null && it.resourceId != docInfo.resourceId }) docInfoLiveData.emit(docInfo)
        editorStreams.nonFatalLogger = ZWNonFatalDocumentScoped(docInfo.zuID, editorStreams)
        val state = editorStreams.editorStateStream.value!!
        editorStreams.editorStateStream.accept(state.copy(isNetworkConnected = NetworkUtils.isConnected()))
        return DocumentLoader(commonsAPI, editorStreams, this)
    }

    private fun read(loading: Single<LoadingData>) {
        disposable.add(loading.subscribe({ loadingData ->
            documentViewModel.loadDocument(loadingData)
            if (editorStreams.editorStateStream.value!!.isDocumentActive()) observeDocument()
        }, { error ->
            val state = editorStreams.editorStateStream.value!!
            editorStreams.editorStateStream.accept(state.copy(documentStatus = EditorState.IDLE,
                    isDocumentLoading = false, reloadReason = getLoadingFailure(error)))
        }))
    }

    init {
        // The reloads asked for without a dialog (EditorStreams.reloadOnline, reloadOffline, reloadOnlineForced).
        disposable.add(editorStreams.editorStateStream.map { Pair(it.documentStatus, it.reloadReason) }.distinctUntilChanged()
                .filter { it.first == EditorState.RELOAD && it.second in RELOADS_WITHOUT_DIALOG }
                .subscribe { reload(it.second) })
    }

    /** Reads the document again: with a new session when asked, else its latest content from the server. */
    fun reloadDocument(withSession: Boolean) = reload(if (withSession) EditorState.RELOAD_ONLINE_FORCED else EditorState.LATEST_CONTENT_NEEDED)

    /**
     * Reads the document again from where the reason says (the device, the server, the server with a
     * new session) into DocumentViewModel. A failed reload keeps the content the editor has.
     */
    private fun reload(reason: Int) {
        val docInfo = documentViewModel.documentData.docInfo
        val loader = DocumentLoader(commonsAPI, editorStreams, this)
        val loading = when (reason) {
            EditorState.RELOAD_OFFLINE -> loader.loadDocumentFromLocal(docInfo)
            EditorState.RELOAD_ONLINE_FORCED -> loader.loadDocument(docInfo, true, true)
            else -> loader.reloadDocument(docInfo)
        }
        disposable.add(loading.subscribe({
            documentViewModel.reloadDocument(it)
            reloadResults.accept(Optional.absent())
        }, { error ->
            editorStreams.editorStateStream.accept(editorStreams.editorStateStream.value!!.copy(documentStatus = EditorState.ACTIVE))
            reloadResults.accept(Optional.of(error))
            editorStreams.uiAlertStream.accept(44)
        }))
    }

    /** Completes once the editor has its latest content from the server. */
    fun makeEditorToReloadLatestContent(): Completable = Completable.defer {
        val result = reloadResults.firstOrError().cache().also { it.subscribe({}, {}) }
        editorStreams.reloadLatestContent()
        result.flatMapCompletable { if (it.isPresent) Completable.error(it.get()) else Completable.complete() }
    }

    /**
     * The state follows the connection from the current value of the relay the resource API holds now: each new
     * activity, a turned phone's too, hands it its own, the one before hearing no more once that activity stops.
     */
    fun followConnection() = connection.set(commonsAPI.appComponent.resourceAPI.networkCallbackStream?.subscribe { connected ->
        editorStreams.editorStateStream.accept(editorStreams.editorStateStream.value!!.copy(isNetworkConnected = connected)) })

    /** Hands the loaded document's streams on to the screens' LiveData. */
    private fun observeDocument() {
        documentDisposable.clear()
        val documentData = documentViewModel.documentData
        documentDisposable.addAll(
                documentData.docInfo.docInfoStream.subscribe { docInfoLiveData.emit(it) },
                documentData.sharedUsersStream.subscribe { sharedUsersInfoLiveData.emit(it) },
                documentData.visibilityStream.subscribe { docVisibilityLiveData.emit(it) },
                documentData.doc.docStream.subscribe { docLiveData.emit(it) },
                // the buttons follow the history of the view in use: the mobile view's own, or the page view's engine
                editorStreams.editorStateStream.map { it.isInMobileView() }.distinctUntilChanged()
                        .switchMap { if (it) documentViewModel.undoRedoAPI.undoRedoStackStream else documentViewModel.v8Manager.undoRedoStackStream }
                        .subscribe { undoRedoStateLiveData.emit(it) },
                documentViewModel.documentManagerAPI.collaboratorCursorInfoStream.subscribe { collaboratorCursorInfoLiveData.emit(it) },
                Observable.merge(documentViewModel.selectionAPI.getToolbarStateStream(), documentViewModel.pageViewAPI.toolbarStream)
                        .subscribe { toolbarLiveData.emit(it) })
        if (documentData.doc.docStream.value == null) docLiveData.emit(documentData.doc)
    }

    fun closeDocument() {
        if (isDocumentActive) documentViewModel.unloadDocument()
        documentDisposable.clear()
        val state = editorStreams.editorStateStream.value!!
        editorStreams.editorStateStream.accept(state.copy(documentStatus = EditorState.CLOSED))
    }

    /** The page view's engine lets go of the document before the screen closes. */
    fun prepareUnload(): Completable = documentViewModel.v8Manager.unloadDocument()

    fun saveDocument() = documentViewModel.collaborationManagerAPI.saveDocument()

    fun onPauseActions() {
        if (isDocumentActive && editorStreams.editorStateStream.value!!.isInMobileView()) saveDocument()
    }

    fun renameDocument(newName: String, networkProgressView: NetworkProgressView?) =
            documentViewModel.renameDocument(newName, networkProgressView)

    fun notifyRenameActive() = editorStreams.removeFullScreen()

    fun notifyRenameInActive() {}

    /**
     * Page view loads the device's copy, which neither the mobile view's own edits nor, as the mobile view takes no
     * live messages, other editors' edits and comments update: online or after the mobile view's own edits (its undo or
     * redo queue, which a read clears, holds a change), the edits kept offline are sent first (a failed send alerts as a
     * failed read does), the latest content is read, and page view opens once it is in; otherwise it opens on the device's copy.
     */
    fun openPageView() {
        if (!isNetworkConnected() && documentViewModel.undoRedoAPI.undoRedoStackStream.value == UndoRedoState()) return documentViewModel.openPageViewInternal()
        disposable.add(actionSyncDocument().doOnError { editorStreams.uiAlertStream.accept(44) }
                .andThen(makeEditorToReloadLatestContent()).subscribe({ documentViewModel.openPageViewInternal() }, {}))
    }

    /**
     * Back from page view, whose engine took its own edits and other editors' to the server or from it, the mobile
     * view reads the latest content, on which its next edit is made; offline it shows the device's copy.
     */
    fun openMobileView() {
        val state = editorStreams.editorStateStream.value!!
        if (state.isInPageView() && state.isNetworkConnected) reloadDocument(false)
        editorStreams.editorStateStream.accept(state.copy(mode = state.mode.copy().apply { add(EditorState.MODE_VIEW) },
                currentView = EditorState.MOBILE_VIEW))
        showBottomPanel(1)
    }

    /**
     * Moves to editing when the view in use lets the user edit, and gives true; otherwise the alert tells
     * why not (read only 12, comment only 13, track changes 14, locked content 15, final 42, checked out 43).
     */
    fun actionEditDocument(): Single<Boolean> = Single.fromCallable {
        val state = editorStreams.editorStateStream.value!!
        val appSettings = documentViewModel.appSettingsAPI
        val editable = if (state.isInPageView()) documentViewModel.pageViewAPI.isDocumentEditable() else appSettings.isDocumentEditable()
        if (editable) {
            switchMode(EditorState.MODE_EDITING, 2)
            true
        } else {
            val doc = documentViewModel.documentData.doc
            editorStreams.uiAlertStream.accept(when {
                appSettings.isReadOnly() -> 12
                appSettings.isReadComment() -> 13
                doc.isTcEnabled(documentViewModel.documentData.docInfo.zuID) || doc.getTcType() != 0 -> 14
                doc.isLockedContentFound() -> 15
                appSettings.isDocumentFinal() -> 42
                appSettings.isDocumentCheckedOut() -> 43
                else -> 44
            })
            false
        }
    }

    private fun switchMode(mode: Int, bottomPanel: Int) {
        val state = editorStreams.editorStateStream.value!!
        editorStreams.editorStateStream.accept(state.copy(mode = state.mode.copy().apply { add(mode) }))
        showBottomPanel(bottomPanel)
    }

    private fun showBottomPanel(bottomPanel: Int) {
        editorStreams.viewStateStream.accept(editorStreams.viewStateStream.value!!.copy(bottomPanel = bottomPanel))
    }

    /**
     * Back leaves a review panel (comments, changes) for the mode before it, and editing for viewing.
     * In viewing mode it is not handled here. When the back navigation consumes the press, modes are left untouched.
     */
    fun actionBackPress(): Boolean {
        if (!isDocumentActive) return false
        if (handleBackNavigation()) return true
        if (editorStreams.viewStateStream.value!!.bottomPanel == 7) {
            hideEditorPanels()
            return true
        }
        val mode = editorStreams.editorStateStream.value!!.mode
        return when (mode.currentMode) {
            EditorState.MODE_EDITING -> {
                switchMode(EditorState.MODE_VIEW, 1)
                true
            }
            EditorState.MODE_READ_COMMENT -> {
                if (mode.previousMode == EditorState.MODE_EDITING) switchMode(EditorState.MODE_EDITING, 2)
                else switchMode(EditorState.MODE_VIEW, 1)
                true
            }
            else -> false
        }
    }

    fun handleBackNavigation() = backNavigationManager.handleBackNavigation()

    fun addBackNavigation(receiver: BackNavigationReceiver) = backNavigationManager.addBackNavigation(receiver)

    fun removeBackNavigation(receiver: BackNavigationReceiver) = backNavigationManager.removeBackNavigation(receiver)

    fun addWindowTouchReceiver(receiver: WindowTouchReceiver) = windowTouchManager.addReceiver(receiver)

    fun removeWindowTouchReceiver(receiver: WindowTouchReceiver) = windowTouchManager.removeReceiver(receiver)

    fun actionWindowTouch(ev: MotionEvent) = windowTouchManager.handleTouchEvent(ev)

    fun removeFullScreen() = editorStreams.removeFullScreen()

    /** The activity has applied the full screen the view state asked for. */
    fun actionFullScreenProcessed(isFullScreen: Boolean) {
        isInFullScreen = isFullScreen
    }

    fun actionScrollOnEditor(distanceY: Float) = editorStreams.processScroll(distanceY)

    fun showReplaceView() = showBottomPanel(7)

    fun hideEditorPanels() = showBottomPanel(if (getCurrentMode() == EditorState.MODE_EDITING) 2 else 1)

    fun switchTheme() {
        mobileViewTheme.value = if (mobileViewTheme.value == MODE_LIGHT) MODE_DARK else MODE_LIGHT
    }

    fun switchToLightIfDark() {
        if (mobileViewTheme.value == MODE_DARK) switchTheme()
    }

    fun updateRenderingStatus(renderInfo: RenderInfo) = renderingCallbackLiveData.emit(renderInfo)

    fun actionActivityResult(result: ActivityResult) = activityResultLiveData.emit(result)

    fun setActivityResultConsumed() = activityResultLiveData.emit(null)

    fun getCollaboratorInfo(zuID: String): CollaboratorInfo =
            documentViewModel.documentData.collaboratorInfo[zuID] ?: CollaboratorInfo(zuID, zuID, "grey")

    /** The comments API opens its panel itself (mode 2, bottom panel 3). */
    private fun openComments(show: CommentsAPI.() -> Unit) = contextualCommentAPI.show()

    fun actionShowAllComments() = openComments { actionShowAllComments() }

    fun actionShowUnreadComments() = openComments { actionShowUnreadComments() }

    fun actionShowUnresolvedComments() = openComments { actionShowUnresolvedComments() }

    fun actionShowResolvedComments() = openComments { actionShowResolvedComments() }

    fun actionShowUnreadIfAvailable() {
        if (contextualCommentAPI.isUnreadFound) actionShowUnreadComments() else actionShowAllComments()
    }

    fun actionClickOnAllComments() {
        contextualCommentAPI.notifyNewCommentViewed()
        actionShowAllComments()
    }

    fun actionOpenComment(parentID: String, childID: String? = null) = openComments { actionOpenComment(parentID, childID) }

    fun actionAddCommentPanel() = switchMode(EditorState.MODE_READ_COMMENT, 5)

    fun actionEditComment(commentModel: CommentModel) {
        contextualCommentAPI.setActiveComment(Optional.of(commentModel))
        switchMode(EditorState.MODE_READ_COMMENT, 6)
    }

    fun actionShowAllTrackedChanges() = switchMode(EditorState.MODE_READ_COMMENT, 4)

    /** Opens the changes panel at the change found at the model index. */
    fun actionOpenChanges(index: Int) {
        val trackChangeAPI = documentViewModel.editorComponent.contextualTrackChangeAPI
        viewModelScope.launch {
            trackChangeAPI.setCurrentPosition(Optional.of(TcRenderData(trackChangeAPI.getNodeID(index))))
            actionShowAllTrackedChanges()
        }
    }

    fun actionSyncDocument(): Completable = documentViewModel.actionSyncDocument()

    fun actionDiscardBackup() = documentViewModel.actionDiscardBackup()

    fun actionNewDocumentFromBackup(): Single<DocInfo> = documentViewModel.actionNewDocumentFromBackup()

    fun actionMakeACopy(newName: String, networkProgressView: NetworkProgressView?) =
            documentViewModel.actionMakeACopy(newName, networkProgressView)

    fun actionDelete(networkProgressView: NetworkProgressView?) = documentViewModel.actionDelete(networkProgressView)

    fun actionExportDocument(format: String, password: String?, networkProgressView: NetworkProgressView?): Single<File> =
            documentViewModel.actionExportDocument(format, password, networkProgressView)

    fun actionDownloadDocument(format: String, password: String?, networkProgressView: NetworkProgressView?): Single<Uri> =
            documentViewModel.actionDownloadDocument(format, password, networkProgressView)

    fun actionRemoveSharedUser(user: People, networkProgressView: NetworkProgressView?) =
            documentViewModel.actionRemoveSharedUser(user, networkProgressView)

    fun actionUpdateSharedUserPermission(user: People, visibility: String, permission: String, networkProgressView: NetworkProgressView?) =
            documentViewModel.updateSharedUserPermission(user, visibility, permission, networkProgressView)

    fun updateShareDetails() = documentViewModel.updateShareDetails()

    fun updateDocumentVisibility(urlVisibility: String, permission: String?, password: String?, expiresOn: String?,
                                 responseVisibility: String, networkProgressView: NetworkProgressView?) =
            documentViewModel.updateDocumentVisibility(urlVisibility, permission, password, expiresOn, responseVisibility, networkProgressView)

    override fun onSessionExpired() = editorStreams.uiAlertStream.accept(16)

    override fun onAccountNotVerified() = editorStreams.uiAlertStream.accept(17)

    override fun onAccountDeactivated() = editorStreams.uiAlertStream.accept(18)

    override fun onIPRestricted() = editorStreams.uiAlertStream.accept(19)

    override fun onFeatureRestricted() = editorStreams.uiAlertStream.accept(20)

    override fun onCleared() {
        disposable.dispose()
        documentDisposable.dispose()
        connection.dispose()
        v8Executor.shutdown()
    }

    companion object {
        const val MODE_LIGHT = 0
        const val MODE_DARK = 1

        private val RELOADS_WITHOUT_DIALOG = setOf(EditorState.LATEST_CONTENT_NEEDED, EditorState.RELOAD_OFFLINE, EditorState.RELOAD_ONLINE_FORCED)

        /** The loading failure reasons of EditorState that DocumentLoadingObserver shows. */
        fun getLoadingFailure(error: Throwable) = when (error) {
            is TimeoutException, is NotConnected, is FileNotFoundException -> EditorState.LOADING_NETWORK_ERROR
            is UnSharedException -> EditorState.LOADING_UNSHARED
            is UnAuthorizedException -> EditorState.LOADING_UNAUTHORIZED
            is ParseException -> EditorState.LOADING_CORRUPTED
            else -> EditorState.LOADING_UNKNOWN
        }

        private fun <T : Any> Observable<T>.toLiveData(liveData: MutableLiveData<T> = MutableLiveData()): LiveData<T> =
                liveData.also { subscribe { liveData.emit(it) } }

        /** Set at once on the main thread, posted from any other. */
        private fun <T> MutableLiveData<T>.emit(value: T) {
            if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
        }

        /** Hands each value to an observer once: an activity made again after a turn is not given an alert already shown. */
        private class OneTimeLiveData<T> : MutableLiveData<T>() {
            private var handed = true

            override fun setValue(value: T) {
                handed = false
                super.setValue(value)
            }

            override fun observe(owner: LifecycleOwner, observer: Observer<in T>) =
                    super.observe(owner) { if (!handed) { handed = true; observer.onChanged(it) } }
        }
    }
}
