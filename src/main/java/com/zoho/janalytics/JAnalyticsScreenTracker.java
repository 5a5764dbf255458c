/*
 * Records how long activities stay on screen. registerInScreen stores an entry record keyed by the
 * activity's canonical class name. registerOutScreen turns that record into a finished entry,
 * appends it to the shared array and drops the key. Both methods run under one lock. An exit with
 * no stored entry adds nothing, and a second entry for the same class replaces the first.
 */
package com.zoho.janalytics;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class JAnalyticsScreenTracker
{
    static JSONArray screensArray = new JSONArray();
    static HashMap<String, JSONObject> screenRecords = new HashMap<>();
    final static Object SCREENS_LOCK = new Object();

    static void registerInScreen(Activity activity)
    {
        synchronized (SCREENS_LOCK)
        {
            try
            {
                screenRecords.put(activity.getClass().getCanonicalName(), new ScreensJson().inScreenJson(activity.getClass().getCanonicalName()));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    static void registerOutScreen(Activity activity)
    {
        synchronized (SCREENS_LOCK)
        {
            try
            {
                String activityName = activity.getClass().getCanonicalName();
                if (screenRecords.containsKey(activityName))
                {
                    screensArray.put(new ScreensJson().outScreenJson(screenRecords.get(activityName)));
                    screenRecords.remove(activityName);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

}
