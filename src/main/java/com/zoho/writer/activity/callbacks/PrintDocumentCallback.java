/*
 * Saves the PDF bytes of a document into a folder on external storage. It then starts
 * PrintDialogActivity with the file's URI, the application/pdf type and the document name as the
 * "title" extra. A null byte array shows a no-internet toast instead.
 */
package com.zoho.writer.activity.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.PrintDialogActivity;
import com.zoho.writer.editor.utils.URIUtils;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.utils.ToastUtils;
import com.zoho.writer.utils.WriterUtils;

import java.io.File;

/**
 * 
 * 
 * This method {@link PrintDocumentCallback#fileContentFetched(Context, byte[], String)} is called after
 * fetching the PDF of a document. The file is saved to the external storage
 * and opened in the print dialog.
 * 
 * 
 */
public class PrintDocumentCallback implements AsynctaskListenerForFile{

	@Override
	public void fileContentFetched(Context activity, byte[] apiResponse,String documentName) {
		if(apiResponse!=null){
			String folderName="Zoho Writer";
			File mediaStorageDir = WriterUtils.createFolderInExternalStorage(folderName);
			// The File returned from the write supplies the URI for the print intent.
			File pdfFile=URIUtils.writeByteArrayToFile(apiResponse, mediaStorageDir.getPath()+File.separator+documentName);
			try {
				Activity dashboardActivity=(Activity)ActivityHolder.getDashboardActivity();
				Intent intent=new Intent(dashboardActivity,PrintDialogActivity.class);
				intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
				intent.putExtra("title",documentName);
				dashboardActivity.startActivity(intent);
			} catch (NoActivityException e) {
				e.printStackTrace();
			}
		}else{
			ToastUtils.makeToastLong(activity,activity.getResources().getString(R.string.toast_no_internet_error));
		}
		
	}

}
