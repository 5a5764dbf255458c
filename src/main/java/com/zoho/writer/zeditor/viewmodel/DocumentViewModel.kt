/*
 * Opens a document from its stored file, builds a per-document dependency graph, and then drives
 * the editor by pushing new copies of the shared EditorState and view state into relays held by
 * EditorStreams. loadDocument parses the data, injects this object through the editor component
 * and subscribes to document events; reloadDocument reuses the injected collaborators, so it needs
 * a prior successful load. Both end in initializeDocumentState, which picks the view and user mode
 * and requests a full render. The other actions wrap network or file work in Rx sources that run
 * only when subscribed, and report problems as integer codes on uiAlertStream.
 */
package com.zoho.writer.zeditor.viewmodel

import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.CollaborationManagerAPI
import com.zoho.writer.zeditor.DocumentDataUtils
import com.zoho.writer.zeditor.DocumentFileAPI
import com.zoho.writer.zeditor.DocumentManager
import com.zoho.writer.zeditor.DocumentManagerAPI
import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.FileAPI
import com.zoho.writer.zeditor.PageViewAPI
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.ResourceAPI
import com.zoho.writer.zeditor.UndoRedoAPI
import com.zoho.writer.zeditor.V8API
import com.zoho.writer.zeditor.WmsConnectionManager
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.collaboration.CollaborationAPI
import com.zoho.writer.zeditor.collaboration.ZWCollaborationHandler
import com.zoho.writer.zeditor.comments.CommentsAPI
import com.zoho.writer.zeditor.common.EditorCommonsAPI
import com.zoho.writer.zeditor.dagger.EditorComponent
import com.zoho.writer.zeditor.dagger.EditorModule
import com.zoho.writer.zeditor.model.DialogPriority
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.LoadingData
import com.zoho.writer.zeditor.model.People
import com.zoho.writer.zeditor.model.RenderReloadDocument
import com.zoho.writer.zeditor.model.UIStreamAlertDialogData
import com.zoho.writer.zeditor.render.FontManager
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AccountErrorAPI
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.NetworkProgressView
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.regex.Pattern
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

/**
 * Loads the document into the editor and handles document level actions.
 */
