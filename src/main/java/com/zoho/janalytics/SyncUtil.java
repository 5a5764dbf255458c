/*
 * Adds a fixed sync account through Android's AccountManager and sets up ContentResolver sync for
 * the provider authority taken from the JAnalytics settings, with an immediate expedited sync and
 * a periodic one. Both entry points go through createSyncAccount, which marks the account
 * syncable, turns on automatic sync and adds the periodic sync whether the account is new or
 * already exists. The account and resolver are kept in static fields that each later call
 * overwrites.
 */
package com.zoho.janalytics;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class SyncUtil {

    public static final String ACCOUNT = "com.zoho.janalytics";
    /**
     * These static finals are set when the class loads, so CommonUtils must already return its
     * settings and a context before SyncUtil is first used.
     */
    public static final String AUTHORITY = CommonUtils.getJAnalyticsSettings().getProviderAuthority();
    public static final String ACCOUNT_TYPE = CommonUtils.getCurrentContext().getPackageName();

    public static Account account;
    public static ContentResolver contentResolver;

    public static void syncNow(Context context){
        Log.d("test","synCNow");
        account = createSyncAccount(context);
        CommonUtils.printLog(account.name);
        Bundle bundle = new Bundle();
        // Manual plus expedited asks the sync framework to run this request now rather than wait
        // for its schedule.
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(account, AUTHORITY, bundle);
    }

    public static void periodicSync(Context context){
        CommonUtils.printLog("inside periodic Sync");
        account = createSyncAccount(context);
        contentResolver = context.getContentResolver();
        Bundle b = new Bundle();
        // createSyncAccount has already added this periodic sync. Adding it again with the same
        // account, authority and empty extras replaces that entry, so no second schedule is
        // created.
        ContentResolver.addPeriodicSync(account, AUTHORITY, b, CommonUtils.getSyncTime());
    }

    public static Account createSyncAccount(Context context) {
        Account newAccount = new Account(ACCOUNT, ACCOUNT_TYPE);
        AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        // addAccountExplicitly returns false when it does not add the account, for example when it
        // already exists. Both branches then apply the same sync settings, so repeated calls leave
        // the same setup.
        if (accountManager.addAccountExplicitly(newAccount, null, null)) {
            //Accounts created successfully so initiate Sync
            ContentResolver.setIsSyncable(newAccount, AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(newAccount, AUTHORITY, true);
            CommonUtils.printLog("New account Created "+newAccount.name);
            contentResolver = context.getContentResolver();
            Bundle b = new Bundle();
            ContentResolver.addPeriodicSync(newAccount, AUTHORITY, b, CommonUtils.getSyncTime());
        }else{
            CommonUtils.printLog("Account Already Exist "+newAccount.name);
            ContentResolver.setIsSyncable(newAccount, AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(newAccount, AUTHORITY, true);
            contentResolver = context.getContentResolver();
            Bundle b = new Bundle();
            ContentResolver.addPeriodicSync(newAccount, AUTHORITY, b, CommonUtils.getSyncTime());
        }
        return newAccount;
    }

}
