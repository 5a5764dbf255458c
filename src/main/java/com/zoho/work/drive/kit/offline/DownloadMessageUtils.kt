/*
 * Packs download results, progress and status codes into android.os.Message objects. Each public
 * builder fills a Bundle under fixed string keys and hands it to message(), which sets what and
 * data on a pooled Message. The keys written here must match the ones the receiving handler reads,
 * since a Bundle read of an absent key gives null or the type's default.
 */
package com.zoho.work.drive.kit.offline

import android.os.Bundle
import android.os.Message
import com.zoho.teamdrive.sdk.model.Files
import java.io.File
import java.io.Serializable

/**
 * Builds the messages the download threads post to DownloadService.publishToUiThread: what is the
 * status (1 queue these files, 4 done, 5 all done, 6 failed, 7 running, 9 stopped) and the data
 * holds the keys the service reads.
 */
object DownloadMessageUtils {

    fun createMessage(what: Int, filesObject: Files, downloadedFile: File?, downloadedPath: String?, isDownloadSuccess: Boolean, failure: Any?): Message {
        val data = Bundle()
        data.putString("fileId", filesObject.resourceId)
        data.putSerializable("filesObject", filesObject)
        // The file object is stored only when downloadedFile is not null, so such a message has no
        // downloaded_file_object key at all. The path and failure strings are always written,
        // possibly as null.
        downloadedFile?.let { data.putSerializable("downloaded_file_object", it) }
        data.putString("downloaded_file_paths", downloadedPath)
        data.putString("download_failed_message", failure?.toString())
        data.putBoolean("isDownloadSuccess", isDownloadSuccess)
        return message(what, data)
    }

    fun createMessage(what: Int, filesList: List<Files>, key: String): Message {
        val data = Bundle()
        // The list is copied into an ArrayList, which is Serializable, because an arbitrary List
        // need not be. The caller picks the key the receiver will read it under.
        data.putSerializable(key, ArrayList(filesList) as Serializable)
        return message(what, data)
    }

    fun createProgressMessage(what: Int, filesObject: Files, downloadProgress: Int): Message {
        val data = Bundle()
        data.putString("fileId", filesObject.resourceId)
        data.putSerializable("filesObject", filesObject)
        data.putInt("downloadProgress", downloadProgress)
        return message(what, data)
    }

    /**
     * The message carries only its status code, with an empty Bundle so data is never null for the
     * receiver.
     */
    fun createCompletedMessage(what: Int): Message = message(what, Bundle())

    private fun message(what: Int, data: Bundle): Message {
        // Message.obtain() may hand back a recycled instance from the global pool rather than a
        // new one.
        val message = Message.obtain()
        message.what = what
        message.data = data
        return message
    }
}
