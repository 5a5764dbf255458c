package com.zoho.writer.editormodule;

import android.app.Activity;

import com.android.volley.RequestQueue;

/**
 * Both calls use the caller's RequestQueue rather than creating one. getDocumentContent reports
 * only success, through DocumentFetchingCompleted.
 */
public interface ZohoWriterAPI {

	/**
	 * This method helps to load the document.
	 * @param activity - Activity Reference.
	 * @param documentInfo - Instance of {@link DocumentInfo} containing instances which were to be loaded.
	 * @param requestQueue - Instance of {@link RequestQueue} for performing the network operations using API calls.   
	 */
	public void loadDocument(Activity activity, DocumentInfo documentInfo,RequestQueue requestQueue);
	
	
	/**
	 * This method helps to get the document content for Zoho Writer.
	 * @param activity - Activity Reference.
	 * @param documentInfo - Instance of {@link DocumentInfo} containing instances which required to get the document content.
	 * @param documentFetchingCompleted - Instance of {@link DocumentFetchingCompleted} interface to handle the result.
	 * @param requestQueue - Instance of {@link RequestQueue} for performing the network operations using API calls.   
	 */
	public void getDocumentContent(Activity activity, DocumentInfo documentInfo,DocumentFetchingCompleted documentFetchingCompleted,RequestQueue requestQueue);
	
}
