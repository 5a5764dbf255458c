/*
 * Keeps one shared progress dialog for the whole app. show builds a new dialog on the given
 * activity when none is visible, or updates the visible one's message and cancel flag. hide ends
 * an active swipe refresh instead of the dialog when one is running; otherwise it dismisses the
 * dialog and drops it.
 */
package com.zoho.writer.view;

import android.app.Activity;
import android.app.ProgressDialog;

import com.zoho.writer.activity.listener.SwipeRefreshListener;

public class ProgressDialogSingleton {

    private static ProgressDialogSingleton progressDialogObject = new ProgressDialogSingleton();

    private static ProgressDialog dialogInstance = null;

    private ProgressDialogSingleton() {
    }

    public static ProgressDialogSingleton getInstance() {
        return progressDialogObject;
    }

    public void show(Activity activity, String message, boolean cancelable) {

        // A cancelable dialog the user dismissed is no longer showing, so a fresh one is built and
        // the old reference is replaced.
        if (dialogInstance == null || !dialogInstance.isShowing()) {
            dialogInstance = new ProgressDialog(activity);
            dialogInstance.setCancelable(cancelable);
            dialogInstance.setMessage(message);
            dialogInstance.show();
        } else {
            dialogInstance.setMessage(message);
            dialogInstance.setCancelable(cancelable);
        }
    }

    public void hide() {
        // While a swipe refresh runs, the dialog is left untouched and may stay visible.
        if (SwipeRefreshListener.isSwipeRefreshing()) {
            SwipeRefreshListener.hideRefresh();
        } else {
            if (dialogInstance != null && dialogInstance.isShowing()) {
                dialogInstance.dismiss();
            }
            // Clearing the reference makes the next show build a new dialog.
            dialogInstance = null;
        }
    }
}
