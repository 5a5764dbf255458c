/*
 * Listener for a feedback request. On success it parses the response text as JSON and logs a debug
 * line when RESPONSE is SUCCESS. Errors are ignored.
 */
package com.zoho.writer.activity.callbacks;

import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.zutils.network.AsyncTaskListener;
import com.zoho.writer.zutils.network.ErrorObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *CallBack class to capture the feedback in the Dashboard
 */
public class FeedbackCallback implements AsyncTaskListener {
    private static final String TAG = FeedbackCallback.class.getSimpleName();
    @Override
    public void onSuccess(Object response, Object requestID) {
        JSONObject jsonObject = null;
        try {
            // Malformed JSON is caught and printed; any RESPONSE other than SUCCESS passes
            // silently.
            jsonObject = new JSONObject((String)response);
            String json = jsonObject.optString("RESPONSE");
            if("SUCCESS".equals(json)){
                Logger.INSTANCE.d(TAG,"FEEDBACK REPORTED");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ErrorObject errorObject, Object requestID) {

    }
}
