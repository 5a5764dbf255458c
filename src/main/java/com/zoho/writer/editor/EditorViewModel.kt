/*
 * Holds the state and actions of one open document editor. Construction builds or takes a
 * dependency component, injects every service field from it, registers a session listener, and
 * starts one coroutine per state stream, covering reload events, engine readiness, and mode,
 * panel, share-type and network changes. Action methods change editor and view state by emitting
 * copied states with an edited mode queue. They run script work on the V8 engine through
 * submitTask and executeTask, and call the network API, turning its listener callbacks into
 * suspended coroutines, Rx Singles and Completables, or callbackFlows. Failures go to dialogs on
 * the alert stream, whose buttons resume a waiting continuation with a retry answer that retryWhen
 * acts on. Closing follows a fixed order: publish UNLOADING, signal the thumbnail, back up, wait
 * until the engine allows unloading, unload, remove local files, tell the host, then publish
 * UNLOADED.
 */
package com.zoho.writer.editor

import android.content.DialogInterface
import android.net.Uri
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as modelScope
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.android.volley.VolleyError
import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import kotlin.coroutines.suspendCoroutine
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import com.eclipsesource.v8.V8Array
import com.google.common.base.Optional
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.api.EditorCallbacksAPI
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.dagger.DaggerComponentDelegate
import com.zoho.writer.editor.dagger.EditorComponent
import com.zoho.writer.editor.dagger.EditorModule
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.CommentsAPI
import com.zoho.writer.editor.delegates.DocumentLoaderDelegate
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.delegates.ProofingAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.TrackChangeAPI
import com.zoho.writer.editor.delegates.V8EngineCommsAPI
import com.zoho.writer.editor.delegates.ZWRestrictionAPI
import com.zoho.writer.editor.exceptions.DocumentLocked
import com.zoho.writer.editor.exceptions.IamException
import com.zoho.writer.editor.exceptions.InvalidSyntaxException
import com.zoho.writer.editor.exceptions.NotConnected
import com.zoho.writer.editor.exceptions.NotWriterDocumentException
import com.zoho.writer.editor.exceptions.ParseException
import com.zoho.writer.editor.exceptions.RestrictedFeatureException
import com.zoho.writer.editor.exceptions.TrashedException
import com.zoho.writer.editor.exceptions.UnAuthorizedException
import com.zoho.writer.editor.exceptions.UnSharedException
import com.zoho.writer.editor.exceptions.UnknownException
import com.zoho.writer.editor.exceptions.UnsupportedCharsException
import com.zoho.writer.editor.fragments.DocNavAnimationData
import com.zoho.writer.editor.impl.DocumentLoader
import com.zoho.writer.editor.model.ActivityResult
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.CollaboratorInfo
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.DialogPriority
import com.zoho.writer.editor.model.DismissDialogData
import com.zoho.writer.editor.model.DocVisibility
import com.zoho.writer.editor.model.LoadingState
import com.zoho.writer.editor.model.People
import com.zoho.writer.editor.model.ProgressDialogData
import com.zoho.writer.editor.model.ReloadDialogData
import com.zoho.writer.editor.model.SaveStatus
import com.zoho.writer.editor.model.SnackbarData
import com.zoho.writer.editor.model.ToastData
import com.zoho.writer.editor.model.tc.TcRenderData
import com.zoho.writer.editor.navigation.BackNavigationManager
import com.zoho.writer.editor.navigation.BackNavigationReceiver
import com.zoho.writer.editor.navigation.EditorClickHandler
import com.zoho.writer.editor.navigation.EditorClickReceiver
import com.zoho.writer.editor.navigation.WindowTouchManager
import com.zoho.writer.editor.navigation.WindowTouchReceiver
import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.state.ViewState
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.delegates.SnackbarActionCallback
import com.zoho.writer.editor.model.LoadingData
import com.zoho.writer.editor.v8.DashboardV8Manager
import com.zoho.writer.editor.v8.EditorV8Manager
import com.zoho.writer.editor.v8.V8Manager
import com.zoho.writer.editor.v8.renameDocument
import com.zoho.writer.editor.v8.MetaCollectionUpdateCollector
import com.zoho.writer.editor.utils.EditorV8Utils
import com.zoho.writer.editor.utils.WordCountUtils
import com.zoho.writer.editor.utils.toV8Array
import com.zoho.writer.editor.utils.toV8String
import com.zoho.writer.editor.view.Theme
import com.zoho.writer.zutils.DownloadProgress
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.WorkerListener
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.model.CheckOutInfo
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.model.FinalInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.NetworkProgressListener
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Text validation results
const val VALID_TEXT = 0
/**
 * isTextValid in the companion returns the bare literals 0 to 3, not these names. A change to any
 * value here must be made there too, and validateName accepts a name only when the result is 0.
 */
const val EXCEEDED_MAX_LENGTH = 1
const val PATTERN_NOT_MATCHING = 2
const val FIELD_EMPTY = 3

/**
 * invalidateTheme and handleDarkModeWarning compare the canvas preference with the literal 1, the
 * same value as UNCHANGING_EDITOR_CANVAS. Only a canvas value other than 1 lets system dark mode
 * darken the mobile view.
 */
const val UNCHANGING_EDITOR_CANVAS = 1
const val FOLLOW_THEME_CANVAS = 2

/**
 * init maps a stored default layout of 1 to mobile view, and invalideEditorView maps 2 to page
 * view. Both compare literals equal to these two constants rather than the constants themselves.
 */
const val MOBILE_VIEW = 1
const val PAGE_VIEW = 2

/**
 * The primary constructor takes an optional scope and component so a caller can supply both. When
 * the scope is null, a main-thread scope with a SupervisorJob is made. When the component is null,
 * one is built from commonsAPI with an EditorModule for this document.
 */
