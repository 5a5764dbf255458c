/*
 * Extension on EditingBottomPanel that starts either an image picker or a camera capture, with
 * both results returned to the host activity under request codes 1001 and 1000. The camera path
 * checks policy, then storage and camera permission, and creates a MediaStore entry whose URI is
 * kept in cameraPathURI as the capture target.
 */
package com.zoho.writer.editor.fragments

import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import com.zoho.writer.editor.R
import java.util.UUID

/**
 * Inserts an image from the gallery (position 0) or from the camera (position 1)
 */
internal suspend fun EditingBottomPanel.insertImageFromPanel(position: Int) {
    // Any other position does nothing.
    when (position) {
        0 -> {
            val cancel: () -> Unit = {}
            val activity = activity!!
            // The cancel lambda is empty, so a refusal simply ends the call.
            if (!EditingBottomPanel.checkStoragePermission(activity, cancel)) return
            val pickIntent = Intent()
            pickIntent.setType("image/*")
            pickIntent.setAction(Intent.ACTION_GET_CONTENT)
            activity.startActivityForResult(Intent.createChooser(pickIntent, context!!.resources.getString(R.string.title_insert_image)), 1001)
        }
        1 -> {
            // Policy is checked before any permission prompt, so a blocked camera shows only this
            // alert.
            if (!mEditorViewModel.restrictionAPI.isCameraAccessAllowed()) {
                dataBus.alertDialogAPI.showAlertDialog(resources.getString(R.string.title_camera_restricted), resources.getString(R.string.content_camera_restricted), resources.getString(R.string.title_ok), callback = null, dismissListener = null)
                return
            }

            val activity = activity!!
            val cancel: () -> Unit = {}
            if (!EditingBottomPanel.checkStoragePermission(activity, cancel)) return
            if (!EditingBottomPanel.checkCameraPermission(activity, cancel)) return

            val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (takePicture.resolveActivity(context!!.packageManager) != null) {
                // only when some app can handle the capture intent
                val values = ContentValues()
                // A random title keeps repeated captures from sharing one name.
                values.put(MediaStore.Images.Media.TITLE, UUID.randomUUID().toString() + ".jpg")
                // The camera app writes the full image to this URI through EXTRA_OUTPUT.
                cameraPathURI = context!!.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPathURI)
                // Code 1000 tells a camera result apart from the gallery's 1001.
                this.activity!!.startActivityForResult(takePictureIntent, 1000)
            }
        }

    }
}
