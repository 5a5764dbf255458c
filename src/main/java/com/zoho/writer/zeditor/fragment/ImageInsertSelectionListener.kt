/*
 * Offers two ways to add an image from the editor's bottom panel, chosen by the index of the list
 * row tapped in a MaterialDialog. Row 0 asks Permiso for storage-read permission and hands the
 * result to ImageInsertPermissionListener. Row 1 asks for camera and storage permissions and then
 * starts the camera itself. Other indices do nothing.
 */
package com.zoho.writer.zeditor.fragment

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.greysonparrelli.permiso.Permiso
import com.zoho.writer.zeditor.R
import java.util.UUID

internal class ImageInsertSelectionListener(private val panel: EditingBottomPanel) :
    MaterialDialog.ListCallback {

    override fun onSelection(dialog: MaterialDialog?, view: View?, which: Int, text: CharSequence?) {
        if (which == 0) {
            Permiso.getInstance().requestPermissions(
                ImageInsertPermissionListener(panel),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else if (which == 1) {
            // The camera path needs CAMERA to take the photo and the storage permissions to write
            // it into the shared image collection, so all three must be granted.
            Permiso.getInstance().requestPermissions(
                object : Permiso.IOnPermissionResult {

                    override fun onPermissionResult(resultSet: Permiso.ResultSet) {
                        if (resultSet.areAllPermissionsGranted()) {
                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            val currentContext = panel.context
                            // resolveActivity returns null when no installed app can handle image
                            // capture, and in that case nothing is started and no feedback is
                            // shown.
                            if (intent.resolveActivity(currentContext!!.packageManager) != null) {
                                val values = ContentValues()
                                values.put(MediaStore.Images.Media.TITLE, UUID.randomUUID().toString() + ".jpg")
                                // Inserting an image row with only a random title creates the
                                // target entry up front. Its content URI is stored on the panel
                                // rather than in a local so it outlives this callback, and the
                                // camera app writes into it through EXTRA_OUTPUT.
                                panel.cameraPathURI = panel.context!!.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                                val imageCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, panel.cameraPathURI)
                                // Started on the host activity, so the result is delivered to that
                                // activity's onActivityResult with request code 353, not to a
                                // fragment.
                                panel.activity!!.startActivityForResult(imageCaptureIntent, 353)
                            }
                        } else {
                            val editorActivity = panel.context!!

                            val template = editorActivity.resources.getString(R.string.import_permission_error)
                            // The template's placeholder is filled with the fixed app name before
                            // it is shown.
                            val errorMsg = String.format(template, "Writer")
                            Toast.makeText(panel.context!!, errorMsg, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onRationaleRequested(callback: Permiso.IOnRationaleProvided, vararg permissions: String) {
                        // Continues the request at once without showing any rationale UI.
                        callback.onRationaleProvided()
                    }
                },
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }
}
