/*
 * Positive-button callback for the unshared dialog. It reports the removed share for the
 * document's resource ID through editorCallbacksAPI, then closes the document. Other buttons leave
 * the document open.
 */
package com.zoho.writer.zeditor

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class UnsharedCallback(private val observer: UiAlertObserver):MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        if(which==DialogAction.POSITIVE) {
            observer.editorActivity.editorCallbacksAPI.onDocumentRemoveShared(observer.editorActivity, observer.editorActivity.editorDocInfo.resourceId)
            observer.editorActivity.mEditorViewModel.closeDocument()
        }
    }
}
