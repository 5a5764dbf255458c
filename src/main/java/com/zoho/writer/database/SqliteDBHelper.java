/*
 * Stores the writer app's file list and its pending cloud-sync queue in a local SQLite database
 * through one SQLiteOpenHelper subclass. The table main holds one row per file or folder keyed by
 * resource id, cloudsync holds the resource ids still waiting to be synced, and ewfile holds rows
 * read back for migration. Every method opens the writable database into the shared field db, runs
 * one statement or one transaction, and closes it, except the methods that return a live Cursor,
 * which leave it open for the caller. Rows read from main are turned into Document or Directory
 * objects by column position.
 */
package com.zoho.writer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zoho.writer.model.Directory;
import com.zoho.writer.model.Document;
import com.zoho.writer.model.ZohoFile;

import java.util.ArrayList;

class SqliteDBHelper extends SQLiteOpenHelper {

	/**
	 * Reassigned by every method before use, so it holds whichever handle was opened last; the
	 * handle it refers to may already be closed.
	 */
	SQLiteDatabase db = null;
	
	// All Static Variables
	// Database Version
	private final static int DATABASE_VERSION = 2;

	// Database Name	
	private final static String DATABASE_NAME = "zohowriter";

	public SqliteDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order here fixes the indices the readers use: 0 resid, 1 parentid, 2 filename, 3
		// createdtime, 4 modifiedtime, 5 deletedtime, 6 collabid, 7 filetype, 8 userzuid, 9
		// documenttype, 10 isoffline.
		String CREATE_TABLE_MAIN = "CREATE TABLE IF NOT EXISTS main(" + "resid TEXT PRIMARY KEY NOT NULL,"
				+ "parentid TEXT," + "filename TEXT," + "createdtime TEXT," + "modifiedtime TEXT,"
				+ "deletedtime TEXT," + "collabid TEXT," + "filetype TEXT," + "userzuid TEXT," + "documenttype TEXT,"
				+ "isoffline INT)";
		
		// The UNIQUE constraint lets the replace in addNewSyncFiles overwrite an id already queued
		// instead of adding it twice.
		String CREATE_TABLE_SYNC = "CREATE TABLE IF NOT EXISTS "
				+ "cloudsync(resid TEXT NOT NULL UNIQUE)";
		// SQLite gives INTEGER affinity to any declared type containing INT, so the BIGINT[19]
		// columns store integers.
		String CREATE_TABLE_VER1 = "CREATE TABLE IF NOT EXISTS "
				+ "ewfile(" + "RESOURCE_ID TEXT PRIMARY KEY,"
				+ "PARENT_ID TEXT," + "FILE_NAME TEXT," + "CREATED_TIME BIGINT[19],"
				+ "MODIFIED_TIME BIGINT[19]," + "DELETED_TIME BIGINT[19]," + "SERVICE_NAME TEXT,"
				+ "FILE_TYPE TEXT," + "USER_NAME TEXT)";
		
