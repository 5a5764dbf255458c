/*
 * Downloads documents in the background so they can be opened offline, through two independent
 * queues: an automatic one for recent documents and a manual one for documents the user picked.
 * onStartCommand routes each request's files to one queue, and each queue is worked head first,
 * one network request at a time. A download callback removes the head and calls the queue's driver
 * again, so the callbacks and drivers form a chain. offlineQueue stops the same document from
 * being requested twice while a request is in flight. The service stops itself only once both
 * queues are empty.
 */
package com.zoho.writer

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.IBinder
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import com.zoho.writer.activity.ExternalURLActivity
import com.zoho.writer.activity.LauncherActivity
import com.zoho.writer.activity.callbacks.DashboardDownloadCallback
import com.zoho.writer.app.AppController
import com.zoho.writer.fromeditor.EditorSyncListener
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.repository.DocumentsRepository
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.utils.NotificationHandler
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.workmanager.DocumentSyncExecutor
import com.zoho.writer.zeditor.ActivityHolder
import com.zoho.writer.zeditor.FileAPIImpl
import com.zoho.writer.zeditor.utils.EditorUtils
import com.zoho.writer.zeditor.utils.ImageUtils
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.EditorNetworkApiImpl
import com.zoho.writer.zutils.network.ErrorObject
import java.io.File
import java.io.IOException
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import org.json.JSONException
import org.json.JSONObject

class OfflineService : Service() {

