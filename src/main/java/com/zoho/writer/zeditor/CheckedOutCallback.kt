/*
 * Dialog button handler shared as a single object; it ignores every button, so a click triggers no
 * editor action.
 */
package com.zoho.writer.zeditor

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback

internal object CheckedOutCallback:
    SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        // Do nothing
    }
}
