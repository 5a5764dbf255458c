/*
 * Turns Permiso's callback-based permission request into a suspend call. The result is true only
 * when every requested permission is granted. The activity overloads forward just the permission
 * names to the vararg form.
 */
package com.zoho.writer.editor.fragments

import android.app.Activity
import com.greysonparrelli.permiso.Permiso
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks for runtime permissions through Permiso (whose activity the editor sets) and resumes with
 * whether every one was granted.
 */
object PermissionHandler {

    suspend fun requestPermission(activity: Activity, permissions: Array<String>): Boolean = requestPermission(*permissions)

    suspend fun requestPermission(activity: Activity, permission: String): Boolean = requestPermission(permission)

    suspend fun requestPermission(vararg permissions: String): Boolean = suspendCancellableCoroutine { continuation ->
        Permiso.getInstance().requestPermissions(object : Permiso.IOnPermissionResult {
            override fun onPermissionResult(resultSet: Permiso.ResultSet) {
                // Skips resuming when the caller's coroutine was cancelled while the request was
                // pending.
                if (continuation.isActive) continuation.resume(resultSet.areAllPermissionsGranted())
            }

            override fun onRationaleRequested(callback: Permiso.IOnRationaleProvided, vararg permissions: String) {
                // Accepts the rationale at once, so the request goes on without showing one.
                callback.onRationaleProvided()
            }
        }, *permissions)
    }
}
