/*
 * Turns a returned activity result into an image insert on the editing panel. Request 1000 reads
 * the camera capture stored at the panel's cameraPathURI, and request 1001 reads a picked image
 * from the result data. Both branches downscale the bitmap, rotate it through the panel when a
 * file path is known, and pass it to prepareImageInsert. Any exception is caught and sent to the
 * non-fatal logger rather than rethrown.
 */
package com.zoho.writer.editor.fragments

import android.app.Activity
import android.content.CursorLoader
import android.graphics.Bitmap
import android.provider.MediaStore

import com.zoho.writer.editor.model.ActivityResult
import com.zoho.writer.zeditor.utils.AndroidUtil
import com.zoho.writer.editor.utils.EditorUtils
import com.zoho.writer.editor.utils.ImageUtils
import com.zoho.writer.zutils.ZWLogger

/**
 * Implementing the function type lets this object be passed directly as an (ActivityResult) ->
 * Unit callback.
 */
class ActivityResultHandler(private val panel: EditingBottomPanel) : (ActivityResult) -> Unit {
    override fun invoke(activityResult: ActivityResult) {
        try {
            val requestCode = activityResult.requestCode
            val resultCode = activityResult.resultCode

            when (requestCode) {
                // Capture new image from camera.
                1000 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // Queries only the file-path column for the capture URI; loadInBackground
                        // runs the query synchronously on the calling thread.
                        val loader = CursorLoader(panel.context, panel.cameraPathURI, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                        val cursor = loader.loadInBackground()
                        // use closes the cursor after the read; the returned path is needed later
                        // for rotation.
                        val camUri = cursor.use {
                            val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                            cursor.moveToFirst()

                            cursor.getString(column_index)
                        }

                        if (camUri != null) {
                            val image = EditorUtils.getDownScaledImage(panel.activity, panel.cameraPathURI)
                            if (image != null) {
                                val downscaledImage = panel.getRotatedImage(camUri, image)
                                // The stored capture is deleted only after decoding and rotation
                                // finish; a null context or URI throws here and ends in the catch.
                                panel.context!!.contentResolver.delete(panel.cameraPathURI!!, null, null)
                                panel.prepareImageInsert(downscaledImage)
                            }
                        }
                    }
                }

                // Selected image from gallery.
                1001 -> {
                    val uri = activityResult.data

                    if (panel.activity == null || uri == null) {
                        return
                    }

                    if (ImageUtils.isValidImage(panel.activity, uri)) {
                        val image = EditorUtils.getDownScaledImage(panel.activity, uri)
                        val fpath = AndroidUtil.getPath(panel.activity, uri)

                        if (image != null) {
                            val downscaledImage: Bitmap?

                            if (fpath == null) {
                                downscaledImage = image
                            } else {
                                downscaledImage = panel.getRotatedImage(fpath, image)
                            }

                            panel.prepareImageInsert(downscaledImage)

                        } else {
                            ZWLogger.d("Image not found")
                        }
                    } else {
                        // Content that fails the image check shows the import error dialog and
                        // inserts nothing.
                        panel.dataBus.alertDialogAPI.showImportErrorDialog(null)
                    }
                }

            }
        } catch (e: Exception) {
            panel.coreData.nonFatalLogger.sendNonFatal("Error Occur while reading gallery", e)
        }
    }
}
