/*
 * Resolves a Boolean continuation from the notification-posting permission state: true when
 * granted, false when permanently denied, and otherwise an error dialog whose positive action
 * requests the permission again in scope, while its other actions run cancel.
 */
package com.zoho.writer.editor.fragments

import android.Manifest
import android.app.Activity
import com.afollestad.materialdialogs.DialogAction
import com.zoho.writer.editor.WriterBaseActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun notificationPermissionRequest(
    continuation: Continuation<Boolean>,
    activity: Activity,
    scope: CoroutineScope,
    cancel: () -> Unit,
) {
    val permissionHandler =
        ShareBottomSheet.requestPermission(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
    if (permissionHandler.areAllPermissionsGranted()) {
        continuation.resume(true)
    } else if (!permissionHandler.isPermissionPermanentlyDenied(Manifest.permission.POST_NOTIFICATIONS)) {
        // Explain why the permission is needed; on confirmation ask for it again
        (activity as WriterBaseActivity).mAlertDialogAPI.showNotificationPermissionErrorDialog { _, dialogAction ->
            if (dialogAction === DialogAction.POSITIVE) {
                // The second request is launched on scope from the dialog callback and is given
                // cancel rather than this continuation.
                scope.launch {
                    EditingBottomPanel.requestNotificationPermission(activity, cancel)
                }
            } else {
                cancel.invoke()
            }
        }
    } else {
        // The permission is permanently denied, so the caller gets false with no dialog.
        continuation.resume(false)
    }
}