class DocumentViewModel(val commonsAPI: EditorCommonsAPI,
                        val editorStreams: EditorStreams,
                        val accountErrorAPI: AccountErrorAPI,
                        val v8Executor: ExecutorService){

    /**
     * Filled by editorComponent.inject(this) in loadDocument; reloadDocument hands new data to its
     * resetDocumentData instead of reassigning the field.
     */
    @Inject lateinit var documentData: DocumentData
    /**
     * Set from the parsed data in loadDocument and copied onto each reparsed DocumentData in
     * reloadDocument; reading it before a successful parse throws because it is lateinit.
     */
    lateinit var sessionID: String
    @Inject lateinit var networkAPI: EditorNetworkAPI
    @Inject lateinit var authenticatorAPI: AuthenticatorAPI
    @Inject lateinit var selectionAPI: ZWSelectionAPI
    @Inject lateinit var fileAPI: FileAPI
    @Inject lateinit var mobileViewActionsAPI: EditorActionsAPI
    @Inject lateinit var v8Manager: V8API
    @Inject lateinit var documentManagerAPI: DocumentManagerAPI
    @Inject lateinit var collaborationManagerAPI: CollaborationManagerAPI
    @Inject lateinit var undoRedoAPI: UndoRedoAPI
    @Inject lateinit var collaborationAPI: CollaborationAPI
    @Inject lateinit var pageViewAPI: PageViewAPI
    @Inject lateinit var commentsAPI: CommentsAPI
    @Inject lateinit var appSettingsAPI: AppSettingsAPI
    @Inject lateinit var fontManager: FontManager
    @Inject lateinit var resourceAPI: ResourceAPI
    @Inject lateinit var wmsConnectionManager: WmsConnectionManager
    @Inject lateinit var collaborationHandler: ZWCollaborationHandler
    @Inject lateinit var documentFileAPI: DocumentFileAPI

    /**
     * Holds the applyToEventsStream subscription made in loadDocument.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Built once per document in loadDocument from the user component plus an EditorModule
     * carrying the parsed data.
     */
    lateinit var editorComponent: EditorComponent

    /**
     * The explicit JVM names avoid a clash with the getters Kotlin already generates for these
     * public properties and give Java callers distinct names.
     */
    @JvmName("documentDataOf") fun getDocumentData() = documentData
    @JvmName("editorComponentOf") fun getEditorComponent() = editorComponent
    @JvmName("appSettingsAPIOf") fun getAppSettingsAPI() = appSettingsAPI

    /**
     * editorStateStream is read with value!! throughout this class, so it must already hold a
     * value before any method here runs.
     */
    val editorStateStream: BehaviorRelay<EditorState> = editorStreams.editorStateStream
    val uiAlertStream: PublishRelay<Int> = editorStreams.uiAlertStream

    /**
     * Uses the app component's file and resource APIs because the injected ones do not exist yet;
     * the trashed case and the serviceType 3 case return before injection and so skip the
     * reloadStream signal at the end.
     */
    fun loadDocument(loadingData: LoadingData) {

        val docInfo = loadingData.docInfo

        val documentData = DocumentDataUtils.parseDocumentData(commonsAPI.appComponent.filesAPI,
                commonsAPI.appComponent.filesAPI.getFilePath(docInfo.resourceId), docInfo, commonsAPI.appComponent.resourceAPI)

        if(documentData != null) {
            sessionID = documentData.sessionID
            if(documentData.docInfo.isTrashed) {//doc not available anymore
                // Status 0 here, while reloadDocument reports the same trashed case with status 2.
                editorStateStream.accept(editorStateStream.value!!.copy(documentStatus = 0, reloadReason = 18))
                return
            } else if(documentData.docInfo.serviceType == 3){
                uiAlertStream.accept(54)
                return
            }

            // The component must be built and injected before the next lines, since
            // wmsConnectionManager, collaborationHandler and the other lateinit fields would throw
            // if read first.
            val component = commonsAPI.userComponent.plus(EditorModule(documentData, accountErrorAPI, editorStreams, v8Executor))
            editorComponent = component
            editorComponent.inject(this)

            wmsConnectionManager.checkAndConnect()
            collaborationHandler.joinCollaboration()

            // Events are dispatched by integer code and codes outside 0 to 5 are ignored; event 3
            // must carry an IntArray of two positions and event 4 a List<String>, or the casts
            // throw.
            compositeDisposable.add(documentManagerAPI.applyToEventsStream.subscribe(object : Consumer<DocumentManager.ApplyToEventData> {
                override fun accept(data: DocumentManager.ApplyToEventData) {
                    when (data.event) {
                        5 -> selectionAPI.updateToolbar()
                        0 -> {
                            val state = editorStreams.editorStateStream.value!!
                            editorStreams.editorStateStream.accept(state.copy(documentStatus = 2, reloadReason = 13))
                        }
                        // documentData here is the local parsed value, which shadows the injected
                        // field.
                        1 -> handleTCChange(editorStreams, documentData.doc.isTcEnabled(authenticatorAPI.zuid))
                        2 -> editorComponent.contextualTrackChangeAPI.onTextChanged()
                        3 ->{
                            val positionData = data.data as IntArray
                            commentsAPI.onTextInserted(positionData[0], positionData[1])
                        }
                        4 ->{
                            val nodesData = data.data as List<String>
                            commentsAPI.onTextDeleted(nodesData)
                            editorComponent.contextualTrackChangeAPI.onTextDeleted()
                        }
                    }
                }
            }))

            initializeDocumentState()
        } else{
            // A failed parse reports status 0 with reason 22 but still falls through to the
            // reloadStream signal.
            editorStateStream.accept(editorStateStream.value!!.copy(documentStatus = 0, reloadReason = 22))
        }

        // false marks a first load; reloadDocument sends true.
        editorStreams.reloadStream.accept(false)
    }

    /**
     * Uses the injected fileAPI and resourceAPI, so loadDocument must have succeeded first.
     */
    fun reloadDocument(reloadData: LoadingData) {
        val docInfo = reloadData.docInfo
        Logger.d(TAG, "Updating document with latest DocumentData")
        val docData = DocumentDataUtils
                .parseDocumentData(fileAPI, fileAPI.getFilePath(docInfo.resourceId), docInfo, resourceAPI)

        if(docData != null) {
            // Each reload keeps the session ID of the first load.
            docData.sessionID = sessionID
            if(docData.docInfo.isTrashed) {//doc not available anymore
                editorStateStream.accept(editorStateStream.value!!.copy(documentStatus = 2, reloadReason = 18))
                return
            }
            // The trashed case returns before this, leaving the old data in place and skipping the
            // reloadStream signal.
            documentData.resetDocumentData(docData)
            initializeDocumentState()
        } else{
            editorStateStream.accept(editorStateStream.value!!
                    .copy(documentStatus = 2, reloadReason = 22))
        }

        editorStreams.reloadStream.accept(true)
    }

    /**
     * Derives the view and user mode from the current state and publishes one final EditorState
     * with status 1, reason 17 and the chosen view.
     */
    private fun initializeDocumentState(){
        var state = editorStateStream.value!!
        var currentView = editorStateStream.value!!.currentView
        // With no view chosen yet and two or more content sections, the view stays -1 and the mode
        // step below is skipped; the dialog's button later calls openPageViewInternal, which sets
        // view 1. Without multiple sections, view 0 is chosen.
        if(currentView == -1 && isMultiSection()){
            val title = resourceAPI.getString(R.string.title_multi_section_warning)
            val content = resourceAPI.getString(R.string.content_multi_section_warning)
            val neutral = resourceAPI.getString(R.string.title_got_it)
            editorStreams.uiStream.accept(UIStreamAlertDialogData(title, content, neutral, null,
                    MaterialDialog.SingleButtonCallback { _, _ -> openPageViewInternal() }, null,
                    DialogPriority.CloseAll, false))
        } else if(currentView == -1){
            currentView = 0
        }

        if(currentView != -1) {
            //calculate next edit mode
            var nextUserMode = if(documentData.doc.contentString.length == 6){
                1
            } else 0
            // When already editing, the mode becomes 1 if the current view's editable check
            // passes; otherwise the value above is kept. Example: edit mode in mobile view,
            // appSettingsAPI not editable and 10 characters of content give 0.
            if(state.isInEditMode()) {
                nextUserMode = if (state.isInMobileView()) {
                    if (appSettingsAPI.isDocumentEditable()) 1 else nextUserMode
                } else {
                    if (pageViewAPI.isDocumentEditable()) 1 else nextUserMode
                }
            }

            // The result of mode.copy() gets the chosen mode appended and becomes the new state's
            // mode.
            val nextEditorModeQueue = editorStateStream.value!!.mode.copy()
            nextEditorModeQueue.add(nextUserMode)

            when(nextUserMode){
                0 -> {
                    state = state.copy(mode = nextEditorModeQueue)
                    editorStreams.viewStateStream.accept(editorStreams.viewStateStream.value!!.copy(bottomPanel = 1))
                }
                1 -> {
                    // Even after choosing 1, a document that appSettingsAPI reports as not
                    // editable falls back to appending 0 with bottom panel 1, so a passing
                    // page-view check can still end in mode 0.
                    if(appSettingsAPI.isDocumentEditable()){
                        state = state.copy(mode = nextEditorModeQueue)
                        editorStreams.viewStateStream.accept(editorStreams.viewStateStream.value!!.copy(bottomPanel = 2))
                    } else {
                        val fallbackModeQueue = editorStateStream.value!!.mode.copy()
                        fallbackModeQueue.add(0)
                        state = state.copy(mode = fallbackModeQueue)
                        editorStreams.viewStateStream.accept(editorStreams.viewStateStream.value!!.copy(bottomPanel = 1))
                    }
                }
            }
        }

        // The offline-ops flag is set on the local state copy, which carries the mode chosen
        // above, not on the relay's current value.
        val offlineOpsState = state.copy(containOfflineChanges = collaborationAPI.hasOfflineOps())

        // Requests rendering of the whole content, from offset 0 to the content length.
        editorStreams.renderStream.accept(RenderReloadDocument(0, documentData.doc.contentStringLength, false))

        editorStateStream.accept(offlineOpsState.copy(documentStatus = 1, reloadReason = 17,
                currentView = currentView))
    }

    fun isMultiSection(): Boolean{
        val styles : List<JSONObject?> = documentData.doc.styles
        val contentData = documentData.doc.contentString
        var index = 0
        var contentCount = 0
        while (index != -1){
            index = contentData.indexOf('\u0003', index)
            if(index != -1) {
                if(styles[index]?.optString("st") == "content"){
                    ++contentCount
                }
                if(contentCount >= 2){
                    return true
                }else{
                    // Steps past the marker so indexOf does not find the same one again.
                    ++index
                }
            }
        }
        return false
    }

    /**
     * Offline documents are not switched: alert 44 if signed in, 53 if not, with the state left
     * unchanged. Otherwise it appends mode 0 and sets view 1 with bottom panel 1.
     */
    fun openPageViewInternal(){
        if (documentData.docInfo.isDocumentOffline) {
            if (authenticatorAPI.isUserSignedIn) {
                uiAlertStream.accept(44)
            } else {
                uiAlertStream.accept(53)
            }
            return
        }

        val nextEditorModeQueue = editorStateStream.value!!.mode.copy()
        nextEditorModeQueue.add(0)
        editorStateStream.accept(editorStateStream.value!!.copy(mode = nextEditorModeQueue, currentView = 1))
        editorStreams.viewStateStream.accept(editorStreams.viewStateStream.value!!.copy(bottomPanel = 1))
    }

    /**
     * The early exit compares the trimmed current name with newName as given, so a name differing
     * only in surrounding spaces still goes on. An invalid name raises alert 24; an online
     * document without network, a failed request, a non-success result or bad JSON raise 23.
     */
    fun renameDocument(newName: String, networkProgressView: NetworkProgressView?) {
        Logger.d(TAG, "Renaming document")
        val docName = documentData.docInfo.docName.trim { it <= ' ' }
        if (docName == newName) {
            return
        }

        if (validateName(newName).not()) {
            uiAlertStream.accept(24)
        } else if (!documentData.docInfo.isDocumentOffline &&
                editorStateStream.value!!.isNetworkConnected.not()) {
            uiAlertStream.accept(23)
        } else {
            // Offline documents are renamed locally with no request; online ones update the local
            // name and file only after the server answers with result success.
            if (!documentData.docInfo.isDocumentOffline) {
                networkAPI.renameDocument(newName, networkProgressView, object : AsyncTaskListener {
                    override fun onSuccess(response: Any, extras: Any?) {
                        try {
                            val responseJson = JSONObject(response as String)
                            val result = responseJson.optString("result")
                            if ("success" == result) {
                                documentData.docInfo.update(docName = newName)
                                // The file rename runs asynchronously and its errors are only
                                // printed.
                                documentFileAPI.updateFileName(newName).subscribe({}, { it.printStackTrace() })
                            } else {
                                uiAlertStream.accept(23)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            uiAlertStream.accept(23)
                        }

                    }

                    override fun onError(errorObject: ErrorObject, extras: Any?) {
                        uiAlertStream.accept(23)
                    }
                })
            } else {//Document is offline.
                documentData.docInfo.update(docName = newName)
                documentFileAPI.updateFileName(newName).subscribe({}, { it.printStackTrace() })
            }
        }
    }

    /**
     * Trims only to reject blank names such as three spaces; the untrimmed text goes to
     * isTextValid, so its length limit counts surrounding spaces.
     */
    internal fun validateName(newFileName: String): Boolean {
        val docName = newFileName.trim { it <= ' ' }
        return if (docName.isEmpty()) {
            false
        } else isTextValid(newFileName) == 0
    }

    companion object {
        val TAG = EditorViewModel::class.java.simpleName
        const val VALID_TEXT = 0
        const val EXCEEDED_MAX_LENGTH = 1
        const val PATTERN_NOT_MATCHING = 2
        const val FIELD_EMPTY = 3

        /**
         * Empty text gives FIELD_EMPTY, text with any character outside the pattern gives
         * PATTERN_NOT_MATCHING, and text matching the whole pattern gives VALID_TEXT up to 100
         * characters and EXCEEDED_MAX_LENGTH from 101. The pattern is compiled again on each call.
         */
        fun isTextValid(enteredText: String): Int {
            val REGEX_TEXT_ALL_CHARACTER = "[0-9a-zA-Z_~`#%&amp;\\^\\*\\(\\)\\{\\}\\[\\]\\+\\*\\|\\=\\-\\.\\$@\\?\\,\\:;\\'\\/\\!\\P{InBasicLatin}\\s]*"
            val textPattern = Pattern.compile(REGEX_TEXT_ALL_CHARACTER)
            return if (enteredText.isNotEmpty()) {
                val textMatcher = textPattern.matcher(enteredText)
                if (textMatcher.matches()) {
                    if (enteredText.length <= 100) {
                        VALID_TEXT
                    } else {
                        EXCEEDED_MAX_LENGTH
                    }
                } else {
                    PATTERN_NOT_MATCHING
                }
            } else {
                FIELD_EMPTY
            }
        }

        /**
         * Takes the streams as a parameter so it needs no instance state. With track changes off
         * it only raises alert 40; otherwise it appends mode 0, shows bottom panel 1 and then
         * raises 39 or 52.
         */
        fun handleTCChange(editorStreams: EditorStreams, isTCEnabled: Boolean){
            if(isTCEnabled.not()){
                editorStreams.uiAlertStream.accept(40)
                return
            }

            val nextEditorModeQueue = editorStreams.editorStateStream.value!!.mode.copy()
            nextEditorModeQueue.add(0)
            editorStreams.editorStateStream.accept(editorStreams.editorStateStream.value!!
                    .copy(mode = nextEditorModeQueue))
            editorStreams.viewStateStream.accept(editorStreams.viewStateStream.value!!
                    .copy(bottomPanel = 1))

            // Reads the state after the update above; that update does not change the view.
            if(editorStreams.editorStateStream.value!!.isInMobileView()){
                editorStreams.uiAlertStream.accept(39)
            }else{
                editorStreams.uiAlertStream.accept(52)
            }
        }
    }

    /**
     * The choice happens when the Single is subscribed, not when this is called: no sign-in or no
     * network makes an offline copy, else an online one.
     */
    fun actionMakeACopy(newName: String, networkProgressView: NetworkProgressView?): Single<DocInfo> {
        Logger.d(TAG, "Duplicating document")
        return Single.create<DocInfo> { emitter ->
            val copySingle = if (!authenticatorAPI.isUserSignedIn
                    || editorStateStream.value!!.isNetworkConnected.not()) {
                makeACopyOffline(newName)
            } else {
                makeACopyOnline(newName, networkProgressView)
            }
            copySingle.subscribe({ emitter.onSuccess(it) }, { emitter.onError(it) })
        }
    }

    /**
     * Completable.create defers the work to DocumentDeleteSubscriber until subscription; the other
     * actions built from subscriber objects below behave the same way.
     */
    fun actionDelete(networkProgressView: NetworkProgressView?): Completable {
        Logger.d(TAG, "Deleting document")
        return Completable.create(DocumentDeleteSubscriber(this, networkProgressView))
    }

    /**
     * Passes through the collaboration manager's Completable unchanged.
     */
    fun actionSyncDocument(): Completable{
        return collaborationManagerAPI.syncDocument()
    }

    fun actionGetShareableLink(networkProgressView: NetworkProgressView?): Single<String> {
        Logger.d(TAG, "Getting shareable link")
        // The server answers with the change of visibility; GetLinkCallbackListener reads the link from it.
        return Single.create<String> { networkAPI.getLink(networkProgressView, GetLinkCallbackListener(it)) }
    }

    fun actionExportDocument(format: String, password: String?,
                             networkProgressView: NetworkProgressView?): Single<File> {
        Logger.d(TAG, "Exporting document")
        return Single.create(DocumentExportSubscriber<File>(this, format, password, networkProgressView))
    }

    /**
     * Same shape as the export, but the Single yields a Uri rather than a File.
     */
    fun actionDownloadDocument(format: String, password: String?,
                               networkProgressView: NetworkProgressView?): Single<Uri> {
        Logger.d(TAG, "Downloading document")
        return Single.create(DocumentDownloadSubscriber<Uri>(this, format, password, networkProgressView))
    }

    /**
     * docInfo is captured now, at call time, while the copy runs only on subscription.
     */
    fun actionNewDocumentFromBackup(): Single<DocInfo> {
        Logger.d(TAG, "Creating new document from backup")
        val docInfo = documentData.docInfo
        return Single.create(NewDocumentFromBackupSubscriber(this, docInfo))
    }

    /**
     * Runs synchronously: blockingAwait holds the calling thread until the backup file is deleted
     * and rethrows any deletion error.
     */
    fun actionDiscardBackup() {
        Logger.d(TAG, "Discarding backup file")
        val file = File(fileAPI.getBackupDirPath(fileAPI.getFilePath(documentData.docInfo.resourceId)) as String)
        fileAPI.deleteFile(file).blockingAwait()
    }

    fun actionRemoveSharedUser(user: People, networkProgressView: NetworkProgressView?): Completable {
        Logger.d(TAG, "Removing shared user")
        return Completable.create(RemoveSharedUserSubscriber(this, user, networkProgressView))
    }

    /**
     * Chosen by actionMakeACopy when the user is signed in and connected.
     */
    fun makeACopyOnline(newName: String, networkProgressView: NetworkProgressView?): Single<DocInfo> {
        Logger.d(TAG, "Duplicating document online")
        return Single.create(MakeACopyOnlineSubscriber(this, newName, networkProgressView))
    }

    /**
     * Makes no network request; only passes whether the current document is offline.
     */
    fun makeACopyOffline(newName: String): Single<DocInfo> {
        Logger.d(TAG, "Duplicating document offline")
        return documentFileAPI.copyLocalChangesToNewDocument(newName, documentData.docInfo.isDocumentOffline)
    }

    fun updateDocumentVisibility(urlVisibility: String,
                                 permission: String?,
                                 password: String?,
                                 expiresOn: String?,
                                 responseVisibility: String,
                                 networkProgressView: NetworkProgressView?): Completable {
        Logger.d(TAG, "Updating document visibility")
        // The arguments reach the subscriber in a different order from this method's parameters,
        // starting with responseVisibility.
        return Completable.create(UpdateDocumentVisibilitySubscriber(this, responseVisibility,
                permission, urlVisibility, password, expiresOn, networkProgressView))
    }

    fun updateSharedUserPermission(user: People, visibility: String,
                            permission: String,
                            networkProgressView: NetworkProgressView?): Completable {
        Logger.d(TAG, "Updating shared user permission")
        return Completable.create(UpdateSharedUserPermissionSubscriber(this, user,
                permission, visibility, networkProgressView))
    }

    /**
     * Both callbacks only log, so a failed unload is not reported to the user.
     */
    fun unloadDocument() {
        Logger.d(TAG, "Unloading document")
        val unloadCallback = object : AsyncTaskListener {
            override fun onSuccess(response: Any, extras: Any?) {
                Logger.d(TAG, "Document unloaded")
            }

            override fun onError(errorObject: ErrorObject, extras: Any?) {
                Logger.d(TAG, "Document unload failed")
            }
        }
        // Without network or sign-in nothing is sent.
        if (editorStateStream.value!!.isNetworkConnected && authenticatorAPI.isUserSignedIn) {//doc will be unloaded only when signed in
            // The WMS session is sent only during collaboration and when the connection data is
            // present; otherwise null is sent.
            var wmsSessionID: String? = null
            if (collaborationManagerAPI.isInCollaboration) {
                val connectionData = commonsAPI.appComponent.wmsConnectionManager.wmsConnectionData.value!!
                if (connectionData.isPresent) wmsSessionID = connectionData.get().sessionID
            }
            val opSentToServer = collaborationManagerAPI.isOpSentToServer
            networkAPI.unloadDocument(documentData.sessionID, wmsSessionID, opSentToServer, unloadCallback)
        }
    }

    /**
     * The work runs in UpdateShareDetailsSubscriber only when the Completable is subscribed.
     */
    fun updateShareDetails(): Completable {
        return Completable.create(UpdateShareDetailsSubscriber(this))
    }
}
