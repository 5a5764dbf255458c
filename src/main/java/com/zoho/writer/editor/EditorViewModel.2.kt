package com.zoho.writer.editor

import androidx.lifecycle.ViewModel
import com.google.common.base.Optional
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.writer.editor.api.EditorCallbacksAPI
import com.zoho.writer.editor.dagger.DaggerComponentDelegate
import com.zoho.writer.editor.dagger.EditorComponent
import com.zoho.writer.editor.dagger.EditorModule
import com.zoho.writer.editor.fragments.DocNavAnimationData
import com.zoho.writer.editor.model.ActivityResult
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.DismissDialogData
import com.zoho.writer.editor.model.ReloadDialogData
import com.zoho.writer.editor.navigation.BackNavigationManager
import com.zoho.writer.editor.navigation.EditorClickHandler
import com.zoho.writer.editor.navigation.WindowTouchManager
import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen

class EditorViewModel(
    daggerComponent: DaggerComponentDelegate,
    docInfo: DocInfo,
    executorService: ExecutorService,
    component: EditorComponent?,
    isPreviewLibrary: Boolean,
    showEditButton: Boolean,
    openEditMode: Boolean,
    private val editorCallbacksAPI: EditorCallbacksAPI
) : ViewModel() {
    private val executorService: ExecutorService
    private val editorComponent: EditorComponent
    val viewModelScope: CoroutineScope
    private val disposable: CompositeDisposable
    private val backNavigationManager: BackNavigationManager
    private val windowTouchManager: WindowTouchManager
    private val editorClickHandler: EditorClickHandler
    private val activityCallbackStream: PublishRelay<ActivityResult>
    private var unloadStatusStream: MutableStateFlow<UnloadStatus>
    private var thumbGenerationStream: MutableSharedFlow<Unit>
    private val docNavAnimationWatcherStream: MutableStateFlow<Optional<DocNavAnimationData>>
    private var navigationOpenFrom: String
    private var wasSignedIn: Boolean

    enum class UnloadStatus {
        UNLOAD_IDLE, UNLOADING, UNLOADED
    }

    init {
        this.executorService = executorService
        // A component passed in is used as-is. Otherwise a new one is built from the user
        // component with this document's EditorModule.
        editorComponent = component
            ?: daggerComponent.userComponent.plus(
                EditorModule(
                    docInfo,
                    editorCallbacksAPI.getAuthenticatorAPI(),
                    executorService,
                    isPreviewLibrary,
                    showEditButton
                )
            )
        // SupervisorJob keeps one failing collector below from cancelling the other collectors
        // that share this scope. Work runs on Dispatchers.Default.
        viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        disposable = CompositeDisposable()
        backNavigationManager = BackNavigationManager()
        windowTouchManager = WindowTouchManager()
        editorClickHandler = EditorClickHandler()
        activityCallbackStream = PublishRelay.create()
        // Starts idle. The stream moves through UNLOADING to UNLOADED.
        unloadStatusStream = MutableStateFlow(UnloadStatus.UNLOAD_IDLE)
        thumbGenerationStream = MutableSharedFlow()
        // Absent until navigation animation data is published.
        docNavAnimationWatcherStream = MutableStateFlow(
            Optional.absent()
        )
        navigationOpenFrom = "RESET"
        // Must run before any use of authenticatorAPI, preferenceAPI, coreData, v8Manager and the
        // other members referenced below, since Dagger member injection sets them here.
        editorComponent.inject(this)
        // Captures the sign-in state at creation, before the session observer is registered.
        wasSignedIn = authenticatorAPI.isUserSignedIn()
        authenticatorAPI.addSessionObserver(object : AuthenticatorAPI.SessionListener {
            override fun onLogIn(isSignIn: Boolean) {
                // Login is handled on viewModelScope rather than on the listener's calling thread.
                viewModelScope.launch {
                    sessionLogIn(this@EditorViewModel)
                }
            }

            override fun onLogout() {
                // Logout always closes the editor, passing false.
                closeEditor(false)
            }

            override fun onError() {}
        })
        val defaultRenderingLayout = preferenceAPI.getDefaultRenderingLayout()
        // -1 means no stored default, and the current layout is left alone. 1 selects MobileView,
        // and any other value selects PageView.
        if (defaultRenderingLayout != -1) {
            val renderingLayout =
                if (defaultRenderingLayout == 1) EditorState.RenderingLayout.MobileView else EditorState.RenderingLayout.PageView
            coreData.switchLayout(renderingLayout)
        }
        // Reload events arriving within 500 ms of each other collapse to the last one. Each
        // surviving event is handled to completion before the next, because onEach suspends the
        // collector.
        coreData.reloadEventStream.debounce(500).onEach { reloadEvent: ReloadDialogData ->
            val alertDialogData = reloadEvent.uiStreamData
            // Dismiss events never trigger a reload.
            if (alertDialogData is DismissDialogData) return@onEach
            ZWLogger.i("reload event received.")
            // An AlertDialogData event holds the reload until the dialog callback resumes it.
            // Other non-dismiss events reload at once without asking.
            if (alertDialogData is AlertDialogData) {
                // Shows the reload alert and waits until its callback resumes the continuation.
                suspendCancellableCoroutine<Any?> { cont ->
                    coreData.alertDialogStream
                        .tryEmit(
                            alertDialogData.copy(
                                alertDialogData.component1(), alertDialogData.component2(),
                                alertDialogData.component3(), alertDialogData.component4(),
                                alertDialogData.component5(), reloadAlertCallback(
                                    alertDialogData,this,cont,reloadEvent
                                ), alertDialogData.component7(), alertDialogData.component8(), false, true,
                                alertDialogData.component11(), alertDialogData.component12())
                        )
                }
            }
            ZWLogger.i("reload started.")
            // catch sits after retryWhen, so it only sees an error once reloadRetryWhen declines
            // to retry. onCompletion runs on both success and failure.
            documentLoader.loadDocumentWithoutSession(coreData.docInfo)
                .onStart {
                    reloadOnStart(this@EditorViewModel)
                }
                .onCompletion {
                    reloadOnCompletion(this@EditorViewModel)
                }
                .retryWhen { _, _ ->
                    reloadRetryWhen(this@EditorViewModel)
                }
                .catch {
                    reloadOnCatch()
                }
                .collect(reloadCollector(this))
        }.launchIn(viewModelScope)
        viewModelScope.launch {
            coreData.loadingStream.collect(
                loadingCollector(this@EditorViewModel)
            )
        }
        // The engine status is collected in the V8 scope on Dispatchers.Unconfined, not in
        // viewModelScope.
        v8Manager.launchInV8Scope(Dispatchers.Unconfined) {
            v8Manager.getV8EngineStatus().collect(
                v8EngineCollector(this@EditorViewModel))
        }
        viewModelScope.launch {
            v8Manager.getEditorReadyStream().collect(
                editorReadyCollector(this,this@EditorViewModel,openEditMode))
        }
        viewModelScope.launch {
            // Successive states that coreEditorStateComparison treats as equal are dropped, so the
            // collector only sees changes.
            coreData.editorStateStream
                .distinctUntilChanged(coreEditorStateComparison())
                .collect(coreEditorStateCollector(this@EditorViewModel))
        }
        viewModelScope.launch {
            coreData.viewStateStream
                .distinctUntilChanged(viewStateComparison()).collect(
                    viewStateCollector(this@EditorViewModel))
        }
        viewModelScope.launch {
            v8Manager.getUndoRedoStackStream().collect(
                undoRedoStackCollector(this@EditorViewModel))
        }
        viewModelScope.launch {
            editorStreams.editorStateStream
                .distinctUntilChanged(streamsEditorStateComparison()).collect(
                streamsEditorStateCollector(this@EditorViewModel))
        }
        viewModelScope.launch {
            coreData.docInfoStream.distinctUntilChanged(docInfoComparison()).collect(
                docInfoCollector(this@EditorViewModel))
        }
        viewModelScope.launch {
            coreData.documentActionStream.collect(documentActionCollector(this@EditorViewModel))
        }
        viewModelScope.launch {
            v8Manager.getResIDChangeStream().collect(
                resIDChangeCollector(this@EditorViewModel))
        }
        viewModelScope.launch {
            resourceAPI.utilStreams.getNetworkStream().collect(
                networkCollector(this@EditorViewModel)
            )
        }
        viewModelScope.launch {
            pageViewAPI.getDocNavFilterStream().collect(
                docNavFilterCollector(this@EditorViewModel))
        }
    }
}
