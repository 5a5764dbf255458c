/*
 * Every getter builds a new dialog on the given activity through
 * CustomProgressBar.ProgressBarBuilder, and nothing is cached, so each caller shows and dismisses
 * its own dialog. All getters but the load-document one go through progressBar, and the class
 * overrides no lifecycle callbacks.
 */
package com.zoho.writer.zeditor.dialog

import android.app.Activity
import android.content.DialogInterface
import com.zoho.writer.zutils.network.NetworkProgressListener

/**
 * Progress dialogs over the activity: a plain spinner, dimmed or not. The ones for a running
 * change to the document (delete, copy, sharing, sync, image upload) are dimmed and stay until
 * the call ends.
 */
class ZWProgressDialogImpl(private val activity: Activity) : ZWProgressDialogAPI {

    /**
     * This is the shared builder path. For example, progressBar(true, false) gives a dimmed dialog
     * that the back key cannot cancel.
     */
    private fun progressBar(dimmed: Boolean, cancelOnBackPress: Boolean): ZWProgressDialog =
        CustomProgressBar.ProgressBarBuilder(activity)
            .setDimBackground(dimmed)
            .setCancelOnBackPress(cancelOnBackPress)
            .build()

    override fun getProgressBarDimmed(cancelOnBackPress: Boolean) = progressBar(true, cancelOnBackPress)

    override fun getProgressBarNotDimmed(cancelOnBackPress: Boolean) = progressBar(false, cancelOnBackPress)

    /**
     * With no argument, the back key may cancel the dialog, the same as passing true.
     */
    override fun getProgressBarDimmed() = progressBar(true, true)

    override fun getProgressBarNotDimmed() = progressBar(false, true)

    /**
     * This dialog is built directly: it never sets cancelOnBackPress, so the builder's own default
     * applies, and it attaches the caller's touch and cancel listeners over an undimmed
     * background.
     */
    override fun getLoadDocumentProgressBar(touchListener: CustomProgressBar.OnTouchListener,
                                            cancelListener: DialogInterface.OnCancelListener): ZWProgressDialog =
        CustomProgressBar.ProgressBarBuilder(activity)
            .setDimBackground(false)
            .setOnTouchListener(touchListener)
            .setCancelListener(cancelListener)
            .build()

    /**
     * This and the six getters below are identical, each calling progressBar(true, false), and
     * they differ only in name.
     */
    override fun getDeleteDocumentProgressBar() = progressBar(true, false)

    override fun getMakeACopyProgressBar() = progressBar(true, false)

    override fun getRemoveSharedUserProgressBar() = progressBar(true, false)

    override fun getUpdateSharedUserPermissionProgressBar() = progressBar(true, false)

    override fun getSyncingDocumentProgressDialog() = progressBar(true, false)

    override fun getUploadImageProgressbar() = progressBar(true, false)

    override fun getUpdateVisibilityProgressbar() = progressBar(true, false)
}
