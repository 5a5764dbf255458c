package com.zoho.janalytics;

/**
 * Callback of a user registration; called on the main thread.
 */
public interface RegisterUserListener {

    void onSuccess();

    void onFailure(String reason);
}
