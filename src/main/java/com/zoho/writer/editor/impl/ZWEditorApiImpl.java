package com.zoho.writer.editor.impl;

import android.app.Activity;
import android.content.Intent;

import com.zoho.writer.editor.interfaces.ZWEditorApi;

public class ZWEditorApiImpl implements ZWEditorApi{

	/**
	 * Opens an activity which loads the editor
	 * <p>
	 * Starts the activity described by the passed intent
	 * </p>
	 */
	@Override
	public void loadDocument(Intent intent, Activity activity){
		// startActivity throws ActivityNotFoundException if no activity matches the intent.
		activity.startActivity(intent);
	}
}
