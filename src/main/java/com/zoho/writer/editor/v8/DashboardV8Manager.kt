/*
 * Runs the dashboard's JavaScript engine on top of V8Manager and exposes its offline features:
 * per-account offline setup, login and logout hand-offs, document sync, backups and import. Many
 * public methods first wait for initialization. They then use executeTask to run a block on the
 * engine, where a JS function returns a promise. Each promise is bridged into a suspended
 * coroutine through V8Function callbacks, and the V8 handles gathered in a reference list are
 * released after the coroutine resumes. Shared state includes offlineMutex, the logout retry
 * counter and the preference-backed list of accounts with offline setup. The init block prepares
 * the engine and starts two stream collectors, while companion helpers convert document JSON,
 * image styles and zip packages and copy exports into Downloads.
 */
package com.zoho.writer.editor.v8

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.FileUtils
import com.zoho.writer.editor.utils.toException
import kotlin.coroutines.resumeWithException
import com.afollestad.materialdialogs.DialogAction
import com.blankj.utilcode.util.ZipUtils
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.FetchDeviceRegionManager
import com.zoho.writer.editor.R
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.V8EngineCommsAPI
import com.zoho.writer.editor.impl.DocumentLoader
import com.zoho.writer.editor.impl.LocaleManager
import com.zoho.writer.editor.logging.ZWNonFatalHelper
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.UIStreamData
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.editor.utils.toV8Array
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.CheckOutInfo
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.model.FinalInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import io.reactivex.Single
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.model.DismissDialogData
import com.zoho.writer.editor.model.ProgressDialogData
import kotlin.coroutines.resume

/**
 * The V8BasicDetails object passed to the base class picks the JS bundle from the document
 * migration version. It asks only for the OFFLINE extra binding and ignores check-out and
 * mark-as-final events.
 */
