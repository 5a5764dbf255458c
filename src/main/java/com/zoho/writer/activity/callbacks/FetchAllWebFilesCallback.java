package com.zoho.writer.activity.callbacks;

import android.app.Activity;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.adapter.FileManager;
import com.zoho.writer.app.AppController;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.FileInfo;
import com.zoho.writer.model.ZohoFile;
import com.zoho.writer.utils.AuthTokenUtils;
import com.zoho.writer.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 
 * This method {@link FetchAllWebFilesCallback#onTaskCompleted(String, FileInfo)} is called after
 * fetching a page of the user's documents. Folders are not part of this response.
 * 
 * The fetched documents are stored in the database. If the page was full, the
 * next page is requested; otherwise the folders are fetched.
 * 
 *
 */
public class FetchAllWebFilesCallback extends OnAsyncTaskCompleted{

	@Override
	public void onTaskCompleted(String apiResponse, FileInfo info)  throws NoActivityException,JSONException{
		boolean mustStopFileSyncing=false;
		Activity activity=ActivityHolder.getDashboardActivity();
		if(apiResponse!=null){
			JSONObject jsonResult=new JSONObject(apiResponse);
			JSONArray jsonArrayResult=jsonResult.optJSONArray("FILES");
			int numberOfItems=jsonArrayResult.length();
			ArrayList<ZohoFile> updatedItems=new ArrayList<ZohoFile>();
			
			for(int i=0;i<numberOfItems;i++){
				JSONObject jsonObject=jsonArrayResult.optJSONObject(i);
				ZohoFile zohoFile=FileManager.convertResponseToDocument(activity, jsonObject);
				// Entries the converter returns as null are skipped, but they still count towards
				// numberOfItems and the page-size check.
				if(zohoFile!=null){
					// Only the first document of the first page sets the fetch time. The state
					// flag stops later pages from overwriting it until FetchAllWebFoldersCallback
					// clears it.
					if(i==0 && !AuthTokenUtils.getFetchTimeState(activity)){
						AuthTokenUtils.setDocumentFetchTime(activity, String.valueOf(zohoFile.getModifiedTime()));
						AuthTokenUtils.setFetchTimeState(activity, true);
					}
					updatedItems.add(zohoFile);
				}
			}
			// a page holds at most 200 documents
			if(numberOfItems<200){
				mustStopFileSyncing=true;
			}else{
				// For example, a full page at start index 400 moves the index to 600 for the next
				// request.
				AppController.getInstance().setStartIndex(AppController.getInstance().getStartIndex()+200);
			}
			// Each page is stored before the next request is sent, so earlier pages are kept if a
			// later one fails.
			DatabaseWrapper.getInstance().updateFolderContents(activity, updatedItems);
		
			// A page of exactly 200 asks for one more page, which may come back empty before the
			// folder fetch starts.
			if(mustStopFileSyncing){
				FileManager.fetchAllWebFolders(activity, new FetchAllWebFoldersCallback());
			}else{
				FileManager.fetchAllWebDocuments(activity,AppController.getInstance().getStartIndex(),new FetchAllWebFilesCallback());
			}
		}else{
			ToastUtils.makeToastLong(activity,activity.getResources().getString(R.string.toast_no_internet_error));
		}
	}

}
