/*
 * Ties FileRequest to the dashboard UI for fetching file content. The constructor optionally shows
 * a progress dialog and the dashboard progress bar, and each outcome hook hides them through the
 * dashboard looked up in ActivityHolder. Success and error both hand the bytes and the file name
 * to the AsynctaskListenerForFile, with error passing null or an empty array, while an expired
 * session goes to SignoutCallback instead.
 */
package com.zoho.writer.task;

import android.app.Activity;
import android.view.View;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.activity.callbacks.AsynctaskListenerForFile;
import com.zoho.writer.activity.callbacks.SignoutCallback;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.FileInfo;
import com.zoho.writer.view.ProgressDialogSingleton;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONException;

public class MakeFileRequest extends FileRequest {

    Activity activity;
    FileInfo fileInfo;
    /**
     * Starts as MakeStringRequest's name but the constructor overwrites it with optionalTag, which
     * may be null.
     */
    String tag = MakeStringRequest.class.getSimpleName();
    AsynctaskListenerForFile onAsyncTaskCompleted;
    boolean showProgressBar;
    boolean showProgressDialog;

    /**
     * showProgressBar requires activity to be a DashboardActivity, since the bar is reached
     * through a cast; a null optionalString selects the default loading-document message.
     */
    public MakeFileRequest(Activity activity, String url, FileInfo fileInfo, AsynctaskListenerForFile onAsyncTaskCompleted, MultipartEntity multipartEntity, ArrayList<NameValuePair> postParameters, boolean showProgressBar, boolean showProgressDialog, String optionalTag, String optionalString) {

	super(url, multipartEntity, postParameters);
	this.activity = activity;
	this.fileInfo = fileInfo;
	this.onAsyncTaskCompleted = onAsyncTaskCompleted;
	this.showProgressBar = showProgressBar;
	this.showProgressDialog = showProgressDialog;
	if (showProgressDialog) {
	    ProgressDialogSingleton.getInstance().show(this.activity, (optionalString == null) ? activity.getString(R.string.progressdialog_loading_document) : optionalString, false);
	}
	if (showProgressBar) {
	    ((DashboardActivity) this.activity).progressBar.setVisibility(View.VISIBLE);
	}
	this.tag = optionalTag;
    }

    @Override
    public void onSuccess(byte[] output) {
	super.onSuccess(output);
	try {
	    DashboardActivity activity = (DashboardActivity) ActivityHolder.getDashboardActivity();
	    // The dialog is hidden whether or not this request showed it; with no dashboard the
	    // cleanup is skipped but the listener is still called.
	    ProgressDialogSingleton.getInstance().hide();
	    if (activity.progressBar.isShown()) {
		activity.progressBar.setVisibility(View.INVISIBLE);
	    }
	} catch (NoActivityException e1) {
	    e1.printStackTrace();
	}
	Logger.d(tag, "onSucess: ");

	try {
	    // activity here is the field passed to the constructor; the dashboard variable above is
	    // scoped to the try block.
	    onAsyncTaskCompleted.fileContentFetched(activity, output, fileInfo.getFileName());
	} catch (JSONException e) {
	    e.printStackTrace();
	} catch (NoActivityException e) {
	}

    }

    @Override
    public void onError(byte[] output) {
	super.onError(output);
	try {
	    DashboardActivity activity = (DashboardActivity) ActivityHolder.getDashboardActivity();
	    ProgressDialogSingleton.getInstance().hide();
	    if (activity.progressBar.isShown()) {
		activity.progressBar.setVisibility(View.INVISIBLE);
	    }
	} catch (NoActivityException e1) {
	    e1.printStackTrace();
	}
	// output is null or empty on this path, so this logs null or [].
	Logger.d(tag, "onError: " + Arrays.toString(output));
	try {
	    // Error output reaches the same listener method as success, so the listener receives the
	    // null or empty bytes.
	    onAsyncTaskCompleted.fileContentFetched(activity, output, fileInfo.getFileName());
	} catch (JSONException e) {
	    e.printStackTrace();
	} catch (NoActivityException e) {
	}

    }

    @Override
    public void onSessionExpired(byte[] output) {
	try {
	    DashboardActivity activity = (DashboardActivity) ActivityHolder.getDashboardActivity();
	    ProgressDialogSingleton.getInstance().hide();
	    if (activity.progressBar.isShown()) {
		activity.progressBar.setVisibility(View.INVISIBLE);
	    }
	} catch (NoActivityException e1) {
	    e1.printStackTrace();
	}
	Logger.d(tag, "onSessionExpired: " + Arrays.toString(output));
	try {
	    // The fixed invalidAuthtoken string routes to the sign-out path in place of the file
	    // listener.
	    new SignoutCallback().onTaskCompleted("invalidAuthtoken", fileInfo);
	} catch (NoActivityException e) {
	} catch (JSONException e) {
	    e.printStackTrace();
	}

    }

}
