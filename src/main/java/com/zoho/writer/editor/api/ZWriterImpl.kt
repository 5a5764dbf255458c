/*
 * Opens Writer documents in a preview editor from several sources: an online resource ID (with a
 * document or external authenticator), a Writer link parsed into an ID plus auth headers, a local
 * zdoc archive, or a docx file that is imported and then exported through the network API as a
 * zdoc. Each route builds a fresh dashboard manager with getDashboardV8API, clears offline data
 * left by other users through resolveOfflineSetupMismatch, and then calls checkAndSetupOffline.
 * Only after that does it reach previewDocumentInternal. That method either reuses document info
 * built locally (zdoc routes) or fetches it on the main dispatcher behind a progress listener,
 * then passes it to EditorAPIImpl.openDocument. Callback-style network calls are turned into
 * suspend functions in the companion object.
 */
package com.zoho.writer.editor.api

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.R
import com.zoho.writer.editor.dagger.EditorModule
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.V8EngineCommsAPI
import com.zoho.writer.editor.impl.LocaleManager
import com.zoho.writer.editor.impl.LoginFileApiImpl
import com.zoho.writer.editor.impl.PreviewPreferenceAPIImpl
import com.zoho.writer.editor.impl.ResourceAPIImpl
import com.zoho.writer.editor.impl.V8EngineCommsWrapper
import com.zoho.writer.editor.impl.ZWAlertDialogAPIImpl
import com.zoho.writer.editor.impl.ZWEditorCallbackImpl
import com.zoho.writer.editor.impl.ZWPreviewAuthenticatorImpl
import com.zoho.writer.editor.impl.ZWPreviewExternalAuthenticatorImpl
import com.zoho.writer.editor.impl.ZWProgressDialogImpl
import com.zoho.writer.editor.logging.ZWNonFatalHelper
import com.zoho.writer.editor.model.UtilStreams
import com.zoho.writer.editor.v8.DashboardV8Manager
import com.zoho.writer.zutils.AnalyticsHelper
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.model.DocumentInfo
import com.zoho.writer.zutils.model.ThemeInfo
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.NetworkProgressListener
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import com.zoho.writer.zutils.network.PrivateNetworkApiImpl
import java.io.File
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * When networkProgressListener is null, each network step creates its own dimmed progress dialog
 * from the activity. previewCallbackAPI is only forwarded to ZWEditorCallbackImpl when a document
 * is opened.
 */
