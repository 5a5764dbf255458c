/*
 * Single shared progress indicator that plugs a CustomProgressBar into the network layer as a
 * NetworkProgressView. Callers configure it with buildDialog, then onStarted and onFinished map to
 * show and dismiss. dismiss drops the dialog, so the next buildDialog creates a fresh
 * CustomProgressBar instead of reconfiguring the old one.
 */
package com.zoho.writer.view;

import com.zoho.writer.zeditor.dialog.CustomProgressBar;
import com.zoho.writer.zutils.network.NetworkProgressView;

public class CustomProgressBarSingleton implements NetworkProgressView {

    private static CustomProgressBarSingleton singletonDialog = new CustomProgressBarSingleton();
    private CustomProgressBar customDialog = null;

    public static CustomProgressBarSingleton getInstance() {
        return singletonDialog;
    }

    public CustomProgressBarSingleton buildDialog(CustomProgressBar.ProgressBarBuilder progressBarBuilder) {
        if (customDialog == null) {
            customDialog = new CustomProgressBar(progressBarBuilder);
        } else {
            try {
                customDialog.setBuilder(progressBarBuilder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public void show() {
        if (customDialog != null)
            customDialog.onStarted();
    }

    public void dismiss() {
        if (customDialog != null)
            customDialog.onFinished();
        customDialog = null;
    }

    @Override
    public void onStarted() {
        show();
    }

    @Override
    public void onProgress() {
        //No Impl
    }

    @Override
    public void onFinished() {
        dismiss();
    }

    @Override
    public boolean dismissDialogOnSuccess() {
        // With no dialog built, it reports true, as if dismissal on success were requested.
        return customDialog != null ? customDialog.dismissDialogOnSuccess() : true;
    }
}