    /**
     * Restricts showNotification's status argument to the three companion constants; source
     * retention means lint checks it and nothing is kept at runtime.
     */
    @IntDef(ONGOING, SUCCESS, FAILURE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class DownloadingStatus

    private val TAG = OfflineService::class.java.simpleName

    /**
     * Automatic queue: index 0 is the document being handled now, and it is removed only after its
     * download finishes, is skipped, or runs out of retries.
     */
    var autoOfflineFiles: MutableList<ZohoFile> = mutableListOf()

    /**
     * Resource IDs whose content request is in flight; checkAndDownload adds them and postResponse
     * removes them, so a document can be requested again only after its callback has run.
     */
    var offlineQueue: MutableList<String> = mutableListOf()

    /**
     * Manual queue, worked the same way as autoOfflineFiles; its mode per document is kept in
     * manualOfflineModes.
     */
    var manualOfflineFiles: MutableList<ZohoFile> = mutableListOf()

    /** Whether each queued manual document was asked for permanently (true) or temporarily. */
    private val manualOfflineModes: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Reset to 0 whenever downloadContentAuto moves to a new head. With the <= MAX_RETRY test it
     * allows retries at counts 0, 1, 2 and 3, so four retries after the first failure.
     */
    private var autoOfflineRetryCount: Int = 0

    private lateinit var documentsRepository: DocumentsRepository

    private var manualOfflineRetryCount: Int = 0

    /**
     * Shared by both retry paths; see autoOfflineRetryCount for how it becomes four retries.
     */
    private val MAX_RETRY = 3

    /**
     * Drives the automatic queue. Each completion or final failure advances to the next head by
     * calling downloadContentAuto.
     */
    private val autoOfflineCallback: DashboardDownloadCallback = object : DashboardDownloadCallback(AppController.instance.documentsRepository) {
        override fun onTaskCompleted(fileContent: JSONObject, extras: Any?) {
            super.onTaskCompleted(fileContent, extras)
            val docInfo = extras as DocInfo
            val filePathName = FileAPIImpl(AppController.instance.applicationContext).getFilePath(docInfo.resourceId)
            val zdocName = docInfo.docName
            val resID = docInfo.resourceId
            // The ID is released before moving on, so a later request for the same document is not
            // blocked by checkAndDownload.
            postResponse(resID)
            try {
                downloadDocumentImages(this@OfflineService, resID, fileContent, filePathName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            removeTop(autoOfflineFiles)
            AppController.instance.currentDownloadingDocument = null
            downloadContentAuto(autoOfflineFiles)
            Logger.d(TAG, "Content written for : $zdocName")
        }

        override fun onTaskFailure(errorObject: ErrorObject, extras: Any?) {
            super.onTaskFailure(errorObject, extras)
            // After session expiry the head stays in the queue and the chain ends here; stopSelf
            // follows only if both queues are already empty.
            if (errorObject.reason == "SESSION_EXPIRED") {
                (extras as? DocInfo)?.resourceId?.let { postResponse(it) }
                stopOfflineService()
                return
            }
            val docInfo = extras as DocInfo
            val resID = docInfo.resourceId
            postResponse(resID)
            // Without a connection a retry would fail the same way, so the retries are skipped and
            // the queue advances straight away.
            val shouldSkip = errorObject.reason == "NO_CONNECTION"
            AppController.instance.currentDownloadingDocument = null
            autoOfflineRetry(resID, shouldSkip)
        }

    }

    /**
     * Callback for documents made available offline permanently; its completion and failure also
     * update the stored offline state and post notifications.
     */
    private val permenentManualCallback: ManualOfflineCallback = object : ManualOfflineCallback() {
        override fun shouldAddInDB(): Boolean {
            return true
        }
    }

    /**
     * Callback for temporary manual downloads, which fetch content without storing the offline
     * state or posting notifications.
     */
    private val tempManualCallback: ManualOfflineCallback = object : ManualOfflineCallback() {
        override fun shouldAddInDB(): Boolean {
            return false
        }
    }


    override fun onCreate() {
        super.onCreate()
        documentsRepository = AppController.instance.documentsRepository
        Logger.d(TAG, "onCreate called")
    }

    /**
     * Reads the files extra with !!, so an intent without it throws. A null intent carries no
     * files, so the service only tries to stop, which succeeds only when both queues are empty.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.d(TAG, "onStartCommand called")
        if (intent != null) {
            val manualOffline = intent.getBooleanExtra("manualOffline", false)
            val tempDBChange = intent.getBooleanExtra("tempDBChange", false)
            // These DocInfo values are turned into ZohoFile entries before they are queued.
            val eDocInfos = intent.getParcelableArrayListExtra<DocInfo>("files")!!
            val zohoFiles = OfflineServiceImpl.convertEditorDocInfoToZohoFile(this, eDocInfos)
            if (manualOffline) {
                makeAvailableOffline(zohoFiles, tempDBChange)
            } else {
                makeRecentOffline(zohoFiles)
            }
        } else {
            stopOfflineService()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Returns null, so the service cannot be bound and is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy called")
        // Clears the in-flight marker so it does not point at a document whose download ended with
        // the service.
        AppController.instance.currentDownloadingDocument = null
    }

    /**
     * Posts or replaces the single notification for a document. The ID comes from resID, so
     * ongoing, success and failure notices for one document replace each other. Only success and
     * failure get a tap action. Returns the ID.
     */
    private fun showNotification(resID: String, fileName: String, @DownloadingStatus status: Int): Int {
        var title: String? = null
        var summary: String? = null
        var onGoing = false
        @DrawableRes var icon: Int = R.drawable.splash
        when (status) {
            ONGOING -> {
                title = String.format(resources.getString(R.string.ui_downloading), fileName)
                onGoing = true
            }
            SUCCESS -> summary = String.format(resources.getString(R.string.ui_file_is_now_available_offline), fileName)
            FAILURE -> title = String.format(resources.getString(R.string.ui_error_download), fileName)
            else -> icon = R.drawable.ic_launcher_foreground
        }
        val notificationID = WriterUtils.getNotificationID(resID)
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        var intent: Intent? = null
        if (status == SUCCESS) {
            intent = Intent(this, ExternalURLActivity::class.java).apply {
                action = "openDocument"
                putExtra("rId", resID)
            }
        } else if (status == FAILURE) {
            intent = Intent(this, LauncherActivity::class.java)
        }
        val notificationHandler = NotificationHandler(this, notificationID)
        var pendingIntent: PendingIntent? = null
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The request code is the per-document notification ID, so FLAG_UPDATE_CURRENT
            // refreshes only this document's pending intent, for example the rId extra.
            pendingIntent = PendingIntent.getActivity(this, notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        notificationHandler.buildSilentNotification(title, summary, icon, bitmap, pendingIntent, onGoing, false, null, null).show()
        return notificationID
    }


    /**
     * Finds image styles in the downloaded content and saves each image beside the document. Each
     * download runs asynchronously and is not waited for, and failed image downloads are ignored.
     */
    fun downloadDocumentImages(context: Context, resId: String, fileContent: JSONObject, documentPath: String) {
        try {
            // The document body is a JSON string nested inside the response; malformed content
            // throws JSONException, which is caught at the end of this method.
            val jsonObject = JSONObject(fileContent.optString("FILE_CONTENT"))
            val jsonArray = jsonObject.optJSONArray("styles") ?: return
            val len = jsonArray.length()
            for (i in 0 until len) {
                val jsonObject1 = jsonArray.optJSONObject(i)
                if (jsonObject1 != null && "image" == jsonObject1.optString("type")) {
                    val imageUrl = jsonObject1.optString("src")
                    // Only sources that start with this prefix are fetched. The first 16
                    // characters are dropped, and the rest is used both as the download key and as
                    // the stem of the saved file name.
                    if (imageUrl.indexOf("image.do") == 0) {
                        val finalUrl = imageUrl.substring(16)
                        val additionalParams = HashMap<String, String?>()
                        additionalParams["imageUrl"] = finalUrl
                        additionalParams["docPath"] = documentPath
                        // If the document's details are missing, the method returns here, so no
                        // image after this one is fetched.
                        val zohoFile = AppController.instance.documentsRepository.getDetails(resId) ?: return
                        val docInfo = WriterUtils.getDocInfo(context, zohoFile, AppController.instance.authenticatorAPI)
                        val networkApi = EditorNetworkApiImpl(docInfo, AppController.instance.authenticatorAPI, null)
                        networkApi.downloadZohoImage(finalUrl, additionalParams, object : AsyncTaskListener {
                            override fun onSuccess(response: Any, extras: Any?) {
                                if (response is ByteArray && extras is HashMap<*, *>) {
                                    val additionalParams = extras as HashMap<String, String>?
                                    val activity = ActivityHolder.currentActivity
                                    // With a live activity the image is downscaled; otherwise the
                                    // full bitmap is decoded.
                                    var downScaledImage = if (activity != null) {
                                        EditorUtils.getDownScaledImage(activity, response)
                                    } else {
                                        EditorUtils.getBitmap(response)
                                    }
                                    if (downScaledImage != null) {
                                        val imageUrl = additionalParams!!["imageUrl"] as String
                                        val docPath = additionalParams["docPath"] as String
                                        val imageName = "$imageUrl.jpeg"
                                        // The file name comes from content, so it is written only
                                        // if it resolves inside docPath.
                                        if (isWithinDirectory(File(docPath), imageName)) {
                                            ImageUtils.writeImageToDocumentDirectory(File(docPath), downScaledImage, imageName)
                                        }
                                    }
                                }
                            }

                            override fun onError(errorObject: ErrorObject, extras: Any?) {

                            }
                        })
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Compares canonical paths so that ".." segments and symbolic links are resolved first. For
     * example, base /d/doc with name ../x.jpeg resolves to /d/x.jpeg, which does not start with
     * /d/doc/, so the result is false. The trailing separator also rejects the base itself and
     * sibling folders such as /d/doc2. An IOException counts as outside.
     */
    private fun isWithinDirectory(baseDir: File, name: String): Boolean {
        return try {
            val basePath = baseDir.canonicalPath
            val targetPath = File(baseDir, name).canonicalPath
            targetPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    private fun postResponse(resId: String) {
        if (offlineQueue.contains(resId)) {
            offlineQueue.remove(resId)
        }
    }

    /**
     * Requests the same document again while retries remain. checkAndDownload does not reset the
     * counter, so four failures in a row move the queue on. If the document's details are gone, it
     * skips to the next head.
     */
    private fun autoOfflineRetry(resID: String, shouldSkip: Boolean) {
        Logger.d(TAG, "Retrying")
        if (autoOfflineRetryCount <= MAX_RETRY && !shouldSkip) {
            autoOfflineRetryCount++
            val zohoFile = documentsRepository.getDetails(resID)
            if (zohoFile != null) checkAndDownload(zohoFile, autoOfflineCallback, null)
            else {
                removeTop(autoOfflineFiles)
                downloadContentAuto(autoOfflineFiles)
            }
        } else {
            Logger.d(TAG, "Maximum retry count reached. Proceeding to next document")
            removeTop(autoOfflineFiles)
            downloadContentAuto(autoOfflineFiles)
        }
    }

    /**
     * Same scheme as autoOfflineRetry. It retries through the single-document
     * downloadContentManual, which also leaves the counter as it is. For permanent mode, each
     * retry posts the ongoing notification and saves the offline state again, and the failure path
     * reverts both.
     */
    private fun manualOfflineRetry(resID: String, shouldAddInDB: Boolean, shouldSkip: Boolean) {
        Logger.d(TAG, "Retrying")
        if (manualOfflineRetryCount <= MAX_RETRY && !shouldSkip) {
            manualOfflineRetryCount++
            val zohoFile = documentsRepository.getDetails(resID)
            if (zohoFile != null) downloadContentManual(zohoFile, shouldAddInDB)
            else {
                removeTop(manualOfflineFiles)
                downloadContentManual(manualOfflineFiles, shouldAddInDB)
            }
        } else {
            Logger.d(TAG, "Maximum retry count reached. Proceeding to next document")
            removeTop(manualOfflineFiles)
            downloadContentManual(manualOfflineFiles, shouldAddInDB)
        }
    }

    /**
     * Undoes the offline state saved for a permanent download and posts a failure notice; it does
     * nothing for temporary downloads or when there is no application context.
     */
    private fun revertDBChanges(resId: String, fileName: String, shouldRevertChanges: Boolean) {
        val context = AppController.instance.applicationContext
        if (context != null && shouldRevertChanges) {
            showNotification(resId, fileName, FAILURE)
            OfflineServiceImpl.saveChangesAndInvalidate(context, resId, false)
        }
    }

    /**
     * Appends to the automatic queue and restarts its driver. If the head already has a request in
     * flight, checkAndDownload returns without sending a second one.
     */
    fun makeRecentOffline(files: MutableList<ZohoFile>) {
        Logger.d(TAG, "Making Recent documents available offline ")
        autoOfflineFiles.addAll(files)
        downloadContentAuto(autoOfflineFiles)
    }


    /**
     * Advances to the first entry that needs downloading and requests it; the callback then
     * re-enters this method. Folders and documents whose local path is already a file are dropped,
     * with one recursive call for each drop. An empty queue ends in stopOfflineService.
     */
    fun downloadContentAuto(recentOfflineFiles: MutableList<ZohoFile>) {
        autoOfflineRetryCount = 0
        if (recentOfflineFiles.size > 0) {
            val eachItem = recentOfflineFiles[0]
            if (!eachItem.isFolder) {
                val localPath = eachItem.getLocalPath(this)
                val file = File(localPath)
                if (!file.isFile) {
                    checkAndDownload(eachItem, autoOfflineCallback, null)
                } else {
                    removeTop(recentOfflineFiles)
                    downloadContentAuto(recentOfflineFiles)
                }
            } else {
                removeTop(recentOfflineFiles)
                downloadContentAuto(recentOfflineFiles)
            }
        } else {
            stopOfflineService()
        }
    }

    /**
     * Checks both queues, so a queue that has finished cannot stop the service while the other
     * still has work.
     */
    fun stopOfflineService() {
        if (autoOfflineFiles.size == 0 && manualOfflineFiles.size == 0) {
            stopSelf()
        }
    }


    /**
     * Records each document's mode before starting the driver. If the same resID is queued again,
     * the later request's mode overwrites the earlier one.
     */
    fun makeAvailableOffline(selectedDocuments: MutableList<ZohoFile>, shouldAddInDB: Boolean) {
        Logger.d(TAG, "Getting changes for offline documents")
        manualOfflineFiles.addAll(selectedDocuments)
        selectedDocuments.forEach { manualOfflineModes[it.resID] = shouldAddInDB }
        downloadContentManual(manualOfflineFiles, shouldAddInDB)
    }

    /**
     * Driver for the manual queue: resets the retry count, drops folders, and either downloads the
     * head or first syncs its pending local changes. An empty queue ends in stopOfflineService.
     */
    private fun downloadContentManual(selectedDocuments: MutableList<ZohoFile>, shouldAddInDB: Boolean) {
        manualOfflineRetryCount = 0
        if (selectedDocuments.size > 0) {
            val zohoFile = selectedDocuments[0]
            // The head goes in the mode of the request that queued it, not the caller's (the
            // previous document's, or a request queued behind it).
            val headAddsInDB = manualOfflineModes[zohoFile.resID] ?: shouldAddInDB
            if (!zohoFile.isFolder) {
                Logger.d(TAG, "Making document available offline " + zohoFile.fileName)
                val path = zohoFile.getLocalPath(this)
                val file = File(path)
                if (!file.exists()) {
                    downloadContentManual(zohoFile, headAddsInDB)
                } else {
                    // An existing local copy with no pending sync is still downloaded again, so
                    // manual requests always refresh the content.
                    if (!documentsRepository.isDocumentSyncPending(zohoFile.resID)) {
                        downloadContentManual(zohoFile, headAddsInDB)
                    } else {
                        // Pending local changes are synced before the content is downloaded again
                        DocumentSyncExecutor().syncDocument(zohoFile.resID, object : EditorSyncListener() {
                            override fun onSuccess(oldResID: String, newResID: String) {
                                // Re-enters with the same queue, so the head is checked again;
                                // once its sync is no longer pending, it is downloaded.
                                downloadContentManual(selectedDocuments, shouldAddInDB)
                            }

                            override fun onFailed(oldResID: String) {
                                // A failed sync drops the document without downloading, so
                                // unsynced local changes are not overwritten.
                                removeTop(manualOfflineFiles)
                                downloadContentManual(manualOfflineFiles, shouldAddInDB)
                            }

                        })
                    }
                }
            } else {
                // Folders are dropped and the recursion moves to the next head.
                removeTop(selectedDocuments)
                downloadContentManual(selectedDocuments, shouldAddInDB)
            }
        } else {
            stopOfflineService()
        }
    }

    /**
     * Sends one content request for a document unless it is already in flight. The order matters:
     * documents listed as crashed fail at once through the callback, which runs that queue's retry
     * logic right away. Otherwise the document is marked as current and the request is sent.
     */
    private fun checkAndDownload(eDocInfo: ZohoFile, callback: DashboardDownloadCallback,   extra: Any?) {
        if (offlineQueue.contains(eDocInfo.resID)) {
            return
        }
        val docInfo = WriterUtils.getDocInfo(this, eDocInfo, AppController.instance.authenticatorAPI)
        if (AuthTokenUtils.getAllCrashedDocument(this).contains(eDocInfo.resID)) {
            Logger.d(TAG, "This document crashed previously. So not going to download now. Name : " + eDocInfo.fileName)
            callback.onTaskFailure(ErrorObject("UNKNOWN"), docInfo)
            return
        }
        AppController.instance.currentDownloadingDocument = eDocInfo.resID
        val networkApi = EditorNetworkApiImpl(docInfo, AppController.instance.authenticatorAPI, null)
        networkApi.getDocumentContent(null, callback)
        offlineQueue.add(eDocInfo.resID)
    }

    /**
     * Removes the head only; an empty list is left unchanged.
     */
    fun removeTop(documents: MutableList<ZohoFile>) {
        if (documents.size > 0) {
            documents.removeAt(0)
        }
    }

    /**
     * For permanent mode, the document is marked offline and the user is notified before the
     * request is sent; on failure the callback reverts this through revertDBChanges.
     */
    private fun downloadContentManual(eDocInfo: ZohoFile, shouldAddInDB: Boolean) {
        Logger.d(TAG, "Downloading file content for " + eDocInfo.fileName)
        if (shouldAddInDB) {
            showNotification(eDocInfo.resID, eDocInfo.fileName!!, ONGOING)
            OfflineServiceImpl.saveChangesAndInvalidate(this, eDocInfo.resID, true)
            ToastUtils.makeToastLong(this, resources.getString(R.string.ui_making_available_offline))
        }
        checkAndDownload(eDocInfo, if (shouldAddInDB) permenentManualCallback else tempManualCallback, shouldAddInDB)
    }

    /**
     * Shared completion and failure handling for the manual queue; subclasses supply only the
     * mode, which decides whether the offline state is kept and whether notifications are posted.
     */
    abstract inner class ManualOfflineCallback : DashboardDownloadCallback(AppController.instance.documentsRepository) {
        override fun onTaskCompleted(fileContent: JSONObject, extras: Any?) {
            super.onTaskCompleted(fileContent, extras)
            val docInfo = extras as DocInfo
            val context = AppController.instance.applicationContext
            val filePathName = FileAPIImpl(context).getFilePath(docInfo.resourceId)
            val resID = docInfo.resourceId
            val docName = docInfo.docName
            val context1 = AppController.instance.applicationContext
            val shouldAddInDB = shouldAddInDB()
            postResponse(resID)
            try {
                // Without an application context the images and success bookkeeping are skipped,
                // but the queue still advances below.
                if (context1 != null) {
                    downloadDocumentImages(context1, resID, fileContent, filePathName)
                    if (shouldAddInDB) {
                        showNotification(resID, docName, SUCCESS)
                        OfflineServiceImpl.saveChangesAndInvalidate(context1, resID, true)
                    }
                }
                removeTop(manualOfflineFiles)
                AppController.instance.currentDownloadingDocument = null
                // Passes this callback's mode as the fallback; downloadContentManual takes the
                // next head's recorded mode first.
                downloadContentManual(manualOfflineFiles, shouldAddInDB)
                Logger.d(TAG, "Content written for : $docName")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onTaskFailure(errorObject: ErrorObject, extras: Any?) {
            super.onTaskFailure(errorObject, extras)
            // Session expiry leaves the manual head queued, as in the automatic callback, and ends
            // the chain.
            if (errorObject.reason == "SESSION_EXPIRED") {
                (extras as? DocInfo)?.resourceId?.let { postResponse(it) }
                stopOfflineService()
                return
            }
            val docInfo = extras as DocInfo

            val context = AppController.instance.applicationContext
            val filePathName = FileAPIImpl(context).getFilePath(docInfo.resourceId)

            val resID = docInfo.resourceId
            val docName = docInfo.docName
            val context1 = AppController.instance.applicationContext
            val shouldAddInDB = shouldAddInDB()
            postResponse(resID)
            // Runs before the retry, so a permanent document is shown as failed and not kept
            // offline, even if a later retry then marks it again.
            revertDBChanges(resID, docName, shouldAddInDB)
            val shouldSkip = errorObject.reason == "NO_CONNECTION"
            AppController.instance.currentDownloadingDocument = null
            manualOfflineRetry(resID, shouldAddInDB, shouldSkip)
        }

        abstract fun shouldAddInDB(): Boolean
    }

    /**
     * Status codes for showNotification, checked through DownloadingStatus.
     */
    companion object {
        const val ONGOING = 1
        const val SUCCESS = 2
        const val FAILURE = 3
    }
}
