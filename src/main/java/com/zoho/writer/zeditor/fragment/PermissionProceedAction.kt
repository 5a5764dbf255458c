/*
 * As an RxJava Action, run starts a background download and dismisses the sheet when the device is
 * online and background downloads are allowed. When offline, it shows a retry dialog. When online
 * but background downloads are not allowed, it does nothing.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Activity

import com.zoho.writer.zeditor.utils.NetworkUtils

import io.reactivex.functions.Action

class PermissionProceedAction(
        val sheet: ShareBottomSheet,
        val format: String,
        val password: String?,
        val activity: Activity) : Action {

    override fun run() {
        if (NetworkUtils.isConnected()) {
            if (sheet.dataBus.canDownloadInBackground()) {
                sheet.dataBus.downloadInBackground(
                        sheet.initialDocInfo.resourceId, format,
                        password, DownloadWorkerListener(this))
                sheet.dismiss()
            }
        } else {
            sheet.dataBus.alertDialogAPI.showNetworkErrorRetryDialog(NetworkRetryCallback(this))
        }
    }
}
