/*
 * Builds the JSON records for API-call tracking. getURLDetails splits a request URL into domain,
 * path and scheme and adds the caller's method, port and description. getTrackApiJson later adds
 * device state, the response outcome, timing and the current screen to that same object.
 * getApisInfo wraps the shared tracker array with the time zone and device info for upload. The
 * instance fields hold only key names.
 */
package com.zoho.janalytics;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONObject;

class TrackApiJson {
    private static String timeZone = "timezone";
    private String deviceInfo = "deviceinfo";
    private String requests = "requests";
    private String domain = "domain";
    private String urlpath = "urlpath";
    private String scheme = "scheme";
    private String method = "method";
    private String port = "port";
    private String desc = "desc";
    private String wifiStatus = "wifistatus";
    private String edge = "edge";
    private String orientation = "orientation";
    private String batterystatus = "batterystatus";
    private String responsestatus = "responsestatus";
    private String errormsg = "errormsg";
    private String startTime = "starttime";
    private String endTime = "endtime";
    private String screenName = "screenname";


    /**
     * Adds fields to the passed object itself and returns it, so callers pass in the object from
     * getURLDetails. Any error is printed and null is returned instead of the object.
     */
    JSONObject getTrackApiJson(JSONObject urlDetails, String startTime, int responseStatus, String errorMsg) throws JAnalyticsException {
        try {
            urlDetails.put(wifiStatus, CommonUtils.getWifiLevel());
            urlDetails.put(edge, CommonUtils.getEdgeStatus());
            urlDetails.put(orientation, CommonUtils.getOrientation());
            urlDetails.put(batterystatus, CommonUtils.getBatteryLevel());
            urlDetails.put(responsestatus, responseStatus);
            // A null error message is stored as an empty string, so the errormsg key is always
            // present.
            urlDetails.put(errormsg, errorMsg == null ? "" : errorMsg);
            urlDetails.put(endTime, CommonUtils.getCurrentTimeInMilli());
            // this.startTime is the key name; the bare startTime is the parameter, stored as the
            // string the caller passed in.
            urlDetails.put(this.startTime, startTime);
            Activity currentActivity = CommonUtils.getCurrentActivity();
            // With no current activity the screen name is recorded as an empty string.
            urlDetails.put(screenName, currentActivity != null ? currentActivity.getClass().getCanonicalName() : "");
            return urlDetails;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }

    JSONObject getURLDetails(String url, String method, String port, String desc) throws JAnalyticsException {
        String domain = null;
        String scheme = null;
        String api = null;
        try {
            Uri uri = Uri.parse(url);
            domain = uri.getScheme() + "://" + uri.getAuthority();
            scheme = uri.getScheme();
            api = uri.getPath();
        } catch (Exception e) {
            throw new JAnalyticsException("Invalid URL");
        }
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put(this.domain, domain);
            object.put(urlpath, api);
            object.put(this.scheme, scheme);
            object.put(this.port, port);
            object.put(this.method, method);
            object.put(this.desc, desc);
        } catch (Exception e) {
            e.printStackTrace();
            object = null;
        }
        return object;


    }

    JSONObject getApisInfo() {
        JSONObject object = null;
        try {
            object = new JSONObject();

            object.put(timeZone, CommonUtils.getTimeZone());
            object.put(deviceInfo, CommonUtils.getDeviceInfoJSON().getJSONObject(deviceInfo));
            // JSONObject.put stores the tracker array itself, not a copy, so the upload shows the
            // array as it is when serialized; SyncTimerTask swaps in a new array rather than
            // emptying this one.
            object.put(requests, JAnalyticsApiTracker.apiTrackArray);

        } catch (Exception e) {
            e.printStackTrace();
            object = null;
        }
        return object;

    }


}