class EditorViewModel(
    commonsAPI: DaggerComponentDelegate,
    docInfo: DocInfo,
    val executorService: ExecutorService,
    scope: CoroutineScope?,
    isPreviewLibrary: Boolean,
    showEditButton: Boolean,
    openEditMode: Boolean,
    callbackAPI: EditorCallbacksAPI,
    component: EditorComponent? = null
) : ViewModel() {

    /**
     * Gives the model its own single-thread ScheduledThreadPoolExecutor, which onCleared shuts
     * down, no outer scope, and no prebuilt component. The component is therefore always built
     * from commonsAPI on this path.
     */
    constructor(
        commonsAPI: DaggerComponentDelegate,
        docInfo: DocInfo,
        isPreviewLibrary: Boolean = false,
        showEditButton: Boolean = true,
        openEditMode: Boolean = false,
        editorCallbacksAPI: EditorCallbacksAPI
    ) : this(
        commonsAPI,
        docInfo,
        ScheduledThreadPoolExecutor(1),
        null,
        isPreviewLibrary,
        showEditButton,
        openEditMode,
        editorCallbacksAPI
    )

    /**
     * Progress of closeEditor as published on unloadStatusStream. UNLOADING is emitted
     * synchronously before the teardown coroutine starts, and UNLOADED only after the host's
     * document-closed callback has returned. UNLOAD_IDLE is the initial value, and nothing in this
     * class sets it again.
     */
    enum class UnloadStatus {
        UNLOAD_IDLE, UNLOADING, UNLOADED
    }

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI
    @Inject
    lateinit var authenticatorAPI: EditorAuthenticatorAPI
    @Inject
    lateinit var commentsAPI: CommentsAPI
    @Inject
    lateinit var coreData: CoreData
    @Inject
    lateinit var dashboardV8API: DashboardV8API
    @Inject
    lateinit var documentLoader: DocumentLoaderDelegate
    @Inject
    lateinit var editorStreams: EditorStreams
    @Inject
    lateinit var editorV8Utils: EditorV8Utils
    @Inject
    lateinit var fetchDeviceRegionManager: FetchDeviceRegionManager
    @Inject
    lateinit var fileAPI: FileAPI
    @Inject
    lateinit var fontManager: FontManager
    @Inject
    lateinit var networkAPI: EditorNetworkAPI
    @Inject
    @field:Named("EDITOR_HTTP")
    lateinit var okHttpClient: OkHttpClient
    @Inject
    lateinit var pageViewAPI: PageViewAPI
    @Inject
    lateinit var preferenceAPI: PreferenceAPI
    @Inject
    lateinit var proofingAPI: ProofingAPI
    @Inject
    lateinit var resourceAPI: ResourceAPI
    @Inject
    lateinit var restrictionAPI: ZWRestrictionAPI
    @Inject
    lateinit var trackChangeAPI: TrackChangeAPI
    @Inject
    lateinit var v8EngineCommsAPI: V8EngineCommsAPI
    @Inject
    lateinit var v8Manager: EditorV8ManagerAPI

    val disposable = CompositeDisposable()
    var navigationOpenFrom: String = ""
    /**
     * A StateFlow keeps only the latest status and does not re-deliver a value equal to the
     * current one, so collectors see each transition at most once in a row.
     */
    var unloadStatusStream: MutableStateFlow<UnloadStatus> = MutableStateFlow(UnloadStatus.UNLOAD_IDLE)
    /**
     * Created with no replay and no buffer. closeEditor emits on it once, after proofing reset and
     * before backup, and continues only when the emit call returns.
     */
    var thumbGenerationStream: MutableSharedFlow<Unit> = MutableSharedFlow()
    /**
     * Separate from the androidx viewModelScope, which is imported under the alias modelScope, so
     * onCleared must cancel this one by hand. Dispatchers.Main.immediate runs a launch at once
     * when already on the main thread. SupervisorJob keeps one failed child from cancelling the
     * other collectors. When a scope is passed in, onCleared cancels that caller's scope too.
     */
    val viewModelScope: CoroutineScope = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Starts absent. Optional lets the state flow hold "no animation data" without using null as a
     * value.
     */
    val docNavAnimationWatcherStream = MutableStateFlow<Optional<DocNavAnimationData>>(Optional.absent())
    /**
     * Set to true for the whole of syncDocument, including the unload, reload and wait for editor
     * readiness after a successful sync.
     */
    var isSyncInProgress = false
    /**
     * autoRenameIfNecessary renames only while this is true and isRenamed is false.
     */
    var isNewDocument = false
    /**
     * Set by the member renameDocument after any successful rename, manual or automatic, which
     * stops later automatic renames.
     */
    var isRenamed = false
    /**
     * Captured in init. closeEditor compares it with the sign-in state at close time to tell the
     * host whether the session became anonymous.
     */
    var wasSignedIn = false
    /**
     * handleDarkModeWarning sets this as soon as the dark-mode conditions hold. Afterwards the
     * warning is not considered again for this view model.
     */
    var darkThemeWarningIsShowed = false
    var hasDarkModeWarningShown = false
    var isDocumentManuallyDeleted = false
    /**
     * A PublishRelay has no replay and never terminates, so only subscribers present at the moment
     * of an accept receive that result.
     */
    val activityCallbackStream: PublishRelay<ActivityResult> = PublishRelay.create<ActivityResult>()
    /**
     * actionBackPress cancels this job when it is still active before showing a new saving status.
     */
    private var saveStatusJob: Job? = null
    /**
     * Kept so onCleared can remove the exact listener instance that init registered.
     */
    private var sessionObserver: AuthenticatorAPI.SessionListener? = null
    /**
     * actionBackPress, actionWindowTouch and actionEditorClick ask these managers first. Their own
     * handling runs only when a manager reports the event as not handled.
     */
    private val backNavigationManager = BackNavigationManager()
    private val windowTouchManager = WindowTouchManager()
    private val editorClickHandler = EditorClickHandler()
    var isDocumentReloaded = false

    val editorCallbacksAPI: EditorCallbacksAPI = callbackAPI


    /**
     * Without a passed component, a subcomponent is made by adding an EditorModule to the user
     * component. The module carries the document, the callbacks' authenticator, the executor and
     * the preview flags. Property initializers and init blocks run in declaration order, so this
     * value exists before init calls inject on it.
     */
    val editorComponent: EditorComponent = component
        ?: commonsAPI.getUserComponent().plus(
            EditorModule(
                docInfo,
                callbackAPI.getAuthenticatorAPI(),
                executorService,
                isPreviewLibrary,
                showEditButton
            )
        )

    init {
        // Must stay first in init, because every later line reads an injected field.
        editorComponent.inject(this)
        // Snapshot of the sign-in state at open time, for the anonymous-session check in
        // closeEditor.
        wasSignedIn = authenticatorAPI.isUserSignedIn
        // A login launches syncAfterLogIn on viewModelScope. A logout calls closeEditor(false), so
        // the host gets the stored modified time rather than the current time. Errors are ignored.
        authenticatorAPI.addSessionObserver(object : AuthenticatorAPI.SessionListener {
            override fun onLogIn(isSignIn: Boolean) {
                viewModelScope.launch {
                    this@EditorViewModel.syncAfterLogIn()
                }
            }

            override fun onLogout() {
                closeEditor(false)
            }

            override fun onError() {}
        }.also { sessionObserver = it })
        // A stored value of -1 leaves the layout in coreData untouched. 1 selects mobile view, and
        // every other value selects page view.
        val defaultRenderingLayout = preferenceAPI.defaultRenderingLayout
        if (defaultRenderingLayout != -1) {
            val renderingLayout =
                if (defaultRenderingLayout == 1) EditorState.RenderingLayout.MobileView else EditorState.RenderingLayout.PageView
            coreData.switchLayout(renderingLayout)
        }
        // debounce(500) delivers an event only after 500 ms pass without a newer one, so a burst
        // of reload requests yields one reload. onEach handles events one at a time, so a new
        // reload waits until the current one, including any dialog wait, has finished.
        coreData.reloadEventStream.debounce(500).onEach { reloadEvent: ReloadDialogData ->
            val alertDialogData = reloadEvent.uiStreamData
            // A dismiss request carries no reload, so it is dropped before logging.
            if (alertDialogData is DismissDialogData) return@onEach
            ZWLogger.i("reload event received.")
            // Only AlertDialogData pauses the reload for the user. Any other non-dismiss payload
            // reloads at once. The copy keeps every field except the sixth, which becomes a
            // ReportBugDialogCallback holding the continuation and the event, and the ninth and
            // tenth, which are forced to false and true.
            if (alertDialogData is AlertDialogData) {
                // Shows the reload alert and waits until its callback resumes the continuation.
                suspendCancellableCoroutine<Boolean> { cont ->
                    coreData.alertDialogStream
                        .tryEmit(
                            alertDialogData.copy(
                                alertDialogData.component1(), alertDialogData.component2(),
                                alertDialogData.component3(), alertDialogData.component4(),
                                alertDialogData.component5(), ReportBugDialogCallback(
                                    alertDialogData,this,cont,reloadEvent
                                ), alertDialogData.component7(), alertDialogData.component8(), false, true,
                                alertDialogData.component11(), alertDialogData.component12())
                        )
                }
            }
            // The reload goes through loadDocumentWithoutSession for the current docInfo. It is
            // wrapped by the same start and completion actions as other loads, and ReloadCollector
            // consumes each emitted item.
            ZWLogger.i("reload started.")
            documentLoader.loadDocumentWithoutSession(coreData.docInfo)
                .onStart {
                    LoadingStartedAction(this@EditorViewModel).invoke(this)
                }
                .onCompletion {
                    // onCompletion receives the terminating cause, which is null when the loader
                    // flow finished normally, so the action can tell success from failure.
                    LoadingCompletedAction(this@EditorViewModel).invoke(this, it)
                }
                .retryWhen { cause, _ ->
                    LoadingRetryHandler(this@EditorViewModel).invoke(cause)
                }
                .catch {
                    // retryWhen sits above catch: the retry handler's boolean decides whether the
                    // loader flow is collected again, and only an error left after that reaches
                    // this logger. Because catch swallows it, the outer onEach keeps running and
                    // later reload events are still handled.
                    LoadingErrorLogger().invoke(this, it)
                }
                .collect(ReloadCollector(this@EditorViewModel))
        }.launchIn(viewModelScope)
        // Each remaining collector runs in its own coroutine, so a collect that never ends does
        // not block the others. All of them stop when viewModelScope is cancelled in onCleared.
        viewModelScope.launch {
            coreData.loadingStream.collect(
                LoadingStateCollector(this@EditorViewModel)
            )
        }
        // Engine status is collected in the V8 manager's own scope with Dispatchers.Unconfined.
        // The collector then runs on whichever thread emits the status instead of hopping to the
        // main thread.
        v8Manager.launchInV8Scope(Dispatchers.Unconfined) {
            v8Manager.v8EngineStatus.collect(
                OfflineInitFailureCollector(this@EditorViewModel))
        }
        // openEditMode is used only here, handed to EditorReadyCollector together with the
        // launching coroutine's scope.
        viewModelScope.launch {
            v8Manager.editorReadyStream.collect(
                EditorReadyCollector(this, this@EditorViewModel, openEditMode))
        }
        // With a custom equality, only emissions the comparator treats as different from the
        // previous one reach the collector. The streams below use the same pattern with their own
        // comparators.
        viewModelScope.launch {
            coreData.editorStateStream
                .distinctUntilChanged(EditorModeEquality)
                .collect(EditorModeCollector(this@EditorViewModel))
        }
        viewModelScope.launch {
            coreData.viewStateStream
                .distinctUntilChanged(BottomPanelEquality).collect(
                    BottomPanelCollector(this@EditorViewModel))
        }
        viewModelScope.launch {
            v8Manager.undoRedoStackStream.collect(
                TopBandUndoRedoCollector(this@EditorViewModel))
        }
        viewModelScope.launch {
            editorStreams.editorStateStream
                .distinctUntilChanged(RenderingLayoutEquality).collect(
                PageViewTopBandCollector(this@EditorViewModel))
        }
        viewModelScope.launch {
            coreData.docInfoStream.distinctUntilChanged(ShareTypeEquality).collect(
                ShareTypeIconCollector(this@EditorViewModel))
        }
        viewModelScope.launch {
            coreData.documentActionStream.collect(DocumentActionsCollector(this@EditorViewModel))
        }
        // Casts to the concrete V8Manager to reach resIDChangeStream. If the injected
        // EditorV8ManagerAPI is another class, this throws ClassCastException inside the
        // coroutine.
        viewModelScope.launch {
            (v8Manager as V8Manager).resIDChangeStream.collect(
                resIDChangeCollector(this@EditorViewModel))
        }
        viewModelScope.launch {
            resourceAPI.utilStreams.networkStream.collect(
                networkCollector(this@EditorViewModel)
            )
        }
        // actionBackPress resets docNavFilterStream to 0, and that reset also arrives at this
        // collector.
        viewModelScope.launch {
            pageViewAPI.docNavFilterStream.collect(
                NavigationActionCollector(this@EditorViewModel))
        }
    }


    fun invalidateTheme() {
        if (!coreData.isPreviewLibrary) {
            // The theme is dark only when the system is in dark mode and the canvas preference is
            // not 1. Every other combination gives light. Preview libraries keep whatever theme
            // they have. The !! requires resourceAPI to hold a live activity.
            pageViewAPI.mobileViewTheme.value = if (AndroidUtils.isInDarkMode(resourceAPI.getActivity()!!) && preferenceAPI.editorCanvas != 1) Theme.DARK else Theme.LIGHT
        }
    }

    // A default rendering layout of 2 means page view; anything else falls back to mobile view.
    fun invalideEditorView() {
        // Goes through actionSwitchLayout, so the engine layout is rebuilt only when its current
        // view differs from the chosen one, while coreData is always switched.
        if (preferenceAPI.defaultRenderingLayout == 2) {
            actionSwitchLayout(EditorState.RenderingLayout.PageView)
        } else {
            actionSwitchLayout(EditorState.RenderingLayout.MobileView)
        }
    }

    /**
     * Maps each top-level key of the user data to a CollaboratorInfo. Null input yields an empty
     * map. The !! makes a key whose value is not a JSON object throw. Example:
     * {"42":{"fname":"Ann","color":""}} gives key "42" with uuids "", fname "Ann" and color
     * "#222222", because optString returns "" for a missing field and an empty color is replaced.
     */
    fun getCollaboratorInfo(collabUserDetailsJSON: JSONObject?): HashMap<String, CollaboratorInfo> {
        val collaboratorInfo = HashMap<String, CollaboratorInfo>()
        collabUserDetailsJSON?.keys()?.forEach { key ->
            val userInfo = collabUserDetailsJSON.optJSONObject(key)!!
            collaboratorInfo[key] =
                CollaboratorInfo(
                    userInfo.optString("uuids"),
                    userInfo.optString("fname"),
                    userInfo.optString("color", "#222222").ifEmpty { "#222222" }
                )
        }
        return collaboratorInfo
    }

    /**
     * Collects the engine's meta collection update stream
     * */
    fun observeDocInfoStream() {
        // MetaCollectionUpdateCollector needs the concrete EditorV8Manager, so the cast fails for
        // any other implementation. Each call launches another collector on the same stream.
        viewModelScope.launch {
            v8EngineCommsAPI.metaCollectionUpdateStream.collect(
                MetaCollectionUpdateCollector(v8Manager as EditorV8Manager)
            )
        }
    }

    /**
     * Submits a task on the V8 engine that observes collaborator info
     * */
    fun observeCollabInfoStream() {
        viewModelScope.launch {
            (v8Manager as V8API).submitTask { v8 ->
                val taskScope = this
                // Inside submitTask the block's receiver is the task's coroutine scope. taskScope
                // captures it so the task built by collabInfoTask receives both that scope and the
                // V8 runtime.
                collabInfoTask(this@EditorViewModel, this)(taskScope, v8)
            }
        }
    }

    /**
     * Submits a task on the V8 engine that observes added collaborator users
     * */
    fun observeAddedCollabUserInfo() {
        viewModelScope.launch {
            (v8Manager as V8API).submitTask { v8 ->
                val taskScope = this
                // Same pattern as observeCollabInfoStream: the task builder gets the task scope
                // and the runtime. It runs only after the engine picks up the submitted task.
                addedCollabUserInfoTask(this@EditorViewModel)(taskScope, v8)
            }
        }
    }

    /**
     * Fetches the current doc info from the engine and emits it on the doc info stream
     * */
    internal suspend fun updateDocInfoStream() {
        // Asks the engine for its record with the editor flag set. When the engine has no record,
        // getDocInfo returns null and docInfoStream keeps its current value.
        val folderID: String = coreData.docInfo.folderID
        val zuid: String = authenticatorAPI.zuid
        val resourceId: String = coreData.docInfo.resourceId
        getDocInfo(v8Manager as V8API, folderID, zuid, true, resourceId)?.let {
            coreData.docInfoStream.tryEmit(
                it
            )
        }
    }

    /**
     * Reads the collaborator data from the editor and stores it in coreData
     * */
    internal suspend fun updateCollabInfoStream() {
        (v8Manager as V8API).executeTask { v ->
            val collabInfo = v.executeObjectScript("editor.doc.getUserData()")
            // toV8String turns the returned engine object into JSON text, which is parsed and
            // mapped by getCollaboratorInfo before being stored in coreData.
            coreData.collaboratorsInfo = getCollaboratorInfo(JSONObject(collabInfo.toV8String()))
            // J2V8 objects hold native handles that are not garbage-collected, so the result
            // object is released by hand once its text has been read.
            collabInfo.release()
        }
    }

    /**
     * Loads the document of the current doc info
     * */
    fun loadDocument(withSession: Boolean = false, errorBlock: (Throwable) -> Unit = { loadDocumentErrorBlock(it) }) {
        // Reads coreData.docInfo at call time, so a later updateDocInfo does not affect a load
        // already started.
        loadDocument(coreData.docInfo, withSession, errorBlock)
    }

    /**
     * Loads the given document
     * */
    fun loadDocument(docInfo: DocInfo, withSession: Boolean = false, errorBlock: (Throwable) -> Unit = { loadDocumentWithInfoErrorBlock() }) {
        // The two loadDocument overloads have different default error blocks: the no-argument one
        // passes the throwable to loadDocumentErrorBlock, while this one calls
        // loadDocumentWithInfoErrorBlock without it.
        viewModelScope.launch {
            loadDocumentTask(docInfo, this@EditorViewModel, withSession, errorBlock)
        }
    }

    /**
     * Loads the given document through the internal load path
     * */
    fun loadDocumentInternal(docInfo: DocInfo, withSession: Boolean = false, errorBlock: (Throwable) -> Unit = { loadDocumentInternalErrorBlock(it) }) {
        // syncDocument uses this path with withSession true after a sync. The load itself runs
        // asynchronously in viewModelScope, so the call returns before loading ends.
        viewModelScope.launch {
            loadDocumentInternalTask(docInfo, this@EditorViewModel, withSession, errorBlock)
        }
    }

    /**
     * Suspend function to unload document
     * */
    suspend fun unloadDocument() {
        // The pagination status is reset first so the next load paginates from the start.
        // pageViewAPI.onUnload runs only after the engine's unload has returned.
        pageViewAPI.resetFirstTimePaginationStatus()

        v8Manager.unloadDocument()

        pageViewAPI.onUnload()
    }

    /**
     * Loads the given document and waits for the editor, unless the V8 engine is already loaded
     * */
    suspend fun loadDocumentIfNotAlreadyLoaded(docInfo: DocInfo, withSession: Boolean = false) {
        // Checks only whether the engine is loaded, not which document it holds. When it is not
        // loaded, the call returns only after the editor reports ready.
        if (!v8Manager.isV8EngineLoaded()) {
            loadDocument(docInfo, withSession)
            suspendTillEditorReady()
        }
    }

    /**
     * Creates a new document and loads it
     * */
    fun createNewDocument() {
        // Starts from the current docInfoStream value. The retry step gets the attempt count
        // through RetryNewDocumentAction, and NewDocumentCollector consumes the results.
        viewModelScope.launch {
            ZWLogger.i("createNewDocument called.")
            documentLoader.createNewDocument(coreData.docInfoStream.value)
                .onStart { LoadingStartedAction(this@EditorViewModel).invoke(this) }
                .onCompletion { LoadingCompletedAction(this@EditorViewModel).invoke(this, it) }
                .retryWhen { cause, attempt ->
                    RetryNewDocumentAction(this@EditorViewModel).invoke(this, cause, attempt)
                }
                .catch { LoadingErrorLogger().invoke(this, it) }
                .collect(NewDocumentCollector<LoadingData>(this@EditorViewModel))
        }
    }

    /**
     * Turns a load failure into a dialog and suspends until a button or dismissal answers; true
     * means retry. Only timeouts and the final else branch offer Retry, and there the positive
     * button resumes true. Permission, unauthorized, unsupported-document, critical and trashed
     * errors can only resume false. The dismiss listener resumes false if nothing has resumed yet,
     * so every closing path ends the wait.
     */
    suspend fun shouldRetryLoading(throwable: Throwable): Boolean {
        return suspendCancellableCoroutine { continuation ->

            val buttonCallback = MaterialDialog.SingleButtonCallback { _, _ ->
                continuation.resume(false)
            }

            val title: String
            val content: String
            val positiveText: String
            val negativeText: String?
            val neutralText: String?
            val callback: MaterialDialog.SingleButtonCallback

            // The first matching type wins. For example, a TimeoutException always gets the
            // connection dialog and never reaches the generic else branch.
            when (throwable) {
                is TimeoutException -> {
                    //Connection Issue
                    title = resourceAPI.getString(R.string.title_uh_oh)
                    content = resourceAPI.getString(R.string.title_make_sure_you_are_connected_to_internet)
                    positiveText = resourceAPI.getString(R.string.title_retry).uppercase()
                    negativeText = resourceAPI.getString(R.string.title_close).uppercase()
                    neutralText = null
                    callback = MaterialDialog.SingleButtonCallback { _, which ->
                        continuation.resume(which == DialogAction.POSITIVE)
                    }
                }
                is UnSharedException -> {
                    title = resourceAPI.getString(R.string.title_permission_error)
                    content = resourceAPI.getString(R.string.dialog_unshared_content)
                    positiveText = resourceAPI.getString(R.string.title_close).uppercase()
                    negativeText = null
                    neutralText = null
                    callback = buttonCallback
                }
                is UnAuthorizedException -> {
                    title = resourceAPI.getString(R.string.title_oops)
                    content = resourceAPI.getString(R.string.dialog_content_unauthorized)
                    positiveText = resourceAPI.getString(R.string.title_close).uppercase()
                    negativeText = null
                    neutralText = null
                    callback = buttonCallback
                }
                is NotWriterDocumentException -> {
                    title = resourceAPI.getString(R.string.title_document_cannot_open_from_mobile)
                    content = resourceAPI.getString(R.string.content_document_cannot_open_from_mobile)
                    positiveText = resourceAPI.getString(R.string.title_ok).uppercase()
                    negativeText = null
                    neutralText = null
                    callback = buttonCallback
                }
                is FileNotFoundException, is ParseException, is UnknownError, is UnknownException, is IamException -> {

                    // Critical errors add Contact support as the neutral button. The resume
                    // happens inside a launched coroutine, so isActive guards against the dismiss
                    // listener having resumed first. Resuming a continuation twice throws
                    // IllegalStateException.
                    title = resourceAPI.getString(R.string.title_critical_error)
                    content = String.format(resourceAPI.getString(R.string.critical_error_message), "support@app.example")
                    positiveText = resourceAPI.getString(R.string.title_cancel).uppercase()
                    negativeText = null
                    neutralText = resourceAPI.getString(R.string.title_contact_support).uppercase()
                    callback = object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            viewModelScope.launch {
                                if (which == DialogAction.NEUTRAL) {
                                    editorCallbacksAPI?.onContactSupport(resourceAPI.context, throwable)
                                }
                                if (continuation.isActive) {
                                    continuation.resume(false)
                                }
                            }
                        }
                    }
                }
                is TrashedException -> {

                    // The trashed dialog has only a Close button.
                    title = resourceAPI.getString(R.string.title_trashed)
                    content = resourceAPI.getString(R.string.title_document_trashed)
                    positiveText = resourceAPI.getString(R.string.title_close).uppercase()
                    negativeText = null
                    neutralText = null

                    // Only the positive button acts. It marks the local docInfo trashed and tells
                    // the host before resuming false. Any other way of closing is left to the
                    // dismiss listener.
                    callback = object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            if (which == DialogAction.POSITIVE) {
                                coreData.updateDocInfo(coreData.docInfo.copy(isTrashed = true))
                                editorCallbacksAPI?.onDocumentDeleted(resourceAPI.context, coreData.docInfo)
                                continuation.resume(false)
                            }
                        }
                    }
                }

                else -> {
                    // Any failure type not listed above gets a generic "couldn't load" dialog with
                    // Retry and Close.
                    title = resourceAPI.getString(R.string.title_uh_oh)
                    content = resourceAPI.getString(R.string.dialog_content_couldnt_load_document)
                    positiveText = resourceAPI.getString(R.string.title_retry).uppercase()
                    neutralText = null
                    negativeText = resourceAPI.getString(R.string.title_close).uppercase()
                    callback = MaterialDialog.SingleButtonCallback { _, which ->
                        continuation.resume(which == DialogAction.POSITIVE)
                    }
                }
            }

            // The dismiss listener is the only path that ends the wait for buttons whose callbacks
            // do not resume, such as a non-positive button on the trashed dialog. The priority and
            // the trailing false are passed as given.
            coreData.alertDialogStream.tryEmit(
                AlertDialogData(
                    title = title,
                    content = content,
                    posText = positiveText,
                    negText = negativeText,
                    neutralText = neutralText,
                    buttonCallback = callback,
                    dismissListener = DialogInterface.OnDismissListener {
                        // The dialog may already have resumed the continuation through a button
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                    },
                    priority = DialogPriority.CloseIf(0),
                    false
                )
            )

        }
    }

    /**
     * Works like shouldRetryLoading but for creating a document. NotConnected also counts as a
     * connection error, there is no permission or trashed branch, and the priority is CloseAll. No
     * dismiss listener is set, so the wait ends only through a button callback.
     */
    suspend fun shouldRetryNewDocument(throwable: Throwable): Boolean {
        return suspendCancellableCoroutine { continuation ->

            val title: String
            val content: String
            val positiveText: String
            val negativeText: String?
            val extraText: String?
            val callback =
                object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        if (which == DialogAction.POSITIVE) {
                            continuation.resume(true)
                        } else
                            continuation.resume(false)

                    }

                }

            val buttonCallback: MaterialDialog.SingleButtonCallback
            when (throwable) {
                is TimeoutException, is NotConnected -> {
                    //Connection Issue
                    title = resourceAPI.getString(R.string.title_uh_oh)
                    // Connection failures offer Retry and Cancel, and only the positive button
                    // resumes true.
                    content = resourceAPI.getString(R.string.title_make_sure_you_are_connected_to_internet)
                    positiveText = resourceAPI.getString(R.string.title_retry).uppercase()
                    extraText = null
                    negativeText = resourceAPI.getString(R.string.title_cancel).uppercase()
                    buttonCallback = MaterialDialog.SingleButtonCallback { _, which ->
                        continuation.resume(which == DialogAction.POSITIVE)
                    }
                }

                is FileNotFoundException, is ParseException, is UnknownError, is UnknownException, is IamException -> {

                    // Same critical-error handling as in shouldRetryLoading. The launched
                    // coroutine checks isActive before resuming false, whether or not Contact
                    // support was pressed.
                    title = resourceAPI.getString(R.string.title_critical_error)
                    content =
                        String.format(resourceAPI.getString(R.string.critical_error_message), "support@app.example")
                    positiveText = resourceAPI.getString(R.string.title_cancel).uppercase()
                    negativeText = null
                    extraText = resourceAPI.getString(R.string.title_contact_support).uppercase()
                    buttonCallback = object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            viewModelScope.launch {
                                if (which == DialogAction.NEUTRAL) {
                                    editorCallbacksAPI?.onContactSupport(resourceAPI.context, throwable)
                                }
                                if (continuation.isActive) {
                                    continuation.resume(false)
                                }
                            }
                        }
                    }
                }
                else -> {
                    title = resourceAPI.getString(R.string.title_uh_oh)
                    content = resourceAPI.getString(R.string.dialog_content_couldnt_load_document)
                    positiveText = resourceAPI.getString(R.string.title_retry).uppercase()
                    extraText = null
                    negativeText = resourceAPI.getString(R.string.title_close).uppercase()
                    buttonCallback = MaterialDialog.SingleButtonCallback { _, which ->
                        continuation.resume(which == DialogAction.POSITIVE)
                    }
                }
            }

            // buttonCallback, chosen per error type above, is the callback handed to the dialog.
            coreData.alertDialogStream.tryEmit(
                AlertDialogData(
                    title = title,
                    content = content,
                    posText = positiveText,
                    negText = negativeText,
                    neutralText = extraText,
                    buttonCallback = buttonCallback,
                    dismissListener = null,
                    priority = DialogPriority.CloseAll,
                    false
                )
            )

        }
    }

    fun actionEditDocument() {
        viewModelScope.launch {
            // pageViewAPI decides whether editing may start. This only runs that suspend check in
            // viewModelScope.
            pageViewAPI.checkAndAllowEditing()
        }
    }

    fun disableFullScreenIfNot() {
        // Reads the current view state once and turns full screen off only when it is on.
        coreData.viewStateStream.value.let {
            if (it.isInFullScreen) {
                coreData.disableFullScreen()
            }
        }
    }

    fun addWindowTouchReceiver(receiver: WindowTouchReceiver) {
        windowTouchManager.addReceiver(receiver)
    }

    fun removeWindowTouchReceiver(receiver: WindowTouchReceiver) {
        windowTouchManager.removeReceiver(receiver)
    }

    fun actionWindowTouch(ev: MotionEvent): Boolean {
        // The result tells the caller whether a registered receiver consumed the touch event.
        return windowTouchManager.handleTouchEvent(ev)
    }

    fun addBackNavigation(navigator: BackNavigationReceiver) { backNavigationManager.addBackNavigation(navigator) }

    fun removeBackNavigation(navigator: BackNavigationReceiver) { backNavigationManager.removeBackNavigation(navigator) }

    /**
     * Handles back navigation when back button is clicked.
     */
    fun actionBackPress() {
        // A registered receiver that handles the back press stops everything below, including the
        // filter reset and any mode change.
        if (backNavigationManager.handleBackNavigation()) return

        // Resets the document navigation filter to 0, which NavigationActionCollector receives,
        // before acting on the mode.
        pageViewAPI.docNavFilterStream.value = 0

        // The current mode comes from the mode queue in editorStreams, not from coreData.
        val currentEditorMode =
            editorStreams.editorStateStream.value.editorMode.currentMode

        // READ closes the editor. WRITE drops to read mode, tries an automatic rename and shows a
        // save status. REVIEW and OUT_OF_FOCUS return to the mode before them. Any other mode does
        // nothing.
        when (currentEditorMode) {
            EditorState.EditorMode.READ -> {
                closeEditor()
            }

            EditorState.EditorMode.WRITE -> {
                // Switching first means the save-status coroutine below finds READ mode, which it
                // requires before showing anything.
                coreData.switchToReadMode()
                viewModelScope.launch {
                    autoRenameIfNecessary()
                }

                // Shows the saving and saved states in the top band when the content was modified
                viewModelScope.launch {
                    // The status appears only for modified content and only while the editor is
                    // still in read mode. If another mode was entered meanwhile, nothing is shown.
                    if (!v8Manager.isContentModified || coreData.editorState.editorMode.currentMode != EditorState.EditorMode.READ) {
                        return@launch
                    }
                    saveStatusJob?.run {
                        if (isActive) cancel()
                    }
                    coreData.editorStreams.topBandStateStream.tryEmit(
                        coreData.editorStreams.topBandStateStream.value.copy(
                            savedStatus = SaveStatus.SAVING
                        )
                    )
                    // SAVING stays visible for 1000 ms, then SAVED is set. The change is timed and
                    // does not wait on any save result.
                    delay(1000)
                    coreData.editorStreams.topBandStateStream.tryEmit(
                        coreData.editorStreams.topBandStateStream.value.copy(
                            savedStatus = SaveStatus.SAVED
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
                // The queue is copied so the state currently held by the stream is not mutated.
                // The emitted state carries the shortened copy.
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
                    // Reached both for a WRITE mode that is not allowed and for any mode other
                    // than WRITE and READ, so both end in read mode.
                    coreData.switchToReadMode()
                }
            }
        }
    }

    /**
     * Renames a new, not yet renamed document after the first three words of its content.
     */
    private suspend fun autoRenameIfNecessary() {
        // isRenamed turns true after any successful rename, so once a rename succeeds, this runs
        // no more for this model.
        if (!isNewDocument || isRenamed) return

        // The content is read in an engine task. The cast to String throws if the task returns
        // anything else.
        val content = (v8Manager as V8API).executeTask { _ -> v8Manager.viewManager.getContent() } as String
        val words = WordCountUtils.getWords(content)
        // An empty word list, or a first word that is empty, leaves the name unchanged.
        if (words.isNotEmpty() && words.first() != "") {
            val modifiedContent = StringBuilder()
            // The first three words are joined with single spaces, added after indices 0 and 1
            // unless that word is the last. Example: [Quarterly, sales, plan, draft] gives
            // "Quarterly sales plan", and [Notes] gives "Notes" with no trailing space.
            for (idx in 0 until minOf(words.size, 3)) {
                modifiedContent.append(words[idx]).apply {
                    if (idx < 2 && idx != words.size - 1) {
                        append(" ")
                    }
                }
            }
            // Calls the member renameDocument, which sets isRenamed and informs the host on
            // success. A failed rename returns false, so a later back press from write mode tries
            // again.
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
        // Only a click that no receiver handled, made in read mode, toggles full screen. In other
        // modes an unhandled click does nothing.
        if (!editorClickHandler.processClick() && coreData.isInReadMode()) {
            if (coreData.viewStateStream.value.isInFullScreen) {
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
        // Published synchronously, before the teardown coroutine starts, so observers know
        // unloading began even while the steps below are still suspended.
        unloadStatusStream.tryEmit(UnloadStatus.UNLOADING)
        viewModelScope.launch {
            // The local proofing cache is reset before anything else in the teardown.
            proofingAPI.resetLocalProofingCache()
            var modifiedTime = coreData.docInfo.modifiedTime
            // Only a modified document with the flag set gets the current time. Otherwise the
            // time from docInfo is kept.
            if (v8Manager.isContentModified && canUpdateModifiedTime) {
                modifiedTime = System.currentTimeMillis()
            }
            // The thumbnail is made by the collector of this stream (ThumbnailCollector). With the
            // default MutableSharedFlow, emit suspends until every current subscriber takes the
            // value. With no subscribers, it returns at once.
            thumbGenerationStream.emit(Unit)
            // Backup must come before prepareUnload and unloadDocument. performAutoBackup returns
            // at once when the engine no longer reports the document loaded.
            performAutoBackup()
            // Suspends until the engine's canUnload check returns true, so unloadDocument never
            // starts while the engine refuses.
            prepareUnload()
            unloadDocument()

            with(coreData.docInfo) {
                // When isDirectWDDocument is false, the local copy is deleted by zuID and
                // resourceId once the engine has unloaded it. Otherwise the files are kept.
                if (!isDirectWDDocument) {
                    fileAPI.deleteDocument(this.zuID, this.resourceId)
                }
            }

            // True only when the user was signed in at open time and is signed out now.
            val wasAnonymousSession = wasSignedIn && !authenticatorAPI.isUserSignedIn

            // The host receives a copy of docInfo carrying the modifiedTime chosen above. coreData
            // itself keeps the stored time.
            editorCallbacksAPI.onDocumentClosed(
                resourceAPI.getContext(),
                coreData.docInfo.copy(modifiedTime = modifiedTime),
                wasAnonymousSession,
                dashboardV8API
            )
            // UNLOADED and the IDLE loading state are set only after the host callback has
            // returned.
            unloadStatusStream.tryEmit(UnloadStatus.UNLOADED)
            coreData.loadingStream.tryEmit(LoadingState.IDLE)
        }
    }

    override fun onCleared() {
        // Cancelling viewModelScope also cancels a scope passed in by the caller. shutdown lets
        // tasks already submitted to the executor finish but refuses new ones.
        super.onCleared()
        viewModelScope.cancel()
        sessionObserver?.let { authenticatorAPI.removeSessionObserver(it) }
        disposable.clear()
        if (!executorService.isShutdown) {
            executorService.shutdown()
        }
    }

    fun handleDarkModeWarning() {
        // All three conditions must hold: system dark mode, a canvas preference other than 1, and
        // no earlier check in this model. Each !! requires a live activity.
        if (AndroidUtils.isInDarkMode(resourceAPI.activity!!) && preferenceAPI.editorCanvas != 1 && !darkThemeWarningIsShowed) {
            // Set before the activity type and the never-show preference are checked, so a skipped
            // warning is not reconsidered later.
            darkThemeWarningIsShowed = true
            val geditorActivity = resourceAPI.activity!!
            if (geditorActivity is EditorActivity && preferenceAPI.canShowDarkModeWarning()) {
                val mAlertDialogAPI = geditorActivity.mAlertDialogAPI
                val rootView = resourceAPI.activity!!.layoutInflater
                    .inflate(R.layout.dark_mode_warning_new, null)
                val neverShow =
                    rootView.findViewById<CheckBox>(R.id.dark_mode_checkbox)
                // The checkbox writes the preference on every toggle, not when the dialog closes,
                // so unchecking again restores the warning.
                neverShow.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        preferenceAPI.neverShowDarkModeWarning()
                    } else {
                        preferenceAPI.showDarkModeWarning()
                    }
                }
                val switch =
                    rootView.findViewById<TextView>(R.id.switch_theme)
                val settings =
                    rootView.findViewById<TextView>(R.id.change_preference)
                // Switch theme toggles the mobile view theme and then closes the dialog. The
                // settings link closes the dialog first, then opens the preference screen.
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

    /**
     * Delegates to the engine manager, which suspends until the editor reports ready.
     */
    suspend fun suspendTillEditorReady() = v8Manager.suspendTillEditorReady()
    /**
     * Non-null only while a suspendTillPaginationComplete call is waiting for the
     * pagination-complete event.
     */
    var oneTimePaginationCompleteCallback: V8Function? = null

    suspend fun suspendTillPaginationComplete() {
        // The listener is created and subscribed on the engine scope, because V8 objects belong to
        // the runtime's thread. The JavaCallback only schedules its cleanup and returns null at
        // once. Unsubscribing, releasing the function and resuming the caller happen in a
        // coroutine on that same scope.
        suspendCancellableCoroutine<Unit> { continuation ->
            v8Manager.launchInV8Scope {
                // One-shot listener: unsubscribes itself and resumes the waiting coroutine
                val paginationCompleteFunction = JavaCallback { _, _ ->
                    v8Manager.launchInV8Scope {
                        launch {
                            v8Manager.unsubscribeEvent(
                                "Document/Pagination/Complete",
                                oneTimePaginationCompleteCallback!!
                            )
                            // Released after unsubscribing, so the engine no longer holds the
                            // function when its native handle is freed. The field is then cleared
                            // for the next wait.
                            oneTimePaginationCompleteCallback?.release()
                            oneTimePaginationCompleteCallback = null
                            continuation.resume(Unit)
                        }
                    }
                    null
                }
                // Wraps the callback in a V8Function owned by the manager's runtime, so the engine
                // can call it when pagination completes.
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
        // isSyncInProgress stays true through the sync and any reload. The resource id sits in
        // excludedSyncRIDs only while the dashboard sync step runs.
        isSyncInProgress = true
        v8EngineCommsAPI.excludedSyncRIDs.add(docInfo.resourceId)
        // If a dashboard sync for this id is already running, its result is awaited instead of
        // starting a second sync.
        val syncedDocInfo = if (!dashboardV8API.isSyncInProgress(docInfo.resourceId)) {
            dashboardV8API.syncDocument(docInfo)
        } else {
            dashboardV8API.waitForSyncCompletion(docInfo)
        }
        // The id is removed once the sync step returns, before any reload starts.
        v8EngineCommsAPI.excludedSyncRIDs.remove(docInfo.resourceId)
        // A null result means nothing is reloaded: the editor keeps its current document and null
        // is returned.
        if (syncedDocInfo != null) {
            // Unload, load with a session, then wait for readiness. The function returns only
            // after the synced document is ready in the editor.
            unloadDocument()
            loadDocumentInternal(syncedDocInfo, true)
            suspendTillEditorReady()
        }
        isSyncInProgress = false
        return syncedDocInfo
    }

    fun switchTheme() {
        // Toggles between the two themes: LIGHT becomes DARK, and any other value becomes LIGHT.
        pageViewAPI.mobileViewTheme.value =
            if (pageViewAPI.mobileViewTheme.value == Theme.LIGHT) Theme.DARK else Theme.LIGHT
    }

    /**
     * Handles the pre action and post action of making a copy. Also handles the UI related events.
     * Internals of making the copy are handled separate in actionMakeACopyInternal
     */
    fun actionMakeACopy(
        newName: String,
        networkProgressView: NetworkProgressListener?
    ) {
        // retryWhen re-collects the callbackFlow from actionMakeACopyInternal, so a retry repeats
        // both the save check and the server call. shouldRetryMakeACopy decides through its
        // dialog. An error left after that is only logged.
        viewModelScope.launch {
            actionMakeACopyInternal(newName, networkProgressView)
                .retryWhen { cause, _ -> shouldRetryMakeACopy(cause) }
                .catch { ZWLogger.e(it, message = "Making a copy failed") }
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
        // The callbackFlow ends after one DocInfo on success, or with the failure's exception,
        // which is what retryWhen upstream receives.
        return callbackFlow {
            // onFailed closes the channel with the exception, which ends the flow with that error
            // instead of a value.
            val onFailed = { exception: Exception ->
                ZWLogger.e(exception, message = "Duplicating document failed")
                close(exception)
                Unit
            }
            // Checks if the recent state of the document synced to the server or not. If synced, duplicate from the
            // server directly else manual save of the document and then duplicate.
            v8Manager.checkIfClientChangesAreSavedWithRetry(
                {
                    // On success the copy's DocInfo is sent and the channel closed, so the flow
                    // emits exactly one value.
                    makeACopyOnline(newName, networkProgressView).subscribe(
                        { docInfo ->
                            ZWLogger.i("Duplicating document is successful")
                            trySend(docInfo)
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
            // awaitClose keeps the callbackFlow open until a callback closes it. callbackFlow
            // throws IllegalStateException if its block returns without awaitClose.
            awaitClose { }
        }
    }

    suspend fun shouldRetryMakeACopy(cause: Throwable) =
        suspendCancellableCoroutine<Boolean> {
            // An invalid name shows a toast and resumes false at once. A connection error or any
            // other error shows a dialog and resumes true only for the positive button. The
            // generic dialog cannot be cancelled, and neither dialog has a dismiss listener.
            when (cause) {
                is InvalidSyntaxException -> {
                    editorStreams.uiStreams.toastStream.tryEmit(
                        ToastData(
                            resourceAPI.getString(R.string.ui_pattern_not_matching),
                            ToastData.Duration.LONG
                        )
                    )
                    it.resume(false)
                }
                is NotConnected, is TimeoutException -> {
                    editorStreams.uiStreams.alertDialogStream.tryEmit(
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
                    editorStreams.uiStreams.alertDialogStream.tryEmit(
                        AlertDialogData(
                            title = resourceAPI.getString(R.string.title_uh_oh),
                            content = resourceAPI.getString(R.string.dialog_duplicate_error_content),
                            posText = resourceAPI.getString(R.string.title_retry).uppercase(),
                            negText = resourceAPI.getString(R.string.title_cancel).uppercase(),
                            buttonCallback = MaterialDialog.SingleButtonCallback { _, which ->
                                it.resume(which == DialogAction.POSITIVE)
                            },
                            isCancelable = false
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
        // docInfo is read when makeACopyOnline is called, not when the Single is subscribed. The
        // folder used is therefore the one current at call time.
        val docInfo = coreData.docInfo
        // Single.create runs the network call anew for each subscription. The duplicate listener
        // completes the Single with the new document's DocInfo or an error.
        return Single.create<DocInfo> {
            networkAPI.duplicateDocument(
                newName,
                docInfo.folderID,
                networkProgressView,
                duplicateListenerCallback(newName, docInfo, it)
            )
        }
    }

    /**
     * Rename and find use the same focus handling: opening either pushes OUT_OF_FOCUS onto the
     * mode queue, and closing removes it.
     */
    fun notifyRenameActive() = removeEditorFocus()

    fun notifyRenameInActive() = setEditorFocus()

    fun notifyFindActive() = removeEditorFocus()

    fun notifyFindInActive() = setEditorFocus()

    private fun removeEditorFocus() {
        // The mode queue is copied and the new state emitted, so the state value currently held by
        // the stream is never mutated.
        val editorMode = (editorStreams.editorStateStream.value as EditorState).editorMode.copy()
        editorMode.add(EditorState.EditorMode.OUT_OF_FOCUS)
        editorStreams.editorStateStream.tryEmit(
            (editorStreams.editorStateStream.value as EditorState).copy(
                editorMode = editorMode
            )
        )
    }

    private fun setEditorFocus() {
        val editorMode = (editorStreams.editorStateStream.value as EditorState).editorMode.copy()
        // remove takes the OUT_OF_FOCUS entry out of the copied queue. If there is none, the
        // emitted state carries an unchanged queue.
        editorMode.remove(EditorState.EditorMode.OUT_OF_FOCUS)
        editorStreams.editorStateStream.tryEmit(
            (editorStreams.editorStateStream.value as EditorState).copy(
                editorMode = editorMode
            )
        )
    }

    suspend fun renameDocument(newName: String) : Boolean {
        // Calls the companion overload with showProgressDialog false, so no progress dialog is
        // shown.
        val result = renameDocument(
            v8Manager,
            coreData,
            resourceAPI,
            editorStreams,
            networkAPI,
            coreData.docInfo,
            newName,
            false
        )

        // On success the model marks itself renamed and tells the host, passing coreData.docInfo
        // as read after the rename call and the new name.
        if(result) {
            isRenamed = true
            editorCallbacksAPI?.onRenamed(resourceAPI.context, coreData.docInfo, newName)
        }

        return result
    }

    suspend fun actionDeleteDocument() {
        // Share state is read from appSettingsAPI at call time, which chooses between deleting the
        // document and removing its share.
        val result = actionDeleteDocument(editorStreams, resourceAPI, v8Manager, appSettingsAPI.isShared(), coreData.docInfo, networkAPI)
        if(result) {
            coreData.updateDocInfo(coreData.docInfo.copy(isTrashed = true))
            editorCallbacksAPI?.onDocumentDeleted(resourceAPI.context, coreData.docInfo)
            closeEditor()
        }
    }

    fun actionShowUnreadIfAvailable() {
        // Unread comments take priority. Without any, all comments are shown.
        if(commentsAPI.isUnreadFound) {
            actionShowUnreadComments()
        } else {
			actionShowAllComments()
        }
    }

    fun actionClickOnAllComments() {
        // Priority is unread, then unresolved, then all comments.
        if(commentsAPI.isUnreadFound) {
            actionShowUnreadComments()
        } else if (commentsAPI.isUnresolvedFound) {
            actionShowUnresolvedComments()
        } else {
			actionShowAllComments() 
        }
    }

    fun actionShowAllComments() {
        commentsAPI.actionShowAllComments()
    }

    fun actionShowUnreadComments() {
        commentsAPI.actionShowUnreadComments()
    }

    fun actionShowResolvedComments() {
        commentsAPI.actionShowResolvedComments()
    }

    fun actionShowUnresolvedComments() {
        commentsAPI.actionShowUnresolvedComments()
    }

    fun actionOpenComment(parentID: String, childID: String? = null) {
        Logger.addEvent("VIEW COMMENT")
        commentsAPI.actionOpenComment(parentID, childID)
    }

    fun actionAddCommentPanel() {
        ZWLogger.addEvent("ADD COMMENT")
        val viewStateStream = editorStreams.viewStateStream
        val editorStateStream = editorStreams.editorStateStream
        // If the add-comment panel is already open, nothing happens, so REVIEW is not pushed onto
        // the mode queue twice.
        if (viewStateStream.value.bottomPanel == ViewState.BottomPanel.ADD_COMMENT) {
            return
        }

        // REVIEW is pushed before the panel opens. A later back press in REVIEW mode pops it
        // through showPreviousMode.
        editorStateStream.tryEmit(
            editorStateStream.value.copy(
                editorMode = editorStateStream.value.editorMode.copy().apply {
                    add(EditorState.EditorMode.REVIEW)
                }
            )
        )

        viewStateStream.tryEmit(
            viewStateStream.value.copy(
                bottomPanel = ViewState.BottomPanel.ADD_COMMENT
            )
        )
    }

    fun actionEditComment(commentModel: CommentModel) {
        val viewStateStream = editorStreams.viewStateStream
        val editorStateStream = editorStreams.editorStateStream

        // The active comment is set before the mode and panel change, so the edit panel can find
        // it when it opens.
        commentsAPI.setActiveComment(Optional.of(commentModel))

        // Unlike actionAddCommentPanel, there is no open-panel check, so each call pushes another
        // REVIEW entry.
        editorStateStream.tryEmit(
            editorStateStream.value.copy(
                editorMode = editorStateStream.value.editorMode.copy().apply {
                    add(EditorState.EditorMode.REVIEW)
                }
            )
        )

        viewStateStream.tryEmit(
            viewStateStream.value.copy(
                bottomPanel = ViewState.BottomPanel.EDIT_COMMENT
            )
        )
    }

    fun actionShowAllTrackedChanges() {
        val viewStateStream = editorStreams.viewStateStream
        val editorStateStream = editorStreams.editorStateStream

		// Each call pushes another REVIEW entry, and back presses remove them one per press.
		editorStateStream.tryEmit(
            editorStateStream.value.copy(
                editorMode = editorStateStream.value.editorMode.copy().apply {
                    add(EditorState.EditorMode.REVIEW)
                }
            )
        )

        viewStateStream.tryEmit(
            viewStateStream.value.copy(
                bottomPanel = ViewState.BottomPanel.TC
            )
        )
    }

    fun actionOpenChanges(index: Int) {
        ZWLogger.addEvent("REVIEW CHANGES")
        // Runs in GlobalScope, not viewModelScope, so it is not cancelled with this model. The
        // node for the index is looked up first, then set as the current position, and only then
        // is the panel opened.
        GlobalScope.launch {
            val nodeId = trackChangeAPI.getNodeID(index)
            trackChangeAPI.setCurrentPosition(Optional.of(TcRenderData(nodeId)))
            actionShowAllTrackedChanges()
        }
    }

    fun getCollaboratorInfo(zuID: String) : CollaboratorInfo {
        ZWLogger.d("Getting collaborator Info")
        val collaboratorsInfo = coreData.collaboratorsInfo[zuID]

        // Known collaborators come from coreData. An unknown zuID gets a CollaboratorInfo built
        // from fixed values with the guest label and the color #222222.
        if (collaboratorsInfo != null) {
            return collaboratorsInfo
        } else {
            return CollaboratorInfo(
                "abc",
                resourceAPI.getString(R.string.ui_guest),
                "#222222"
            )
        }
    }

    fun pinShortcut() {
        editorCallbacksAPI?.requestPinShortcut(resourceAPI.context, coreData.docInfo)
    }

    fun canDownloadInBackground() : Boolean {
        // False when the host has no callbacks object or reports no support.
        return editorCallbacksAPI?.canSupportBackgroundDownload() ?: false
    }

    fun downloadInBackground(docInfo : DocInfo, format: String, password: String?, callback: WorkerListener<DownloadProgress>?) {
        // isDirectWDDocument documents go to the host's background download, with an empty string
        // when password is null. Others are exported and downloaded here.
        if(docInfo.isDirectWDDocument) {
            editorCallbacksAPI?.downloadInBackground(resourceAPI.context, docInfo, format, password ?: "", callback)
        } else {
            // The progress dialog is shown before the export starts. The error path dismisses it.
            editorStreams.uiStreams.progressDialogStream.tryEmit(
                ProgressDialogData(
                    false,
                    false,
                    resourceAPI.getString(R.string.progressdialog_preparing_document),
                    false,
                    null
                )
            )

            val downloadFormat = format
            val password = password

            val stream = actionDownloadDocument(downloadFormat, password, null)

            // Subscribing is what starts the export, since the Single does nothing until then.
            // Success hands the Uri to onDownloadResult.
            stream.subscribe(
                { uri ->
                    onDownloadResult(docInfo, uri)
                },

                { error ->
                    editorStreams.uiStreams.progressDialogStream.tryEmit(DismissDialogData())
                    // UnknownException and IamException offer Send, which reports the failure. Any
                    // other error offers Retry, which calls this method again with the same
                    // arguments.
                    if(error is UnknownException || error is IamException) {
                        editorStreams.uiStreams.snackbarStream.tryEmit(
                            SnackbarData(
                                resourceAPI.getString(R.string.notification_ui_download_failed),
                                actionText = resourceAPI.getString(R.string.title_send),
                                actionCallback = SnackbarActionCallback { view -> viewModelScope.launch { reportDownloadFailure(this@EditorViewModel, error) } }
                            )
                        )
                    }
                    else {
                        editorStreams.uiStreams.snackbarStream.tryEmit(
                            SnackbarData(
                                resourceAPI.getString(R.string.notification_ui_download_failed),
                                actionText = resourceAPI.getString(R.string.title_retry),
                                actionCallback = SnackbarActionCallback { _ -> downloadInBackground(docInfo, format, password, callback)}
                            )
                        )
                    }
                }
            )
        }
    }

    suspend fun loadLatestContent(errorBlock: ((Throwable) -> Unit)?) {
        // Reloads the current document without a session and resumes once the editor reports
        // ready. A null errorBlock falls back to loadDocumentErrorBlock.
        suspendCancellableCoroutine<Unit> { continuation ->
            viewModelScope.launch {
                loadDocument(withSession = false, errorBlock = errorBlock ?: { loadDocumentErrorBlock(it) })
                suspendTillEditorReady()
                continuation.resume(Unit)
            }
        }
    }

    /*********************** Share *****************************/

    fun actionGetShareableLink(networkProgressView: NetworkProgressListener?): Single<String> {
        ZWLogger.d("Getting shareable link")
        // The network request runs once per subscription. GetLinkCallbackListener completes the
        // Single with the link or an error.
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
            // docInfoStream is read when the Single is subscribed. The !! requires the stream to
            // hold a value by then.
            val docInfo = coreData.docInfoStream.value!!
            val callback = ExportCallback(this, docInfo, format, it)
            // An offline document is exported from the local copy in a coroutine. Any other
            // document is exported by the server. Both paths report through the same
            // ExportCallback, which writes the cache file.
            if (docInfo.isDocumentOffline == true) {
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
                // A restricted download fails with RestrictedFeatureException before any export
                // starts.
                downloadObserver.onError(RestrictedFeatureException())
            } else {
                // The chain is export, then copy to Downloads, then success with the Uri. An error
                // from either step fails this Single.
                actionExportDocument(format, password, networkProgressView).subscribe({
                    // The exported file is copied to Downloads and its Uri returned.
                    DashboardV8Manager.copyFileToDownloads(resourceAPI.context, it)
                        .subscribe({ uri -> downloadObserver.onSuccess(uri) }, { e -> downloadObserver.onError(e) })
                }, {
                    downloadObserver.onError(it)
                })
            }
        }
    }

    /*********************** Document and Collaborator Actions  **********************************/

    suspend fun getDocumentContent() = suspendCancellableCoroutine<String?> { continuation ->
        viewModelScope.launch(
            CoroutineExceptionHandler { _, throwable -> continuation.resumeWithException(throwable) }
        ) {
            // Waits for editor readiness only when the engine is not loaded, then calls the
            // engine's getContent with no arguments. An exception in this coroutine reaches the
            // caller through the handler as resumeWithException.
            if (!v8Manager.isV8EngineLoaded()) suspendTillEditorReady()
            (v8Manager as V8API).executeTask { v8Database ->
                continuation.resume(v8Database.executeStringFunction("getContent", null))
            }
        }
    }

    /*********************** Share *****************************/

    suspend fun updateShareDetails() {
        // Returns without a request unless isAuthorizedUser is exactly true, so null counts as not
        // authorized.
        if (authenticatorAPI.isAuthorizedUser != true) return
        // Suspends until UpdateShareDetailsCallback resumes, either with the updated stream values
        // or with the parse or network error.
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
        // urlVisibility goes only to the request. responseVisibility is what the callback stores
        // in docInfo on success.
        return Completable.create { resultEmitter ->
            val callback = UpdateDocumentVisibilityCallback(responseVisibility, permission, this, resultEmitter)
            // Password and expiry go to the server. The callback reads the expiry back from the
            // response.
            networkAPI.updateShareVisibility(urlVisibility, permission, password, expiresOn, networkProgressView, callback)
        }
    }

    fun actionRemoveSharedUser(user: People, networkProgressView: NetworkProgressListener?): Completable {
        ZWLogger.d("Removing shared user")
        return Completable.create {
            // RemoveShareListener completes or fails the Completable with the given user.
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
            // PermissionChangeCallBack rewrites the shared-user list before completing.
            networkAPI.updateShareUserPermission(user.emailId, visibility, permission, networkProgressView, callback)
        }
    }

    internal suspend fun updateSharedUser(user: People, permission: String) {
        // Precondition: the stream has a list, and that list contains user by equals. The list
        // object itself is changed and then re-emitted.
        val sharedUsersList = coreData.sharedUsersInfoStream.first()!!
        val index = sharedUsersList.indexOf(user)
        // The permission is set on the passed user before it replaces the list entry at the same
        // index, so the order of users is kept.
        user.permission = permission
        sharedUsersList.removeAt(index)
        sharedUsersList.add(index, user)
        coreData.sharedUsersInfoStream.tryEmit(sharedUsersList)
    }

    @Throws(JSONException::class)
    fun getPeoples(
        shareDetails: JSONObject?, collabUserDetails: HashMap<String, CollaboratorInfo>,
        docInfo: DocInfo, resourceAPI: ResourceAPI, isUserSignedIn: Boolean
    ): ArrayList<People> {
        val peopleList = ArrayList<People>()
        // Null share details give an empty list, without even an owner entry.
        if (shareDetails == null) return peopleList
        var currentUser: People? = null
        // Walks each group i of SHARE_TYPE_PERMISSION and each key j within it. A permission key
        // present in the JSON turns every entry under it into a People whose permission is
        // PERMISSIONS[j], indexed by position in the group, not by group.
        for (i in DocumentLoader.SHARE_TYPE_PERMISSION.indices) {
            for (j in 0 until DocumentLoader.SHARE_TYPE_PERMISSION[i].size) {
                val permission = DocumentLoader.SHARE_TYPE_PERMISSION[i][j]
                if (shareDetails.has(permission)) {
                    val peopleLevel = shareDetails.optJSONArray(permission)
                    for (k in 0 until peopleLevel.length()) {
                        val peopleObject = peopleLevel.getJSONObject(k)
                        val emailId = peopleObject.optString("emailid")
                        val name = peopleObject.optString("name", emailId)
                        // A missing zuid gives null, which finds no collaborator and so gets the
                        // color "grey".
                        val zuid = peopleObject.optString("zuid", null)
                        val color = collabUserDetails[zuid]?.color ?: "grey"
                        // The current user is held back rather than added in place, and later goes
                        // to the front labelled with the ui_you string.
                        if (docInfo.zuID == zuid) {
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
        // Example: the viewer V and another user A are shared, giving [A] plus V held back. V is
        // then put first: [V, A].
        if (currentUser != null) {
            peopleList.add(0, currentUser)
        }
        // The owner must be in collabUserDetails. The !! throws otherwise, even when the share
        // list is empty.
        val owner = collabUserDetails[docInfo.ownerZUID]!!
        val ownerColor = owner.color
        // A signed-in non-owner gets the owner at index 1, only when the list is not empty. With
        // [V, A] that gives [V, owner, A]. In every other case the owner entry goes to index 0
        // with the ui_you label.
        if (docInfo.zuID
                 != docInfo.ownerZUID && isUserSignedIn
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
        override fun onSuccess(response: Any, extras: Any?) {
            // Any JSONException from a missing link or allUsers field resumes the caller with that
            // exception. Fields set before the failure keep their new values.
            try {
                val result: JSONObject? = JSONObject(response.toString())
                val docInfo = editorViewModel.coreData.docInfoStream.value!!
                val collabUserDetails = editorViewModel.coreData.collaboratorsInfo
                // isAuthorizedUser was exactly true when updateShareDetails sent the request,
                // which is why the !! is expected to pass.
                val peopleList = editorViewModel.getPeoples(
                    result, collabUserDetails, docInfo, editorViewModel.resourceAPI,
                    editorViewModel.authenticatorAPI.isAuthorizedUser!!
                )
                editorViewModel.coreData.sharedUsersInfoStream.tryEmit(peopleList)
                // The docInfo object held by docInfoStream is changed in place, field by field,
                // and re-emitted at the end.
                docInfo.shareVisibility = result?.getJSONObject(DocumentLoader.LINK)
                    ?.getString(DocumentLoader.LINK_VISIBILITY)
                // A link permission is kept only when allUsers.invited is any string other than
                // "false".
                val invited = result?.getJSONObject("allUsers")?.getString("invited")
                docInfo.permission = if (!invited.equals("false")) {
                    result?.getJSONObject(DocumentLoader.LINK)?.getString(DocumentLoader.LINK_PERMISSION_LEVEL)
                } else {
                    null
                }
                docInfo.password = result?.getJSONObject(DocumentLoader.LINK)?.getString(
                    DocumentLoader.LINK_PASSWORD_ENABLED_USERS
                )
                // Private or no-link visibility clears permission and password. An expiring link
                // reads its expiry, and any other visibility clears it.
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

        override fun onError(errorObject: ErrorObject, extras: Any?) {
            val error: Throwable? = Throwable(errorObject.reason)
            continuation.resumeWithException(error ?: Throwable("Share details Failed"))
        }
    }

    private class UpdateDocumentVisibilityCallback(
        val responseVisibility: String,
        val permission: String?,
        val editorViewModel: EditorViewModel,
        val resultEmitter: CompletableEmitter
    ) : AsyncTaskListener {
        override fun onSuccess(response: Any, extras: Any?) {
            val result: JSONObject? = JSONObject(response.toString())
            val docInfo = editorViewModel.coreData.docInfoStream.value!!
            // Stores the visibility and permission that were requested rather than reading them
            // back from the response.
            docInfo.shareVisibility = responseVisibility
            docInfo.permission = permission
            try {
                // A missing expiry in the response is printed, and expiresOn keeps its previous
                // value.
                docInfo.expiresOn = result?.getJSONObject(DocumentLoader.LINK)
                    ?.getString(DocumentLoader.LINK_EXPIRING_LINK_EXPIRES_ON)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            docInfo.password = DocumentLoader.LINK_PASSWORD_ENABLED_USERS // Dummy value
            editorViewModel.coreData.docInfoStream.tryEmit(docInfo)
            resultEmitter.onComplete()
        }

        override fun onError(errorObject: ErrorObject, extras: Any?) {
            val error: Throwable? = Throwable(errorObject.reason)
            resultEmitter.onError(error ?: Throwable("Document visibility update failed"))
        }
    }

    private class PermissionChangeCallBack(
        val editorViewModel: EditorViewModel, val resultObserver: CompletableEmitter,
        val user: People, val permission: String
    ) : AsyncTaskListener {
        override fun onSuccess(response: Any, extras: Any?) {
            val result: JSONObject? = JSONObject(response.toString())
            // Completes only after updateSharedUser has rewritten the list, so subscribers see the
            // new permission once the Completable finishes.
            editorViewModel.viewModelScope.launch {
                editorViewModel.updateSharedUser(user, permission)
                resultObserver.onComplete()
            }
        }

        override fun onError(errorObject: ErrorObject, extras: Any?) {
            val error: Throwable? = Throwable(errorObject.reason)
            resultObserver.onError(error ?: Throwable("Update permission failed"))
        }
    }

    private class GetLinkCallbackListener(val linkObserver: SingleEmitter<String>) : AsyncTaskListener {
        override fun onSuccess(response: Any, extras: Any?) {
            val result: JSONObject? = JSONObject(response.toString())
            // The link is the LINK_VALUE string of the response. getString throws JSONException
            // when that key is absent.
            if (result != null) {
                linkObserver.onSuccess(result.getString(DocumentLoader.LINK_VALUE))
            } else {
                linkObserver.onError(Error())
            }
        }

        override fun onError(errorObject: ErrorObject, extras: Any?) {
            val error: Throwable? = Throwable(errorObject.reason)
            linkObserver.onError(error ?: Throwable("Error getting link"))
        }
    }

    private class ExportCallback(
        val editorViewModel: EditorViewModel, val docInfo: DocInfo,
        val format: String, val fileObserver: SingleEmitter<File>
    ) : AsyncTaskListener {
        override fun onSuccess(response: Any, extras: Any?) {
            try {
                // The export answers with the document's bytes, kept under the document's name; the format carries its dot (".pdf").
                val file = File(editorViewModel.resourceAPI.context.cacheDir, "${docInfo.docName}$format")
                // A byte response is written as it is. Any other response is written as the UTF-8
                // bytes of its text.
                file.writeBytes(response as? ByteArray ?: response.toString().toByteArray())
                fileObserver.onSuccess(file)
            } catch (e: Exception) {
                // Any exception while writing fails the Single with a generic "Export Failed"
                // error, and the original cause is not passed on.
                fileObserver.onError(Throwable("Export Failed"))
            }
        }

        override fun onError(errorObject: ErrorObject, extras: Any?) {
            val error: Throwable? = Throwable(errorObject.reason)
            fileObserver.onError(error ?: Throwable("Export Failed"))
        }
    }

    fun getDocVisibility(shareDetails: JSONObject?): DocVisibility {
        var mode: String = "private"
        var permission: String? = null
        var url: String? = null
        var expiryDate: String? = null

        shareDetails?.let {

            // The keys are checked in the order linkshare, orgshare, secureshare,
            // everyone_internet. The first present key wins, and only the first entry of its array
            // is read.
            if (shareDetails.has("linkshare")) {
                mode = "linkshare"
                val linkShareObj = shareDetails.optJSONArray(mode).optJSONObject(0)
                permission = linkShareObj.optString("permission")
                url = linkShareObj.optString("url")
            } else if (shareDetails.has("orgshare")) {
                mode = "orgshare"
                val orgShareObj = shareDetails.optJSONArray(mode).optJSONObject(0)
                permission = orgShareObj.optString("permission")
                url = orgShareObj.optString("url")
            } else if (shareDetails.has("secureshare")) {
                mode = "secureshare"
                val secureShare = shareDetails.optJSONArray(mode).optJSONObject(0)
                permission = secureShare.optString("permission")
                url = secureShare.optString("url")
                // The expiry date is read only for secureshare and everyone_internet. For the
                // other modes it stays null.
                expiryDate = secureShare.optString("docExpiryDate")
            } else if (shareDetails.has("everyone_internet")) {
                mode = "everyone_internet"
                val everyoneInternet = shareDetails.optJSONArray(mode).optJSONObject(0)
                permission = everyoneInternet.optString("permission")
                url = everyoneInternet.optString("url")
                expiryDate = everyoneInternet.optString("docExpiryDate")
            } else {
                // Null details, or none of the four keys, give private with null permission, url
                // and expiry.
                mode = "private"
            }

        }

        return DocVisibility(visibility = mode, permission = permission, url = url, expiryDate = expiryDate)

    }

    suspend fun getFontsList(): List<String> {
        // Offline documents use the font manager's default list. Others ask the engine's
        // FontManager.
        if (coreData.docInfo.isDocumentOffline) {
            return fontManager.getDefaultFonts()
        } else {
            // using V8 manager
            val fonts = (v8Manager as V8API).executeTask { v8Runtime ->
                val fontList = ArrayList<String>()
                // The engine array is copied into a Kotlin list and then released, so no V8 handle
                // outlives the task.
                val fontArray = v8Runtime.executeArrayScript("FontManager.getFontsList()")
                for (index in 0 until fontArray.length()) {
                    fontList.add(fontArray.getString(index))
                }
                fontArray.release()
                fontList
            }
            return fonts as List<String>
        }
    }

    fun switchToLightIfDark() {
        if (pageViewAPI.mobileViewTheme.value == Theme.DARK) {
            pageViewAPI.mobileViewTheme.value = Theme.LIGHT
        }
    }

    fun actionSwitchLayout(layout: (EditorState.RenderingLayout)) {
        // Resets the pagination status, queues the engine refresh, then switches coreData at once.
        // The engine check runs later in its task, so coreData can show the new layout before the
        // engine has rebuilt.
        pageViewAPI.resetFirstTimePaginationStatus()
        (v8Manager as V8API).submitTask {
            // Refreshes only when the engine's current view differs from the chosen layout's
            // value. Choosing the layout already shown costs no rebuild.
            if (v8Manager.currentView != layout.value) {
                refreshLayout(it, layout)
            }
        }
        coreData.switchLayout(layout)
    }

    private fun refreshLayout(v8Runtime: V8, currentLayout: EditorState.RenderingLayout) {
        // Order: rebuild the document tree, clear the layout manager, set the view type, init,
        // then build changes. Only the DocLayoutManager handle is held and released, at the end.
        val docLayoutManager = v8Runtime.getObject("DocLayoutManager")
        v8Runtime.executeVoidScript("DocTreeManager.refreshTree()")
        docLayoutManager.executeVoidFunction("clear", null)
        docLayoutManager.executeVoidFunction("updateViewType", currentLayout.value.toV8Array(v8Runtime))
        docLayoutManager.executeVoidFunction("init", null)
        v8Runtime.executeVoidScript("DocTreeManager.buildChanges()")
        docLayoutManager.release()
    }

    fun changeViewWidth() {
        val currentLayout = (editorStreams.editorStateStream.value as EditorState).renderingLayout
        // Page view rescales and recomputes the visible pages. Mobile view re-runs the full layout
        // refresh with the current layout.
        if (currentLayout == EditorState.RenderingLayout.PageView) {
            (v8Manager as V8API).submitTask {
                pageViewAPI.updateScaleFactor()
                pageViewAPI.updateVisiblePages()
            }
        } else {
            (v8Manager as V8API).submitTask { v8Runtime ->
                refreshLayout(v8Runtime, currentLayout)
            }
        }
    }

    private suspend fun prepareUnload() {
        ZWLogger.i("prepareUnload called.")
        // Returns at once if the engine allows unloading.
        return if (canUnloadDocument()) {
            ZWLogger.i("prepareUnload completed.")
        } else {
            // Otherwise a coroutine calls canUnloadDocument over and over, each call a separate
            // engine task, and resumes the caller the first time it returns true.
            suspendCancellableCoroutine<Unit> { cont ->
                viewModelScope.launch {
                    // Wait until the document can be unloaded
                    while (!canUnloadDocument()) {
                    }
                    cont.resume(Unit)
                }
            }
        }
    }

    suspend fun canUnloadDocument() = suspendCancellableCoroutine<Boolean> { cont ->
        if (v8Manager.isDocumentLoaded()) {
            (v8Manager as V8API).submitTask { v8Runtime ->
                cont.resume(v8Runtime.executeBooleanScript("DocTreeManager.canUnload()"))
            }
        } else {
            // Without a loaded document there is nothing to keep, so unloading is allowed at once.
            // Otherwise the engine's DocTreeManager.canUnload() answers in a task.
            cont.resume(true)
        }
    }

    suspend fun performAutoBackup() {
        // Backs up only while the engine reports the document loaded and all three local files
        // pass isFileContentValid.
        if (!v8Manager.isDocumentLoaded()) {
            return
        }
        if (isFileContentValid()) {
            ZWLogger.i("performing auto backup.")
            fileAPI.performAutoBackup(
                authenticatorAPI.zuid,
                coreData.docInfo.resourceId
            )
        }
    }

    private suspend fun isFileContentValid(): Boolean {
        var isValid = true
        // All three files are read and checked even after one fails, and the result is false if
        // any of them fails.
        try {
            val resourceId = coreData.docInfo.resourceId
            // The cast to String throws for any other result, and that exception is handled by the
            // catch below.
            val docFileContent = fileAPI.getDocument(authenticatorAPI.zuid, resourceId) as String
            if (!isValidOfflineJSFile(docFileContent)) {
                isValid = false
            }

            val opsfileContent = fileAPI.getOps(authenticatorAPI.zuid, resourceId) as String
            if (!isValidOfflineJSFile(opsfileContent)) {
                isValid = false
            }

            val imagesfilecontent = fileAPI.getImages(authenticatorAPI.zuid, resourceId) as String
            if (!isValidOfflineJSFile(imagesfilecontent)) {
                isValid = false
            }
        } catch (ex: Exception) {
            // A missing file returns false without a report. Any other exception is sent as a
            // non-fatal report, logged, and also returns false.
            if (ex !is FileNotFoundException) {
                coreData.nonFatalLogger.sendNonFatal("Error while checking filecontent for backup", ex)
                ZWLogger.printLog(ex)
            }
            return false
        }
        return isValid
    }

    internal fun openDocNavigation(filterType: Int) {
        val editorStateStream = editorStreams.editorStateStream
        val viewStateStream = editorStreams.viewStateStream

        // REVIEW is pushed onto the mode queue for every filter value, including ones that map to
        // no panel.
        val newEditorModeQueue = editorStateStream.value.editorMode.copy().also {
            it.add(EditorState.EditorMode.REVIEW)
        }
        editorStateStream.tryEmit(editorStateStream.value.copy(editorMode = newEditorModeQueue))

        // 1 opens headings, 2 bookmarks, 3 sections and 4 fields. Any other value sets the panel
        // to NONE.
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
                // Only the first and last characters are checked. For example, "{}" passes,
                // "{\"a\":" fails, and "" fails at isNotEmpty before any indexing.
                fileContent.isNotEmpty() && fileContent[0] == '{' && fileContent.last() == '}'
            } catch (e: Exception) {
                ZWLogger.printLog(e)
                false
            }
        }

        // 0 = valid, 1 = longer than 100 chars, 2 = unsupported characters, 3 = empty
        fun isTextValid(enteredText: String): Int {
            // The whole string must match: digits, ASCII letters, the listed punctuation,
            // whitespace, and any character outside Basic Latin. Length is checked only after a
            // match, so an over-long name with an unsupported character returns 2, not 1.
            // Examples: "Report 2" gives 0, a run of 101 'a' characters gives 1, and "" gives 3.
            if (enteredText.isNotEmpty()) {
                val p = Pattern.compile("[0-9a-zA-Z_~`#%&amp;\\^\\*\\(\\)\\{\\}\\[\\]\\+\\*\\|\\=\\-\\.\\$@\\?\\,\\:;\\'\\/\\!\\P{InBasicLatin}\\s]*")
                val m = p.matcher(enteredText)
                val b = m.matches()
                if (b) {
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
            // Runs on Dispatchers.IO. The server step comes first, and the engine is told to
            // rename only after it succeeds.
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
                // Any exception, including UnsupportedCharsException and NotConnected from
                // sendRequestIfOnline, becomes a failure toast and false.
                val renameStatus = try {
                    sendRequestIfOnline(docInfo, editorStreams, networkAPI, newName)
                    true
                } catch (e: Exception) {
                    ZWLogger.e(e)
                    editorStreams.uiStreams.toastStream.tryEmit(
                        ToastData(
                            msg = resourceAPI.getString(R.string.toast_rename_doc_failed),
                            duration = ToastData.Duration.LONG
                        )
                    )
                    false
                }
                // The progress dialog is dismissed before the success toast and the engine rename.
                if (showProgressDialog)
                    editorStreams.uiStreams.progressDialogStream.tryEmit(DismissDialogData())
                if (renameStatus) {
                    editorStreams.uiStreams.toastStream.tryEmit(
                        ToastData(resourceAPI.getString(R.string.rename_doc_success_msg), ToastData.Duration.SHORT))
                    try {
                        // The engine renames its copy, then the local docInfo takes the name.
                        v8Manager.submitTask { renameDocument(v8Manager as EditorV8Manager, newName, it) }
                    } catch (e: Exception) {
                        ZWLogger.d(e.message + " ")
                    }
                }
                // The result reflects only the request step. A failure in the engine rename task
                // is logged and does not change it.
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
            // Resumes normally for success and with an exception for every failure. The caller's
            // try block therefore sees a failure as a thrown exception.
            suspendCancellableCoroutine<Unit> { continuation ->
                ZWLogger.d("Renaming document")
                // The name is validated before anything else. An invalid name fails with
                // UnsupportedCharsException even for offline documents.
                if (validateName(newName)) {
                    // Offline documents need no server request and resume at once. Online
                    // documents need a network connection, or they fail with NotConnected.
                    if (docInfo.isDocumentOffline) {
                        continuation.resume(Unit)
                    } else if (editorStreams.utilStreams.isNetworkConnected()) {
                        networkAPI.renameDocument(
                            newName,
                            null,
                            object : AsyncTaskListener {
                                override fun onSuccess(result: Any, extras: Any?) {
                                    val response: JSONObject? = JSONObject(result.toString())
                                    ZWLogger.i("Document renamed :: $response")
                                    // The response counts as success only when error_code is
                                    // absent, so optInt returns -1, and status is "success". For
                                    // example, {"status":"success"} succeeds and {"error_code":7}
                                    // fails with ErrorCode = 7.
                                    val errorCode =
                                        response?.optInt("error_code", -1) ?: -1
                                    val errorStatus =
                                        response?.optString("status") ?: "success"
                                    val errorMessage =
                                        response?.optString("error_message") ?: ""
                                    if (errorCode != -1 || errorStatus != "success") {
                                        val exception =
                                            Exception("ErrorCode = $errorCode, ErrorMessage = $errorMessage, errorStatus = $errorStatus")
                                        ZWLogger.e(exception)
                                        continuation.resumeWithException(exception)
                                    } else {
                                        continuation.resume(Unit)
                                    }
                                }

                                override fun onError(errorObject: ErrorObject, extras: Any?) {
                                    val exception = Exception(errorObject.reason)
                                    ZWLogger.e(exception)
                                    continuation.resumeWithException(exception)
                                }

                            }
                        )
                    } else {
                        // No network means no request is sent. NotConnected is what shouldRetry
                        // dialogs elsewhere treat as a connection error.
                        continuation.resumeWithException(NotConnected())
                    }
                } else {
                    continuation.resumeWithException(UnsupportedCharsException())
                }
            }
        }

        /**
         * The trim removes every character up to ' ', so a name made only of spaces or control
         * characters fails. isTextValid is still given the untrimmed name.
         */
        fun validateName(newFileName: String): Boolean =
            newFileName.trim { it <= ' ' }.length > 0 && isTextValid(newFileName) == 0

        fun sendDeleteRequestIfOnline(
            docInfo: DocInfo,
            isShared: Boolean,
            networkAPI: EditorNetworkAPI
        ): Flow<Unit> {
            ZWLogger.d("Delete document initiated.")
            // Offline documents emit once and close without a request. Owned documents are
            // deleted, and shared ones have their share removed. Both network paths succeed only
            // when the response's data.status is 1.
            return callbackFlow {
                val jsonObjectRequestListener =
                    object :
                        AsyncTaskListener {
                        override fun onSuccess(result: Any, extras: Any?) {
                            val response: JSONObject? = JSONObject(result.toString())
                            // Any other status closes the flow with an exception, which retryWhen
                            // in actionDeleteDocument receives.
                            if (response?.optJSONObject("data")
                                    ?.optInt("status") == 1) {
                                ZWLogger.i("Document deleted")
                                trySend(Unit)
                                channel.close()
                            } else {
                                channel.close(Exception("Document delete failed"))
                            }
                        }

                        override fun onError(errorObject: ErrorObject, extras: Any?) {
                            val exception = Exception(errorObject.reason)
                            ZWLogger.e(exception)
                            channel.close(exception)
                        }

                    }
                if (docInfo.isDocumentOffline) {
                    trySend(Unit)
                    channel.close()
                } else if (!isShared) {
                    networkAPI.deleteDocument(null, null, jsonObjectRequestListener)
                } else {
                    networkAPI.removeShare(null, null, jsonObjectRequestListener)
                }
                // awaitClose keeps the flow open until the listener closes the channel, as
                // callbackFlow requires.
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
            // Becomes true only in collect, so it stays false when the flow fails after all
            // retries.
            var isDeleted = false

            editorStreams.uiStreams.progressDialogStream
                .tryEmit(
                    ProgressDialogData.getDeleteDocumentData(resourceAPI)
                )
            // A failed request goes to shouldRetryDelete, and the whole request is sent again when
            // it answers true.
            sendDeleteRequestIfOnline(
                docInfo,
                isShared,
                networkAPI
            )
                .retryWhen { cause, _ ->
                    shouldRetryDelete(cause, editorStreams, resourceAPI)
                }
                .catch {
                    // An error left after retries dismisses the progress dialog and is swallowed,
                    // so the function returns false instead of throwing.
                    editorStreams.uiStreams.progressDialogStream.tryEmit(DismissDialogData())
                }
                .collect {
                    editorStreams.uiStreams.progressDialogStream.tryEmit(DismissDialogData())
                    // The engine drops its offline copy of the deleted document.
                    v8Manager.executeTask { v ->
                        val args = V8Array(v).push(docInfo.resourceId)
                        v.executeObjectFunction("removeDocumentFromOffline", args).release()
                        args.release()
                    }
                    // The guard keeps the trash toast to one even if more than one value arrives.
                    if (!isDeleted) {
                        isDeleted = true
                        editorStreams.uiStreams.toastStream
                            .tryEmit(
                                ToastData(
                                    msg = resourceAPI.getString(R.string.toast_content_trash),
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
            // Only connection errors can retry, through the positive button of the retry dialog. A
            // locked document shows an alert that resumes false when dismissed. Any other error
            // shows a toast and resumes false at once.
            return suspendCancellableCoroutine { coroutineScope ->
                when (cause) {
                    is NotConnected, is TimeoutException -> {
                        editorStreams.uiStreams.alertDialogStream
                            .tryEmit(
                                AlertDialogData.getNotConnectedRetryDialog(
                                    resourceAPI,
                                    MaterialDialog.SingleButtonCallback { _, which ->
                                        coroutineScope.resume(which == DialogAction.POSITIVE)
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
                                    content = resourceAPI.getString(R.string.dialog_content_trash_locked_error),
                                    posText = resourceAPI.getString(R.string.title_ok),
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
                                    msg = resourceAPI.getString(R.string.toast_content_trash_error),
                                    duration = ToastData.Duration.LONG
                                )
                            )
                        coroutineScope.resume(false)
                    }
                }
            }
        }

        /**
         * The engine's offline record of resID: its meta-collection entry and its document info,
         * or null when the engine holds none.
         */
        private suspend fun V8API.docInfoJSON(isFromEditor: Boolean, resID: String): JSONObject? {
            // refs collects every V8 handle made here, so closeAllRefs frees all of them after the
            // promise settles, whichever callback ran.
            val refs = ArrayList<Any>()
            return suspendCoroutine<JSONObject?> { continuation ->
                val args = V8Array(runtime).push(resID).push(isFromEditor).also { refs.add(it) }
                val promise = runtime.executeObjectFunction("getDocInfoJSON", args).also { refs.add(it) }
                val onSuccess = V8Function(runtime, DocInfoJsonSuccessCallback(continuation)).also { refs.add(it) }
                val onFailure = V8Function(runtime, DocInfoJsonNullCallback(continuation)).also { refs.add(it) }
                // The continuation resumes from whichever callback the engine calls. The null
                // callback makes the function return null.
                promise.onResult(onSuccess, onFailure)
            }.also { refs.closeAllRefs() }
        }

        suspend fun getDocInfo(
            v8API: V8API,
            parentID: String?,
            ZUID: String?,
            templateCall: Boolean,
            RID: String
        ): DocInfo? {
            // parentID and ZUID become empty strings in the DocInfo when they are null.
            val folderID = parentID
            val userZUID = ZUID
            val isFromEditor = templateCall
            val resID = RID
            // The result is null when the engine has no record, or when metaCollectionInfo or
            // docContentInfo is missing from it.
            val responseMetaInfo =
                v8API.executeTask { _ -> v8API.docInfoJSON(isFromEditor, resID) } as JSONObject?
            return responseMetaInfo?.optJSONObject("metaCollectionInfo")
                ?.let { metaCollectionInfo ->
                    responseMetaInfo.optJSONObject("docContentInfo")?.let { docContentInfo ->
                        val ridStr = docContentInfo.optString("RID")
                        val docNameStr = docContentInfo.optString("DOCUMENT_NAME")
                        val isCheckedOutStr = docContentInfo.optString("CHECKEDOUT")
                        // Check-out info exists only when CHECKEDOUT is exactly "true" or "false".
                        // Any other value, including a missing one, gives null.
                        val checkOutInfo = if (isCheckedOutStr == "true" || isCheckedOutStr == "false") {
                            val isCheckedOutBy = docContentInfo.optString("CHECKEDOUTBY_ZUID")
                            val isCheckedOutByName = docContentInfo.optString("CHECKEDOUTBY_NAME")
                            CheckOutInfo(
                                isCheckedOutStr.toBoolean(),
                                isCheckedOutBy,
                                isCheckedOutByName
                            )
                        } else null
                        // Final info is built only when FINAL_INFO is a JSON object. Its STATUS
                        // and zuid default to false and 0 when absent.
                        val finalInfoNullObj = docContentInfo.optJSONObject("FINAL_INFO")
                        val finalInfo = if (finalInfoNullObj != null) {
                            FinalInfo(
                                finalInfoNullObj.optBoolean("STATUS"),
                                finalInfoNullObj.optLong("zuid")
                            )
                        } else null
                        // The ROLE string is turned into the share type by
                        // DocumentLoader.getPermission.
                        val role =
                            DocumentLoader.getPermission(metaCollectionInfo.optString("ROLE"))
                        // The document is trashed only when state is exactly "trashed". A missing
                        // state means not trashed.
                        val isTrashed =
                            if (docContentInfo.has("state"))
                                docContentInfo.optString("state") == "trashed"
                            else
                                false
                        // isNew is read with getBoolean, so a value that is not a boolean throws
                        // JSONException. The result is stored as isDocumentOffline.
                        val isFavourite =
                            if (metaCollectionInfo.has("isNew"))
                                metaCollectionInfo.getBoolean("isNew")
                            else
                                false
                        val collabId = docContentInfo.optString("COLLAB_ID")
                        val dateCreatedStr = docContentInfo.optLong("CREATED_DATE_LONG")
                        // optLong gives 0 for a missing created or modified time.
                        val dateModifiedStr =
                            docContentInfo.optLong("LAST_MODIFIED_TIME_LONG")
                        val modifiedBy = docContentInfo.optString("LASTMODIFIEDBY")
                        // A missing OWNER_ZUID gets the fixed default string given here.
                        val ownerZuid =
                            docContentInfo.optString("OWNER_ZUID", "GUEST11111")
                        val isShared = docContentInfo.optBoolean("SHARED_WITH_ME")
                        // serviceType is 0 for the one service name compared here and -1 for any
                        // other.
                        val serviceType = if (docContentInfo.optString("SERVICE_NAME") == "WRITER")
                            0 else -1
                        var teamID: String? = null
                        // TEAM_ID is kept only when present and not empty. Otherwise teamID stays
                        // null.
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
                            resourceId = ridStr,
                            docName = docNameStr,
                            folderID = folderID.orEmpty(),
                            createdTime = dateCreatedStr,
                            modifiedTime = dateModifiedStr,
                            collabID = collabId,
                            shareType = role,
                            isDocumentOffline = isFavourite,
                            finalInfo = finalInfo,
                            checkOutInfo = checkOutInfo,
                            serviceType = serviceType,
                            zuID = userZUID.orEmpty(),
                            teamID = teamID,
                            isTrashed = isTrashed
                        )
                        // These fields are set after construction because the DocInfo constructor
                        // call here does not take them.
                        docInfo.ownerZUID = ownerZuid
                        docInfo.isSharedWithMe = isShared
                        docInfo.lastModifiedName = modifiedBy
                        // initialVersionID takes VERSION_ID only when it is still 0 after
                        // construction.
                        if (docInfo.initialVersionID == 0L) {
                            docInfo.initialVersionID = versionID
                        }
                        // isWorkDriveDocument is set true for every DocInfo built here, and
                        // isDirectWDDocument comes from the record.
                        docInfo.isWorkDriveDocument = true
                        docInfo.isDirectWDDocument = isDirectWDDocument
                        docInfo
                    }
                }
        }
    }
}
