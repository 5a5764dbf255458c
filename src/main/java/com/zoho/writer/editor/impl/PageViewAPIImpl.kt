/*
 * Keeps the pages the script engine lays out, turns its selections into screen rects, handles and
 * popup menus published as flows, and forwards the view's gestures, keys, formatting, clipboard
 * and comment actions to the engine. The init block starts one coroutine per collector in
 * pageViewScope, each combining editor state, selection, scroll, scale or proofing streams. Engine
 * work is queued with v8Manager.submitTask, which returns at once, or executeTask, which suspends
 * for a result; V8 handles taken inside a task are released in that same task. pageList,
 * scaleFactor, zoomFactor and currentVisibleRect are shared by the engine tasks and the view
 * calls. onUnload clears the page maps and cancels the scope, after which nothing launched here
 * runs again.
 */
package com.zoho.writer.editor.impl

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.Releasable
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.google.common.base.Optional
import com.zoho.writer.editor.ZWImageCache
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.cmd.DeleteCommand
import com.zoho.writer.editor.cmd.DeleteCommandIndexed
import com.zoho.writer.editor.cmd.InsertCommand
import com.zoho.writer.editor.cmd.ReplaceCommand
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.CommentsAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.delegates.ProofingAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.TrackChangeAPI
import com.zoho.writer.editor.utils.toV8Array
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.model.CursorHandle
import com.zoho.writer.editor.model.CutCopyTexts
import com.zoho.writer.editor.model.DocNavigationModel
import com.zoho.writer.editor.model.EditorPopupMenu
import com.zoho.writer.editor.model.EditorRenderInfo
import com.zoho.writer.editor.model.LayoutInfo
import com.zoho.writer.editor.model.LeftHandle
import com.zoho.writer.editor.model.ListType
import com.zoho.writer.editor.model.ProofingRectModel
import com.zoho.writer.editor.model.ResizeData
import com.zoho.writer.editor.model.RightHandle
import com.zoho.writer.editor.model.SelectionType
import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.model.V8EngineInfo
import com.zoho.writer.editor.model.ZWMenuItem
import com.zoho.writer.editor.model.ZWPageInfo
import com.zoho.writer.editor.model.ZWScaleData
import com.zoho.writer.editor.model.ZWScrollData
import com.zoho.writer.editor.model.ZWSelectionHandle
import com.zoho.writer.editor.model.ZWUISelectionInfo
import com.zoho.writer.editor.state.ToolbarInfoState
import com.zoho.writer.editor.state.ToolbarState
import com.zoho.writer.editor.state.ZWSectionType
import com.zoho.writer.editor.v8nodes.ZWHeaderFooter
import com.zoho.writer.editor.v8nodes.ZWPage
import com.zoho.writer.editor.v8nodes.ZWTextBox
import com.zoho.writer.editor.view.EditorOverLayNode
import com.zoho.writer.editor.view.Theme
import com.zoho.writer.zeditor.collaboration.CollabCursorInfo
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.zoho.writer.editor.copypaste.paste.PasteUtil
import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONObject

/**
 * The page view: keeps the pages, headers, footers and text boxes the engine laid out, turns the
 * engine's selection into rects, handles and popup menus for the view, and sends the view's
 * gestures, keys and commands to the engine through the V8 manager's view manager.
 */
