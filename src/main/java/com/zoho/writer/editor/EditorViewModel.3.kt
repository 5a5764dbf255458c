package com.zoho.writer.editor

import androidx.lifecycle.ViewModel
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
import com.zoho.writer.editor.model.CollaboratorInfo
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.utils.EditorV8Utils
import com.zoho.writer.editor.view.Theme
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import org.json.JSONObject

class EditorViewModel(
    commonsAPI: DaggerComponentDelegate,
    docInfo: DocInfo,
    val executorService: ExecutorService,
    scope: CoroutineScope?,
    isPreviewLibrary: Boolean,
    showEditButton: Boolean,
    openEditMode: Boolean,
    callbackAPI: EditorCallbacksAPI
) : ViewModel() {

    /**
     * Supplies a single-thread executor and a null scope, so the primary constructor builds its
     * own coroutine scope.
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

    enum class UnloadStatus {
        UNLOAD_IDLE,
        UNLOADING,
        UNLOADED
    }

    val disposable = CompositeDisposable()

    // Injected deps
    @Inject
    lateinit var v8EngineCommsAPI: V8EngineCommsAPI

    @Inject
    lateinit var authenticatorAPI: EditorAuthenticatorAPI

    @Inject
    lateinit var editorStreams: EditorStreams

    @Inject
    lateinit var resourceAPI: ResourceAPI

    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    @Inject
    lateinit var pageViewAPI: PageViewAPI

    @Inject
    lateinit var preferenceAPI: PreferenceAPI

    @Inject
    lateinit var editorV8Utils: EditorV8Utils

    @Inject
    lateinit var documentLoader: DocumentLoaderDelegate

    @Inject
    lateinit var commentsAPI: CommentsAPI

    @Inject
    lateinit var fetchDeviceRegionManager: FetchDeviceRegionManager

    @Inject
    @Named("EDITOR_HTTP")
    lateinit var okHttpClient: OkHttpClient

    @Inject
    lateinit var trackChangeAPI: TrackChangeAPI

    @Inject
    lateinit var coreData: CoreData

    @Inject
    lateinit var dashboardV8API: DashboardV8API

    @Inject
    lateinit var fileAPI: com.zoho.writer.zutils.FileAPI

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var restrictionAPI: ZWRestrictionAPI

    @Inject
    lateinit var v8Manager: EditorV8ManagerAPI

    @Inject
    lateinit var fontManager: FontManager

    @Inject
    lateinit var proofingAPI: ProofingAPI

    var navigationOpenFrom: String = ""

    var unloadStatusStream: MutableStateFlow<UnloadStatus> = MutableStateFlow(UnloadStatus.UNLOAD_IDLE)

    /**
     * No replay or buffer, so an emit with no active collector is lost.
     */
    var thumbGenerationStream: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * A scope passed in is used as is. Otherwise a SupervisorJob scope on Main.immediate is built,
     * so one failed child does not cancel its siblings. This member hides the androidx
     * viewModelScope extension inside this class.
     */
    val viewModelScope: CoroutineScope = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Absent means no document navigation animation is pending.
     */
    val docNavAnimationWatcherStream = MutableStateFlow<Optional<DocNavAnimationData>>(Optional.absent())

    var isSyncInProgress = false

    val editorComponent: EditorComponent

    /**
     * Runs in declaration order with the property initializers above, so members declared earlier
     * cannot read editorComponent.
     */
    init {
        editorComponent = commonsAPI.editorComponent
    }

    var isNewDocument = false

    var isRenamed = false

    var wasSignedIn = false

    var darkThemeWarningIsShowed = false

    var hasDarkModeWarningShown = false

    fun invalidateTheme() {
        if (!coreData.isPreviewLibrary) {
            // Dark only when the system is in dark mode and editorCanvas is not 1; the activity
            // must be available here or the !! throws.
            pageViewAPI.mobileViewTheme.value = if (AndroidUtils.isInDarkMode(resourceAPI.getActivity()!!) && preferenceAPI.editorCanvas != 1) Theme.DARK else Theme.LIGHT
        }
    }

    // A default rendering layout of 2 means page view; anything else falls back to mobile view.
    fun invalideEditorView() {
        if (preferenceAPI.defaultRenderingLayout == 2) {
            actionSwitchLayout(EditorState.RenderingLayout.PageView)
        } else {
            actionSwitchLayout(EditorState.RenderingLayout.MobileView)
        }
    }

    fun getCollaboratorInfo(collabUserDetailsJSON: JSONObject?): HashMap<String, CollaboratorInfo> {
        val collaboratorInfo = HashMap<String, CollaboratorInfo>()
        // A null JSON object yields an empty map rather than an error.
        collabUserDetailsJSON?.keys()?.forEach { key ->
            val userInfo = collabUserDetailsJSON.optJSONObject(key)!!
            collaboratorInfo[key] =
                CollaboratorInfo(
                    uuIs = userInfo.optString("uuids"),
                    userName = userInfo.optString("fname"),
                    collabColor = userInfo.optString("color", "#222222").ifEmpty { "#222222" }
                )
        }
        return collaboratorInfo
    }

    var isDocumentManuallyDeleted = false

    /**
     * Subscribers only receive results emitted after they subscribe.
     */
    val activityCallbackStream: PublishRelay<ActivityResult> = PublishRelay.create<ActivityResult>()

    val editorCallbacksAPI: EditorCallbacksAPI

    init {
        this.editorCallbacksAPI = callbackAPI
    }
}
