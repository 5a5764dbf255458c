/*
 * Handles the bytes returned by an upload. It parses them as JSON and scans the "response" array
 * for an "UPLOAD_SUCCESS" message, while also recording the document name and id found under
 * "result". On success it sets the toolbar title to Recent and calls refreshLatestDocuments with a
 * SyncFilesCallback, so the new document arrives through the sync path. Null bytes show the
 * no-internet toast.
 */
package com.zoho.writer.activity.callbacks;

import android.content.Context;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.adapter.FileManager;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadDocumentCallback implements AsynctaskListenerForFile {


    @Override
    public void fileContentFetched(Context context, byte[] bytes, String fileName) throws NoActivityException, JSONException {
        if (bytes != null) {
            // new String(bytes) decodes with the platform default charset.
            JSONObject response = new JSONObject(new String(bytes));
            Logger.d("Upload Task Completed ", response.toString());
            boolean isUploaded = false;
            String docName = "";
            String resId = "";

            // getJSONArray throws JSONException when "response" is absent, unlike the opt calls
            // used elsewhere.
            JSONArray array = response.getJSONArray("response");
            for (int ac = 0; ac < array.length(); ac++) {
                JSONObject jsonObject = array.getJSONObject(ac);
                // An element that has "message" is never checked for "result"; each element is
                // read as one kind or the other.
                if (jsonObject.has("message")) {
                    if ("UPLOAD_SUCCESS".equals(jsonObject.optString("message"))) {
                        isUploaded = true;
                    }
                } else if (jsonObject.has("result")) {
                    JSONArray array1 = jsonObject.getJSONArray("result");
                    for (int k = 0; k < array1.length(); k++) {
                        JSONObject object = array1.getJSONObject(k);
                        // Within one object, documentname is checked before uploaddocid. Later
                        // objects overwrite earlier values. Both values are used only in the log
                        // line below.
                        if (object.has("documentname")) {
                            docName = object.optString("documentname");
                        } else if (object.has("uploaddocid")) {
                            resId = object.optString("uploaddocid");
                        }
                    }
                }

            }
            Logger.d("Doc name ", docName + " " + resId);
            if (isUploaded) {
                DashboardActivity activity = (DashboardActivity) ActivityHolder.getDashboardActivity();
                activity.setToolbarTitle(activity.getResources().getString(R.string.ui_recent));
                // The refresh runs only when some element reported UPLOAD_SUCCESS; a reply without
                // that message changes nothing.
                FileManager.refreshLatestDocuments(activity, new SyncFilesCallback());
            }
        } else {
            ToastUtils.makeToastLong(context, context.getResources().getString(R.string.toast_no_internet_error));
        }
    }
}
