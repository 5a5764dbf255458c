package com.zoho.writer.activity.callbacks;

import android.content.Context;

import com.zoho.writer.exception.NoActivityException;

import org.json.JSONException;

/**
 * 
 * This is a callback interface
 * during the network operations.
 * 
 * This is implemented by the 
 * callback classes of network operations
 * that return file contents, like
 * export, print and import.
 * 
 * Every time a background method is called,
 * that method uses this interface to notify
 * the completion of the network operation 
 *
 */
public interface AsynctaskListenerForFile {

	/**
	 * Implementations shown treat a null apiResponse as a failed request. fileName names the file
	 * the bytes belong to.
	 */
	void fileContentFetched(Context activity,byte[] apiResponse,String fileName)throws JSONException,NoActivityException;
	
}
