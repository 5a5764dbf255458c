/*
 * Reads the current Wi-Fi signal strength on each broadcast it receives and stores it through
 * CommonUtils.updateWifiLevel as a string level from 0 to 99.
 */
package com.zoho.janalytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            WifiManager wifiManger = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManger.getConnectionInfo();
            // calculateSignalLevel with 100 levels maps the RSSI onto 0 through 99: a very weak
            // signal gives 0 and a very strong one gives 99.
            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100);
            CommonUtils.printLog("WifiLevel = " + level);
            CommonUtils.updateWifiLevel("" + level);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
