package com.zoho.work.drive.kit.fcm;

/** What FCMAsyncTask reports: the body, an empty answer, or a failure. */
public interface FCMApiListener {
    void onSuccess(String response);

    void onNullResponse(String response);

    void onException(Exception ex);
}