		db.execSQL(CREATE_TABLE_MAIN);
		db.execSQL(CREATE_TABLE_SYNC);
		db.execSQL(CREATE_TABLE_VER1);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Every create statement uses IF NOT EXISTS, so rerunning them adds only the tables that
		// are missing and leaves existing tables and their rows as they are.
		onCreate(db);
	
	}
	
	protected void addNewSyncFiles(ArrayList<ZohoFile> resIds) throws SQLException {
		db = this.getWritableDatabase();		
		// One ContentValues is reused for every row; its single key is overwritten on each pass.
		ContentValues values = new ContentValues();
		try {
			db.beginTransaction();
			for (int i = 0; i < resIds.size(); i++) {
				values.put("resid", resIds.get(i).getResId()); // Resource Id
				// If any replace throws, the catch skips setTransactionSuccessful, so
				// endTransaction rolls back every id from this batch, not just the failing one.
				db.replaceOrThrow("cloudsync", null, values);
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// End the transaction.
			db.endTransaction();
			// Close database
			db.close();
		}
	}
	
	protected void addNewFiles(ArrayList<ZohoFile> zFiles) {

		db = this.getWritableDatabase();
		
		// Reused across rows; every key is written again on each pass, so no value leaks from one
		// file to the next.
		ContentValues values = new ContentValues();
		try {
			// Begin the transaction.
			db.beginTransaction();
			for (int i = 0; i < zFiles.size(); i++) {
				values.put("resid", zFiles.get(i).getResId()); // Resource Id
				values.put("parentid", zFiles.get(i).getParentID()); // Parent ID.
				values.put("filename", zFiles.get(i).getFileName()); // File Name
				values.put("createdtime", zFiles.get(i).getCreatedTime()); // Created Time
				values.put("modifiedtime", zFiles.get(i).getModifiedTime()); // Modified Time
				values.put("deletedtime", zFiles.get(i).getDeletedTime()); // Deleted Time
				values.put("collabid", zFiles.get(i).getCollabId()); // Collab ID
				values.put("filetype", zFiles.get(i).getFileType()); // File Type
				values.put("userzuid", zFiles.get(i).getUserID()); // UserZUID
				values.put("documenttype", zFiles.get(i).getDocumentType()); // Document Type				
				// The boolean is stored as 1 or 0; readers treat only 1 as offline.
				values.put("isoffline", zFiles.get(i).isDocumentOffline() ? 1 : 0); // Is Document Offline				
				
				// Inserting Row
				db.replaceOrThrow("main", null, values);
			}
			// Each replace acts as an upsert on the resid primary key, replacing the whole row. A
			// failing row leaves this unreached, so the whole batch is rolled back.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// End the transaction.
			db.endTransaction();
			// Close database
			db.close();
		}
	}
	
	protected String getSyncPendingFile() {
		String _resId = null;
	    /*select query*/              
	    String selectQuery = "SELECT  * FROM cloudsync";
	 
	    db = this.getWritableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    // The query has no ORDER BY, so this is simply the last row the cursor returns; null when
	    // the queue is empty.
	    if (cursor.moveToLast()) {
	        _resId = cursor.getString(0);
	     }
	    cursor.close();
	    db.close();
	    return _resId;
	}

	
	protected String getSyncPendingFile(int offset) {
		String _resId = null;
	    /*select query*/              
	    String selectQuery = "SELECT  * FROM cloudsync";
	 
	    db = this.getWritableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor.moveToLast()) {	    
	    	// Steps back offset rows from the last one. With rows A, B, C: offset 0 gives C and
	    	// offset 1 gives B. Offset 3 fails on the third step and returns null. A negative
	    	// offset never reaches 0 and walks off the start, also returning null.
	    	while (offset != 0) {
	    		if (!cursor.moveToPrevious()) {
	    			cursor.close();
	    			db.close();
	    			return null;
	    		}
	    		offset--;
	    	}
	        _resId = cursor.getString(0);
	     }	    
	    cursor.close();
	    db.close();
	    return _resId;
	}
	
	protected ArrayList<String> getAllSyncPendignFiles() {
	    /*select query*/              
	    String selectQuery = "SELECT  * FROM cloudsync";
	 
	    db = this.getWritableDatabase();
	    ArrayList<String> resourceIds = new ArrayList<String>();
	    String _resId = null;
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor.moveToFirst()) {
	    	do {
	    		_resId = cursor.getString(0);
	    		resourceIds.add(_resId);
	    	} while (cursor.moveToNext());
	    }
	    cursor.close();
	    db.close();
	    return resourceIds;
	}
	
	
	protected Cursor getAllDocumentsCursor(String parentId, String documentType) {
		/*select query*/              
		String selectQuery = "SELECT  * FROM main where parentid = ?"
				+ " AND documenttype LIKE ? ORDER BY modifiedtime DESC";
		
		db = this.getWritableDatabase();
		// String.valueOf turns a null parentId into the text "null", which matches only that
		// literal, never SQL NULL. Wrapping documentType in % makes it a substring match.
		Cursor cursor = db.rawQuery(selectQuery,
				new String[]{String.valueOf(parentId), "%" + documentType + "%"});
		// The database stays open because the cursor reads from it; the caller must close the
		// cursor.
		return cursor;
	}
	
	protected ArrayList<ZohoFile> getAllDocuments() {
		ArrayList<ZohoFile> zFiles = new ArrayList<ZohoFile>();	
		/*select query*/              
		String selectQuery = "SELECT  * FROM main ORDER BY modifiedtime DESC";
		
		db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		ZohoFile file = null;
		if (cursor.moveToFirst()) {
			do {
				// Index 7 is filetype; only rows marked FILE are kept, so folders are left out.
				if ("FILE".equals(cursor.getString(7)))  {
					// Columns 3 to 5 hold times as text and are parsed back to long; a null or
					// non-numeric value throws NumberFormatException and aborts the read.
					file = new Document(cursor.getString(0), cursor.getString(1), cursor.getString(2),
						   Long.parseLong(cursor.getString(3)), Long.parseLong(cursor.getString(4)),
						   Long.parseLong(cursor.getString(5)), cursor.getString(6), cursor.getString(7),
						   cursor.getString(8), cursor.getString(9), cursor.getInt(10) == 1);
					zFiles.add(file);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return zFiles;
	}
	
	protected Cursor getAllDocumentsCursor() {	
		/*select query*/              
		String selectQuery = "SELECT  * FROM main ORDER BY modifiedtime DESC";
		
		db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Returned open over all rows of main, newest modification first; the caller closes it.
		return cursor;
	}
	
	
	protected ArrayList<ZohoFile> getAllFilesAndFolders() {
		
		ArrayList<ZohoFile> zFiles = new ArrayList<ZohoFile>();	
		/*select query*/              
		String selectQuery = "SELECT  * FROM main ORDER BY modifiedtime DESC";
		
		db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		ZohoFile file = null;
		if (cursor.moveToFirst()) {
			do {
				
					// Unlike getAllDocuments and getDetails, every row becomes a Document,
					// whatever its filetype.
					file = new Document(cursor.getString(0), cursor.getString(1), cursor.getString(2),
							   Long.parseLong(cursor.getString(3)), Long.parseLong(cursor.getString(4)),
							   Long.parseLong(cursor.getString(5)), cursor.getString(6), cursor.getString(7),
							   cursor.getString(8), cursor.getString(9), cursor.getInt(10) == 1);
					zFiles.add(file);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		
		return zFiles;
	}
	
	
	protected ZohoFile getDetails(String resourceId) {
	
		/*select query*/              
		String selectQuery = "SELECT  * FROM main where resid = ?";
		db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(resourceId)});

		ZohoFile file = null;
		// resid is the primary key, so at most one row matches; null is returned when none does.
		if (cursor.moveToFirst()) {
				// Any filetype other than FILE, including null, yields a Directory.
				if ("FILE".equals(cursor.getString(7))) {
					file = new Document(cursor.getString(0), cursor.getString(1), cursor.getString(2),
							   Long.parseLong(cursor.getString(3)), Long.parseLong(cursor.getString(4)),
							   Long.parseLong(cursor.getString(5)), cursor.getString(6), cursor.getString(7),
							   cursor.getString(8), cursor.getString(9), cursor.getInt(10) == 1);
				} else {
					file = new Directory(cursor.getString(0), cursor.getString(1), cursor.getString(2),
							   Long.parseLong(cursor.getString(3)), Long.parseLong(cursor.getString(4)),
							   Long.parseLong(cursor.getString(5)), cursor.getString(6), cursor.getString(7),
							   cursor.getString(8), cursor.getString(9), cursor.getInt(10) == 1);
				}
		}
		cursor.close();
		db.close();
		return file;
	}
	
	protected boolean deleteSyncPendingFile(String resourceId) {
	    db = this.getWritableDatabase();
	    int response = db.delete("cloudsync", "resid = ?",
	            new String[]{resourceId});
	    db.close();
	    // True when at least one queued row with this id was removed.
	    return response > 0;
	}
	
	protected boolean deleteSyncPendingFiles(ArrayList<String> resourceIds) {
	    db = this.getWritableDatabase();
	    ContentValues values = new ContentValues();
	    int response = 0;
	    try {
			db.beginTransaction();
			for (int i = 0; i < resourceIds.size(); i++) {
				values.put("resid", resourceIds.get(i)); // Resource Id			
				// response is overwritten on each pass, so the result reflects only the last id in
				// the list.
				response = db.delete("cloudsync", "resid = ?",new String[]{resourceIds.get(i)});
		    }
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// End the transaction.
			db.endTransaction();
			// Close database
			db.close();
		}
	    
	    // An empty list, or a rolled-back transaction, leaves response at 0 and returns false.
	    return response > 0;
	}
	
	protected boolean deleteFile(String resourceId) {
	    db = this.getWritableDatabase();
	    int response = db.delete("main", "resid = ?",
	            new String[]{resourceId});
	    db.close();
	    return response > 0;
	}
	
	protected boolean deleteFiles(ArrayList<String> resourceIds) {
	    db = this.getWritableDatabase();
	    ContentValues values = new ContentValues();
	    int response = 0;
	    try {
			db.beginTransaction();
			for (int i = 0; i < resourceIds.size(); i++) {
				values.put("resid", resourceIds.get(i)); // Resource Id			
				// As with the sync queue, only the last delete decides the returned value.
				response = db.delete("main", "resid = ?",new String[]{resourceIds.get(i)});
		    }
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// End the transaction.
			db.endTransaction();
			// Close database
			db.close();
		}
	    
	    return response > 0;
	}
	
	protected int updateFile(ZohoFile file) {
	    db = this.getWritableDatabase();		
		ContentValues values = new ContentValues();
		values.put("resid", file.getResId()); // Resource Id
		values.put("parentid", file.getParentID()); // Parent ID.
		values.put("filename", file.getFileName()); // File Name
		values.put("createdtime", file.getCreatedTime()); // Created Time
		values.put("modifiedtime", file.getModifiedTime()); // Modified Time
		values.put("deletedtime", file.getDeletedTime()); // Deleted Time
		values.put("collabid", file.getCollabId()); // Collab ID
		values.put("filetype", file.getFileType()); // File Type
		values.put("userzuid", file.getUserID()); // UserZUID
		values.put("documenttype", file.getDocumentType()); // Document Type				
		values.put("isoffline", file.isDocumentOffline() ? 1 : 0); // Is Document Offline				
				
	    // updating row
	    int response = db.update("main", values, "resid = ?",
	            new String[]{file.getResId()});
	    db.close();
	    return response;
	}
	
	
	protected int updateFileInfo(String resourceId, String columnName, String value) {
	    db = this.getWritableDatabase();
	    
		ContentValues values = new ContentValues();
		values.put("resid", resourceId); 
		// columnName becomes a column name in the generated UPDATE, so it must name a column of
		// main or the update throws SQLException.
		values.put(columnName, value); 
				
	    // updating row
	    int response = db.update("main", values, "resid = ?",
	            new String[]{resourceId});
	    db.close();
	    return response;
	}

	
	protected boolean isDocumentSyncPending(String resId) {	
		boolean isDocumentSyncPending = false;
		String CHECK_DOC_SYNC_PEN = "Select * from cloudsync where resid = ?";
		
		db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(CHECK_DOC_SYNC_PEN, new String[]{String.valueOf(resId)});
		// Any matching row means the id is still queued for sync.
		if (cursor.moveToFirst()) {
			isDocumentSyncPending = true;
			cursor.close();
			db.close();
		} else {
			cursor.close();
		}
		return isDocumentSyncPending;
	}
	
	protected String getParentIdFromResId(String rId) {
		String parentId = null;
		/*select query*/              
		String selectQuery = "SELECT  * FROM main where resid = ?";
		
		db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(rId)});
		if (cursor.moveToFirst()) {
			do {
				// resid is unique, so the loop runs at most once; null when no row matches.
				parentId = cursor.getString(1);					
			} while (cursor.moveToNext());
		}
		
		cursor.close();
		db.close();
		return parentId;
	}
	

	protected ArrayList<String> getFolderInfo(String folderId) {
		ArrayList<String> folderInfo = new ArrayList<String>();
		
		/*select query*/              
		String selectQuery = "SELECT  * FROM main where resid = ?";
		
		db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(folderId)});
		if (cursor.moveToFirst()) {
			do {
				// Returns parentid then filename for the row, or an empty list when the id is
				// absent.
				folderInfo.add(cursor.getString(1));	
				folderInfo.add(cursor.getString(2));
			} while (cursor.moveToNext());
		}
		
		cursor.close();
		db.close();
		return folderInfo;
	}
	
	protected boolean isDocumentExist(String rId) {
		boolean isDocumentExist = false;
		/*select query*/
		String selectQuery = "SELECT  * FROM main where resid = ?";
		
		db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(rId)});
		// True when main has a row with this resource id.
		if (cursor.moveToFirst()) {
			isDocumentExist = true;
			cursor.close();
		} else {
			cursor.close();
			db.close();
		}
		return isDocumentExist;
	}
	
	protected boolean isFolderExist(String rId) {
		boolean isFolderExist = false;
		/*select query*/
		String selectQuery = "SELECT  * FROM main where parentid = ?";
		
		db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(rId)});
		if (cursor.moveToFirst()) {
			isFolderExist = true;
			cursor.close();
		} else {
			cursor.close();
			db.close();		
		}
		return isFolderExist;
	}
	
	protected Cursor getAllMigrationFiles() {
		// Reads the ewfile table, whose columns use the upper-case names from onCreate; the cursor
		// is returned open for the caller to close.
		String selectQuery = "SELECT  * FROM ewfile ORDER BY MODIFIED_TIME DESC";
		
		db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		return cursor;
	}
	
	protected SQLiteDatabase getDatabaseInstance() {
		return db;
	}

    public void flushAllDocumentsTable() {
        db = this.getWritableDatabase();
        // Removes every row but keeps the table, so later inserts work without recreating it.
        db.execSQL("delete from main");
        db.close();
    }

    public void flushSyncTable() {
        db = this.getWritableDatabase();
        // Empties the whole sync queue, dropping every pending id at once.
        db.execSQL("delete from cloudsync");
        db.close();
    }
	
}
