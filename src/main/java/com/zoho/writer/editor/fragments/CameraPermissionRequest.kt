/*
 * Resolves a Boolean continuation from the camera permission state in one of three ways: true when
 * granted, false when permanently denied, and otherwise an explanatory dialog whose positive
 * action launches the camera request again in the given scope, while any other action runs cancel.
 */
package com.zoho.writer.editor.fragments

import android.Manifest
import android.app.Activity
import com.afollestad.materialdialogs.DialogAction
import com.zoho.writer.editor.R
import com.zoho.writer.editor.WriterBaseActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun cameraPermissionRequest(
    continuation: Continuation<Boolean>,
    activity: Activity,
    scope: CoroutineScope,
    cancel: () -> Unit,
) {
    val permissionHandler =
        ShareBottomSheet.requestPermission(arrayOf(Manifest.permission.CAMERA))
    if (permissionHandler.areAllPermissionsGranted()) {
        // All requested permissions are granted, so the waiting caller receives true.
        continuation.resume(true)
    } else if (!permissionHandler.isPermissionPermanentlyDenied(Manifest.permission.CAMERA)) {
        // Explain why the permission is needed; on confirmation ask for it again
        (activity as WriterBaseActivity).mAlertDialogAPI.showAlertDialog(
            activity.getString(R.string.camera_setting_dialog_title),
            activity.getString(R.string.dialog_content_camera_permission_error),
            activity.getString(R.string.title_update_permissions),
            activity.getString(R.string.title_ok),
            isCancellable = false,
            callback = { _, dialogAction ->
                if (dialogAction === DialogAction.POSITIVE) {
                    // The second request is launched on scope from inside the dialog callback and
                    // is given cancel rather than this continuation.
                    scope.launch {
                        EditingBottomPanel.requestCameraPermission(activity, cancel)
                    }
                } else {
                    cancel.invoke()
                }
            },
        )
    } else {
        // The permission is permanently denied, so the caller gets false without any dialog.
        continuation.resume(false)
    }
}
