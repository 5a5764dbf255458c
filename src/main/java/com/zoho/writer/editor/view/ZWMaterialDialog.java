/*
 * A MaterialDialog built from a Builder that also carries a DialogPriority; the priority is
 * NeverClose until setPriority changes it, and a manager reads it through getPriority.
 */
package com.zoho.writer.editor.view;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zoho.writer.editor.model.DialogPriority;

/**
 * A material dialog that carries the priority MaterialDialogManager closes it by.
 */
public class ZWMaterialDialog extends MaterialDialog {

    private DialogPriority priority = DialogPriority.NeverClose.INSTANCE;

    public ZWMaterialDialog(MaterialDialog.Builder builder) {
        super(builder);
    }

    public DialogPriority getPriority() {
        return priority;
    }

    public void setPriority(DialogPriority priority) {
        this.priority = priority;
    }
}
