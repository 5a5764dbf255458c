package com.zoho.writer.database;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.constants.Constants;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.Directory;
import com.zoho.writer.model.Document;
import com.zoho.writer.model.ZohoFile;
import com.zoho.writer.utils.AuthTokenUtils;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * All SQL query calls can be made through this wrapper. You can call all the methods directly
 * by using the reference of the object.
 * <p/>
 */
public class DatabaseWrapper {

    private static final String TAG = DatabaseWrapper.class.getSimpleName();
    /**
     * Created eagerly; every caller shares this one wrapper and its helper.
     */
    private static DatabaseWrapper databaseWrapper = new DatabaseWrapper();


    private SqliteDBHelper databaseInstance = null;

    /**
     * The helper is built from the first context passed in. Later contexts are ignored while the
     * helper exists.
     */
    private SqliteDBHelper getDatabaseInstance(Context context) {
        if (databaseInstance == null) {
            databaseInstance = new SqliteDBHelper(context);
        }
        return databaseInstance;
    }


    public static DatabaseWrapper getInstance() {
        return databaseWrapper;
    }

    /*
    *This method is to add file/folder when it is newly created
    */
    public void addFile(Context context, ArrayList<ZohoFile> zohoFiles) {
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        sqliteDBHelper.addNewFiles(zohoFiles);
    }

    /*
    *This method is to add the  file to sync pending table when it is newly created
    */
    public void addNewSyncFile(Context context, ArrayList<ZohoFile> resourceIds) {
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        sqliteDBHelper.addNewSyncFiles(resourceIds);
    }

    /*
    *This method is to delete the  file from writer table
    */
    public void deleteFile(Context context, String resId) {
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        // The sync-pending entry is removed as well, so a deleted file does not stay queued for
        // sync.
        sqliteDBHelper.deleteFile(resId);
        sqliteDBHelper.deleteSyncPendingFile(resId);
    }

    /*
    *This method is to delete the  file from writer table
    */
    public void deleteFiles(Context context, ArrayList<String> resids) {
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        sqliteDBHelper.deleteFiles(resids);
        sqliteDBHelper.deleteSyncPendingFiles(resids);
    }

    /*
    *This method is to delete the  file from sync pending table
    */
    public void completeSyncForFile(Context context, String resId) {
        // Only the sync-pending entry is removed; the file row stays.
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        sqliteDBHelper.deleteSyncPendingFile(resId);
    }


    /**
     * Renames a document stored in the database.
     *
     * @param resourceId
     * @param fileName
     */
    public void renameDocument(Context context, String resourceId, String fileName) {
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        sqliteDBHelper.updateFileInfo(resourceId, "filename", fileName);
    }

    /**
     * Update the modified time of the document
     *
     * @param resId        - ResourceId of the document
     * @param modifiedTime - ModifiedTime
     */
    public void updateModifiedTime(Context context, String resId, String modifiedTime) {
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        sqliteDBHelper.updateFileInfo(resId, "modifiedtime", modifiedTime);
    }


    /**
     * Method to get the parentId of a particular file from the database.
     * @param resourceId
     * @return - ParentId of the file
     */
    public String getParentId(Context context, String resourceId) {
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        return sqliteDBHelper.getParentIdFromResId(resourceId);
    }

    /**
     *
     * @param resId - ResourceId of the document
     * @return - isDocuementSyncPending
     */
    public boolean isDocumentSyncPending(Context context, String resId) {
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        return sqliteDBHelper.isDocumentSyncPending(resId);
    }

    public boolean isFolderExists(Context context, String parentId) {
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        return sqliteDBHelper.isFolderExist(parentId);
    }

    /*
    * method to delete all the  files in the writer table
    */
    public void flushAllDocumentsTable(Context context) {
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        sqliteDBHelper.flushAllDocumentsTable();
    }

    /*
    * method to delete all the entries in the sync table
    */
    public void flushSyncTable(Context context) {
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        sqliteDBHelper.flushSyncTable();
    }

    /**
     * Method called to get the cursor object of the writer table.
     *
     * @param tab - Which tab you currently in that
     * @return Cursor - Cursor of all writer files and folders.
     */
    public Cursor getDocumentListCursor(Context context, String folderId, String tab) {
        Cursor cursor;
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        // The "RECENT" tab ignores folderId and returns every document. Other tabs filter by
        // folder and tab. The tab must be non-null.
        cursor = tab.equals("RECENT") ? sqliteDBHelper.getAllDocumentsCursor() : sqliteDBHelper.getAllDocumentsCursor(folderId, tab);
        return cursor;
    }

