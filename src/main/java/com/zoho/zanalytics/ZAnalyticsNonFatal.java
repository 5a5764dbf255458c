package com.zoho.zanalytics;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Non-fatal exceptions the app reports, each with the debug information it adds. They are kept
 * (and logged) for the library to send with the non-fatal API of ApiBuilder.
 */
public final class ZAnalyticsNonFatal {

    private static final String TAG = "ZAnalyticsNonFatal";
    private static final List<Report> reports = Collections.synchronizedList(new ArrayList<Report>());

    private ZAnalyticsNonFatal() {
    }

    public static void setNonFatalException(Throwable throwable, JSONObject debugInfo) {
        reports.add(new Report(throwable, debugInfo));
        Log.w(TAG, String.valueOf(debugInfo), throwable);
    }

    static List<Report> getReports() {
        return reports;
    }

    static final class Report {
        final Throwable throwable;
        final JSONObject debugInfo;

        Report(Throwable throwable, JSONObject debugInfo) {
            this.throwable = throwable;
            this.debugInfo = debugInfo;
        }
    }
}
