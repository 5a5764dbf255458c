/*
 * Tracks whether the device has a network connection, both by on-demand checks and by a broadcast
 * receiver. The static getConnectivityStatus maps the active network to one of four local codes,
 * and isOnline(Context) treats any code but not-connected as online. Building an instance records
 * the current connected and wifi states and registers the receiver for connectivity changes. The
 * receiver compares each broadcast with those recorded states and writes the static isOnline flag,
 * which all instances share.
 */
package com.zoho.work.drive.kit.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * Local status codes returned by getConnectivityStatus; they are not the ConnectivityManager
     * type values.
     */
    private static final int TYPE_NOT_CONNECTED = 0;
    private static final int TYPE_LAN = 3;
    private static final int TYPE_WIFI = 1;
    private static final int TYPE_MOBILE = 2;
    /**
     * Last states seen by this instance, set in the constructor and overwritten on each broadcast.
     */
    private boolean networkConnected;
    private boolean wifiConnected;
    /**
     * Written only by the receiver; the static isOnline(Context) method computes its own answer
     * and neither reads nor writes this field.
     */
    public static  boolean isOnline = false;

  public NetworkUtil(Context context)
  {
      ConnectivityManager cm = (ConnectivityManager)context.
                        getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo ni = cm.getActiveNetworkInfo();

      if (ni != null && ni.isConnected())
          networkConnected = true;
      else
          networkConnected = false;

      // Order matters: networkConnected is true only when ni is non-null, so ni is never
      // dereferenced when there is no active network.
      if(networkConnected && ni.getTypeName().equalsIgnoreCase("wifi"))
          wifiConnected = true;
      else
          wifiConnected = false;

      IntentFilter intf = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
      // Until the first broadcast arrives, the static isOnline keeps whatever value it already
      // had.
      context.registerReceiver(mConnReceiver, intf);
  }

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (null != activeNetwork) {
            // Wifi and mobile are returned by type alone, without isConnected, so a mobile network
            // that is not yet connected still yields TYPE_MOBILE.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI;

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE;

            // Only other types, such as ethernet, must also be connected; an unconnected one falls
            // through to TYPE_NOT_CONNECTED.
            if(activeNetwork.isConnected() && activeNetwork.getType()!=ConnectivityManager.TYPE_MOBILE && activeNetwork.getType()!=ConnectivityManager.TYPE_WIFI)
                return TYPE_LAN;
        }
        return TYPE_NOT_CONNECTED;
    }

    public static boolean isOnline(Context context) {
      boolean isOnline = false;
        int conn = getConnectivityStatus(context);

        // The three cases fall through to one assignment; TYPE_NOT_CONNECTED (0) matches none and
        // leaves false.
        switch (conn) {
            case TYPE_WIFI:
            case TYPE_MOBILE:
            case TYPE_LAN:
                isOnline = true;
        }
        PrintLogUtils.getInstance().printLog(1,"---NetworkUtil---","-----Check NetworkUtil isOnline:"+isOnline);
        return isOnline;
    }


    private BroadcastReceiver mConnReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            boolean isError = false;

            // The broadcast carries the network it concerns, and this extra may be null.
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            boolean isNetworkConnected = networkInfo != null && networkInfo.isConnected();
            boolean isWifiConnected = isNetworkConnected && networkInfo.getTypeName().equalsIgnoreCase("wifi");

            // the connection state differs from the last known one
            if(isNetworkConnected != networkConnected || isWifiConnected != wifiConnected)
                isError = true;

            // States are saved before isOnline is set, so the next broadcast is compared against
            // this one.
            networkConnected = isNetworkConnected;
            wifiConnected = isWifiConnected;

            // A change or a repeated, unchanged state sets isOnline true while wifi or mobile is
            // connected; a change without network info leaves it as it was.
            if (isError)
            {
                if(networkInfo!=null)
                isOnline = isNetworkConnected && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) ? true : false ;
            }
            else
                isOnline = isNetworkConnected && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) ? true : false ;
        }
    };
}
