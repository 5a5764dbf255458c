/*
 * Shows at most one non-cancelable dialog at a time through a shared instance, and its only button
 * closes the activity that asked for it. The dialog sits in a static field, so any caller can
 * reach it. While it is visible, a second showDialog call does nothing, and hideDialog dismisses
 * it.
 */
package com.zoho.writer.editor;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class MaterialDialogSingleton {

    private static MaterialDialogSingleton materialDialogSingleton = new
            MaterialDialogSingleton();
    private static MaterialDialog dialog = null;

    private MaterialDialogSingleton() {
        // private constructor so no one accidentally use this
        // and prevent instantiation
    }

    public static MaterialDialogSingleton getInstance() {
        return materialDialogSingleton;
    }

    public void showDialog(final Activity activity, String title, String popupMessage, String buttonMessage) {
        // A visible dialog is left as it is, so its title and message are not replaced. One
        // dismissed elsewhere counts as gone, and a new one is built.
        if (dialog == null || (dialog != null && !dialog.isShowing())) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                    .title(title)
                    .content(popupMessage)
                    .positiveText(buttonMessage)
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Clearing the field before finishing lets the next showDialog build a
                            // fresh dialog.
                            MaterialDialogSingleton.dialog = null;
                            activity.finish();
                        }
                    });
            dialog = builder.build();
            dialog.show();
        }
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
