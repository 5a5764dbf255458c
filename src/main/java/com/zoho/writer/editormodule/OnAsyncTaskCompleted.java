package com.zoho.writer.editormodule;

import android.content.Context;

import org.json.JSONException;

/**
 * this class is used to delegate the response to implemented classes
 */
public abstract class OnAsyncTaskCompleted {
    /**
     * Receives the raw response body on success. Exceptions thrown here are printed, not
     * propagated.
     */
    public abstract void onTaskCompleted(Context context, String response, DocumentInfo documentInfo) throws NoActivityException, JSONException;
}