    /**
     * Method to close existing database connection if any.
     */
    public void closeDatabaseConnection(Context context) {
        SQLiteDatabase database = getDatabaseInstance(context).getDatabaseInstance();
        // The connection is closed only when the helper reports an open database. The helper
        // object itself is kept and reused.
        if (database != null) {
            getDatabaseInstance(context).close();
        }
    }

    /**
     * Columns are read by position: 0 to 9 as strings, 3 to 5 parsed as longs, 10 true when it
     * equals 1, and 7 the type. "FILE" rows become Documents. Other rows become Directories only
     * when shouldNeedFolder is set. Skipped rows don't count toward the limit. With position 40
     * and limit 20, up to 20 entries are returned from row 40 on. A position past the end gives an
     * empty list. The caller closes the cursor.
     */
    public ArrayList<ZohoFile> getDocumentList(Cursor cursor, boolean shouldNeedFolder, int position, int limit) {
        ArrayList<ZohoFile> zohoFiles = new ArrayList<ZohoFile>();
        ZohoFile entry;
        int count = 0;
        if (cursor.moveToFirst()) {
            if (cursor.moveToPosition(position)) {
                do {
                    entry = null;
                    if ("FILE".equals(cursor.getString(7))) {
                        entry = new Document(cursor.getString(0), cursor.getString(1), cursor.getString(2), Long.parseLong(cursor.getString(3)), Long.parseLong(cursor.getString(4)), Long.parseLong(cursor.getString(5)), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getInt(10) == 1);
                    }
                    else if (shouldNeedFolder)
                        entry = new Directory(cursor.getString(0), cursor.getString(1), cursor.getString(2), Long.parseLong(cursor.getString(3)), Long.parseLong(cursor.getString(4)), Long.parseLong(cursor.getString(5)), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getInt(10) == 1);
                    if (entry != null) {
                        zohoFiles.add(entry);
                        count++;
                    }
                } while (cursor.moveToNext() && count < limit);
            }
        }
        return zohoFiles;
    }

    /**
     * Method to build the breadcrumb path of the current folder from the database.
     *
     * @param currentFolder - ResourceId of the current folder of breadcrumb
     * @return - String
     */

    public String getOuterFoldersNames(Context context, String currentFolder) {

        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        StringBuilder oldPath = new StringBuilder();
        ArrayList<String> dir = new ArrayList<>();
        // For "Recent", the walk up the folders is skipped and the path is just the home label.
        if (!"Recent".equals(currentFolder)) {
            // Walks up from the current folder to the root. In each folder's info, index 0 is the
            // parent id and index 1 the name. Empty info ends the walk, so an unknown folder
            // cannot loop forever.
            while (!AuthTokenUtils.getGetRootFolderId(context).equals(currentFolder)) {
                dir = sqliteDBHelper.getFolderInfo(currentFolder);
                if (dir.size() > 0) {
                    oldPath.append(dir.get(1));
                    oldPath.append("/");
                    currentFolder = dir.get(0);
                } else {
                    break;
                }
            }
        }
        try {
            // Home is appended last, so it comes first after reversal. For A inside B under the
            // root, "A/B/Home" becomes "Home > B > A > ".
            oldPath.append(((Activity) ActivityHolder.getDashboardActivity()).getResources().getString(R.string.ui_home));
        } catch (NoActivityException e) {
            e.printStackTrace();
        }
        return reverseWords(oldPath.toString());
    }

    /**
     * Reverses "/"-separated segments and follows each one with " > ", including the last. split
     * drops trailing empty strings, so "A/" gives "A > ", while an empty string gives " > ".
     */
    public static String reverseWords(String s) {
        StringBuilder reversedYetStillFlipped = new StringBuilder(s.length());
        String[] flippedWords = s.split("/");
        for (int i = flippedWords.length - 1; i >= 0; i--) {
            reversedYetStillFlipped.append(flippedWords[i]);
            reversedYetStillFlipped.append(" > ");
        }
        return reversedYetStillFlipped.toString();
    }

    public void updateFolderContents(Context context, ArrayList<ZohoFile> mDocumentFiles) throws NoActivityException, SQLException {

        Logger.d(TAG, "Documents Added : " + mDocumentFiles.size());
        // An empty list writes nothing.
        if (mDocumentFiles.size() > 0) {
            addFile(context, mDocumentFiles);
        }
    }

