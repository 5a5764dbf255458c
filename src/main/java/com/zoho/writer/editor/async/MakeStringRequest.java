/*
 * Wraps StringRequest so that each of its three string hooks logs the response, hides the shared
 * progress dialog and passes the text plus the extras map to one AsyncTaskListener. The dialog is
 * shown from the constructor when showProgressDialog is set, and unlike MakeFileRequest the caller
 * decides whether it can be cancelled.
 */
package com.zoho.writer.editor.async;

import android.app.Activity;
import android.widget.Toast;

import com.zoho.writer.editor.R;
import com.zoho.writer.editor.async.callbacks.AsyncTaskListener;
import com.zoho.writer.editor.cloudsync.EditorProgressDialogSingleton;
import com.zoho.writer.task.StringRequest;
import com.zoho.writer.zutils.general.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;

public class MakeStringRequest extends StringRequest 
{
    /**
     * Overwritten by the constructor's tag argument.
     */
    public String tag = MakeStringRequest.class.getSimpleName();

    AsyncTaskListener asyncTaskListener;
    boolean showProgressDialog;
    HashMap<String, Object> extras;
    Activity activity;

    /**
     * A null progressdialogMessage falls back to the loading string resource; because the dialog
     * opens here, before the request runs, the hooks below are what close it.
     */
    protected MakeStringRequest(final Activity context, String url, ArrayList<NameValuePair> postParameters, HashMap<String, Object> extras, boolean showProgressDialog, boolean isProgressDialogCancellable, AsyncTaskListener onAsyncTaskCompleted, String tag, String progressdialogMessage)
    {
        super(url, postParameters);
        this.activity = context;
        this.asyncTaskListener = onAsyncTaskCompleted;
        this.showProgressDialog = showProgressDialog;
        this.extras = extras;


        if(this.showProgressDialog) {
            EditorProgressDialogSingleton.getInstance().show(activity, progressdialogMessage == null ? activity.getString(R.string.progressdialog_loading) : progressdialogMessage, isProgressDialogCancellable);
        }

        this.tag = tag;

        Logger.d(tag, "STRING REQUEST STARTED");
    }


    @Override
    public void onSuccess(String string) 
    {
        super.onSuccess(string);
        Logger.d(tag, "onSucess: " + string);
        EditorProgressDialogSingleton.getInstance().hide();
        // Passed on without a null check and without a toast path, unlike MakeFileRequest.
        asyncTaskListener.onTaskCompleted(string, extras);

    }


    @Override
    public void onError(String string)
    {
        super.onError(string);
        Logger.d(tag, "onError: " + string);
        EditorProgressDialogSingleton.getInstance().hide();

        asyncTaskListener.onTaskCompleted(string, extras);

    }

    @Override
    public void onSessionExpired(String string)
    {
        super.onSessionExpired(string);
        Logger.d(tag, "onSessionExpired: " + string);

            EditorProgressDialogSingleton.getInstance().hide();
            // Unlike the byte-array variant, session expiry also notifies the listener, and the
            // toast is shown for the long duration.
            asyncTaskListener.onTaskCompleted(string, extras);
            Toast.makeText(activity, activity.getResources().getString(R.string.toast_authtoken_expired), Toast.LENGTH_LONG).show();
    }

}
