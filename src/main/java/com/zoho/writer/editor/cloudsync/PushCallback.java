/*
 * Turns the raw text returned by DocumentPush into one PushStatusListener call. Null, empty or
 * unparsable text gives onError with a null JSON object; RESPONSE "SUCCESS" gives onSuccess; any
 * other RESPONSE gives onFailure. The user object is passed through untouched.
 */
package com.zoho.writer.editor.cloudsync;

import com.zoho.writer.zutils.general.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PushCallback implements PushTaskCompleteListener {

	@Override
	public void pushTaskCompleted(Object result, Object mUserObject, PushStatusListener pushStatusListener) {
		String TAG = PushCallback.class.getSimpleName();
		if (result != null && !"".equals(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result.toString());
				String responseStaus = jsonObject.optString("RESPONSE");
				if ("SUCCESS".equals(responseStaus)) {
					Logger.d(TAG, "RESPONSE = SUCCESS");
					pushStatusListener.onSuccess(jsonObject, mUserObject);
				} else if ("FAILED".equals(responseStaus)) {
					Logger.d(TAG, "RESPONE = FAILED  REASON " + jsonObject.optString("REASON"));
					pushStatusListener.onFailure(jsonObject, mUserObject);
				} else {
					pushStatusListener.onFailure(jsonObject, mUserObject);

				}

			} catch (JSONException e) {
				pushStatusListener.onError(null, mUserObject);
			}
		} else {
			pushStatusListener.onError(null, mUserObject);
		}
	}
}
