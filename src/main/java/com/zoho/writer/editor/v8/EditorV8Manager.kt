/*
 * Connects the editor's JavaScript engine, a J2V8 runtime, to the Android side of a document
 * editor. The constructor gives the base manager its script list, chosen by migration version and
 * whether the user is external, along with hooks that update the shared doc info on mark-as-final
 * and check-out. loadDocument builds editor and content JSON from an offline or online source and
 * stores them in loadingProps. It then prepares the engine and runs initEditor with that JSON.
 * Engine pub/sub events, subscribed in subscribeForPubSub, feed selection, content, undo/redo and
 * readiness back into Kotlin flows. Collaboration messages reach the engine only while the editor
 * is ready, and unloadDocument notifies the server, releases the runtime and resets readiness.
 */
package com.zoho.writer.editor.v8

import android.graphics.Paint
import android.text.TextPaint

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.utils.V8ObjectUtils
import com.google.common.base.Optional
import com.squareup.picasso.Picasso
import com.zoho.writer.editor.EditorViewManager
import com.zoho.writer.editor.FontManager
import com.zoho.writer.editor.OnlineDocLoadingData
import com.zoho.writer.editor.model.ShapeHostData
import com.zoho.writer.editor.R
import com.zoho.writer.editor.WmsConnectionManager
import com.zoho.writer.editor.ZWImageCache
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.V8EngineCommsAPI
import com.zoho.writer.editor.exceptions.RenderingError
import com.zoho.writer.editor.impl.DocumentLoader
import com.zoho.writer.editor.impl.ImageHandler
import com.zoho.writer.editor.impl.LocaleManager
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.DismissDialogData
import com.zoho.writer.editor.model.FocusData
import com.zoho.writer.editor.model.LoadingData
import com.zoho.writer.editor.model.OfflineDocLoadingData
import com.zoho.writer.editor.model.ProgressDialogData
import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.state.UndoRedoState
import com.zoho.writer.editor.utils.DisplayUtils
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.toV8Array
import com.zoho.writer.editor.utils.toV8String
import com.zoho.writer.editor.v8nodes.ZWStyle
import com.zoho.writer.editor.wms.CrossProductData
import com.zoho.writer.editor.wms.WriterCollaborationHandler
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.CheckOutInfo
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.model.FinalInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI

import io.reactivex.functions.Consumer
import kotlinx.coroutines.CoroutineScope
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import java.text.BreakIterator
import java.util.Hashtable
import java.util.Random
import java.util.concurrent.ExecutorService

import kotlin.annotation.AnnotationRetention
import kotlin.coroutines.resume

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json

import okio.buffer
import okio.source

import org.json.JSONObject

/**
 * The anonymous V8BasicDetails below is how the base V8Manager learns which scripts to load, what
 * to do when the document is marked final or checked out, and which extra bindings to add.
 */
