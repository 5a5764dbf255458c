package com.zoho.janalytics;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Events stay in memory in eventsArray until read elsewhere. timedHash maps a running event name
 * to its start time.
 */
public class JAnalyticsEvents {

    static JSONArray eventsArray = new JSONArray();
    static ConcurrentHashMap<String, String> timedHash = new ConcurrentHashMap<>();
    /**
     * Every method here takes this lock, so eventsArray and timedHash change together. JSONArray
     * itself is not synchronized.
     */
    final static Object EVENTSLOCK = new Object();

    private JAnalyticsEvents() {
        /**
         * Non-Instantiate class
         */
    }

    /**
     * Simple Event Method is used to track any user interactions Used only for simple events without any details
     *
     * @param eventname Name of the event
     */
    public static void addEvent(String eventname) {
        // Exceptions while building the event are printed and swallowed, so a bad event is dropped
        // without reaching the caller.
        synchronized (EVENTSLOCK) {
            try {
                JSONObject simpleEvent = new EventsJson().jsonForAddEvent(eventname, null, null);
                eventsArray.put(simpleEvent);
                CommonUtils.printLog(eventsArray.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Simple Event Method is used to track any user interactions Used only for simple events without any details
     *
     * @param eventname Name of the event
     * @param category  Category Details for the event
     */

    public static void addEvent(String eventname, String category) {
        synchronized (EVENTSLOCK) {
            try {
                JSONObject simpleEvent = new EventsJson().jsonForAddEvent(eventname, category, null);
                eventsArray.put(simpleEvent);
                CommonUtils.printLog(eventsArray.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This Event Method is used to track any user interactions Used only for events with category details and properties
     *
     * @param eventname          Name of the event
     * @param category           Category Details for the event
     * @param eventPropertiesMap Properties Details for the event
     */
    public static void addEvent(String eventname, String category, HashMap<String, String> eventPropertiesMap) {
        synchronized (EVENTSLOCK) {
            try {
                JSONObject simpleEvent = new EventsJson().jsonForAddEvent(eventname, category, eventPropertiesMap);
                eventsArray.put(simpleEvent);
                CommonUtils.printLog(eventsArray.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Timed Event method used to track the time durations for a particular event
     *
     * @param eventName name of the event
     */
    public static void startTimedEvent(String eventName) {
        synchronized (EVENTSLOCK) {
            try {
                // A null or empty name is only logged and no timer is started.
                if (eventName == null || eventName.isEmpty()) {
                    CommonUtils.printLog("Events Cannot be Null");
                } else {
                    // Starting a name that is already running overwrites its start time, so only
                    // the latest start is measured.
                    timedHash.put(eventName, CommonUtils.getCurrentTimeInMilli());
                    CommonUtils.printLog(eventName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * To stop timed event
     * @param eventName the name of the event started
     */
    public static void stopTimedEvent(String eventName) {
        synchronized (EVENTSLOCK) {
            try {

                // A name with no running timer is ignored. A null name makes ConcurrentHashMap
                // throw, which is caught and printed.
                if (timedHash.containsKey(eventName)) {
                    JSONObject timedEventJSON = new EventsJson().timedEventJson(eventName, null, timedHash.get(eventName), null);
                    eventsArray.put(timedEventJSON);
                    // The entry is removed after recording, so a second stop for the same name
                    // records nothing.
                    timedHash.remove(eventName);
                    CommonUtils.printLog(eventName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * To stop event started
     * @param eventname the name of the event
     * @param category the event category
     */
    public static void stopTimedEvent(String eventname, String category) {
        synchronized (EVENTSLOCK) {
            try {
                // Same flow as the single-argument stop, with the category attached.
                if (timedHash.containsKey(eventname)) {
                    JSONObject timedEventJSON = new EventsJson().timedEventJson(eventname, category, timedHash.get(eventname), null);
                    eventsArray.put(timedEventJSON);
                    timedHash.remove(eventname);
                    CommonUtils.printLog(eventname);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * to stop the event started with the categories given
     * @param eventname the name of the timed event
     * @param category the event category
     * @param prop the event additional properties
     */
    public static void stopTimedEvent(String eventname, String category, HashMap<String, String> prop) {
        synchronized (EVENTSLOCK) {
            try {
                if (timedHash.containsKey(eventname)) {
                    JSONObject timedEventJSON = new EventsJson().timedEventJson(eventname, category, timedHash.get(eventname), prop);
                    eventsArray.put(timedEventJSON);
                    timedHash.remove(eventname);
                    CommonUtils.printLog(eventname);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
