package com.zoho.zanalytics;

/**
 * What the feedback screen is opened for.
 */
public enum SupportStatus {
    FEEDBACK,
    REPORT_BUG
}
