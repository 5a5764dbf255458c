/*
 * Dialog button callback handed to the checked-in dialog; its click handler runs no code.
 */
package com.zoho.writer.zeditor

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

object CheckedInCallback:
    MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {

    }
}
