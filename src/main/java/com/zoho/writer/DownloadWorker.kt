/*
 * Runs as a WorkManager job that downloads one document in a requested format. startWork reads the
 * job's input, finds the file in the documents repository and loads it into a new EditorViewModel.
 * When the editor state stream reports a loaded document, it asks the view model for the download.
 * Each stage publishes a DownloadProgress on the WorkProgressHelper subject for this work id and
 * shows a matching notification; a failed download's notification also offers a retry action aimed
 * at RetryBroadcastReceiver. sendCompletion ends every subscription, completes the subject and
 * resolves the future.
 */
package com.zoho.writer

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.zoho.writer.app.AppController
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.utils.NotificationHandler
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.workmanager.WorkProgressHelper
import com.zoho.writer.zeditor.common.EditorCommonsAPI
import com.zoho.writer.zeditor.common.EditorCommonsImpl
import com.zoho.writer.zeditor.fragment.ShareBottomSheet
import com.zoho.writer.zeditor.handlers.DownloadProgress
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.editor.utils.URIUtils
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.model.DocInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject

class DownloadWorker(context: Context, workParams: WorkerParameters) : ListenableWorker(
    context, workParams
) {
    /**
     * Returned from startWork and set only in sendCompletion, so the work counts as running until
     * then.
     */
    val future = SettableFuture.create<Result>()
    var zohoFile: ZohoFile? = null
    /**
     * Assigned at the start of startWork; the notification helpers read it and must not run before
     * that.
     */
    lateinit var context: Context
    var format: String = ""
    var password: String? = null
    /**
     * Passed to NotificationHandler and also used to build the request codes of this
     * notification's pending intents.
     */
    var notificationID = 0
    val compositeDisposable = CompositeDisposable()

    override fun startWork(): ListenableFuture<Result> {
        context = applicationContext

        val data = inputData
        // format and resID are required: a missing key throws here through the non-null assertion,
        // while password may be absent.
        format = data.getString(FORMAT)!!
        notificationID = data.getInt(NOTIFICATION_ID, 0)
        password = data.getString(PASSWORD)
        var resID = data.getString(RESID)!!
        zohoFile = AppController.instance.documentsRepository.getDetails(resID)

        // An unknown resID finishes the work at once, with no progress published and no
        // notification.
        if (zohoFile == null) {
            sendCompletion()
        } else {
            val docInfo: DocInfo =
                WriterUtils.getDocInfo(applicationContext, zohoFile!!, AppController.instance.authenticatorAPI)
            var commonsAPI: EditorCommonsAPI
            // If reading the shared instance throws, the commons are initialised with the app
            // authenticator and read again.
            try {
                commonsAPI = EditorCommonsImpl.instance
            } catch (ex: Exception) {
                EditorCommonsImpl.init(context, AppController.instance.authenticatorAPI)
                commonsAPI = EditorCommonsImpl.instance
            }
            val mEditorViewModel = EditorViewModel(commonsAPI)
            mEditorViewModel.loadDocument(docInfo, 4)
            compositeDisposable.add(mEditorViewModel.editorStreams.editorStateStream
                .subscribe(
                    { editorState: EditorState ->
                        // Start the download once the document has loaded
                        if (editorState.documentStatus == 1) {
                            updateDownloadStarted()
                            // The download subscription joins the same composite, so the dispose
                            // in sendCompletion ends it together with the state subscription;
                            // success and failure both finish the work.
                            compositeDisposable.add(mEditorViewModel.actionDownloadDocument(format, password, null)
                                .subscribe({ fileURI -> updateDownloadSuccess(fileURI); sendCompletion() },
                                    { updateDownloadError(); sendCompletion() }
                                ))
                        }
                    },
                    {updateDownloadError(); sendCompletion() }
                ))


        }
        return future
    }

    /**
     * When WorkManager stops the job, both subscriptions are dropped and the future is left unset.
     */
    override fun onStopped() {
        super.onStopped()
        compositeDisposable.dispose()
    }


    private fun getDocumentFileName(): String {
        // Joins fileName and format with nothing in between, so any separator must already be part
        // of one of them; needs zohoFile to be set.
        return "" + zohoFile!!.fileName + format
    }

    private fun showStartNotification() {
        val title = context.resources.getString(R.string.notification_ui_downloading)
        // The downloading string is a format pattern that takes the document file name.
        val strTitle = java.lang.String.format(title, getDocumentFileName())
        generateNotification(strTitle, null, null, true, false)
    }

    private fun showCompletedNotification(documentURI: Uri) {
        val intent = ShareBottomSheet.getDownloadedDocumentIntent(context, documentURI)
        // The completed notice is titled with the name read from the saved content URI rather than
        // the repository file name.
        val strTitle = URIUtils.getFileNameFromContentUri(context, documentURI)
        val strDesc = context.resources.getString(R.string.notification_ui_download_complete)
        generateNotification(strTitle, strDesc, intent, false, false)
    }

    private fun showErrorNotification() {
        val strTitle: String = getDocumentFileName()
        val strDesc = context.resources.getString(R.string.notification_ui_download_failed)
        generateNotification(strTitle, strDesc, null, false, true)
    }

    private fun generateNotification(
        title: String,
        desc: String?,
        intent: Intent?,
        isProgress: Boolean,
        isRetry: Boolean
    ) {
        var pendingIntent: PendingIntent? = null
        var retryIntent: Intent
        var retryPendingIntent: PendingIntent? = null

        // A tap action is set only when the notification is not a retry notice and an intent was
        // given, which here is the completed notice.
        if (!isRetry && intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The request code is the notification id with the digit 1 appended as text, e.g. id
            // 42 gives 421 while its retry intent gives 422, so the two pending intents of one
            // notification stay distinct under FLAG_UPDATE_CURRENT.
            pendingIntent = PendingIntent.getActivity(
                context.applicationContext,
                (notificationID.toString() + NOTIFICATION_CLICK_APPEND_ID).toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val icon = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)

        val notificationHandler = NotificationHandler(context, notificationID)

        var retryName : String? = null
        if (isRetry) {
            retryName = context.resources.getString(R.string.title_retry)
            // The retry broadcast carries the same keys this worker reads from its input data,
            // plus the same notification id.
            retryIntent = Intent(context, RetryBroadcastReceiver::class.java)
            retryIntent.action = "com.zoho.writer.dashboard.notification.retry"
            retryIntent.putExtra(RESID, zohoFile!!.resID)
            retryIntent.putExtra(FORMAT, format)
            retryIntent.putExtra(PASSWORD, password)
            retryIntent.putExtra(NOTIFICATION_ID, notificationID)
            retryPendingIntent = PendingIntent.getBroadcast(
                context.applicationContext,
                (notificationID.toString() + RETRY_APPEND_ID).toInt(),
                retryIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // Every stage builds its notification through a NotificationHandler with the same
        // notificationID; only the start notice is marked as progress, and only the error notice
        // gets a retry button.
        notificationHandler.buildSilentNotification(
            title,
            desc,
            R.drawable.vector_download,
            icon,
            pendingIntent,
            isProgress,
            false,
            retryName,
            retryPendingIntent
        )
            .show()
    }

    fun updateDownloadStarted() {
        // Published status codes: 1 started, 2 succeeded with the file URI, 3 failed with a null
        // URI; a null subject skips publishing and only the notification is shown.
        val subject = WorkProgressHelper.getSubject(id) as Subject<DownloadProgress>?
        val progress = DownloadProgress(id)
        progress.status = 1
        subject?.onNext(progress)
        showStartNotification()
    }

    private fun updateDownloadSuccess(fileURI: Uri) {
        val subject = WorkProgressHelper.getSubject(id) as Subject<DownloadProgress>?
        val progress = DownloadProgress(id)
        progress.status = 2
        progress.fileURI = fileURI
        subject?.onNext(progress)
        showCompletedNotification(fileURI)
    }

    private fun updateDownloadError() {
        val subject = WorkProgressHelper.getSubject(id) as Subject<DownloadProgress>?
        val progress = DownloadProgress(id)
        progress.status = 3
        progress.fileURI = null
        subject?.onNext(progress)
        showErrorNotification()
    }

    private fun sendCompletion() {
        // Disposing first stops the state and download subscriptions before the subject completes.
        // The result is success even after an error, which is reported only as status 3.
        compositeDisposable.dispose()
        WorkProgressHelper.getSubject(id)?.onComplete()
        val result = Result.success()
        future.set(result)
    }

    companion object {
        const val RESID = "resID"
        const val FORMAT = "format"
        const val PASSWORD = "password"
        const val NOTIFICATION_ID = "notificationID"
        /**
         * Appended as text to notificationID to form the tap and retry request codes.
         */
        const val NOTIFICATION_CLICK_APPEND_ID = "1"
        const val RETRY_APPEND_ID = "2"
    }
}
