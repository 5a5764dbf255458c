package com.zoho.zanalytics;

/**
 * Keeps the current user's info; null while no user is known.
 */
class UInfoProcessor {

    private static UInfo currentUInfo;

    static UInfo getUInfo() {
        return currentUInfo;
    }
}
