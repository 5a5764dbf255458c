package com.zoho.writer.activity.callbacks;

import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.FileInfo;

import org.json.JSONException;

/**
 * 
 * 
 * This method {@link ContactsCallback#onTaskCompleted(String, FileInfo)} is called after
 * fetching the contacts. The response is not used.
 * 
 */
public class ContactsCallback extends OnAsyncTaskCompleted{

	/**
	 * Does nothing. Both the contacts response and info are ignored.
	 */
	@Override
	public void onTaskCompleted(String apiResponse, FileInfo info) throws NoActivityException,JSONException {
	}

}
