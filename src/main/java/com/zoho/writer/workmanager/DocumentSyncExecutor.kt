/*
 * Turns a list of document resource IDs into one CloudSyncWorker request and relays that worker's
 * progress to an EditorSyncListener. The single-document and all-pending entry points run with no
 * constraints. scheduleJobInBackground instead requires a connected network and submits its
 * request under the name SYNC_JOB. On every path the listener gets onFinished: when the list is
 * empty, when the work completes or errors, or when building the request throws
 * IllegalStateException.
 */
package com.zoho.writer.workmanager

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import com.zoho.writer.app.AppController
import com.zoho.writer.fromeditor.EditorSyncListener
import com.zoho.writer.sync.CloudSyncWorker
import com.zoho.writer.zeditor.handlers.SyncProgress
import com.zoho.writer.zeditor.handlers.WorkerListener
import com.zoho.writer.zeditor.model.ZWNonFatalData
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.model.DocInfo

class DocumentSyncExecutor : ZWWorkManager() {
    private val tag = DocumentSyncExecutor::class.java.simpleName

    fun syncDocument(resourceID: String, syncListener: EditorSyncListener) {
        val documents = ArrayList<String>()
        documents.add(resourceID)
        syncDocuments(documents, true, syncListener)
    }

    fun syncAllDocuments(syncListener: EditorSyncListener?) {
        syncAllDocuments(syncListener, true)
    }

    /**
     * Schedules all sync pending documents to sync in the background once a network is connected.
     */
    fun scheduleJobInBackground() {
        Logger.d(tag, "Scheduling sync JOB.")
        syncAllDocuments(null, false)
    }

    fun syncAllDocuments(syncListener: EditorSyncListener?, processImmediatly: Boolean) {
        // The pending documents are read from the repository at call time, so a document that
        // becomes pending later is not part of this request.
        val dbDocuments = AppController.getInstance().documentsRepository.getSyncPendingDocuments()
        val documents = ArrayList<String>()
        for (doc in dbDocuments) {
            documents.add(doc.resID)
        }
        // Building the WorkManager Data can throw IllegalStateException, for example when the ID
        // array exceeds its size limit; the array size is logged and the listener is still
        // finished.
        try {
            syncDocuments(documents, processImmediatly, syncListener)
        } catch (ex: IllegalStateException) {
            AppController.getInstance().nonFatalLoggerAppScoped.sendNonFatal("Error while syncing documents", ZWNonFatalData(ex, "Array Size: " + documents.size))
            syncListener?.onFinished()
        }

    }

    private fun syncDocuments(resourceIDs: ArrayList<String>, processImmediatly: Boolean, syncListener: EditorSyncListener?) {
        // An empty list schedules nothing and finishes the listener at once.
        if (resourceIDs.size == 0) {
            syncListener?.onFinished()
            return
        }
        val array = resourceIDs.toTypedArray()

        val data = Data.Builder()
                .putStringArray(CloudSyncWorker.RES_IDS, array)
                .build()

        val constraints: Constraints
        if (processImmediatly) {
            // Constraints.NONE lets the worker start without waiting for a network.
            constraints = Constraints.NONE
        } else {
            constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
        }

        val build = OneTimeWorkRequest.Builder(CloudSyncWorker::class.java)
                .setInputData(data)

        build.setConstraints(constraints)
        val syncJob = build.build()

        val listener: WorkerListener<SyncProgress> = object : WorkerListener<SyncProgress> {
            override fun onWorkProgress(updateData: SyncProgress) {
                // 1: started, 2: succeeded, 3: failed
                when (updateData.status) {
                    1 -> syncListener?.onStarted()

                    2 -> {
                        // On success the listener receives both the old and the new resource IDs
                        // from the progress data.
                        syncListener?.onSuccess(updateData.oldData.resourceId, updateData.newData.resourceId)
                        publishSyncMessage(updateData.oldData, updateData.newData)
                    }
                    3 -> {
                        val resourceId = updateData.oldData.resourceId
                        syncListener?.onFailed(resourceId)
                    }
                }
            }

            // Completion and error both end in onFinished, so the caller gets the same end signal
            // either way.
            override fun onWorkCompleted() {
                syncListener?.onFinished()
            }

            override fun onWorkError() {
                syncListener?.onFinished()
            }
        }

        if (processImmediatly) {
            scheduleWork(syncJob, listener)
        } else {
            // Deferred jobs share the fixed name SYNC_JOB, while immediate jobs are scheduled
            // without a name.
            scheduleUniqueWork(syncJob, "SYNC_JOB", listener)
        }
    }

    fun publishSyncMessage(oldData: DocInfo, newData: DocInfo) {
    }

}
