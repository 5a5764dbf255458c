/*
 * Sends clicks on three dashboard views to their actions. The floating button and the
 * empty-directory view both open a new-document text dialog; confirming it creates a document in
 * the current directory through FileManager. The user-details view opens LoginActivity only when
 * no user is signed in and the network is up; with no network it shows a toast instead. The
 * dashboard activity is fetched once, before the switch. If the holder has none, the
 * NoActivityException is printed and the click does nothing.
 */
package com.zoho.writer.activity.listener;

import android.content.Intent;
import android.view.View;

import com.zoho.janalytics.JAnalyticsEvents;
import com.zoho.writer.DashboardObjectHolder;
import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.activity.LoginActivity;
import com.zoho.writer.activity.callbacks.DialogInterface;
import com.zoho.writer.activity.callbacks.NewDocumentCallback;
import com.zoho.writer.adapter.FileManager;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.utils.AuthTokenUtils;
import com.zoho.writer.utils.DialogUtils;
import com.zoho.writer.utils.NetworkUtils;
import com.zoho.writer.utils.ToastUtils;

public class ViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        try {
            // This one local is shared by every case and captured by the anonymous callbacks,
            // which works because it is assigned only once.
            DashboardActivity activity = (DashboardActivity) ActivityHolder.getDashboardActivity();
            switch (view.getId()) {
                case R.id.fab:
                    JAnalyticsEvents.addEvent("NEW DOCUMENT FROM FAB");
                    DialogUtils.editTextDialog(activity, activity.getResources().getString(R.string.title_new_document), "", "", activity.getResources().getString(R.string.title_untitled_document), new DialogInterface() {
                        @Override
                        public void onDialogClicked(Object dialog, boolean result, String newDocumentName) {
                            // A document is created only for a true result. The current directory
                            // is read when the dialog is confirmed, not when the button was
                            // clicked.
                            if (result) {
                                FileManager.createNewDocument(activity, activity.getCurrentDirectory(), newDocumentName, new NewDocumentCallback());
                            }
                        }
                    }, new android.content.DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(android.content.DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                        }
                    });
                    break;

                case R.id.empty_directory:
                    // Sends the same analytics event as the floating-button case, so both entry
                    // points are counted together.
                    JAnalyticsEvents.addEvent("NEW DOCUMENT FROM FAB");
                    // The prompt is skipped while the dashboard is refreshing; apart from that
                    // check, this case matches the floating-button case.
                    if (!DashboardObjectHolder.getInstance().isDashboardRefreshing())
                        DialogUtils.editTextDialog(activity, activity.getResources().getString(R.string.title_new_document), "", "", activity.getResources().getString(R.string.title_untitled_document), new DialogInterface() {
                            @Override
                            public void onDialogClicked(Object dialog, boolean result, String newDocumentName) {
                                if (result) {
                                    FileManager.createNewDocument(activity, activity.getCurrentDirectory(), newDocumentName, new NewDocumentCallback());
                                }
                            }
                        }, new android.content.DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(android.content.DialogInterface dialogInterface) {
                                dialogInterface.dismiss();
                            }
                        });
                    break;

                case R.id.user_details:
                    // A signed-in user's click on this view has no effect.
                    if (!AuthTokenUtils.getInstance().hasUserSignedIn(activity)) {
                        // Login needs the network, so offline the user sees a long no-internet
                        // toast and LoginActivity is not started.
                        if (NetworkUtils.isNetworkAvailable(activity)) {
                            JAnalyticsEvents.addEvent("SIGN IN ");
                            Intent i = new Intent(activity, LoginActivity.class);
                            activity.startActivity(i);
                        } else {
                            ToastUtils.makeToastLong(activity, activity.getResources().getString(R.string.toast_no_internet_error));
                        }
                    }
                    break;
            }
        } catch (NoActivityException e) {
            e.printStackTrace();
        }


    }
}
