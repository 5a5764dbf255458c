/*
 * Handles a failed print request started from the share sheet. Timeouts and NotConnected open a
 * retry dialog, and any other error shows a print-retry toast and dismisses the sheet.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Activity
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.utils.ToastUtils
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeoutException

internal class PrintDocumentErrorConsumer(
        private val sheet: ShareBottomSheet,
        private val activity: Activity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (throwable is TimeoutException || throwable is NotConnected) {
            sheet.dataBus.alertDialogAPI.showNetworkErrorRetryDialog(MaterialDialog.SingleButtonCallback { dialog, which ->
                if (which == DialogAction.POSITIVE) {
                    // Connectivity is read only after the user presses retry, so printing starts
                    // again only if the editor state reports a network at that moment; otherwise
                    // the user gets a no-internet toast and the sheet closes.
                    val editorState = sheet.editorStreams.editorStateStream.value
                    if (editorState!!.isNetworkConnected) {
                        sheet.printDocument(activity)
                    } else {
                        ToastUtils.makeToastLong(activity, R.string.toast_no_internet_error)
                        sheet.dismiss()
                    }
                } else {
                    // Any button other than positive closes the sheet without retrying.
                    sheet.dismiss()
                }
            })
        } else {
            ToastUtils.makeToastLong(activity, activity.getString(R.string.toast_content_print_retry))
            sheet.dismiss()
        }
    }
}
