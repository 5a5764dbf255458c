/*
 * Runs file downloads as an Android service and reports their progress through local broadcasts. A
 * start intent supplies one or more Files objects. Each file not already running (matched by
 * resourceId) gets a foreground notification and a DownloadCallable queued on the shared
 * DownloadThreadPoolManager object. The manager sends status Messages back through
 * publishToUiThread, keyed by message.what. The service updates each file's offlineData, shows a
 * progress notification, collects per-file results, and on code 5 sends the collected list and
 * leaves the foreground. A local receiver for the offline action cancels either the running
 * callable or a queued one.
 */
package com.zoho.work.drive.kit.offline

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.os.Message
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.util.OfflineData
import com.zoho.work.drive.kit.Model.WDFilePickerDownloadObject
import com.zoho.work.drive.kit.db.dto.FileDto
import com.zoho.work.drive.kit.exception.ServiceInProgressException
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.kit.utils.ZWDSDKObjectConversionUtil
import com.zoho.work.drive.testlibrary.R
import java.io.File

/**
 * Implementing UiThreadCallback lets the pool manager deliver status Messages here after
 * initFileDownload registers this instance with setUiThreadCallback.
 */
class DownloadService: Service(), UiThreadCallback {

    private val TAG: String = DownloadService::class.java.simpleName
    /**
     * Set by initiateApi and reused as the small icon for the progress notifications in
     * publishToUiThread code 7, so it stays 0 until the first file has been queued through
     * addToCallable.
     */
    private var notificationIcon: Int = 0
    private var mNotifyManager: NotificationManager? = null
    /**
     * Serves as both the channel id and the channel name in createNotificationChannel, and both
     * notification builders post to it.
     */
    private val NOTIFICATION_CHANNEL_ID = "General"
    private var mDownloadThreadPoolManager: DownloadThreadPoolManager? = null
    /**
     * Holds the files from the latest start intent. addToCallable and wifiConnectedReceiver read
     * it, and downloadActionReceiver removes cancelled entries from it.
     */
    private var mDownloadFilesList: ArrayList<Files>? = ArrayList()
    /**
     * Entries are added by codes 4 and 6, then sent and cleared by code 5.
     */
    private val mWDFilePickerDownloadObjectList = ArrayList<WDFilePickerDownloadObject>()

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        mNotifyManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // On API 26 and later the channel must exist before initiateApi posts to it. It is created
        // after mNotifyManager is fetched because createNotificationChannel skips registration
        // when the manager is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
        val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        val filter = IntentFilter()
        filter.addAction("com.zoho.work.drive.OfflineAction")
        // The receiver is registered for the service's whole lifetime and unregistered in
        // onDestroy, so cancel requests are only handled while the service exists.
        localBroadcastManager.registerReceiver(downloadActionReceiver, filter)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        initFileDownload(intent)
        // With START_STICKY the system may restart the service with a null intent, which
        // initFileDownload ignores because of its null check.
        return START_STICKY
    }

    private fun initFileDownload(parentIntent: Intent?) {

        // An intent without extras changes nothing: the callback, the file list and the queue stay
        // as they were.
        if (parentIntent != null && parentIntent.extras != null) {
            this.mDownloadThreadPoolManager = DownloadThreadPoolManager
            this.mDownloadThreadPoolManager?.setUiThreadCallback(this)
            // Each start replaces the list. Files from an earlier start stop being tracked here,
            // but their callables remain with the manager.
            this.mDownloadFilesList = ArrayList<Files>()
            // If both extras are present, the single parent object wins and the list extra is
            // ignored.
            if (parentIntent.hasExtra("download_file_parent_object")) {

                this.mDownloadFilesList?.add(parentIntent.getSerializableExtra("download_file_parent_object") as Files)
                PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check DownloadService initFileDownload:${mDownloadFilesList?.get(0)?.name}")

                // A code 7 message for the parent is posted before any callable is queued for it.
                mDownloadThreadPoolManager?.sendMessageToUiThread(DownloadMessageUtils.createMessage(7, mDownloadFilesList!![0], null, null, true, null))
            }else if (parentIntent.hasExtra("download_file_list")) {

                // If neither extra is present, the list stays empty and startFileDownloadProcess
                // queues nothing.
                this.mDownloadFilesList = parentIntent.getSerializableExtra("download_file_list") as ArrayList<Files>
            }

            startFileDownloadProcess()
        }
    }

    private fun startFileDownloadProcess() {

        addToCallable()
    }

    private fun addToCallable() {

        // The ignore-case match means a running resourceId "ABC" blocks a new file with "abc".
        // Such a file gets no notification and no callable.
        mDownloadFilesList!!.forEach {

            // Compare by resource id, not by the Files object, to skip files already running
            var isNewFiles = true
            for (files in mDownloadThreadPoolManager!!.runningTaskList.keys) {
                if (files.resourceId.equals(it.resourceId, true)) {
                    isNewFiles = false
                    break
                }
            }
            if (isNewFiles) {
                val fileDownloadingMsg = applicationContext.getString(R.string.wd_notification_downloading) + it.name + "..."
                PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check DownloadService addToCallable Files name:$fileDownloadingMsg")
                // initiateApi runs once per new file, so the ongoing notification ends up showing
                // the name of the last file queued in this pass.
                initiateApi(fileDownloadingMsg)
                val callable = DownloadCallable(it)
                callable.setDownloadThreadPoolManager(mDownloadThreadPoolManager!!)
                mDownloadThreadPoolManager!!.addCallable(callable)
            }
        }
    }

    override fun publishToUiThread(message: Message) {

        // The codes handled here are the same values broadcast as download_status, so receivers
        // see the manager's codes unchanged.
        when (message.what) {

            // Unlike addToCallable, this path neither checks runningTaskList nor posts a
            // foreground notification before queuing.
            1 -> {
                // Queue a callable for each file in the received list
                val mFilesList = message.data.getSerializable("filesList") as List<Files>

                mFilesList.forEach {files ->

                    val callable = DownloadCallable(files)
                    callable.setDownloadThreadPoolManager(mDownloadThreadPoolManager!!)
                    mDownloadThreadPoolManager!!.addCallable(callable)
                }
            }
            7 -> {
                val fileId = message.data.getString("fileId", "")
                val filesObject = message.data.getSerializable("filesObject") as Files
                val downloadProgress = message.data.getInt("downloadProgress")
                PrintLogUtils.getInstance().printLog(2, javaClass.name, "-----Check DownloadService publishToUiThread FILES_DOWNLOAD_RUNNING:${filesObject.name}")

                // offlineData is created on demand so that the status and percentage can be
                // written. The later cases assume it already exists.
                if (filesObject.offlineData == null) {

                    filesObject.offlineData = OfflineData()
                }
                filesObject.offlineData.offlineStatus = 7
                // When progress is 0 or less, only the status is updated and broadcast. For
                // example, a progress of 45 draws a bar at 45 of 100.
                if (downloadProgress > 0) {
                    filesObject.offlineData.downloadPercentage = downloadProgress
                    val largeIcon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                    mNotifyManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                            .setSmallIcon(notificationIcon)
                            .setLargeIcon(largeIcon)
                            .setAutoCancel(false)
                            .setContentTitle(filesObject.name)
                    notificationBuilder.setProgress(100, downloadProgress, false)
                    if (mNotifyManager != null) {
                        // Id 10 is also the startForeground id in initiateApi, so this replaces
                        // the ongoing notification rather than adding a second one.
                        mNotifyManager!!.notify(10, notificationBuilder.build())
                    }
                }
                broadcastToUi(filesObject, message.what)
            }
            4 -> {
                PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check DownloadService publishToUiThread FILES_DOWNLOAD_COMPLETED-----")

                // This case reads the fileId with a null default, while the other cases default to
                // an empty string.
                val fileId = message.data.getString("fileId", null)
                val filesObject = message.data.getSerializable("filesObject") as Files
                val downloadedFileObject = message.data.getSerializable("downloaded_file_object") as File
                val downloadedPath = message.data.getString("downloaded_file_paths", null)
                val downloadFailedMessage = message.data.getString("download_failed_message", null)
                // A completion message without the flag is treated as a success.
                val isDownloadSuccess = message.data.getBoolean("isDownloadSuccess", true)

                // The list is cleared after broadcastToActivity in case 5, so each completion
                // broadcast sends the results collected since the previous one.
                mWDFilePickerDownloadObjectList.add(
                    WDFilePickerDownloadObject(
                        filesObject.name,
                        6706,
                        resources.getString(R.string.wd_file_attachment),
                        fileId,
                        ZWDSDKObjectConversionUtil.getFilesObjectAsJSON(filesObject),
                        downloadedFileObject,
                        downloadedPath,
                        downloadFailedMessage,
                        isDownloadSuccess,
                        ""
                    )
                )
                broadcastToUi(filesObject, message.what)
            }
            5 -> {
                PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check DownloadService publishToUiThread ALL_FILES_FETCH_COMPLETED-----")

                // broadcastToActivity copies the list into the intent before clear runs, so the
                // copy that was sent keeps its entries. stopForeground(true) drops the foreground
                // notification, and cancel(10) also clears any progress notification posted under
                // the same id.
                broadcastToActivity(message.what)
                mWDFilePickerDownloadObjectList.clear()
                stopForeground(true)
                // mNotifyManager was assigned in onCreate, which runs before any message can
                // arrive.
                mNotifyManager!!.cancel(10)
            }
            6 -> {
                PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check DownloadService publishToUiThread FILES_DOWNLOAD_FAILED-----")

                val fileId = message.data.getString("fileId", "")
                val filesObject = message.data.getSerializable("filesObject") as Files
                val downloadFailedMessage = message.data.getString("download_failed_message", null)
                // A failure message without the flag is treated as unsuccessful.
                val isDownloadSuccess = message.data.getBoolean("isDownloadSuccess", false)
                // Unlike code 7, this reads offlineData without creating it first.
                filesObject.offlineData.offlineStatus = 6

                mWDFilePickerDownloadObjectList.add(
                    WDFilePickerDownloadObject(
                        filesObject.name,
                        6706,
                        resources.getString(R.string.wd_file_attachment),
                        fileId,
                        ZWDSDKObjectConversionUtil.getFilesObjectAsJSON(filesObject),
                        null,
                        null,
                        ZWDSDKObjectConversionUtil.getErrorObjectAsJSON(filesObject, fileId, downloadFailedMessage),
                        isDownloadSuccess,
                        downloadFailedMessage
                    )
                )
                broadcastToUi(filesObject, message.what)
            }
            8 -> {
                // File is waiting in the queue
                val fileId = message.data.getString("fileId", "")
                val filesObject = message.data.getSerializable("filesObject") as Files

                // Marks the file as waiting in the queue before its status is broadcast.
                filesObject.offlineData.offlineStatus = 8
                broadcastToUi(filesObject, message.what)
            }
            9 -> {
                val fileId = message.data.getString("fileId", "")
                val filesObject = message.data.getSerializable("filesObject") as Files
                PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check DownloadService publishToUiThread FILES_DOWNLOAD_STOPPED-------")

                // Clearing offlineData makes broadcastToUi leave out the downloadProgress extra
                // for a stopped file.
                filesObject.offlineData = null
                broadcastToUi(filesObject, message.what)
            }
        }
    }

    /**
     * Required by UiThreadCallback. This service only logs the call.
     */
    override fun onInsertRetryFileUpload(uploadDetailObject: FileDto, isUploadProgressing: Int, retryCount: Int) {
        PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check DownloadService publishToUiThread onInsertRetryFileUpload:$retryCount:$isUploadProgressing")

    }

    override fun onEventsAPICallBack(uploadDetailObject: FileDto, eventsCount: Int) {
        PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check DownloadService publishToUiThread onEventsAPICallBack:$eventsCount")

    }

    /**
     * Sends the batch of results collected by codes 4 and 6. It uses the same action as
     * broadcastToUi, so receivers tell the two apart by download_status and by which extras are
     * present.
     */
    private fun broadcastToActivity(downloadStatus: Int) {
        PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check DownloadService broadcastToActivity $downloadStatus------")
        val intent = Intent("com.zoho.work.drive.kit.services.DownloadServices")
        intent.putExtra("download_status", downloadStatus)
        // The list is copied so that the clear that follows in code 5 does not empty the object
        // placed in the intent.
        intent.putExtra("downloaded_files_list", ArrayList(mWDFilePickerDownloadObjectList))
        val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.sendBroadcast(intent)
    }

    private fun broadcastToUi(fileObject: Files, downloadStatus: Int) {
        PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check DownloadService broadcastToUi------${fileObject.name}")
        val intent = Intent("com.zoho.work.drive.kit.services.DownloadServices")
        intent.putExtra("Downloading", fileObject)
        intent.putExtra("download_status", downloadStatus)
        // downloadProgress is added only when offlineData and its percentage are both set. It is
        // absent for stopped files and for files with no progress reported yet.
        if (fileObject.offlineData != null && fileObject.offlineData.downloadPercentage != null) {
            intent.putExtra("downloadProgress", fileObject.offlineData.downloadPercentage.toInt())
        }
        val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.sendBroadcast(intent)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        // The channel is built at IMPORTANCE_LOW and lowered to MIN before it is registered, so
        // the registered channel has MIN importance.
        val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_LOW)
        notificationChannel.setImportance(NotificationManager.IMPORTANCE_MIN)
        if (mNotifyManager != null) mNotifyManager!!.createNotificationChannel(notificationChannel)
    }

    private fun initiateApi(fileDownloadingMsg: String) {
        val downloadStartedIntent = Intent()
        val notificationBuilder: Notification?
        try {
            if (false) {
                throw ServiceInProgressException("Service Already Running")
            } else {
                // Devices on API 21 and later use the dedicated notification drawable, and older
                // devices fall back to the launcher mipmap.
                notificationIcon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    R.drawable.notification_icon
                } else {
                    R.mipmap.ic_launcher
                }
                notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setContentTitle(applicationContext.getString(R.string.wd_notification_downloading))
                        .setContentText(fileDownloadingMsg).setSmallIcon(notificationIcon)
                        .setPriority(Notification.PRIORITY_LOW).setOngoing(true)
                        .build()
                try {
                    PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check DownloadService initiateApi startForeground")
                    // Each call uses id 10, so repeated calls update the same foreground
                    // notification. Download status 11 is broadcast only after startForeground
                    // returns.
                    startForeground(10, notificationBuilder)
                    downloadStartedIntent.action = "com.zoho.work.drive.kit.services.DownloadServices"
                    downloadStartedIntent.putExtra("download_status", 11)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downloadStartedIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check DownloadService initiateApi Exception:$e")

                }
            }
        } catch (e: ServiceInProgressException) {
            PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check DownloadService initiateApi ServiceInProgressException:$e")

            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.unregisterReceiver(downloadActionReceiver)
    }

    private val wifiConnectedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // This re-runs addToCallable over the current list, which skips files whose resourceId
            // is already running.
            if (mDownloadFilesList != null) startFileDownloadProcess()
        }
    }

    private val downloadActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {

            // Requests are ignored whenever no callable is running, even requests for queued
            // files.
            if (mDownloadThreadPoolManager?.getCurrentRunningCallable() != null) {

                if (intent.extras != null) {
                    val extras = intent.extras
                    if (extras!!.containsKey("filesObject")) {
                        val mFilesObject = intent.getSerializableExtra("filesObject") as Files
                        val downloadCallable = mDownloadThreadPoolManager!!.getCurrentRunningCallable()
                        val downloadIdObject = downloadCallable?.mDownloadFiles
                        val downloadFileId = downloadIdObject?.resourceId

                        // The check compares resourceIds, but removal from mDownloadFilesList uses
                        // the list's contains and remove on the Files object itself.
                        if (downloadFileId != mFilesObject.resourceId) {
                            // not the running download, so remove it from the pending list
                            if (mDownloadFilesList != null && mDownloadFilesList!!.contains(mFilesObject)) mDownloadFilesList!!.remove(mFilesObject)
                            // for an offline parent folder, its child callables are removed as well

                            if (mFilesObject.offlineData != null && mFilesObject.offlineData.isOfflineParentFolder == true) {

                                mDownloadThreadPoolManager!!.removeAllChilds(mFilesObject)
                                var sendObject = DownloadMessageUtils.createMessage(9, mFilesObject, null, null, false, null)
                                mDownloadThreadPoolManager!!.sendMessageToUiThread(sendObject)
                            } else {

                                mDownloadThreadPoolManager!!.removeItem(mFilesObject)
                            }
                        } else {
                            // A matching resourceId means the request targets the active download,
                            // so that callable is told to stop.
                            mDownloadThreadPoolManager!!.getCurrentRunningCallable()?.stopDownload()
                        }
                    }
                }
            }
        }
    }
}
