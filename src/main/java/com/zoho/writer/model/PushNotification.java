/*
 * Parses a push payload's JSON into its originator and zuid strings, alongside the caller-supplied
 * id.
 */
package com.zoho.writer.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotification {

    String originator, zuid;
    int notificationId;

    public PushNotification(int id, String payload) {

        try {
            JSONObject payLoadJSON = new JSONObject(payload);

            // A missing key gives an empty string. Invalid JSON is only printed, leaving both
            // strings null and notificationId 0, because the id is assigned after the parse.
            this.originator = payLoadJSON.optString("originator");
            this.zuid = payLoadJSON.optString("zuid");
            this.notificationId = id;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getZuid() {
        return zuid;
    }

    public String getOriginator() {
        return originator;
    }

    public int getNotificationId() {
        return notificationId;
    }

}
