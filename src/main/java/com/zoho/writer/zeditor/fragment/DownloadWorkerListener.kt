/*
 * Turns background download progress into toasts. Status 1 shows a start toast, status 2 shows a
 * finish toast naming the saved file, and other statuses are ignored. The completion and error
 * callbacks do nothing, so progress updates give the only feedback.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.handlers.DownloadProgress
import com.zoho.writer.zeditor.handlers.WorkerListener
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.editor.utils.URIUtils

class DownloadWorkerListener(private val outer: PermissionProceedAction) :
        WorkerListener<DownloadProgress> {

    override fun onWorkProgress(updateData: DownloadProgress) {
        // 1: download started, 2: download finished
        when (updateData.status) {
            1 -> {
                ToastUtils.makeToastLong(outer.activity.applicationContext,
                        R.string.toast_background_download_started)
            }
            2 -> {
                // If the sheet has no context, the finish toast is skipped, even though the toast
                // itself uses the application context.
                if (outer.sheet.context != null) {
                    val fileName = URIUtils.getFileNameFromContentUri(
                            outer.activity, updateData.fileURI)
                    // The finish string is a format pattern that takes the file name, which is
                    // read from the download's content URI.
                    val title: String = String.format(
                            outer.sheet.context!!.resources.getString(
                                    R.string.toast_background_download_finished),
                            fileName)
                    ToastUtils.makeToastLong(outer.activity.applicationContext, title)
                }
            }
        }
    }

    override fun onWorkCompleted() {

    }

    override fun onWorkError() {

    }
}