class DashboardV8Manager(
    resourceAPI: ResourceAPI,
    editorStreams: EditorStreams,
    fileAPI: FileAPI,
    v8Dispatcher: CoroutineDispatcher,
    nonfatalLogger: ZWNonFatalHelper,
    localeManager: LocaleManager,
    networkAPI: PrivateNetworkAPI,
    preferenceAPI: PreferenceAPI,
    authenticatorAPI: AuthenticatorAPI,
    v8EngineCommsAPI: V8EngineCommsAPI,
) :
    V8Manager(
        resourceAPI,
        editorStreams,
        fileAPI,
        object: V8Manager.V8BasicDetails {
            override fun jsResourcePath(currentDocMigVersion: Int): List<Int> {
                return listOf(
                    if (currentDocMigVersion > 14) {
                        R.raw.writer_new_mobile_dashboard_min_all
                    } else {
                        R.raw.writer_mobile_dashboard_min_all
                    }
                )
            }

            override fun extraThings(): List<V8Manager.ExtraBindings> {
               return arrayListOf(V8Manager.ExtraBindings.OFFLINE)
            }

            override fun onCheckOut(checkOutInfo: CheckOutInfo) {
                // nothing to do here
            }

            override fun onMarkAsFinal(finalInfo: FinalInfo) {
                // nothing to do here
            }
        } ,
        v8Dispatcher,
        nonfatalLogger,
        localeManager,
        networkAPI,
        authenticatorAPI,
        preferenceAPI,
        v8EngineCommsAPI
    ),
    DashboardV8API {

    // Calls the JS refreshMetaCollection and suspends until its promise settles. The Boolean comes
    // from whichever of the two callbacks the promise invokes.
    suspend fun updateMetaCollection(): Boolean {
        return executeTask { v8Runtime: V8 ->
            val referenceList = ArrayList<Any>()
            // The promise and both callbacks are kept in referenceList rather than closed at once,
            // because JS may call the callbacks after this block returns. They are closed only in
            // the also step, after the coroutine has resumed.
            suspendCancellableCoroutine { continuation: CancellableContinuation<Boolean> ->
                val v8Promise = v8Runtime.executeObjectFunction("refreshMetaCollection", null)
                referenceList.add(v8Promise)
                val onSuccess = V8Function(v8Runtime, UpdateMetaCollectionSuccess(continuation))
                referenceList.add(onSuccess)
                val onFailure = V8Function(v8Runtime, UpdateMetaCollectionReject(this@DashboardV8Manager, continuation))
                referenceList.add(onFailure)
                v8Promise.onResult(onSuccess, onFailure)
            }.also {
                referenceList.closeAllRefs()
            }
        }
    }

    // Emits only a strictly newer version. For example, a loaded version of 14 with a latest of 15
    // emits, while 15 and 15 does nothing. The collector checks the version again on the engine
    // before it resets anything.
    override fun checkAndUpdateDocMigVersion(latestDocMigVersion: Int) {
        if (jsCurrentDocMigVersion < latestDocMigVersion) {
            v8EngineCommsAPI.docMigVersionUpdateStream.tryEmit(latestDocMigVersion)
        }
    }

    // Unloads a loaded engine, prepares a fresh one and reruns offline setup without taking
    // offlineMutex. A failure in either step is reported as a non-fatal and then rethrown, so
    // callers still see the original exception.
    override suspend fun resetAndInitV8Engine(teamID: String?) {
        if(isJSLoaded()) {
            unloadV8()
        }
        try {
            prepareV8Engine()
        }
        catch (e: Exception) {
            nonFatalLogger.sendNonFatal("Error in Offline Init Block", e)
            throw e
        }
        try {
            checkAndSetupOffline(teamID, false)
        }
        catch (e: Exception) {
            nonFatalLogger.sendNonFatal("Error in Offline Init Block", e)
            throw e
        }
    }

    // kotlinx Mutex is not reentrant, so code that already holds offlineMutex must pass
    // runThreadSafe as false or it would wait on itself.
    override suspend fun checkAndSetupOffline(teamID: String?, runThreadSafe: Boolean) {
        ZWLogger.i("checkAndSetupOffline called.")
        if (!runThreadSafe) {
            checkAndSetupOfflineInternal(teamID)
        } else {
            offlineMutex.withLock {
                checkAndSetupOfflineInternal(teamID)
            }
        }
    }

    // Does nothing if this zuid already finished setup. If the guest id finished setup, it first
    // moves that data to this user through handleUserLogIn and stops if the user is then marked
    // complete. Otherwise it settles any other-account conflict, runs the full setup and throws if
    // the preference still reports incomplete, so a half-done setup ends in an exception.
    suspend fun checkAndSetupOfflineInternal(teamID: String?) {
        if (preferenceAPI.isOfflineSetupCompleted(authenticatorAPI.zuid)) {
            ZWLogger.i("Offline setup already done.")
        } else {
            if (preferenceAPI.isOfflineSetupCompleted("GUEST11111")) {
                // Offline setup done as Guest.
                // Update the db to point to the proper user directory.
                handleUserLogIn(true, teamID)
                ZWLogger.i("Offline setup DB updated.")
                if (preferenceAPI.isOfflineSetupCompleted(authenticatorAPI.zuid)) {
                    ZWLogger.i("Offline setup completed.")
                    return
                }
            }
            checkAndResolveAccountMismatch()
            setupOffline()
            if (!preferenceAPI.isOfflineSetupCompleted(authenticatorAPI.zuid)) {
                throw Exception("isOfflineSetupCompleted() false even after setupOffline()")
            }
        }
    }

    // Shows the mismatch dialog when the list has more than one entry, or one entry that is not
    // the guest id, and the current zuid is absent. For example, an empty list or a guest-only
    // list returns false, ["A"] with zuid B shows the dialog, and ["GUEST11111","A"] with zuid A
    // returns false.
    private suspend fun checkAndResolveAccountMismatch(): Boolean {
        ZWLogger.i("checkAndResolveAccountMismatch called.")
        // A missing preference is treated as an empty list, which means a first-time setup with no
        // dialog.
        val currentOfflineSetup = preferenceAPI.getCurrentOfflineSetup() ?: mutableListOf()
        // Check if any one has already completed the offline set up.
        // The first time, currentOfflineSetup will be empty.
        // IF currentOfflineSetup has only Guest or is empty. Then can proceed with the set up of offline without showing dialog.
        if (
            (
                currentOfflineSetup.size > 1 ||
                (
                    currentOfflineSetup.isNotEmpty() &&
                        currentOfflineSetup[0] != "GUEST11111"
                    )
                ) &&
            !currentOfflineSetup.contains(authenticatorAPI.zuid)
        ) {
            // another user has done the offline set up.
            ZWLogger.i("Another user has setup offline.")
            // Suspends until the user answers. The dialog callback relaunches in the V8 scope so
            // that resolveAccountMismatchChoice can do suspending work and then resume this
            // continuation.
            suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->
                editorStreams.uiStreams.alertDialogStream.tryEmit(
                    AlertDialogData.getDataForOfflineSetupMismatch(
                        resourceAPI
                    ) { _, which ->
                        launchInV8Scope {
                            resolveAccountMismatchChoice(which, continuation)
                        }
                    }
                )
            }
            // Returns true whichever button was chosen, so handleUserLogIn stops after any shown
            // dialog.
            return true
        }
        return false
    }

    // Runs SetupOfflineTask on the engine. Success is not checked here;
    // checkAndSetupOfflineInternal reads the preference afterwards.
    suspend fun setupOffline() {
        waitForInitialization()
        ZWLogger.i("setupOffline started.")
        executeTask { SetupOfflineTask(this@DashboardV8Manager).invoke(this, it) }
    }


    // Serialises checkAndSetupOffline calls that pass runThreadSafe as true.
    val offlineMutex = Mutex()


    // With no replay, a collector that subscribes after an emission never receives that status.
    // DROP_OLDEST means tryEmit does not fail when the single buffer slot is full.
    override val dbUpdateFlow: MutableSharedFlow<DashboardV8API.DbUpdateStatus> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST // only the latest update is kept when the buffer is full
    )

    // Returns early when the mismatch dialog was shown or the database was already updated.
    // Otherwise it hands teamID and shouldWait to handleUserLogInWithRetry on the engine.
    override suspend fun handleUserLogIn(shouldWait: Boolean, teamID: String?) {
        waitForInitialization()
        ZWLogger.i("handleUserLogIn called")

        if (checkAndResolveAccountMismatch()) {
            return
        }

        if(preferenceAPI.isOfflineDBUpdated) {
            ZWLogger.i("DB already updated.")
            return
        }
        // take up db update.
        executeTask { handleUserLogInWithRetry(it, teamID, shouldWait) }
    }

    // it is expected that the user directory is still set to Guest as argument to JS APIs
    suspend fun handleUserLoginInternal(v8Runtime: V8, teamID: String?) {
        // Builds the login parameters, moves the guest directory to this user's directory, calls
        // the JS handleUserLogin and then reloads the engine so that it starts under the new user.
        ZWLogger.i("handleUserLogin started.")
        val firstName = authenticatorAPI.displayName
        val params = JSONObject()
        params.put("email", authenticatorAPI.emailID)
        params.put("fname", firstName)
        params.put("fname_HTML", firstName)
        params.put("fname_JS", firstName)
        params.put("zuid", authenticatorAPI.zuid)
        params.put("country", "in")
        params.put("zoid", "-1")
        params.put("language", "en")
        // TEAM_ID is added only when a team is given. In org.json, put with a null value removes
        // the key anyway.
        if(teamID != null) {
            params.put("TEAM_ID", teamID)
        }
        // The directory move runs before the promise, so JS sees the files in the new location. If
        // the move throws, handleUserLogin is never called.
        executeInV8Scope {
            val oldDirectory = fileAPI.getUserDirectory("GUEST11111")
            val newDirectory = fileAPI.getUserDirectory(authenticatorAPI.zuid)
            fileAPI.moveDir(File(oldDirectory), File(newDirectory))
            // The user directory is updated here. So, while calling handleUserLogin, the user directory will be the new one.
            val referenceList = ArrayList<Any>()
            suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->
                val properties = params.toV8Object(v8Runtime)
                val arguments = properties.toV8Array()
                referenceList.add(properties)
                referenceList.add(arguments)
                val v8Promise = v8Runtime.executeObjectFunction("handleUserLogin", arguments)
                referenceList.add(v8Promise)
                val resolve = V8Function(v8Runtime, LoginSuccessCallback(this@DashboardV8Manager, continuation))
                referenceList.add(resolve)
                val reject = V8Function(v8Runtime, LoginFailureCallback(this@DashboardV8Manager, continuation))
                referenceList.add(reject)
                v8Promise.onResult(resolve, reject)
            }.also {
                referenceList.closeAllRefs()
            }
        }
        // Runs only after the login promise has resumed. It rebuilds the engine and reruns
        // checkAndSetupOffline with the same teamID and no mutex.
        resetAndInitV8Engine(teamID)
    }

    // Success means the refreshMetaCollection promise settled without an error; its Boolean result
    // is discarded. A failure is logged and rethrown unchanged.
    override suspend fun verifyOfflineSetupStatus() {
        waitForInitialization()
        ZWLogger.i("verifyOfflineSetupStatus called.")
        try {
            updateMetaCollection()
        } catch (e: Exception) {
            ZWLogger.i("verifyOfflineSetupStatus failed.")
            throw e
        }
        ZWLogger.i("verifyOfflineSetupStatus success.")
    }

    override suspend fun syncAllDocuments() {
        waitForInitialization()
        ZWLogger.d("syncAllDocuments started")
        executeTask { it.syncAllDocuments() }
    }

    // Returns whatever the engine-level syncDocument produces, which may be null.
    override suspend fun syncDocument(syncDocInfo: DocInfo): DocInfo? {
        waitForInitialization()
        ZWLogger.d("syncDocument called for %s", syncDocInfo.resourceId)
        return executeTask { syncDocument(it, syncDocInfo) }
    }



    val maxRetry = 3
    var retryCount = 0

    // This is the same flow object as the editor's UI stream, so dialogs emitted through this
    // property reach the same UI collectors.
    override val alertDialogStream: MutableSharedFlow<UIStreamData> = editorStreams.uiStreams.alertDialogStream

    // Caps the total number of logout attempts made by one handleUserLogout call;
    // handleLogOutRetryCount tracks the attempts made so far.
    val handleLogOutMaxRetry = 3
    var handleLogOutRetryCount = 0

    // Receives true when the user chooses to sign in again in the account-mismatch dialog.
    override val signInStream: MutableSharedFlow<Boolean> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // Loads the dashboard JS engine and starts listening to engine events.
    init {
        // The collectors use Dispatchers.Unconfined, so they subscribe on the launching thread
        // right away. Because each event checks isJSLoaded, events that arrive before the engine
        // loads are skipped.
        launchInV8Scope { prepareV8Engine() }
        launchInV8Scope(Dispatchers.Unconfined) { collectDocMigVersionUpdates(v8EngineCommsAPI, preferenceAPI) }
        launchInV8Scope(Dispatchers.Unconfined) { collectMetaCollectionUpdates(v8EngineCommsAPI) }
    }

    // Makes at most three attempts. The counter becomes 1 before the first attempt and the loop
    // retries while the count is below 3. For example, failures on attempts 1 and 2 followed by
    // success on attempt 3 end normally, while three failures log the last exception and return
    // without throwing. The counter is reset at the end so the next logout starts over.
    override suspend fun handleUserLogout() {
        handleLogOutRetryCount++
        var lastException: Exception? = try {
            handleUserLogOutInternal()
            null
        } catch (e: Exception) {
            e
        }
        while (lastException != null) {
            ZWLogger.printLog(lastException)
            if(handleLogOutRetryCount >= handleLogOutMaxRetry) {
                break
            } else {
                handleLogOutRetryCount++
                lastException = try {
                    handleUserLogOutInternal()
                    null
                } catch (e: Exception) {
                    e
                }
            }
        }
        handleLogOutRetryCount = 0
    }

    // The logout-pending flag is set before JS is called, so it is already set even when the
    // promise rejects.
    suspend fun handleUserLogOutInternal() {
        ZWLogger.i("handleUserLogout started.")
        executeTask { v8Runtime: V8 ->
            preferenceAPI.setLogoutPendingStatus(true)
            val referenceList = ArrayList<Any>()
            suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->
                val v8Promise = v8Runtime.executeObjectFunction("handleUserLogout", null)
                referenceList.add(v8Promise)
                val onSuccess = V8Function(v8Runtime, LogoutSuccessCallback(this@DashboardV8Manager, continuation))
                referenceList.add(onSuccess)
                val onFailure = V8Function(v8Runtime, LogoutFailureCallback(this@DashboardV8Manager, continuation))
                referenceList.add(onFailure)
                v8Promise.onResult(onSuccess, onFailure)
            }.also {
                referenceList.closeAllRefs()
            }
        }
    }

    // Uses the same promise bridge as logout but does not wait for initialization first.
    override suspend fun prepareForLogout() {
        ZWLogger.i("prepareForLogout called.")
        executeTask { v8Runtime: V8 ->
            val referenceList = ArrayList<Any>()
            suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->
                val v8Promise = v8Runtime.executeObjectFunction("prepareForLogout", null)
                referenceList.add(v8Promise)
                val onSuccess = V8Function(v8Runtime, DashboardV8ManagerPrepareForLogoutSuccess(continuation))
                referenceList.add(onSuccess)
                val onFailure = V8Function(v8Runtime, DashboardV8ManagerPrepareForLogoutFailure(this@DashboardV8Manager, continuation))
                referenceList.add(onFailure)
                v8Promise.onResult(onSuccess, onFailure)
            }.also {
                referenceList.closeAllRefs()
            }
        }
    }

    override fun isPreviewLibrary(): Boolean = false

    // Always null, because this manager holds no current document; isDocumentLoadFromOffline is
    // likewise null.
    override fun getCurrentDocInfo(): DocInfo? {
        return null
    }

    override fun getCurrentInstance(): Int = 2

    override fun isDocumentLoadFromOffline(): Boolean? {
        return null
    }

    // Passes only the resource id to the engine-level overload and, unlike removal, does not wait
    // for initialization.
    override suspend fun makeDocumentAvailableOffline(info: DocInfo) {
        val resourceId = info.resourceId
        executeTask { makeDocumentAvailableOffline(it, resourceId) }
    }

    override suspend fun removeDocumentFromOffline(resID: String) {
        waitForInitialization()
        executeTask { removeDocumentFromOffline(it, resID) }
    }

    // Uses the non-cancellable suspendCoroutine, so cancelling the caller does not resume it while
    // the JS getOfflineModifiedDocListExceptNewDoc promise is pending.
    override suspend fun getAllOfflineMeta(): List<DocInfo> {
        return executeTask { v8Runtime: V8 ->
            val referenceList = ArrayList<Any>()
            suspendCoroutine { continuation: Continuation<ArrayList<DocInfo>> ->
                val v8Promise = v8Runtime.executeObjectFunction("getOfflineModifiedDocListExceptNewDoc", null)
                referenceList.add(v8Promise)
                val onSuccess = V8Function(v8Runtime, GetAllOfflineMetaSuccessCallback(this@DashboardV8Manager, continuation))
                referenceList.add(onSuccess)
                val onFailure = V8Function(v8Runtime, GetAllOfflineMetaErrorCallback(continuation))
                referenceList.add(onFailure)
                v8Promise.onResult(onSuccess, onFailure)
            }.also {
                referenceList.closeAllRefs()
            }
        }
    }

    override suspend fun getAllJSOfflineMeta(): List<DocInfo> {
        waitForInitialization()
        return executeTask { getAllJSOfflineMeta(it) }
    }


    override suspend fun handleUnload() {
        // nothing to be unloaded
    }

    // Builds {"keyId":"metadata","docMeta":{resourceId: meta}}. An empty list gives an empty
    // docMeta, and a repeated resourceId overwrites the earlier entry.
    fun getMetaCollection(filesList: List<DocInfo>): JSONObject {
        val collection = JSONObject()
        collection.put("keyId", "metadata")
        collection.put("docMeta", JSONObject())
        filesList.forEach {
            val metaJSON = JSONObject()
            DocumentLoader.writeDocInfoToMetaJSON(it, metaJSON, authenticatorAPI)
            collection.getJSONObject("docMeta").put(it.resourceId, metaJSON)
        }
        return collection
    }

    override suspend fun hasBackup(resID: String): Boolean {
        waitForInitialization()
        ZWLogger.i("hasBackup called for %s", resID)
        return executeTask { hasBackup(resID, it) }
    }

    // Checks for a backup again inside the engine task. If one exists, it shows the sync-failure
    // dialog and suspends until ResolveBackupDialogCallback resumes the continuation. That
    // callback receives referenceList, so any handles it adds are closed afterwards. With no
    // backup, the method returns right away.
    override suspend fun resolveBackup(resID: String) {
        ZWLogger.i("resolveBackup called for %s", resID)
        executeTask {
            val referenceList = ArrayList<Any?>()
            if (hasBackup(resID)) { // check if the doc still has a backup
                suspendCancellableCoroutine<Unit> { continuation ->
                    uiStreams.alertDialogStream.tryEmit(
                        AlertDialogData.getDataForSyncFailure(
                            resourceAPI,
                            ResolveBackupDialogCallback(this@DashboardV8Manager, resID, referenceList, continuation)
                        )
                    )
                }
            }
            referenceList.closeAllRefs()
        }
    }

    // submitTask queues deleteBackupTask on the engine while this coroutine suspends. The let step
    // closes the gathered handles once the promise callback has resumed it.
    internal suspend fun deleteBackup(v8Api: V8API, resID: String, nonFatalLogger: ZWNonFatalHelper) {
        ZWLogger.i("deleteBackup called for %s", resID)
        val referenceList = ArrayList<Any>()
        suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->
            v8Api.submitTask {
                deleteBackupTask(resID, referenceList, continuation, nonFatalLogger)
            }
        }.let { referenceList.closeAllRefs() }
    }
    /** Asks the engine to drop the backup of resID; the continuation resumes when it answers. */
    private fun deleteBackupTask(
        resID: String,
        referenceList: ArrayList<Any>,
        continuation: CancellableContinuation<Unit>,
        nonFatalLogger: ZWNonFatalHelper
    ) {
        val args = resID.toV8Array(v8Runtime).also { referenceList.add(it) }
        val promise = v8Runtime.executeObjectFunction("deleteBackup", args).also { referenceList.add(it) }
        // The success callback resumes the waiting deleteBackup with Unit.
        val onSuccess = V8Function(v8Runtime) { _, _ -> continuation.resume(Unit); "" }.also { referenceList.add(it) }
        // The rejection callback turns the JS arguments into an exception, reports it and resumes
        // with it, so deleteBackup throws.
        val onFailure = V8Function(v8Runtime) { _, p ->
            val e = p.toException("deleteBackup failed")
            nonFatalLogger.sendNonFatal("deleteBackup failed", e)
            continuation.resumeWithException(e)
            ""
        }.also { referenceList.add(it) }
        promise.onResult(onSuccess, onFailure)
    }

    /**
     * The answer to the offline setup of another account: delete drops that account's offline
     * documents so the setup goes on for this one; re-login asks for sign-in again.
     */
    private suspend fun resolveAccountMismatchChoice(which: DialogAction, continuation: CancellableContinuation<Unit>) {
        if (which == DialogAction.POSITIVE) {
            // toList copies the stored list first, so removeOfflineSetup does not change the
            // collection being iterated. Each account's documents directory is deleted together
            // with its setup entry.
            preferenceAPI.getCurrentOfflineSetup()?.toList()?.forEach {
                fileAPI.deleteDocumentsDir(it)
                preferenceAPI.removeOfflineSetup(it)
            }
        } else {
            signInStream.tryEmit(true)
        }
        // Resumes on either branch, so checkAndResolveAccountMismatch always continues after the
        // user answers.
        continuation.resume(Unit)
    }

    override suspend fun isSyncInProgress(resID: String): Boolean {
        waitForInitialization()
        ZWLogger.i("isSyncInProgress called for %s", resID)
        return executeTask { isSyncInProgress(it, resID) }
    }

    override suspend fun waitForSyncCompletion(info: DocInfo): DocInfo {
        waitForInitialization()
        ZWLogger.i("waitForSyncCompletion called for %s", info.resourceId)
        val resID = info.resourceId
        // The inner overload resumes with null when the sync fails, and !! turns that case into a
        // NullPointerException for the caller.
        return waitForSyncCompletion(info, resID)!!
    }


    // Reads the whole document with encryption enabled, builds its meta JSON and only then imports
    // both on the engine. The file read therefore happens before the import task is queued.
    override suspend fun importDocument(info: DocInfo, documentFilePath: String) {
        waitForInitialization()
        ZWLogger.i("ImportDocument called.")
        val wholeDocJSON = getWholeDocDetails(this, info, documentFilePath, fileAPI, nonFatalLogger, true)
        val metaJSON = JSONObject()
        updateJSONMeta(info, metaJSON, authenticatorAPI)
        executeTask { importDocument(wholeDocJSON, metaJSON, info, it) }
    }

    // Events whose status is 2 are ignored. Otherwise, when the engine is loaded, it sets the JS
    // global isMetaCollectionDirty to true and queues updateMetaCollection with submitTask, so the
    // refresh runs later as its own task. Any exception is printed and collection continues.
    private suspend fun collectMetaCollectionUpdates(v8EngineCommsAPI: V8EngineCommsAPI) {
        v8EngineCommsAPI.metaCollectionUpdateStream.collect {
            val status = it.first
            if (status == 2) {
                return@collect
            }
            if (!isJSLoaded()) {
                return@collect
            }
            try {
                executeTask {
                    it.add("isMetaCollectionDirty", true)
                }
                submitTask {
                    updateMetaCollection()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private suspend fun collectDocMigVersionUpdates(
        v8EngineCommsAPI: V8EngineCommsAPI, preferenceAPI:PreferenceAPI) {
        // Events that arrive while no JS is loaded are dropped, not queued.
        v8EngineCommsAPI.docMigVersionUpdateStream.collect { latestDocMigVersion ->
            if (!isJSLoaded()) {
                return@collect
            }
            submitTask {
                // Re-initialise the engine when the loaded JS is older than the latest migration version
                val currentDocMigVersion = jsCurrentDocMigVersion
                if (currentDocMigVersion < latestDocMigVersion) {
                    // The new version is saved to preferences before the reset, so the engine is
                    // rebuilt after the preference already holds it.
                    preferenceAPI.documentMigVersion = latestDocMigVersion
                    resetAndInitV8Engine(null)
                }
            }
        }
    }

    // Waits until the running document sync for resID reports success or failure.
    suspend fun waitForSyncCompletion(docInfo: DocInfo, resID: String): DocInfo? = executeTask { v8Worker ->
        val adaptersList = ArrayList<V8Value>()
        // Returns docInfo at once when no sync is running. Otherwise it shows a dimmed progress
        // dialog and listens for DocumentSync/Success and DocumentSync/Failed until an event for
        // resID arrives.
        val resourceId = docInfo.resourceId
        if (!isSyncInProgress(resourceId)) {
            return@executeTask docInfo
        }
        val result = suspendCancellableCoroutine<DocInfo?> { continuation ->
            uiStreams.progressDialogStream.tryEmit(ProgressDialogData.progressBarDimmed)
            // lateinit lets each callback refer to both adapters even though the second adapter is
            // created after the first callback.
            lateinit var subscribeAdapter: V8Function
            lateinit var unsubscribeAdapter: V8Function
            val subscribeFunc = object : JavaCallback {
                override fun invoke(p0: V8Object?, v8Array: V8Array): Any {
                    val arg = v8Array[0] as V8Object
                    var syncDRID = ""
                    var predocRid = ""
                    // A success payload carries either rid, or the pair oldRID and newRID. For
                    // example, {oldRID:"a", newRID:"b"} with resID "a" matches and looks up the
                    // DocInfo for "b".
                    if(arg.contains("rid")) {
                        syncDRID =  arg.getString("rid")
                        predocRid = syncDRID
                    }
                    else {
                        syncDRID =  arg.getString("newRID")
                        predocRid = arg.getString("oldRID")
                    }
                    // The DocInfo lookup suspends, so it is launched separately. The JS callback
                    // returns before the continuation resumes.
                    launchInV8Scope {
                        val info = EditorViewModel.getDocInfo(
                            this@DashboardV8Manager,
                            docInfo.folderID,
                            authenticatorAPI.zuid,
                            false,
                            syncDRID
                        )
                        if (syncDRID == resID || predocRid == resID) {
                            uiStreams.progressDialogStream.tryEmit(DismissDialogData())
                            ZWLogger.i("waitForSyncCompletion success")
                            // Resuming an already resumed continuation throws
                            // IllegalStateException; that exception is caught here and reported as
                            // a non-fatal.
                            try {
                                continuation.resume(info)
                            } catch (e: Exception) {
                                ZWLogger.printLog(e)
                                nonFatalLogger.sendNonFatal("continuation already resumed", e)
                            }
                            // Both subscriptions are removed after the match, so later events for
                            // other documents are no longer handled.
                            unsubscribeEvent("DocumentSync/Success", subscribeAdapter)
                            unsubscribeEvent("DocumentSync/Failed", unsubscribeAdapter)
                        }
                    }
                    return ""
                }
            }
            subscribeAdapter = V8Function(v8Worker, subscribeFunc)
            adaptersList.add(subscribeAdapter)
            subscribeEvent("DocumentSync/Success", subscribeAdapter)
            val unsubscribeFunc = object : JavaCallback {
                override fun invoke(p0: V8Object?, v8Array: V8Array): Any {
                    // The first argument of a failure event is compared as the resource id string.
                    // Only the matching document resumes the wait, and it resumes with null.
                    if (v8Array[0] as String == resID) {
                        uiStreams.progressDialogStream.tryEmit(DismissDialogData())
                        ZWLogger.i("waitForSyncCompletion failure.")
                        continuation.resume(null)
                        unsubscribeEvent("DocumentSync/Failed", unsubscribeAdapter)
                        unsubscribeEvent("DocumentSync/Success", subscribeAdapter)
                    }
                    return ""
                }
            }
            unsubscribeAdapter = V8Function(v8Worker, unsubscribeFunc)
            adaptersList.add(unsubscribeAdapter)
            subscribeEvent("DocumentSync/Failed", unsubscribeAdapter)
        }
        // Runs after the continuation resumes, so the adapters stay alive while events can still
        // reach them.
        closeAllRefs(adaptersList)
        result
    }

    companion object {
        @Throws(JSONException::class)
        fun getWholeDocDetails(docInfo: DocInfo, fileContentJSON: JSONObject) {
            // getJSONObject throws JSONException when no docInfo object exists. The DocInfo fields
            // are then written into that existing object in place.
            val docInfoJson = fileContentJSON.getJSONObject("docInfo")
            DocumentLoader.writeDocInfoToCONTENTJSON(docInfo, docInfoJson)
        }

        suspend fun getWholeDocDetails(
            api: V8API,
            info: DocInfo,
            filePath: String,
            fileAPI: FileAPI,
            nonFatalLogger: ZWNonFatalHelper,
            isReadWriteEncrypted: Boolean
        ): JSONObject {
            return api.executeTask {
                // Runs GetWholeDocDetailsLambda on the engine of the given api and returns the
                // JSONObject that the lambda produces.
                GetWholeDocDetailsLambda(isReadWriteEncrypted, fileAPI, filePath, info, nonFatalLogger, api).invoke(it)
            }
        }

        fun updateJSONMeta(
            info: DocInfo, docMetaParent: JSONObject,
            authenticatorAPI: AuthenticatorAPI
        ) {
            DocumentLoader.writeDocInfoToMetaJSON(info, docMetaParent, authenticatorAPI)
        }

        /**
         * Mutates the array in place and returns its text. For example, an op
         * {"as":{"start":{"a_src":"x.png"}}} gains "src":"image.do?imgurl=x.png" and keeps a_src.
         * Entries that are not objects, or that lack as or start, are left unchanged.
         */
        fun migrateASRCToSRC(opArray: JSONArray): String {
            val opArrayCount = opArray.length()
            for (i in 0 until opArrayCount) {
                val opObj = opArray.optJSONObject(i)
                if (opObj != null) {
                    val asJSON = opObj.optJSONObject("as")
                    if (asJSON != null) {
                        val startObj = asJSON.optJSONObject("start")
                        if (startObj != null && startObj.has("a_src")) {
                            startObj.put("src", "image.do?imgurl=" + startObj.optString("a_src"))
                        }
                    }
                }
            }
            return opArray.toString()
        }

        fun getDocumentImages(filePath: String, fileContent: JSONObject): JSONArray {
            // !! requires a styles array. Every style with a_src gets its src rewritten, but a
            // name is returned only when the file exists. For example, a filePath of /d/doc.json
            // and a_src of p.png checks /d/p.png.
            val styleArray = fileContent.optJSONArray("styles")!!
            val imagesArray = JSONArray()
            val count = styleArray.length()
            for (i in 0 until count) {
                val styleObj = styleArray.optJSONObject(i)
                if (styleObj != null && styleObj.has("a_src")) {
                    val imgName = styleObj.optString("a_src")
                    val imgPath = File(filePath).parent + File.separator + imgName
                    if (File(imgPath).isFile) {
                        imagesArray.put(imgName)
                    }
                    styleObj.put("src", "image.do?imgurl=$imgName")
                }
            }
            return imagesArray
        }

        suspend fun unzipZDocAndSave(
            zipBytes: ByteArray,
            resourceId: String,
            destFilePath: File,
            fileAPI: FileAPI,
            isReadWriteEncrypted: Boolean
        ) {
            // The zip is written next to the extraction folder rather than inside it, and it is
            // deleted once unzipped, so only the extracted files remain.
            val cacheDir = File(fileAPI.getCacheDir(resourceId))
            val dirForExtraction =
                File(cacheDir, "extracted" + File.separator + resourceId) // extract all files here
            if (!dirForExtraction.exists()) dirForExtraction.mkdirs()
            val zipFile = File(dirForExtraction.parent, resourceId + "_zipfile.zip")
            zipFile.writeBytes(zipBytes)
            ZipUtils.unzipFile(zipFile, dirForExtraction)
            zipFile.delete()

            val documentFile = File(dirForExtraction, "document.json")
            val commentsFile = File(dirForExtraction, "comments.json")
            val docPropsFile = File(dirForExtraction, "docprops.json")

            // The three JSON files are read before the extraction folder is deleted. comments.json
            // is optional, while the other two must exist to be read.
            val filesContent = fileAPI.readDecryptedFile(documentFile.path)
            val docPropsContent = fileAPI.readDecryptedFile(docPropsFile.path)
            val commentsContent: String? = if(commentsFile.isFile) fileAPI.readDecryptedFile(commentsFile.path) else null

            if (!destFilePath.exists()) destFilePath.parentFile.mkdirs() // create the destination directory
            val permanentFolderPath = destFilePath.parentFile
            // Media is moved next to the destination file before the temporary folder is removed.
            fileAPI.move(File(dirForExtraction, "media"), permanentFolderPath, !isReadWriteEncrypted)
            fileAPI.deleteFile(dirForExtraction)

            val fileContentJSON = JSONObject(filesContent)
            val docPropsJSON = JSONObject(docPropsContent)
            val userInfos = docPropsJSON.optJSONObject("userInfos")
            val docInfo = docPropsJSON.optJSONObject("docInfo")

            if (commentsContent != null) fileContentJSON.put(
                "comments", JSONObject(
                    commentsContent
                )
            )
            // Image styles are converted from src to a_src before the content is saved.
            updateImageSRC(fileContentJSON)
            val finalContent = JSONObject()
            finalContent.put("FILE_CONTENT", fileContentJSON)
            finalContent.put("collabUsersDetails", userInfos)
            finalContent.put("docInfo", docInfo)
            // When isReadWriteEncrypted is false, the content is saved with writeDecryptedFile;
            // when it is true, it is saved with writeFile.
            if (!isReadWriteEncrypted) fileAPI.writeDecryptedFile(
                destFilePath.path,
                finalContent.toString()
            ) else fileAPI.writeFile(destFilePath.path, finalContent.toString())
        }

        /**
         * Converts src to a_src for image styles.
         *
         * @param fileContent
         */
        fun updateImageSRC(fileContent: JSONObject) {
            val styleArray = fileContent.optJSONArray("styles")
            val count = styleArray.length()
            for (i in 0 until count) {
                val styleObj = styleArray.optJSONObject(i)
                // Only image styles with a non-empty src change: the characters after the first
                // six become a_src, and src is removed. For example, "123456pic.png" becomes
                // "pic.png". A non-empty src shorter than six characters throws
                // StringIndexOutOfBoundsException.
                if (styleObj != null && "image" == styleObj.optString("type")) {
                    val imgName = styleObj.optString("src")
                    if ("" != imgName) {
                        val actualImageName = imgName.substring(6)
                        styleObj.put("a_src", actualImageName)
                        styleObj.remove("src")
                    }
                }
            }
        }

        suspend fun migrateDocumentInServer(
            api: V8API,
            info: DocInfo,
            filePath: String,
            fileAPI: FileAPI,
            resourceAPI: ResourceAPI,
            networkAPI: PrivateNetworkAPI,
            nonfatalLogger: ZWNonFatalHelper,
            fetchDeviceRegionManager : FetchDeviceRegionManager
        ): Boolean {
            // Splits the stored file into document.json, docprops.json and comments.json, adds the
            // images under media and zips the result into the cache. The upload is then left to
            // MigrateDocumentInServerLambda, whose continuation supplies the Boolean.
            val fileContentString = fileAPI.readDecryptedFile(filePath)
            val fullFileContent = JSONObject(fileContentString)
            val fileContentJSONString = fullFileContent.optString("FILE_CONTENT")
            val fileContentJSON = JSONObject(fileContentJSONString)
            var docInfoJSON = fullFileContent.optJSONObject("docInfo")
            // When the file has no docInfo, one is built from info so that docprops.json is never
            // empty of document fields.
            if (docInfoJSON == null) {
                docInfoJSON = JSONObject()
                DocumentLoader.writeDocInfoToCONTENTJSON(info, docInfoJSON)
            }
            var commentsJSON = fileContentJSON.optJSONObject("comments")
            if (commentsJSON == null) commentsJSON = JSONObject()
            // Comments are taken out of FILE_CONTENT so that they appear only in comments.json.
            fileContentJSON.remove("comments")
            // Only a mig_ver equal to 0 is dropped; any other value is kept.
            if (fileContentJSON.has("mig_ver") && fileContentJSON.getInt("mig_ver") == 0) fileContentJSON.remove(
                "mig_ver"
            )
            val cacheFolder = File(
                resourceAPI.context.cacheDir,
                "DocMigration" + File.separator + info.resourceId
            )
            if (!cacheFolder.exists()) cacheFolder.mkdirs()
            val documentFile = File(cacheFolder, "document.json")
            documentFile.writeText(fileContentJSON.toString())
            val docPropsFile = File(cacheFolder, "docprops.json")
            docPropsFile.writeText(docInfoJSON.toString())
            val commentsFile = File(cacheFolder, "comments.json")
            commentsFile.writeText(commentsJSON.toString())
            val mediaDir = File(cacheFolder, "media")
            if (!mediaDir.exists()) mediaDir.mkdir()
            // Copies every image found next to filePath into media under its a_src name.
            val doc_images = getImageDetails(filePath, fileContentJSON)
            for ((imgName, imgPath) in doc_images) {
                FileUtils.copy(imgPath, File(mediaDir, imgName).path)
            }
            val finalFile =
                File(resourceAPI.context.cacheDir, info.resourceId + "_zip" + ".zip") // It is the zip file to pass to the server.
            val filesList = listOf(documentFile, docPropsFile, commentsFile, mediaDir)
            ZipUtils.zipFiles(filesList, finalFile)
            return suspendCancellableCoroutine { continuation ->
                CoroutineScope(Job()).launch {
                    MigrateDocumentInServerLambda(
                        fetchDeviceRegionManager,
                        networkAPI,
                        finalFile,
                        info,
                        continuation,
                        api,
                        filePath,
                        fileAPI,
                        nonfatalLogger
                    ).invoke()
                }
            }
        }

        /**
         * Inserts a pending Downloads entry, copies the file into it and then clears the pending
         * flag. It emits a FileProvider uri for the local file, using the authority packageName
         * plus ".provider". Downloads through MediaStore needs Android 10 or later.
         */
        fun copyFileToDownloads(context: Context, file: File): Single<Uri> {
            ZWLogger.d("Copying file to Downloads directory")
            val resolver = context.contentResolver
            val exportFormat = FileUtils.getFileExtension(file)

            return Single.create { emitter ->
                var fileToOpen = file
                val downloadsUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                val mActualDocName2 = FileUtils.getFileNameNoExtension(fileToOpen)
                // Joins the base name and extension, so report.pdf stays report.pdf.
                val plainDocName2 = "$mActualDocName2.$exportFormat"
                if (FileUtils.getFileNameNoExtension(fileToOpen) != mActualDocName2) {
                    val renamedFile = File(fileToOpen.parent, plainDocName2)
                    if (fileToOpen.renameTo(renamedFile)) {
                        fileToOpen = renamedFile
                    }
                }
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.TITLE, plainDocName2)
                    put(MediaStore.MediaColumns.DISPLAY_NAME, plainDocName2)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/*")
                    // IS_PENDING as 1 keeps the entry hidden from other apps until the update
                    // below sets it to 0.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
                // insert can return null, in which case !! throws. Single.create delivers that
                // exception as an error to the subscriber.
                val itemUri: Uri = resolver.insert(downloadsUri, contentValues)!!

                resolver.openFileDescriptor(itemUri, "w", null).use { pfd ->
                    val fd: FileDescriptor = pfd!!.fileDescriptor

                    // Copy the content to the created file
                    val inputStream = FileInputStream(fileToOpen)
                    val outputStream = FileOutputStream(fd)

                    try {
                        // The buffer holds 4 × 1024 = 4096 bytes, and each read writes only the
                        // count of bytes actually read.
                        val buffer = ByteArray(4 * 1024)
                        var read: Int
                        while (inputStream.read(buffer).also { read = it } != -1) {
                            outputStream.write(buffer, 0, read)
                        }
                    } catch (e: IOException) {
                        ZWLogger.printLog(e)
                        // A failed copy removes the half-written entry before rethrowing, so
                        // Downloads keeps no partial file.
                        resolver.delete(itemUri, null, null)
                        throw e
                    } finally {
                        android.os.FileUtils.closeQuietly(inputStream)
                        android.os.FileUtils.closeQuietly(outputStream)
                    }
                }
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(itemUri, contentValues, null, null)
                emitter.onSuccess(
                    FileProvider.getUriForFile(
                        context,
                        context.applicationContext.packageName + ".provider",
                        fileToOpen
                    )
                )
            }
        }

        /**
         * Map contains a_src as key and absolute image path as value
         *
         * @param fileContent
         * @return
         */
        fun getImageDetails(filePath: String, fileContent: JSONObject): Map<String, String> {
            // Only image styles with a non-empty a_src change. Each one is rewritten to src
            // "media/<name>" with a_src removed, even when its file is missing, but only existing
            // files go into the map. For example, a_src "p.png" beside /d/doc.json maps "p.png" to
            // "/d/p.png".
            val imageMap: MutableMap<String, String> = HashMap()
            val styleArray = fileContent.optJSONArray("styles")!!
            val count = styleArray.length()
            for (i in 0 until count) {
                val styleObj = styleArray.optJSONObject(i)
                if (styleObj != null && "image" == styleObj.optString("type") && styleObj.has("a_src")) {
                    val imgName = styleObj.optString("a_src")
                    if ("" != imgName) {
                        val imgPath = File(filePath).parent + File.separator + imgName
                        if (File(imgPath).isFile) {
                            imageMap[imgName] = imgPath
                        }
                        styleObj.put("src", "media/$imgName")
                        styleObj.remove("a_src")
                    }
                }
            }
            return imageMap
        }
    }
}
