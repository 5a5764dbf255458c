/*
 * Contract for opening the editor from an intent and the calling activity.
 */
package com.zoho.writer.editor.interfaces;

import android.app.Activity;
import android.content.Intent;

public interface ZWEditorApi {

	void loadDocument(Intent intent, Activity activity);

}
