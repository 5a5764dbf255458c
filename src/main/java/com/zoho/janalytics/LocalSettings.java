/*
 * Stores the SDK's per-install state and settings as key/value pairs in one private Android
 * SharedPreferences file. Each static method opens that file through the caller's Context, then
 * either reads a fixed key with a fixed default or writes it. Most writes use commit(), which
 * writes synchronously, while the data-center methods use apply(), which queues the disk write.
 * Device-change tracking spans several methods: updateCurrentDeviceInfo stores the latest
 * device-info JSON and bumps a counter kept as a decimal string, and the restore and retrieve
 * methods reset and read that counter. The last registered device info is kept under a separate
 * key from the current device info.
 */
package com.zoho.janalytics;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

class LocalSettings {
    /**
     * Every method opens the preferences file by this name, so renaming it would make all readers
     * see an empty file and lose previously stored values.
     */
    private static final String JANALYTICS_PREFS = "JProxyHandsetId";

    /**
     * Saves DeviceId in "JProxyHandsetId" preferences
     *
     * @param jAnalyticsApplicationContext Application Context
     * @param deviceId                     DeviceId to be stored
     */
    static void saveJProxyDeviceId(Context jAnalyticsApplicationContext, String deviceId) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by the owning app.
        SharedPreferences sharedPreference = jAnalyticsApplicationContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString("savedJProxyId", deviceId);
        // commit() writes to disk on the calling thread and blocks until done; its boolean result
        // is not checked here.
        editor.commit();
    }

    /**
     * Retrieves DeviceId in "JProxyHandsetId" preferences
     *
     * @param jAnalyticsAppliContext Application Context
     * @return deviceId retrieved from stored preferences
     */
    static String retrieveJProxyDeviceId(Context jAnalyticsAppliContext) {
        String temp = null;
        SharedPreferences sharedPreference = jAnalyticsAppliContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        // Returns null when no device id has ever been saved, so callers must handle the first-run
        // case.
        temp = sharedPreference.getString("savedJProxyId", null);
        return temp;
    }

    /**
     * Stores the given sync interval in preferences
     *
     * @param jAnalyticsContext Application Context
     * @param time              Sync Interval to be stored
     */
    static void saveSyncInterval(Context jAnalyticsContext, String time) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("syncInterval", time);
        editor.commit();
    }

    /**
     * Retrieves interval from stored preferences
     *
     * @param jAnalyticsContext Application Context
     * @return syncInterval, "3600" if none is stored
     */
    static String retrieveSyncInterval(Context jAnalyticsContext) {
        String temp = null;
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        // The default "3600" is only returned, never written back, and it comes back as a String,
        // so callers must parse it themselves.
        temp = sharedPreferences.getString("syncInterval", "3600");
        return temp;
    }

    /**
     * Stores the given authority in preferences
     *
     * @param authority         Authority of your provider
     * @param jAnalyticsContext Application Context
     */
    static void setProviderAuthority(String authority, Context jAnalyticsContext) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("provider_authority", authority);
        editor.commit();
    }

    /**
     * Retrieves your provider's authority from stored preferences
     *
     * @param jAnalyticsContext Application Context
     * @return provider's authority
     */
    static String getProviderAuthority(Context jAnalyticsContext) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        // Returns null until setProviderAuthority has been called at least once.
        return sharedPreferences.getString("provider_authority", null);
    }

    /**
     * Increments the stored count of device changes
     */
    static void incrementDeviceIdChangeState(Context jAnalyticsContext) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        // The counter is stored as a String, so it is parsed here; a stored value that is not a
        // decimal integer makes parseInt throw, and nothing in this method catches it. An absent
        // key is read as "0", so the first call stores "1".
        int temp = Integer.parseInt(sharedPreferences.getString("devicechangestate", "0"));
        // At Integer.MAX_VALUE the increment wraps to Integer.MIN_VALUE, which is then stored.
        temp++;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Concatenating with "" keeps the value a decimal String, matching what
        // retrieveDeviceIdChangeState and the parse above expect; for example, 4 becomes "5".
        editor.putString("devicechangestate", temp + "");
        editor.commit();
    }

    /**
     * Resets the stored count of device changes
     */
    static void restoreDeviceIdChangeState(Context jAnalyticsContext) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes the same "0" that the readers use as their default, so a reset counter and a
        // never-set counter read the same.
        editor.putString("devicechangestate", "0");
        editor.commit();
    }

    /**
     * Retrieves the stored count of device changes
     *
     * @return state of device changes
     */
    static String retrieveDeviceIdChangeState(Context jAnalyticsContext) {
        String temp = null;
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        temp = sharedPreferences.getString("devicechangestate", "0");
        return temp;
    }

    /**
     * The token is kept as plain text under "authToken"; passing null to putString acts like
     * remove, per the Editor contract.
     */
    static void saveAuthToken(Context jAnalyticsContext, String token) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("authToken", token);
        editor.commit();
    }

    static String retrieveAuthToken(Context jAnalyticsContext) {
        String temp = null;
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        // Null means no token has been saved or it was removed by removeAuthToken.
        temp = sharedPreferences.getString("authToken", null);
        return temp;
    }

    static void removeAuthToken(Context jAnalyticsContext) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes only the token key and leaves every other stored setting untouched.
        editor.remove("authToken");
        editor.commit();
    }

    static void saveLastRegisteredDeviceInfo(Context jAnalyticsContext,
                                             JSONObject info) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The object is stored in its serialized text form; a null info throws a
        // NullPointerException here, which is not caught.
        editor.putString("lastregistereddeviceinfo", info.toString());
        editor.commit();
    }

    static JSONObject retrieveLastRegisteredDeviceInfo(Context jAnalyticsContext) {
        String temp = null;
        JSONObject object = null;
        // Any failure, such as unparsable stored text, is swallowed, so null is returned for both
        // "never saved" and "corrupt".
        try {
            SharedPreferences sharedPreferences = jAnalyticsContext
                    .getSharedPreferences(JANALYTICS_PREFS, 0);
            temp = sharedPreferences.getString("lastregistereddeviceinfo", null);
            // The stored text is parsed back into a new JSONObject on every call, so changes to
            // the returned object are not persisted.
            object = (temp != null) ? new JSONObject(temp) : null;
        } catch (Exception e) {
        }
        return object;
    }

    /**
     * Compares the new info against the last registered info written by
     * saveLastRegisteredDeviceInfo, not against current_device_info. The method never writes
     * anything itself.
     */
    static boolean isNewDeviceInfoRegistered(Context jAnalyticsContext,
                                             JSONObject newInfo) {
        boolean isChanged = false;
        try {
            String temp = null;
            SharedPreferences sharedPreferences = jAnalyticsContext
                    .getSharedPreferences(JANALYTICS_PREFS, 0);
            temp = sharedPreferences.getString("lastregistereddeviceinfo", null);
            if (temp != null) {
                // The comparison is on the serialized text, so two objects count as equal only
                // when toString() produces identical strings.
                if (temp.equals(newInfo.toString()))
                    CommonUtils.printLog("old and new DeviceInfo Matched");
                else {
                    CommonUtils.printLog("old and new DeviceInfo not Matched");
                    isChanged = true;
                }
            } else
                isChanged = true;

        } catch (Exception e) {
        }
        // If an exception is thrown, for example because newInfo is null while a stored value
        // exists, the method falls through and returns false.
        return isChanged;
    }

    /**
     * Keeps current_device_info up to date and counts changes. The value is written and the
     * counter is bumped only on the first save or when the serialized text differs. For example,
     * with stored {"a":1} and new {"a":2}, the value is replaced, the counter goes from "0" to
     * "1", and true is returned.
     */
    static boolean updateCurrentDeviceInfo(Context jAnalyticsContext,
                                           JSONObject newInfo) {
        boolean isUpdated = false;
        try {
            String temp = null;
            SharedPreferences sharedPreferences = jAnalyticsContext
                    .getSharedPreferences(JANALYTICS_PREFS, 0);
            temp = sharedPreferences.getString("current_device_info", null);
            // A single editor is used for the info write, while incrementDeviceIdChangeState
            // commits its own separate edit first. As a result, the counter reaches disk before
            // the new info does.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (temp != null) {
                if (temp.equals(newInfo.toString()))
                    CommonUtils.printLog("old and new DeviceInfo Matched");
                else {
                    CommonUtils.printLog("old and new DeviceInfo not Matched");
                    editor.putString("current_device_info", newInfo.toString());
                    // Each detected change raises the shared counter that
                    // retrieveDeviceIdChangeState reports and restoreDeviceIdChangeState clears.
                    incrementDeviceIdChangeState(jAnalyticsContext);
                    isUpdated = true;
                }
            } else {
                CommonUtils.printLog("new DeviceInfo Added");
                editor.putString("current_device_info", newInfo.toString());
                incrementDeviceIdChangeState(jAnalyticsContext);
                isUpdated = true;
            }
            // This line also runs when the info matched, in which case it commits an edit with no
            // changes.
            editor.commit();
        } catch (Exception e) {
        }
        // Returns false both when nothing changed and when an exception was swallowed, for example
        // a null newInfo on the first save.
        return isUpdated;
    }

    // -------------------------------------------------------------------------------
    // Settings
    // -------------------------------------------------------------------------------

    static void saveShouldSyncOnMobile(Context jAnalyticsContext, boolean status) {
        // The setting writers below each store one flag under its own key, and the matching
        // getters read it back with a fixed default.
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("should_sync_on_mobile", status);
        editor.commit();
    }

    static void saveBatteryAndWifiSettings(Context jAnalyticsContext, boolean status) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("wifi_battery_state", status);
        editor.commit();
    }

    static void saveActivityTrackingSettings(Context jAnalyticsContext, boolean status) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("activity_tracking", status);
        editor.commit();
    }

    static void saveInAppSyncSettings(Context jAnalyticsContext, boolean status) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("in_app_sync", status);
        editor.commit();
    }

    static void saveIsDebugModeSettings(Context jAnalyticsContext, boolean status) {
        SharedPreferences sharedPreference = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean("debug_mode", status);
        editor.commit();
    }

    static void saveShakeToFeedbackSettings(Context jAnalyticsContext, boolean status) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("shake_to_feedback", status);
        editor.commit();
    }

    /**
     * Stored as a long under "timer_start_offset"; getTimerStartOffset returns 20000 until this
     * has been called.
     */
    static void saveTimerStartOffset(Context jAnalyticsContext, long time) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("timer_start_offset", time);
        editor.commit();
    }

    /**
     * Stored as a long under "timer_interval"; getTimerInterval returns 10000 until this has been
     * called.
     */
    static void saveTimerInterval(Context jAnalyticsContext, long time) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("timer_interval", time);
        editor.commit();
    }

    static long getTimerStartOffset(Context jAnalyticsContext) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        // The default is only returned, never written back, so it can change without a data
        // migration as long as no value was ever saved.
        return sharedPreferences.getLong("timer_start_offset", 20000);
    }

    static long getTimerInterval(Context jAnalyticsContext) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        return sharedPreferences.getLong("timer_interval", 10000);
    }

    /**
     * Every boolean getter in this class defaults to false, so each feature reads as off until its
     * save method has stored true.
     */
    static boolean getActivityTrackingSetting(Context jAnalyticsContext) {
        boolean temp = false;
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        temp = sharedPreferences.getBoolean("activity_tracking", false);
        return temp;
    }

    static boolean getSessionTrackingSetting(Context jAnalyticsContext) {
        boolean temp = false;
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        // The "session_tracking" key read here is written only by saveSessionTrackingSettings.
        temp = sharedPreferences.getBoolean("session_tracking", false);
        return temp;
    }

    static boolean getCrashTrackingSetting(Context context) {
        boolean temp = false;
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        // The "crash_tracking" key read here is written only by saveCrashTrackingSettings.
        temp = sharedPreferences.getBoolean("crash_tracking", false);
        return temp;
    }

    static boolean getShouldSyncOnMobile(Context jAnalyticsContext) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        // A missing key yields false, the same value as an explicit false.
        return sharedPreferences.getBoolean("should_sync_on_mobile", false);
    }

    static boolean getBatteryAndWifiSetting(Context jAnalyticsContext) {
        boolean temp = false;
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        temp = sharedPreferences.getBoolean("wifi_battery_state", false);
        return temp;
    }

    static boolean getInAppSyncSetting(Context jAnalyticsContext) {
        boolean temp = false;
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        temp = sharedPreferences.getBoolean("in_app_sync", false);
        return temp;
    }

    static boolean getIsDebugMode(Context jAnalyticsContext) {
        boolean temp = false;
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        temp = sharedPreferences.getBoolean("debug_mode", false);
        return temp;
    }

    static boolean getShakeToFeedbackSetting(Context jAnalyticsContext) {
        boolean temp = false;
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        temp = sharedPreferences.getBoolean("shake_to_feedback", false);
        return temp;
    }

    static void saveDialogHeader(Context jAnalyticsContext, String header) {
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("shake_to_feedback_header", header);
        editor.commit();
    }

    static String getDialogHeader(Context jAnalyticsContext) {
        String temp = null;
        SharedPreferences sharedPreferences = jAnalyticsContext.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        // Falls back to the literal "Got Feedback?" when no header has been saved; the fallback is
        // not stored.
        temp = sharedPreferences
                .getString("shake_to_feedback_header", "Got Feedback?");
        return temp;
    }

    /**
     * This writer takes a generic Context rather than the application context; it uses the same
     * private file as every other method.
     */
    static void saveSessionTrackingSettings(Context context,
                                            boolean sessionTrackingStatus) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("session_tracking", sessionTrackingStatus);
        editor.commit();
    }

    static void saveCrashTrackingSettings(Context context,
                                          boolean crashTrackingStatus) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("crash_tracking", crashTrackingStatus);
        editor.commit();
    }

    static void saveUserRegistrationStatus(Context context, int status) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The status is stored as an int, and getUserRegistration returns 0 when it has never been
        // saved.
        editor.putInt("is_user_registered", status);
        editor.commit();
    }

    static int getUserRegistration(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        // The value 0 cannot tell "never saved" apart from an explicit 0.
        return sharedPreferences.getInt("is_user_registered", 0);
    }

    /**
     * The three prefix and domain values are always written together, so they stay consistent as a
     * set.
     */
    static void saveDataCenterConfig(Context context, String is_pfx, String dcl_pfx, String dcl_bd) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("is_pfx", is_pfx);
        editor.putString("dcl_pfx", dcl_pfx);
        editor.putString("dcl_bd", dcl_bd);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // This differs from the commit() used elsewhere, but a read in the same process right
        // after this call still sees the new values.
        editor.apply();
    }

    static DataCenterConfigs getDataCenterLocation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        // A new config object is always returned, even when nothing is stored; in that case its
        // three fields are null, so callers must check the fields rather than the object.
        DataCenterConfigs configs = new DataCenterConfigs();
        configs.setIs_pfx(sharedPreferences.getString("is_pfx", null));
        configs.setDcl_pfx(sharedPreferences.getString("dcl_pfx", null));
        configs.setDcl_bd(sharedPreferences.getString("dcl_bd", null));
        return configs;
    }

    static void removeDataCenterConfig(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                JANALYTICS_PREFS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The same three keys written by saveDataCenterConfig are removed together, so afterwards
        // getDataCenterLocation yields all-null fields.
        editor.remove("dcl_pfx");
        editor.remove("is_pfx");
        editor.remove("dcl_bd");
        // Like saveDataCenterConfig, this uses apply(), so the removal is visible in memory at
        // once while the disk write finishes later.
        editor.apply();
    }
}
