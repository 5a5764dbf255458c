package com.zoho.writer.editor

import com.zoho.writer.editor.model.DialogPriority
import com.zoho.writer.editor.view.ZWMaterialDialog

/**
 * Shows the editor's alerts and keeps those on screen. A CloseAll dialog closes every other one
 * that is not NeverClose; a CloseIf dialog replaces one of the same tag and closes when that tag
 * is dismissed.
 */
class MaterialDialogManager {

    private val shown = ArrayList<ZWMaterialDialog>()

    fun showDialog(dialog: ZWMaterialDialog) {
        when (val priority = dialog.priority) {
            is DialogPriority.CloseAll -> close { it.priority != DialogPriority.NeverClose }
            is DialogPriority.CloseIf -> close { it.priority == priority }
            else -> {}
        }
        shown.add(dialog)
        dialog.setOnDismissListener { shown.remove(dialog) }
        dialog.show()
    }

    /** Closes the dialog shown last. */
    fun dismissDialog() {
        shown.lastOrNull()?.dismiss()
    }

    /** Closes the dialogs shown with this CloseIf tag. */
    fun dismissDialog(priority: DialogPriority.CloseIf) {
        close { it.priority == priority }
    }

    fun dismissAllDialogs() {
        close { true }
    }

    private fun close(which: (ZWMaterialDialog) -> Boolean) {
        for (dialog in shown.filter(which)) {
            dialog.dismiss()
        }
        shown.removeAll(which)
    }
}
