/*
 * Runs one script runtime behind a coroutine scope on threadDispatcher. prepareV8Engine starts
 * initializeV8Engine at most once per start and publishes progress in v8EngineStatus, which
 * waitForInitialization and isJSLoaded read. Work reaches the runtime through executeTask,
 * submitTask and launchInV8Scope, all on threadDispatcher inside v8Scope. The runtime gets host
 * functions for timers, fetch, the console, offline dialogs and offline storage. Storage calls
 * return a script promise and feed the debouncer flows that init subscribes. unloadV8 tears down
 * in a fixed order: handleUnload, cancelling timers, the UNLOADED status, then releasing the
 * runtime.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.MetaV8Data
import com.zoho.writer.editor.R
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.V8EngineCommsAPI
import com.zoho.writer.editor.impl.LocaleManager
import com.zoho.writer.editor.logging.ZWNonFatalHelper
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.ContentV8Data
import com.zoho.writer.editor.model.ImageV8Data
import com.zoho.writer.editor.model.NewDocV8Data
import com.zoho.writer.editor.model.OpV8Data
import com.zoho.writer.editor.model.UIStreams
import com.zoho.writer.editor.model.V8EngineInfo
import com.zoho.writer.editor.model.WriteContentV8Data
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.toV8Array
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.CheckOutInfo
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.model.FinalInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import com.zoho.writer.zutils.network.PrivateURLApiImpl
import com.zoho.writer.zutils.network.WriterPostParams
import com.zoho.writer.zutils.network.StringRequest
import com.zoho.writer.zutils.network.RequestData
import com.zoho.writer.zutils.network.MakeStringRequest
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.eclipsesource.v8.utils.V8ObjectUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The editor's script engine: one J2V8 runtime, touched only from threadDispatcher. Subclasses
 * (the editor, the dashboard, the document migration) name the scripts it loads and what the
 * engine reports back; the offline storage the scripts ask for goes through fileAPI.
 */
