package com.zoho.janalytics;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Manually timed API calls: pending ones sit in timedApiTracker keyed by their start time,
 * finished ones are appended to apiTrackArray.
 */
public class JAnalyticsApiTracker {

    static JSONArray apiTrackArray = new JSONArray();
    static ConcurrentHashMap<String, JSONObject> timedApiTracker = new ConcurrentHashMap<>();

    private JAnalyticsApiTracker() {
        super();
    }

    /**
     * To start api tracking manually
     *
     * @param url    the api url
     * @param method the request method
     * @param port   the port
     * @param desc   the description
     * @return the start time used as tracking key, or null on failure
     */
    public static String startTrackApi(String url, String method, String port, String desc) {
        String startTimeInMillis = null;
        try {
            JSONObject urlDetailsObj = new TrackApiJson().getURLDetails(url, method, port, desc);
            // The start time doubles as the map key, so two calls started in the same millisecond
            // share one entry and the later one replaces the earlier.
            startTimeInMillis = CommonUtils.getCurrentTimeInMilli();
            timedApiTracker.put(startTimeInMillis, urlDetailsObj);
        } catch (Exception e) {
            e.printStackTrace();
            startTimeInMillis = null;
        }
        return startTimeInMillis;
    }

    /**
     * To stop api tracking manually
     *
     * @param startTimeMillis - given by start api function
     * @param responseCode    - the response code
     * @param errorMsg        - the error message
     */
    public static void endTrackApi(String startTimeMillis, int responseCode, String errorMsg) {
        try {
            // An unknown key is ignored. A null key makes ConcurrentHashMap throw, which the catch
            // below prints, so nothing is recorded.
            JSONObject urlDetailsObj = timedApiTracker.remove(startTimeMillis);
            if (urlDetailsObj != null) {
                JSONObject obj = new TrackApiJson().getTrackApiJson(urlDetailsObj, startTimeMillis, responseCode, errorMsg);
                synchronized (apiTrackArray) {
                    apiTrackArray.put(obj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
