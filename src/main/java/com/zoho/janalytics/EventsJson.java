/*
 * Builds event JSON for upload: single events get the current time as start and "0" as end, timed
 * events get a caller-given start and the current time as end, and getEventsInfo wraps
 * JAnalyticsEvents.eventsArray with timezone and device info. Both builders add wifi, edge,
 * orientation and battery from CommonUtils and turn any JSON failure into null, while a null or
 * empty event name throws JAnalyticsException instead.
 */
package com.zoho.janalytics;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

//to generate event json to send to jproxy
class EventsJson {

    private String eventsJson = "events";
    private String timeZone = "timezone";
    private String deviceInfo = "deviceinfo";
    private String wifiStatus = "wifistatus";
    private String edge = "edge";
    private String orientation = "orientation";
    private String batterystatus = "batterystatus";
    private String event = "event";
    private String eventGroup = "eventgroup";
    private String startTime = "starttime";
    private String endTime = "endtime";
    private String customProp = "customprop";
    private String screenName = "screenname";

    //to generate event json
    JSONObject jsonForAddEvent(String event, String evntGroup, HashMap<String, String> prop)
            throws JAnalyticsException {
        // Checked before the try, so this exception reaches the caller instead of becoming a null
        // result.
        if (event == null || event.isEmpty()) {
            throw new JAnalyticsException("Events Cannot be Empty");
        }

        JSONObject jAnalyticsEvent;
        try {
            jAnalyticsEvent = new JSONObject();
            jAnalyticsEvent.put(wifiStatus, CommonUtils.getWifiLevel());
            jAnalyticsEvent.put(edge, CommonUtils.getEdgeStatus());
            jAnalyticsEvent.put(orientation, CommonUtils.getOrientation());
            jAnalyticsEvent.put(batterystatus, CommonUtils.getBatteryLevel());
            // The parameter hides the field of the same name, so this.event is the key "event" and
            // event is the value.
            jAnalyticsEvent.put(this.event, event);
            String currentTime = CommonUtils.getCurrentTimeInMilli();
            jAnalyticsEvent.put(startTime, currentTime);
            // End time is the fixed text "0"; only timedEventJson fills in a real end time.
            jAnalyticsEvent.put(endTime, "0");
            // A null group becomes "", so the eventgroup key is always present.
            jAnalyticsEvent.put(eventGroup, evntGroup == null ? "" : evntGroup);

            // Properties are copied entry by entry; a null or empty map gives an empty customprop
            // object, so that key is always present here.
            if (prop != null && !prop.isEmpty()) {
                JSONObject properties = new JSONObject();
                Iterator<Map.Entry<String, String>> iterate = prop.entrySet().iterator();

                while (iterate.hasNext()) {
                    Map.Entry<String, String> pair = iterate.next();
                    properties.put(pair.getKey(), pair.getValue());
                }

                jAnalyticsEvent.put(customProp, properties);
            } else {
                jAnalyticsEvent.put(customProp, new JSONObject());
            }

            Activity currentActivity = CommonUtils.getCurrentActivity();
            // Screen name is the current activity's canonical class name, or "" when there is
            // none.
            jAnalyticsEvent.put(screenName, currentActivity != null ? currentActivity.getClass().getCanonicalName() : "");

        } catch (Exception e) {
            e.printStackTrace();
            jAnalyticsEvent = null;
        }


        return jAnalyticsEvent;
    }

    /**
     * Example: startTime "1000" and a call when the clock reads 5000 ms give starttime "1000" and
     * endtime "5000"; startTime is stored as given, without checks.
     */
    JSONObject timedEventJson(String event, String evntGroup, String startTime, HashMap<String, String> prop)
            throws JAnalyticsException {
        if (event == null || event.isEmpty()) {
            throw new JAnalyticsException("Events Cannot be null");
        }

        String endTime;
        JSONObject jAnalyticsEvent;

        try {
            jAnalyticsEvent = new JSONObject();
            jAnalyticsEvent.put(wifiStatus, CommonUtils.getWifiLevel());
            jAnalyticsEvent.put(edge, CommonUtils.getEdgeStatus());
            jAnalyticsEvent.put(orientation, CommonUtils.getOrientation());
            jAnalyticsEvent.put(batterystatus, CommonUtils.getBatteryLevel());
            jAnalyticsEvent.put(this.event, event);
            jAnalyticsEvent.put(this.startTime, startTime);
            endTime = CommonUtils.getCurrentTimeInMilli();
            jAnalyticsEvent.put(this.endTime, endTime);
            jAnalyticsEvent.put(eventGroup, evntGroup == null ? "" : evntGroup);

            // Unlike jsonForAddEvent, customprop is left out when there are no properties, and
            // screenname is left out when no activity is current.
            if (prop != null && !prop.isEmpty()) {
                JSONObject properties = new JSONObject();
                Iterator<Map.Entry<String, String>> iterate = prop.entrySet().iterator();

                while (iterate.hasNext()) {
                    Map.Entry<String, String> pair = iterate.next();
                    properties.put(pair.getKey(), pair.getValue());
                }

                jAnalyticsEvent.put(this.customProp, properties);
            }
            Activity currentActivity = CommonUtils.getCurrentActivity();
            if (currentActivity != null) {
                jAnalyticsEvent.put(screenName, currentActivity.getClass().getCanonicalName());
            }

            return jAnalyticsEvent;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    JSONObject getEventsInfo() {
        JSONObject result;
        try {
            result = new JSONObject();
            result.put(timeZone, CommonUtils.getTimeZone());
            result.put(deviceInfo, CommonUtils.getDeviceInfoJSON().getJSONObject(deviceInfo));
            // Puts the shared JAnalyticsEvents.eventsArray under "events"; any failure, including
            // a null device info result, gives null.
            result.put(eventsJson, JAnalyticsEvents.eventsArray);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }


}
