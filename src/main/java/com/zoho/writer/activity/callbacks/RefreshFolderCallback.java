/*
 * Applies a folder-refresh reply to the local database. FILES entries whose FILETYPE is "writer"
 * become documents, and FOLDER entries become directories. Each batch is written with
 * updateFolderContents, and then the view for the requested resource id is refreshed. The parent
 * Directory for a batch is looked up once, from the first entry's folder id, and that same parent
 * is passed to every conversion in the batch.
 */
package com.zoho.writer.activity.callbacks;

import android.app.Activity;

import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.adapter.FileManager;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.Directory;
import com.zoho.writer.model.FileInfo;
import com.zoho.writer.model.ZohoFile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefreshFolderCallback extends OnAsyncTaskCompleted {

    @Override
    public void onTaskCompleted(String response, FileInfo fileInfo) throws NoActivityException, JSONException {
        Activity activity = ActivityHolder.getDashboardActivity();

        if (response != null && !"NOT_NULL".equals(response)) {
            JSONObject dataObject = new JSONObject(response);
            JSONArray fileArrayList = dataObject.optJSONArray("FILES");
            JSONArray folderArrayList = dataObject.optJSONArray("FOLDER");

            ArrayList<ZohoFile> documents = new ArrayList<ZohoFile>();

            // When FILES is empty, optJSONObject(0) returns null and the whole block is skipped,
            // so no file batch is written.
            if (fileArrayList.optJSONObject(0) != null) {
                // Every file in the batch is given the parent read from the first entry's
                // FOLDER_ID; the lookup is not repeated per entry.
                String resIdofFirstDocument = fileArrayList.optJSONObject(0).optString("FOLDER_ID");
                Directory parentFolder = (Directory) DatabaseWrapper.getInstance().getDetails(activity, resIdofFirstDocument);
                for (int i = 0; i < fileArrayList.length(); i++) {
                    JSONObject object = fileArrayList.optJSONObject(i);
                    // Entries of any other FILETYPE are ignored. If none match, an empty list is
                    // still passed to updateFolderContents.
                    if(object.optString("FILETYPE").equals("writer")){
                    documents.add(FileManager.convertResponseToDocumentFolderRefresh(activity, object, parentFolder));
                    }
                }
                DatabaseWrapper.getInstance().updateFolderContents(activity, documents);
            }
            if (folderArrayList.optJSONObject(0) != null) {
                // Folders take their parent from the first entry's PARENT_FOLDER_ID, a different
                // key from the one used for files.
                String resIdofFirstDocument = folderArrayList.optJSONObject(0).optString("PARENT_FOLDER_ID");
                Directory parentFolder = (Directory) DatabaseWrapper.getInstance().getDetails(activity, resIdofFirstDocument);
                ArrayList<ZohoFile> directories = new ArrayList<ZohoFile>();
                for (int i = 0; i < folderArrayList.length(); i++) {
                    JSONObject object = folderArrayList.optJSONObject(i);
                    directories.add(FileManager.convertResponseToDirectoryFolderRefresh(activity, object, parentFolder));
                }
                DatabaseWrapper.getInstance().updateFolderContents(activity, directories);
            }
        }

        // Runs for every reply, including null and the sentinel, and is keyed by the requested
        // resource id rather than by a parent id.
        updateUI(response, fileInfo.getResId());
    }
}
