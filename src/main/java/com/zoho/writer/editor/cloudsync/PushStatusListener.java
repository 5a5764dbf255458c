/*
 * Outcomes of a push; PushCallback passes null JSON to onError.
 */
package com.zoho.writer.editor.cloudsync;

import org.json.JSONObject;

public interface PushStatusListener {

	public void onSuccess(JSONObject jsonObject, Object mUserObject);

	public void onError(JSONObject jsonObject, Object mUserObject);

	public void onFailure(JSONObject jsonObject, Object mUserObject);
}
