/*
 * Dialog button callback that calls reloadDocument(false) on the observer's activity view model
 * for the positive button only; other buttons do nothing.
 */
package com.zoho.writer.zeditor

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class ReloadDocumentCallback10(private val observer: ReloadStateObserver):MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        if(which==DialogAction.POSITIVE)
            observer.editorActivity.mEditorViewModel.reloadDocument(false)
    }
}
