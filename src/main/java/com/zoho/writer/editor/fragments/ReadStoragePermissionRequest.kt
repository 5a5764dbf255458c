/*
 * Resumes the continuation with whether the read-storage permission handler reports all
 * permissions granted, with no dialog or retry on denial.
 */
package com.zoho.writer.editor.fragments

import android.Manifest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

suspend fun readStoragePermissionRequest(continuation: Continuation<Boolean>) {
    val permissionHandler =
        ShareBottomSheet.requestPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
    continuation.resume(permissionHandler.areAllPermissionsGranted())
}
