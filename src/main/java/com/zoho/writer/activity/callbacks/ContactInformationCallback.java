package com.zoho.writer.activity.callbacks;

import android.app.Activity;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.adapter.FileManager;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.FileInfo;
import com.zoho.writer.utils.AuthTokenUtils;
import com.zoho.writer.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 
 * This method {@link ContactInformationCallback#onTaskCompleted(String, FileInfo)} is called after
 * fetching the basic profile information of the user.
 * 
 * It stores the email id, name and ZUID in the preferences, downloads the
 * profile image and shows the name and email id on the dashboard.
 * 
 */

public class ContactInformationCallback extends OnAsyncTaskCompleted{

	@Override
	public void onTaskCompleted(String apiResponse, FileInfo info) throws NoActivityException,JSONException{
		// A null response means the fetch failed. Only a toast is shown, and the stored email,
		// name and ZUID keep their old values.
		if(apiResponse!=null){
			Activity activity=ActivityHolder.getDashboardActivity();
			JSONObject profileJSON=new JSONObject(apiResponse);
			// optString gives an empty string for a missing key, so an absent field overwrites the
			// stored preference with "".
			String emailId=profileJSON.optString("PRIMARY_EMAIL");
			String username=profileJSON.optString("ZOHO_NAME");
			String zuid=profileJSON.optString("ZOHO_ZUID");
			AuthTokenUtils.setEmailIdToPref(activity,emailId);
			AuthTokenUtils.setUsernameToPref(activity,username);
			AuthTokenUtils.setZUIDToPref(activity,zuid);
			FileManager.downloadProfileImage(activity);
			// The dashboard labels change only when the holder returns a DashboardActivity. The
			// preferences are saved either way.
			if(activity instanceof DashboardActivity){
				((DashboardActivity)activity).setUserName(username);
				((DashboardActivity)activity).setUserEmailId(emailId);
			}
		}else{
			ToastUtils.makeToastLong(ActivityHolder.getDashboardActivity(),ActivityHolder.getDashboardActivity().getResources().getString(R.string.toast_no_internet_error));
		}
	}
}
