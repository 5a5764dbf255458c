/*
 * Builds each progress indicator with CustomProgressBar's builder on the given activity. All but
 * the document-load indicator go through progressBar, so they differ only in dimming and in
 * whether back press cancels. The document-load indicator is the only one with a touch listener.
 */
package com.zoho.writer.editor.impl

import android.app.Activity
import android.content.DialogInterface

import com.zoho.writer.editor.delegates.ZWProgressDialogAPI
import com.zoho.writer.zeditor.dialog.CustomProgressBar
import com.zoho.writer.zutils.network.NetworkProgressListener

/**
 * The editor's progress dialogs over the activity: a spinner, dimmed or not. Those for a running
 * change to the document (delete, copy, sharing, sync, upload, rename) are dimmed and stay until
 * the call ends. The message of getProgressBar is not shown: the spinner has no text.
 */
class ZWProgressDialogImpl(private val activity: Activity) : ZWProgressDialogAPI {

    /**
     * Each call builds a new progress bar and nothing is cached, so a caller has to keep the
     * returned listener to reach the one it opened.
     */
    override fun getProgressBar(
        isCancellableOnBackPress: Boolean,
        isCancellableOnTouchOutside: Boolean,
        message: String?,
        isDimmed: Boolean,
        onCancelListener: DialogInterface.OnCancelListener?
    ): NetworkProgressListener =
        CustomProgressBar.ProgressBarBuilder(activity)
            .setDimBackground(isDimmed)
            .setCancelOnBackPress(isCancellableOnBackPress)
            .setCanceledOnTouchOutside(isCancellableOnTouchOutside)
            .setCancelListener(onCancelListener)
            .build()

    /**
     * Shared by the fixed variants. It gives no message and no cancel listener, and a touch
     * outside never cancels.
     */
    private fun progressBar(dimmed: Boolean, cancelOnBackPress: Boolean): NetworkProgressListener =
        getProgressBar(cancelOnBackPress, false, null, dimmed, null)

    override fun getProgressBarDimmed(cancelOnBackPress: Boolean) = progressBar(true, cancelOnBackPress)

    override fun getProgressBarNotDimmed(cancelOnBackPress: Boolean) = progressBar(false, cancelOnBackPress)

    /**
     * The no-argument forms let back press cancel, unlike the per-operation ones below.
     */
    override fun getProgressBarDimmed() = progressBar(true, true)

    override fun getProgressBarNotDimmed() = progressBar(false, true)

    /**
     * Built without setCancelOnBackPress or setCanceledOnTouchOutside, so both follow the
     * builder's defaults. It is never dimmed.
     */
    override fun getLoadDocumentProgressBar(
        touchListener: CustomProgressBar.OnTouchListener,
        cancelListener: DialogInterface.OnCancelListener
    ): NetworkProgressListener =
        CustomProgressBar.ProgressBarBuilder(activity)
            .setDimBackground(false)
            .setOnTouchListener(touchListener)
            .setCancelListener(cancelListener)
            .build()

    /**
     * From here on, every operation dialog is progressBar(true, false): dimmed, and back press
     * does not cancel it.
     */
    override fun getDeleteDocumentProgressBar() = progressBar(true, false)

    override fun getUpdateVisibilityProgressbar() = progressBar(true, false)

    override fun getDownloadDocumentProgressBar() = progressBar(true, false)

    override fun getSyncingDocumentProgressDialog() = progressBar(true, false)

    override fun getShareableLinkProgressDialog() = progressBar(true, false)

    override fun getMakeACopyProgressBar() = progressBar(true, false)

    override fun getDownloadContentProgressBar() = progressBar(true, false)

    override fun getRemoveShareProgressBar() = progressBar(true, false)

    override fun getRenameDocumentProgressBar() = progressBar(true, false)

    override fun getUploadImageProgressbar() = progressBar(true, false)

    override fun getRemoveSharedUserProgressBar() = progressBar(true, false)

    override fun getUpdateSharedUserPermissionProgressBar() = progressBar(true, false)
}
