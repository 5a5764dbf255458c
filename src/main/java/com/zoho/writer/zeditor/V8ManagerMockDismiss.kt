/*
 * Provides a dialog button callback whose onClick does nothing when the button is clicked.
 */
package com.zoho.writer.zeditor

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

object V8ManagerMockDismiss : MaterialDialog.SingleButtonCallback {
    override fun onClick(p0: MaterialDialog, p1: DialogAction) {
    }

}
