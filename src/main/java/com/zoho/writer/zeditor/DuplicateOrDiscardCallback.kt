/*
 * Resolves a dialog choice: the positive button asks the activity to duplicate on sync failure,
 * and any other button discards the backup through the view model.
 */
package com.zoho.writer.zeditor

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback

internal class DuplicateOrDiscardCallback(private val observer: UiAlertObserver):
    SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        if (which === DialogAction.POSITIVE) {
            observer.editorActivity.duplicateOnSyncFailure()
        } else {
            observer.editorActivity.mEditorViewModel.actionDiscardBackup()
        }
    }
}
