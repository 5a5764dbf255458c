/*
 * Connects a V8 JavaScript editor runtime to the Android side. It registers Kotlin callbacks as JS
 * globals (console, UIUtils, J.i18n, timers, fetch, text metrics) and subscribes Kotlin observers
 * to events on the JS PubSub object and the document layout manager. Those observers turn JS
 * events into emissions on Rx relays: document status, undo/redo state, document content, reload
 * dialogs and selection focus. They also keep a per-page cache of views in `pages`, where
 * off-screen views are stored as ZWDummy placeholders and resolved later by updateVisiblePages.
 * v8Runtime, viewManager and v8Scope are lateinit, so they must be assigned before any
 * registration, subscription or coroutine helper runs. Work started through coroutineLaunch or
 * coroutineAsync sends uncaught failures to handleCoroutineException, which shows a reload dialog
 * or raises the loading-error flag.
 */
package com.zoho.writer.zeditor

import android.util.SparseArray

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.JavaVoidCallback
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8ScriptExecutionException
import com.eclipsesource.v8.V8Value
import com.eclipsesource.v8.utils.V8ObjectUtils
import com.google.common.base.Optional
import com.google.common.util.concurrent.SettableFuture
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import com.zoho.messenger.api.constants.UserStatus
import com.zoho.writer.zeditor.collaboration.CrossProductData
import com.zoho.writer.zeditor.collaboration.ZWCollaborationHandler
import com.zoho.writer.zeditor.collaboration.ZWCollaborationListener
import com.zoho.writer.zeditor.editormodel.ZWDummy
import com.zoho.writer.zeditor.editormodel.ZWNode
import com.zoho.writer.zeditor.editormodel.ZWPage
import com.zoho.writer.zeditor.model.DialogInfo
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.model.UIStreamAlertDialogData
import com.zoho.writer.zeditor.model.UndoRedoState
import com.zoho.writer.zeditor.model.ZWNonFatalData
import com.zoho.writer.zeditor.render.FontManager
import com.zoho.writer.zeditor.repository.DocumentLoader
import com.zoho.writer.zeditor.rx.exceptions.RenderingError
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.model.CheckOutInfo
import com.zoho.writer.zutils.model.FinalInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI
import com.zoho.writer.zutils.network.WriterPostParams

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.text.BreakIterator
import java.util.ArrayList
import java.util.Hashtable
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Implements V8API over one V8 runtime; the constructor supplies strings, streams, network, fonts
 * and document data, while the runtime, view manager and coroutine scope are assigned later.
 */
class V8Manager(override var v8Executor: ExecutorService, val resourceAPI: ResourceAPI, val editorStreams: EditorStreams, val imageHandlingAPI: ImageHandlingAPI, val picasso: Picasso, override val documentData: DocumentData, val collaborationHandler: ZWCollaborationHandler, val authenticatorAPI: AuthenticatorAPI, val networkAPI: EditorNetworkAPI, val appSettingsAPI: AppSettingsAPI, val documentFileAPI: DocumentFileAPI, val documentLoader: DocumentLoader, val selectionAPI: ZWSelectionAPI, val fontManager: FontManager) : V8API {

