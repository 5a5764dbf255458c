/*
 * Reads the share link out of the reply to a share-url request, copies it to the system clipboard
 * under the label "URL" and confirms with a dashboard snackbar. The reply is an object whose
 * "response" array holds entries, and every entry that carries a "result" array is scanned. Each
 * result element is JSON text that is parsed a second time. A null reply shows a no-internet toast
 * instead.
 */
package com.zoho.writer.activity.callbacks;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.FileInfo;
import com.zoho.writer.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 
 * This method {@link GetLinkCallback#onTaskCompleted(String, FileInfo)} is called after
 * fetching the share url of a document. The url is copied to the clipboard.
 * 
 * 
 *
 */

public class GetLinkCallback extends OnAsyncTaskCompleted{

	@Override
	public void onTaskCompleted(String apiResponse, FileInfo info) throws NoActivityException, JSONException { 
		if(apiResponse!=null){
	    	String externalLink;
	    	JSONArray controllerCustomFormat=new JSONObject(apiResponse).optJSONArray("response");
	    	for(int i=0;i<controllerCustomFormat.length();i++){
	    		JSONObject responseObject=controllerCustomFormat.optJSONObject(i);
	    		if(responseObject.has("message") && "CHANGE_VISIBILITY_SUCCESS".equals(responseObject.optString("message"))){
	    		}
	    		if(responseObject.has("result")){
	    			JSONArray resultArray=responseObject.optJSONArray("result");
	    			for(int j=0;j<resultArray.length();j++){
	    				// optString followed by reparsing works whether the element is a nested
	    				// object or a string holding one; any other value makes new JSONObject
	    				// throw a JSONException to the caller.
	    				JSONObject obj=new JSONObject(resultArray.optString(j));
	    				// Every element with a permaLink overwrites the clipboard and shows its
	    				// own snackbar. When there are several links, the last one is the one left
	    				// on the clipboard.
	    				if(obj.has("permaLink")){
	    					externalLink=obj.optString("permaLink");
	    					Activity activity=ActivityHolder.getDashboardActivity();
	    					ClipboardManager clipboard;
	    					clipboard = (ClipboardManager)ActivityHolder.getDashboardActivity().getSystemService(activity.CLIPBOARD_SERVICE);
	    					ClipData clip = ClipData.newPlainText("URL",externalLink);
	    					clipboard.setPrimaryClip(clip);
	    					DashboardActivity dashboardActivity=(DashboardActivity)ActivityHolder.getDashboardActivity();
	    					dashboardActivity.showSnackBar(dashboardActivity.getResources().getString(R.string.snackbar_url_copied));
	    				}
	    			}
	    		}
	    	}
		}else{
			ToastUtils.makeToastLong(ActivityHolder.getDashboardActivity(),ActivityHolder.getDashboardActivity().getResources().getString(R.string.toast_no_internet_error));
		}
	}

}
