/*
 * Handles a failed share of the document to an external app. It keeps the chosen format, password
 * and target app so that a retry repeats the same share. Timeouts and NotConnected lead to a retry
 * dialog or a no-internet toast, and other errors show a send-retry toast and dismiss the sheet.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Activity
import android.content.pm.ResolveInfo
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.utils.ToastUtils
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeoutException

internal class ShareDocumentErrorConsumer(
        private val sheet: ShareBottomSheet,
        private val activity: Activity,
        private val format: String,
        private val password: String?,
        private val resolveInfo: ResolveInfo) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (throwable is TimeoutException || throwable is NotConnected) {
            // Connectivity is checked before any dialog is shown: with a network the user may
            // retry, and without one the sheet closes after a toast.
            val editorState = sheet.editorStreams.editorStateStream.value
            if (editorState!!.isNetworkConnected) {
                sheet.dataBus.alertDialogAPI.showNetworkErrorRetryDialog(MaterialDialog.SingleButtonCallback { dialog, which ->
                    if (which == DialogAction.POSITIVE) {
                        sheet.shareDocument(activity, format, password, resolveInfo)
                    } else {
                        // Any button other than positive abandons the share.
                        sheet.dismiss()
                    }
                })
            } else {
                ToastUtils.makeToastLong(activity, R.string.toast_no_internet_error)
                sheet.dismiss()
            }
        } else {
            ToastUtils.makeToastLong(activity, activity.getString(R.string.toast_content_send_via_mail_retry))
            sheet.dismiss()
        }
    }
}
