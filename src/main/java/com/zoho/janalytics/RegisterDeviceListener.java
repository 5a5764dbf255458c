package com.zoho.janalytics;

/**
 * Callback of a device registration; called on the main thread.
 */
public interface RegisterDeviceListener {

    boolean onRegisterSuccess(String deviceId);

    void onRegisterFailed(String error);
}
