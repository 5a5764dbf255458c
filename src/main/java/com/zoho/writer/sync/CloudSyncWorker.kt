/*
 * Syncs a batch of documents, given as resource IDs in the work input, one at a time as a
 * WorkManager job. startWork loads the IDs into a stack. startSync pops one ID and either skips
 * it, waits for a sync already running elsewhere, or hands it to syncDocument. Each branch calls
 * startSync again when it is done, including the asynchronous Rx callbacks, so the chain runs
 * until the stack is empty or the user is signed out. Progress events go to a Subject looked up by
 * the work id, and sendWorkCompletion completes that Subject and resolves the returned future.
 */
package com.zoho.writer.sync

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.zoho.writer.app.AppController
import com.zoho.writer.model.SyncFile
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.workmanager.WorkProgressHelper
import com.zoho.writer.zeditor.DocumentDataUtils
import com.zoho.writer.zeditor.DocumentFileAPIImpl
import com.zoho.writer.zeditor.EditorTaskManager
import com.zoho.writer.zeditor.ResourceAPIImpl
import com.zoho.writer.zeditor.collaboration.CollaborationAPIImpl
import com.zoho.writer.zeditor.handlers.SyncProgress
import com.zoho.writer.zeditor.model.SaveData
import com.zoho.writer.zeditor.rx.exceptions.FailedException
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.rx.exceptions.UnAuthorizedException
import com.zoho.writer.zeditor.rx.exceptions.UnSharedException
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkApiImpl
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.Subject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.util.Stack
import java.util.concurrent.TimeoutException

/**
 * The worker is its own LifecycleOwner, so it can observe the LiveData of a document whose sync
 * another runner has already started.
 */
class CloudSyncWorker(context: Context, workerParameters: WorkerParameters) : ListenableWorker(context, workerParameters), LifecycleOwner {

    val TAG: String = CloudSyncWorker::class.java.simpleName
    /**
     * The state is driven by hand: RESUMED just before observing and DESTROYED once the awaited
     * sync has ended.
     */
    val lifeCycleRegistry = LifecycleRegistry(this)
    val documentsRepository = AppController.getInstance().documentsRepository
    /**
     * Returned from startWork; the work ends only when sendWorkCompletion sets it, and every path
     * that ends the work here sets success.
     */
    private val workerListener = SettableFuture.create<Result>()
    /**
     * Pending IDs; as a stack it hands them out last-in first-out.
     */
    private val resourceStack = Stack<String>()
    /**
     * Assigned in startWork; any method that reads it before startWork throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var authenticatorAPI: AuthenticatorAPI
    /**
     * Collects the sync and push subscriptions so onStopped can dispose them together.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Set by syncDocument before subscribing; the callbacks read its resID, because they run after
     * the local variable in syncDocument is out of reach.
     */
    var currentDocument: ZohoFile? = null

    override fun startWork(): ListenableFuture<Result> {
        Logger.d(TAG, "startWork() called")
        context = applicationContext
        authenticatorAPI = AppController.getInstance().authenticatorAPI

        // A missing array ends the work at once; an empty array reaches startSync, which finds the
        // stack empty and completes.
        val resIDs = inputData.getStringArray(RES_IDS)
        if (resIDs == null) {
            Logger.d(TAG, "No. of ResID's = 0. Finishing job.")
            sendWorkCompletion()
        } else {
            // Because IDs are popped from the top, input ["a", "b", "c"] is synced in the order c,
            // b, a.
            resourceStack.addAll(resIDs)
            startSync();
        }

        return workerListener;
    }

