/*
 * Saves the bytes of an exported document into a folder on external storage and offers the saved
 * path in a dashboard snackbar. The document name passed in becomes the last segment of the file
 * path. A null byte array shows a no-internet toast instead.
 */
package com.zoho.writer.activity.callbacks;

import android.content.Context;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.editor.utils.URIUtils;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.utils.ToastUtils;
import com.zoho.writer.utils.WriterUtils;

import java.io.File;

/**
 * 
 * 
 * This method {@link ExportDocumentCallback#fileContentFetched(Context, byte[], String)} is called after
 * fetching the exported document. It saves the file to the external storage
 * and shows its location in a snackbar.
 * 
 * 
 */
public class ExportDocumentCallback implements AsynctaskListenerForFile{

	@Override
	public void fileContentFetched(Context activity, byte[] apiResponse,String documentName) {
		if(apiResponse!=null){
			String folderName="Zoho Writer";
			File mediaStorageDir = WriterUtils.createFolderInExternalStorage(folderName);
			URIUtils.writeByteArrayToFile(apiResponse, mediaStorageDir.getPath()+File.separator+documentName);
			try {
				DashboardActivity	dashboardActivity=(DashboardActivity)ActivityHolder.getDashboardActivity();
				// The snackbar text shows a fixed sdcard-relative path built from the folder name,
				// while the second argument passes the real absolute path of the created folder.
				String url=activity.getResources().getString(R.string.snackbar_file_saved_in)+"\n"+"sdcard/Zoho Writer"+File.separator+documentName;
				dashboardActivity.showSnackBar(url, mediaStorageDir.getPath()+File.separator+documentName);
			} catch (NoActivityException e) {
				e.printStackTrace();
			}
		}else{
			ToastUtils.makeToastLong(activity,activity.getResources().getString(R.string.toast_no_internet_error));
		}
		
	}

}