class EditorV8Manager(
    val coreData: CoreData,
    val executorService: ExecutorService,
    resourceAPI: ResourceAPI,
    val editorNetworkAPI: EditorNetworkAPI,
    val fontManager: FontManager,
    val picasso: Picasso,
    val editorAuthenticatorAPI: EditorAuthenticatorAPI,
    fileAPI: FileAPI,
    preferenceAPI: PreferenceAPI,
    val wmsConnectionManager: WmsConnectionManager,
    localeManager: LocaleManager,
    v8EngineCommsAPI: V8EngineCommsAPI,
) : V8Manager(
    resourceAPI = resourceAPI,
    editorStreams = coreData.editorStreams,
    fileAPI = fileAPI,
    v8BasicDetails = object : V8Manager.V8BasicDetails {
        /**
         * Builds the ordered list of raw script resources. Each of the three bundle slots picks
         * the new bundle only when currentDocMigVersion is above 14. So version 15 gives
         * writer_new_mobile_min_all_1 to 3, and version 14 gives the older three. After them come
         * proofing_min_all, mobile_editorviewmanager and anyonewithlinkmacros, in that order.
         */
        override fun jsResourcePath(currentDocMigVersion: Int): MutableList<Int> {
            val jsPath = arrayListOf<Int>(
                if (currentDocMigVersion > 14) {
                    R.raw.writer_new_mobile_min_all_1
                } else {
                    R.raw.writer_mobile_min_all_1
                },
                if (currentDocMigVersion > 14) {
                    R.raw.writer_new_mobile_min_all_2
                } else {
                    R.raw.writer_mobile_min_all_2
                },
                if (currentDocMigVersion > 14) {
                    R.raw.writer_new_mobile_min_all_3
                } else {
                    R.raw.writer_mobile_min_all_3
                },
                R.raw.proofing_min_all,
                R.raw.mobile_editorviewmanager,
                R.raw.anyonewithlinkmacros
            )

            // The last script is only needed for external users.
            if (!editorAuthenticatorAPI.isExternalUser) {
                // removeLast drops anyonewithlinkmacros only because it sits last in the list
                // above; a script added after it would be removed instead.
                jsPath.removeLast()
            }

            return jsPath
        }

        /**
         * Stores the new final info in the shared doc info. Read mode follows only when the status
         * is set; a cleared status updates the doc info and leaves the mode as it is.
         */
        override fun onMarkAsFinal(finalInfo: FinalInfo) {
            // The cast requires the doc info stream to already hold a DocInfo; any other value
            // throws ClassCastException.
            val docInfo = coreData.docInfoStream.value as DocInfo
            coreData.updateDocInfo(docInfo.copy(finalInfo = finalInfo))
            if (finalInfo.status) {
                coreData.switchToReadMode()
            }
        }

        override fun onCheckOut(checkOutInfo: CheckOutInfo) {
            val prevDocInfo = coreData.docInfoStream.value as DocInfo
            coreData.updateDocInfo(prevDocInfo.copy(checkOutInfo = checkOutInfo))
            // Read mode follows only when the check-out info says editing must be disabled for the
            // current user's zuid; the copy keeps every other doc info field.
            if (checkOutInfo.shouldDisableEditing(editorAuthenticatorAPI.zuid)) {
                coreData.switchToReadMode()
            }
        }

        override fun extraThings(): MutableList<V8Manager.ExtraBindings> {
            // Asks the base for the offline bindings, the single extra binding this manager adds.
            return arrayListOf(V8Manager.ExtraBindings.OFFLINE)
        }
    },
    threadDispatcher = executorService.asCoroutineDispatcher(),
    logger = coreData.nonFatalLogger,
    localeManager = localeManager,
    privateNetworkAPI = editorNetworkAPI,
    authenticatorAPI = editorAuthenticatorAPI,
    preferenceAPI =  preferenceAPI,
    v8EngineCommsAPI = v8EngineCommsAPI
), EditorV8ManagerAPI {

    companion object {
        val TAG: String = EditorV8Manager::class.java.simpleName
        const val KEY = "key"
        const val MODULE = "module"
        const val WRITER = "writer"
        const val SERVICE = "service"
        /**
         * Event codes used as the first element of docContentObservable's triples: -1 close, 0
         * insert, 1 delete, 2 selection. Only selection events carry paragraph content.
         */
        const val EVENT_CLOSE = -1
        const val EVENT_DELETE = 1
        const val EVENT_INSERT = 0
        const val EVENT_SELECTION = 2

        @Retention(AnnotationRetention.SOURCE)
        annotation class UpdateType
    }

    // Set by createViewManager. The pub/sub handlers and the metric callbacks call into it, so
    // reading it before that throws UninitializedPropertyAccessException.
    override lateinit var viewManager: EditorViewManager
    // Holds the editor info, content info and migration version built by loadDocument. The version
    // check and loadDocumentTask read it afterwards, so it must be set before either runs.
    lateinit var loadingProps: Triple<JSONObject, JSONObject, Int>
    // A grapheme-cluster iterator reused by every getCharIndexes call; each call resets it with
    // setText before stepping through the text.
    private val charIterator = BreakIterator.getCharacterInstance()
    // Cleared at the start of each loadDocument, then set by the engine's rebindEvents callback
    // from whether the permission list contains document.edit.
    override var isEditingDisabled: Boolean = false

    // Undo and redo emptiness, rebuilt from the view manager whenever either queue's updated event
    // fires.
    override val undoRedoStackStream = MutableStateFlow(UndoRedoState())
    // Null until a load runs; an offline load sets it true and an online load sets it false.
    var isDocumentLoadFromOfflineStatus: Boolean? = null
    override fun isDocumentLoadFromOffline(): Boolean? = isDocumentLoadFromOfflineStatus
    // Compares the engine's view type string with the layout enum values; every read runs a script
    // on the runtime through currentView.
    override val isEditorInMobileView: Boolean
        get() = currentView == EditorState.RenderingLayout.MobileView.value

    override val isEditorInPageView: Boolean
        get() = currentView == EditorState.RenderingLayout.PageView.value
    // Set true by the first MessageQueue/EditAdded event and sent to the server by
    // removeCollaboration; nothing here sets it back to false.
    override var isContentModified: Boolean = false
    // Emits (event code, paragraph content, selection) triples. With one extra slot and
    // DROP_OLDEST, tryEmit never suspends or fails. A slow collector sees only the newest event,
    // so an insert quickly followed by a delete leaves just the delete.
    override val docContentObservable = MutableSharedFlow<Triple<Int, Optional<String>, Optional<TextSelection>>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    // The last selection the engine reported; the RangeAdded handler compares against it to tell a
    // new selection from a repeated one.
    override val selectionStream = MutableStateFlow(TextSelection())
    // Replays its latest value to new collectors. It starts as absent so a first collector gets a
    // value at once. Focus is emitted only when the engine reports the same selection again.
    override val selectionFocusStream = MutableSharedFlow<Optional<FocusData>>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply {
        tryEmit(Optional.absent())
    }
    // Receives this manager as its v8ManagerAPI while the constructor is still running; imageCache
    // and imageHandler both expose this one instance.
    override val imageHandlingAPI = ImageHandler(
        coreData = coreData,
        resourceAPI = resourceAPI,
        networkAPI = editorNetworkAPI,
        authenticatorAPI = editorAuthenticatorAPI,
        v8ManagerAPI = this
    )

    // isDocumentLoaded reads this flag and unloadDocument resets it to false, so collaboration
    // messages that arrive while it is false are dropped, not queued.
    override val editorReadyStream = MutableStateFlow(false)

    // Has no replay, so a signal sent while no collector is active is lost; the single buffer slot
    // only keeps tryEmit from failing while a collector is busy.
    override val fileContentErrorStream = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    // Starts four collectors at construction. Editor readiness drives collaboration status, and
    // the comms API supplies engine status, meta collection and migration version updates. Three
    // of the collectors run on Dispatchers.Unconfined rather than the scope's default dispatcher.
    init {
        launchInV8Scope{
            editorReadyStream.collect(CollaborationStatusCollector(this@EditorV8Manager))
        }

        launchInV8Scope(Dispatchers.Unconfined) {
            v8EngineStatus.collect(V8EngineInfoCollector(this@EditorV8Manager))
        }

        launchInV8Scope(Dispatchers.Unconfined) { collectMetaCollectionUpdates(v8EngineCommsAPI) }

        launchInV8Scope(Dispatchers.Unconfined) { collectDocMigVersionUpdates(v8EngineCommsAPI, resourceAPI) }

    }

    // The session id returned by the messaging connection. It stays null for offline documents, in
    // preview, or when connect gives none; the join is then skipped and unload passes null.
    var wmsSessionId: String? = null

    // Builds loadingProps on the engine's scope, records a newer migration version, prepares the
    // engine, and then runs initEditor. loadingProps must be set before the version check and
    // loadDocumentTask read it, and the engine must be prepared before initEditor is called on it.
    override suspend fun loadDocument(loadingData: LoadingData) {
        ZWLogger.i("loadDocument called.")
        // Reset so that a read-only state from the previous document does not carry over; the
        // engine's rebindEvents sets it again.
        isEditingDisabled = false
        executeInV8Scope {
            // Offline path: the content info is an empty object plus a doc info block, with
            // collaborator details added when file storage returns them.
            if (loadingData is OfflineDocLoadingData) {
                val contentInfo = JSONObject(defaultDocProps)
                val docInfoJson = JSONObject()
                contentInfo.put("info", docInfoJson)
                DocumentLoader.writeDocInfoToCONTENTJSON(loadingData.docInfo, docInfoJson)

                // A failure reading stored collaborator details counts as having none, so the
                // offline load continues without them.
                val collabUserDetails =  try {
                    fileAPI.getCollabUserDetails(authenticatorAPI.zuid, loadingData.docInfo.resourceId)
                } catch(e: Exception) {
                    null
                }
                if (collabUserDetails != null) {
                    contentInfo.put("collabUsersDetails", JSONObject(collabUserDetails))
                }
                isDocumentLoadFromOfflineStatus = true
                // Editor props for the signed-in user, with a role that getOldPermission maps from
                // the current document's share type.
                val editorInfo = getEditorProps().apply {
                    val userInfoJson = getJSONObject("userInfo")
                    userInfoJson.put("role", DocumentLoader.getOldPermission(getCurrentDocInfo().shareType))
                }

                // The info block is written a second time, now from coreData's current doc info,
                // after the values from loadingData.docInfo.
                val docInfoJson2 = contentInfo.getJSONObject("info")
                DocumentLoader.writeDocInfoToCONTENTJSON(getCurrentDocInfo(), docInfoJson2)
                loadingProps = Triple(editorInfo, contentInfo, loadingData.migVer)
            } else {
                // Online path. The cast throws if loadingData is neither of the two types handled
                // here.
                loadingData as OnlineDocLoadingData
                val json = JSONObject(loadingData.fileContent)
                val docInfoJson = json.optJSONObject("docInfo")
                val collabUsersDetailsJson = json.optJSONObject("collabUsersDetails")
                // EDITOR_INFO is taken from the top level first, otherwise from under CLIENT_INFO.
                // With neither, the load throws before loadingProps is assigned.
                val editorInfo = when {
                    json.has("EDITOR_INFO") -> json.optJSONObject("EDITOR_INFO")
                    json.has("CLIENT_INFO") -> json.optJSONObject("CLIENT_INFO").optJSONObject("EDITOR_INFO")
                    else -> throw Exception("ClientInfo not found.")
                }
                // The offline flag is forced off for an online load, whatever the editor info
                // carried.
                editorInfo.put("isOfflineMode", false)
                val userInfoJson = editorInfo.optJSONObject("userInfo")
                // A missing uuid gets a random one from 1 to Int.MAX_VALUE: nextInt(Int.MAX_VALUE)
                // gives 0 to 2147483646, and the +1 shifts that range, so the uuid is never 0.
                // userInfo must be present, or this line throws.
                if(!userInfoJson.has("uuid")) userInfoJson.put("uuid", (Random().nextInt(Int.MAX_VALUE)+1).toString())

                // FILE_CONTENT holds JSON as a string nested in the response, so it is parsed a
                // second time into its own object.
                val contentJson = JSONObject(json.optString("FILE_CONTENT"))
                val commentsContainer = contentJson.optJSONObject("comments")
                val chatMessageHandler = commentsContainer?.optJSONObject("comments")

                // The comments block is removed when its inner comments map is missing or empty.
                // For example, {"comments":{"comments":{}}} loses the whole key, while a non-empty
                // inner map keeps it.
                if (chatMessageHandler == null || chatMessageHandler.length() == 0) {
                    contentJson.remove("comments")
                }
                isDocumentLoadFromOfflineStatus = false
                // Content info takes the same shape as on the offline path: content, info and
                // collabUsersDetails. org.json's put drops a key whose value is null, so an absent
                // docInfo or collabUsersDetails leaves that key out.
                val contentInfo = JSONObject()
                contentInfo.put("content", contentJson)
                contentInfo.put("info", docInfoJson)
                contentInfo.put("collabUsersDetails", collabUsersDetailsJson)
                loadingProps = Triple(editorInfo, contentInfo, loadingData.migVer)
            }
        }

        // Keeps the highest migration version seen. Loading version 16 over a stored 15 stores 16;
        // a later version-12 load leaves 16.
        if(loadingProps.third > preferenceAPI.documentMigVersion){preferenceAPI.documentMigVersion = loadingProps.third}
        prepareV8Engine()
        executeTask(task = loadDocumentTask(this@EditorV8Manager))
        ZWLogger.i("loadDocument completed.")
    }

    // Notifies the server and disconnects only when a document was loaded. It then releases the
    // runtime, emits a close event with the last selection, and marks the editor not ready so
    // later messages are ignored.
    override suspend fun unloadDocument() {
        ZWLogger.i("unloadDocument called.")

        if (isDocumentLoaded()) removeCollaboration()

        unloadV8()

        // Close events carry no paragraph content, only the selection the engine last reported.
        docContentObservable.tryEmit(Triple(EVENT_CLOSE, Optional.absent(), Optional.of(selectionStream.value)))

        editorReadyStream.tryEmit(false)
    }

    // Waits for base initialisation, then collects editorReadyStream until a value arrives for
    // which editorNotReady is false. takeWhile ends the collect at that value, so a stream that is
    // already ready returns at once.
    override suspend fun suspendTillEditorReady() {
        waitForInitialization()
        editorReadyStream.takeWhile { editorNotReady(it) }.collect()
    }


    // Skipped for offline documents and in preview. Otherwise it connects to the messaging
    // service, joins the document's collaboration with the session id, and subscribes to
    // collaborator and cross-product messages; the join result is only logged.
    suspend fun initCollaboration() {
        if (coreData.docInfo.isDocumentOffline || coreData.isPreviewLibrary) return

        wmsSessionId = wmsConnectionManager.connect(authenticatorAPI)

        // A null session id skips the join, but the subscriptions below still run.
        wmsSessionId?.let { editorNetworkAPI.joinCollaboration(it, joinCollaborationListener()) }

        // Every collaborator message goes through handleOnMessage, which drops it unless its
        // channel equals the document's collabID.
        wmsConnectionManager.collaborationHandler.onMessageData.subscribe(
            initCollaborationYHandler(),
            initCollaborationYErrorHandler
        )
        wmsConnectionManager.crossProductData.subscribe(initCollaborationZHandler(), initCollaborationZErrorHandler)
    }

    fun initIntl() {
        // Reads the intl_complete script as UTF-8 and runs it on the runtime. use closes the
        // buffered source, and with it the raw stream, even when reading fails.
        val source = resourceAPI.openRawResource(R.raw.intl_complete).source()
        val text = source.buffer().use { it.readUtf8() }
        v8Runtime.executeVoidScript(text)
    }


    // Sends the server the engine's session id and whether content changed, then disconnects.
    // Without a network, only the disconnect runs.
    suspend fun removeCollaboration() {
        if (coreData.docInfo.isDocumentOffline || coreData.isPreviewLibrary) return
        // The caller stays suspended until the launched task calls resume, after the server unload
        // call has returned, so the disconnect never runs before it.
        suspendCancellableCoroutine<Unit> {
            if (editorStreams.utilStreams.isNetworkConnected()) {
                launchInV8Scope {
                    val sessionID = executeTask(task = sessionIdTask()) as String
                    editorNetworkAPI.unloadDocument(sessionID, wmsSessionId, isContentModified, null)
                    it.resume(Unit)
                }
            } else {
                it.resume(Unit)
            }
        }
        // The editor's messaging connection ends with its document, so the next editor's connect takes the full path.
        wmsConnectionManager.disconnect(authenticatorAPI)
    }

    // Only chid, sender, dname and msg are passed on to the engine task. A message for another
    // channel, or one that arrives while the editor is not ready, is dropped.
    fun handleOnMessage(
        chid: String?,
        sender: String?,
        dname: String?,
        issecret: String?,
        msg: Any?,
        msgid: String?,
        msguid: String?,
        time: String?,
        newchat: Boolean?,
        addinfo: String?,
        meta: Any?,
        m: String?,
        extras: Hashtable<*, *>?
    ) {
        if (coreData.docInfo.collabID != chid) return
        if (isDocumentLoaded()) submitTask(task = handleOnMessageTask(msg, this@EditorV8Manager, chid, sender, dname))
    }

    fun handleCrossProductMessage(crossProductData: CrossProductData) {
        // Dropped while the editor is not ready; otherwise crossProductMessageTask runs with the
        // runtime that the task receives.
        if(isDocumentLoaded()) submitTask { crossProductMessageTask(it, crossProductData) }
    }

    fun handleCustomMessage(details: Hashtable<*, *>) {
        // The collab id sits under COLLABID in the details table; a value that differs from the
        // document's collabID drops the message.
        if (coreData.docInfo.collabID != (details as Map<*, *>)["COLLABID"]) return
        if(isDocumentLoaded()) submitTask { customMessageTask(this@EditorV8Manager, it, details) }
    }

    /**
     * The view manager reads the engine's layout through the runtime, so one is made with each
     * runtime, before any task of the engine's (the comments' and track changes' first reads) runs.
     */
    fun createViewManager() {
        // ShapeHostData captures the domain URL and the current resource id when this runs, so a
        // later resource change is seen only after it is called again.
        viewManager = EditorViewManager(coreData, resourceAPI, v8Runtime, imageHandlingAPI, fontManager, picasso, this,
            editorAuthenticatorAPI, ShapeHostData(networkAPI.publicURLApi.writerDomainURL, coreData.docInfo.resourceId))
    }

    // Registers Java callbacks under the global names the engine's scripts call. Some are empty
    // stubs: chat messages, handleError, web fonts, notifications, cursor blinking and
    // mark-as-ready messages. Text metrics, character indexes, baselines, widths, device width and
    // base URL are answered from Android. The metric callbacks read viewManager only when they are
    // invoked.
    fun registerMockMethods() {
        val collabPanelHandler = V8Object(v8Runtime)
        collabPanelHandler.registerJavaMethod({ _: V8Object?, _: V8Array? -> }, "addChatMessage")
        v8Runtime.add("CollabPanelHandler", collabPanelHandler)
        // release frees only the Java handle; the global added above keeps its own reference
        // inside the runtime.
        collabPanelHandler.release()

        v8Runtime.registerJavaMethod({ receiver: V8Object?, parameters: V8Array ->

        }, "handleError")

        v8Runtime.registerJavaMethod({ receiver: V8Object?, parameters: V8Array ->
            viewManager.setBlockMetrics(parameters.getArray(0))
        }, "setBlockMetrics")

        v8Runtime.registerJavaMethod(JavaCallback { receiver: V8Object?, parameters: V8Array ->
            val text = parameters.getString(0)
            val formatObject = parameters.getObject(1)
            // apply returns the metrics result, not the release call, after the format object has
            // been freed.
            viewManager.getMetrics(text, formatObject).apply {
                formatObject.release()
            }
        }, "getTextMetrics")

        // Returns the end offset of each user-perceived character. For "a" followed by "e" with a
        // combining accent, the iterator gives 1 and then 3, so the array is [1, 3]. The loop
        // stops when the offset reaches the text's length, so an empty string gives an empty
        // array.
        v8Runtime.registerJavaMethod(JavaCallback { _: V8Object?, parameters: V8Array ->
            return@JavaCallback V8Array(v8Runtime).apply {
                val paragraphText = parameters.getString(0)
                charIterator.setText(paragraphText)
                var offset = 0
                while (offset != paragraphText.length) {
                    offset = charIterator.next()
                    push(offset)
                }
            }
        }, "getCharIndexes")

        // Joins every argument into one message: objects with a stack key add their stack, other
        // objects their string form, and strings are added as they are. Any argument that fails to
        // read is skipped. The result goes to handleV8Exceptions with a RenderingError.
        v8Runtime.registerJavaMethod({ _: V8Object?, parameters: V8Array ->
            val sb = StringBuilder("")
            val lenParam = parameters.length()
            (0 until lenParam).forEach { i ->
                try {
                    when (val objParam = parameters.get(i)) {
                        is V8Object -> {
                            val keyObj = objParam.keys
                            when {
                                keyObj.contains("stack") ->  sb.append(objParam.getString("stack")) .append("\n ")
                                else -> sb.append(objParam.toString()).append("\n ")
                            }
                            objParam.release()
                        }

                        is String -> sb.append(objParam).append("\n")
                    }
                } catch (_: Exception) {
                }
            }
            handleV8Exceptions(RenderingError("Rendering Error."), sb.toString())
        }, "renderingError")

        // Returns the usable width in density-independent units: 85% of the display on large
        // screens, 90% otherwise. For example, a 1080 px phone display at density 3.0 gives 1080 *
        // 0.90 / 3.0 = 324.
        v8Runtime.registerJavaMethod(JavaCallback { _, _ ->
            val scaleFactor = if(DisplayUtils.isLargeScreen(resourceAPI.getContext())) 0.85f else 0.90f

            (resourceAPI.getDisplayWidth()*scaleFactor)/resourceAPI.getDensity()
        }, "getDeviceWidth")

        v8Runtime.registerJavaMethod({ _, _ -> }, "loadWebFonts")

        // Always reports page 1 as the only visible page.
        v8Runtime.registerJavaMethod(JavaCallback {_, _ ->
            V8Array(v8Runtime).apply {
                push(1)
            }
        }, "getVisiblePageNumbers")


        val notificationV8Object =  V8Object(v8Runtime)
        notificationV8Object.registerJavaMethod({_,_ ->}, "show")
        v8Runtime.add("Notification", notificationV8Object)
        notificationV8Object.release()


        val curUtilV8Object =  V8Object(v8Runtime)
        curUtilV8Object.registerJavaMethod({_,_ ->}, "stopBlinking")
        v8Runtime.add("CurUtil", curUtilV8Object)
        curUtilV8Object.release()

        val markAsReadyObject =  V8Object(v8Runtime)
        markAsReadyObject.registerJavaMethod({_,_ ->}, "wmsMsgHandler")
        v8Runtime.add("MarkAsReady", markAsReadyObject)
        markAsReadyObject.release()

        // Decodes the engine's style object, through its JSON string, into ZWStyle, then measures
        // with a fresh anti-aliased paint. Any failure, including an argument that is not an
        // object, returns 0.
        v8Runtime.registerJavaMethod(JavaCallback { _, parameters ->
            try {
                val styleObj = parameters.get(0) as V8Object
                val zwStyle = Json.decodeFromString(ZWStyle.serializer(), styleObj.toV8String())
                styleObj.release()
                EditorViewManager.getBaseLine(zwStyle, TextPaint(Paint.ANTI_ALIAS_FLAG), fontManager)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }, "getBaseLine")

        // Decodes the style the same way as getBaseLine; a text that is not a string, or a style
        // that cannot be decoded, returns a width of 0.
        v8Runtime.registerJavaMethod(JavaCallback { _, parameters ->
            try {
                val text = parameters.get(0) as String
                val styleObj = parameters.get(1) as V8Object
                val zwStyle = Json.decodeFromString(ZWStyle.serializer(), styleObj.toV8String())
                styleObj.release()
                EditorViewManager.getWidth(text, zwStyle, TextPaint(Paint.ANTI_ALIAS_FLAG), fontManager)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }, "getWidth")

        v8Runtime.registerJavaMethod(JavaCallback { _, _ ->
            return@JavaCallback networkAPI.publicURLApi.writerDomainURL
        }, "getBaseURL")
    }


    suspend fun checkAndDownloadFonts(fonts: List<String>?) {
        // A null list is passed on as empty, so the font manager never receives null.
        fontManager.downloadFontsSuspended(fonts.orEmpty())
    }

    // Runs a script on every access, so it follows the runtime's threading rules like any other
    // script call.
    override val currentView: String
        get() = v8Runtime.executeStringScript("DocLayoutManager.getDocumentViewType()")

    // Only selection events fetch the current paragraph content from the view manager; insert,
    // delete and close events send it as absent.
    override fun updateDocContent(type: Int, selection: Optional<TextSelection>) {
        val paraContentOptional =
            if (type == EVENT_SELECTION) Optional.of(viewManager.getParaContent()) else Optional.absent()
        docContentObservable.tryEmit(Triple(type, paraContentOptional, selection))
    }

    // Subscribes handlers to the engine's pub/sub topics. Work such as readiness, renames, fonts,
    // doc meta and scroll focus is passed to submitTask, while quick state updates go straight to
    // the flows. The empty strings are the handlers' return values to the engine.
    fun subscribeForPubSub() {
        // After every executed command, the editor's current command is reset to COMMAND.ANY.
        subscribeEvent("DocOperation/AfterExecCmd") { _, _ ->
            v8Runtime.executeVoidScript("editor.currentCommand = COMMAND.ANY")
            ""
        }

        // Both queue topics rebuild the full state from the view manager, so an update to either
        // queue keeps undo and redo emptiness in step.
        subscribeEvent("Document/RedoQueue/Updated") { _, _ ->
            val undoRedoStackState = UndoRedoState(viewManager.getIsUndoQEmpty(), viewManager.getIsRedoQEmpty())
            undoRedoStackStream.tryEmit(undoRedoStackState)
            ""
        }

        subscribeEvent("Document/UndoQueue/Updated") { _, _ ->
            val undoRedoStackState = UndoRedoState(viewManager.getIsUndoQEmpty(), viewManager.getIsRedoQEmpty())
            undoRedoStackStream.tryEmit(undoRedoStackState)
            ""
        }

        subscribeEvent("Document/Pagination/Progress") { _, _ -> "" }

        subscribeEvent("content/setStyle") { _, _ ->
            ""
        }

        // A changed selection updates selectionStream and, unless it belongs to a collaborator,
        // sends its start and end as a selection content event. So a collaborator's cursor move
        // updates the stream without a content event. An unchanged selection is signalled only as
        // focus.
        subscribeEvent("ZWSelection/RangeAdded") { _, parameters ->
            val selectionObj = parameters.getObject(0)
            val textSelection = viewManager.getTextSelection(selectionObj)
            selectionObj.release()
            if (textSelection != selectionStream.value) {
                selectionStream.tryEmit(textSelection)
                if (!textSelection.isCollaborator) {
                    updateDocContent(EVENT_SELECTION, Optional.of(TextSelection(textSelection.start, textSelection.end)))
                }
            } else {
                selectionFocusStream.tryEmit(Optional.of(FocusData(true)))
            }
            ""
        }

        // The range id is kept only when the first parameter is a string; any other value is
        // closed and nothing is focused. The task holds the Kotlin string, not the closed V8
        // value.
        subscribeEvent("ZWRange/ScrollIntoView") { _, parameters ->
            val scrollRangeID = Ref.ObjectRef<Any?>()
            val parmas = parameters.get(0)
            if (parmas is String) scrollRangeID.element = parmas
            closeV8Ref(parmas)
            submitTask { (scrollRangeID.element as String?)?.let { emitLastModifiedFocus(this@EditorV8Manager, it) } }
            ""
        }


        // The ready event is added to v8EngineStatus before the ready notification is handed to a
        // task.
        subscribeEvent("Document/EditorReady") { _, _ ->
            v8EngineStatus.value = v8EngineStatus.value.addEvent(2)
            submitTask { selectAndNotifyEditorReady(this@EditorV8Manager) }
            ""
        }

        subscribeEvent("Document/Renamed") { _, parameters ->
            val newName = parameters.getString(0)
            submitTask { renameDocument(this@EditorV8Manager, newName, it) }
            ""
        }

        subscribeEvent("Document/AfterContentInsertion") { _, _ ->
            updateDocContent(EVENT_INSERT, Optional.absent())
            ""
        }

        subscribeEvent("Document/AfterContentDeletion") { _, _ ->
            updateDocContent(EVENT_DELETE, Optional.absent())
            ""
        }

        // Refreshes selection content only when both the previous and the current style are list
        // paragraphs with a level, and those levels differ. Parameter 3 nests the paragraph style
        // under "paragraph", while parameter 2 is the paragraph style itself. For example, a list
        // moving from l=0 to l=1 launches styleChangedTask, but turning a list into plain text
        // leaves currListLevel null and launches nothing.
        subscribeEvent("Document/StyleChanged") { _, parameters ->
            var currListLevel: Int? = null
            var prevListLevel: Int? = null

            val currStyleObj = parameters.getObject(3)
            if (currStyleObj != null && !currStyleObj.isUndefined) {
                if (currStyleObj.contains("paragraph")) {
                    val style = currStyleObj.getObject("paragraph")
                    if (style.contains("ps_type") && style.getString("ps_type") == "list") {
                        if (style.contains("ls_data")) {
                            val listData = style.getObject("ls_data")
                            currListLevel = listData.getInteger("l")
                            listData.release()
                        }
                    }
                    style.release()
                }
            }

            val prevStyleObj = parameters.getObject(2)
            if (prevStyleObj != null && !prevStyleObj.isUndefined) {
                if (prevStyleObj.contains("ps_type") && prevStyleObj.getString("ps_type") == "list") {
                    if (prevStyleObj.contains("ls_data")) {
                        val listData = prevStyleObj.getObject("ls_data")
                        prevListLevel = listData.getInteger("l")
                        listData.release()
                    }
                }
            }

            if (currListLevel != null && prevListLevel != null) {
                if (currListLevel != prevListLevel) {
                    // Launched on v8Scope instead of through submitTask; the task only re-emits
                    // the current selection as a selection event.
                    v8Scope.launch(block = styleChangedTask(this@EditorV8Manager))
                }
            }

            currStyleObj.release()
            prevStyleObj.release()
            ""
        }

        // Configures the engine before the editor starts. Only Page View and Mobile View layouts
        // are allowed, the rendering mode comes from the current editor state's layout, and
        // margins are 20 on each side. Each V8 value built here is released after its call.
        subscribeEvent("Document/BeforeInitEditor") { _, _ ->
            val editorConfig = v8Runtime.executeObjectScript("editor.editorConfig")
            val allowedLayouts = V8Array(v8Runtime)
                .push("Page View")
                .push("Mobile View")
            // updateAllowedLayouts takes the layout list as its single argument, so the list is
            // wrapped in an argument array.
            val mobilePageFill = V8Array(v8Runtime).push(allowedLayouts)
            editorConfig.executeVoidFunction("updateAllowedLayouts", mobilePageFill)
            mobilePageFill.release()
            allowedLayouts.release()

            val layout = toV8Array(coreData.editorStateStream.value.renderingLayout.value, v8Runtime)
            editorConfig.executeVoidFunction("setMobileRenderingMode", layout)
            layout.release()

            val margins = V8Object(v8Runtime)
                .add("top", 20)
                .add("left", 20)
                .add("bottom", 20)
                .add("right", 20)
            val marginsParams = V8Array(v8Runtime).push(margins)
            editorConfig.executeVoidFunction("setMargins", marginsParams)
            margins.release()
            marginsParams.release()
            editorConfig.release()
            ""
        }

        // Replaces methods on the engine's editor object. addFonts loads fonts and then calls the
        // engine's callback, bindEvents and unBindEvents do nothing, and rebindEvents derives
        // isEditingDisabled from the permission list.
        subscribeEvent("Document/InitEditor") { _, _ ->
            val editor = v8Runtime.getObject("editor")
            editor.registerJavaMethod({ _, parameters ->
                val fonts = V8ObjectUtils.getValue(parameters.get(0)) as ArrayList<String>
                val callback = parameters.get(2) as V8Function
                submitTask { loadFontsAndCallback(this@EditorV8Manager, fonts, callback, it) }
            }, "addFonts")

            editor.registerJavaMethod({ _, _ ->

            }, "bindEvents")

            editor.registerJavaMethod({ _, _ ->

            }, "unBindEvents")

            // A permissions value that is not an array leaves isEditingDisabled unchanged; an
            // array without document.edit disables editing.
            editor.registerJavaMethod({ _, parameters ->
                val permissions = parameters.get(0)
                if (permissions is V8Array) {
                    isEditingDisabled = !permissions.contains("document.edit")
                }
                closeV8Ref(permissions)
            }, "rebindEvents")

            editor.release()
            ""
        }

        subscribeEvent("InitEditor/Completed") { _, _ -> "" }

        subscribeEvent("MessageQueue/EditAdded") { _, _ ->
            if (!isContentModified) isContentModified = true
            ""
        }

        // Dismisses the progress dialog, reads the new resource id from the first argument, and
        // loads that document's meta in a task.
        subscribeEvent("Document/SavedAsNew") { _, parameters ->
            uiStreams.progressDialogStream.tryEmit(DismissDialogData())

            val loadDocData = parameters.get(0) as V8Object
            val newRid = loadDocData.getString("newRID")
            loadDocData.release()
            submitTask { loadDocMeta(newRid, this@EditorV8Manager, it) }
            ""
        }

        // Save-as and new-document sync show a dimmed progress bar when they start; completion and
        // failure both dismiss it.
        subscribeEvent("Document/SaveAsNew/Start") { _, _ ->
            uiStreams.progressDialogStream.tryEmit(ProgressDialogData.progressBarDimmed)
        }

        subscribeEvent("Document/NewDocument/SyncStart") { _, _ ->
            uiStreams.progressDialogStream.tryEmit(ProgressDialogData.progressBarDimmed)
        }

        subscribeEvent("Document/NewDocument/SyncCompleted") { _, _ ->
            uiStreams.progressDialogStream.tryEmit(DismissDialogData())
        }

        subscribeEvent("Document/NewDocument/SyncFailed") { _, _ ->
            uiStreams.progressDialogStream.tryEmit(DismissDialogData())
        }
    }

    // Overrides three functions on the zwEnvironment global that the loaded scripts define.
    // loadDocument passes a requested resource id to resIDChangeStream, loadDashboard does
    // nothing, and getCurrentRID returns the current resource id.
    fun registerOverrideMethods(v8runtime: V8) {
        val zwEnvironment = v8runtime.getObject("zwEnvironment")
        zwEnvironment.registerJavaMethod({ receiver: V8Object?, parameters: V8Array ->
            val rid = parameters.getString(0)
            val shouldReplace = parameters.get(1)
            // A missing or non-Boolean second argument ignores the request. A false value still
            // launches the task, which then emits nothing.
            if (shouldReplace != null && shouldReplace is Boolean) {
                launchInV8Scope(task = overrideLoadDocumentTask(this@EditorV8Manager, rid, shouldReplace))
            }
            ""
        }, "loadDocument")

        zwEnvironment.registerJavaMethod({ _, _ ->
            ""
        }, "loadDashboard")

        zwEnvironment.registerJavaMethod(JavaCallback { _, _ ->
            coreData.docInfo.resourceId
        }, "getCurrentRID")

        zwEnvironment.release()
    }

    // The document props of a document opened offline: its content is read by the engine from the
    // offline store, so only the doc info is added to them.
    private val defaultDocProps = "{}"

    /** The editor info of a document opened offline: the signed-in user, in offline mode. */
    private fun getEditorProps(): JSONObject = JSONObject()
        .put("userInfo", JSONObject()
            .put("zuid", editorAuthenticatorAPI.zuid)
            .put("name", editorAuthenticatorAPI.displayName.orEmpty())
            .put("email", editorAuthenticatorAPI.emailID.orEmpty()))
        .put("isOfflineMode", true)

    /** Starts the editor in the loaded scripts with the props loadDocument prepared. */
    private fun loadDocumentTask(manager: EditorV8Manager): suspend CoroutineScope.(V8) -> Unit = { v ->
        val args = V8Array(v).push(manager.loadingProps.first.toString()).push(manager.loadingProps.second.toString())
        v.executeVoidFunction("initEditor", args)
        args.release()
    }

    /** The engine's id of this editing session, which the server is told of on unload. */
    private fun sessionIdTask(): suspend CoroutineScope.(V8) -> Any = { v -> v.executeStringScript("editor.doc.sid") }

    /** A collaborator's message from the messaging service, handed to the engine. */
    private fun handleOnMessageTask(msg: Any?, manager: EditorV8Manager, chid: String?, sender: String?, dname: String?): suspend CoroutineScope.(V8) -> Unit = { v ->
        val msgHandler = v.getObject("MsgHandler")
        // the messaging service hands a JSON message on as a table of its values
        val args = V8Array(v).push(chid).push(sender).push(sender).push(dname).push(if (msg is Map<*, *>) JSONObject(msg).toString() else msg?.toString())
        msgHandler.executeVoidFunction("handleBroadcastMessage", args)
        args.release()
        msgHandler.release()
    }

    /** A list level changed: the selection's paragraph content goes out again, as for a new selection. */
    private fun styleChangedTask(manager: EditorV8Manager): suspend CoroutineScope.() -> Unit = {
        manager.updateDocContent(EVENT_SELECTION, Optional.of(manager.selectionStream.value))
    }

    /** The engine asks for another document (rid) in place of this one. */
    private fun overrideLoadDocumentTask(manager: EditorV8Manager, rid: String, shouldReplace: Boolean): suspend CoroutineScope.() -> Unit = {
        if (shouldReplace) manager.resIDChangeStream.emit(Pair(manager.coreData.docInfo.resourceId, rid))
    }

    // Only logs the result; a failed join leaves the subscriptions made in initCollaboration in
    // place.
    private fun joinCollaborationListener() = object : AsyncTaskListener {
        override fun onSuccess(response: Any, extras: Any?) {
            ZWLogger.i("joinCollaboration success.")
        }

        override fun onError(errorObject: ErrorObject, extras: Any?) {
            ZWLogger.i("joinCollaboration failed: ${errorObject.reason}")
        }
    }

    /** A collaborator's message from the messaging service. */
    private fun initCollaborationYHandler() = Consumer<WriterCollaborationHandler.MessageData> {
        // The message fields are passed through one by one, with msguid given as null.
        handleOnMessage(it.chid, it.sender, it.dname, it.issecret, it.msg, it.msgid, null, it.time, it.newchat, it.addinfo, it.meta, it.m, it.extras)
    }

    // Errors on the collaborator message stream are only logged.
    private val initCollaborationYErrorHandler = Consumer<Throwable> { ZWLogger.printLog(it) }

    /** A message to the user from the messaging service: a comment's goes to handleCustomMessage, others to the cross-product handler. */
    private fun initCollaborationZHandler() = Consumer<CrossProductData> {
        // The cast requires comment data to carry its details as a Hashtable; any other type
        // throws inside the consumer.
        if (it.action == CrossProductData.ACTION_COMMENT) handleCustomMessage(it.extra as Hashtable<*, *>) else handleCrossProductMessage(it)
    }

    private val initCollaborationZErrorHandler = Consumer<Throwable> { ZWLogger.printLog(it) }

    override val imageCache: ZWImageCache get() = imageHandlingAPI.imageCache
    // Returns at once, because a StateFlow always holds a current value.
    override suspend fun getCurrentSelection(): TextSelection = selectionStream.first()
    // Calls the engine's DocTreeManager.destroy when that global is defined. A script error is
    // logged instead of thrown, and the handle is released either way.
    override suspend fun handleUnload() {
        val docTreeManagerObj = v8Runtime.getObject("DocTreeManager")
        if (!docTreeManagerObj.isUndefined) {
            try {
                docTreeManagerObj.executeJSFunction("destroy")
            } catch (e: Exception) {
                ZWLogger.printLog(e)
            } finally {
                docTreeManagerObj.release()
            }
        }
    }

    override val imageHandler: ImageHandler get() = imageHandlingAPI
    override fun getCurrentDocInfo(): DocInfo = coreData.docInfo
    override fun isPreviewLibrary(): Boolean = coreData.isPreviewLibrary
    // The document counts as loaded exactly while the editor is ready.
    override fun isDocumentLoaded(): Boolean = editorReadyStream.value
    override fun isV8EngineLoaded(): Boolean = v8EngineStatus.value.status == 4
    override val authenticator: AuthenticatorAPI get() = authenticatorAPI
    override fun getCurrentInstance(): Int = 1
}
