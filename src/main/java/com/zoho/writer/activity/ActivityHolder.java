/*
 * Keeps one activity in a static field for later use; reading it while unset or set to null throws
 * NoActivityException.
 */
package com.zoho.writer.activity;

import android.app.Activity;

import com.zoho.writer.exception.NoActivityException;

public class ActivityHolder {
    private static Activity dashboardActivity = null;

    public static Activity getDashboardActivity() throws NoActivityException{
        if(dashboardActivity == null)
            throw new NoActivityException();
        return dashboardActivity;
    }

    public static void setActivity(Activity activity){
        dashboardActivity = activity;
    }
}
