/*
 * Stores every feedback setting in static fields shared across the process. Each field is set by
 * its own static method, with no checks, and only shakeEnabled starts with a value other than its
 * default. openFeedback only records the requested status in lastOpened.
 */
package com.zoho.zanalytics;

import android.app.Application;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Feedback by shaking the device: holds what a feedback report carries (device and user details,
 * the log file) and whether shaking opens it.
 */
public class ShakeForFeedback {

    private static Application application;

    private static int feedbackStyle;

    private static boolean shakeEnabled = true;

    private static Uri logsFile;

    private static SupportStatus lastOpened;

    /**
     * Insertion-ordered, so details keep the order they were first set in; setting a key again
     * replaces its value without moving it.
     */
    private static final Map<String, String> deviceDetails = new LinkedHashMap<>();

    private static final Map<String, String> userDetails = new LinkedHashMap<>();

    public static void init(Application app) {
        application = app;
    }

    public static void setFeedbackStyle(int style) {
        feedbackStyle = style;
    }

    public static void switchOff() {
        shakeEnabled = false;
    }


    public static void setAcceptableFileForLogs(Uri uri) {
        logsFile = uri;
    }

    public static void setDeviceDetails(String key, String value) {
        deviceDetails.put(key, value);
    }

    public static void setUserDetails(String key, String value) {
        userDetails.put(key, value);
    }


    public static void openFeedback(SupportStatus status) {
        lastOpened = status;
    }
}
