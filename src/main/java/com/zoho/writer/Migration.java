/*
 * Moves files from an older database table into the current files and sync tables, then renames
 * each stored file after its resource id. performMigration runs this only when the older table
 * exists. The result counts as complete only when the number of documents written equals the
 * number now stored; then the status is saved and the sync service starts.
 */
package com.zoho.writer;

import android.app.Activity;

import com.zoho.writer.constants.Constants;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.model.Document;
import com.zoho.writer.model.ZohoFile;
import com.zoho.writer.utils.AuthTokenUtils;
import com.zoho.writer.utils.WriterUtils;

import java.io.File;
import java.util.ArrayList;

public class Migration {
    private static String tag = Migration.class.getSimpleName();
    private static final int DUMMY_RES_ID = 123;

    public static void performMigration(Activity activity) {
        if (DatabaseWrapper.getInstance().doesVer1TableExist(activity))
            migration(activity);
    }

    private static void migration(Activity activity) {
        ArrayList<ZohoFile> zohoFiles = DatabaseWrapper.getInstance().getMigrationFiles(activity);

        Logger.d(tag, "Total Files " + zohoFiles.size());

        ArrayList<ZohoFile> migratedFiles = new ArrayList<>();

        for (int i = 0; i < zohoFiles.size(); i++) {
            Logger.d(tag, "Res Id " + zohoFiles.get(i).getResId());
            Logger.d(tag, "File Name " + zohoFiles.get(i).getFileName());
            Logger.d(tag, "File type " + zohoFiles.get(i).getFileType());
            if (zohoFiles.get(i).getParentID() != null) {
                Logger.d(tag, "Parent Id" + zohoFiles.get(i).getParentID() + "\n");
            }

            // Each document gets the current time as one timestamp; the other two stay -1.
            long currentTime = System.currentTimeMillis();
            Document document = new Document((zohoFiles.get(i).getResId()), AuthTokenUtils.getGetRootFolderId(activity), zohoFiles.get(i).getFileName(),
                    -1L, currentTime, -1L, "12345", "FILE",
                    "1234", Constants.typesofShares.get(0), true);
            migratedFiles.add(document);
        }

        /*
            Migrating to the files table
         */
        DatabaseWrapper.getInstance().addFile(activity, migratedFiles);
        /*
            Migrating to the sync table
         */
        DatabaseWrapper.getInstance().addNewSyncFile(activity, migratedFiles);
        /*
            Renaming the files in File System
         */
        for (int i = 0; i < migratedFiles.size(); i++) {
            // Files move from documents/<resId>/<fileName>.zw to documents/<resId>/<resId>.zw,
            // e.g. documents/42/Notes.zw becomes documents/42/42.zw. A failed rename is simply not
            // logged and the loop goes on.
            File oldFile = new File(activity.getFilesDir() + File.separator + "documents" + File.separator + migratedFiles.get(i).getResId() + File.separator + migratedFiles.get(i).getFileName() + ".zw");
            File newFile = new File(activity.getFilesDir() + File.separator + "documents" + File.separator + migratedFiles.get(i).getResId() + File.separator + migratedFiles.get(i).getResId() + ".zw");

            if (oldFile.renameTo(newFile)) {
                Logger.d(tag, migratedFiles.get(i).getFileName() + " renamed to " + migratedFiles.get(i).getResId() + ".zw");
            }
        }

        ArrayList<ZohoFile> newFiles = DatabaseWrapper.getInstance().getAllDocuments(activity);

        Logger.d(tag, "VER1 DB SIZE " + migratedFiles.size());
        Logger.d(tag, "VER2 DB SIZE " + newFiles.size());

        // The count covers all stored documents, so any document already in the table makes the
        // sizes differ and leaves the status unchanged.
        if (migratedFiles.size() == newFiles.size()) {
            Logger.d(tag, "Migration Completed");
            AuthTokenUtils.setMigrationStatus(activity, true);
            WriterUtils.startSyncService(activity);
        }
    }
}
