package com.zoho.writer.zeditor.handlers

import android.app.Dialog
import android.view.View
import com.zoho.writer.zeditor.interfaces.ZWDialog

/** A row of the export dialog: closes the dialog and hands on the file extension it stands for. */
class ExportItemClickListener(
    private val extension: String,
    private val dialog: Dialog,
    private val dialogInterface: ZWDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        dialogInterface.onDialogClicked(dialog, extension)
    }
}
