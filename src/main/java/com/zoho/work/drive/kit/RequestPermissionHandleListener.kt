package com.zoho.work.drive.kit

import android.widget.Toast
import androidx.fragment.app.FragmentActivity

/** The permission answer for AppSnippet.requestPermission: granted goes on to the caller, denied shows the message. */
class RequestPermissionHandleListener(
    private val permissionListener: PermissionHandler.PermissionGrantListener,
    private val activity: FragmentActivity,
    private val message: String
) : PermissionHandler.PermissionHandleListener {
    override fun onPermissionGranted(requestCode: Int) {
        permissionListener.onGrantPermission()
    }

    override fun onPermissionDenied(requestCode: Int, flag: Boolean) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
