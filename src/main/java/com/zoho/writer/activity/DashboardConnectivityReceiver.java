/*
 * Tracks whether the device was last seen online and reacts only when a connectivity broadcast
 * reports a different state. On a change it refreshes the dashboard, if that is the current
 * activity. For a signed-in user whose dashboard is in the foreground, going offline also shows an
 * offline snackbar. The static flag is shared through the setter and getter, so onReceive compares
 * against whatever value was last stored there.
 */
package com.zoho.writer.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.zoho.writer.R;
import com.zoho.writer.app.AppController;
import com.zoho.writer.zeditor.ActivityHolder;
import com.zoho.writer.editor.delegates.SnackbarActionCallback;

/**
 * BroadcastReceiver class, manages showing network related changes in UI
 */
public class DashboardConnectivityReceiver extends BroadcastReceiver {

    /**
     * Starts false, so the first broadcast that finds the device online counts as a change.
     */
    private static boolean networkStatus = false;

    public static void setNetworkStatus(boolean networkStatus) {
        DashboardConnectivityReceiver.networkStatus = networkStatus;
    }

    public static boolean getNetworkStatus() {
        return networkStatus;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean isOnline = NetworkUtils.isConnected();
        if(networkStatus != isOnline){
            // The flag is updated before the activity checks, so it stays current even when no
            // dashboard is showing.
            networkStatus = isOnline;

            Activity activity = ActivityHolder.INSTANCE.getCurrentActivity();
            if (!(activity instanceof DashboardActivity)) {
                return;
            }
           final  DashboardActivity dashboardActivity = (DashboardActivity)activity;
            // The refresh runs for signed-out users too; only the snackbar needs a signed-in user.
            dashboardActivity.refreshUI();
            if (!AppController.Companion.getInstance().authenticatorAPI.isUserSignedIn()) {
                return;
            }
            if(dashboardActivity.isActivityInForeground && !isOnline){
                Resources resources = dashboardActivity.getResources();
                String message = resources.getString(R.string.ui_you_are_working_offline);
                // The action callback is empty, so the snackbar only informs.
                dashboardActivity.getSnackBarManager().makeSnackBar(message, false, null, new SnackbarActionCallback() {
                    @Override
                    public void onActionClick(View v) {

                    }
                }, null);
            }
        }

    }
}
