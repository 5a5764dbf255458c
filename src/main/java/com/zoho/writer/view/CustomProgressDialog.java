/*
 * The single instance holds at most one AlertDialog. showDialog builds a horizontal row of a
 * spinner and the message, padded by 16dp, and dismissDialog always drops the reference.
 */
package com.zoho.writer.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One progress dialog for the whole app: showDialog replaces any dialog already shown,
 * dismissDialog closes it.
 */
public class CustomProgressDialog {
    private static final CustomProgressDialog instance = new CustomProgressDialog();

    private AlertDialog dialog;

    public static CustomProgressDialog getInstance() {
        return instance;
    }

    public void showDialog(Activity activity, String message, boolean cancelable) {
        // Dismissing first keeps a second showDialog call from leaving the earlier dialog open
        // with no reference left to close it.
        dismissDialog();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        // 16dp converted to pixels: a density of 2.0 gives 32px, and the cast truncates any
        // fraction.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        content.addView(text);
        dialog = new AlertDialog.Builder(activity).setView(content).setCancelable(cancelable).create();
        dialog.show();
    }

    public void dismissDialog() {
        // dismiss is skipped unless the dialog is showing and its decor view is still attached to
        // a window. The reference is cleared in every case, so the next showDialog starts fresh.
        if (dialog != null && dialog.isShowing() && isAttachedToWindow(dialog.getWindow().getDecorView())) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private static boolean isAttachedToWindow(View view) {
        return view != null && view.isAttachedToWindow();
    }
}
