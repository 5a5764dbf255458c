package com.zoho.writer.fromeditor;

import com.zoho.writer.zeditor.dialog.CustomProgressDialog;

/**
 * The one progress dialog the app shell shows at a time (importing, syncing, sharing), built
 * from a CustomProgressDialog builder, the dialog twin of view.CustomProgressBarSingleton.
 */
public class CustomProgressDialogSingleton {
    private static final CustomProgressDialogSingleton singletonDialog = new CustomProgressDialogSingleton();
    private CustomProgressDialog customDialog = null;

    public static CustomProgressDialogSingleton getInstance() {
        return singletonDialog;
    }

    /**
     * The first call creates the dialog; later calls reuse it with the new builder.
     */
    public CustomProgressDialogSingleton buildDialog(CustomProgressDialog.ProgressDialogBuilder builder) {
        if (customDialog == null) {
            customDialog = builder.build();
        } else {
            customDialog.setBuilder(builder);
        }
        return this;
    }

    /**
     * Does nothing until buildDialog has run.
     */
    public void show() {
        if (customDialog != null)
            customDialog.show();
    }

    /**
     * Drops the dialog, so the next buildDialog creates a fresh one.
     */
    public void dismiss() {
        if (customDialog != null)
            customDialog.dismiss();
        customDialog = null;
    }
}
