package com.zoho.writer.editor

import androidx.lifecycle.ViewModel
import com.eclipsesource.v8.V8Function
import com.google.common.base.Optional
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.api.EditorCallbacksAPI
import com.zoho.writer.editor.dagger.DaggerComponentDelegate
import com.zoho.writer.editor.dagger.EditorComponent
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
import com.zoho.writer.editor.fragments.DocNavAnimationData
import com.zoho.writer.editor.model.ActivityResult
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.navigation.BackNavigationManager
import com.zoho.writer.editor.navigation.EditorClickHandler
import com.zoho.writer.editor.navigation.WindowTouchManager
import com.zoho.writer.editor.utils.EditorV8Utils
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ExecutorService
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient

// Text validation results
const val VALID_TEXT = 0
const val EXCEEDED_MAX_LENGTH = 1
const val PATTERN_NOT_MATCHING = 2
const val FIELD_EMPTY = 3

/**
 * The same values repeat across these constant groups, so compare each one only within its own
 * group.
 */
const val UNCHANGING_EDITOR_CANVAS = 1
const val FOLLOW_THEME_CANVAS = 2

const val MOBILE_VIEW = 1
const val PAGE_VIEW = 2

/**
 * Holds editor state and event streams. The lateinit fields below are filled only by field
 * injection from editorComponent during init.
 */
class EditorViewModel(delegate: DaggerComponentDelegate, info: DocInfo, executorService: ExecutorService,
                      private val editorComponent: EditorComponent? = null, forceReload: Boolean = false,
                      shouldShowWarnings: Boolean = true, isPreview: Boolean = false, api: EditorCallbacksAPI) : ViewModel() {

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
    /**
     * The field: target puts the qualifier on the backing field, where field injection looks for
     * it. Without it, the unqualified OkHttpClient binding would be requested.
     */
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

    private var darkThemeWarningIsShowed = false
    private var hasDarkModeWarningShown = false
    private var isDocumentManuallyDeleted = false
    private var isNewDocument = false
    private var isRenamed = false
    private var isSyncInProgress = false
    internal var oneTimePaginationCompleteCallback: V8Function? = null
    private var saveStatusJob: Job? = null
    private var navigationOpenFrom: String? = null

    private var wasSignedIn = false
    private val executorService = executorService
    private val viewModelScope: CoroutineScope
    private val editorCallbacksAPI: EditorCallbacksAPI
    private val disposable: CompositeDisposable
    private val backNavigationManager: BackNavigationManager
    private val windowTouchManager: WindowTouchManager
    private val editorClickHandler: EditorClickHandler
    private val activityCallbackStream: PublishRelay<ActivityResult>
    private var unloadStatusStream: MutableStateFlow<UnloadStatus>
    private var thumbGenerationStream: MutableSharedFlow<Unit>
    private val docNavAnimationWatcherStream: MutableStateFlow<Optional<DocNavAnimationData>>
    var isDocumentReloaded = false

    init {
        // Uses the main dispatcher with its own Job. Inside this class the member is used rather
        // than the lifecycle library's viewModelScope extension of the same name, since members
        // win over extensions.
        viewModelScope = CoroutineScope(Dispatchers.Main + Job())
        disposable = CompositeDisposable()
        backNavigationManager = BackNavigationManager(this)
        windowTouchManager = WindowTouchManager(this)
        editorClickHandler = EditorClickHandler()
        // Publishes only to current subscribers, so results sent before subscribing are not
        // replayed.
        activityCallbackStream = PublishRelay.create()
        docNavAnimationWatcherStream = MutableStateFlow(Optional.absent())
        editorCallbacksAPI = api
        unloadStatusStream = MutableStateFlow(UnloadStatus.UNLOAD_IDLE)
        // This flow has no replay and no buffer. Emit suspends until every current collector takes
        // the value, and values emitted with no collector are lost.
        thumbGenerationStream = MutableSharedFlow()
        // Runs last, so BackNavigationManager and WindowTouchManager receive this before any
        // injected field is set. With a null component nothing is injected, and reading any
        // lateinit field above throws UninitializedPropertyAccessException.
        editorComponent?.inject(this)
    }

    enum class UnloadStatus {
        UNLOAD_IDLE, UNLOADING, UNLOADED
    }

}
