/*
 * Dialog handler that asks the editor view model to show all tracked changes on the positive
 * button only; any other press leaves the view unchanged.
 */
package com.zoho.writer.zeditor

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback

internal class ShowAllTrackedChangesCallback(private val observer: UiAlertObserver):
    SingleButtonCallback {
    override fun onClick(
        dialog: MaterialDialog,
        which: DialogAction
    ) {
        if (which === DialogAction.POSITIVE) {
            observer.editorActivity.mEditorViewModel.actionShowAllTrackedChanges()
        }
    }
}
