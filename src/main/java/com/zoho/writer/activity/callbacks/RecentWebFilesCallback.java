/*
 * Handles the server reply for the recent-files list. It parses the FILES array and turns each
 * entry into a file model through FileManager. It stores the surviving models as the recent
 * contents in the local database, then refreshes the view tagged "Recent". Two static helpers map
 * a JSON array, or a single JSON object, into file models; an entry whose status is in the deleted
 * set is removed from the database and yields null. The dashboard activity from ActivityHolder is
 * the context for every database and preference call.
 */
package com.zoho.writer.activity.callbacks;

import android.app.Activity;

import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.adapter.FileManager;
import com.zoho.writer.constants.Constants;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.Directory;
import com.zoho.writer.model.Document;
import com.zoho.writer.model.FileInfo;
import com.zoho.writer.model.ZohoFile;
import com.zoho.writer.utils.AuthTokenUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentWebFilesCallback extends OnAsyncTaskCompleted {

    @Override
    public void onTaskCompleted(String response, FileInfo fileInfo) throws NoActivityException, JSONException {
        Activity activity = ActivityHolder.getDashboardActivity();

        // A null reply and the "NOT_NULL" sentinel both skip parsing, but control still reaches
        // updateUI below, so the view refreshes even when nothing was stored.
        if (response != null && !"NOT_NULL".equals(response)) {
            JSONObject jsonResponse = new JSONObject(response);
            JSONArray responseArray = jsonResponse.optJSONArray("FILES");

            ArrayList<ZohoFile> zohoFiles = new ArrayList<>();
            for (int i = 0; i < responseArray.length(); i++) {
                JSONObject object = responseArray.optJSONObject(i);
                // The converter can return null for an entry, and such entries are dropped, so the
                // stored list can be shorter than the JSON array.
                ZohoFile zohoFile = FileManager.convertResponseToDocumentForRecent(activity, object);
                if (zohoFile != null) {
                    zohoFiles.add(zohoFile);
                }
            }
            // The whole filtered batch is written in one call after the loop rather than row by
            // row.
            DatabaseWrapper.getInstance().updateRecentContents(activity, zohoFiles);
        }

        updateUI(response, "Recent");
    }


    /**
     * Maps each element through convertJsonObjectToZohoFile and keeps only the non-null results,
     * so an empty array gives an empty list. Entries with a deleted status are removed from the
     * database as a side effect, but nothing is written to the recent table here.
     */
    public static ArrayList<ZohoFile> convertResponseToArrayList(JSONArray files) throws JSONException, NoActivityException {
        ArrayList<ZohoFile> zohoFiles = new ArrayList<ZohoFile>();
        for (int i = 0; i < files.length(); i++) {
            JSONObject object = files.optJSONObject(i);
            ZohoFile zohoFile = convertJsonObjectToZohoFile(object);
            if (zohoFile != null) {
                zohoFiles.add(zohoFile);
            }
        }
        return zohoFiles;
    }


    /**
     * Returns a Directory when FILE_TYPE is "FOLDER" and a Document otherwise, so an entry with no
     * FILE_TYPE falls back to "FILE" and becomes a Document. Missing COLLAB_ID, STATUS and
     * MODIFIED_TIME also fall back to fixed defaults. CREATED_DATE has no default, so it must hold
     * digits: Long.valueOf("") would throw NumberFormatException. For example, FILE_TYPE "FOLDER"
     * with STATUS "10" builds a Directory, while STATUS "52" builds nothing and returns null.
     */
    public static ZohoFile convertJsonObjectToZohoFile(JSONObject object) throws JSONException, NoActivityException {
        ZohoFile zohoFile = null;

        String title = object.optString("DOCUMENT_NAME");
        String collabId = object.optString("COLLAB_ID").equals("") ? "1234" : object.optString("COLLAB_ID");
        String ownerId = object.optString("ZUID");
        String scope = object.optString("SCOPE");
        if (!scope.equals("")) {
            scope = object.optString("SCOPE");
        }
        Integer status = object.optString("STATUS").equals("") ? Integer.valueOf("4052") : Integer.valueOf(object.optString("STATUS"));
        String id = object.optString("RESOURCE_ID");
        String userId = object.optString("USER_ZUID");
        if (!userId.equals("")) {
            userId = object.optString("USER_ZUID");
        }
        String timeStamp = object.optString("MODIFIED_TIME").equals("") ? "1234" : object.optString("MODIFIED_TIME");
        String createdTime = object.optString("CREATED_DATE");
        String fileType = object.optString("FILE_TYPE").equals("") ? "FILE" : object.optString("FILE_TYPE");
        String titleId = object.optString("DOCUMENT_ID");
        String resource_id = object.optString("CREATOR_ZUID");
        String emailid = object.optString("USER_NAME");
        String role = object.optString("role");
        String resource_name = object.optString("CREATOR_NAME");
        String parentId = object.optString("PARENT_ID");

        // A matching status deletes the row keyed by RESOURCE_ID and leaves zohoFile null, so the
        // caller drops the entry. A NoActivityException during the delete is only printed.
        if (status == 51 || status == 52 || status == 60 || status == 61 || status == 62 || status == 63 || status == 70)  //Deleted
        {
            try {
                DatabaseWrapper.getInstance().deleteFile(ActivityHolder.getDashboardActivity(), id);
                Logger.d("File Manager ", "Deleting file from DB " + title);
            } catch (NoActivityException e) {
                e.printStackTrace();
            }
        } else if ("FOLDER".equals(fileType)) {
            // Both branches use the fixed parent "folder" and a deleted time of -1. The owner
            // comes from the ZUID stored in preferences, not from the reply's ZUID field, and the
            // share type is the first entry of Constants.typesofShares.
            zohoFile = new Directory(id, "folder", title, Long.valueOf(createdTime), Long.valueOf(timeStamp), Long.valueOf(-1), collabId, "FOLDER", AuthTokenUtils.getZUIDFromPref(ActivityHolder.getDashboardActivity()), Constants.typesofShares.get(0), false);
        } else {
            zohoFile = new Document(id, "folder", title, Long.valueOf(createdTime), Long.valueOf(timeStamp), Long.valueOf(-1), collabId, "FILE", AuthTokenUtils.getZUIDFromPref(ActivityHolder.getDashboardActivity()), Constants.typesofShares.get(0), false);
        }
        return zohoFile;
    }
}
