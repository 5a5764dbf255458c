/*
 * Handles the reply to a save-as request. When SAVEAS is "SUCCESS", it creates a local row for the
 * new copy by cloning the source document's stored fields. Only the id and the name are replaced:
 * the id comes from the reply and the name from FileInfo. It then shows a "duplicated" toast and
 * refreshes the parent folder's view.
 */
package com.zoho.writer.activity.callbacks;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.Document;
import com.zoho.writer.model.FileInfo;
import com.zoho.writer.model.ZohoFile;
import com.zoho.writer.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveAsCallback extends OnAsyncTaskCompleted {

    @Override
    public void onTaskCompleted(String response, FileInfo fileInfo) throws NoActivityException, JSONException {
        if (response != null) {
            JSONObject jsonObject = new JSONObject(response);
            if("SUCCESS".equals(jsonObject.optString("SAVEAS"))) {
                // RID is the id of the new copy. The source row is read back by the FileInfo
                // resource id, so that source must already be stored locally before this reply
                // arrives.
                String resId = jsonObject.optString("RID");
                String fileName = fileInfo.getFileName();
                ZohoFile document = DatabaseWrapper.getInstance().getDetails(ActivityHolder.getDashboardActivity(), fileInfo.getResId());
                // Parent, timestamps, collab id, type, user, share type and offline flag are all
                // copied from the source, so the copy appears in the same folder as the original.
                Document newDocument = new Document(resId, document.getParentID(), fileName, document.getCreatedTime(), document.getModifiedTime(), document.getDeletedTime(), document.getCollabId(), document.getFileType(), document.getUserID(), document.getDocumentType(), document.isDocumentOffline());

                ArrayList<ZohoFile> zohoFiles = new ArrayList<ZohoFile>();
                zohoFiles.add(newDocument);
                DatabaseWrapper.getInstance().addFile(ActivityHolder.getDashboardActivity(), zohoFiles);

                ToastUtils.makeToastLong(ActivityHolder.getDashboardActivity(), ActivityHolder.getDashboardActivity().getResources().getString(R.string.toast_document_duplicated));
            } else {
                // Any SAVEAS value other than "SUCCESS", including a missing key, shows the
                // no-internet toast.
                ToastUtils.makeToastLong(ActivityHolder.getDashboardActivity(), ActivityHolder.getDashboardActivity().getResources().getString(R.string.toast_no_internet_error));
            }
            // Runs for every non-null reply, whether or not the copy succeeded.
            updateUI(response, fileInfo.getParentID());
        } else {
            ToastUtils.makeToastLong(ActivityHolder.getDashboardActivity(), ActivityHolder.getDashboardActivity().getResources().getString(R.string.toast_no_internet_error));
        }
    }
}
