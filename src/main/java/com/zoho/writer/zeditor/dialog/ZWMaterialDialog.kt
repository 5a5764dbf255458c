package com.zoho.writer.zeditor.dialog

import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.zeditor.model.DialogPriority

/** An editor alert; its priority tells MaterialDialogManager when it may be closed by others. */
class ZWMaterialDialog(builder: MaterialDialog.Builder) : MaterialDialog(builder) {
    var priority: DialogPriority = DialogPriority.NeverClose
}
