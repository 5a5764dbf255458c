/*
 * Converts battery broadcasts into a percentage string stored through
 * CommonUtils.updateBatteryLevel; any exception is printed and swallowed.
 */
package com.zoho.janalytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatteryLevelReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            int rawlevel = intent.getIntExtra("level", -1);
            double scale = intent.getIntExtra("scale", -1);
            double level = -1;
            if (rawlevel >= 0 && scale > 0) {
                // Level 3 of scale 4 gives 75.0; if either extra is missing, level stays -1 and is
                // stored as "-1.0".
                level = rawlevel * 100 / scale;
            }

            CommonUtils.printLog("" + level);
            CommonUtils.updateBatteryLevel("" + level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
