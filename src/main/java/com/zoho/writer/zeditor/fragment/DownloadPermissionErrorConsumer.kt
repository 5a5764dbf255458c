/*
 * Shows the download-permission error dialog for any error it receives. The format and password
 * are stored so the retry callback can repeat the same request.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Activity

import io.reactivex.functions.Consumer

class DownloadPermissionErrorConsumer<T>(
        val sheet: ShareBottomSheet,
        val activity: Activity,
        val format: String,
        val password: String?) : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        sheet.dataBus.alertDialogAPI.showDownloadPermissionErrorDialog(
                DownloadPermissionRetryCallback(this))
    }
}