    companion object {
        /**
         * Type codes that form the first element of each docContentObservable triple; only
         * EVENT_SELECTION makes updateDocContent read paragraph content.
         */
        const val EVENT_CLOSE = -1
        const val EVENT_INSERT = 0
        const val EVENT_DELETE = 1
        const val EVENT_SELECTION = 2

        /**
         * Values carried by documentStatus; isDocumentLoaded treats only AFTER_LOAD and
         * EDITOR_READY as loaded, so IDLE, BEFORE_LOAD and UNLOAD all mean not loaded.
         */
        const val STATUS_IDLE = -1
        const val STATUS_BEFORE_LOAD = 1
        const val STATUS_AFTER_LOAD = 2
        const val STATUS_UNLOAD = 3
        const val STATUS_EDITOR_READY = 4

        const val WRITER = "writer"
        const val SERVICE = "service"
        const val MODULE = "module"
        const val KEY = "key"

        val TAG: String = V8Manager::class.java.simpleName

        /**
         * Source-only marker annotations: they are dropped at compile time and nothing checks them
         * at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class UpdateType

        @Retention(AnnotationRetention.SOURCE)
        annotation class DocumentStatus
    }

    internal lateinit var v8Runtime: V8 // JS runtime.
    override lateinit var viewManager: EditorViewManager // To manage ZWViews.
    /**
     * coroutineLaunch and coroutineAsync launch into this scope, so it must be assigned before
     * either is called or the lateinit access throws.
     */
    internal lateinit var v8Scope: CoroutineScope

    /**
     * Timer tasks keyed by the integer id JS uses; clearTimeout cancels the task and removes its
     * entry.
     */
    internal var scheduledTasks = SparseArray<Deferred<*>>()
    /**
     * Each listener receives the raw arguments of every ZWSelection/RangeAdded event, after the
     * selection has been published on docContentObservable.
     */
    internal var selectionListener = ArrayList<SelectionListener>()
    /**
     * Maps a page id to its cached page, whose views are keyed by JS view id. pageStreams starts
     * with this same map instance, so later mutations change what it holds without emitting, and
     * reassigning this field would leave the relay holding the old map.
     */
    internal var pages: MutableMap<String, ZWPage> = mutableMapOf()
    /**
     * A behaviour relay, so a subscriber that arrives late still receives the most recent dialog
     * request.
     */
    override var reloadEventObserver: BehaviorRelay<Optional<DialogInfo>> = BehaviorRelay.create()
    /**
     * Set to true when a script or rendering error happens before the document counts as loaded;
     * notifyLoadingErrorResolved sets it back to false.
     */
    override var loadingErrorRelay = BehaviorRelay.createDefault(false)
    /**
     * Replaced as a whole by updateVisiblePages; updateView reads it to choose between resolving a
     * real node now and storing a placeholder.
     */
    internal var visiblePages: ArrayList<String> = ArrayList()
    /**
     * Starts from a default UndoRedoState, so the observers can copy the current value with `!!`
     * without ever finding it empty.
     */
    override val undoRedoStackStream: BehaviorRelay<UndoRedoState> = BehaviorRelay.createDefault(UndoRedoState())
    override val pageStreams: BehaviorRelay<Map<String, ZWPage>> = BehaviorRelay.createDefault(pages)
    val pageListener = ArrayList<PageListener>()

    /**
     * A stateful iterator shared by every getCharIndexes call; it is reset with setText each time
     * and relies on those calls arriving one at a time.
     */
    val charIterator: BreakIterator = BreakIterator.getCharacterInstance()

    /**
     * Built once from the executor passed at construction; assigning a new v8Executor later does
     * not change this dispatcher.
     */
    internal val v8Dispatcher = v8Executor.asCoroutineDispatcher()

    /**
     * Starts at STATUS_IDLE and is exposed unchanged as loadingObservable.
     */
    internal val documentStatus = BehaviorRelay.createDefault(STATUS_IDLE)
    override val loadingObservable: BehaviorRelay<Int>
        get() = documentStatus
    override val runtime: V8
        get() = v8Runtime
    /**
     * Each emission is (event type, paragraph content only for selection events, the selection
     * only for selection events).
     */
    override val docContentObservable = BehaviorRelay.create<Triple<Int, Optional<String>, Optional<TextSelection>>>()

    /**
     * Emits true when JS asks to scroll the range into view and again when the editor becomes
     * ready.
     */
    override val selectionFocusStream = PublishRelay.create<Boolean>()

    /**
     * Joins every JS argument as "value, ", so arguments ("a", 3) give "a, 3, ". It then reports a
     * RenderingError, which becomes a reload dialog once loaded and a loading error before that.
     */
    private var renderingErrorCallback = JavaVoidCallback { _: V8Object?, array: V8Array ->
        var error = ""

        for (i in 0 until array.length()) {
            error += "${array[i]}, "
        }

        handleCoroutineException(RenderingError("Rendering Error."), error)
    }

    private var errorCallback = ErrorCallback() // Errors from v8
    private var getVisiblePages = JavaCallback { _: V8Object?, _: V8Array ->
        V8Array(v8Runtime).push(1)
    }
    /**
     * Hands the first argument array to viewManager; whatever viewManager returns is what JS
     * receives.
     */
    private var setBlockMetrics = JavaCallback { _: V8Object?, array: V8Array ->
        val data = array.getArray(0)
        viewManager.setBlockMetrics(data)
    }
    private var getMetricsCallBack = JavaCallback { _: V8Object?, params: V8Array -> // Updates the text size and text width of the word given.
        val key = params.getString(0)
        val fontObj = params.getObject(1)
        val size = viewManager.getMetrics(key, fontObj)
        // Handles obtained from a V8Array must be released by the Java side, so the font object is
        // freed once the metrics are computed.
        fontObj.release()
        size
    }

    private var getCharIndexes = JavaCallback { _: V8Object?, params: V8Array -> // Returns the character boundary indexes of the given text.
        val arr = V8Array(v8Runtime)
        var pos = 0
        val text = params.getString(0)
        this.charIterator.setText(text)
        // next() moves to the following grapheme boundary and the loop stops at text.length. For
        // example "ab" gives [1, 2], "e" plus a combining accent plus "x" gives [2, 3], and an
        // empty string gives an empty array because the loop never runs.
        while (pos != text.length) {
            pos = charIterator.next()
            arr.push(pos)
        }
        arr
    }

    private var pageCreateCallBack = V8ManagerPageCreateCallBack(this)
    private var pageModifiedCallBack = PageModifiedCallBack()
    private var pageRemovedCallBack = V8ManagerPageRemovedCallBack(this)

    private var setTimeOutCallback = SetTimeOutCallback(this)
    /**
     * Only integer ids are handled; any other argument type is ignored. An active task is
     * cancelled, and the entry is removed even when the task has already finished; an unknown id
     * leaves the array unchanged.
     */
    private var clearTimeOutCallback = JavaVoidCallback { _: V8Object, params: V8Array ->
        if (params.getType(0) == V8Value.INTEGER) {
            val intKey = params.getInteger(0)
            val existingTask = scheduledTasks[intKey]

            if (existingTask?.isActive == true) {
                existingTask.cancel()
            }
            scheduledTasks.remove(intKey)
        }
    }
    /**
     * Converts the display width into density-independent units, for example 1080 pixels at
     * density 3 gives 360.
     */
    private var getDeviceWidth = JavaCallback { _: V8Object?, _: V8Array ->
        val displayWidth = resourceAPI.displayWidth
        val density = resourceAPI.density

        (displayWidth / density)
    }

    private var loadWebFont = LoadWebFont()

    /**
     * url and type must be strings, or the cast throws. data is optional. success and error are
     * read from the live object so they remain V8 function handles that V8ManagerRequestListener can
     * call later.
     */
    private var fetchCallback = JavaVoidCallback { _: V8Object?, params: V8Array ->
        val options = params.getObject(0)
        val optionsMap: Map<*, *> = V8ObjectUtils.getValue(options) as Map<*, *>
        val url = optionsMap["url"] as String
        val method = optionsMap["type"] as String
        // When data is missing or is not an object, this is null and the request is sent with no
        // body parameters.
        val data = optionsMap["data"] as? Map<*, *>
        val success = options["success"]
        val error = options["error"]

        executeRequest(url, data, method, success, error)
    }
    /**
     * Collaboration events are forwarded only while isDocumentLoaded is true; earlier or later
     * ones are dropped. The catch blocks only see JVM Errors thrown while launching, because
     * failures inside the coroutine go to handleCoroutineException instead.
     */
    private val collaborationListener = object : ZWCollaborationListener {
        override fun onMessage(chid: String?, sender: String?, dname: String?, issecret: String?, msg: Any?, msgid: String?, msguid: String?, time: String?, newchat: Boolean?, addinfo: String?, meta: Any?, m: String?, extras: Hashtable<*, *>?) {
            if (isDocumentLoaded()) {
                try {
                    coroutineLaunch(function = { handleBroadcastMessage(it, chid, sender, dname, msg) })
                } catch (exception: Error) {
                    exception.printStackTrace()
                }
            }
        }

        override fun onCustomMessage(msg: Hashtable<*, *>) {
            if (isDocumentLoaded()) {
                try {
                    coroutineLaunch(function = { handleCustomMessage(it, msg) })
                } catch (exception: Error) {
                    exception.printStackTrace()
                }
            }
        }

        override fun onCrossProductMessage(crossProductData: CrossProductData) {
            if (isDocumentLoaded()) {
                try {
                    coroutineLaunch(function = { handleCrossProductMessage(it, crossProductData) })
                } catch (exception: Error) {
                    exception.printStackTrace()
                }
            }
        }

        override fun onMemberIn(chid: String?, wmsid: String?, dname: String?, status: UserStatus?) {}
    }
    /**
     * Installed as ZWNetworkUtils.checkNetwork by registerOverrideMethods.
     */
    private val checkNetworkCallback = CheckNetworkCallback()

    /**
     * Stores the final-state flag and zuid in docInfo; zuid.toLong() throws if the string is not
     * numeric. When the state is final, it pushes a copy of the editor state with the first and
     * seventh components replaced and the others kept.
     */
    private var finalStateObserver = JavaCallback { _: V8Object?, params: V8Array ->
        val obj = params[0] as V8Object
        val isFinalState = obj["STATUS"] as Boolean
        val zuid = obj["zuid"] as String
        val finalStateInfo = FinalInfo(isFinalState, zuid.toLong())
        documentData.docInfo.update(finalInfo = finalStateInfo)

        if (isFinalState) {
            val currentState = editorStreams.editorStateStream.value!!

            editorStreams.editorStateStream.accept(currentState.copy(2, currentState.component2(), currentState.component3(), currentState.component4(), currentState.component5(), currentState.component6(), 15))
        }
        ""
    }

    /**
     * Title and message keys are looked up under "writer.error.<value>"; the result is always a
     * Reload dialog.
     */
    private var documentErrorObserver = JavaCallback { _: V8Object?, params: V8Array ->
        val errorObj = params[0] as V8Object

        val title = resourceAPI.getCustomLocalizedString("writer.error." + errorObj["title"])
        val errorNo = errorObj["errorNo"]
        val errorMsg = resourceAPI.getCustomLocalizedString("writer.error." + errorObj["errorMsg"])

        reloadEventObserver.accept(Optional.of(DialogInfo(title, errorMsg, resourceAPI.getString(R.string.title_reload))))
        ""
    }

    /**
     * Unlike most error observers, this one offers an OK button rather than Reload.
     */
    private var lockReceivedObserver = JavaCallback { _: V8Object?, _: V8Array ->
        val title = resourceAPI.getString(R.string.title_oops)
        val errorMsg = resourceAPI.getString(R.string.dialog_content_locked_content)

        reloadEventObserver.accept(Optional.of(DialogInfo(title, errorMsg, resourceAPI.getString(R.string.title_ok))))
        ""
    }

    private var remoteTrashObserver = JavaCallback { _: V8Object?, _: V8Array ->
        editorStreams.uiAlertStream.accept(29)
        ""
    }

    private var unAuthorizedEditObserver = JavaCallback { _: V8Object?, _: V8Array ->
        reloadEventObserver.accept(Optional.of(getUnknownReloadInfo()))
        ""
    }

    private var unAuthorizedTcEditObserver = JavaCallback { _: V8Object?, _: V8Array ->
        val title = resourceAPI.getString(R.string.title_oops)
        val errorMsg = resourceAPI.getString(R.string.dialog_content_unauthorized_editing)

        reloadEventObserver.accept(Optional.of(DialogInfo(title, errorMsg, resourceAPI.getString(R.string.title_ok))))
        ""
    }

    private var lockNotAllowedObserver = JavaCallback { _: V8Object?, _: V8Array ->
        reloadEventObserver.accept(Optional.of(getUnknownReloadInfo()))
        ""
    }

    private var signOutObserver = JavaCallback { _: V8Object?, _: V8Array ->
        editorStreams.uiAlertStream.accept(16)
        ""
    }

    private var saveStatusObserver = JavaCallback { _: V8Object?, _: V8Array ->
        ""
    }

    /**
     * Only NEW_VERSION_UPLOADED has a dialog of its own. SERVER_BUSY goes to uiStream as a plain
     * alert instead of the reload relay, and every other status, including ones not listed, falls
     * back to the generic reload dialog.
     */
    private var warningObserver = JavaCallback { _: V8Object?, params: V8Array ->
        val status = params.getString(0)
        when (status) {
            "NEW_VERSION_UPLOADED" -> reloadEventObserver.accept(Optional.of(DialogInfo(resourceAPI.getString(R.string.title_document_updated), resourceAPI.getString(R.string.dialog_content_new_version_info), resourceAPI.getString(R.string.title_see_new_version))))
            "SERVER_BUSY" -> editorStreams.uiStream.accept(UIStreamAlertDialogData(content = resourceAPI.getString(R.string.title_make_sure_you_are_connected_to_internet), posText = resourceAPI.getString(R.string.title_ok), buttonCallback = WarningButtonCallback))
            "OPERATION_NOT_ALLOWED" -> reloadEventObserver.accept(Optional.of(getUnknownReloadInfo()))
            "UNABLE_TO_LOAD_CONTENT_IN_MAILMERGE_PREVIEW" -> reloadEventObserver.accept(Optional.of(getUnknownReloadInfo()))
            else -> reloadEventObserver.accept(Optional.of(getUnknownReloadInfo()))
        }
        ""
    }

    private var revertStatusObserver = JavaCallback { _: V8Object?, _: V8Array ->
        reloadEventObserver.accept(Optional.of(DialogInfo(resourceAPI.getString(R.string.title_version_reverted), resourceAPI.getString(R.string.dialog_content_revert_state), resourceAPI.getString(R.string.title_reload))))
        ""
    }

    private var migrationStatusObserver = JavaCallback { _: V8Object?, _: V8Array ->
        ""
    }

    private var mailMergeFieldModifiedObserver = JavaCallback { _: V8Object?, _: V8Array ->
        ""
    }

    private var mailMergeSourceDeletedObserver = JavaCallback { _: V8Object?, _: V8Array ->
        ""
    }

    private var mailMergeRecordAddedObserver = JavaCallback { _: V8Object?, _: V8Array ->
        ""
    }

    private var workFlowUpdateObserver = JavaCallback { _: V8Object?, _: V8Array ->
        ""
    }

    private var userColorUpdationObserver = JavaCallback { _: V8Object?, _: V8Array ->
        ""
    }

    private var redoQueueObserver: JavaCallback = V8ManagerRedoQueueObserver(this)
    private var undoQueueObserver = UndoQueueObserver()

    private var viewCreateObserver = ViewCreateObserver(this)

    /**
     * Shared by the view create, update and attach events and by list-number changes; each of them
     * re-reads the view through updateView.
     */
    private var viewUpdateObserver = JavaCallback { _: V8Object?, params: V8Array ->
        val view = params.getObject(0)
        updateView(view)
        ""
    }
    private var viewRemoveObserver = ViewRemoveObserver(this)
    internal var pageNumberObserver = V8ManagerPageNumberObserver(this)
    private var viewTopChangeObserver = ViewTopChangeObserver(this)
    /**
     * Applies only to content-section views on cached pages. For a cell, it walks its siblings
     * through childViews.first and next until null and gives each cached sibling the parent row's
     * height, so the row stays uniform. It then calls onPageAdd on every page listener.
     */
    private var viewHtUpdateObserver = JavaCallback { _: V8Object?, params: V8Array ->
        val view = params.getObject(0)

        if (isContentSection(view)) {
            val pageId = viewManager.getPageId(view)
            val viewId = view.getString("id")
            val viewHeight = viewManager.getRowHeight(view)
            val page = pages[pageId]

            if (page != null) {
                page.views[viewId]?.setHeight(viewHeight)

                if (view.getString("type") == "cell") { // Parent row height change.
                    val rowObj = view.executeObjectFunction("getParent", null)
                    val rowHeight = viewManager.getRowHeight(rowObj)
                    var cell = rowObj.getObject("childViews").getObject("first")

                    while (cell != null) {
                        page.views[cell.getString("id")]?.setHeight(rowHeight)
                        cell = cell.getObject("next")
                    }
                }

                for (listener in pageListener) {
                    listener.onPageAdd(page)
                }
            } else {
                Logger.d(TAG, "Page is null on view Height update observer")
            }

        }
        ""
    }

    private var styleObserver = StyleObserver()

    /**
     * Converts the JS range into a TextSelection, publishes a selection event with the current
     * paragraph content, and then passes the raw arguments to each selection listener.
     */
    private var rangeObserver = JavaCallback { _: V8Object?, params: V8Array ->
        val range = params.getObject(0)
        val start = range.getInteger("start")
        val end = range.getInteger("end")
        val selection = Optional.of(TextSelection(start, end))

        updateDocContent(EVENT_SELECTION, selection)

        for (listener in selectionListener) {
            listener.onSelectionChange(params)
        }
        ""
    }

    /**
     * Runs when JS announces the layout manager. viewManager is given its offsets first, and then
     * each layout event is wired to a Kotlin observer; event names must match the JS names
     * exactly. Several events share an observer: remove and detach both go to viewRemoveObserver,
     * and page number and page count both go to pageInfoObserver. That observer is declared
     * further down, which works because this lambda reads it only when invoked, after
     * construction.
     */
    private val subscribeDocLayoutEvents = JavaCallback { _: V8Object?, params: V8Array ->
        val docLayoutManager = params.getObject(0)

        viewManager.configureOffset(docLayoutManager)
        subscribeEventFromObj(docLayoutManager, "page/created", V8Function(v8Runtime, pageCreateCallBack))
        subscribeEventFromObj(docLayoutManager, "page/removed", V8Function(v8Runtime, pageRemovedCallBack))
        subscribeEventFromObj(docLayoutManager, "view/before/create", V8Function(v8Runtime, viewCreateObserver))
        subscribeEventFromObj(docLayoutManager, "view/after/create", V8Function(v8Runtime, viewUpdateObserver))
        subscribeEventFromObj(docLayoutManager, "view/after/update", V8Function(v8Runtime, viewUpdateObserver))
        subscribeEventFromObj(docLayoutManager, "view/before/remove", V8Function(v8Runtime, viewRemoveObserver))
        subscribeEventFromObj(docLayoutManager, "view/top/updated", V8Function(v8Runtime, viewTopChangeObserver))
        subscribeEventFromObj(docLayoutManager, "view/height/udpated", V8Function(v8Runtime, viewHtUpdateObserver))
        subscribeEventFromObj(docLayoutManager, "view/attached", V8Function(v8Runtime, viewUpdateObserver))
        subscribeEventFromObj(docLayoutManager,  "view/detached", V8Function(v8Runtime, viewRemoveObserver))
        subscribeEventFromObj(docLayoutManager,  "update/pagenumber", V8Function(v8Runtime, pageInfoObserver))
        subscribeEventFromObj(docLayoutManager,  "update/pagecount", V8Function(v8Runtime, pageInfoObserver))
        subscribeEventFromObj(docLayoutManager,  "line/listnumber/changed", V8Function(v8Runtime, viewUpdateObserver))
        ""
    }

    /**
     * Asks the page-number object for its view and refreshes that view through updateView.
     */
    private var pageInfoObserver = JavaCallback { _: V8Object?, params: V8Array ->
        val pageNumber = params.getObject(0)

        updateView(pageNumber.executeObjectFunction("getView", null))
        ""
    }

    /**
     * Tries a TCP connection to port 53 on the IO dispatcher with a 3000 ms timeout, choosing the
     * host from authenticatorAPI.dcBD. Any IOException, including a timeout, counts as offline.
     */
    internal suspend fun isInternetAvailable(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val socket = Socket()

                val gatewayIP = if (authenticatorAPI.dcBD.equals("cn-region.example")) "114.114.114.114" else "8.8.8.8"
                socket.connect(InetSocketAddress(gatewayIP, 53), 3000)
                socket.close()
                true
            } catch (e: IOException) {
                false
            }
        }
    }

    /**
     * Copies the JS data map into post parameters; keys must be strings or the cast throws. JS
     * numbers arrive as Double and are truncated to Long, so 5.0 becomes 5 and 2.7 becomes 2. The
     * success and error handles travel with the request listener.
     */
    private fun executeRequest(url: String, dataMap: Map<*, *>?, method: String, success: Any, error: Any) {
        Logger.i(TAG, "sendAjax called from JS. URL: $url")
        val postParams = WriterPostParams<String, Any?>()

        if (dataMap != null) {
            for (key in dataMap.keys) {
                val keyStr = key as String
                var value = dataMap[key]

                if (value is Double) {
                    value = value.toLong() // Value could be double sometimes.
                }

                postParams.addParams(keyStr, value)
            }
        }

        @Suppress("UNCHECKED_CAST")
        networkAPI.sendRequest(url, postParams as WriterPostParams<String, Any>, method, V8ManagerRequestListener(this, success, error))
    }

    internal fun subscribeForCollaboration() {
        // The same listener instance is used for both adding and removing, so removal matches the
        // earlier registration.
        collaborationHandler.setCollaborationListener(collaborationListener)
    }

    internal fun unsubscribeFromCollaboration() {
        collaborationHandler.removeCollaborationListener(collaborationListener)
    }

    /**
     * Completable.create is lazy: nothing happens until subscription, and each subscription runs
     * the load subscriber again.
     */
    override fun loadDocument(): Completable {
        Logger.i(TAG, "loadDocument called.")
        return Completable.create(V8ManagerLoadDocumentSubscriber(this))
    }

    override fun unloadDocument(): Completable {
        Logger.i(TAG, "unloadDocument called.")
        return Completable.create(UnloadDocumentOnSubscribe(this))
    }

    /**
     * Releases the runtime first (false turns off J2V8's leak report), then reports STATUS_UNLOAD
     * so isDocumentLoaded becomes false, then stops listening for collaboration messages.
     */
    inner class V8ManagerUnloadDocument: CompletableOnSubscribe {
        override fun subscribe(emitter: CompletableEmitter) {
            v8Runtime.release(false)
            documentStatus.accept(STATUS_UNLOAD)
            unsubscribeFromCollaboration()
            emitter.onComplete()
        }
    }

    /**
     * Bare V8 has no console, timers or fetch, so these globals must be installed before scripts
     * that use them run. Each helper object is added to the JS global scope and its Java handle is
     * then released; the JS side keeps its own reference.
     */
    internal fun registerMockMethods() {
        val console = V8Object(v8Runtime)
        console.registerJavaMethod(V8ManagerRegisterMockLog, "log")
        // console.error joins every argument as "value, " and reports the result as a non-fatal
        // exception.
        console.registerJavaMethod(JavaVoidCallback { _, params ->
            var msg = ""
            for (i in 0 until params.length()) {
                msg += params[i].toString() + ", "
            }

            editorStreams.nonFatalLogger.sendNonFatal(TAG, ZWNonFatalData(Exception("JS console error."), msg))
        }, "error")
        v8Runtime.add("console", console)
        console.release()

        val CollabPanelHandler = V8Object(v8Runtime)
        CollabPanelHandler.registerJavaMethod(V8ManagerMockNoOp, "addChatMessage")
        v8Runtime.add("CollabPanelHandler", CollabPanelHandler)
        CollabPanelHandler.release()

        val j = V8Object(v8Runtime)
        j.registerJavaMethod(JavaCallback { _: V8Object, params: V8Array -> getLocalizedText(params) }, "i18n")
        v8Runtime.add("J", j)
        j.release()

        val uiUtils = V8Object(v8Runtime)
        // The dialog is built from the message and title arguments alone and always uses the
        // Reload button label.
        uiUtils.registerJavaMethod(JavaVoidCallback { _, params ->
            val msg: String = params[0] as String
            val title: String = params[1] as String
            val positiveCallbk: String = params[2] as String

            val positiveOptions = if (!(params[3] as V8Object).isUndefined) {
                params[3]
            } else {
                null
            }

            val isAutoDismissable : Boolean = if (params[4] is Boolean) {
                params[4] as Boolean
            } else {
                true
            }

            val isCancelable : Boolean = if (params[5] is Boolean) {
                params[5] as Boolean
            } else {
                false
            }

            val noneditable = if (params[6] is String) {
                params[6] as String
            } else {
                null
            }

            reloadEventObserver.accept(Optional.of(DialogInfo(title, msg, resourceAPI.getString(R.string.title_reload))))
        }, "showMessagePopup")
        uiUtils.registerJavaMethod(V8ManagerMockUnfreezeEditor, "UnfreezeEditor")
        uiUtils.registerJavaMethod(V8ManagerMockAlert(this), "showMessage")
        // If the first argument is not a string, the default connectivity message is shown
        // instead.
        uiUtils.registerJavaMethod(JavaVoidCallback { _, params ->
            val errorMessage = if (params[0] is String) {
                params[0] as String
            } else {
                resourceAPI.getString(R.string.title_make_sure_you_are_connected_to_internet)
            }

            editorStreams.uiStream.accept(UIStreamAlertDialogData(content = errorMessage, posText = resourceAPI.getString(R.string.title_ok), buttonCallback = V8ManagerMockDismiss))
        }, "showNetworkError")
        uiUtils.registerJavaMethod(V8ManagerMockFalse, "isDialogOpened")
        // A reload dialog is shown only when the first argument is true; false does nothing.
        uiUtils.registerJavaMethod(JavaVoidCallback { _, params ->
            if (params[0] as Boolean) {
                reloadEventObserver.accept(Optional.of(getUnknownReloadInfo()))
            }
        }, "showFreezeMessage")
        uiUtils.registerJavaMethod(V8ManagerMockHideLoadingMessage, "hideLoadingMsg")
        uiUtils.registerJavaMethod(V8ManagerMockLoadDistributeResources, "loadDistributeFileResouces")
        uiUtils.registerJavaMethod(V8ManagerMockHandleChatBarView, "handleChatBarView")
        uiUtils.registerJavaMethod(V8ManagerMockHandleFavouriteView, "handleFavouriteView")
        v8Runtime.add("UIUtils", uiUtils)
        uiUtils.release()

        // These register global JS functions under the given names, so scripts call them as plain
        // functions such as setTimeout(...).
        v8Runtime.registerJavaMethod(errorCallback, "handleError")
        v8Runtime.registerJavaMethod(setBlockMetrics, "setBlockMetrics")
        v8Runtime.registerJavaMethod(getMetricsCallBack, "getTextMetrics")
        v8Runtime.registerJavaMethod(getCharIndexes, "getCharIndexes")

        v8Runtime.registerJavaMethod(renderingErrorCallback, "renderingError")
        v8Runtime.registerJavaMethod(setTimeOutCallback, "setTimeout")
        v8Runtime.registerJavaMethod(clearTimeOutCallback, "clearTimeout")
        v8Runtime.registerJavaMethod(getDeviceWidth, "getDeviceWidth")
        v8Runtime.registerJavaMethod(loadWebFont, "loadWebFonts")
        v8Runtime.registerJavaMethod(fetchCallback, "fetch")
        v8Runtime.registerJavaMethod(getVisiblePages, "getVisiblePageNumbers")
    }

    /**
     * DomUtil is looked up rather than created, so the scripts that define it must already have
     * run.
     */
    internal fun registerTempMocks() {
        val domUtils = v8Runtime.getObject("DomUtil")
        domUtils.registerJavaMethod(UpdateImageSrcCallback, "updateImageSrc")

        val importDialog = V8Object(v8Runtime)
        importDialog.registerJavaMethod(V8ManagerMockNoOp, "updateImportStatus")
        v8Runtime.add("ImportDialog", importDialog)
        importDialog.release()
    }

    /**
     * Splits into at most three parts, so "writer.common.a.b" gives service "writer", module
     * "common" and key "a.b". A key with fewer than two dots, such as "a.b", has no third part and
     * the indexing throws.
     */
    private fun splitModuleAndGetKey (fullKey: String): HashMap<String, String> {
        val strArray = fullKey.split(".", limit=3);
        val result = HashMap<String, String>()
        result["service"] = strArray[0]
        result["module"] = strArray[1]
        result["key"] = strArray[2]
        return result;
    }

    /**
     * Looks up "writer.<module>.<key>" and then replaces each "{i}" with argument i. For example
     * "Saved {0} of {1}" with ["2", "5"] gives "Saved 2 of 5". escapeReplacement keeps "$" and "\"
     * in arguments literal, and placeholders without a matching argument stay as they are.
     */
    private fun getModuleString(module: String, key: String,  replaceStrArr: V8Array?): String {
        val moduleStr = "writer.$module.$key"
        val moduleVal = resourceAPI.getCustomLocalizedString(moduleStr)
        var replacedStr = moduleVal
        if(replaceStrArr != null) {
            for (i in 0 until replaceStrArr.length()) {
                val regex = Regex("\\{$i\\}")
                val replaceText = replaceStrArr.getString(i)
                replacedStr = replacedStr.replace(regex, Regex.escapeReplacement(replaceText))
            }
        }
        return replacedStr
    }

    /**
     * The service part of the key is dropped; only the module and key take part in the lookup.
     */
    private fun getString(fullKey: String, replaceStrArr: V8Array?): String {
        val obj: HashMap<String, String> = this.splitModuleAndGetKey(fullKey)
        val module = obj["module"]!!
        val key = obj["key"]!!
        return getModuleString(module, key, replaceStrArr)
    }

    /**
     * Supports two calling forms: (module, key, optional array) when the second argument is a
     * string, otherwise (fullKey, optional array). With no arguments at all it returns "[noi18n]".
     */
    private fun getLocalizedText(arguments: V8Array): String {
        if(arguments.length() >= 1) {
            if (arguments[1] is String) {
                val module : String = arguments[0] as String
                val key : String = arguments[1] as String
                val replaceStrArr : V8Array? = if(arguments[2] is V8Array) arguments[2] as V8Array else null
                return getModuleString(module, key, replaceStrArr)
            }

            val fullKey : String = arguments[0] as String
            val replaceStrArr : V8Array? = if(arguments[1] is V8Array) arguments[1] as V8Array else null

            return getString(fullKey, replaceStrArr)
        }

        return "[noi18n]"
    }

    /**
     * Replaces checkNetwork on the JS ZWNetworkUtils object, so that object must already exist.
     */
    internal fun registerOverrideMethods() {
        v8Runtime.getObject("ZWNetworkUtils").registerJavaMethod(checkNetworkCallback, "checkNetwork")
    }

    /**
     * The generic "something went wrong" dialog; a fixed contact string is inserted into the
     * message through String.format.
     */
    internal fun getUnknownReloadInfo() : DialogInfo {
        return DialogInfo(resourceAPI.getString(R.string.title_sorry), String.format(resourceAPI.getString(R.string.progressdialog_something_went_wrong), "support@app-help.example"), resourceAPI.getString(R.string.title_reload))
    }

    /**
     * For a visible page, the real node is resolved here, then stored on the main thread unless it
     * is a ZWDummy, and the page is invalidated either way. For a hidden page, a placeholder
     * holding the real node id is stored and the page is marked dirty, so updateVisiblePages
     * resolves it once the page is shown.
     */
    private fun updateView(view: V8Object) {
        if (isContentSection(view)) { // Checking if it is a doc view.
            val pageId = viewManager.getPageId(view)
            val viewId = view.getString("id")
            val page = pages[pageId]

            logView("view/update", view)

            if (page != null) {
                // The cache key is the layout view's id, while lookups in viewManager need the id
                // of its dtView.
                val realViewId = view.getObject("dtView").getString("id")

                if (visiblePages.contains(pageId)) {
                    val node = viewManager.getViewById(viewId, realViewId, pageId)

                    GlobalScope.launch(Dispatchers.Main) {
                        if (node !is ZWDummy) {
                            page.views[viewId] = node
                        }

                        invalidatePage(pageId)
                    }
                } else {
                    page.views[viewId] = ZWDummy().apply { nodeId = realViewId }
                    page.isDirty = true
                }
            } else {
                Logger.d(TAG, "Page is null on view update observer")
            }
        }
    }

    /**
     * Only views whose section reports "content" are cached; updateView and the height observer
     * ignore all others.
     */
    internal fun isContentSection(view: V8Object): Boolean{
        return view.executeObjectFunction("getSection", null)
            .executeStringFunction("getSectionType", null) == "content"
    }

    /**
     * Listeners are notified in the order they were added.
     */
    internal fun invalidatePage(pageId: String) {
        for (listener in pageListener) {
            listener.invalidatePage(pageId)
        }
    }

    /**
     * Needs the JS PubSub global. Each subscription wraps its observer in a new V8Function, and
     * layout events are wired later, once DocumentLayoutManager/initialized fires.
     */
    internal fun subscribeForPubSub() {
        subscribeEvent("DocumentLayoutManager/initialized", V8Function(v8Runtime, subscribeDocLayoutEvents))
        subscribeEvent("Document/RedoQueue/Updated", V8Function(v8Runtime, redoQueueObserver))
        subscribeEvent("Document/UndoQueue/Updated", V8Function(v8Runtime, undoQueueObserver))
        subscribeEvent("Document/Pagination/Progress", V8Function(v8Runtime, PubSubDocumentProgress()))

        subscribeEvent("content/setStyle", V8Function(v8Runtime, styleObserver))
        subscribeEvent("ZWSelection/RangeAdded", V8Function(v8Runtime, rangeObserver))
        subscribeEvent("ZWRange/ScrollIntoView", V8Function(v8Runtime, JavaCallback { _: V8Object?, _: V8Array ->
            selectionFocusStream.accept(true)
            ""
        }))

        subscribeEvent("Document/Error", V8Function(v8Runtime, documentErrorObserver))
        subscribeEvent("User/SignedOut", V8Function(v8Runtime, signOutObserver))
        subscribeEvent("Document/RemoteTrashed", V8Function(v8Runtime, remoteTrashObserver))
        subscribeEvent("Document/SaveStatus", V8Function(v8Runtime, saveStatusObserver))
        subscribeEvent("Collaboration/LockReceived", V8Function(v8Runtime, lockReceivedObserver))
        subscribeEvent("Document/unauthorizededit", V8Function(v8Runtime, unAuthorizedEditObserver))
        subscribeEvent("Document/UnauthorizedTCEdit", V8Function(v8Runtime, unAuthorizedTcEditObserver))
        subscribeEvent("Collaboration/LockNotAllowed", V8Function(v8Runtime, lockNotAllowedObserver))
        subscribeEvent("Document/FinalStateModified", V8Function(v8Runtime, finalStateObserver))
        subscribeEvent("Document/Warning", V8Function(v8Runtime, warningObserver))
        subscribeEvent("Collaboration/DocumentReverted", V8Function(v8Runtime, revertStatusObserver))
        subscribeEvent("Collaboration/DocumentMigratedTo3.0", V8Function(v8Runtime, migrationStatusObserver))
        subscribeEvent("MailMerge/Fieldsmodified", V8Function(v8Runtime, mailMergeFieldModifiedObserver))
        subscribeEvent("MailMerge/SourceDeleted", V8Function(v8Runtime, mailMergeSourceDeletedObserver))
        subscribeEvent("MailMerge/RecordAdded", V8Function(v8Runtime, mailMergeRecordAddedObserver))
        subscribeEvent("Document/WorkflowUpdated", V8Function(v8Runtime, workFlowUpdateObserver))
        subscribeEvent("Collaboration/UsercolorUpdated", V8Function(v8Runtime, userColorUpdationObserver))
        subscribeEvent("Document/EditorReady", V8Function(v8Runtime, PubSubEditorReady()))
        // docInfo takes the new name at once; the file-name update runs asynchronously and its
        // errors are only printed.
        subscribeEvent("Document/Renamed", V8Function(v8Runtime, JavaCallback { _: V8Object?, params: V8Array ->
            val fileName = params[0] as String
            documentData.docInfo.update(docName = fileName)
            documentFileAPI.updateFileName(fileName).subscribe({}, { it.printStackTrace() })
            ""
        }))
        subscribeEvent("Collaboration/DocPermissionChanged", V8Function(v8Runtime, JavaCallback { _: V8Object?, _: V8Array ->
            val title = resourceAPI.getString(R.string.title_permission_error)
            val permissionError = resourceAPI.getString(R.string.title_permission_error_content)
            val reloadText = resourceAPI.getString(R.string.title_reload)
            reloadEventObserver.accept(Optional.of(DialogInfo(title, permissionError, reloadText.uppercase())))
            ""
        }))
        subscribeEvent("Collaboration/ResourceShared", V8Function(v8Runtime, PubSubResourceShared()))
        subscribeEvent("Collaboration/ResourcePermissionRemoved", V8Function(v8Runtime, JavaCallback { _: V8Object?, _: V8Array ->
            editorStreams.uiAlertStream.accept(37)
            ""
        }))
        subscribeEvent("Collaboration/ResourceUnshared", V8Function(v8Runtime, PubSubResourceUnshared()))
        // The alert is shown only when another user trashed the document, that is, when the zuid
        // differs from the current user's.
        subscribeEvent("Document/Trashed", V8Function(v8Runtime, JavaCallback { _: V8Object?, params: V8Array ->
            val zuid = params[0] as String

            if (zuid != documentData.docInfo.zuID) {
                editorStreams.uiAlertStream.accept(29)
            }
            ""
        }))
        // The lock is always recorded in docInfo; the editor state changes only when
        // shouldDisableEditing says so for the current user.
        subscribeEvent("Collaboration/ResourceLocked", V8Function(v8Runtime, JavaCallback { _: V8Object?, params: V8Array ->
            val lockedAt = params[0] as String
            val lockedBy = params[1] as String

            val checkOutInfo = CheckOutInfo(true, lockedAt, lockedBy)
            documentData.docInfo.update(checkOutInfo = checkOutInfo)

            if (checkOutInfo.shouldDisableEditing(documentData.docInfo.zuID)) {
                val currentState = editorStreams.editorStateStream.value!!

                editorStreams.editorStateStream.accept(currentState.copy(2, currentState.component2(), currentState.component3(), currentState.component4(), currentState.component5(), currentState.component6(), 16))
            }
            ""
        }))
        // Records the unlock and shows the check-in alert only when shouldShowCheckInMsg holds for
        // the current user.
        subscribeEvent("Collaboration/ResourceUnLocked", V8Function(v8Runtime, JavaCallback { _: V8Object?, params: V8Array ->
            val lockedAt = params[0] as String
            val lockedBy = params[1] as String

            val checkOutInfo = CheckOutInfo(false, lockedAt, lockedBy)
            documentData.docInfo.update(checkOutInfo = checkOutInfo)

            if (checkOutInfo.shouldShowCheckInMsg(documentData.docInfo.zuID)) {
                editorStreams.uiAlertStream.accept(33)
            }
            ""
        }))

        // Insertions and deletions carry neither a selection nor paragraph content; only the event
        // type differs.
        subscribeEvent("Document/AfterContentInsertion", V8Function(v8Runtime, JavaCallback { _: V8Object?, _: V8Array ->
            val selection = Optional.absent<TextSelection>()

            updateDocContent(EVENT_INSERT, selection)
            ""
        }))
        subscribeEvent("Document/AfterContentDeletion", V8Function(v8Runtime, JavaCallback { _: V8Object?, _: V8Array ->
            val selection = Optional.absent<TextSelection>()

            updateDocContent(EVENT_DELETE, selection)
            ""
        }))
        subscribeEvent("Document/TCPropertiesChanged", V8Function(v8Runtime, PubSubTcPropertiesChanged()))
        subscribeEvent("Document/InitEditor", V8Function(v8Runtime, PubSubInitEditor()))
    }

    /**
     * Suspends the caller until a coroutine launched on Dispatchers.IO resumes it; cancelling the
     * caller cancels the wait.
     */
    suspend fun checkAndDownloadFonts(fonts: List<String>) {
        suspendCancellableCoroutine<Unit> { continuation ->
            GlobalScope.launch(Dispatchers.IO) {
                continuation.resume(Unit)
            }
        }
    }

    /**
     * Equivalent to the JS call obj.on(event, function), with the arguments passed as a V8Array.
     */
    fun subscribeEventFromObj(obj: V8Object, event: String, function: V8Function) {
        val pubSubVal = V8Array(v8Runtime)
        pubSubVal.push(event);
        pubSubVal.push(function as V8Value);

        obj.executeVoidFunction("on", pubSubVal)
    }

    fun unsubscribeDocLayoutEvents(docLayoutManager: V8Object, event: String, function: V8Function) {
        val pubSubVal = V8Array(v8Runtime)
        pubSubVal.push(event);
        pubSubVal.push(function as V8Value);

        docLayoutManager.executeVoidFunction("", pubSubVal)
    }

    /**
     * Equivalent to the JS call PubSub.subscribe(event, function) on the global PubSub object.
     */
    override fun subscribeEvent(event: String, function: V8Function) {
        val pubSubVal = V8Array(v8Runtime)
        pubSubVal.push(event);
        pubSubVal.push(function as V8Value);

        v8Runtime.getObject("PubSub").executeVoidFunction("subscribe", pubSubVal)
    }

    override fun unsubscribeEvent(event: String, function: V8Function) {
        val pubSubVal = V8Array(v8Runtime)
        pubSubVal.push(event)
        pubSubVal.push(function as V8Value)

        v8Runtime.getObject("PubSub").executeVoidFunction("unsubscribe", pubSubVal)
    }

    /**
     * The exception handler added to the context sends uncaught failures to
     * handleCoroutineException; the block receives the runtime as its argument.
     */
    override fun coroutineLaunch(context: CoroutineContext, function: suspend CoroutineScope.(V8) -> Unit): Job {
        return v8Scope.launch (context + CoroutineExceptionHandler { _, exception -> handleCoroutineException(exception) }) { function(v8Runtime) }
    }

    override fun <T> coroutineAsync(context: CoroutineContext, function: suspend CoroutineScope.(V8) -> T): Deferred<T> {
        // With async, a failure is stored in the returned Deferred and rethrown by await; kotlinx
        // does not pass async failures to a CoroutineExceptionHandler.
        return v8Scope.async(context + CoroutineExceptionHandler { _, exception -> handleCoroutineException(exception) }) { function(v8Runtime) }
    }

    /**
     * Passes the launched scope as the worker's first argument and adds nothing to v8Scope's own
     * context.
     */
    override fun coroutineLaunch(worker: suspend (CoroutineScope, V8) -> Unit): Job = coroutineLaunch(EmptyCoroutineContext) { worker(this, it) }

    /**
     * Runs directly on the executor, outside coroutines and outside handleCoroutineException, so
     * any exception is left to the executor.
     */
    override fun scheduleInExecutor(function: (V8) -> Unit) {
        v8Executor.execute { function(v8Runtime) }
    }

    override fun isDocumentLoaded(): Boolean {
        return documentStatus.value == STATUS_EDITOR_READY || documentStatus.value == STATUS_AFTER_LOAD
    }

    override fun notifyLoadingErrorResolved() {
        loadingErrorRelay.accept(false)
    }

    /**
     * Always records a non-fatal report first. Script and rendering errors become a reload dialog
     * once the document is loaded and set the loading-error flag before that; any other exception
     * is rethrown after logging.
     */
    internal fun handleCoroutineException(exception: Throwable, additionalData: String? = null) {
        editorStreams.nonFatalLogger.sendNonFatal(TAG, ZWNonFatalData(exception, additionalData))

        when (exception) {
            is RenderingError, is V8ScriptExecutionException -> {
                if (isDocumentLoaded()) {
                    reloadEventObserver.accept(Optional.of(getUnknownReloadInfo()))
                } else {
                    loadingErrorRelay.accept(true)
                }
            }

            else -> {
                throw exception
            }
        }
    }

    private fun scheduleTask(executor: ExecutorService, time: Long, timeUnit: TimeUnit, command: Callable<Unit>): Future<*> {
        return when (executor) {
            is ScheduledThreadPoolExecutor -> {
                executor.schedule(command, time, timeUnit)
            }

            else -> {
                command.call()

                val future = SettableFuture.create<Any>()
                future.set(0)
                future
            }
        }
    }

    /**
     * Ignored until the document is loaded. Otherwise the visible list is replaced, and on the V8
     * scope each visible page marked dirty gets its placeholder views resolved; pages that are not
     * dirty are skipped.
     */
    override fun updateVisiblePages(visiblePages: ArrayList<String>) {
        if (!isDocumentLoaded()) {
            return
        }

        this.visiblePages = visiblePages

        // The loop runs over the list passed in, not over the field, so a later call that replaces
        // the field does not affect a pass already running.
        coroutineLaunch {
            for (pageId in visiblePages) {
                val updatedNodes = mutableMapOf<String, ZWNode>()

                val page = this@V8Manager.pages[pageId]
                if (page != null && page.isDirty) {
                    // isDirty is cleared before the views are read, even if some stay dummies: a placeholder stored meanwhile (on
                    // the main thread) marks the page again. Dummies left are retried only once the page is marked dirty again.
                    page.isDirty = false
                    for (entry in page.views) {
                        if (entry.value is ZWDummy) {
                            val viewId = (entry.value as ZWNode).nodeId

                            // Add only after checking that the view is not dummy. As we want to retry dummy views
                            val node = viewManager.getViewById(entry.key, viewId, page.pageId)
                            if (node !is ZWDummy) {
                                updatedNodes[entry.key] = node
                            }
                        }
                    }

                    // Resolved nodes are merged after the loop, because writing into page.views
                    // while iterating over it would break the iteration.
                    page.views.putAll(updatedNodes)

                    invalidatePage(page.pageId)
                }
            }
        }
    }

    /**
     * Paragraph content is read from viewManager only for selection events; other events carry an
     * absent value.
     */
    override fun updateDocContent(type: Int, selection: Optional<TextSelection>) {
        val docContent = if (type == EVENT_SELECTION) Optional.of(viewManager.getParaContent()) else Optional.absent<String>()

        docContentObservable.accept(Triple(type, docContent, selection))
    }

    /**
     * The caller owns the returned handle and must release it.
     */
    override fun createV8Object(): V8Object {
        return V8Object(v8Runtime)
    }

    override fun createV8Array(): V8Array {
        return V8Array(v8Runtime)
    }

    override fun getObject(name: String): V8Object {
        return v8Runtime.getObject(name)
    }

    internal fun logView(type: String, view: V8Object) {
    }

    /**
     * Before load, both queue flags are copied from JS; after load only the redo flag is updated
     * and the undo flag keeps its value.
     */
    inner class RedoQueueObserver : JavaCallback {
        override fun invoke(receiver: V8Object?, params: V8Array): Any {
            val undoRedoState = params.getObject(0)
            val undoStatus = undoRedoState.getBoolean("undo")
            val redoStatus = undoRedoState.getBoolean("redo")

            if (isDocumentLoaded()) {
                undoRedoStackStream.accept(undoRedoStackStream.value!!.copy(isRedoQEmpty = !redoStatus))
            } else {
                undoRedoStackStream.accept(undoRedoStackStream.value!!.copy(isUndoQEmpty = !undoStatus, isRedoQEmpty = !redoStatus))
            }

            return ""
        }
    }

    class UndoQueueObserver : JavaCallback {
        override fun invoke(receiver: V8Object?, params: V8Array): Any {
            return ""
        }
    }





    class StyleObserver : JavaCallback {
        override fun invoke(receiver: V8Object?, params: V8Array): Any {
            return ""
        }
    }

    class PageModifiedCallBack : JavaCallback {
        override fun invoke(receiver: V8Object?, params: V8Array): Any {
            return ""
        }
    }



    override fun addSelectionListener(listener: SelectionListener) {
        // Plain list: adding the same listener twice delivers each event to it twice, and each
        // remove takes out only the first occurrence.
        selectionListener.add(listener)
    }

    override fun removeSelectionListener(listener: SelectionListener) {
        selectionListener.remove(listener)
    }

    override fun addPageListener(listener: PageListener) {
        pageListener.add(listener)
    }

    override fun removePageListener(listener: PageListener) {
        pageListener.remove(listener)
    }

    class LoadWebFont : JavaVoidCallback {
        override fun invoke(receiver: V8Object?, params: V8Array) {
        }
    }

    /**
     * The callback handle read from the arguments stays valid after this method returns. It is
     * called with the connectivity result from a coroutine and released afterwards.
     */
    inner class CheckNetworkCallback : JavaVoidCallback {
        override fun invoke(receiver: V8Object?, params: V8Array) {
            val callback = params[0] as V8Function
            coroutineLaunch(EmptyCoroutineContext) {
                isInternetAvailable().run {
                    callback.call(null, V8Array(v8Runtime).push(this@run))
                    callback.release()
                }
            }
        }
    }
    private class PubSubTcPropertiesChanged : JavaCallback {
        override fun invoke(receiver: V8Object?, params: V8Array): Boolean {
            return true
        }
    }

    /**
     * The status changes synchronously, so isDocumentLoaded is true as soon as this returns; focus
     * and SaveManager.subscribe run afterwards in a coroutine.
     */
    private inner class PubSubEditorReady : JavaCallback {
        override fun invoke(receiver: V8Object?, params: V8Array): Boolean? {
            documentStatus.accept(STATUS_EDITOR_READY)

            coroutineLaunch(EmptyCoroutineContext) {
                selectionFocusStream.accept(true)
                getObject("SaveManager").executeVoidFunction("subscribe", null)
            }

            return true
        }
    }

    private inner class PubSubInitEditor : JavaCallback {
        override fun invoke(receiver: V8Object?, params: V8Array): Boolean? {
            // The arguments are released when this callback returns, so the editor is taken now.
            val editor = params.getObject(0)
            // With a background image, "Pagination/LoadBgImage" is emitted with its file name
            // (defaulting to "bg.png") and path; without one, "Pagination/UnloadBgImage" is
            // emitted. The editor handle is released only after this use.
            coroutineLaunch(EmptyCoroutineContext) {
                if(documentData.bgImageURI != null) {
                    val bgImage = V8Object(v8Runtime)
                    bgImage.add("fileName", (documentData.bgImageName ?: "bg.png"))
                    bgImage.add("path", documentData.bgImageURI!!.path)
                    editor.executeVoidFunction("emit", V8Array(v8Runtime).push("Pagination/LoadBgImage").push(bgImage))
                    bgImage.release()
                }
                else
                {
                    editor.executeVoidFunction("emit", V8Array(v8Runtime).push("Pagination/UnloadBgImage"))
                }
                editor.release()
            }
            return true
        }
    }

    private class PubSubResourceUnshared: JavaCallback {
        override fun invoke(receiver: V8Object?, params: V8Array): Boolean? {
            return true
        }
    }

    private class PubSubResourceShared: JavaCallback {
        override fun invoke(receiver: V8Object?, params: V8Array): Boolean? {
            return true
        }
    }

    private class PubSubDocumentProgress : JavaCallback {
        override fun invoke(receiver: V8Object?, params: V8Array): Boolean? {
            return true
        }
    }

    private fun initImportResources() {
        if (documentData.docInfo.isImport) {
            documentLoader.initImportResources(documentData.docInfo).subscribe({}, {
                Logger.e(TAG, "Error initImportResources().", it)
            })
        }

    }

    class ErrorCallback : JavaVoidCallback {
        override fun invoke(receiver: V8Object?, params: V8Array) {
            val errorParams = params.getObject(0)
            val throwable = Throwable(errorParams.getInteger("lineno").toString()
                + " "
                + errorParams.getInteger("colno")
                + ": ", Throwable(errorParams.getString("message"), Throwable(errorParams.getString("filename").replace("file:///android_asset/js/", "js/"))))

            Logger.e(TAG, "JS error.", throwable)
        }
    }
}
