package com.zoho.janalytics;

import org.json.JSONArray;
import org.json.JSONObject;

//to generate session json to send to jproxy
class SessionJson {

    private String sessionState = "sessionstate";
    private String startTime = "starttime";
    private String endTime = "endtime";
    private String wifiStatus = "wifistatus";
    private String edge = "edge";
    private String orientation = "orientation";
    private String batterystatus = "batterystatus";
    private String deviceInfo = "deviceinfo";
    private String sessions = "sessions";
    private String timeZone = "timezone";

    /**
     * Type 1 opens a session: its start time becomes the current session's key. Type 0 closes
     * it: starttime is that key and endtime is now. Returns null if building fails.
     */
    JSONObject getSessionInfo(int forType) {
        JSONObject session;
        try {
            session = new JSONObject();
            String now = CommonUtils.getCurrentTimeInMilli();
            session.put(sessionState, forType);
            if (forType == Constants.SESSION_IN_JSON) {
                CommonUtils.currentSessionInTime = now;
                session.put(startTime, now);
                session.put(endTime, "0");
            } else {
                session.put(startTime, CommonUtils.getCurrentSessionInTime());
                session.put(endTime, now);
            }
            session.put(wifiStatus, CommonUtils.getWifiLevel());
            session.put(edge, CommonUtils.getEdgeStatus());
            session.put(orientation, CommonUtils.getOrientation());
            session.put(batterystatus, CommonUtils.getBatteryLevel());
        } catch (Exception e) {
            e.printStackTrace();
            session = null;
        }
        return session;
    }

    /**
     * Wraps one session in the body SyncManager sends for stored ones: {state: {deviceinfo,
     * sessions: [session], timezone}}.
     */
    JSONObject addDeviceInfoWithSession(JSONObject sessionJson) throws Exception {
        JSONObject withDeviceInfo = new JSONObject();
        withDeviceInfo.put(deviceInfo, CommonUtils.getDeviceInfoJSON().getJSONObject(deviceInfo));
        withDeviceInfo.put(sessions, new JSONArray().put(sessionJson));
        withDeviceInfo.put(timeZone, CommonUtils.getTimeZone());
        JSONObject result = new JSONObject();
        result.put(CommonUtils.getDeviceChangeState(), withDeviceInfo);
        return result;
    }
}
