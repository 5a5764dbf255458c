/*
 * Runs download Callables on a single low-priority worker thread and keeps each submitted Future
 * keyed by the Files object it downloads, in submission order. Completions are counted against
 * that map, and once the count reaches the map size the map and count reset and a completed
 * message goes to the UI callback. The UI callback is held weakly and must be set before
 * insertRetryFileUpload is called. Entries can be cancelled singly by resourceId, or as a group
 * that shares a rootParentID.
 */
package com.zoho.work.drive.kit.offline

import android.os.Message
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.db.dto.FileDto
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ThreadFactory

object DownloadThreadPoolManager {
    /**
     * With one worker, queued downloads run strictly one after another.
     */
    private const val DEFAULT_THREAD_POOL_SIZE = 1
    private val mExecutorService: ExecutorService = Executors.newFixedThreadPool(
        DEFAULT_THREAD_POOL_SIZE,
        BackgroundThreadFactory()
    )

    private val mRunningTaskList = LinkedHashMap<Files, Future<*>>()
    val runningTaskList: MutableMap<Files, Future<*>> get() = mRunningTaskList
    private var currentRunningCallable: DownloadCallable? = null
    private var mCompletedCount = 0
    /**
     * Held weakly so this singleton does not keep the UI object alive; the ?. calls do nothing
     * once it has been cleared.
     */
    private var mUiThreadCallback: WeakReference<UiThreadCallback>? = null

    fun addCallable(callable: Callable<*>) {
        val future = mExecutorService.submit(callable)
        // Throws if the callable is not a DownloadCallable or has no file; a Files key that is
        // already present gets its Future replaced.
        val mDownloadFiles = (callable as DownloadCallable).mDownloadFiles
        mRunningTaskList.put(mDownloadFiles!!, future)
    }

    fun setCurrentRunningCallable(downloadCallable: DownloadCallable) {
        currentRunningCallable = downloadCallable
    }

    fun getCurrentRunningCallable(): DownloadCallable? {
        return currentRunningCallable
    }

    fun setUiThreadCallback(uiThreadCallback: UiThreadCallback) {
        mUiThreadCallback = WeakReference(uiThreadCallback)
    }

    fun sendMessageToUiThread(message: Message) {
        mUiThreadCallback?.get()?.publishToUiThread(message)
    }

    fun callEventsAPI(uploadDetailObject: FileDto, eventsCount: Int) {
        mUiThreadCallback?.get()?.onEventsAPICallBack(uploadDetailObject, eventsCount)
    }

    fun taskCompleted() {
        mCompletedCount += 1
        // Example: three files are added, and the third completion makes 3 <= 3, so all state
        // resets; removed entries shrink the size and bring this point sooner.
        if (mRunningTaskList.size <= mCompletedCount) {
            mRunningTaskList.clear()
            mCompletedCount = 0
            DownloadThreadPoolManager.sendMessageToUiThread(
                DownloadMessageUtils.createCompletedMessage(
                    5
                )
            )
        }
    }

    fun insertRetryFileUpload(
        responseUploadDetailObject: FileDto,
        isUploadProgressing: Int,
        retryCount: Int
    ) {
        // Throws a NullPointerException if no callback was set or if it has been collected.
        mUiThreadCallback!!.get()!!.onInsertRetryFileUpload(
            responseUploadDetailObject,
            isUploadProgressing,
            retryCount
        )
    }

    fun removeItem(file: Files) {
        for (uploadListObject in mRunningTaskList.keys) {
            val uploadFileObject = uploadListObject as Files
            if (uploadFileObject.resourceId == file.resourceId) {
                val future = mRunningTaskList[uploadFileObject] as Future<*>
                future.cancel(true)
                mRunningTaskList.remove(uploadFileObject)
                // Leaving the loop right after the removal stops the key iteration from going on
                // over a changed map.
                break
            }
        }
    }

    fun removeAllChilds(file: Files) {
        val deleteFilesList = ArrayList<Files>()
        for (uploadListObject in mRunningTaskList.keys) {
            val uploadFileObject = uploadListObject as Files
                val rowData = uploadFileObject.offlineData
                if(rowData.rootParentID.equals(file.resourceId)) {
                    val future = mRunningTaskList[uploadFileObject] as Future<*>
                    future.cancel(true)
                    // cancel(true) only interrupts the thread, so the running callable for a
                    // matched file is also told to stop.
                    if(getCurrentRunningCallable()?.mDownloadFiles?.resourceId.equals(uploadFileObject.resourceId))
                        getCurrentRunningCallable()?.stopDownload()
                    // Keys are removed after the loop, because removing them from the map while
                    // iterating its keys would throw ConcurrentModificationException.
                    deleteFilesList.add(uploadFileObject)
                }
        }
        for(deleteFile in deleteFilesList)
        {
            mRunningTaskList.remove(deleteFile)
        }
    }


    private class BackgroundThreadFactory : ThreadFactory {
        companion object {
            private const val sTag = 1
        }

        override fun newThread(runnable: Runnable): Thread {
            val result = Thread(runnable)
            // sTag is constant, so every thread is named CustomThread1; exceptions thrown inside
            // submitted tasks are captured in their Future, so the empty handler only sees errors
            // outside them.
            result.name = "CustomThread" + sTag
            result.priority = Thread.MIN_PRIORITY
            result.uncaughtExceptionHandler =
                Thread.UncaughtExceptionHandler { _, _ ->
                }
            return result
        }
    }
}