class ZWriterImpl(
    val activity: Activity, 
    val analyticsHelper: AnalyticsHelper? = null, 
    val theme: Int = R.style.ZEditorTheme,
    private val networkProgressListener: NetworkProgressListener? = null,
    private val previewCallbackAPI:ZWPreviewCallbackAPI? = null
) :
    ZWriterAPI {
    
    /**
     * Always non-null: it falls back to a helper around AnalyticsHelperImplDummy when no
     * analyticsHelper is given.
     */
    private val nonFatalHelper: ZWNonFatalHelper
    /**
     * Shared by the logger, the zdoc unzip and cleanup paths, per-user directory deletion and
     * every dashboard manager this instance builds.
     */
    val fileAPI: LoginFileApiImpl

    init {
        nonFatalHelper = if (analyticsHelper != null) {
            ZWNonFatalHelper(analyticsHelper)
        } else {
            ZWNonFatalHelper(AnalyticsHelperImplDummy())
        }
        fileAPI = LoginFileApiImpl(activity.applicationContext, nonFatalHelper)
        // Runs for every new ZWriterImpl, so the most recently constructed instance's fileAPI is
        // the one the global logger uses.
        ZWLogger.initLogger(fileAPI)
    }

    override suspend fun previewDocument(
        resID: String, 
        showEditButton: Boolean, 
        authenticator: ZWDocumentAuthenticator
    ): Boolean {
        // An empty map means requests carry only the headers the authenticator itself supplies.
        return previewOnlineDocument(resID, showEditButton, authenticator, hashMapOf())
    }


    override suspend fun previewExternalDocument(
        resID: String,
        showEditButton: Boolean,
        authenticator: ZWExternalAuthenticator
    ): Boolean {
        return previewOnlineDocument(resID, showEditButton, authenticator, hashMapOf())
    }

    override suspend fun previewOfflineDocument(
        resID: String,
        docName:String,
        showEditButton: Boolean,
        zDocFilePath: String,      
        zuID: String
    ): Boolean {
        // This authenticator carries only the user ID; its auth headers and base domain are empty,
        // because the zdoc route builds document info locally instead of fetching it.
        val authenticator = ZDocAuthenticator(zuID)
        return previewZDoc(
            resID,
            docName,
            zDocFilePath,
            showEditButton,
            authenticator)
    }


    override suspend fun previewURL(
        sourceURL: String, 
        showEditButton: Boolean, 
        authenticator: ZWDocumentAuthenticator
    ): Boolean {

        // Unrecognised links return false without showing progress or opening anything.
        val data = getDataFromURL(sourceURL) ?: return false
        val (resID, authHeaders) = data

        return previewOnlineDocument(resID, showEditButton, authenticator, authHeaders)
    }

    /**
     * Accepts only paths of at least three segments that start with "writer" and then "open" or
     * "published"; the third segment becomes the resource ID. For example,
     * ".../writer/open/abc123?authId=k1" yields ID "abc123" and headers {"x-auth-id" to "k1"}.
     * Without authId the map is empty, and an empty third segment gives null.
     */
    private fun getDataFromURL(sourceURL: String):ZWPreviewData? {

        val uri = Uri.parse(sourceURL)
        val pathSegments = uri.pathSegments
        // The size check comes first so the indexing of segments 1 and 2 below cannot go out of
        // range.
        if ((pathSegments.size < 3) || (pathSegments.first() != "writer")) {
            return null
        }

        val result = when (pathSegments[1]) {
            "open", "published" -> {
                val resourceId = pathSegments[2]

                val authHeaders = HashMap<String, String>().apply {

                    uri.getQueryParameter("authId")?.let { authId ->
                        put("x-auth-id", authId)
                    }
                }
                if (resourceId.isNotEmpty()) {
                    ZWPreviewData(resourceId, authHeaders)
                } else {
                    null
                }
            }
            else -> null
        }
        return result
    }

    /**
     * Returns whether the editor was opened, together with the local zdoc path (null when download
     * or export failed). The resource ID is the current millisecond timestamp as text, and it is
     * used both for the export request and as the locally stored document's ID.
     */
    override suspend fun previewDocx(
        docName: String,
        docxFilePath: String,
        password: String,
        authenticator: ZWDocumentAuthenticator
    ):Pair<Boolean,String?>{

        val currentTimestamp=System.currentTimeMillis();
        val resID = currentTimestamp.toString();

        val zwPreviewAuthenticatorImpl = ZWPreviewAuthenticatorImpl(
            authenticator,
            hashMapOf()
        );
        val networkAPI: PrivateNetworkAPI = PrivateNetworkApiImpl(
            zwPreviewAuthenticatorImpl,
            EditorModule.createOKHttpClient()
        )


        // Switches to Main because the fallback listener builds a dialog; onStarted is called
        // before any network work begins.
        val progressListener = withContext(Dispatchers.Main) {
            val npListener = (networkProgressListener ?:
            ZWProgressDialogImpl(activity)
                .getProgressBarDimmed(false)).also { it.onStarted() }
            npListener
        }

        // Any exception from the import/export chain, including the bare one thrown on a network
        // error, becomes null, so the method returns (false, null).
        val zDocFilePath = try {
            downloadZDoc(
                activity.applicationContext,
                docxFilePath,
                password,
                resID,
                docName,
                networkAPI
            )
        } catch (e: Exception) {
            Logger.printLog(e)
            null
        }

        // Runs whether or not the download succeeded, because failures were already turned into
        // null above.
        withContext(Dispatchers.Main) {
            progressListener.onFinished()
        }


        // A docx preview always hides the edit button, whatever the caller wanted.
        val previewResult = when {
            zDocFilePath == null -> false
            else -> previewZDoc(
                        resID,
                        docName,
                        zDocFilePath,
                        false,
                        authenticator
            )
        }
        return Pair(previewResult,zDocFilePath);
    }


    /**
     * Only ZWDocumentAuthenticator and ZWExternalAuthenticator are supported here; any other
     * ZWAuthenticator fails the cast when the user ID is read.
     */
    private suspend fun previewOnlineDocument(
        resID: String,
        showEditButton: Boolean,
        authenticator: ZWAuthenticator,
        additionalHeaders: HashMap<String, String>
    ): Boolean {

        val preferenceAPI: PreferenceAPI = PreviewPreferenceAPIImpl(activity)
        val dashboardV8API =
            getDashboardV8API(
                authenticator,
                preferenceAPI,
                additionalHeaders
            )


        val userZUID = if (authenticator is ZWDocumentAuthenticator) {
            authenticator.zuID
        } else {
            (authenticator as ZWExternalAuthenticator).zuID
        }


        // Other users' offline data is cleared before checkAndSetupOffline, so the offline setup
        // starts from state that belongs only to this user.
        resolveOfflineSetupMismatch(preferenceAPI, userZUID)

        dashboardV8API.checkAndSetupOffline(null)

        // No document info is passed, so previewDocumentInternal fetches it over the network;
        // there is no zdoc path for online documents.
        return previewDocumentInternal(
            resID,
            authenticator,
            additionalHeaders,
            null,
            showEditButton,
            null
        )
    }


    /**
     * Unpacks and imports the archive into local storage, then opens it using document info built
     * here (document type "folder", offline), so no resource fetch happens. Preferences here use
     * the application context, while the online route uses the activity.
     */
    private suspend fun previewZDoc(
        resID: String,
        docName:String,
        zDocFilePath: String,
        showEditButton: Boolean,
        authenticator: ZWAuthenticator        
    ): Boolean {
        
        val context =  activity.applicationContext

        val preferenceAPI: PreferenceAPI = PreviewPreferenceAPIImpl(context)
        val dashboardV8API = getDashboardV8API(
            authenticator,
            preferenceAPI,
            hashMapOf()
        )

        val userZUID= authenticator.zuID

        resolveOfflineSetupMismatch(preferenceAPI, userZUID)

        dashboardV8API.checkAndSetupOffline(null)

        val docInfo = EditorAPIImpl.getDefaultDocInfo(
            context = activity,
            resId = resID,
            mediumName = docName,
            documentType = "folder",
            initialPath = null,
            isOffline = true,
            forForm = false
        )

        // storeDocument reads the resource ID from this wrapper to choose the unzip directory.
        val docInfoWrapper = DocInfo(docInfo, userZUID)
        storeDocument(
            zDocFilePath,
            docInfoWrapper,
            dashboardV8API
        );
        val additionalHeaders = hashMapOf<String,String>();

        return previewDocumentInternal(
            resID,
            authenticator,
            additionalHeaders,
            docInfo,
            showEditButton,
            zDocFilePath
        )

    }

    /**
     * Reads the whole archive into memory, unzips it into the directory fileAPI gives for the
     * resource ID, imports from that directory, and only then deletes the directory's parent.
     * Deleting earlier would remove the files before importDocument reads them. The non-null
     * assertion throws if that directory has no parent.
     */
    private suspend fun storeDocument(
        zDocFilePath:String,
        docInfo:DocInfo,
        dashboardV8API: DashboardV8API){

        val zipFileBytes = File(zDocFilePath).readBytes()
        val dir = File(fileAPI.getOldFilePath(docInfo.resourceId))

        DashboardV8Manager.unzipZDocAndSave(
            zipFileBytes,
            docInfo.resourceId,
            dir,
            fileAPI,
            true
        )

        dashboardV8API.importDocument(docInfo, dir.path);
        val tempFolder = File(dir.parent!!);
        fileAPI.deleteFile(tempFolder);
    }

    /**
     * When documentInfo is present, no network call or progress listener is used. Otherwise the
     * fetch runs inside withContext(Main); fetchResourceInfo suspends while it waits, so the main
     * thread is not held during the request.
     */
    private suspend fun previewDocumentInternal(
        resID: String,
        authenticator: ZWAuthenticator,
        additionalHeaders: HashMap<String, String>,
        documentInfo: DocumentInfo? = null,
        showEditButton: Boolean,
        zDocFilePath:String?
    ): Boolean {
        val result = if (documentInfo != null) {
            ResultSuccess(documentInfo)
        } else {
            withContext(Dispatchers.Main) {
                val progressListener = (networkProgressListener ?:
                ZWProgressDialogImpl(activity)
                    .getProgressBarDimmed(false)).also { it.onStarted() }
                val networkAPI: PrivateNetworkAPI = PrivateNetworkApiImpl(
                    if (authenticator is ZWDocumentAuthenticator) {
                        ZWPreviewAuthenticatorImpl(
                            authenticator, 
                            additionalHeaders
                        )
                    } else {
                        ZWPreviewExternalAuthenticatorImpl(
                            authenticator as ZWExternalAuthenticator, 
                            additionalHeaders
                        )
                    },
                    EditorModule.createOKHttpClient()
                )
                val result = fetchResourceInfo(activity, resID, networkAPI)
                // Called only after fetchResourceInfo returns normally, either with success or
                // with an error result.
                progressListener.onFinished()
                result
            }
        }
        // The sealed result makes this when exhaustive. Success returns true as soon as
        // openDocument has been called, while failure returns false without showing any alert.
        return when (result) {
            is ResultSuccess -> {
                val editorAPIImpl =
                    EditorAPIImpl(
                        true,
                        showEditButton,
                        false,
                        ThemeInfo(theme)
                    )
                // zDocFilePath is null for online previews and holds the archive path for zdoc and
                // docx previews.
                editorAPIImpl.openDocument(
                    activity,
                    result.documentInfo,
                    ZWEditorCallbackImpl(
                        authenticator,
                        additionalHeaders,
                        analyticsHelper,
                        zDocFilePath,
                        previewCallbackAPI
                    )
                )
                true
            }

            is ResultFailed -> {
                false
            }
        }
    }

    /**
     * Builds a separate DashboardV8Manager on every call, all sharing one single-thread
     * executor, so their work runs one task at a time.
     */
    private fun getDashboardV8API(
        authenticator: ZWAuthenticator,
        preferenceAPI: PreferenceAPI,
        additionalHeaders: HashMap<String, String>
    ): DashboardV8API {
        val context = activity.applicationContext
        // One fresh pair of streams per manager, starting at false, shared by the editor streams
        // and the locale manager built below.
        val utilStreams = UtilStreams(MutableStateFlow(false), MutableSharedFlow())
        val authenticatorAPI: EditorAuthenticatorAPI = if (authenticator is ZWDocumentAuthenticator) {
            ZWPreviewAuthenticatorImpl(authenticator, additionalHeaders)
        } else {
            ZWPreviewExternalAuthenticatorImpl(authenticator as ZWExternalAuthenticator, additionalHeaders)
        }
        val resourceAPI: ResourceAPI = ResourceAPIImpl(activity.applicationContext)
        val editorStreams = EditorStreams(utilStreams = utilStreams)
        val dispatcher = dashboardDispatcher
        // Built directly from analyticsHelper, which may be null, instead of reusing the
        // nonFatalHelper field.
        val helper = ZWNonFatalHelper(analyticsHelper)
        val localeManager = LocaleManager(context, utilStreams)
        // Each manager gets its own network API and HTTP client, authenticated with the same
        // headers as the preview.
        val networkAPI: PrivateNetworkAPI = PrivateNetworkApiImpl(
            authenticatorAPI,
            EditorModule.createOKHttpClient()
        )
        val v8EngineCommsAPI: V8EngineCommsAPI = V8EngineCommsWrapper()
        return DashboardV8Manager(
            resourceAPI,
            editorStreams,
            fileAPI,
            dispatcher,
            helper,
            localeManager,
            networkAPI,
            preferenceAPI,
            authenticatorAPI,
            v8EngineCommsAPI
        )
    }

    /**
     * Acts only when a stored offline setup exists and does not include this user. For example,
     * setup {"A","B"} with user "C" deletes the document directories of A and B and clears both
     * preferences; setup {"A"} with user "A", or an empty setup, changes nothing. A failed
     * deletion is logged and skipped, so the preferences are still cleared.
     */
    private suspend fun resolveOfflineSetupMismatch(preferenceAPI: PreferenceAPI, userZUID:String){
        val currentOfflineSetup = preferenceAPI.getCurrentOfflineSetup()
        if (!(currentOfflineSetup.isEmpty() || currentOfflineSetup.contains(userZUID))) {
            for (zuid in currentOfflineSetup) {
                try {
                    fileAPI.deleteDocumentsDir(zuid)
                } catch (e: Exception) {
                    ZWLogger.printLog(e)
                }
            }
            preferenceAPI.removeCurrentOfflineSetup()
            preferenceAPI.clearOfflineDBUpdateStatus()
        }        
    }

    /**
     * Parcelable form stores only userZUID; createFromParcel reads it back and throws if the
     * parcel holds null there.
     */
    class ZDocAuthenticator(private val userZUID: String) : ZWDocumentAuthenticator{
        override val zuID: String
            get() = userZUID

        override val baseDomain: String
            get() = ""

        override suspend fun getAuthHeaders(): HashMap<String, String> {
            return hashMapOf();
        }

        override fun describeContents(): Int= 0;

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(userZUID);
        }

        /**
         * Android finds the creator through the static field CREATOR, which is why the companion
         * object has that name.
         */
        companion object CREATOR : Parcelable.Creator<ZDocAuthenticator> {
            override fun createFromParcel(parcel: Parcel): ZDocAuthenticator {
                val userZUID = parcel.readString();
                return ZDocAuthenticator(userZUID!!)
            }

            override fun newArray(size: Int): Array<ZDocAuthenticator?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Separates a usable DocumentInfo from the ErrorObject of a failed fetch.
     */
    sealed class ResourceResult
    data class ResultSuccess(val documentInfo: DocumentInfo) : ResourceResult()
    data class ResultFailed(val errorObject: ErrorObject) : ResourceResult()

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the executor is created once, on first use,
         * and reused by every instance in the process.
         */
        private val dashboardDispatcher by lazy {
            ScheduledThreadPoolExecutor(1).asCoroutineDispatcher()
        }

        /**
         * Turns the callback-based resource details request into a suspend call. Success marks the
         * document as online-sourced, locally available and discarded on exit, and copies canShare
         * into shouldShareDocument. A session timeout delegates to refreshSession without a
         * continuation, so this coroutine stays suspended until onFinished or onError fires.
         */
        suspend fun fetchResourceInfo(
            activity: Activity, 
            resId: String, 
            networkAPI: PrivateNetworkAPI
        ): ResourceResult {
            return suspendCancellableCoroutine { continuation ->
                networkAPI.getResourceDetailsNew(
                    resId,
                    object : ResourceDetailsListener {
                        override fun onFinished(
                            result: ResourceDetailsResult, 
                            resume: () -> Unit, 
                            suspend: () -> Unit
                        ) {
                            // The network layer's resume callback is invoked before the returned
                            // document info is changed and handed back.
                            resume()
                            result.docInfo.isOffline = false
                            result.docInfo.documentStatus = DocumentStatus.AVAILABLE_LOCALLY
                            result.docInfo.shouldDiscardWhenExiting = true
                            result.docInfo.shouldShareDocument = result.docInfo.canShare
                            // A cancellable continuation may be resumed only once, so the listener
                            // must call onFinished or onError at most once per request.
                            continuation.resume(ResultSuccess(result.docInfo))
                        }

                        override fun onError(error: ErrorObject) {
                            continuation.resume(ResultFailed(error))
                        }

                        override fun onSessionTimeout(
                            isBaseURLChange: Boolean,
                            resume: () -> Unit,
                            suspend: () -> Unit
                        ) {
                            refreshSession(
                                activity,
                                isBaseURLChange,
                                null,
                                resume,
                                suspend
                            )
                        }

                        override fun URLChange(newURL: String) {
                        }
                    }
                )
            }
        }

        /**
         * Reads the docx fully into memory and uploads it with its password and name. Once the
         * import finishes, it requests an export under resID and gives the continuation to
         * ZWExportCallbackImpl, so the returned path comes from that callback. This uses a
         * non-cancellable suspendCoroutine, so cancelling the caller does not stop the wait.
         */
        suspend fun downloadZDoc(
            context: Context,
            docxFilePath: String,
            password: String,
            resID: String,
            docName:String,
            networkAPI: PrivateNetworkAPI):String? = suspendCoroutine{ cont->
            
            networkAPI.importDocumentAuthenticated(
                File(docxFilePath).readBytes(),
                password,
                docName,
                object : DocumentImportListener {                    
                    override fun onFinished(result: DocumentImportResult, resume:()->Unit, suspend:()->Unit) {
                        networkAPI.exportDocumentPath(
                            resID,
                            docName,
                            ZWExportCallbackImpl(
                                context,
                                cont
                            )
                        )                            
                        // The export request is issued before the network layer's resume callback
                        // runs.
                        resume()
                    }
                    override fun URLChange(newURL: String) {
                    }
                    override fun onError(error: ErrorObject) {
                        Logger.printLog(error.message)
                        // The error text is only logged; the thrown exception carries no message,
                        // and previewDocx turns it into a null path.
                        cont.resumeWithException(Exception())
                    }
                    override fun onSessionTimeout(isBaseURLChange: Boolean, resume: () -> Unit, suspend: () -> Unit) {
                        // Unlike fetchResourceInfo, this passes the continuation to
                        // refreshSession.
                        refreshSession(
                            context,
                            isBaseURLChange,
                            cont,
                            resume,
                            suspend
                        )
                    }
                }
            )
        }


        /**
         * Chooses the alert from the error. With valid credentials, a missing share permission
         * gets its own message and any other code gets the no-authorization message, both with the
         * quiet icon. Without valid credentials, the not-found message is shown with no icon. The
         * dialog helper is created on the caller's thread, and only showing it runs on Main.
         */
        suspend fun handleResourceDetailsError(activity: Activity,errorObject: ErrorObject){
            val alertDialogAPI = ZWAlertDialogAPIImpl(activity)
            withContext(Dispatchers.Main){
                if (errorObject.isValidCredAvailable){
                    if (errorObject.errorCode == ErrorObject.Companion.ERROR_CODE_WRITER_MISSING_SHARE_PERMISSION) {
                        alertDialogAPI.showAlertDialog(
                            activity.getString(R.string.error_document_unavailable),
                            activity.getString(R.string.error_insufficient_share_permission_alert),
                            R.drawable.quiet_large
                        )
                    } else {
                        alertDialogAPI.showAlertDialog(
                            activity.getString(R.string.error_document_unavailable),
                            activity.getString(R.string.error_document_no_authorization),
                            R.drawable.quiet_large
                        )
                    }
                }else{
                    alertDialogAPI.showAlertDialog(
                        activity.getString(R.string.error_document_unavailable),
                        activity.getString(R.string.error_document_not_found_alert)
                    )
                }
            }
        }
    }
}
