/*
 * Handles the reply to a trash request. When response.result.message is
 * "DOCUMENT_TRASHED_SUCCESSFULLY", it deletes the local row for the resource id in FileInfo and
 * shows a success toast. Any non-null reply then refreshes the parent folder's view, while a null
 * reply only shows the no-internet toast.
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

public class RemoveShareCallback extends OnAsyncTaskCompleted {


    @Override
    public void onTaskCompleted(String response, FileInfo fileInfo) throws NoActivityException, JSONException {
        DashboardActivity activity = (DashboardActivity) ActivityHolder.getDashboardActivity();

        if (response != null) {
            JSONObject object = new JSONObject(response);
            object = object.optJSONObject("response");
            // Each level is checked for null, so a reply missing "response" or "result" skips the
            // deletion instead of throwing.
            object = object != null ? object.optJSONObject("result") : null;

            if (object != null && object.optString("message").equals("DOCUMENT_TRASHED_SUCCESSFULLY")) {
                DatabaseWrapper.getInstance().deleteFile(activity, fileInfo.getResId());
                ToastUtils.makeToastLong(activity, activity.getResources().getString(R.string.toast_delete_success));
            }
            // Runs for any non-null reply, whether or not the trash succeeded.
            updateUI(response, fileInfo.getParentID());
        } else {
            ToastUtils.makeToastLong(activity, activity.getResources().getString(R.string.toast_no_internet_error));
        }
    }


}
