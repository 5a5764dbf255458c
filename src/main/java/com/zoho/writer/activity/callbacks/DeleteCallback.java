/*
 * Handles the server reply to a delete request. When the reply's response.result.message reports
 * the document as trashed, the document's row is removed from the local database and a success
 * toast is shown. The shared updateUI refresh then runs for the document's parent folder, whether
 * or not the trash succeeded. A null reply shows only the no-internet toast.
 */
package com.zoho.writer.activity.callbacks;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.FileInfo;
import com.zoho.writer.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 
 * This method {@link DeleteCallback#onTaskCompleted(String, FileInfo)} is called after
 * deleting a document.
 * 
 * 
 */

public class DeleteCallback extends OnAsyncTaskCompleted{

	@Override
	public void onTaskCompleted(String apiResponse, FileInfo info) throws NoActivityException,JSONException{
		// The dashboard is fetched before the null check because both branches need it for their
		// toast.
		DashboardActivity activity=(DashboardActivity)ActivityHolder.getDashboardActivity();
		if(apiResponse!=null){
			JSONObject jsonResult=new JSONObject(apiResponse);
			JSONObject response=jsonResult.optJSONObject("response");
			// A missing response or result object collapses to an empty message, so a reply with
			// another shape skips the database delete rather than throwing.
			JSONObject result=response!=null?response.optJSONObject("result"):null;
			String message=result!=null?result.optString("message"):"";
			if(message.equals("DOCUMENT_TRASHED_SUCCESSFULLY")){
				DatabaseWrapper.getInstance().deleteFile(activity,info.getResId());
				ToastUtils.makeToastLong(activity,activity.getResources().getString(R.string.toast_delete_success));
				
			}
			// updateUI receives the raw JSON text here, which is never the literal "NOT_NULL", so
			// this call always clears the dashboard refreshing flag.
			updateUI(apiResponse, info.getParentID());
		}else{
			ToastUtils.makeToastLong(activity,activity.getResources().getString(R.string.toast_no_internet_error));
		}
	}
	
}
