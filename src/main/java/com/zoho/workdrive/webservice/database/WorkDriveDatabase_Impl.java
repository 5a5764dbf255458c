/*
 * Opens and describes the SDK's SQLite database through Room. It creates five tables at schema
 * version 1, tracks writes to them so that observing queries refresh, empties them on request, and
 * hands out one lazily built DAO of each kind. createOpenHelper wires the table SQL into a
 * RoomOpenHelper, whose callbacks run on first creation, on each open and around migrations. The
 * DAO getters share this object's lock.
 */
package com.zoho.workdrive.webservice.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.zoho.workdrive.webservice.database.dao.FileDao;
import com.zoho.workdrive.webservice.database.dao.FileDao_Impl;
import com.zoho.workdrive.webservice.database.dao.LabelDao;
import com.zoho.workdrive.webservice.database.dao.LabelDao_Impl;
import com.zoho.workdrive.webservice.database.dao.RemoteKeysDao;
import com.zoho.workdrive.webservice.database.dao.RemoteKeysDao_Impl;
import java.util.HashMap;
import java.util.Set;

/**
 * Room database of the SDK: the cached files (file), the files table FileDao's queries name (files), the paging keys, file labels and labels (schema 1).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkDriveDatabase_Impl extends WorkDriveDatabase {
  // Cached DAO instances. volatile lets the unlocked null check in each getter see an instance
  // that another thread has finished building.
  private volatile FileDao _fileDao;

  private volatile RemoteKeysDao _remoteKeysDao;

  private volatile LabelDao _labelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The first hash is stored on creation and compared on
    // every open, and the second is accepted in its place. A database whose stored hash matches
    // neither stops Room from opening it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // `file` has 94 columns, and only resourceId is NOT NULL. Nested objects written by
        // WorkDriveConverters are plain TEXT, and Booleans are INTEGER 0, 1 or NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file` (`resourceId` TEXT NOT NULL, `type` TEXT, `relationships` TEXT, `links` TEXT, `libraryId` TEXT, `destinationId` TEXT, `orgId` TEXT, `favorite` INTEGER, `isLocked` INTEGER, `createdTime` TEXT, `modifiedTime` TEXT, `fileLabel` TEXT, `extn` TEXT, `creator` TEXT, `storageInfo` TEXT, `userAccessTimeInMillisecond` INTEGER, `status` INTEGER, `file_type` TEXT, `convEngineType` INTEGER, `uploadedTimeI18` TEXT, `modifiedTimeInMillisecond` INTEGER, `createdTimeInMillisecond` INTEGER, `owner` TEXT, `capabilities` TEXT, `isPublished` INTEGER, `uploadedTime` TEXT, `downloadUrl` TEXT, `createdTimeI18` TEXT, `isFolder` INTEGER, `shareData` TEXT, `hasFolders` INTEGER, `thumbnailUrl` TEXT, `displayUrlName` TEXT, `displayHtmlName` TEXT, `parentId` TEXT, `permalink` TEXT, `modifiedTimeI18` TEXT, `iconClass` TEXT, `shortcut_link` TEXT, `title` TEXT, `serviceType` TEXT, `editBadgeCount` INTEGER, `embedProps` TEXT, `filesViewPref` TEXT, `isFillableResource` INTEGER, `isAppAssociated` INTEGER, `commentBadgeCount` INTEGER, `isUnread` INTEGER, `collaboratorId` TEXT, `openedTimeI18` TEXT, `statusChangeTimeInMillisecond` INTEGER, `uploadedTimeInMillisecond` INTEGER, `openedTimeInMillisecond` INTEGER, `statusChangeTimeI18` TEXT, `lockStatus` INTEGER, `resourceType` INTEGER, `name` TEXT, `newBadgeCount` INTEGER, `openedTime` TEXT, `shortcutInfo` TEXT, `isEmailInUpload` INTEGER, `description` TEXT, `statusChangeTime` TEXT, `recentAction` TEXT, `modifiedByZuid` TEXT, `modifiedBy` TEXT, `viewPref` TEXT, `isExternalUpload` INTEGER, `displayAttrName` TEXT, `createdBy` TEXT, `uploadData` TEXT, `isUploadFile` INTEGER, `watch` INTEGER, `notifyemail` INTEGER, `notifybell` INTEGER, `isSelected` INTEGER, `position` INTEGER, `offset` INTEGER, `filteredLabelId` TEXT, `isLabeled` INTEGER, `isOffline` INTEGER, `offlineStatus` INTEGER, `isOfflineParentFolder` INTEGER, `downloadPath` TEXT, `downloadPercentage` INTEGER, `offlineTime` INTEGER, `rootParentID` TEXT, `folderDownloadStatus` TEXT, `sharedBy` TEXT, `sharedTime` TEXT, `sharedTimeI18` TEXT, `sharedTimeInMillis` INTEGER, `sharedTo` TEXT, `sharedById` TEXT, PRIMARY KEY(`resourceId`))");
        // `files` has snake_case column names and its own resource_id key. No foreign key ties its
        // rows to `file`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`resource_id` TEXT NOT NULL, `parent_id` TEXT, `library_id` TEXT, `type_category` TEXT, `modified_time` INTEGER, `last_modified_time` INTEGER, `is_unread` TEXT, `is_favourite` INTEGER, `recent` INTEGER, `labelled` INTEGER, `shared_workspace` INTEGER, `download_status` INTEGER, `upload_progress` INTEGER, `is_offline` INTEGER, `offline_status` INTEGER, `offline_parent_folder` INTEGER, `downloadpath` TEXT, `download_percentage` INTEGER, `offline_time` INTEGER, `folder_download_status` TEXT, `root_parentid` TEXT, PRIMARY KEY(`resource_id`))");
        // Both paging counters are NOT NULL integers, so every key row must carry them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`id` TEXT NOT NULL, `lastLoadedCount` INTEGER NOT NULL, `nextIndex` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_label` (`id` TEXT NOT NULL, `fileLabelName` TEXT, `fileLabelColor` TEXT, `labelId` TEXT, `teamId` TEXT, `fileLabelIndex` INTEGER, `labelType` INTEGER, PRIMARY KEY(`id`))");
        // isSelected is the only NOT NULL flag of `label`. index is quoted because it is an SQL
        // keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `label` (`id` TEXT NOT NULL, `type` TEXT, `name` TEXT, `color` TEXT, `labelId` TEXT, `teamId` TEXT, `userId` TEXT, `index` INTEGER, `labelType` INTEGER, `relationships` TEXT, `links` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the master table. INSERT OR REPLACE lets a re-run overwrite
        // the row with the fixed id instead of failing.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e1a9c3d5b2f4e6a8c0d2b4f6a8e1c3d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to destructive migration: every table is dropped, then
        // registered callbacks receive onDestructiveMigration before the tables are created again.
        _db.execSQL("DROP TABLE IF EXISTS `file`");
        _db.execSQL("DROP TABLE IF EXISTS `files`");
        _db.execSQL("DROP TABLE IF EXISTS `remote_keys`");
        _db.execSQL("DROP TABLE IF EXISTS `file_label`");
        _db.execSQL("DROP TABLE IF EXISTS `label`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is kept, and write tracking is set up on this connection before user onOpen
        // callbacks run, so writes those callbacks make are already observed.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7e1a9c3d5b2f4e6a8c0d2b4f6a8e1c3d", "9c2e4f6a8b0d1c3e5f7a9b1d3c5e7f90");
    // The helper factory from the builder configuration creates the real open helper with this
    // callback and the configured name. With the framework helper, a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All five tables are observed, with no shadow tables and no views. LiveData and PagingSources
    // over any of them are invalidated after writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "file","files","remote_keys","file_label","label");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, the checkpoint and VACUUM can take
    // long on a large cache.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All five tables are emptied in one transaction, so a failure leaves every table as it was.
      _db.execSQL("DELETE FROM `file`");
      _db.execSQL("DELETE FROM `files`");
      _db.execSQL("DELETE FROM `remote_keys`");
      _db.execSQL("DELETE FROM `file_label`");
      _db.execSQL("DELETE FROM `label`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a FULL checkpoint copies the write-ahead log into the main
      // file. VACUUM then rebuilds the file to give back the freed pages. VACUUM cannot run inside
      // a transaction, so it is skipped when this call is nested in an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked creation. The unlocked read is the fast path, and the synchronized block makes
  // concurrent first calls build only one instance; remoteKeysDao and labelDao follow the same
  // pattern.
  @Override
  public FileDao fileDao() {
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        if(_fileDao == null) {
          _fileDao = new FileDao_Impl(this);
        }
        return _fileDao;
      }
    }
  }

  @Override
  public RemoteKeysDao remoteKeysDao() {
    if (_remoteKeysDao != null) {
      return _remoteKeysDao;
    } else {
      synchronized(this) {
        if(_remoteKeysDao == null) {
          _remoteKeysDao = new RemoteKeysDao_Impl(this);
        }
        return _remoteKeysDao;
      }
    }
  }

  @Override
  public LabelDao labelDao() {
    if (_labelDao != null) {
      return _labelDao;
    } else {
      synchronized(this) {
        if(_labelDao == null) {
          _labelDao = new LabelDao_Impl(this);
        }
        return _labelDao;
      }
    }
  }
}
