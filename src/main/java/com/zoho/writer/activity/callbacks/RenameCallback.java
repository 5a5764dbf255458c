/*
 * Handles the reply to a rename request. It walks the nested path response, result,
 * DocumentDetails, DocumentDetail. When the message there is "DOCUMENT_RENAMED_SUCCESSFULLY", it
 * writes the returned name into the local row and shows a toast. Any non-empty reply then
 * refreshes the parent folder's view.
 */
package com.zoho.writer.activity.callbacks;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.FileInfo;
import com.zoho.writer.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RenameCallback extends OnAsyncTaskCompleted {

    @Override
    public void onTaskCompleted(String response, FileInfo fileInfo) throws NoActivityException, JSONException {
        DashboardActivity activity = (DashboardActivity) ActivityHolder.getDashboardActivity();

        // Unlike the other callbacks, an empty string is treated here like null and shows the
        // no-internet toast.
        if (response != null && !"".equals(response)) {
            JSONObject jsonObject = new JSONObject(response);
            // If any level of the nested path is missing, the walk stops without renaming, but the
            // view is still refreshed below.
            jsonObject = jsonObject.optJSONObject("response");
            if (jsonObject != null) {
                jsonObject = jsonObject.optJSONObject("result");
                if (jsonObject != null) {
                    jsonObject = jsonObject.optJSONObject("DocumentDetails");
                    if (jsonObject != null) {
                        jsonObject = jsonObject.optJSONObject("DocumentDetail");
                        if (jsonObject != null) {
                            String message = jsonObject.optString("message");
                            if (message.equals("DOCUMENT_RENAMED_SUCCESSFULLY")) {
                                // The stored name is the one returned by the server, not the name
                                // that was requested, so the local row matches what the server
                                // accepted.
                                String title = jsonObject.optString("DOCUMENT_NAME");
                                DatabaseWrapper.getInstance().renameDocument(activity, fileInfo.getResId(), title);
                                ToastUtils.makeToastLong(activity, activity.getResources().getString(R.string.toast_rename_success));
                            }
                        }
                    }
                }
            }
            // Reached for every non-empty reply, whether or not the rename matched.
            updateUI(response, fileInfo.getParentID());

        } else {
            ToastUtils.makeToastLong(activity, activity.getResources().getString(R.string.toast_no_internet_error));
        }
    }
}
