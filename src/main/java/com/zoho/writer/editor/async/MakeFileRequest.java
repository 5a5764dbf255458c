/*
 * Extends FileRequest so the three response hooks hide the shared progress dialog and forward the
 * bytes to an AsyncTaskListener together with caller-supplied extras. The dialog, if requested, is
 * shown as soon as the object is constructed, before execute is called, and each hook hides it. In
 * onSuccess and onError a null response, which FileRequest produces when the request fails, shows
 * a no-internet toast instead of reaching the listener.
 */
package com.zoho.writer.editor.async;

import android.app.Activity;
import android.widget.Toast;

import com.zoho.writer.editor.R;
import com.zoho.writer.editor.async.callbacks.AsyncTaskListener;
import com.zoho.writer.editor.cloudsync.EditorProgressDialogSingleton;
import com.zoho.writer.zutils.general.Logger;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;

/**
 *Class for file requests
 */
public class MakeFileRequest extends FileRequest 
{

    /**
     * This default is overwritten by the constructor's tag argument.
     */
    String tag = MakeFileRequest.class.getSimpleName();

    AsyncTaskListener asyncTaskListener;
    boolean showProgressDialog;
    Object extras;
    Activity activity;


    /**
     * The dialog is shown non-cancellable, and a null progressDialogMessage falls back to the
     * loading string resource. Since it appears at construction, the task has to be executed for
     * one of the hooks to hide it.
     */
    protected MakeFileRequest(final Activity context, String url, AsyncTaskListener onAsyncTaskCompleted,  MultipartEntity entity, ArrayList<NameValuePair> postparameters, boolean showProgressDialog, Object extras, String tag, String progressDialogMessage) {
        super(url, entity, postparameters);
        this.activity = context;
        this.asyncTaskListener = onAsyncTaskCompleted;
        this.showProgressDialog = showProgressDialog;


        if(this.showProgressDialog) {
            EditorProgressDialogSingleton.getInstance().show(activity, progressDialogMessage == null ? activity.getString(R.string.progressdialog_loading) : progressDialogMessage, false);

        }

        this.tag = tag;
        this.extras = extras;

    }

    @Override
    public void onSuccess(byte[] response) 
    {
        super.onSuccess(response);
        EditorProgressDialogSingleton.getInstance().hide();

        if(response != null) {
            Logger.d(tag, "onSucess: ");
            asyncTaskListener.onTaskCompleted(response, extras);
        }
        else
        {
            Toast.makeText(activity, activity.getResources().getString(R.string.toast_no_internet_error), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onError(byte[] response)
    {
        super.onError(response);
        EditorProgressDialogSingleton.getInstance().hide();

        if (response != null)
        {
            Logger.d(tag, "onError: ");
            // An empty error body is a zero-length array, not null, so it reaches the listener
            // through the same onTaskCompleted call as a success; the listener cannot tell the two
            // apart by method.
            asyncTaskListener.onTaskCompleted(response, extras);
        }
        else
        {
            Toast.makeText(activity, activity.getResources().getString(R.string.toast_no_internet_error), Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onSessionExpired(byte[] response)
    {
        super.onSessionExpired(response);
        EditorProgressDialogSingleton.getInstance().hide();

        // FileRequest calls this hook only after the body matched its marker text, so the response
        // is non-null here; the listener is not notified, only a short toast is shown.
        if(response != null)
        {
            Logger.d(tag, "onSessionExpired: ");
            Toast.makeText(activity, activity.getResources().getString(R.string.toast_authtoken_expired), Toast.LENGTH_SHORT).show();


        }
    }

}
