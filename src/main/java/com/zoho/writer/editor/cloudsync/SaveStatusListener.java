package com.zoho.writer.editor.cloudsync;

import org.json.JSONObject;

/**
 * This interface has all possible cases of events which will be triggered
 * while saving a document.
 */
public interface SaveStatusListener {
    public void onSuccess(JSONObject data, Object extra);

    /**
     * Called with no data when the save result was empty or not valid JSON.
     */
    public void onError();

    public void onConflict(JSONObject data, Object extra);

    public void onFailure(JSONObject data, Object extra);


}
