/*
 * Sync adapter run by the Android sync framework. It does nothing unless CommonUtils has a current
 * context. It starts a SyncManager upload pass only if a device id exists,
 * Flags.totalActivityCount is zero or less, and CommonUtils.shouldSyncNow() returns true. It sends
 * the com.zoho.janalytics.syncbroadcast broadcast whether or not the pass ran.
 */
package com.zoho.janalytics;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;

public class SyncAdapter extends AbstractThreadedSyncAdapter {

    private AccountManager accountManager;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        accountManager = AccountManager.get(context);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {

        if (CommonUtils.getCurrentContext() != null) {
            CommonUtils.printLog("syncadapter started....");
            if (CommonUtils.getJproxyDeviceId() != null) {
                if (Flags.totalActivityCount <= 0 && CommonUtils.shouldSyncNow()) {
                    SyncManager manager = new SyncManager();
                    // The pass runs on the sync thread, and its success count is discarded.
                    manager.doAction();
                }
            }
            Intent broadcastSync = new Intent();
            broadcastSync.setAction("com.zoho.janalytics.syncbroadcast");
            CommonUtils.getCurrentContext().sendBroadcast(broadcastSync);
        }
    }
}
