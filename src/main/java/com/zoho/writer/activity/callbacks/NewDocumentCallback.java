/*
 * Adds a newly created document to the local database and opens it, handling two kinds of reply.
 * An "OFFLINE_DOCUMENT" RESPONSE rebuilds the document entirely from the FileInfo the request was
 * sent with. A "SUCCESS" RESPONSE builds it from the server's fields and keeps only the parent
 * folder from FileInfo. Replies without RESPONSE, or with any other value, do nothing, and a null
 * reply shows a no-internet toast.
 */
package com.zoho.writer.activity.callbacks;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.constants.Constants;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.Document;
import com.zoho.writer.model.FileInfo;
import com.zoho.writer.model.ZohoFile;
import com.zoho.writer.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 
 * This method {@link NewDocumentCallback#onTaskCompleted(String, FileInfo)} is called after
 * creating a new Document for the user.
 * 
 * 
 *
 */

public class NewDocumentCallback extends OnAsyncTaskCompleted{

	@Override
	public void onTaskCompleted(String apiResponse, FileInfo info) throws NoActivityException,JSONException {
		DashboardActivity activity=(DashboardActivity)ActivityHolder.getDashboardActivity();
		// info is dereferenced before the null check, so callers must pass a non-null FileInfo
		// even when the request failed.
		String currentFolder=info.getParentID();
		if(apiResponse!=null){
			JSONObject result=new JSONObject(apiResponse);
			if(result.has("RESPONSE")){
				Document doc=null;
				ArrayList<ZohoFile> item=new ArrayList<ZohoFile>();
				if("OFFLINE_DOCUMENT".equals(result.optString("RESPONSE"))){
					// The trailing true separates this document from the server-created branch
					// below, which passes false.
					doc=new Document(info.getResId(),info.getParentID(),info.getFileName(),info.getCreatedTime(),info.getModifiedTime(),info.getDeletedTime(),info.getCollabId(),info.getFileType(),info.getUserID(),Constants.typesofShares.get(0),true);
					item.add(doc);
					DatabaseWrapper.getInstance().addFile(activity,item);
					// open runs only after addFile, so the database already holds the document
					// when it is opened.
					doc.open();
				}else if("SUCCESS".equals(result.optString("RESPONSE"))){
					String resourceId=result.optString("RESOURCE_ID");
					String fileName=result.optString("DOCUMENT_NAME");
					long createdTime=result.optLong("CREATED_DATE");
					long deletedTime=result.optLong("DELETED_TIME");
					String documentCollab=result.optString("COLLAB_ID");
					String userId=result.optString("ZOHO_ZUID");
					result.optString("FILE_TYPE");
					result.optString("fileContent");
					// CREATED_DATE fills both the created and the modified time, so a new document
					// starts with equal timestamps; optLong yields 0 for any missing field.
					doc=new Document(resourceId,currentFolder,fileName,createdTime,createdTime,deletedTime,documentCollab,"FILE",userId,Constants.typesofShares.get(0),false);
					item.add(doc);
					DatabaseWrapper.getInstance().addFile(activity,item);
					doc.open();
				}
			}
		}else{
			ToastUtils.makeToastLong(activity,activity.getResources().getString(R.string.toast_no_internet_error));
		}
	}

}
