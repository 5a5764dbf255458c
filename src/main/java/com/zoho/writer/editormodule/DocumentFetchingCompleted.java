package com.zoho.writer.editormodule;

import java.io.File;

/**
 * Success-only callback; the fetched document arrives as a local File.
 */
public interface DocumentFetchingCompleted {
	
	/**
	 * This method is used to handle the success response.
	 * @param file
	 */
	public void documentFetched(File file);
	
	//There is no failure method to handle thy self.
}
