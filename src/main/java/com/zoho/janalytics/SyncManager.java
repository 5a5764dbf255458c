/*
 * Uploads stored analytics to the jproxy server in one pass, in this order: sessions, events,
 * screen views, crash reports, API stats. Each step reads its data from JAnalyticsPersistence,
 * builds the request, adds either an auth token or the API token, and sends it through
 * NetworkCall. It deletes the local data only when the response text contains "success". Each step
 * catches its own exceptions, so a failure leaves that data for a later pass and the next step
 * still runs. successRate counts finished steps and is what doAction returns; persistance is set
 * by doAction and syncSession, and later steps read it without setting it.
 */
package com.zoho.janalytics;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class SyncManager {

    /**
     * Never reset; SyncAdapter creates a new instance per pass. All five steps succeeding with two
     * crashes stored gives 1 + 1 + 1 + 3 + 1 = 7, because the crash step adds one per removed
     * crash plus one more.
     */
    int successRate = 0;
    JAnalyticsPersistence persistance;

    /**
     * Returns 0 without touching storage when there is no device id.
     */
    int doAction() {
        CommonUtils.printLog("inside doAction");
        if (CommonUtils.getJproxyDeviceId() != null) {
            CommonUtils.printLog("inside if");
            persistance = JAnalyticsPersistence.getInstance();
            syncSession();
            syncEvents();
            syncScreens();
            syncCrash();
            syncApiTrack();
        }
        return successRate;
    }

    void syncSession() {

        CommonUtils.printLog("inside syncSession");
        try {
            persistance = JAnalyticsPersistence.getInstance();

            // Sessions come grouped by key; each non-empty group becomes one entry of the request
            // body under the same key.
            HashMap<String, List<SessionPojo>> sessionHash = persistance.getAllSessions();
            if (sessionHash != null) {
                JSONObject sessionJson = new JSONObject();
                for (Iterator<Map.Entry<String, List<SessionPojo>>> iterate = sessionHash.entrySet().iterator(); iterate.hasNext(); ) {
                    Map.Entry<String, List<SessionPojo>> pair = iterate.next();
                    // Null or empty groups are skipped and leave no key in the body.
                    if (pair.getValue() != null && !pair.getValue().isEmpty()) {
                        JSONObject sessionsWithSimilarDeviceInfo = new JSONObject();
                        JSONArray sessionsArray = new JSONArray();
                        int sessionCounter = 0;
                        for (SessionPojo temp : pair.getValue()) {
                            JSONObject deviceInfo = new JSONObject(temp.getDeviceInfoJson());
                            // Only the first session's deviceinfo object goes into the group;
                            // later device info is parsed but otherwise unused. A group of three
                            // sessions becomes {deviceinfo: first's, sessions: [s1, s2, s3],
                            // timezone}. One unparsable entry throws and aborts the whole step.
                            if (sessionCounter == 0){
                                sessionsWithSimilarDeviceInfo.put("deviceinfo", deviceInfo.getJSONObject("deviceinfo"));
                            }
                            sessionCounter++;
                            JSONObject sessionInfo = new JSONObject(temp.getSessionJson());
                            sessionsArray.put(sessionInfo);
                        }
                        sessionsWithSimilarDeviceInfo.put("sessions", sessionsArray);
                        sessionsWithSimilarDeviceInfo.put("timezone", CommonUtils.getTimeZone());
                        sessionJson.put(pair.getKey(), sessionsWithSimilarDeviceInfo);
                    }
                }
                CommonUtils.printLog(sessionJson.toString());
                String url = Constants.getJproxyUrl(CommonUtils.getCurrentContext()) + "api/jproxy/janalytic/addsessions?appname="
                        + CommonUtils.getAppName() + "&deviceID=" + CommonUtils.getJproxyDeviceId() + "&mode=" + CommonUtils.getAppMode();

                // Token rule shared by every step: authtoken when an auth token exists and user
                // registration is exactly 2, otherwise apitoken. Only one of the two is sent.
                if (CommonUtils.getAuthToken() != null) {
                    if (LocalSettings.getUserRegistration(CommonUtils.getCurrentContext()) == 2) {
                        url = url + "&authtoken=" + CommonUtils.getAuthToken();
                    } else {
                        url = url + "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext());
                    }
                } else {
                    url = url + "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext());
                }
                // tokens are masked so they don't end up in the log
                CommonUtils.printLog("url Session: " + url.replaceAll("(authtoken|apitoken)=[^&]*", "$1=***"));
                String result = new NetworkCall().makeServiceCallWithJSONBody(url, sessionJson.toString());
                // A plain substring test: any response text containing "success" clears every
                // stored session.
                if (result != null && result.contains("success")) {
                    persistance.removeAllSession();
                    LocalSettings.restoreDeviceIdChangeState(CommonUtils.getCurrentContext());
                    successRate++;
                }else if(result != null && result.contains("[\\\"deviceinfo\\\"] not found")){
                    persistance.removeAllSession();
                    LocalSettings.restoreDeviceIdChangeState(CommonUtils.getCurrentContext());
                    successRate++;
                }
            } else {
                // A null map means nothing to send and counts as success; a non-null but empty map
                // is still posted as {}.
                successRate++;
            }
        } catch (Exception e) {
            // Failures leave the stored sessions for the next pass and count nothing.
            e.printStackTrace();
        }
    }

    /**
     * Relies on persistance already being set by doAction or syncSession. If it is still null, the
     * dereference throws, the exception is caught below, and the step just fails.
     */
    void syncEvents() {
        try {
            CommonUtils.printLog("inside syncEvents");
            HashMap<String, String> eventsData = persistance.getAllEvents();
            if (eventsData != null) {
                JSONObject events = new JSONObject();
                for (Iterator<Map.Entry<String, String>> iterate = eventsData.entrySet().iterator(); iterate.hasNext(); ) {
                    Map.Entry<String, String> pair = iterate.next();
                    // Entries with null keys are skipped. Each value must parse as a JSON object;
                    // one that does not aborts the whole step.
                    if (pair.getKey() != null) {
                        events.put(pair.getKey(), new JSONObject(pair.getValue()));
                    }
                }

                CommonUtils.printLog(events.toString());

                String url = Constants.getJproxyUrl(CommonUtils.getCurrentContext()) + "api/jproxy/janalytic/addevent?appname=" + CommonUtils.getAppName() + "&deviceID=" + CommonUtils.getJproxyDeviceId()
                        + "&mode=" + CommonUtils.getAppMode();

                if (CommonUtils.getAuthToken() != null) {
                    if (LocalSettings.getUserRegistration(CommonUtils.getCurrentContext()) == 2) {
                        url = url + "&authtoken=" + CommonUtils.getAuthToken();
                    } else {
                        url = url + "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext());
                    }
                } else {
                    url = url + "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext());
                }
                CommonUtils.printLog("url Events : " + url.replaceAll("(authtoken|apitoken)=[^&]*", "$1=***"));

                String result = new NetworkCall().makeServiceCallWithJSONBody(url, events.toString());
                if (result != null && result.contains("success")) {
                    persistance.removeAllEvents();
                    successRate++;
                }
                CommonUtils.printLog(result);

            } else {
                // Nothing stored counts as success, as in syncSession.
                successRate++;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Same shape as syncEvents, for recorded API calls sent to addapistats; it runs last in
     * doAction.
     */
    void syncApiTrack() {
        try {
            CommonUtils.printLog("Inside SyncAPITRACk");

            HashMap<String, String> requests = persistance.getAllAPI();
            if (requests != null) {
                JSONObject events = new JSONObject();
                for (Iterator<Map.Entry<String, String>> iterate = requests.entrySet().iterator(); iterate.hasNext(); ) {
                    Map.Entry<String, String> pair = iterate.next();
                    if (pair.getKey() != null) {
                        events.put(pair.getKey(), new JSONObject(pair.getValue()));
                    }
                }

                CommonUtils.printLog(events.toString());

                String url = Constants.getJproxyUrl(CommonUtils.getCurrentContext()) + "api/jproxy/janalytic/addapistats?appname=" + CommonUtils.getAppName()
                        + "&deviceID=" + CommonUtils.getJproxyDeviceId()
                        + "&mode=" + CommonUtils.getAppMode();

                if (CommonUtils.getAuthToken() != null) {
                    if (LocalSettings.getUserRegistration(CommonUtils.getCurrentContext()) == 2) {
                        url = url + "&authtoken=" + CommonUtils.getAuthToken();
                    } else {
                        url = url + "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext());
                    }
                } else {
                    url = url + "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext());
                }
                CommonUtils.printLog("Api Events : " + url.replaceAll("(authtoken|apitoken)=[^&]*", "$1=***"));

                String result = new NetworkCall().makeServiceCallWithJSONBody(url, events.toString());
                if (result != null && result.contains("success")) {
                    persistance.removeAllAPI();
                    successRate++;
                }
                CommonUtils.printLog(result);

            } else {
                successRate++;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Same shape as syncEvents, for screen views sent to addscreenviews.
     */
    void syncScreens() {
        try {
            CommonUtils.printLog("Inside SyncScreens");
            HashMap<String, String> screensData = persistance.getAllScreens();
            if (screensData != null) {
                JSONObject screens = new JSONObject();
                for (Iterator<Map.Entry<String, String>> iterateScreens = screensData.entrySet().iterator(); iterateScreens.hasNext(); ) {
                    Map.Entry<String, String> pairScreen = iterateScreens.next();
                    if (pairScreen.getKey() != null) {
                        screens.put(pairScreen.getKey(), new JSONObject(pairScreen.getValue()));
                    }

                }
                CommonUtils.printLog(screens.toString());

                String url = Constants.getJproxyUrl(CommonUtils.getCurrentContext()) + "api/jproxy/janalytic/addscreenviews?appname=" + CommonUtils.getAppName() + "&deviceID=" + CommonUtils.getJproxyDeviceId()
                        + "&mode=" + CommonUtils.getAppMode();

                if (CommonUtils.getAuthToken() != null) {
                    if (LocalSettings.getUserRegistration(CommonUtils.getCurrentContext()) == 2) {
                        url = url + "&authtoken=" + CommonUtils.getAuthToken();
                    } else {
                        url = url + "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext());
                    }
                } else {
                    url = url + "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext());
                }

                CommonUtils.printLog("url Screens : " + url.replaceAll("(authtoken|apitoken)=[^&]*", "$1=***"));
                String result = new NetworkCall().makeServiceCallWithJSONBody(url, screens.toString());
                if (result != null && result.contains("success")) {
                    persistance.removeAllScreens();
                    successRate++;
                }
            } else {
                successRate++;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Each crash is sent in its own request, with its JSON URL-encoded into the crashinfo query
     * parameter instead of a body.
     */
    void syncCrash() {
        CommonUtils.printLog("inside SyncCrash");
        try {
            List<CrashPojo> crashList = persistance.getAllCrash();
            if (crashList != null) {
                for (int i = 0; i < crashList.size(); i++) {
                    // The URL is rebuilt for each crash because crashinfo is appended to it.
                    String url = Constants.getJproxyUrl(CommonUtils.getCurrentContext()) + "api/jproxy/janalytic/addcrashreport?appname=" + CommonUtils.getAppName() + "&deviceID=" + CommonUtils.getJproxyDeviceId()
                            + "&mode=" + CommonUtils.getAppMode();
                    if (CommonUtils.getAuthToken() != null) {
                        if (LocalSettings.getUserRegistration(CommonUtils.getCurrentContext()) == 2) {
                            url = url + "&authtoken=" + CommonUtils.getAuthToken();
                        } else {
                            url = url + "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext());
                        }
                    } else {
                        url = url + "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext());
                    }

                    CommonUtils.printLog("crash Json: " + crashList.get(i).getCrashJson());
                    // For example, the crash JSON {"a":1} is sent as %7B%22a%22%3A1%7D.
                    url = url + "&crashinfo=" + URLEncoder.encode(crashList.get(i).getCrashJson(), "utf-8");
                    CommonUtils.printLog("url crash: " + url.replaceAll("(authtoken|apitoken)=[^&]*", "$1=***"));
                    String id = crashList.get(i).getCrashId();
                    CommonUtils.printLog("Crash Id " + id);
                    String result = new NetworkCall().makeServiceCall(url, 2);
                    CommonUtils.printLog("crashResult : " + result);
                    // A crash is removed only with a success response and a non-null id; failed
                    // ones stay stored, and the loop goes on to the next crash.
                    if (result != null && result.contains("success") && id != null) {
                        persistance.removeCrash(id);
                        successRate++;
                    }
                }
                // Added once the loop ends, whatever the results: three crashes with two accepted
                // add 2 + 1 = 3.
                successRate++;
            } else {
                successRate++;
            }
        } catch (Exception e) {

            // An exception stops the loop; crashes already removed stay removed, and the ones
            // after it wait for the next pass.
            e.printStackTrace();
        }
    }
}
