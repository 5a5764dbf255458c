/*
 * Applies an incremental sync reply. An empty string means nothing changed. Below 100 resources,
 * each entry is converted, deletions are tallied in a JustACounter, and the batch is written with
 * updateFolderContents. At 100 or more, the stored fetch time and status flag are reset, the
 * documents table is flushed, and a full fetch restarts with FetchAllWebFilesCallback. The view is
 * refreshed in every case.
 */
package com.zoho.writer.activity.callbacks;

import android.app.Activity;

import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.adapter.FileManager;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.FileInfo;
import com.zoho.writer.model.ZohoFile;
import com.zoho.writer.utils.AuthTokenUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncFilesCallback extends OnAsyncTaskCompleted {

    @Override
    public void onTaskCompleted(String response, FileInfo fileInfo) throws NoActivityException, JSONException {
        Activity activity = ActivityHolder.getDashboardActivity();

        if (response != null && !"NOT_NULL".equals(response)) {
            if("".equals(response)) {
                Logger.d("File Sync Response ", "Response is \"\" : File list are up to date I guess");
            } else {
                JSONObject object = new JSONObject(response);
                // The count is parsed from a string. A missing key gives "", and
                // Integer.parseInt("") throws NumberFormatException, so this key is required.
                int totalDocuments = Integer.parseInt(object.optString("total_no_resources"));

                // For example, 99 resources are applied incrementally, while 100 resources trigger
                // a full reload.
                if (totalDocuments < 100) {
                    Logger.d("File Sync Response ", "Total documents " + totalDocuments);
                    JSONArray documentArray = object.optJSONArray("resources_array");
                    // The counter is handed to the converter across every call; its count is only
                    // logged after the loop.
                    final JustACounter deletedFilesCounter = new JustACounter();
                    ArrayList<ZohoFile> zohoFiles = new ArrayList<>();

                    if (documentArray != null) {
                        for (int i = 0; i < documentArray.length(); i++) {
                            JSONObject document = documentArray.optJSONObject(i);
                            ZohoFile zohoFile = FileManager.convertJsonObjectToZohoFile(activity, document, deletedFilesCounter);
                            if (zohoFile != null) {
                                zohoFiles.add(zohoFile);
                            }
                        }
                    }
                    // Called even when resources_array is absent, and in that case it receives an
                    // empty list.
                    DatabaseWrapper.getInstance().updateFolderContents(activity, zohoFiles);
                    Logger.d("File Sync Response ", "Documents deleted : " + deletedFilesCounter.getCount());
                } else {
                    Logger.d("File Sync Response ", "Total documents " + totalDocuments + ", flushing table...");
                    // The fetch time and the status flag are cleared before the table is flushed
                    // and the full fetch starts again from offset 0.
                    AuthTokenUtils.setDocumentFetchTime(activity, "");
                    AuthTokenUtils.setAllDocumentsStatus(activity, false);
                    DatabaseWrapper.getInstance().flushAllDocumentsTable(activity);
                    FileManager.fetchAllWebDocuments(activity, 0, new FetchAllWebFilesCallback());
                }
            }
        }
        // Reached for null, the sentinel, the empty string and both count branches.
        updateUI(response, fileInfo.getResId());
    }

    /**
     * A mutable int holder starting at 0, so that one instance can be incremented across many
     * converter calls.
     */
    public class JustACounter {
        int count = 0;

        public int getCount() {
            return count;
        }

        public void incrementCount() {
            count++;
        }
    }
}