    public void updateRecentContents(Context context, ArrayList<ZohoFile> mDocumentFiles) throws NoActivityException, SQLException {
        ZohoFile zohoFile;
        boolean doesExists = false;
        Logger.d(TAG, "Documents Added : " + mDocumentFiles.size());
        if (mDocumentFiles.size() > 0) {

            // The first entry's parent is taken as the folder for every fetched entry. Folders are
            // excluded, so only documents can be removed below.
            Cursor cursor = getDocumentListCursor(context, mDocumentFiles.get(0).getParentID(), Constants.typesofShares.get(0));
            ArrayList<ZohoFile> dbDocumentEntries = getDocumentList(cursor, false, 0, cursor.getCount());
            cursor.close();
            // Used as a set of fetched resource ids; the values are placeholders.
            Hashtable<String, String> searchDocuments = new Hashtable<String, String>();

            if (mDocumentFiles.size() > 0)
                doesExists = isFolderExists(context, mDocumentFiles.get(0).getParentID());
            // Stale local entries are removed only when the folder itself is already in the
            // database.
            if (doesExists) {
                for (int index = 0; index < mDocumentFiles.size(); index++) {
                    searchDocuments.put(mDocumentFiles.get(index).getResId(), " ");
                    addFile(context, mDocumentFiles);
                }

                // Remove the local entries which are not in the fetched list.
                for (int index = 0; index < dbDocumentEntries.size(); index++) {
                    if (!searchDocuments.containsKey(dbDocumentEntries.get(index).getResId())) {
                        deleteFile(context, dbDocumentEntries.get(index).getResId());
                    }
                }
            }
            // The fetched entries are written whether or not the folder existed.
            addFile(context, mDocumentFiles);
        }
    }

    /**
     * Returns the details of the first document in the sync pending table of the database.
     * @return - ZohoFile
     */
    public ZohoFile getSyncPendingDocuments(Context context) {
        // Reads the first entry in the sync-pending table.
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        String resourceId = sqliteDBHelper.getSyncPendingFile();
        return sqliteDBHelper.getDetails(resourceId);
    }

    /**
     * Returns the details of the document in the sync pending table of the database based on the index
     * @param moveIndex - index of the entry in the sync pending table.
     * @return - ZohoFile
     */
    public ZohoFile getSyncPendingDocuments(Context context, int moveIndex) {
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        String resourceId = sqliteDBHelper.getSyncPendingFile(moveIndex);
        return sqliteDBHelper.getDetails(resourceId);
    }

    /**
     * Returns the details of the corresponding resID of the document.
     * @param resId - ResourceId of the document.
     * @return - ZohoFile
     */
    public ZohoFile getDetails(Context context, String resId) {
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        return sqliteDBHelper.getDetails(resId);
    }

    /**
     * Returns all the documents from the documents table.
     */
    public ArrayList<ZohoFile> getAllDocuments(Context context) {
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        ArrayList<ZohoFile> arrayList = sqliteDBHelper.getAllDocuments();
        return arrayList;
    }

    /**
     * Returns all the documents in the sync pending view of the database.
     * @return - ArrayList<String> <ResoureId>
     */
    public ArrayList<String> getAllSyncPendingDocuments(Context context) {
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        ArrayList<String> zohofiles = sqliteDBHelper.getAllSyncPendignFiles();
        return zohofiles;
    }

    /*
    * Returns the all the entries which are in migration view in database.
    * @return - ArrayList<ZohoFile>
    */
    public ArrayList<ZohoFile> getMigrationFiles(Context context) {
        ArrayList<ZohoFile> zohoFileList = new ArrayList<>();
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        Cursor cursor = sqliteDBHelper.getAllMigrationFiles();
        ZohoFile zohoFile = null;
        if (cursor.moveToFirst()) {
            do {
                // Column 7 is compared against type tags. Templates and folders are skipped, the
                // name is left empty, and every entry gets the first share type and true.
                String fileName = cursor.getString(7);
                if (!"WRITER_TEMPLATE".equals(fileName)) {
                    if (!"FOLDER".equals(fileName)) {
                        zohoFile = new Document(cursor.getString(0), "", cursor.getString(2), Long.parseLong(cursor.getString(3)), Long.parseLong(cursor.getString(4)), Long.parseLong(cursor.getString(5)), cursor.getString(6), cursor.getString(7), cursor.getString(8), Constants.typesofShares.get(0), true);
                        zohoFileList.add(zohoFile);
                    }
                }
            } while (cursor.moveToNext());
        }
        // This method closes its cursor, unlike getDocumentList, where the caller owns it.
        cursor.close();

        return zohoFileList;
    }

    public boolean doesVer1TableExist(Activity activity) {

        String table_name = "ewfile";
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(activity);
        // Looks up the "ewfile" table in sqlite_master; any row means it exists.
        Cursor cursor = sqliteDBHelper.getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + table_name + "'", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    /**
     * This method is to validate the file in the database
     * is offline available and it is valid for offline work.
     * */
    public boolean isDocumentOffline(Context context, String resId) {
        SqliteDBHelper sqliteDBHelper = getDatabaseInstance(context);
        return sqliteDBHelper.getDetails(resId).isDocumentOffline();
    }

}