class PageViewAPIImpl(
    val coreData: com.zoho.writer.editor.model.CoreData,
    val v8Manager: EditorV8ManagerAPI,
    val resourceAPI: ResourceAPI,
    val appSettingsAPI: AppSettingsAPI,
    val commentsAPI: CommentsAPI,
    val proofingAPI: ProofingAPI,
    val trackChangeAPI: TrackChangeAPI,
    val searchHandler: DocumentSearchHandler,
    val authenticatorAPI: EditorAuthenticatorAPI
) : PageViewAPI {

    /** The pages to refresh, and whether the view's size must be laid out again. */
    class LayoutRefreshData(val pageList: Array<String>, val requestLayout: Boolean)

    /**
     * Helpers for operation transforms that take any V8API rather than this instance; each wraps a
     * subscriber object and runs it inside an engine task.
     */
    companion object {
        /**
         * How long, in seconds, disableHandleAfterTimeout waits before it turns the caret handle
         * off.
         */
        private const val HANDLE_TIMEOUT_SECONDS = 3L

        /**
         * Registers the range start..end under id so that the engine can transform it; the task is
         * only queued, so this returns before the engine has subscribed.
         */
        fun subscribeForOpTransform(v8Manager: V8API, start: Int, end: Int, id: String) {
            v8Manager.submitTask { v -> OpTransformSubscriber(start, end, id)(this, v) }
        }

        /**
         * Queued like the subscription, so the id may still be transformed until the engine runs
         * the task.
         */
        fun unsubscribeForOpTransform(v8Manager: V8API, id: String) {
            v8Manager.submitTask { v -> OpTransformUnsubscriber(id)(this, v) }
        }

        /**
         * Suspends until the engine task returns the current start and end kept under id.
         */
        suspend fun getOpTransFormIndex(v8Manager: V8API, id: String): Pair<Int, Int> =
            v8Manager.executeTask { v -> OpTransformIndexLoader(id)(this, v) }
    }

    /**
     * With a SupervisorJob, a collector that throws ends only its own coroutine and leaves the
     * others running; Dispatchers.Default keeps the collection off the main thread.
     */
    val pageViewScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    var updateDirtyPagesJob: Job? = null
    var updateDirtyPagesCacheJob: Job? = null
    var cursorHandleDisposable: Disposable? = null
    var paginationCompleteObserver: V8Function? = null
    /**
     * The range that updateHighLightRect draws; the default, invalid TextSelection means there is
     * no highlight to redraw.
     */
    var highLightSelection = TextSelection()
    /**
     * Selections keyed by the ids that subscribeForCurrentIndexTransformation hands out, removed
     * by unSubscribeIndexTransformation.
     */
    val selectionsForTransform = ConcurrentHashMap<String, TextSelection>()
    /**
     * Read through to the proofing API on each access, so entries written here are the same ones
     * the proofing side reads.
     */
    val proofingRectMap: ConcurrentHashMap<String, ArrayList<ProofingRectModel>>
        get() = proofingAPI.proofingRectMap
    /**
     * Engine event names mapped to their callbacks; unsubscribeViewEvents walks it to unsubscribe
     * each entry.
     */
    val documentNodeCallBackMap = ConcurrentHashMap<String, V8Function>()

    /** The engine events the page view listens to while a document is open. */
    val documentNodeEvents: Map<String, V8Function> by lazy {
        // Lazy, so the V8Functions are made on first access, on the runtime that exists at that
        // moment. Insertion and deletion ask for a new layout, since the document's size may
        // change; a style change only refreshes the pages.
        mapOf(
            "Document/Pagination/Complete" to V8Function(v8Manager.runtime) { _, _ ->
                updateVisiblePages(requestLayout = true)
                // The flow replays its last value, so a view that subscribes after the first
                // pagination still sees true until resetFirstTimePaginationStatus clears it.
                firstTimePaginationStatusStream.tryEmit(true)
                // the selection drawn placed again on the lines laid out anew (a format that moves its text tells no selection), with no focus
                v8Manager.submitTask { _ -> selectionRectStream.value.selection.takeUnless { it.isInvalid() }?.let { selectionRectStream.value = getSelectionRectInfo(it) } }
                ""
            },
            "Document/AfterContentInsertion" to V8Function(v8Manager.runtime) { _, _ ->
                updateVisiblePages(requestLayout = true)
                ""
            },
            "Document/AfterContentDeletion" to V8Function(v8Manager.runtime) { _, _ ->
                updateVisiblePages(requestLayout = true)
                ""
            },
            "Document/StyleChanged" to V8Function(v8Manager.runtime) { _, _ ->
                updateVisiblePages()
                ""
            }
        )
    }

    /**
     * The layout's pages and views joined to the pages' node maps as the engine lays them out, as the new editor's
     * V8Manager joins them (subscribeDocLayoutEvents, updateView, ViewRemoveObserver); each change redraws its page.
     */
    private val docLayoutEvents = JavaCallback { _, parameters ->
        val docLayoutManager = parameters.getObject(0)
        // Read once and used for every event registered below.
        val viewManager = v8Manager.viewManager
        // putIfAbsent keeps a page that is already known, with the views it holds, when the event
        // repeats for the same id.
        subscribeLayoutEvent(docLayoutManager, "page/created") { pageList.putIfAbsent(it.getString("id"), viewManager.getPage(it)) }
        // One handler serves all three events; only the removal event differs, dropping the view
        // instead of storing it.
        for (event in listOf("view/after/create", "view/after/update", "view/before/remove")) {
            subscribeLayoutEvent(docLayoutManager, event) { view ->
                val pageId = viewManager.getPageId(view)
                val viewId = view.getString("id")
                val dtView = view.getObject("dtView")
                // A view whose page id is not in pageList is neither stored nor removed, yet its
                // page id is still sent on pageModifierStream.
                if (event == "view/before/remove") pageList[pageId]?.remove(viewId)
                else pageList[pageId]?.put(viewId, viewManager.getNodeById(view, viewId, dtView.getString("id"), ZWSectionType.CONTENT))
                // dtView was taken from the view in this handler and is released here; the view
                // itself is released by subscribeLayoutEvent's wrapper after this callback
                // returns.
                dtView.release()
                pageModifierStream.tryEmit(pageId)
            }
        }
        // The manager handle passed to this callback is released once every subscription has been
        // made through it.
        docLayoutManager.release()
        ""
    }

    /**
     * Calls docLayoutManager.on(event, function). The callback's V8Object is released as soon as
     * the callback returns, so a callback must copy what it needs and keep no reference to the
     * object.
     */
    private fun subscribeLayoutEvent(docLayoutManager: V8Object, event: String, callback: (V8Object) -> Unit) {
        // Takes the event's first argument, hands it to the callback and releases it, returning an
        // empty string to the engine.
        val function = V8Function(v8Manager.runtime) { _, parameters -> parameters.getObject(0).also(callback).release(); "" }
        val params = V8Array(v8Manager.runtime).push(event).push(function)
        docLayoutManager.executeVoidFunction("on", params)
        // The Java handles for the arguments and the function are released right after
        // registration; the engine keeps its own reference to the function.
        params.release()
        function.release()
    }

    /**
     * With no replay and an extra buffer of 16, tryEmit in updateVisiblePages returns without
     * suspending; when 16 refreshes are already waiting for a subscriber, tryEmit fails and that
     * refresh is not queued.
     */
    private val dirtyPagesStream = MutableSharedFlow<LayoutRefreshData>(extraBufferCapacity = 16)
    /**
     * In view units; replaced by setCurrentVisibleRect and read on each access to visiblePages.
     */
    private var currentVisibleRect = Rect()
    /**
     * The last handle type passed to onCursorHandleDrag.
     */
    private var cursorHandleType = 0

    /**
     * Concurrent maps, because engine tasks write them while the view reads them from its own
     * threads.
     */
    override var textBoxes = ConcurrentHashMap<String, ZWTextBox>()
    override val headers = ConcurrentHashMap<String, ZWHeaderFooter>()
    override val footers = ConcurrentHashMap<String, ZWHeaderFooter>()
    /**
     * Keyed by the engine's page id; filled by updateVisiblePages and by the layout events, and
     * trimmed to the engine's pages on each update.
     */
    override var pageList = ConcurrentHashMap<String, ZWPage>()

    /**
     * A StateFlow keeps only the latest selection info, so rapid selection changes reach the view
     * as their last value.
     */
    override val selectionRectStream = MutableStateFlow(ZWUISelectionInfo())
    override val selectionHighlightStream = MutableStateFlow<Optional<List<RectF>>>(Optional.absent())
    override val popupMenuVerticalStream = MutableStateFlow(EditorPopupMenu(listType = ListType.Vertical))
    /**
     * Replays the last menu to a new collector; an empty EditorPopupMenu, as dismissPopupMenu
     * emits, stands for no menu.
     */
    override val popupMenuStream = MutableSharedFlow<EditorPopupMenu>(replay = 1)
    override val layoutUpdateStream = MutableSharedFlow<EditorRenderInfo>(replay = 1)
    override val editorScrollStream = MutableStateFlow(ZWScrollData(false, 0f, 0f))
    override val pageInfoStream = MutableSharedFlow<ZWPageInfo>(replay = 1)
    override val resizeDataStream = MutableStateFlow<ResizeData?>(null)
    override val editorScaleStream = MutableStateFlow(ZWScaleData(false, 1f))
    override val scrollNavigationStream = MutableSharedFlow<Optional<PageScrollData>>(replay = 1)
    /**
     * Ids of pages whose drawing changed; the buffer of 64 lets the layout callbacks use tryEmit
     * without suspending.
     */
    override val pageModifierStream = MutableSharedFlow<String>(extraBufferCapacity = 64)
    override val editorOverlayStream = MutableStateFlow<EditorOverLayNode?>(null)
    override val toolbarStream = MutableStateFlow(ToolbarState())
    override val firstTimePaginationStatusStream = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails and only the newest handle state is kept
     * for a late collector.
     */
    override val selectionHandleStream = MutableSharedFlow<ZWSelectionHandle>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val hardwareKeyboardStream = MutableStateFlow(false)
    /**
     * Holds one pending event beyond its collectors; a second tryEmit before the first is taken
     * fails.
     */
    override val uiEvents = MutableSharedFlow<Pair<Int, Optional<String>>>(extraBufferCapacity = 1)
    override var mobileViewTheme = MutableStateFlow(Theme.LIGHT)
    override var userAndOrgWebFontList = MutableStateFlow(Pair(listOf<String>(), listOf<String>()))
    override val collaboratorCursorStream = MutableSharedFlow<HashMap<String, CollabCursorInfo>>(replay = 1)
    override val docNavFilterStream = MutableStateFlow(0)
    override val proofingRectsPath = MutableStateFlow<List<Pair<Path, String>>>(listOf())
    override val imageCache: ZWImageCache
        get() = v8Manager.imageCache
    override var toolbarInfoStream = MutableStateFlow(ToolbarInfoState.content)
    override var focusSectionStream = MutableStateFlow(ZWSectionInfo.default)

    /**
     * Set only by onScale and onScaleEnd, which clamp it to minZoom..maxZoom.
     */
    override var zoomFactor = 1f
        private set
    /**
     * Document coordinates are multiplied by this for the view and view coordinates divided by it;
     * updateScaleFactor sets it to 1.
     */
    override var scaleFactor = 1f
        private set
    override val minZoom = 1f
    override val maxZoom = 3f
    /**
     * The lowest page number among the pages now on screen, or null when no page overlaps the
     * visible rect.
     */
    override val visiblePageNumber: Int?
        get() = visiblePages.minByOrNull { it.pageNo }?.pageNo
    override var draggingCursorType = 0
    /**
     * The setter copies each value into cursorDragStream so ProofingPopupCollector sees drag
     * starts and ends.
     */
    override var isCursorBeingDragged = false
        set(value) {
            field = value
            cursorDragStream.value = value
        }

    /** Whether a selection handle is being dragged, for the proofing popup to hide meanwhile. */
    private val cursorDragStream = MutableStateFlow(false)

    /**
     * A plain HashMap keyed by session id; drawCollabCursor emits a copy of it, so collectors
     * never see it change afterwards.
     */
    private val collabCursors = HashMap<String, CollabCursorInfo>()

    /** The pages that overlap the rect the view shows now. */
    val visiblePages: List<ZWPage>
        get() = pageList.values.filter { isPageInViewPort(it, currentVisibleRect) }

    /**
     * Every collector runs in its own coroutine, so the order of the launches below sets no order
     * between the collections.
     */
    init {
        pageViewScope.launch {
            dirtyPagesStream.collect(DirtyPagesCollector(this@PageViewAPIImpl))
        }
        pageViewScope.launch {
            // distinctUntilChanged with TextSelectionEquality lets an identical selection through
            // only once; combine pairs the latest editor state with it for SelectionRectCollector.
            combine(
                coreData.editorStateStream,
                v8Manager.selectionStream.distinctUntilChanged(TextSelectionEquality),
                StateSelectionPairFunction()
            ).collect(SelectionRectCollector(this@PageViewAPIImpl, pageViewScope))
        }
        pageViewScope.launch {
            v8Manager.selectionFocusStream.collect(FocusDataCollector(this@PageViewAPIImpl))
        }
        // The inner combine joins the scroll and scale states; the outer adds the selection info,
        // and the handles are recomputed when any part changes.
        pageViewScope.launch {
            combine(
                combine(editorScrollStream, editorScaleStream, ScrollScaleEnabledFunction()),
                selectionRectStream.distinctUntilChanged(SelectionRectEqualityFunction),
                EnabledSelectionTripleFunction()
            ).collect(CursorHandleCollector(this@PageViewAPIImpl))
        }
        // Only the scale's isEnabled flag is watched here, so a zoom level change alone does not
        // rebuild the popup menu.
        pageViewScope.launch {
            combine(
                combine(
                    selectionRectStream.distinctUntilChanged(SelectionInfoEqualityFunction),
                    editorScaleStream.map { it.isEnabled }.distinctUntilChanged(BooleanEquality),
                    SelectionInfoEnabledPairFunction()
                ),
                editorScrollStream,
                SelectionScrollTriple()
            ).collect(PopupMenuCollector(this@PageViewAPIImpl))
        }
        // The proofing popup sees the engine selection, scroll, whether a handle is dragged and
        // the scale, nested into pairs and triples for ProofingPopupCollector.
        pageViewScope.launch {
            combine(
                combine(
                    combine(v8Manager.selectionStream, editorScrollStream, TextSelectionScrollPair()),
                    cursorDragStream,
                    TextScrollBoolTriple()
                ),
                editorScaleStream,
                ScaleDataPair()
            ).collect(ProofingPopupCollector(this@PageViewAPIImpl))
        }
        pageViewScope.launch { commentsAPI.addCommentSelectionStream.collect(HighlightSelectionCollector(this@PageViewAPIImpl)) }
        pageViewScope.launch { coreData.editorStateStream.collect(RenderingLayoutCollector(this@PageViewAPIImpl)) }
        pageViewScope.launch { mobileViewTheme.collect(ThemeChangeCollector(this@PageViewAPIImpl)) }
        // StatusPairMapper joins the engine status and the ready flag into one value for
        // DocumentNodeEventsCollector, once both flows have emitted.
        pageViewScope.launch {
            val statusPair = StatusPairMapper()
            combine(v8Manager.v8EngineStatus, v8Manager.editorReadyStream) { info, ready -> statusPair(info, ready) }
                .collect(DocumentNodeEventsCollector(this@PageViewAPIImpl))
        }
        // Runs in the engine's scope, since the subscriber works with the runtime when the editor
        // becomes ready.
        v8Manager.launchInV8Scope { v8Manager.editorReadyStream.collect(CollaboratorOpSubscriber(this@PageViewAPIImpl)) }
        // the layout's events, before a document is laid out: with the engine's other subscriptions, once its scripts have run
        v8Manager.launchInV8Scope(Dispatchers.Unconfined) {
            // Each emission of JS_EVALUATION_DONE subscribes once more; the Java handle of the
            // function is released after the subscription, and the engine keeps its own reference.
            v8Manager.v8EngineStatus.collect {
                if (it.status == V8EngineInfo.JS_EVALUATION_DONE) {
                    V8Function(v8Manager.runtime, docLayoutEvents).also { f -> v8Manager.subscribeEvent("DocumentLayoutManager/initialized", f) }.release()
                }
            }
        }
        // Also run in the engine's scope, as the resize data subscriber reads engine objects.
        v8Manager.launchInV8Scope { ResizeDataStreamSubscriber(this@PageViewAPIImpl).collectResizeData() }
        pageViewScope.launch { proofingAPI.updateProofingNodeStream.collect(NodeRectCollector(this@PageViewAPIImpl)) }
        // visibleParaIds feeds two collectors: this one asks for proofing of the paragraphs now on
        // screen, the next one recomputes their rects.
        pageViewScope.launch { proofingAPI.visibleParaIds.collect(ProofingRequestCollector(this@PageViewAPIImpl)) }
        pageViewScope.launch { proofingAPI.visibleParaIds.collect(ProofingRectUpdateCollector(this@PageViewAPIImpl)) }
        pageViewScope.launch {
            // Equal proofing settings in a row are passed on only once.
            proofingAPI.proofingSettingsStream.distinctUntilChanged(ProofingSettingsEquality)
                .collect(ProofingSettingsCollector(this@PageViewAPIImpl))
        }
        pageViewScope.launch { proofingAPI.proofingRectUpdateStream.collect(ProofingRectsPathCollector(this@PageViewAPIImpl)) }
    }

    // ---- pages and layout ----

    override fun setCurrentVisibleRect(rect: Rect): Collection<ZWPage> {
        // A copy, so a caller that reuses its Rect does not change the viewport this class filters
        // with.
        currentVisibleRect = Rect(rect)
        val pages = visiblePages
        // hasPages is false when no page overlaps; the page number comes from visiblePageNumber,
        // which filters the pages a second time.
        pageInfoStream.tryEmit(ZWPageInfo(pages.isNotEmpty(), visiblePageNumber))
        return pages
    }

    override fun isPageInViewPort(page: ZWPage, viewPort: Rect): Boolean {
        // Page bounds are in document units and are scaled into view units. RectF.intersects needs
        // a real overlap: a page with bottom 800 and a viewport with top 800 do not intersect.
        val pageRect = RectF(page.left * scaleFactor, page.top * scaleFactor, page.right * scaleFactor, page.bottom * scaleFactor)
        return RectF.intersects(pageRect, RectF(viewPort))
    }

    /**
     * Only queues a task; pageList and the refresh change later, on the engine's thread.
     */
    override fun updateVisiblePages(requestLayout: Boolean, updateDirtyPages: Boolean) {
        v8Manager.submitTask { v ->
            if (!v8Manager.isDocumentLoaded()) return@submitTask
            val layoutManager = v.getObject("DocLayoutManager")
            val pages = layoutManager.executeArrayFunction("getPages", null)
            val ids = ArrayList<String>()
            val dirtyIds = ArrayList<String>()
            for (i in 0 until pages.length()) {
                val page = pages.getObject(i)
                val zwPage = v8Manager.viewManager.getPage(page)
                val old = pageList[zwPage.pageId]
                // A page is replaced and redrawn when it is new or its top, height or width
                // changed; for example, a page whose top moves from 820 to 840 because the page
                // above grew. A change to left alone is not seen.
                if (old == null || old.top != zwPage.top || old.height != zwPage.height || old.width != zwPage.width) {
                    // the page made afresh keeps the nodes laid out on it
                    old?.let { zwPage.putAll(it.views) }
                    pageList[zwPage.pageId] = zwPage
                    dirtyIds.add(zwPage.pageId)
                }
                // Every page id is kept, changed or not, so that the pages the engine dropped can
                // be found below.
                ids.add(zwPage.pageId)
                page.release()
            }
            pages.release()
            layoutManager.release()
            // Pages the engine no longer returns are removed from pageList.
            pageList.keys.retainAll(ids.toSet())
            // With updateDirtyPages false, pageList is still brought up to date but no redraw or
            // layout is asked for.
            if (updateDirtyPages) {
                dirtyPagesStream.tryEmit(LayoutRefreshData(dirtyIds.toTypedArray(), requestLayout))
            }
        }
    }

    /** Marks the given pages for redrawing, and lays the view out again when asked. */
    suspend fun updateDirtyPages(layoutRefreshData: LayoutRefreshData) {
        // An id whose page has been removed since the refresh was queued is skipped.
        for (pageId in layoutRefreshData.pageList) {
            val page = pageList[pageId] ?: continue
            // The flag is set before the id is sent, so a collector of pageModifierStream finds
            // the page already dirty.
            page.isDirty = true
            // emit suspends while the buffer of 64 is full, so, unlike tryEmit, no page id is
            // dropped here.
            pageModifierStream.emit(pageId)
        }
        if (layoutRefreshData.requestLayout) {
            // The render info carries the new layout size, computed from the pages as they are
            // now.
            layoutUpdateStream.emit(EditorRenderInfo(true, getLayoutInfo(), scaleFactor))
        }
    }

    override suspend fun updateDirtyPagesExternal(layoutRefreshData: LayoutRefreshData) {
        updateDirtyPages(layoutRefreshData)
    }

    override suspend fun getLayoutInfo(): LayoutInfo {
        // The layout size is the furthest right and bottom edge of any page, for example a height
        // of 2220 for pages whose bottoms are 1100 and 2220; with no pages it is 0 by 0, and toInt
        // drops the fraction after scaling.
        val width = pageList.values.maxOfOrNull { it.right } ?: 0f
        val height = pageList.values.maxOfOrNull { it.bottom } ?: 0f
        return LayoutInfo((width * scaleFactor).toInt(), (height * scaleFactor).toInt())
    }

    override fun resetFirstTimePaginationStatus() {
        // Clears the replayed true, so a later subscriber waits for the next pagination to finish.
        firstTimePaginationStatusStream.resetReplayCache()
    }

    override suspend fun scrollToPage(gotoPageNo: Int) {
        // An unknown page number emits nothing.
        val page = pageList.values.firstOrNull { it.pageNo == gotoPageNo } ?: return
        // The page's whole rect is sent in document units, without scaling.
        scrollNavigationStream.emit(
            Optional.of(PageScrollData(listOf(RectF(page.left, page.top, page.right, page.bottom)), -1, -1, false))
        )
    }

    override fun scrollForNavigation(scrollData: PageScrollData) {
        scrollNavigationStream.tryEmit(Optional.of(scrollData))
    }

    override suspend fun getFilterListForDocNav(filterType: Int): List<DocNavigationModel> {
        // The filter is published before the list is read from the engine.
        docNavFilterStream.tryEmit(filterType)
        return v8Manager.executeTask { v ->
            val list = v.executeArrayScript("DocLayoutManager.getNavigationList($filterType)")
            val models = ArrayList<DocNavigationModel>()
            for (i in 0 until list.length()) {
                val item = list.getObject(i)
                // Each entry keeps the engine's content, start and end, tagged with the filter
                // that produced it.
                models.add(DocNavigationModel(item.getString("content"), item.getInteger("start"), item.getInteger("end"), filterType = filterType))
                item.release()
            }
            list.release()
            models
        }
    }

    // ---- zoom and scroll ----

    override fun onScaleStart(zoomFactor: Float) {
        // The starting factor is published unclamped, and zoomFactor itself does not change here.
        editorScaleStream.tryEmit(ZWScaleData(true, zoomFactor))
    }

    override fun onScale(zoomFactor: Float) {
        // Clamped to the zoom range: 3.4 becomes 3, and 0.8 becomes 1.
        this.zoomFactor = zoomFactor.coerceIn(minZoom, maxZoom)
        editorScaleStream.tryEmit(ZWScaleData(true, this.zoomFactor))
    }

    override fun onScaleEnd(zoomFactor: Float) {
        this.zoomFactor = zoomFactor.coerceIn(minZoom, maxZoom)
        // The layout update is started before the scale is marked as ended.
        updateScaleFactor()
        editorScaleStream.tryEmit(ZWScaleData(false, this.zoomFactor))
    }

    override fun updateScaleFactor() {
        // the engine lays its pages out at the width the device gives a page (getDeviceWidth, a turn's new width too), as
        // the page view draws them when a document opens: the render scale stays 1, the zoom is the zoomable view's own
        scaleFactor = 1f
        // Launched, so the new layout info is emitted after this method has returned.
        pageViewScope.launch { layoutUpdateStream.emit(EditorRenderInfo(true, getLayoutInfo(), scaleFactor)) }
    }

    override fun actionOnScroll(dx: Int, dy: Int) {
        // Deltas add to the last offsets: from (10, 200) with dx 0 and dy 30 the new offsets are
        // (10, 230).
        val last = editorScrollStream.value
        editorScrollStream.tryEmit(ZWScrollData(true, last.scrollX + dx, last.scrollY + dy))
    }

    override fun actionOnScrollEnd() {
        val last = editorScrollStream.value
        // Offsets are kept and only the scrolling flag turns off; then the paragraphs on screen
        // are read again for proofing.
        editorScrollStream.tryEmit(last.copy(isEnabled = false))
        visibleParaUpdate()
    }

    override fun onScrollGesture(x: Float, y: Float, dx: Float, dy: Float) {
        // The position is turned into document units; the deltas dx and dy are passed unscaled.
        v8Manager.submitTask { v8Manager.viewManager.updateScroll(x / scaleFactor, y / scaleFactor, dx, dy) }
    }

    // ---- touch ----

    override fun actionOnClick(coordinates: Pair<Float, Float>) {
        // Converted to document units here, on the caller's thread, and handled in a coroutine.
        pageViewScope.launch { runActionOnClick(toDocument(coordinates)) }
    }

    override fun actionDoubleTap(coordinates: Pair<Float, Float>) {
        touch(coordinates, "dblclick")
    }

    override fun actionOnLongPress(coordinates: Pair<Float, Float>) {
        touch(coordinates, "longpress")
    }

    /**
     * The section is looked up inside the engine task, from the pages visible when the task runs.
     */
    private fun touch(coordinates: Pair<Float, Float>, type: String) {
        val point = toDocument(coordinates)
        v8Manager.submitTask {
            val section = getContainingSectionInfo(visiblePages, point)
            v8Manager.viewManager.onTouchEvents(point, type, section.type)
        }
    }

    /**
     * View coordinates divided by scaleFactor; with scaleFactor 1 the point is unchanged.
     */
    private fun toDocument(coordinates: Pair<Float, Float>) =
        Pair(coordinates.first / scaleFactor, coordinates.second / scaleFactor)

    /** The page, header/footer or text box under the point; the body of the first page if none. */
    fun getContainingSectionInfo(pages: List<ZWPage>, coordinates: Pair<Float, Float>): ZWSectionInfo {
        // Page edges are inclusive, so a point on an edge shared by two pages goes to the first of
        // them in pageList's order.
        val page = pages.firstOrNull {
            coordinates.first >= it.left && coordinates.first <= it.right && coordinates.second >= it.top && coordinates.second <= it.bottom
        } ?: return ZWSectionInfo.default
        // The page id is given as both ids, with the default section's type.
        return ZWSectionInfo(page.pageId, page.pageId, ZWSectionInfo.default.type)
    }

    // The click's work, run in an engine task's scope (runActionOnClick) with the runtime.
    internal suspend fun CoroutineScope.selectionTask(pageView: PageViewAPIImpl, coordinates: Pair<Float, Float>, section: ZWSectionInfo): Pair<Int, Int> =
        ClickSelectionProvider(pageView, coordinates, section)(this, v8Manager.runtime)

    /**
     * The click's handling in write mode, run in the task's scope with the runtime.
     */
    internal suspend fun CoroutineScope.writeTask(coordinates: Pair<Float, Float>, section: ZWSectionInfo, pageView: PageViewAPIImpl) =
        ImageResizeClickHandler(coordinates, section, pageView)(this, v8Manager.runtime)

    /**
     * The cast is unchecked, so a pair holding other types fails only once its values are read as
     * Int.
     */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun CoroutineScope.readOrReviewTask(selection: Pair<*, *>, pageView: PageViewAPIImpl): String =
        CommentOrLinkClickHandler(selection as Pair<Int, Int>, pageView)(this, v8Manager.runtime)

    /**
     * Logs locally with the click position, then reports a non-fatal error under the name
     * actionOnClick.
     */
    fun sendNonFatalException(e: Throwable, coordinates: Pair<Float, Float>) {
        ZWLogger.e(e, message = "page view click at %s failed", args = arrayOf(coordinates))
        coreData.nonFatalLogger.sendNonFatal("actionOnClick", e)
    }

    // ---- selection ----

    /** As SelectionRectCollector has it, nothing is drawn until the document has loaded (the engine may not be up yet). */
    suspend fun getSelectionRectInfo(selection: TextSelection): ZWUISelectionInfo =
        if (!v8Manager.isDocumentLoaded()) ZWUISelectionInfo() else v8Manager.executeTask {
            // The engine's rects are in document units; the array handle is released once it has
            // been converted.
            val rectsArray = v8Manager.viewManager.getRects(selection.start, selection.end)
            // isCollapsed picks between the rect of a caret and the rects of a range.
            val rects = v8Manager.viewManager.getSelectionRects(rectsArray, selection.isCollapsed)
            rectsArray.release()
            // Scaled into view units and marked visible and enabled, keeping the selection they
            // were made from.
            ZWUISelectionInfo(
                rect = rects.map { RectF(it.left * scaleFactor, it.top * scaleFactor, it.right * scaleFactor, it.bottom * scaleFactor) },
                isVisible = true,
                isEnabled = true,
                selection = selection
            )
        }

    /** The handles at the selection's ends as the zoomed page view draws them (the handles' windows take its pixels). */
    fun getCursorHandle(selectionInfo: ZWUISelectionInfo): ZWSelectionHandle {
        // Rects already scaled by scaleFactor are scaled again by zoomFactor: at zoom 2, a rect
        // with left 100 and bottom 220 puts its handle at (200, 440).
        val rects = selectionInfo.rect.map { RectF(it.left * zoomFactor, it.top * zoomFactor, it.right * zoomFactor, it.bottom * zoomFactor) }
        if (rects.isEmpty()) return ZWSelectionHandle()
        // A caret gets one handle at the bottom left of its rect; a range gets the left handle at
        // the first rect's bottom left and the right handle at the last rect's bottom right, so
        // the rects must come in document order.
        return if (!selectionInfo.hasSelection()) {
            val rect = rects.first()
            ZWSelectionHandle(cursorHandle = CursorHandle(rect.left, rect.bottom, true), isVisible = true)
        } else {
            val first = rects.first()
            val last = rects.last()
            ZWSelectionHandle(
                leftHandle = LeftHandle(first.left, first.bottom, true),
                rightHandle = RightHandle(last.right, last.bottom, true),
                isVisible = true
            )
        }
    }

    /** Hides the cursor handle when it has not been touched for a while. */
    fun disableHandleAfterTimeout(selectionHandle: ZWSelectionHandle) {
        // The timer runs once, on RxJava's computation scheduler.
        cursorHandleDisposable = Completable.timer(HANDLE_TIMEOUT_SECONDS, TimeUnit.SECONDS).subscribe {
            // Checked when the timer fires, so a drag that began in the meantime keeps the handle
            // on.
            if (!isCursorBeingDragged) {
                val handle = selectionHandle.copy()
                // Only the caret handle is turned off; the left and right handles stay as they
                // were.
                handle.cursorHandle = selectionHandle.cursorHandle.copy(isEnabled = false)
                selectionHandleStream.tryEmit(handle)
            }
        }
    }

    fun setSelection(selection: TextSelection) {
        // Only queued; the selection streams change once the engine has applied it.
        v8Manager.submitTask { v8Manager.viewManager.setSelection(selection) }
    }

    /** Shows where a collaborator's cursor is, under the collaborator's name and colour. */
    suspend fun drawCollabCursor(selection: TextSelection) {
        // A selection with no zuid draws no cursor.
        val zuid = selection.zuid ?: return
        // Without a session id the user's zuid is the key, so one user has one cursor and each new
        // position replaces the old one.
        val sid = selection.sid ?: zuid
        val name = coreData.collaboratorsInfo[zuid]?.name ?: resourceAPI.anonymousUserName
        // The selection's own colour is used when it has one, otherwise a fixed default.
        val cursor = CollabCursorInfo(name, selection.colorRef ?: "#FF7043", true)
        cursor.setCursor(selection.start, selection.end)
        // The rect comes from the selection collapsed to its start, so a range shows as a caret at
        // its start; before the document loads there is no rect and null is stored.
        cursor.setRect(getSelectionRectInfo(selection.copy(end = selection.start, isCollaborator = false)).rect.firstOrNull())
        collabCursors[sid] = cursor
        collaboratorCursorStream.emit(HashMap(collabCursors))
    }

    suspend fun updateToolbar() {
        // The format handles are released inside the task, and the state goes to toolbarStream
        // only after the task returns.
        val state = v8Manager.executeTask {
            val selection = v8Manager.viewManager.getSelection()
            val textFormat = selection.getObject("computedTextFormat")
            val paraFormat = selection.getObject("paraFormat")
            val toolbarState = v8Manager.viewManager.getToolbarState(textFormat, paraFormat)
            textFormat.release()
            paraFormat.release()
            selection.release()
            toolbarState
        }
        toolbarStream.value = state
    }

    /**
     * Type 0 sends mousemove, 1 sends start, any other type sends end, in the focused section.
     * Returning true marks the drag as handled.
     */
    override fun onCursorHandleDrag(coordinates: Pair<Float, Float>, type: Int): Boolean {
        isCursorBeingDragged = true
        draggingCursorType = type
        cursorHandleType = type
        val point = toDocument(coordinates)
        v8Manager.submitTask {
            v8Manager.viewManager.onTouchEvents(point, when (type) { 0 -> "mousemove"; 1 -> "start"; else -> "end" }, focusSectionStream.value.type)
        }
        return true
    }

    override fun onCursorHandleDragComplete() {
        isCursorBeingDragged = false
        v8Manager.submitTask {
            // The drag ends with mouseup at a fixed (0, 0) point in the focused section.
            v8Manager.viewManager.onTouchEvents(Pair(0f, 0f), "mouseup", focusSectionStream.value.type)
        }
    }

    override fun onCursorHandleTap() {
        val info = selectionRectStream.value
        // The menu is built from the selection rects shown now.
        popupMenuStream.tryEmit(getPopupMenu(info))
    }

    /**
     * Returns the selection rects shown now, or null when there are none.
     */
    override fun getCursorSelection(coordinates: Pair<Float, Float>): List<RectF>? =
        selectionRectStream.value.rect.takeIf { it.isNotEmpty() }

    override fun requestFocus() {
        // Keeps the rects and selection and changes only the focus flag.
        selectionRectStream.value = selectionRectStream.value.copy(shouldFocus = true)
    }

    override fun requestSelectionToFocus() {
        v8Manager.selectionFocusStream.tryEmit(Optional.of(com.zoho.writer.editor.model.FocusData(true)))
    }

    override suspend fun clearFocus() {
        selectionRectStream.value = selectionRectStream.value.copy(shouldFocus = false)
    }

    override suspend fun collapseCursor() {
        // Moves the caret to the end of the current range; an invalid selection changes nothing.
        val selection = v8Manager.getCurrentSelection()
        if (!selection.isInvalid()) {
            v8Manager.viewManager.setSelection(TextSelection(selection.end, selection.end, SelectionType.Keyboard))
        }
    }

    override fun clearSelection() {
        // Clears only what is drawn; the engine's selection is not changed.
        selectionRectStream.value = ZWUISelectionInfo()
        selectionHandleStream.tryEmit(ZWSelectionHandle())
    }

    override suspend fun checkAndAllowEditing() {
        // Write mode needs both the document to be editable and the engine's editing not disabled.
        if (appSettingsAPI.isDocumentEditable() && !v8Manager.isEditingDisabled) {
            coreData.switchToWriteMode()
        }
    }

    override fun highlightSelection(start: Int, end: Int) {
        highLightSelection = TextSelection(start, end)
        updateHighLightRect()
    }

    override fun removeSelectionHighlight(start: Int, end: Int) {
        highLightSelection = TextSelection()
        selectionHighlightStream.value = Optional.absent()
    }

    override fun updateHighLightRect() {
        val selection = highLightSelection
        // With nothing to highlight the call returns and leaves the current highlight stream as it
        // is.
        if (selection.isInvalid()) return
        pageViewScope.launch {
            selectionHighlightStream.value = Optional.of(getSelectionRectInfo(selection).rect)
        }
    }

    override fun subscribeForCurrentIndexTransformation(): Pair<String?, TextSelection?> {
        val selection = v8Manager.selectionStream.value
        if (selection.isInvalid()) return Pair(null, null)
        // The id is "Selection" followed by System.nanoTime(), so calls in the same nanosecond
        // share one id.
        val id = "Selection" + System.nanoTime()
        selectionsForTransform[id] = selection
        return Pair(id, selection)
    }

    override fun unSubscribeIndexTransformation(id: String) {
        selectionsForTransform.remove(id)
    }

    override fun unsubscribeViewEvents(dlm: V8Object) {
        // Unsubscribes every event stored in documentNodeCallBackMap.
        documentNodeCallBackMap.forEach { (event, callback) -> v8Manager.unsubscribeEvent(event, callback) }
    }

    // ---- popup menus ----

    fun getPopupMenu(selectionInfo: ZWUISelectionInfo): EditorPopupMenu {
        // With a range in write mode and comments allowed the menu holds cut, copy, paste, select
        // all and add comment; for a caret in read mode it holds select all alone.
        val items = ArrayList<ZWMenuItem>()
        val editing = coreData.isInEditMode()
        if (selectionInfo.hasSelection()) {
            if (editing) items.add(ZWMenuItem(resourceAPI.getString(com.zoho.writer.editor.R.string.title_cut), PageViewAPI.MENU_CUT))
            // the popup's handler (PagedViewFragment.drawPopup) copies on 9; its 0 clears the format
            items.add(ZWMenuItem(resourceAPI.getString(com.zoho.writer.editor.R.string.title_copy), 9))
        }
        if (editing) items.add(ZWMenuItem(resourceAPI.getString(com.zoho.writer.editor.R.string.title_paste), PageViewAPI.MENU_PASTE))
        items.add(ZWMenuItem(resourceAPI.getString(com.zoho.writer.editor.R.string.title_select_all), PageViewAPI.MENU_SELECT_ALL))
        if (selectionInfo.hasSelection() && commentsAPI.canProcessComments()) {
            items.add(ZWMenuItem(resourceAPI.getString(com.zoho.writer.editor.R.string.title_add_comment), PageViewAPI.MENU_ADD_COMMENT))
        }
        // An empty RectF takes the first rect it is united with, so bounds becomes the box around
        // all rects; with no rects it stays 0, 0, 0, 0, and toInt drops fractions.
        val bounds = RectF()
        selectionInfo.rect.forEach { bounds.union(it) }
        // the fragment shows the menu only where a selection rect is on screen
        return EditorPopupMenu(items, Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()), true)
            .apply { selectionRect = selectionInfo.rect }
    }

    /**
     * The vertical menu carries the proofing model instead of items, placed around the box of the
     * node's rects.
     */
    fun getProofingPopupMenu(proofingNode: ProofingRectModel): EditorPopupMenu {
        val bounds = RectF()
        proofingNode.rect.forEach { bounds.union(it) }
        val menu = EditorPopupMenu(
            rect = Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()),
            isEnabled = true,
            listType = ListType.Vertical
        )
        menu.zwMenuBaseModel = proofingNode.proofingModel
        menu.selectionRect = proofingNode.rect
        return menu
    }

    override fun dismissPopupMenu() {
        // An empty menu is the dismissal signal for the popup's collectors.
        popupMenuStream.tryEmit(EditorPopupMenu())
    }

    override fun dismissVerticalPopup() {
        popupMenuVerticalStream.value = EditorPopupMenu(listType = ListType.Vertical)
    }

    // ---- proofing ----

    suspend fun isProofingActivated(): Boolean =
        proofingAPI.proofingSupportStatus.value && v8Manager.executeTask { proofingAPI.isProofingInitiated() }

    /**
     * A StateFlow emits only when the new set differs from the old, so an unchanged set of
     * paragraph ids does not rerun the proofing collectors.
     */
    fun visibleParaUpdate() {
        v8Manager.submitTask { v ->
            val ids = v.executeArrayScript("DocLayoutManager.getVisibleParaIds()")
            val set = HashSet<String>()
            for (i in 0 until ids.length()) set.add(ids.getString(i))
            ids.release()
            proofingAPI.visibleParaIds.value = set
        }
    }

    fun findProofingNodesRect(paraId: String): ArrayList<ProofingRectModel> {
        val result = ArrayList<ProofingRectModel>()
        // A paragraph with no proofing data gives an empty list.
        val models = proofingAPI.proofingDataMap.peek(paraId) ?: return result
        for (model in models.values) {
            val rectsArray = v8Manager.viewManager.getProofingSelectionRects(model.start, model.end)
            val rects = v8Manager.viewManager.getSelectionRects(rectsArray, false)
            rectsArray.release()
            // The rects stay in document units; each model keeps its node id and range.
            result.add(ProofingRectModel(model.proofingNodeId, model.start, model.end, rects, model))
        }
        return result
    }

    fun updateProofingNodeRect(paraId: String, isVisible: Boolean = true) {
        // The old entry goes first, so a hidden paragraph, or one with no rects, leaves nothing
        // behind.
        proofingRectMap.remove(paraId)
        if (isVisible) {
            val rects = findProofingNodesRect(paraId)
            if (rects.isNotEmpty()) proofingRectMap[paraId] = rects
        }
        // Signalled on every call, even when the map did not change.
        proofingAPI.proofingRectUpdateStream.tryEmit(Unit)
    }

    // ---- images ----

    fun prepareResizeOverlay(image: V8Object) {
        // Position and size are scaled into view units; a missing rotation counts as 0.
        val index = image.getInteger("index")
        val rect = RectF(
            image.getDouble("left").toFloat() * scaleFactor,
            image.getDouble("top").toFloat() * scaleFactor,
            image.getDouble("right").toFloat() * scaleFactor,
            image.getDouble("bottom").toFloat() * scaleFactor
        )
        val rotation = if (image.contains("rotation")) image.getInteger("rotation") else 0
        // The rotation line has zero length and both it and the circle sit at the top centre; the
        // hotspot lists start empty.
        resizeDataStream.value = ResizeData(
            index = index,
            rotation = rotation,
            mainRect = rect,
            hotspotUIRect = listOf(),
            hotspotTouchRegionRect = listOf(),
            imageRotateLinePoints = RectF(rect.centerX(), rect.top, rect.centerX(), rect.top),
            imageRotateCirclePoints = android.graphics.PointF(rect.centerX(), rect.top),
            renderType = image.getString("type")
        )
    }

    override fun updateResizeData(resizeData: ResizeData) {
        resizeDataStream.value = resizeData
    }

    override fun onHFClose(coordinates: Pair<Float, Float>) {
        // Closing a header or footer puts focus back on the body and removes the overlay before
        // the tap is handled as a normal click.
        focusSectionStream.value = ZWSectionInfo.default
        editorOverlayStream.value = null
        actionOnClick(coordinates)
    }

    // ---- formatting ----

    /** Runs an editor command under its execCommand name (Bold, JustifyLeft ...), as applyBold did. */
    private fun command(cmd: String, value: String? = null) {
        // The toolbar is read again in the same task, after the command has run.
        v8Manager.submitTask {
            v8Manager.viewManager.execCMD(cmd, value)
            updateToolbar()
        }
    }

    override fun applyBold() = command("Bold")
    override fun applyItalic() = command("Italic")
    override fun applyUnderline() = command("Underline")
    override fun applyStrikeThrough() = command("Strikethrough")
    /**
     * The alpha byte is masked off: 0xFF336699 becomes "#336699".
     */
    override fun applyFontColor(color: Int) = command("ForeColor", String.format("#%06X", 0xFFFFFF and color))
    override fun applyBackgroundColor(color: Int) = command("BackColor", String.format("#%06X", 0xFFFFFF and color))
    override fun applyFontSize(size: String) = command("FontSize", size)
    override fun applyHeading(headingName: String) = command("FormatBlock", headingName)
    override fun clearFormat() = command("RemoveFormat")
    override fun alignLeft() = command("JustifyLeft")
    override fun alignCenter() = command("JustifyCenter")
    override fun alignRight() = command("JustifyRight")
    override fun alignJustify() = command("JustifyFull")
    override fun applyIndent() = command("indent")
    override fun applyOutdent() = command("outdent")
    override fun performUndo() = command("undo")
    override fun performRedo() = command("redo")
    override fun removeLink() = command("Unlink")

    override fun applyFont(fontName: String) {
        v8Manager.submitTask {
            v8Manager.viewManager.applyFont(fontName)
            updateToolbar()
        }
    }

    override fun applyOrderedList() {
        // The engine's list type 1 is used for an ordered list; 2 for an unordered one.
        v8Manager.submitTask { v8Manager.viewManager.insertList(1) }
    }

    override fun applyUnOrderedList() {
        v8Manager.submitTask { v8Manager.viewManager.insertList(2) }
    }

    override fun insertLink(link: String) {
        v8Manager.submitTask { v8Manager.viewManager.insertLink(link) }
    }

    override fun modifyLink(link: String, content: String, id: String) {
        v8Manager.submitTask { v8Manager.viewManager.modifyLink(content, link) }
    }

    override fun insertTable(rows: Int, columns: Int) {
        v8Manager.submitTask { v8Manager.viewManager.insertTable(rows, columns) }
    }

    override fun insertRowBefore() {
        // Table edits go through sdkExecCMD with the command's name, acting where the selection
        // is.
        v8Manager.submitTask { v8Manager.viewManager.sdkExecCMD("table_insert_row_before") }
    }

    override fun insertRowAfter() {
        v8Manager.submitTask { v8Manager.viewManager.sdkExecCMD("table_insert_row_after") }
    }

    override fun deleteRow() {
        v8Manager.submitTask { v8Manager.viewManager.sdkExecCMD("table_delete_row") }
    }

    override fun deleteTable() {
        v8Manager.submitTask { v8Manager.viewManager.sdkExecCMD("table_delete") }
    }

    override fun moveParaUp() = command("moveparaup")
    override fun moveParaDown() = command("moveparadown")

    // ---- typing ----

    override fun onInsert(insertCommand: InsertCommand) {
        // The caret is moved only when the engine's selection start differs from the insert index;
        // a single "\n" becomes an Enter, and other text is inserted as it is.
        v8Manager.submitTask {
            val current = v8Manager.selectionStream.value
            if (current.start != insertCommand.index) {
                v8Manager.viewManager.setSelection(TextSelection(insertCommand.index, insertCommand.index))
            }
            if (insertCommand.text == "\n") v8Manager.viewManager.handleEnter()
            else v8Manager.viewManager.insertChar(insertCommand.text)
        }
    }

    override fun onDelete(deleteCommand: DeleteCommand) {
        v8Manager.submitTask {
            // An indexed delete selects its range first; any other delete acts on the engine's
            // current selection.
            if (deleteCommand is DeleteCommandIndexed) {
                v8Manager.viewManager.setSelection(TextSelection(deleteCommand.start, deleteCommand.end))
            }
            deleteText()
        }
    }

    override fun onReplace(replaceCommand: ReplaceCommand) {
        v8Manager.submitTask {
            // A replace must carry an indexed delete, whose range is selected before the new text
            // goes in.
            val deleteCommand = replaceCommand.deleteCommand as DeleteCommandIndexed
            v8Manager.viewManager.setSelection(TextSelection(deleteCommand.start, deleteCommand.end))
            val text = replaceCommand.insertCommand.text
            // Newlines become Enter presses: "ab\ncd\n" inserts "ab", then Enter and "cd", then a
            // last Enter, since the empty piece after the final newline inserts nothing.
            val lineEnd = text.indexOf("\n")
            if (lineEnd >= 0) {
                v8Manager.viewManager.insertChar(text.substring(0, lineEnd))
                text.substring(lineEnd + 1).split("\n").forEach { line ->
                    v8Manager.viewManager.handleEnter()
                    if (line.isNotEmpty()) v8Manager.viewManager.insertChar(line)
                }
            } else {
                v8Manager.viewManager.insertChar(text)
            }
        }
    }

    /** Deletes the selected text, or the character before the cursor. */
    fun deleteText() {
        // The command name and its value go to the engine's execCMD as they are.
        v8Manager.viewManager.execCMD("delete", "prevchar")
    }

    override fun onForwardDelete() {
        v8Manager.submitTask { v8Manager.viewManager.onForwardDelete() }
    }

    override fun onTab(isShiftPressed: Boolean) {
        v8Manager.submitTask { v8Manager.viewManager.onTab(isShiftPressed) }
    }

    /**
     * Blocks the calling thread until the engine task returns.
     */
    override fun canDeleteIndex(index: Int): Pair<Boolean, TextSelection> =
        kotlinx.coroutines.runBlocking { v8Manager.executeTask { canDeleteIndexTask() } }

    override fun notifyTcChanges() {
        trackChangeAPI.onTextChanged()
    }

    // ---- cursor moves ----

    private fun navigate(function: String) {
        // Each move or selection goes to the engine's directionExecCMD under its function name.
        v8Manager.submitTask { v8Manager.viewManager.directionExecCMD(function) }
    }

    override fun onDPadLeft() = navigate("moveLeft")
    override fun onDPadRight() = navigate("moveRight")
    override fun onDPadUp() = navigate("moveUp")
    override fun onDPadDown() = navigate("moveDown")
    override fun selectLeft() = navigate("left")
    override fun selectRight() = navigate("right")
    override fun selectUp() = navigate("up")
    override fun selectDown() = navigate("down")
    override fun moveToDocumentEnd() = navigate("moveToDocumentEnd")
    override fun moveToDocumentStart() = navigate("moveToDocumentStart")
    override fun moveToLineEnd() = navigate("moveToLineEnd")
    override fun moveToLineStart() = navigate("moveToLineStart")
    override fun moveToNextPage() = navigate("moveToNextPage")
    override fun moveToPrevPage() = navigate("moveToPrevPage")
    override fun moveToParaStart() = navigate("moveToParaStart")
    override fun moveToParaEnd() = navigate("moveToParaEnd")
    override fun moveToPrevWordStart() = navigate("moveToPrevWordStart")
    override fun moveToCurrentWordEnd() = navigate("moveToCurrentWordEnd")
    override fun moveToTableStart() = navigate("moveToTableStart")
    override fun moveToTableEnd() = navigate("moveToTableEnd")
    override fun selectToDocumentEnd() = navigate("selectToDocumentEnd")
    override fun selectToDocumentStart() = navigate("selectToDocumentStart")
    override fun selectToLineEnd() = navigate("selectToLineEnd")
    override fun selectToLineStart() = navigate("selectToLineStart")
    override fun selectToNextPage() = navigate("selectToNextPage")
    override fun selectToPrevPage() = navigate("selectToPrevPage")
    override fun selectToParaStart() = navigate("selectToParaStart")
    override fun selectToParaEnd() = navigate("selectToParaEnd")
    override fun selectToPrevWordStart() = navigate("selectToPrevWordStart")
    override fun selectToCurrentWordEnd() = navigate("selectToCurrentWordEnd")

    override fun selectAll() {
        // Queued; the selection streams pick up the new range once the engine has applied it.
        v8Manager.submitTask { v8Manager.viewManager.selectAll() }
    }

    // ---- clipboard ----

    override suspend fun copyText(): CutCopyTexts = v8Manager.executeTask { v ->
        val scope = this
        // Calls getCopiedContent on the runtime with the callback, and stays suspended until
        // CopyTextCallback resumes the continuation; the Java handles are released right after the
        // call.
        suspendCancellableCoroutine { continuation ->
            val callback = V8Function(v, CopyTextCallback(this@PageViewAPIImpl, scope, continuation))
            val params = V8Array(v).push(callback)
            v.executeVoidFunction("getCopiedContent", params)
            params.release()
            callback.release()
        }
    }

    override suspend fun cutText(): CutCopyTexts {
        // The text is copied before the cut task runs, and the copied texts are returned; if
        // copying throws, the cut task is never started.
        val copied = copyText()
        v8Manager.executeTask { cutTextTask() }
        return copied
    }

    /** The clipboard's HTML (or plain text) goes through PasteUtil into the engine's paste. */
    override fun paste(htmlText: String, isPlainText: Boolean, deletionSelection: TextSelection?) {
        // The first page's width and height serve as both size pairs, or 0 when there are no
        // pages; the paste goes into the focused section.
        v8Manager.launchInV8Scope {
            val page = pageList.values.firstOrNull()
            val width = (page?.width ?: 0f).toDouble()
            val height = (page?.height ?: 0f).toDouble()
            PasteUtil(v8Manager, width, height, width, height, isPlainText, resourceAPI.context, null, focusSectionStream.value.type)
                .pasteContent(htmlText, deletionSelection)
        }
    }

    // ---- comments ----

    override fun likeComment(commentModel: CommentModel): Completable = Completable.create { emitter ->
        v8Manager.submitTask { v ->
            val params = arrayOf<Any>(commentModel.id).toV8Array(v)
            // A liked comment is unliked and an unliked one is liked.
            val comment = v.getObject("CommentAPI")
            comment.executeVoidFunction(if (commentModel.isLiked) "unlike" else "like", params)
            comment.release()
            params.release()
            // Completes once the engine call has returned inside the task.
            emitter.onComplete()
        }
    }

    override fun deleteComment(commentModel: CommentModel): Completable = Completable.create { emitter ->
        v8Manager.submitTask { v -> deleteCommentTask(v, commentModel, emitter) }
    }

    override suspend fun resolveComment(commentModel: CommentModel): String =
        commentStateTask("resolve", commentModel)

    override suspend fun reopenComment(commentModel: CommentModel): String =
        commentStateTask("reopen", commentModel)

    private suspend fun commentStateTask(function: String, commentModel: CommentModel): String =
        v8Manager.executeTask { v ->
            val params = arrayOf<Any>(commentModel.id).toV8Array(v)
            val comment = v.getObject("CommentAPI")
            // An object result is turned to JSON text by stringify, any other value by toString,
            // and releasable results are released afterwards.
            val result = comment.executeFunction(function, params)
            comment.release()
            params.release()
            val text = if (result is V8Object) v8Manager.viewManager.stringify(result) else result.toString()
            if (result is Releasable) result.release()
            text
        }

    override fun addReply(commentModel: CommentModel, replyComment: String): Single<Pair<String, String>> =
        Single.create { emitter -> v8Manager.submitTask { v -> addReplyTask(v, commentModel, replyComment, emitter) } }

    override fun updateComment(commentModel: CommentModel, commentText: String, richText: JSONObject): Single<Pair<String, String>> =
        Single.create { emitter ->
            v8Manager.submitTask { v ->
                val params = arrayOf<Any>(commentModel.parentId, commentModel.id, commentText, richText.toString()).toV8Array(v)
                val comment = v.getObject("CommentAPI")
                comment.executeVoidFunction("update", params)
                comment.release()
                params.release()
                // Succeeds with the parent id and the comment id.
                emitter.onSuccess(Pair(commentModel.parentId, commentModel.id))
            }
        }

    override fun markCommentsRead(commentIDs: List<String>): Completable = Completable.create { emitter ->
        v8Manager.submitTask { v ->
            val params = arrayOf<Any>(*commentIDs.toTypedArray()).toV8Array(v)
            val comment = v.getObject("CommentAPI")
            comment.executeVoidFunction("read", params)
            comment.release()
            params.release()
            emitter.onComplete()
        }
    }

    override fun addNewComment(commentText: String): Single<String> =
        Single.create { emitter -> v8Manager.submitTask { v -> addNewCommentTask(v, commentText, emitter) } }

    override fun canProcessComments(): Boolean = commentsAPI.canProcessComments()

    // ---- end ----

    override fun onUnload() {
        // the engine has unloaded: its subscriptions went with its runtime
        documentNodeCallBackMap.clear()
        // Stops a pending timer from disableHandleAfterTimeout.
        cursorHandleDisposable?.dispose()
        pageList.clear()
        textBoxes.clear()
        headers.clear()
        footers.clear()
        // Once cancelled, the scope ends every collector started in init and starts no new
        // coroutine, so later calls that launch in it do nothing.
        pageViewScope.cancel()
    }
}
