/*
 * Reports a failed visibility update: it prints the throwable's stack trace and shows a short
 * toast with the update-error string, using the application context.
 */
package com.zoho.writer.editor.fragments

import android.app.Activity
import com.zoho.writer.editor.R
import com.zoho.writer.editor.utils.ToastUtils

internal class VisibilityFragmentUpdateErrorHandler(private val activity: Activity) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
        ToastUtils.makeToastShort(activity.applicationContext, activity.applicationContext.resources.getString(R.string.ui_share_error_while_updating_visibility))
    }
}