abstract class V8Manager(
    val resourceAPI: ResourceAPI,
    val editorStreams: EditorStreams,
    val fileAPI: FileAPI,
    v8BasicDetails: V8BasicDetails,
    val threadDispatcher: CoroutineDispatcher,
    logger: ZWNonFatalHelper,
    val localeManager: LocaleManager,
    privateNetworkAPI: PrivateNetworkAPI,
    val authenticatorAPI: AuthenticatorAPI,
    val preferenceAPI: PreferenceAPI,
    val v8EngineCommsAPI: V8EngineCommsAPI,
) : V8API {

    /** What differs between the managers: the scripts to run and the document-state callbacks. */
    interface V8BasicDetails {
        /**
         * The script resources to load for the given document migration version.
         */
        fun jsResourcePath(currentDocMigVersion: Int): List<Int>
        /**
         * Called from subscribeForPubSub with true when the resource is locked and false when it
         * is unlocked.
         */
        fun onCheckOut(checkOutInfo: CheckOutInfo)
        /**
         * Called from subscribeForPubSub when the scripts publish Document/FinalStateModified.
         */
        fun onMarkAsFinal(finalInfo: FinalInfo)
        /**
         * Defaults to no extra bindings.
         */
        fun extraThings(): List<ExtraBindings> = emptyList()
    }

    /** Bindings a manager asks for beyond the default mocks. */
    enum class ExtraBindings {
        OFFLINE
    }

    val jsInitDetails: V8BasicDetails = v8BasicDetails
    val nonFatalLogger: ZWNonFatalHelper = logger
    val networkAPI: PrivateNetworkAPI = privateNetworkAPI
    val uiStreams: UIStreams get() = editorStreams.uiStreams
    val zuid: String get() = authenticatorAPI.zuid
    /**
     * The property zuid already compiles to a JVM getZuid(), so this function is renamed to
     * currentZuid for Java to avoid a clashing signature.
     */
    @JvmName("currentZuid")
    fun getZuid(): String = authenticatorAPI.zuid

    /**
     * Set by initialization. Reading it before that throws, which is why isRuntimeActive checks
     * isInitialized first.
     */
    lateinit var v8Runtime: V8
    val v8EngineStatus = MutableStateFlow(V8EngineInfo())
    /**
     * The migration version of the scripts in the runtime. isDocMigVersionChanged tests responses
     * against it and against the 14 boundary, and getFatalInfo reports it.
     */
    var jsCurrentDocMigVersion = 14
    /**
     * SupervisorJob keeps one failing task from cancelling the scope or its siblings. Tasks run on
     * threadDispatcher unless a launch overrides it.
     */
    val v8Scope = CoroutineScope(SupervisorJob() + threadDispatcher)
    /**
     * setTimeout jobs keyed by the id returned to the script. clearTimeout and unloadV8 cancel
     * them from here.
     */
    val scheduledTasks = HashMap<Int, Job>()
    /**
     * Pre-incremented in setTimeout, so the first id handed out is 1.
     */
    private var scheduledTaskId = 0

    // The offline storage requests of the scripts, each handled in order by its collector.
    val contentDebouncer = MutableSharedFlow<ContentV8Data>(extraBufferCapacity = 64)
    /**
     * These flows keep no replay, so a request emitted while no collector is subscribed is lost.
     * The buffer of 64 lets an emit go ahead without waiting on a slow collector until 64 are
     * pending.
     */
    val metaDebouncer = MutableSharedFlow<MetaV8Data>(extraBufferCapacity = 64)
    val imageDebouncer = MutableSharedFlow<ImageV8Data>(extraBufferCapacity = 64)
    val opDebouncer = MutableSharedFlow<OpV8Data>(extraBufferCapacity = 64)
    val newDocDebouncer = MutableSharedFlow<NewDocV8Data>(extraBufferCapacity = 64)
    val contentChangeStream = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val resIDChangeStream = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 16)

    /**
     * Built again on every read, so the strings follow the current resources and locale.
     */
    val defaultAlertDialogInfo: AlertDialogData
        get() = AlertDialogData(
            content = resourceAPI.getString(R.string.progressdialog_something_went_wrong),
            posText = resourceAPI.getString(R.string.title_reload)
        )

    /**
     * Needs the flows and v8Scope above it already set, which holds because property initializers
     * run in declaration order before this block. Dispatchers.Unconfined starts each collector in
     * the constructor itself, so all five subscribe before the constructor returns.
     */
    init {
        launchInV8Scope(Dispatchers.Unconfined) { contentDebouncer.collect(ContentCollector(this@V8Manager)) }
        launchInV8Scope(Dispatchers.Unconfined) { metaDebouncer.collect(MetaV8DataCollector(this@V8Manager)) }
        launchInV8Scope(Dispatchers.Unconfined) { imageDebouncer.collect(ImageFlowCollector(this@V8Manager)) }
        launchInV8Scope(Dispatchers.Unconfined) { opDebouncer.collect(V8OpCollector(this@V8Manager)) }
        launchInV8Scope(Dispatchers.Unconfined) { newDocDebouncer.collect(NewDocFlowCollector(this@V8Manager)) }
    }

    abstract fun getCurrentDocInfo(): DocInfo?
    abstract fun isDocumentLoadFromOffline(): Boolean?
    abstract fun getCurrentInstance(): Int
    abstract fun isPreviewLibrary(): Boolean
    /**
     * unloadV8 calls this on the engine's thread first, while the runtime is still live and before
     * timers are cancelled.
     */
    abstract suspend fun handleUnload()

    /**
     * Throws until v8Runtime has been set.
     */
    override val runtime: V8 get() = v8Runtime

    /** The engine's thread, for work that must touch the runtime. */
    val v8Dispatcher: CoroutineDispatcher get() = threadDispatcher

    /**
     * Only INITIALIZATION_SUCCESS counts. A runtime still evaluating scripts, failed or unloaded
     * reads as not loaded.
     */
    fun isJSLoaded(): Boolean = v8EngineStatus.value.status == V8EngineInfo.INITIALIZATION_SUCCESS

    /**
     * The launched task's failures go to LaunchInV8ScopeExceptionHandler with errorBlock. The
     * returned Job lets the caller cancel it.
     */
    override fun submitTask(
        context: CoroutineContext,
        errorBlock: ((CoroutineContext, Throwable) -> Unit)?,
        task: suspend CoroutineScope.(V8) -> Unit
    ): Job = v8Scope.launch(context + LaunchInV8ScopeExceptionHandler(this, errorBlock)) {
        executeTask(task = task)
    }

    // The task runs on the engine's thread whatever context says; the rest of context is kept.
    override suspend fun <T> executeTask(context: CoroutineContext, task: suspend CoroutineScope.(V8) -> T): T =
        withContext(context.minusKey(ContinuationInterceptor) + threadDispatcher) {
            ExecuteTaskBlock(this@V8Manager) { scope, v8 -> scope.task(v8) }.invoke(this)
        }

    /**
     * Like executeTask but without handing over the runtime. The block's result comes back
     * untyped.
     */
    suspend fun executeInV8Scope(block: suspend CoroutineScope.() -> Any?): Any? =
        withContext(threadDispatcher) { ExecuteInV8ScopeBlock(block, this@V8Manager).invoke(this) }

    override fun launchInV8Scope(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        launchInV8Scope(context, null, block)

    /**
     * The empty default context leaves the scope's threadDispatcher in charge. A dispatcher passed
     * in, as init passes Unconfined, replaces it for that launch.
     */
    fun launchInV8Scope(
        dispatcher: CoroutineContext = EmptyCoroutineContext,
        errorBlock: ((context: CoroutineContext, throwable: Throwable) -> Unit)? = null,
        task: suspend CoroutineScope.() -> Unit,
    ): Job = v8Scope.launch(dispatcher + LaunchInV8ScopeExceptionHandler(this, errorBlock), block = task)

    /** Creates the runtime and runs the scripts, once; later calls wait for that to finish. */
    suspend fun prepareV8Engine() {
        // The status check and initializeV8Engine run in one block on threadDispatcher. When that
        // dispatcher runs one block at a time, two callers cannot both begin initializing.
        executeInV8Scope {
            // Uses the numeric order of the V8EngineInfo status constants. A status outside
            // INITIALIZATION_STARTED..INITIALIZATION_SUCCESS starts initialization again.
            if (v8EngineStatus.value.status !in V8EngineInfo.INITIALIZATION_STARTED..V8EngineInfo.INITIALIZATION_SUCCESS) {
                try {
                    initializeV8Engine()
                } catch (e: Exception) {
                    // The error status is published before the exception is rethrown, so waiters
                    // see the failure and the caller still gets the exception.
                    v8EngineStatus.value = v8EngineStatus.value.copy(status = V8EngineInfo.INITIALIZATION_ERROR)
                    throw e
                }
            }
        }
        // Every caller waits here, including the one that just initialized and any caller that
        // found initialization already under way.
        waitForInitialization()
    }

    /**
     * Ends at the first status outside STARTED..JS_EVALUATION_DONE, whether success, error or
     * another state. Because the StateFlow checks its current value first, this returns at once
     * when that point has passed. It does not say which state was reached, so callers check
     * isJSLoaded.
     */
    suspend fun waitForInitialization() {
        v8EngineStatus.first {
            it.status !in V8EngineInfo.INITIALIZATION_STARTED..V8EngineInfo.JS_EVALUATION_DONE
        }
    }

    suspend fun unloadV8() {
        // Only a fully loaded engine is torn down. A failed or unfinished initialization is left
        // alone here.
        if (!isJSLoaded()) return
        executeTask { v8 ->
            handleUnload()
            // Timers are cancelled before the status changes and the runtime is released, so no
            // scheduled script runs against a released runtime.
            scheduledTasks.values.forEach { it.cancel() }
            scheduledTasks.clear()
            v8EngineStatus.value = V8EngineInfo(V8EngineInfo.UNLOADED)
            // Released on the engine's thread after what the unloaded status starts there
            // (listeners let go of this runtime's objects while it still runs).
            launchInV8Scope { v8.release(false) }
        }
    }

    /** Records an engine failure: the scripts' own errors go to the offline log with the rest. */
    fun handleV8Exceptions(throwable: Throwable, extraMessage: String? = null) {
        // Cancellation is ordinary coroutine control flow, so it is neither logged nor reported.
        if (throwable is kotlinx.coroutines.CancellationException) return
        ZWLogger.e(throwable)
        // The report key carries the exception's class name, so reports group by exception type.
        nonFatalLogger.sendNonFatal(
            "V8Manager::${throwable.javaClass.simpleName}",
            com.zoho.writer.editor.logging.ZWNonFatalData(throwable, extraMessage)
        )
    }

    /**
     * Wraps the Java callback as a script function and subscribes it under eventName through the
     * scripts' PubSub.
     */
    fun subscribeEvent(eventName: String, callback: JavaCallback): V8Function {
        val function = V8Function(v8Runtime, callback)
        subscribeEvent(eventName, function)
        function.release()
        return function
    }

    /**
     * The PubSub handle and the argument array are released after the call. Releasing them frees
     * only the Java-side references.
     */
    fun subscribeEvent(eventName: String, function: V8Function) {
        val pubSub = v8Runtime.getObject("PubSub")
        val args = V8Array(v8Runtime).push(eventName).push(function)
        pubSub.executeVoidFunction("subscribe", args)
        args.release()
        pubSub.release()
    }

    /** Whether the engine's runtime is there to run scripts. */
    fun isRuntimeActive(): Boolean = this::v8Runtime.isInitialized && !v8Runtime.isReleased

    /**
     * A callback that is not a V8Function is left out of the arguments, so only the event name
     * reaches PubSub.unsubscribe.
     */
    fun unsubscribeEvent(eventName: String, callback: Any) {
        val pubSub = v8Runtime.getObject("PubSub")
        val args = V8Array(v8Runtime).push(eventName)
        if (callback is V8Function) args.push(callback)
        pubSub.executeVoidFunction("unsubscribe", args)
        args.release()
        pubSub.release()
    }

    /** Functions every script set expects from its host: timers and the console. */
    fun registerDefaultMockMethods() {
        // setTimeout(fn, delay): the delay is optional, and a missing or non-numeric delay is 0.
        // The id is returned to the script for clearTimeout. For example, setTimeout(f) as the
        // first call schedules f with delay 0 and returns 1.
        v8Runtime.registerJavaMethod(JavaCallback { _, parameters ->
            val function = parameters.get(0) as V8Function
            // Script numbers arrive as Integer or Double, and Number covers both, so a delay of
            // 1.5 becomes 1.
            val delay = if (parameters.length() > 1) (parameters.get(1) as? Number)?.toLong() ?: 0L else 0L
            val taskId = ++scheduledTaskId
            // Stored under its id so clearTimeout and unloadV8 can cancel it.
            scheduledTasks[taskId] = launchInV8Scope { runScheduledTask(v8Runtime, delay, function, taskId) }
            taskId
        }, "setTimeout")
        // Ignores an id that is not an Int or not in scheduledTasks. A known id is removed and its
        // job cancelled.
        v8Runtime.registerJavaMethod({ _, parameters ->
            (parameters.get(0) as? Int)?.let { scheduledTasks.remove(it)?.cancel() }
        }, "clearTimeout")
        // The scripts' requests: fetch({url, type, data, success, error}). The answer is handed to
        // success or error on the engine's thread.
        v8Runtime.registerJavaMethod({ _, parameters ->
            val options = parameters.getObject(0)
            // a path (the editor info's sendMessageURL) is on the Writer server, as zutils' EditorNetworkApiImpl.sendRequest takes it
            val url = options.getString("url").let { if (it.startsWith("/")) PrivateURLApiImpl(authenticatorAPI).writerDomainURL + it else it }
            // GET when the options give no type.
            val method = if (options.contains("type")) options.getString("type") else StringRequest.GET
            val postParams = WriterPostParams<String, Any>()
            // Script data is copied into Java values, and its handle is closed once copied. Data
            // that is not an object gives no map and so no post parameters.
            val data = options.get("data")
            val params = V8ObjectUtils.getValue(data) as? Map<*, *>
            closeV8Ref(data)
            params?.forEach { (key, value) ->
                postParams.addParams(key as String, if (value is Double) value.toLong() else value ?: "")
            }
            // success and error stay open past options.release because they are needed when the
            // asynchronous answer arrives.
            val success = options.get("success")
            val error = options.get("error")
            options.release()
            MakeStringRequest(
                RequestData.RequestDataBuilder(url)
                    .setRequestMethod(method)
                    .addPostParams(postParams)
                    .setAuthTokenHandler(authenticatorAPI)
                    .setWho(TAG)
                    .setCallback(object : AsyncTaskListener {
                        // The network callback arrives off the engine's thread, so submitTask
                        // moves the handling onto it before any handle is touched. Both handles
                        // pass to ExecuteRequestAsyncOnSuccess.
                        override fun onSuccess(response: Any, extras: Any?) {
                            submitTask { v -> ExecuteRequestAsyncOnSuccess(response, success, this@V8Manager, url, error).invoke(v) }
                        }

                        override fun onError(errorObject: ErrorObject, extras: Any?) {
                            // On failure only error is called, so the success handle is closed
                            // first.
                            submitTask { v -> closeV8Ref(success); ExecuteRequestAsyncOnError(error, errorObject, this@V8Manager).invoke(v) }
                        }
                    })
                    .build()
            ).executeAsyncTask()
        }, "fetch")
        // log and error both go to the debug log under the tag V8, as the argument array's string
        // form. The Java handle is released after the runtime takes the object.
        val console = V8Object(v8Runtime)
        console.registerJavaMethod({ _, parameters -> ZWLogger.d("V8", parameters.toString()) }, "log")
        console.registerJavaMethod({ _, parameters -> ZWLogger.d("V8", parameters.toString()) }, "error")
        v8Runtime.add("console", console)
        console.release()
    }

    /** The offline dialogs the scripts open; each answers through the deferred it is given. */
    fun addOfflineMocMethods() {
        // Arguments 3 to 5 may be missing or not strings, and then reach showOfflineMocDialog as
        // null.
        v8Runtime.registerJavaMethod({ _, p ->
            showOfflineMocDialog(this, p.getObject(0), p.getString(1), p.getString(2),
                p.get(3) as? String, p.get(4) as? String, p.get(5) as? String)
        }, "showOfflineDialog")
        // The script's arguments are ignored. The not-found handling is launched onto the engine's
        // thread, and the script call returns without waiting for it.
        v8Runtime.registerJavaMethod({ _, _ ->
            launchInV8Scope { executeTask { v -> OfflineMocNotFoundHandler(this@V8Manager).invoke(this, v) } }
        }, "showNotFoundContent")
    }

    /** The offline storage of the scripts (ZWOfflineDBUtil), kept in the files of fileAPI. */
    fun overrideZWOfflineDBUtil(v8: V8) {
        val db = V8Object(v8)
        // Each storage method creates a script Deferred, copies its arguments into a new array and
        // returns the Deferred's promise to the script at once. It then launches block with the
        // arguments and a second handle to the Deferred, and the block resolves or rejects that
        // Deferred later. The argument array is released once block finishes.
        fun bind(name: String, block: suspend (V8Array, V8Object) -> Unit) {
            db.registerJavaMethod(JavaCallback { _, p ->
                val deferred = v8.executeObjectScript("new Deferred()")
                // twin gives a separate handle to the same Deferred. The original handle is
                // released right after the promise is taken, and this one outlives it.
                val held = deferred.twin()
                val args = V8Array(v8).also { a -> (0 until p.length()).forEach { i -> a.push(p.get(i).also { closeV8Ref(it) }) } }
                launchInV8Scope { block(args, held); args.release() }
                deferred.executeObjectFunction("promise", null).also { deferred.release() }
            }, name)
        }
        bind("getDocumentContent") { a, d -> emitReadContent(a.getString(0), d) }
        // The optional third argument defaults to true when the script passes only two.
        bind("saveDocumentContent") { a, d -> emitWriteContent(a.getString(0), a.getString(1), d, a.length() < 3 || a.getBoolean(2)) }
        bind("getMetaCollection") { _, d -> emitReadMeta(d) }
        bind("saveMetaCollection") { a, d -> emitWriteMeta(a.getString(0), d) }
        bind("getOps") { a, d -> emitReadOp(this, a.getString(0), d) }
        bind("saveOps") { a, d -> emitWriteOp(this, a.getString(0), a.getString(1), d) }
        bind("getImages") { a, d -> requestImageRead(a.getString(0), d) }
        bind("saveImages") { a, d -> requestImageWrite(a.getString(0), a.getString(1), d) }
        bind("getNewDocument") { _, d -> emitReadNewDoc(this, d) }
        bind("saveNewDocument") { a, d -> emitWriteNewDoc(this, a.getString(0), d) }
        // The delete and backup calls run inside executeTask so they have the runtime and its
        // thread while they settle the Deferred.
        bind("deleteDocument") { a, d -> executeTask { v -> deleteOfflineDocument(v, a.getString(0), d) } }
        bind("deleteOps") { a, d -> executeTask { v -> deleteOpsAndCloseV8(this@V8Manager, a.getString(0), d, v) } }
        bind("deleteImages") { a, d -> executeTask { v -> deleteImagesAndCloseV8(this@V8Manager, a.getString(0), d, v) } }
        bind("getBackup") { a, d -> executeTask { v -> getBackupAndClose(v, a.getString(0), d) } }
        bind("saveBackup") { a, d -> executeTask { saveBackupAndClose(a.getString(0), a.getString(1), d) } }
        bind("deleteBackup") { a, d -> executeTask { deleteBackupAndClose(a.getString(0), d) } }
        bind("deleteAllDocuments") { _, d -> executeTask { v -> deleteDocumentsDirAndClose(v, d) } }
        v8.add("ZWOfflineDBUtil", db)
        // Only the Java handle is released; the runtime keeps the object under ZWOfflineDBUtil.
        db.release()
    }

    /** Hooks over the scripts' own functions: their offline log goes to the app's log as well. */
    fun registerDefaultOverrideMethods() {
        // A missing global comes back as an undefined object, not null, hence the isUndefined
        // test. The handle is released in both cases.
        val offlineLogger = v8Runtime.getObject("ZWOfflineLogger")
        if (!offlineLogger.isUndefined) {
            // The scripts' own info is kept before being replaced. It is then called with the same
            // receiver and arguments, so the scripts' logging still happens, and its result handle
            // is closed.
            val originalInfo = offlineLogger.get("info")
            offlineLogger.registerJavaMethod({ receiver, p ->
                ZWLogger.i("ZWOfflineLogger: $p")
                (originalInfo as? V8Function)?.call(receiver, p)?.let { closeV8Ref(it) }
            }, "info")
        }
        offlineLogger.release()
    }

    // Offline storage reads: read on IO, then made into a value of the runtime on its thread.
    fun readSource(resID: String): suspend () -> String? = { readDocumentBlock(this, resID) }

    /**
     * A null read ends the flow with FileNotFoundException. readRetry and readFailure have the
     * shapes of the Flow.retryWhen and Flow.catch blocks.
     */
    fun readContent(source: suspend () -> String?): Flow<V8Object> = flow {
        val content = readContent(fileContent = source) ?: throw java.io.FileNotFoundException()
        // The content becomes a runtime object inside executeTask, on the engine's thread.
        emit(executeTask { v -> content.toV8Object(v) })
    }

    /**
     * The attempt count goes to restoreBackupBlock, whose boolean answer decides whether to try
     * the read again.
     */
    fun readRetry(resID: String): suspend FlowCollector<V8Object>.(Throwable, Long) -> Boolean =
        { _, attempt -> restoreBackupBlock(this@V8Manager, resID, attempt) }

    /**
     * Rethrows, so the failure reaches whoever collects the flow.
     */
    fun readFailure(): suspend FlowCollector<V8Object>.(Throwable) -> Unit = { throw it }

    suspend fun writeContent(resID: String, data: WriteContentV8Data) = saveDocumentBlock(this, resID, data)

    /**
     * For example, zuid "1" and resID "r1" give an object with ZUID "1", RID "r1" and JSMigVersion
     * 14, in no fixed key order.
     */
    fun getFatalInfo(zuid: String, resID: String): String =
        JSONObject().put("ZUID", zuid).put("RID", resID).put("JSMigVersion", jsCurrentDocMigVersion).toString()

    /** Whether the engine keeps resID's content offline. */
    suspend fun isDocumentCached(resID: String): Boolean = executeTask { v ->
        val refs = ArrayList<Any>()
        // Suspends until one of the two callbacks resumes the continuation. Every handle made on
        // the way is gathered in refs and closed once the result is in.
        suspendCancellableCoroutine<Boolean> { continuation ->
            val args = resID.toV8Array(v).also { refs.add(it) }
            val promise = v.executeObjectFunction("isDocumentCached", args).also { refs.add(it) }
            val onResolve = V8Function(v, IsDocumentCachedResolveCallback(continuation)).also { refs.add(it) }
            val onReject = V8Function(v, IsDocumentCachedFalseCallback(continuation)).also { refs.add(it) }
            promise.onResult(onResolve, onReject)
        }.also { refs.closeAllRefs() }
    }

    /** Whether the engine holds the offline meta of resID. */
    suspend fun getDocMeta(resID: String): Boolean = executeTask { v ->
        val refs = ArrayList<Any>()
        // The same promise pattern as isDocumentCached, but the resolved value is a meta object.
        suspendCancellableCoroutine<V8Object?> { continuation ->
            val args = resID.toV8Array(v).also { refs.add(it) }
            val promise = v.executeObjectFunction("getDocMeta", args).also { refs.add(it) }
            val onResolve = V8Function(v, GetDocMetaResolveCallback(continuation)).also { refs.add(it) }
            val onReject = V8Function(v, GetDocMetaNullCallback(continuation)).also { refs.add(it) }
            promise.onResult(onResolve, onReject)
        }.let { meta ->
            refs.closeAllRefs()
            // The meta object itself is released; only whether one came back is returned.
            meta?.release()
            meta != null
        }
    }

    /**
     * A response that names a newer document migration version than the scripts in the runtime
     * is not handed to them: the version is published, and the manager reloads its scripts.
     */
    fun isDocMigVersionChanged(url: String, response: Any?, errorHandler: Any?): Boolean {
        // The version is read from mig_ver. A response that is not JSON, or has no mig_ver, gives
        // 0 and so never counts as changed.
        val latest = try { JSONObject(response.toString()).optInt("mig_ver", 0) } catch (e: Exception) { 0 }
        // True only when the new version is higher and lies on the other side of 14 from the
        // current one. Current 14 with 15 gives true. Current 10 with 12 gives false, since both
        // are at most 14. Current 15 with 16 gives false, since both are above 14.
        if (latest <= jsCurrentDocMigVersion || jsCurrentDocMigVersion > 14 == latest > 14) return false
        ZWLogger.i("Document migration version changed for $url")
        v8EngineCommsAPI.docMigVersionUpdateStream.tryEmit(latest)
        // The response is not handed to the scripts, so their error callback is never called, and
        // its handle is closed here.
        closeV8Ref(errorHandler)
        return true
    }

    companion object {
        val TAG: String = V8Manager::class.java.simpleName

        /** The scripts' own offline log, for error reports. */
        suspend fun getOfflineJsLog(v8API: V8API): String = try {
            // Any failure reading the log gives an empty string, so an error report can go ahead
            // without it.
            v8API.executeTask { v -> readOfflineJsLog(v8API, v) }
        } catch (e: Exception) {
            ""
        }

        /** Whether the offline copy of resID holds changes not yet synced; null if unknown. */
        suspend fun hasOfflineChange(v8API: V8API, resID: String): Boolean? = try {
            // Any failure gives null instead of a guess.
            v8API.executeTask { v -> hasOfflineChange(resID, v) }
        } catch (e: Exception) {
            null
        }
    }
}

/**
 * The events every engine reports to its host: the document marked final, checked out or in. A
 * manager's own subscriptions are its member subscribeForPubSub.
 */
internal fun V8Manager.subscribeForPubSub() {
    // The event object carries STATUS and zuid, with zuid as text parsed to Long; a non-numeric
    // zuid throws here. Each callback returns an empty string to the script.
    subscribeEvent("Document/FinalStateModified") { _, p ->
        val obj = p.getObject(0)
        jsInitDetails.onMarkAsFinal(FinalInfo(obj.getBoolean("STATUS"), obj.getString("zuid").toLong()))
        obj.release()
        ""
    }
    // The two string arguments pass unchanged into CheckOutInfo, marked as locked.
    subscribeEvent("Collaboration/ResourceLocked") { _, p ->
        jsInitDetails.onCheckOut(CheckOutInfo(true, p.getString(0), p.getString(1)))
        ""
    }
    // Carries the same two arguments as the lock event, marked as unlocked.
    subscribeEvent("Collaboration/ResourceUnLocked") { _, p ->
        jsInitDetails.onCheckOut(CheckOutInfo(false, p.getString(0), p.getString(1)))
        ""
    }
}
