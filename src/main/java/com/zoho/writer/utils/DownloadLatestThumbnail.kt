/*
 * Refreshes a document's thumbnail. It downloads the bytes through the editor network API, decodes
 * them into a bitmap and writes the bitmap as resID.jpeg into the given file location. Both the
 * local file and the remote thumbnail URL are then removed from Picasso's cache, so the next load
 * of either fetches the new image. A failed download changes nothing.
 */
package com.zoho.writer.utils

import android.content.Context
import android.graphics.BitmapFactory

import com.squareup.picasso.Picasso
import com.zoho.writer.app.AppController
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.editor.utils.ImageUtils
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.EditorNetworkApiImpl
import com.zoho.writer.zutils.network.ErrorObject

import java.io.File

object DownloadLatestThumbnail {
    fun downloadAndSave(context: Context, file: File, zohoFile: ZohoFile) {
        val docInfo: DocInfo = WriterUtils.getDocInfo(
            context,
            zohoFile,
            AppController.instance.authenticatorAPI
        )
        val apiInstance =
            EditorNetworkApiImpl(docInfo, AppController.instance.authenticatorAPI, null)

        // The URL is read before the download starts, so the key invalidated afterwards is the
        // same URL used for this request.
        val docThumbUrl = apiInstance.getEditorURLApi().getDocThumbURL()
        apiInstance.downloadThumbnail(object : AsyncTaskListener {
            override fun onSuccess(response: Any, extras: Any?) {
                // The success response is taken to be the raw image bytes.
                val bytes = response as ByteArray
                val thumbnailBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                val localThumbnailFile = ImageUtils.writerImage(
                    file,
                    thumbnailBitmap,
                    zohoFile.resID + ".jpeg"
                )
                // Both cache keys are invalidated, because views may have loaded the thumbnail
                // from the local file or from the server URL.
                Picasso.get().invalidate(localThumbnailFile)
                Picasso.get().invalidate(docThumbUrl)
            }

            // Errors are ignored, so any previously saved thumbnail and cached images stay as they
            // were.
            override fun onError(errorObject: ErrorObject, extras: Any?) {
            }
        })
    }
}
