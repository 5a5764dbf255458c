package com.zoho.janalytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.io.File;
import java.net.URLEncoder;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Process-wide state of the library: the current context and activity, the settings, the app's
 * metadata and the device facts that go with every record.
 */
class CommonUtils {

    static final String TAG = "JAnalytics";
    static final String JANALYTICS_VERSION = "1.0";

    private static Context currentContext;
    private static Activity currentActivity;
    private static JAnalyticsSettings jAnalyticsSettings;
    private static Bundle appMetaData;

    private static String batteryLevel = "-1.0";
    private static String wifiLevel = "-1";
    private static String edgeStatus = "";
    private static String serviceProvider = "";
    private static String timeZone = TimeZone.getDefault().getID();
    private static JSONObject deviceInfoJSON;
    private static boolean isNewDeviceInfoRegistered;
    private static boolean isCurrentDeviceInfoChanged;

    /**
     * Start time of the session now running; SessionJson sets it when a session begins.
     */
    static String currentSessionInTime;

    static void printLog(String message) {
        if (jAnalyticsSettings != null && jAnalyticsSettings.getIsDebugMode()) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    static Context getCurrentContext() {
        return currentContext;
    }

    static void setCurrentContext(Context context) {
        currentContext = context;
    }

    static Activity getCurrentActivity() {
        return currentActivity;
    }

    static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    static JAnalyticsSettings getJAnalyticsSettings() {
        return jAnalyticsSettings;
    }

    static void setJAnalyticsSettings(JAnalyticsSettings settings) {
        jAnalyticsSettings = settings;
    }

    static String getJproxyDeviceId() {
        return currentContext == null ? null : LocalSettings.retrieveJProxyDeviceId(currentContext);
    }

    static void nullifyJproxyDeviceId() {
        LocalSettings.saveJProxyDeviceId(currentContext, null);
    }

    static String getAuthToken() {
        return currentContext == null ? null : LocalSettings.retrieveAuthToken(currentContext);
    }

    static String getDeviceChangeState() {
        return LocalSettings.retrieveDeviceIdChangeState(currentContext);
    }

    // -------------------------------------------------------------------------------
    // The app's metadata (meta-data entries of its manifest)
    // -------------------------------------------------------------------------------

    static void getAppMetaData() throws PackageManager.NameNotFoundException {
        ApplicationInfo info = currentContext.getPackageManager().getApplicationInfo(
                currentContext.getPackageName(), PackageManager.GET_META_DATA);
        appMetaData = info.metaData != null ? info.metaData : new Bundle();
    }

    static String getAppName() {
        return appMetaData.getString(Constants.JPROXY_APP_NAME);
    }

    static int getAppMode() {
        return appMetaData.getInt(Constants.JPROXY_APP_MODE, AppMode.UNDER_DEVELOPMENT);
    }

    static String getApiToken() throws Exception {
        return appMetaData.getString(Constants.JPROXY_API_TOKEN);
    }

    static String getEuApiToken() throws Exception {
        return appMetaData.getString(Constants.JPROXY_EU_API_TOKEN);
    }

    static String getAppVersionName() throws PackageManager.NameNotFoundException {
        return getPackageInfo().versionName;
    }

    static String getAppReleaseVersion() throws PackageManager.NameNotFoundException {
        return String.valueOf(getPackageInfo().versionCode);
    }

    private static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        return currentContext.getPackageManager().getPackageInfo(currentContext.getPackageName(), 0);
    }

    static String getJAnalyticsVersion() {
        return JANALYTICS_VERSION;
    }

    // -------------------------------------------------------------------------------
    // Device facts
    // -------------------------------------------------------------------------------

    static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    static JSONObject getDeviceInfoJSON() {
        return deviceInfoJSON;
    }

    static void setDeviceInfoJSON(JSONObject info) {
        deviceInfoJSON = info;
    }

    static boolean isNewDeviceInfoRegistered() {
        return isNewDeviceInfoRegistered;
    }

