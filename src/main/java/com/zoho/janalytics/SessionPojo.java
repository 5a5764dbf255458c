/*
 * Holds one stored session as three strings, the device state, the session JSON and the
 * device-info JSON; SyncManager reads the last two when it groups sessions for upload.
 */
package com.zoho.janalytics;

class SessionPojo {

    String deviceState;
    String sessionJson;
    String deviceInfoJson;

    String getDeviceState() {
        return deviceState;
    }

    void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    String getSessionJson() {
        return sessionJson;
    }

    void setSessionJson(String sessionJson) {
        this.sessionJson = sessionJson;
    }

    String getDeviceInfoJson() {
        return deviceInfoJson;
    }

    void setDeviceInfoJson(String deviceInfoJson) {
        this.deviceInfoJson = deviceInfoJson;
    }
}
