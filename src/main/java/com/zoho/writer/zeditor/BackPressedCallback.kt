/*
 * Dialog button handler that runs the activity's back-press handling through the observer's
 * editorActivity, but only when the positive button is pressed.
 */
package com.zoho.writer.zeditor

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback

internal class BackPressedCallback(private val observer: UiAlertObserver) : SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        if (which === DialogAction.POSITIVE) {
            observer.editorActivity.onBackPressed()
        }
    }
}