    static void setIsNewDeviceInfoRegistered(boolean status) {
        isNewDeviceInfoRegistered = status;
    }

    static void setIsCurrentDeviceInfoChanged(boolean status) {
        isCurrentDeviceInfoChanged = status;
    }

    static String getServiceProvider() {
        return serviceProvider;
    }

    static void setServiceProvider() {
        TelephonyManager manager = (TelephonyManager) currentContext.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager != null ? manager.getNetworkOperatorName() : null;
        serviceProvider = name != null ? name : "";
    }

    static String getTimeZone() {
        return timeZone;
    }

    static void setSystemtTimeZone() {
        timeZone = TimeZone.getDefault().getID();
    }

    /**
     * The kind of network in use: the mobile subtype (EDGE, LTE ...) on mobile data, else the
     * network type name, or "" when offline.
     */
    static String getEdgeStatus() {
        return edgeStatus;
    }

    static void setEdgeStatus() {
        NetworkInfo info = getActiveNetwork();
        if (info == null) {
            edgeStatus = "";
        } else {
            edgeStatus = info.getType() == ConnectivityManager.TYPE_MOBILE ? info.getSubtypeName() : info.getTypeName();
        }
    }

    static String getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Reads the last battery broadcast, as BatteryLevelReceiver does for later ones.
     */
    static void setBatteryLevel() {
        Intent battery = currentContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        double level = -1;
        if (battery != null) {
            int rawlevel = battery.getIntExtra("level", -1);
            double scale = battery.getIntExtra("scale", -1);
            if (rawlevel >= 0 && scale > 0) {
                level = rawlevel * 100 / scale;
            }
        }
        batteryLevel = "" + level;
    }

    static void updateBatteryLevel(String level) {
        batteryLevel = level;
    }

    static String getWifiLevel() {
        return wifiLevel;
    }

    static void setWifiLevel() {
        WifiManager wifiManager = (WifiManager) currentContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.getConnectionInfo() != null) {
            wifiLevel = "" + WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 100);
        }
    }

    static void updateWifiLevel(String level) {
        wifiLevel = level;
    }

    static String getOrientation() {
        WindowManager windowManager = (WindowManager) currentContext.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return Constants.LANDSCAPE;
            case Surface.ROTATION_180:
                return Constants.REV_PORTRAIT;
            case Surface.ROTATION_270:
                return Constants.REV_LANDSCAPE;
            default:
                return Constants.PORTRAIT;
        }
    }

    static String getCurrentTimeInMilli() {
        return String.valueOf(System.currentTimeMillis());
    }

    static String getCurrentSessionInTime() {
        return currentSessionInTime;
    }

    // -------------------------------------------------------------------------------
    // Network and sync
    // -------------------------------------------------------------------------------

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) currentContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    static boolean isNetAvailable() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    /**
     * Data goes up on Wi-Fi, and on mobile data only when the settings allow it.
     */
    static boolean shouldSyncNow() {
        NetworkInfo info = getActiveNetwork();
        if (info == null || !info.isConnected()) {
            return false;
        }
        return info.getType() != ConnectivityManager.TYPE_MOBILE || jAnalyticsSettings.getShouldSyncOnMobile();
    }

    /**
     * The sync adapter's poll period in seconds.
     */
    static long getSyncTime() {
        return Long.parseLong(LocalSettings.retrieveSyncInterval(currentContext));
    }

    static void setSyncInterval(Context context, Long syncInterval) {
        LocalSettings.saveSyncInterval(context, String.valueOf(syncInterval));
    }

    static String encodeUrl(String value) throws Exception {
        return URLEncoder.encode(value, Constants.UTF8);
    }

    /**
     * The uri the content resolver opens the image file by (the bug report screen reads the
     * screenshot through it).
     */
    static Uri getImageContentUri(Context context, File imageFile) {
        return Uri.fromFile(imageFile);
    }
}
