/*
 * Builds a one-time DownloadWorker request from a resource ID, format, password and notification
 * ID, then hands it to the shared scheduler together with an optional progress listener. The
 * model-based overload adapts the model's callback so that worker progress reaches it as the
 * zutils DownloadProgress type.
 */
package com.zoho.writer.workmanager

import androidx.work.Data
import androidx.work.OneTimeWorkRequest

import com.zoho.writer.DownloadWorker
import com.zoho.writer.model.DownloadDocumentModel
import com.zoho.writer.zeditor.handlers.DownloadProgress
import com.zoho.writer.zeditor.handlers.WorkerListener

import java.util.Random

class DownloadTaskExecutor : ZWWorkManager() {

    fun downloadDocument(resID: String, format: String?, password: String?, callback: WorkerListener<DownloadProgress>?) {
        // When no notification ID is given, a random one from 0 to 9999 is used.
        downloadDocument(resID, format, password, callback, Random().nextInt(10000))
    }

    fun downloadDocument(resID: String, format: String?, password: String?, callback: WorkerListener<DownloadProgress>?, notificationID: Int) {
        // format and password may be null; these four keys are the names under which the values
        // are stored in the worker's input data.
        val data = Data.Builder()
                .putString("resID", resID)
                .putString("format", format)
                .putString("password", password)
                .putInt("notificationID", notificationID)
                .build()

        val request = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
                        .setInputData(data)
                        .build()

        scheduleWork(request, callback)
    }

    /**
     * The editor's background download (EditorCallbacksImplNew.downloadInBackground): the worker
     * downloads the model's document in its format; its progress reaches the model's callback.
     */
    fun downloadDocument(model: DownloadDocumentModel) {
        // A null model callback gives a null listener, so no progress is relayed; otherwise each
        // update is copied into a new object field by field: workID, status and fileURI.
        val callback = model.callback?.let { listener ->
            object : WorkerListener<DownloadProgress> {
                override fun onWorkProgress(updateData: DownloadProgress) {
                    listener.onWorkProgress(com.zoho.writer.zutils.DownloadProgress(updateData.workID).also {
                        it.status = updateData.status
                        it.fileURI = updateData.fileURI
                    })
                }

                override fun onWorkCompleted() = listener.onWorkCompleted()

                override fun onWorkError() = listener.onWorkError()
            }
        }
        downloadDocument(model.resID, model.format, model.password, callback, model.notificationID)
    }

}
