/*
 * Turns the server's reply to a file import into a new local document. The bytes are decoded as
 * JSON. On a "SUCCESS" RESPONSE, the returned fileContent is written to the document's local path
 * and the document is added to the database under the root folder. The dashboard then switches to
 * its recent view and requests the latest documents through SyncFilesCallback. Any other RESPONSE
 * value, or a null reply, shows the no-internet toast.
 */
package com.zoho.writer.activity.callbacks;

import android.content.Context;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.adapter.FileManager;
import com.zoho.writer.constants.Constants;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.Document;
import com.zoho.writer.model.ZohoFile;
import com.zoho.writer.utils.AuthTokenUtils;
import com.zoho.writer.utils.FileUtils;
import com.zoho.writer.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 
 * This method {@link ImportDocumentListener#fileContentFetched(Context, byte[], String)} is called after
 * importing a certain file from the device.
 * 
 *
 */

public class ImportDocumentListener implements AsynctaskListenerForFile{

	@Override
	public void fileContentFetched(Context activity, byte[] apiResponse,
			String fileName) throws JSONException, NoActivityException {
		String items="";
		if(apiResponse!=null){
			// The bytes are decoded with the platform default charset, which is UTF-8 on Android.
			items=new String(apiResponse);
			Logger.d("IMPORT DOCUMENT RESPONSE",items);
			JSONObject result=new JSONObject(items);
			if("SUCCESS".equals(result.optString("RESPONSE"))){
				// The current time in milliseconds is passed in the first Document argument, the
				// position where NewDocumentCallback passes the server's resource id.
				String creationTime=String.valueOf(System.currentTimeMillis());
				String fileContent=result.optString("fileContent");
				// The created, modified and deleted times are -1 and the remaining fields are
				// fixed literals. The final true matches the offline-document branch of
				// NewDocumentCallback, while a server-created document passes false.
				Document newDoc=new Document(creationTime,AuthTokenUtils.getGetRootFolderId(activity),fileName,-1L,-1L,-1L,"12345","FILE","1234",Constants.typesofShares.get(0),true);
				FileUtils.writeFile(newDoc.getLocalPath(activity),fileContent);
				ArrayList<ZohoFile> files=new ArrayList<ZohoFile>();
				files.add(newDoc);
				DatabaseWrapper.getInstance().addFile(activity,files);
				DashboardActivity dashboardActivity=(DashboardActivity)ActivityHolder.getDashboardActivity();
				dashboardActivity.setToolbarTitle(dashboardActivity.getResources().getString(R.string.ui_recent));
				// The refresh runs asynchronously, and its reply goes to a new SyncFilesCallback
				// rather than back to this listener.
				FileManager.refreshLatestDocuments(dashboardActivity,new SyncFilesCallback());
			}else{
				ToastUtils.makeToastLong(activity,activity.getResources().getString(R.string.toast_no_internet_error));
			}
		}else{
			ToastUtils.makeToastLong(activity,activity.getResources().getString(R.string.toast_no_internet_error));
		}
		
	}
	
}
