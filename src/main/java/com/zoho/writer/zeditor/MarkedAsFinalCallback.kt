/*
 * Stateless singleton dialog handler that takes no action for any button and can serve wherever a
 * dialog needs a callback.
 */
package com.zoho.writer.zeditor

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback

internal object MarkedAsFinalCallback : SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        // Do nothing
    }
}
