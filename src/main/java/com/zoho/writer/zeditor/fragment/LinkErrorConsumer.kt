/*
 * Handles a failure while fetching the shareable link. Timeout and NotConnected errors show a
 * retry dialog and keep the sheet open. Any other error, including a null throwable, shows a short
 * toast and dismisses the sheet.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Activity
import android.content.Context

import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.utils.ToastUtils

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeoutException

class LinkErrorConsumer<T>(val sheet: ShareBottomSheet, val activity: Activity) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        if (t is TimeoutException || t is NotConnected) {
            sheet.dataBus.alertDialogAPI.showNetworkErrorRetryDialog(LinkRetryCallback(this))
        } else {
            ToastUtils.makeToastShort(
                    activity as Context,
                    activity.getString(R.string.ui_share_error_while_updating_visibility))
            sheet.dismiss()
        }
    }
}
