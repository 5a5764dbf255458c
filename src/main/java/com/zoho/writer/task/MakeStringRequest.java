/*
 * String-response counterpart of MakeFileRequest built on StringRequest, with the same
 * constructor-time progress UI and the same split of outcomes. Success and error both go to the
 * OnAsyncTaskCompleted listener with the FileInfo, and an expired session goes to SignoutCallback.
 * Unlike the file variant, cleanup hides only what the flags say was shown and runs only when
 * ActivityHolder returns a DashboardActivity. On error or expiry it also dismisses the shared
 * CustomProgressDialog.
 */
package com.zoho.writer.task;

import android.app.Activity;
import android.view.View;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.activity.callbacks.OnAsyncTaskCompleted;
import com.zoho.writer.activity.callbacks.SignoutCallback;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.FileInfo;
import com.zoho.writer.view.CustomProgressDialog;
import com.zoho.writer.view.ProgressDialogSingleton;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;

public class MakeStringRequest extends StringRequest {

    Activity activity;
    FileInfo fileInfo;
    /**
     * Overwritten by optionalTag in the constructor, so every log line uses that tag, possibly
     * null.
     */
    public String tag = MakeStringRequest.class.getSimpleName();
    OnAsyncTaskCompleted onAsyncTaskCompleted;
    boolean showProgressBar;
    boolean showProgressDialog;

    /**
     * showProgressBar requires context to be a DashboardActivity because the bar is reached
     * through a cast; a null optionalString falls back to the default loading text.
     */
    public MakeStringRequest(Activity context, String url, FileInfo info, OnAsyncTaskCompleted onAsyncTaskCompleted, ArrayList<NameValuePair> postRequestParameters, boolean showProgressBar, boolean showProgressDialog, String optionalTag, String optionalString) {

	super(url, postRequestParameters);
	this.activity = context;
	this.fileInfo = info;
	this.onAsyncTaskCompleted = onAsyncTaskCompleted;
	this.showProgressBar = showProgressBar;
	this.showProgressDialog = showProgressDialog;
	if (showProgressDialog) {
	    ProgressDialogSingleton.getInstance().show(this.activity, (optionalString == null) ? activity.getString(R.string.progressdialog_loading) : optionalString, false);
	}

	if (this.showProgressBar) {
	    ((DashboardActivity) this.activity).progressBar.setVisibility(View.VISIBLE);
	}
	this.tag = optionalTag;
	Logger.d(tag, "STRING REQUEST STARTED");

    }

    @Override
    public void onSuccess(String output) {

	super.onSuccess(output);
	Logger.d(tag, "onSucess: ");
	try {
	    // instanceof is false for null as well as for other activity types, so cleanup is then
	    // skipped without an exception; the catch covers the holder throwing NoActivityException
	    // instead.
	    if (ActivityHolder.getDashboardActivity() instanceof DashboardActivity) {
		DashboardActivity activity = ((DashboardActivity) ActivityHolder.getDashboardActivity());

		// Each flag limits cleanup to what this request's constructor showed.
		if (showProgressDialog) {
		    ProgressDialogSingleton.getInstance().hide();
		}
		if (showProgressBar && activity.progressBar.isShown()) {
		    activity.progressBar.setVisibility(View.INVISIBLE);
		}
	    }

	} catch (NoActivityException e2) {
	    Logger.d(tag, "NO ACTIVITY EXCEPTION IN MAKESTRINGREQUEST");
	}

	try {
	    // The listener is called even when the UI cleanup was skipped.
	    onAsyncTaskCompleted.onTaskCompleted(output, fileInfo);
	} catch (NoActivityException e) {
	} catch (JSONException e) {
	    e.printStackTrace();
	}

    }

    @Override
    public void onError(String output) {
	super.onError(output);
	Logger.d(tag, "onError: " + output.toString());
	try {
	    if (ActivityHolder.getDashboardActivity() instanceof DashboardActivity) {
		DashboardActivity activity = ((DashboardActivity) ActivityHolder.getDashboardActivity());

		if (showProgressDialog) {
		    ProgressDialogSingleton.getInstance().hide();
		}
		if (showProgressBar && activity.progressBar.isShown()) {
		    activity.progressBar.setVisibility(View.INVISIBLE);
		}
		// Error and expiry also dismiss CustomProgressDialog, the same shared dialog that
		// CloudSyncService dismisses when a sync run ends.
		CustomProgressDialog.getInstance().dismissDialog();
	    }
	} catch (NoActivityException e2) {
	    Logger.d(tag, "NO ACTIVITY EXCEPTION IN MAKESTRINGREQUEST");
	}
	try {
	    // The error string reaches the same onTaskCompleted call as a successful result.
	    onAsyncTaskCompleted.onTaskCompleted(output, fileInfo);
	} catch (NoActivityException e) {
	} catch (JSONException e) {
	    e.printStackTrace();
	}

    }

    @Override
    public void onSessionExpired(String output) {
	Logger.d(tag, "onSessionExpired: " + output.toString());
	try {
	    if (ActivityHolder.getDashboardActivity() instanceof DashboardActivity) {
		DashboardActivity activity = ((DashboardActivity) ActivityHolder.getDashboardActivity());

		if (showProgressDialog) {
		    ProgressDialogSingleton.getInstance().hide();
		}
		if (showProgressBar && activity.progressBar.isShown()) {
		    activity.progressBar.setVisibility(View.INVISIBLE);
		}
		CustomProgressDialog.getInstance().dismissDialog();
	    }
	} catch (NoActivityException e2) {
	    Logger.d(tag, "NO ACTIVITY EXCEPTION IN MAKESTRINGREQUEST");
	}
	try {
	    // The fixed invalidAuthtoken string sends the expired session to the sign-out path instead
	    // of the usual listener.
	    new SignoutCallback().onTaskCompleted("invalidAuthtoken", fileInfo);
	} catch (NoActivityException e) {
	} catch (JSONException e) {
	    e.printStackTrace();
	}

    }
}
