/*
 * Handles the permission result for inserting an image. If every requested permission is granted,
 * it opens a chooser for any image type via ACTION_GET_CONTENT. Otherwise it shows a short toast
 * with the permission error. The result arrives later through the activity and is handled by the
 * gallery branch of the setup observer.
 */
package com.zoho.writer.zeditor.fragment

import android.content.Intent
import android.widget.Toast
import com.greysonparrelli.permiso.Permiso
import com.zoho.writer.zeditor.R

class ImageInsertPermissionListener(val panel: EditingBottomPanel) : Permiso.IOnPermissionResult {
    override fun onPermissionResult(resultSet: Permiso.ResultSet) {
        if (resultSet.areAllPermissionsGranted()) {
            val activity = panel.activity
            // Request code 1 must match the gallery branch in EditingPanelSetupObserver.
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            // Request code 1: image picked from gallery
            activity!!.startActivityForResult(
                Intent.createChooser(intent, panel.context!!.resources.getString(
                    R.string.title_insert_image)),
                1)
        } else {
            val permissionError = panel.context!!.resources.getString(R.string.import_permission_error)
            // The localized error string is a format pattern that takes the app name as its
            // argument.
            val errorMessage = String.format(permissionError, "Writer")
            val toast = Toast.makeText(panel.activity, errorMessage, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun onRationaleRequested(callback: Permiso.IOnRationaleProvided, vararg permissions: String?) {
        // The rationale is provided at once without showing any explanation, so the permission
        // request proceeds directly.
        callback.onRationaleProvided()
    }
}
