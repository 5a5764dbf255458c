/*
 * Builds the crash payload: timezone, the inner device info object, and a crashinfo object holding
 * time, screen, connectivity, orientation, battery and the message text. Any failure while
 * building yields null instead of an exception.
 */
package com.zoho.janalytics;

import org.json.JSONObject;

class CrashJson {
    private String timeZone = "timezone";
    private String deviceInfo = "deviceinfo";
    private String crashInfo = "crashinfo";
    private String happendAt = "happenedat";
    private String screenName = "screenname";
    private String wifiStatus = "wifistatus";
    private String edge = "edge";
    private String orientation = "orientation";
    private String batterystatus = "batterystatus";
    private String message = "message";

    //to generate crash json
    private JSONObject generateCrashJson(String crashData, String maxLogs) {
        JSONObject crashJson;
        try {
            crashJson = new JSONObject();
            crashJson.put(timeZone, CommonUtils.getTimeZone());
            // Takes the object under "deviceinfo" out of the device info result, so the payload
            // holds its fields directly under that key and not nested twice.
            crashJson.put(deviceInfo, CommonUtils.getDeviceInfoJSON().getJSONObject(deviceInfo));
            JSONObject temp = new JSONObject();
            temp.put(happendAt, CommonUtils.getCurrentTimeInMilli());
            // With no current activity the screen name is the fixed text "Background/NotFound".
            temp.put(screenName, CommonUtils.getCurrentActivity() != null ? CommonUtils.getCurrentActivity().getClass().getCanonicalName() : "Background/NotFound");
            temp.put(wifiStatus, CommonUtils.getWifiLevel());
            temp.put(edge, CommonUtils.getEdgeStatus());
            temp.put(orientation, CommonUtils.getOrientation());
            temp.put(batterystatus, CommonUtils.getBatteryLevel());
            // The message is the tracker's crash message, then crashData, then maxLogs when it is
            // not null; a null crashData is appended as the text "null".
            String newCrashData = JAnalyticsCrashTracker.getCrashMessage() + crashData;
            if (maxLogs != null) {
                newCrashData = newCrashData + maxLogs;
            }
            temp.put(message, newCrashData);
            crashJson.put(crashInfo, temp);
        } catch (Exception e) {
            e.printStackTrace();
            crashJson = null;
        }

        return crashJson;
    }

    /**
     * The only non-private way in; it returns null when building fails, so callers must check.
     */
    JSONObject getCrashInfo(String crashData, String maxlogs) {
        return generateCrashJson(crashData, maxlogs);
    }


}
