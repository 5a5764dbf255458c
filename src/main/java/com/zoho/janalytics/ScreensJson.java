package com.zoho.janalytics;

import org.json.JSONObject;

//to generate screen json to send to jproxy
class ScreensJson {

    private String screens = "screens";
    private String timeZone = "timezone";
    private String deviceInfo = "deviceinfo";
    private String screenName = "screenname";
    private String startTime = "starttime";
    private String endTime = "endtime";
    private String wifiStatus = "wifistatus";
    private String edge = "edge";
    private String orientation = "orientation";
    private String batterystatus = "batterystatus";

    /**
     * The open record of a screen being entered now.
     */
    JSONObject inScreenJson(String screen) throws Exception {
        JSONObject record = new JSONObject();
        record.put(screenName, screen);
        record.put(startTime, CommonUtils.getCurrentTimeInMilli());
        return record;
    }

    /**
     * Closes an open record: endtime is now, with the device state at exit.
     */
    JSONObject outScreenJson(JSONObject inRecord) throws Exception {
        inRecord.put(endTime, CommonUtils.getCurrentTimeInMilli());
        inRecord.put(wifiStatus, CommonUtils.getWifiLevel());
        inRecord.put(edge, CommonUtils.getEdgeStatus());
        inRecord.put(orientation, CommonUtils.getOrientation());
        inRecord.put(batterystatus, CommonUtils.getBatteryLevel());
        return inRecord;
    }

    /**
     * Wraps timezone, device info and the shared static screensArray, like
     * EventsJson.getEventsInfo; returns null if device info cannot be built.
     */
    JSONObject getScreensInfo() {
        JSONObject result;
        try {
            result = new JSONObject();
            result.put(timeZone, CommonUtils.getTimeZone());
            result.put(deviceInfo, CommonUtils.getDeviceInfoJSON().getJSONObject(deviceInfo));
            result.put(screens, JAnalyticsScreenTracker.screensArray);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
