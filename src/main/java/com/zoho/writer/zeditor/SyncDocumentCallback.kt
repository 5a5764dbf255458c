/*
 * Dialog handler that starts a document sync on the positive button, but only when the view model
 * reports a network connection.
 */
package com.zoho.writer.zeditor

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
import com.zoho.writer.zeditor.utils.ToastUtils

internal class SyncDocumentCallback(private val observer: UiAlertObserver):
    SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        if (which === DialogAction.POSITIVE) {
            // Offline, no sync is attempted and a short toast is shown instead; the other buttons
            // do nothing.
            if (observer.editorActivity.mEditorViewModel.isNetworkConnected()) {
                observer.editorActivity.mEditorViewModel.actionSyncDocument()
            } else {
                ToastUtils.makeToastShort(observer.editorActivity, R.string.toast_no_internet_error)
            }
        }
    }
}
