/*
 * Runs on a timer and, when the network is up and a sync is due, uploads whatever the screen,
 * API-stats and event trackers have collected. Each of the three blocks checks its shared static
 * array, builds a payload from it, swaps in a fresh empty array, wraps the payload under the
 * current session time and hands it to HelperAsyncTask with its own jproxy endpoint. The blocks
 * run in a fixed order but do not depend on each other's data. They share one try, so an exception
 * in any block skips the blocks after it for this run and is only printed.
 */
package com.zoho.janalytics;

import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

class SyncTimerTask extends TimerTask {

    @Override
    public void run() {
        CommonUtils.printLog("TimerTask Started");
        try {
            // Both gates must pass; if either fails, the trackers keep their entries and those
            // entries go out on a later run.
            if (CommonUtils.isNetAvailable())
                if (CommonUtils.shouldSyncNow()) {

                    // submitting screens

                    if (!JAnalyticsScreenTracker.screensArray.isNull(0)) {
                        // Reached only when index 0 holds a non-null entry; isNull(0) is also true
                        // for an empty array, so an empty tracker sends nothing.
                        JSONObject screenJson = new JSONConstructor().formJSON(4);

                        // The reset comes after formJSON has built the payload, so entries
                        // recorded from here on wait for the next run; nothing in this method puts
                        // these entries back if the upload fails.
                        JAnalyticsScreenTracker.screensArray = new JSONArray(); //clearing the tracker
                        JSONObject finalScreen = new JSONObject();
                        // The payload becomes the only value in the outer object, keyed by the
                        // session time, in the form {session time: payload}.
                        finalScreen.put(CommonUtils.getCurrentSessionInTime(), screenJson);

                        String screensUrl = Constants.getJproxyUrl(CommonUtils.getCurrentContext()) + "api/jproxy/janalytic/addscreenviews" +
                                "?appname=" + CommonUtils.getAppName() +
                                "&deviceID=" + CommonUtils.getJproxyDeviceId() +
                                "&mode=" + CommonUtils.getAppMode();

                        // The auth token is used only when one exists and the stored registration
                        // status is 2, which UserRegAbetter saves after a success reply to
                        // reguser; in every other case the app's API token is appended instead.
                        if (CommonUtils.getAuthToken() != null && LocalSettings.getUserRegistration(CommonUtils.getCurrentContext()) == 2) {
                            screensUrl = screensUrl + "&authtoken=" + CommonUtils.getAuthToken();
                        } else {
                            screensUrl = screensUrl + "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext());
                        }

                        // execute() hands the request to HelperAsyncTask, and this method never
                        // reads its result.
                        HelperAsyncTask task = new HelperAsyncTask(true, screensUrl, finalScreen.toString());
                        task.execute();

                    }

                    //submit api stats

                    if (!JAnalyticsApiTracker.apiTrackArray.isNull(0)) {
                        // Same build, reset, wrap and post steps as the screens block, with its
                        // own tracker array and the addapistats endpoint; only this block logs the
                        // wrapped payload.
                        JSONObject apiJson = new JSONConstructor().formJSON(6);
                        JAnalyticsApiTracker.apiTrackArray = new JSONArray(); //clearing the tracker
                        JSONObject finalEvents = new JSONObject();
                        finalEvents.put(CommonUtils.getCurrentSessionInTime(), apiJson);
                        CommonUtils.printLog("ApiJSON " + finalEvents);
                        String eventsUrl = Constants.getJproxyUrl(CommonUtils.getCurrentContext()) + "api/jproxy/janalytic/addapistats" +
                                "?appname=" + CommonUtils.getAppName() +
                                "&deviceID=" + CommonUtils.getJproxyDeviceId() +
                                "&mode=" + CommonUtils.getAppMode();


                        if (CommonUtils.getAuthToken() != null && LocalSettings.getUserRegistration(CommonUtils.getCurrentContext()) == 2) {
                            eventsUrl = eventsUrl + "&authtoken=" + CommonUtils.getAuthToken();
                        } else {
                            eventsUrl = eventsUrl + "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext());
                        }

                        HelperAsyncTask task = new HelperAsyncTask(true, eventsUrl, finalEvents.toString());
                        task.execute();

                    }

                    //submit events

                    if (!JAnalyticsEvents.eventsArray.isNull(0)) {
                        // Events go through the same steps once more and post to the addevent
                        // endpoint.
                        JSONObject eventJson = new JSONConstructor().formJSON(3);
                        JAnalyticsEvents.eventsArray = new JSONArray(); //clearing the tracker
                        JSONObject finalEvents = new JSONObject();
                        finalEvents.put(CommonUtils.getCurrentSessionInTime(), eventJson);
                        String eventsUrl = Constants.getJproxyUrl(CommonUtils.getCurrentContext()) + "api/jproxy/janalytic/addevent" +
                                "?appname=" + CommonUtils.getAppName() +
                                "&deviceID=" + CommonUtils.getJproxyDeviceId() +
                                "&mode=" + CommonUtils.getAppMode();


                        if (CommonUtils.getAuthToken() != null && LocalSettings.getUserRegistration(CommonUtils.getCurrentContext()) == 2) {
                            eventsUrl = eventsUrl + "&authtoken=" + CommonUtils.getAuthToken();
                        } else {
                            eventsUrl = eventsUrl + "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext());
                        }

                        HelperAsyncTask task = new HelperAsyncTask(true, eventsUrl, finalEvents.toString());
                        task.execute();

                    }
                }

        } catch (Exception e) {
            // A failure here, such as a JSON or URL-building error, ends this run; the timer still
            // calls run again later.
            e.printStackTrace();
        }
    }
}
