/*
 * Finishes a full sync after FetchAllWebFilesCallback has paged through the documents. It parses
 * the folder listing, stores the folders in the database, marks the all-documents fetch as done
 * and clears the fetch-time state. It then closes the progress dialog and reloads the dashboard
 * list. Clearing the fetch-time flag lets the next sync record a fresh fetch time from the first
 * document of its first page.
 */
package com.zoho.writer.activity.callbacks;

import android.app.Activity;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.activity.listener.DashboardNavigationItemListener;
import com.zoho.writer.adapter.FileManager;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.FileInfo;
import com.zoho.writer.model.ZohoFile;
import com.zoho.writer.utils.AuthTokenUtils;
import com.zoho.writer.utils.ToastUtils;
import com.zoho.writer.view.CustomProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 
 * This method {@link FetchAllWebFoldersCallback#onTaskCompleted(String, FileInfo)} is called after
 * fetching all the folders of the user.
 * 
 *
 */
public class FetchAllWebFoldersCallback extends OnAsyncTaskCompleted{

	@Override
	public void onTaskCompleted(String apiResponse, FileInfo info)
			throws NoActivityException, JSONException {
		Activity activity=ActivityHolder.getDashboardActivity();
		if(apiResponse!=null){
			// The reply is a JSON array whose element 0 is skipped, and elements 1 onward are each
			// arrays of folder objects. A reply of length 0 or 1 therefore leaves the database
			// untouched but still completes the sync.
			JSONArray jsonResponse=new JSONArray(apiResponse);
			int numberOfItems=jsonResponse.length();
			// the folder lists start at index 1
			if(numberOfItems>1){
				ArrayList<ZohoFile> updatedItems=new ArrayList<ZohoFile>();
				for(int i=1;i<jsonResponse.length();i++){
					JSONArray jsonArrayResult=jsonResponse.optJSONArray(i);
					for(int j=0;j<jsonArrayResult.length();j++){
						JSONObject jsonObject=jsonArrayResult.optJSONObject(j);
						updatedItems.add(FileManager.convertResponseToDirectory(activity,jsonObject));
					}
				}
				DatabaseWrapper.getInstance().updateFolderContents(activity,updatedItems);
			}
			// These flags are set even when no folders came back, so an empty folder list still
			// ends the sync and dismisses the dialog.
			AuthTokenUtils.setAllDocumentsStatus(activity,true);
			AuthTokenUtils.setFetchTimeState(activity,false);
			CustomProgressDialog.getInstance().dismissDialog();
			// The refresh happens only when the registered activity is a dashboard, and it always
			// loads the root folder for the currently selected tab, not the folder the user may be
			// viewing.
			if(activity instanceof DashboardActivity){
				((DashboardActivity)activity).performListAdapterRefresh(DatabaseWrapper.getInstance().getDocumentListCursor(activity,AuthTokenUtils.getGetRootFolderId(activity), DashboardNavigationItemListener.getCurrentTab()));
			}
		}else{
			ToastUtils.makeToastLong(activity,activity.getResources().getString(R.string.toast_no_internet_error));
		}
		
	}

}
