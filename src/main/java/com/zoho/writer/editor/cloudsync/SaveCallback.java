/*
 * Parses the JSON text of a save task's result and turns it into exactly one call on the given
 * SaveStatusListener. Null, empty or unparseable input gives onError; otherwise onSuccess,
 * onConflict or onFailure is chosen from the RESPONSE, UPDATE and ACTION fields.
 */
package com.zoho.writer.editor.cloudsync;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the result of a save task and notifies the status listener.
 */

public class SaveCallback implements SaveTaskCompleteListener {

    @Override
    public void syncTaskCompleted(Object incomingData, Object extra, SaveStatusListener listener) {

        String TAG = SaveCallback.class.getSimpleName();

        // Null input and a value equal to the empty string both go straight to onError; any other
        // object is parsed through its toString.
        if (incomingData != null && !"".equals(incomingData)) {

            JSONObject data = null;
            String response = null;
            String update = null;
            String action = null;

            try {
                data = new JSONObject(incomingData.toString());
                response = data.optString("RESPONSE");
                update = data.optString("UPDATE");
                action = data.optString("ACTION");

            } catch (JSONException e) {
                e.printStackTrace();
                listener.onError();
                return;
            }

            // Missing keys read as empty strings through optString. Success needs RESPONSE
            // SUCCESS, UPDATE SUCCESS and ACTION SAVED together; any other ACTION with both
            // SUCCESS values gives onFailure.
            if ("SUCCESS".equals(response)) {
                if ("SUCCESS".equals(update)) {
                    if ("SAVED".equals(action)) {
                        listener.onSuccess(data, extra);
                    } else {
                        listener.onFailure(data, extra);
                    }
                } else {
                    // Reached when UPDATE is anything but SUCCESS, including an absent UPDATE,
                    // even though RESPONSE succeeded.
                    listener.onConflict(data, extra);
                }
            } else if ("FAILED".equals(response)) {
                listener.onFailure(data, extra);
            } else {
                // Any RESPONSE other than SUCCESS, including an absent one, is reported as a
                // failure, just like FAILED.
                listener.onFailure(data, extra);
            }
        } else {
            listener.onError();
        }

    }

}
