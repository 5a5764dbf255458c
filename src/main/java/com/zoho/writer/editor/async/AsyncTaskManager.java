package com.zoho.writer.editor.async;

import android.app.Activity;

import com.zoho.writer.editor.async.callbacks.RenameCallback;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Starts the old editor's requests to the document server, each on a background task whose answer
 * goes to the callback of its job.
 */
public final class AsyncTaskManager {

    private static final String TAG = AsyncTaskManager.class.getSimpleName();
    private static AsyncTaskManager instance;

    private AsyncTaskManager() {
    }

    public static AsyncTaskManager getInstance() {
        if (instance == null) {
            instance = new AsyncTaskManager();
        }
        return instance;
    }

    /**
     * Renames the document on the server; RenameCallback hides the toolbar spinner and keeps the
     * new name only when the server confirms it.
     */
    public void renameDocument(Activity activity, String resourceId, String fileName) {
        WriterObjectsHolder holder = WriterObjectsHolder.getInstance();
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("resource_id", resourceId));
        params.add(new BasicNameValuePair("name", fileName));
        new MakeStringRequest(activity, holder.getRenameUrl() + holder.getCurrentDocInfo().getAuthToken(), params, null,
                false, false, new RenameCallback(), TAG, null).execute();
    }
}
