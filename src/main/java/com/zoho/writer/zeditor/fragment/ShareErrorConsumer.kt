/*
 * Handles errors from a share visibility update by logging the stack trace and then showing a
 * short toast with the localized error message.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Activity

import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.utils.ToastUtils

import io.reactivex.functions.Consumer

internal class ShareErrorConsumer(private val activity: Activity) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
        ToastUtils.makeToastShort(activity.applicationContext, activity.applicationContext.resources.getString(R.string.ui_share_error_while_updating_visibility))
    }
}
