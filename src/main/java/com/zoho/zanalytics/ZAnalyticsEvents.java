package com.zoho.zanalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The events the app records, kept in order until they are read.
 */
public class ZAnalyticsEvents {

    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static void addEvent(String event) {
        events.add(event);
    }

}