    /**
     * Takes the next resource from the stack and syncs it. If a sync of that resource is already running,
     * waits on its live data until the sync has ended and then checks again.
     */
    fun startSync() {
        // Checked before every ID, so signing out stops the chain; IDs still on the stack are left
        // unsynced.
        if (!AuthTokenUtils.hasUserSignedIn(context)) {
            sendWorkCompletion()
            return;
        }
        if (resourceStack.size == 0) {
            Logger.d(TAG, "All documents synced. Finishing Job")
            sendWorkCompletion()
            return;
        }
        val resID = resourceStack.pop();
        Logger.d(TAG, "Popped resID :" + resID)
        // updateSyncSuccess needs the document details to exist, so the success event is sent only
        // when getDetails finds a row.
        if (!documentsRepository.isDocumentSyncPending(resID)) {
            Logger.d(TAG, "Resource already synced.")
            if (documentsRepository.getDetails(resID) != null) { // Report progress only while the document still exists.
                updateSyncSuccess(resID)
            }
            // Continues with the next ID directly on the same call stack, with no asynchronous
            // hop.
            startSync();
        } else {
            // A started sync belongs to another runner; this worker waits instead of syncing the
            // same document twice.
            if (documentsRepository.isDocumentSyncStarted(resID)) {
                Logger.d(TAG, "Sync already started. Waiting for completion...")
                val liveData = documentsRepository.getSyncFileLiveData(resID);
                val syncFileObserver = object : Observer<SyncFile?> {
                    override fun onChanged(t: SyncFile?) {
                        // Status 2 is what syncDocument writes when a sync begins, so any other
                        // status or a missing row means that sync has ended; startSync then pops
                        // the next ID and does not check the awaited one again.
                        if (t == null || t.status != 2) {
                            Logger.d(TAG, "Seems like sync ended. Let's check now.");
                            // The owner is marked DESTROYED and the observer removed before
                            // continuing, so a later change to this LiveData starts no second
                            // chain.
                            lifeCycleRegistry.markState(Lifecycle.State.DESTROYED)
                            liveData.removeObserver(this)
                            startSync();
                        }
                    }
                }
                // LiveData delivers only to observers whose owner is at least STARTED, and observe
                // must run on the main thread; on registration it also delivers the current value
                // if one is already set.
                lifeCycleRegistry.markState(Lifecycle.State.RESUMED)
                liveData.observe(this, syncFileObserver)
            } else {
                syncDocument(resID);
            }
        }
    }

