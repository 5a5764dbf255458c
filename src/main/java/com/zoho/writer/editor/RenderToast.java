/*
 * Shows the render layout in a centered dialog used like a toast, through one shared instance that
 * keeps the current dialog in a static field. Each showToast builds a new dialog, and hideToast
 * dismisses the latest one.
 */
package com.zoho.writer.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

public class RenderToast {

    private static RenderToast renderToast = new
            RenderToast();
    private static Dialog dialog = null;

    public static RenderToast getInstance() {
        return renderToast;
    }


    public void showToast(Activity activity) {
        // Each call dismisses a dialog still showing before replacing it, so only one is up
        // and hideToast reaches it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the Layout
        View layout = inflater.inflate(R.layout.render, null);

        dialog.setContentView(layout);

        // Touching outside or pressing back also closes it, so it never blocks the screen.
        dialog.setCanceledOnTouchOutside(true);

        dialog.setCancelable(true);

        dialog.getWindow().setGravity(Gravity.CENTER);

        // A transparent background shows only the inflated layout, without the default dialog
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dialog.show();

    }

    public void hideToast() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
