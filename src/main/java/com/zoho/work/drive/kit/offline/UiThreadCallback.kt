package com.zoho.work.drive.kit.offline

import android.os.Message
import com.zoho.work.drive.kit.db.dto.FileDto

/** What DownloadThreadPoolManager hands back to the download service from its worker threads. */
interface UiThreadCallback {
    fun publishToUiThread(message: Message)

    fun onInsertRetryFileUpload(uploadDetailObject: FileDto, isUploadProgressing: Int, retryCount: Int)

    fun onEventsAPICallBack(uploadDetailObject: FileDto, eventsCount: Int)
}