    private fun syncDocument(resID: String) {
        Logger.d(TAG, "Trying to Sync document... $resID")
        // This local shadows the property of the same name; the property is assigned further down
        // for the callbacks.
        val currentDocument = documentsRepository.getDetails(resID)
        if (currentDocument == null) {
            Logger.d(TAG, "Document details not found in main DB. Proceeding to next one.")
            // Marks the sync finished for an ID whose document no longer exists, without sending a
            // progress event.
            documentsRepository.completeSyncForFile(resID)
            startSync()
            return;
        }
        // A document open in the editor is not synced; its sync status is left unchanged and an
        // error event is sent.
        if (EditorTaskManager.isEditorActivityRunning(context, currentDocument.resID)) {
            Logger.d(TAG, "Can't process sync. Document is opened.")
            updateSyncError(resID)
            startSync()
            return;
        }
        this@CloudSyncWorker.currentDocument = currentDocument
        val localFilePath = currentDocument.getLocalPath(context)
        // With no local file there is nothing to upload; a non-fatal is logged and the sync is
        // marked complete without a progress event.
        if (!File(localFilePath).isFile) {
            AppController.getInstance().nonFatalLoggerAppScoped.sendNonFatal(resID,Exception("File not found while Syncing!"))
            documentsRepository.completeSyncForFile(resID)
            startSync()
            return;
        }
        Logger.d(TAG, "Syncing document... " + currentDocument.fileName)
        // Writing status 2 first is what makes other runners wait on this document in startSync.
        documentsRepository.updateSyncStatus(resID, 2)
        updateSyncStarted()
        val docInfo = WriterUtils.getDocInfo(context, currentDocument, authenticatorAPI)
        val documentFileAPI = DocumentFileAPIImpl(context, docInfo)
        val documentFilePath = documentFileAPI.getFilePath(docInfo.resourceId)
        val resourceAPI = ResourceAPIImpl(context)
        val editorNetworkApi = EditorNetworkApiImpl(docInfo, authenticatorAPI, null)
        // The parsed data is asserted non-null; the collaboration API is built from it and the
        // file API that reads and writes the local copy.
        val documentData = DocumentDataUtils.parseDocumentData(
                documentFileAPI, documentFilePath, docInfo, resourceAPI)!!
        val collaborationAPI = CollaborationAPIImpl(documentData.docInfo, documentData.doc, documentFileAPI, editorNetworkApi)

        // Documents that are not offline are synced with save statuses; offline ones are pushed
        // instead, which returns a new DocInfo.
        if (!currentDocument.isDocumentOffline) {
            compositeDisposable.add(collaborationAPI.syncDocument(null).subscribe(
                    object : Consumer<SaveData> {
                        override fun accept(saveData: SaveData?) {
                            // saveStatus 1 and 2 are successes, 0 is up to date, 3 is a failure;
                            // any other value changes nothing in the repository but still reports
                            // success and continues.
                            val status: Int = saveData!!.saveStatus
                            val response: JSONObject? = saveData.response
                            val resID: String = this@CloudSyncWorker.currentDocument!!.resID
                            if (status == 1 || status == 2) {
                                Logger.d(TAG, "onSuccess")
                                // Only status 1 rewrites the local file from the in-memory
                                // document, tagged with the current version ID.
                                if (status == 1) {
                                    val toJSON = documentData.doc.toJSON()
                                    val content = toJSON.toString()
                                    val docInfo1 = documentData.docInfo
                                    val versionID = docInfo1.versionID
                                    documentFileAPI.writeContentToFile(content, versionID)
                                }
                                // optLong returns 0 when the key is absent, so 0 means no server
                                // time to store; the response must be non-null for statuses 1, 2
                                // and 3.
                                val modifiedTime = response!!.optLong("MODIFIED_TIME")
                                if (modifiedTime != 0L) {
                                    documentsRepository.updateModifiedTime(resID, modifiedTime)
                                }
                                documentsRepository.updateSyncStatus(resID, 4)
                                documentsRepository.completeSyncForFile(resID)
                            } else if (status == 0) {
                                Logger.d(TAG, "UptoDate")
                                documentsRepository.updateSyncStatus(resID, 4)
                                documentsRepository.completeSyncForFile(resID)
                            } else if (status == 3) {
                                Logger.d(TAG, "onFailure")
                                val modifiedTime = response!!.optLong("MODIFIED_TIME")
                                if (modifiedTime != 0L) {
                                    AppController.getInstance().documentsRepository.updateModifiedTime(resID, modifiedTime)
                                }
                                // A failed save gets status 8 and is not marked complete, unlike
                                // statuses 0, 1 and 2.
                                documentsRepository.updateSyncStatus(resID, 8)
                            }
                            // Reached for every saveStatus, including failure 3.
                            updateSyncSuccess(resID)
                            startSync()
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(throwable: Throwable?) {
                            val resID: String = this@CloudSyncWorker.currentDocument!!.resID
                            // Unauthorized sets status 16 and is not completed; unshared sets
                            // status 4, completes the sync and sets document status 2; both send a
                            // success event.
                            if (throwable is UnAuthorizedException) {
                                Logger.d(TAG, "onUnAuthorized")
                                documentsRepository.updateSyncStatus(resID, 16)
                                updateSyncSuccess(resID)
                            } else if (throwable is UnSharedException) {
                                Logger.d(TAG, "onUnShared")
                                documentsRepository.updateSyncStatus(resID, 4)
                                documentsRepository.completeSyncForFile(resID)
                                documentsRepository.updateDocumentStatus(resID, 2)
                                updateSyncSuccess(resID)
                            } else if (throwable is TimeoutException || throwable is NotConnected) {
                                Logger.d(TAG, "onTimeout")
                                documentsRepository.updateSyncStatus(resID, 1)
                                updateSyncError(resID)
                            } else {
                                Logger.d(TAG, "onError")
                                documentsRepository.updateSyncStatus(resID, 1)
                                updateSyncError(resID)
                            }
                            // Every error path continues the chain with the next ID.
                            startSync()
                        }
                    }
            ))
        } else {
            compositeDisposable.add(collaborationAPI.pushDocument(null).subscribe(
                    object : Consumer<DocInfo> {
                        override fun accept(newDocInfo: DocInfo?) {
                            Logger.d(TAG, "onSuccess")
                            // The push result is handled on the main dispatcher, so the next
                            // startSync call also runs on the main thread.
                            GlobalScope.launch(Dispatchers.Main) {
                                // A push result without a team ID falls back to "default_team".
                                val teamID = newDocInfo!!.teamID ?: "default_team"
                                val resID = this@CloudSyncWorker.currentDocument!!.resID
                                val localFile = WriterUtils.getDocumentNew(newDocInfo, "-1", 0, 1, teamID)
                                documentsRepository.updateSyncStatus(resID, 4)
                                documentsRepository.completeSyncForFile(resID)
                                WriterUtils.handlePush(context, resID, localFile)
                                // Built from the document record fetched before the push, so the
                                // event carries both the earlier and the new DocInfo.
                                val oldDocInfo = WriterUtils.getDocInfo(context, this@CloudSyncWorker.currentDocument!!, authenticatorAPI)
                                updateSyncSuccess(oldDocInfo, newDocInfo)
                                startSync()
                            }
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(throwable: Throwable?) {
                            val resID: String = this@CloudSyncWorker.currentDocument!!.resID
                            // All three branches log the same event, set status 1, send an error
                            // event and continue.
                            if (throwable is FailedException) {
                                Logger.d(TAG, "onFailure")
                                Logger.addEvent("PUSH DOCUMENT FAILED")
                                documentsRepository.updateSyncStatus(resID, 1)
                                updateSyncError(resID)
                                startSync()
                            } else if (throwable is TimeoutException || throwable is NotConnected) {
                                Logger.d(TAG, "onTimeout")
                                Logger.addEvent("PUSH DOCUMENT FAILED")
                                documentsRepository.updateSyncStatus(resID, 1)
                                updateSyncError(resID)
                                startSync()
                            } else {
                                Logger.d(TAG, "onError")
                                Logger.addEvent("PUSH DOCUMENT FAILED")
                                documentsRepository.updateSyncStatus(resID, 1)
                                updateSyncError(resID)
                                startSync()
                            }
                        }
                    }
            ))
        }
    }

    /**
     * Status 1 marks a document starting; no DocInfo is attached. If no Subject is registered for
     * this work id, no event is sent.
     */
    private fun updateSyncStarted() {
        @Suppress("UNCHECKED_CAST")
        val progressSubject = WorkProgressHelper.getSubject(id) as Subject<SyncProgress>?
        val syncProgress = SyncProgress(id)
        syncProgress.status = 1
        progressSubject?.onNext(syncProgress)
    }

    /**
     * The document details must exist; the same DocInfo is sent as both old and new data.
     */
    private fun updateSyncSuccess(resID: String) {
        val details = AppController.getInstance().documentsRepository.getDetails(resID)
        val docInfo = WriterUtils.getDocInfo(context, details!!, authenticatorAPI)
        updateSyncSuccess(docInfo, docInfo)
    }

    /**
     * Status 2 event carrying the DocInfo before and after the sync; after a push the two differ.
     */
    fun updateSyncSuccess(oldDocInfo: DocInfo, newDocInfo: DocInfo) {
        @Suppress("UNCHECKED_CAST")
        val progressSubject = WorkProgressHelper.getSubject(id) as Subject<SyncProgress>?
        val syncProgress = SyncProgress(id)
        syncProgress.status = 2
        syncProgress.oldData = oldDocInfo
        syncProgress.newData = newDocInfo
        progressSubject?.onNext(syncProgress)
    }

    /**
     * Status 3 event carrying only the current DocInfo, as oldData; the document details must
     * exist.
     */
    private fun updateSyncError(resID: String) {
        val details = AppController.getInstance().documentsRepository.getDetails(resID)
        val docInfo = WriterUtils.getDocInfo(context, details!!, authenticatorAPI)
        @Suppress("UNCHECKED_CAST")
        val progressSubject = WorkProgressHelper.getSubject(id) as Subject<SyncProgress>?
        val syncProgress = SyncProgress(id)
        syncProgress.status = 3
        syncProgress.oldData = docInfo
        progressSubject?.onNext(syncProgress)
    }

    /**
     * Completing the Subject ends the progress stream for this work id; a Guava SettableFuture
     * accepts only its first set.
     */
    private fun sendWorkCompletion() {
        val progressSubject = WorkProgressHelper.getSubject(id)
        progressSubject?.onComplete()
        workerListener.set(Result.success())
    }

    /**
     * Disposing stops pending sync and push callbacks, so no further startSync call comes from
     * them; the future is not set here.
     */
    override fun onStopped() {
        super.onStopped()
        compositeDisposable.dispose()
    }

    companion object {
        val TAG: String = CloudSyncWorker::class.java.simpleName
        /**
         * Input-data key under which the caller passes the string array of resource IDs.
         */
        const val RES_IDS = "resIDs"
    }

    /**
     * Exposes the hand-driven registry that startSync moves between RESUMED and DESTROYED.
     */
    override val lifecycle: Lifecycle
        get() = lifeCycleRegistry
}
