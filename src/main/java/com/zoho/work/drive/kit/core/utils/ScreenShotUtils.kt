package com.zoho.work.drive.kit.core.utils

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.view.WindowManager

/** Keeps the kit's screens and sheets out of screenshots and the recent-apps preview. */
fun restrictScreenShot(activity: Activity) = secure(activity.window)

fun restrictScreenShot(dialog: Dialog) = secure(dialog.window)

private fun secure(window: Window?) {
    window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
}
