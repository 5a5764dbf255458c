package com.zoho.writer.zeditor

import android.graphics.RectF
import androidx.annotation.IntDef
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import com.eclipsesource.v8.V8Object
import com.google.common.base.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.collaboration.CollabCursorInfo
import com.zoho.writer.zeditor.comments.CommentsAPI
import com.zoho.writer.zeditor.model.ConfigData
import com.zoho.writer.zeditor.model.DialogInfo
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.EditorPopupMenu
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.FocusableSelection
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.model.ZWPageInfo
import com.zoho.writer.zeditor.model.ZWSelectionHandle
import com.zoho.writer.zeditor.model.ZWSelectionInfo
import com.zoho.writer.zeditor.model.state.ToolbarState
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.Pair
import kotlin.annotation.AnnotationRetention
import java.util.concurrent.TimeUnit

/*
 * Page view controller: keeps the page view state and streams and wires them
 * to editor state, selection and comment changes.
 */

class PageViewAPIImpl constructor (
        val documentData: DocumentData,
        val commentsAPI: CommentsAPI,
        val editorStreams: EditorStreams,
        val v8Manager: V8API,
        val resourceAPI: ResourceAPI,
        val appSettingsAPI: AppSettingsAPI,
        val collaborationManagerAPI: CollaborationManagerAPI,
        val documentFileAPI: DocumentFileAPI,
        val networkAPI: EditorNetworkAPI,
        val authenticatorAPI: AuthenticatorAPI

) : EditorStateObserver(editorStreams), PageViewAPI {

    companion object {
        val TAG: String = PageViewAPIImpl::class.java.simpleName
        const val EVENT_NONE = 0
        const val EVENT_OPEN_COMMENT = 1
        const val EVENT_OPEN_LINK = 2
        const val EVENT_OPEN_TC = 3

        /**
         * SOURCE retention limits the annotation to lint checks of the int constants above. There
         * is no runtime check.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(EVENT_NONE, EVENT_OPEN_COMMENT, EVENT_OPEN_LINK, EVENT_OPEN_TC)
        annotation class UiEvents
    }

    var blinkingCursorDisposable: Disposable? = null
    val compositeDisposable = CompositeDisposable()
    private var currentZoom = 1.0f
    override var scaleFactor = 1.0f
    /**
     * Zoom is bounded from 1x to 3x.
     */
    override val minZoom: Float = 1f
    override val maxZoom: Float = 3f
    override var skipReload: Boolean = false
    var currentEditorState: EditorState = EditorState()
    private var isCursorBeingDragged = false

    /**
     * This is a cold timer emitting 0, 1, 2… every 500 ms, starting only on subscription.
     */
    private val cursorObservable = Observable.interval(500, TimeUnit.MILLISECONDS)
    var pageDisposable: Disposable? = null
    private var uiEvents: MutableLiveData<Pair<Int, Optional<String>>> = MutableLiveData(Pair(EVENT_NONE, Optional.absent()))

    override var collabCursorsLiveData: MutableLiveData<HashMap<String, CollabCursorInfo>> = MutableLiveData<HashMap<String, CollabCursorInfo>>().apply {
        // postValue sets the value later on the main thread, so right after construction the value
        // can still be null.
        postValue(HashMap())
    }
        private set
    override val pageInfoLiveData: MutableLiveData<ZWPageInfo> = MutableLiveData<ZWPageInfo>().apply {
        postValue(ZWPageInfo(false, 1, null))
    }

    /**
     * The default value is delivered to subscribers at once, so the handlers in init run once with
     * an empty TextSelection during construction.
     */
    private val selectionStream = BehaviorRelay.createDefault(TextSelection())
    private val selectionRectStream = BehaviorRelay.create<ZWSelectionInfo>()
    private val selectionHandleStream: BehaviorRelay<ZWSelectionHandle> = BehaviorRelay.create()
    override val toolbarStream: BehaviorRelay<ToolbarState> = BehaviorRelay.create()
    /**
     * LATEST keeps only the newest rect while the observer is inactive, so intermediate rects are
     * dropped.
     */
    override val selectionRectLiveData: LiveData<ZWSelectionInfo> = LiveDataReactiveStreams.fromPublisher(selectionRectStream.toFlowable(BackpressureStrategy.LATEST))
    override val selectionHandleLiveData: LiveData<ZWSelectionHandle> = LiveDataReactiveStreams.fromPublisher(selectionHandleStream.toFlowable(BackpressureStrategy.LATEST))
    var focusableSelection: FocusableSelection? = null
    override val popupMenuLiveData = MutableLiveData<EditorPopupMenu>()
    override val commentHighlightRectLiveData = MutableLiveData<Optional<List<RectF>>>()
    override val configurationObservable: BehaviorRelay<ConfigData> = BehaviorRelay.create()
    var isPageViewActive = false

    override val blockingLoaderLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var networkSwitchDisposable: Disposable? = null
    var cursorHandleDisposable: Disposable? = null
    private var wasConnectedBefore: Boolean = false
    private val selectionListener = createSelectionListener(this)

    init {
        compositeDisposable.add(
                editorStreams.editorStateStream.subscribe { state ->
                    val oldMode = currentEditorState.mode.currentMode
                    val newMode = state.mode.currentMode
                    // The stored mode is updated only while the incoming state is in page view, so
                    // mode changes made in another view are not recorded and can be handled later,
                    // after switching back.
                    if (state.isInPageView() && newMode != oldMode) {
                        currentEditorState = currentEditorState.copy(mode = state.mode)
                        handleMode(newMode)
                    }
                    if (currentEditorState.currentView != state.currentView) {
                        // This returns from the whole handler, so the stored view stays unchanged
                        // and the next emission compares against the old view again.
                        if (skipReload) return@subscribe

                        // first switch into page view, or back from mobile view
                        if (currentEditorState.currentView == -1 && state.isInPageView()
                                || currentEditorState.isInMobileView() && state.isInPageView()) {
                            // The view is stored before initPageView runs, so a repeated emission
                            // with the same view fails the inequality check and does not start
                            // page view twice.
                            currentEditorState = currentEditorState.copy(currentView = state.currentView)
                            initPageView()
                        }
                        if (currentEditorState.isInPageView() && state.isInMobileView()) {
                            // The view is stored before endPageView for the same reason: one
                            // teardown per switch.
                            currentEditorState = currentEditorState.copy(currentView = state.currentView)
                            endPageView()
                        }
                    }
                }
        )
        compositeDisposable.add(
                selectionStream.subscribe({ selection ->
                    Logger.d(TAG, "Current JS selection: $selection")
                    if (selection.isInvalid()) {
                        // BehaviorRelay.create() holds no value until the first accept, so an
                        // invalid selection before any valid one has nothing to hide.
                        if (selectionRectStream.value != null) {
                            selectionRectStream.accept(selectionRectStream.value!!.copy(isVisible = false))
                        }
                        if (selectionHandleStream.value != null) {
                            selectionHandleStream.accept(selectionHandleStream.value!!.copy(isVisible = false))
                        }
                        return@subscribe
                    }
                    if (v8Manager.isDocumentLoaded()) {
                        selectionRectStream.accept(getSelectionRectInfo(selection))
                        startBlinkingCursor()
                        // Both values come from the relays, not from the lambda argument. The rect
                        // relay was filled on the line above, so its value is not null here.
                        selectionHandleStream.accept(getCursorHandle(selectionStream.value!!, selectionRectStream.value!!.rect))
                    }

                }, { it.printStackTrace() }))

        compositeDisposable.add(selectionHandleStream.subscribe({ handle ->
            Logger.d(TAG, "Selection handle: $handle, dragging: $isCursorBeingDragged")
        }, { it.printStackTrace() }))
        compositeDisposable.add(selectionStream.subscribe({ selection ->
            Logger.d(TAG, "Selection changed: $selection")
        }, { it.printStackTrace() }))
        compositeDisposable.add(commentsAPI.addCommentSelectionObserver.subscribe({ selection ->
            highlightComment(selection.start, selection.end)
        }, { it.printStackTrace() }))

    }

    override val uiEventsLiveData: MutableLiveData<Pair<Int, Optional<String>>>
        get() = uiEvents

    /**
     * Each call builds a new LiveData over the relay, so callers should keep and reuse the result.
     */
    override fun reloadEventLiveData(): LiveData<Optional<DialogInfo>> = LiveDataReactiveStreams.fromPublisher(v8Manager.getReloadEventObserver().toFlowable(BackpressureStrategy.LATEST))

    override fun loadingErrorLiveData(): LiveData<Boolean> = LiveDataReactiveStreams.fromPublisher(v8Manager.getLoadingErrorRelay().toFlowable(BackpressureStrategy.LATEST))

    override fun commentRectLiveData(): LiveData<List<RectF>> = LiveDataReactiveStreams.fromPublisher(documentData.commentData.commentRectStream.toFlowable(BackpressureStrategy.LATEST))

    private fun drawCollabCursor(range: V8Object, start: Int, end: Int) {
        val userId = range.get("ZUID")
        // A missing ZUID comes back from V8 as an undefined V8Object. Any other non-String value
        // makes the cast below throw.
        if (userId is V8Object && userId.isUndefined) {
            return
        }
        userId as String
        val colorCode = range.getString("color")
        val sessionId = range.getString("SID")
        v8Manager.coroutineLaunch(
                block = {
                    val userName = resourceAPI.getAnonymousUserName()
                    val viewType = if (currentEditorState.isInPageView()) 1 else 0
                    documentData.collabCursorRelay.accept(CollabCursorInfo(userId, userName, colorCode, start, end, sessionId, viewType))
                }
        )
    }

}
