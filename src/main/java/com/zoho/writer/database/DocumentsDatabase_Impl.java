/*
 * Opens the SQLite file through Room and checks that its tables match the three entities before
 * any DAO uses them. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops,
 * validates and opens the schema at version 10: createAllTables runs on a fresh file,
 * onValidateSchema after creation or migration, and onOpen last, which hands the live connection
 * to the base class and starts change tracking. createInvalidationTracker watches the same three
 * tables, so observable queries re-run after writes. Each DAO getter builds its implementation
 * once and shares it across threads through a volatile field and a lock on this database.
 */
package com.zoho.writer.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of DocumentsDatabase, in the form Room 2.4 generates. The tables are the
 * ones DatabaseProvider's migrations leave at version 10.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentsDatabase_Impl extends DocumentsDatabase {
  // Cached DAO; volatile so a thread that returns it without taking the lock still sees the fully
  // built object another thread stored.
  private volatile ZohoFileDao _zohoFileDao;

  // Same lazy, shared caching as the field above, read by syncFileDao.
  private volatile SyncFileDao _syncFileDao;

  // Same lazy, shared caching as the field above, read by notificationsDao.
  private volatile NotificationsDao _notificationsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 10 is the schema version; a file at a lower version runs migrations first. The first
    // string after the delegate must equal the one createAllTables writes into room_master_table,
    // so RoomOpenHelper can reject a file whose schema came from a different entity set.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // resid is the key; service_type, oldResId and teamId are NOT NULL, so every row must
        // carry them, and onValidateSchema below expects exactly these columns and nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `main` (`resid` TEXT NOT NULL, `parentid` TEXT, `filename` TEXT, `createdtime` TEXT, `modifiedtime` TEXT, `deletedtime` TEXT, `collabid` TEXT, `filetype` TEXT, `userzuid` TEXT, `documenttype` TEXT, `isoffline` INTEGER, `isAvailableOffline` INTEGER, `status` INTEGER, `service_type` INTEGER NOT NULL, `oldResId` TEXT NOT NULL, `teamId` TEXT NOT NULL, PRIMARY KEY(`resid`))");
        // resid is the primary key, so each document appears at most once; with SyncFileDao's
        // REPLACE inserts, a second add for the same resid overwrites the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cloudsync` (`resid` TEXT NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`resid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`notification_id` INTEGER NOT NULL, `resid` TEXT, `zuid` TEXT, `action` TEXT, `action_id` TEXT, `action_obj` TEXT, `time` TEXT, `read` INTEGER, PRIMARY KEY(`notification_id`))");
        // Room's bookkeeping table; the single row with id 42 holds the identity hash that is
        // checked on each later open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1c1b8f0a4f64e2c9f0b7a3e5d2c6b10')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when the schema is rebuilt instead of migrated; only the three entity tables are
        // dropped, and createAllTables recreates them afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `main`");
        _db.execSQL("DROP TABLE IF EXISTS `cloudsync`");
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
        // mCallbacks is null when no callback was added to the database builder, so each loop here
        // guards against that before notifying.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a brand-new file, after createAllTables, so callbacks see empty tables
        // with the final schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before tracker setup and callbacks, so both already work on
        // this open database.
        mDatabase = _db;
        // Prepares change tracking on this connection; without it, LiveData such as
        // SyncFileDao.getSyncFileLiveData would not re-query after writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before migrations so they cannot fire while
        // tables change; none of these three entities is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migration, as no FTS triggers are needed.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of main. In each Column the boolean is NOT NULL and the int is the
        // position in the primary key, e.g. resid is TEXT, true, 1, and every other column has 0.
        final HashMap<String, TableInfo.Column> _columnsMain = new HashMap<String, TableInfo.Column>(16);
        _columnsMain.put("resid", new TableInfo.Column("resid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("parentid", new TableInfo.Column("parentid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("createdtime", new TableInfo.Column("createdtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("modifiedtime", new TableInfo.Column("modifiedtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("deletedtime", new TableInfo.Column("deletedtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("collabid", new TableInfo.Column("collabid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("filetype", new TableInfo.Column("filetype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("userzuid", new TableInfo.Column("userzuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("documenttype", new TableInfo.Column("documenttype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("isoffline", new TableInfo.Column("isoffline", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("isAvailableOffline", new TableInfo.Column("isAvailableOffline", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // service_type, oldResId and teamId are expected NOT NULL; a migration that left any of
        // them nullable fails the comparison below.
        _columnsMain.put("service_type", new TableInfo.Column("service_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("oldResId", new TableInfo.Column("oldResId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("teamId", new TableInfo.Column("teamId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected on main.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMain = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMain = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMain = new TableInfo("main", _columnsMain, _foreignKeysMain, _indicesMain);
        // Reads the live table's columns, keys and indices from the open file for comparison.
        final TableInfo _existingMain = TableInfo.read(_db, "main");
        // On a mismatch the result carries both descriptions, and RoomOpenHelper fails the open
        // with them, so a broken migration surfaces at startup instead of on a later query.
        if (! _infoMain.equals(_existingMain)) {
          return new RoomOpenHelper.ValidationResult(false, "main(com.zoho.writer.model.ZohoFile).\n"
                  + " Expected:\n" + _infoMain + "\n"
                  + " Found:\n" + _existingMain);
        }
        // All three cloudsync columns are NOT NULL, matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCloudsync = new HashMap<String, TableInfo.Column>(3);
        _columnsCloudsync.put("resid", new TableInfo.Column("resid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudsync.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudsync.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCloudsync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCloudsync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCloudsync = new TableInfo("cloudsync", _columnsCloudsync, _foreignKeysCloudsync, _indicesCloudsync);
        final TableInfo _existingCloudsync = TableInfo.read(_db, "cloudsync");
        if (! _infoCloudsync.equals(_existingCloudsync)) {
          return new RoomOpenHelper.ValidationResult(false, "cloudsync(com.zoho.writer.model.SyncFile).\n"
                  + " Expected:\n" + _infoCloudsync + "\n"
                  + " Found:\n" + _existingCloudsync);
        }
        // Only notification_id is required; every other notifications column may be null.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(8);
        _columnsNotifications.put("notification_id", new TableInfo.Column("notification_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("resid", new TableInfo.Column("resid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("zuid", new TableInfo.Column("zuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("action_id", new TableInfo.Column("action_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("action_obj", new TableInfo.Column("action_obj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("read", new TableInfo.Column("read", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.zoho.writer.model.Notifications).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // All three tables matched, so opening continues to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d1c1b8f0a4f64e2c9f0b7a3e5d2c6b10", "5b0f7c4e2a9d8e1f3c6b4a7d9e2f1c3b");
    // The file name comes from the builder configuration, and its factory decides which SQLite
    // implementation opens the file; the helper returned is what getOpenHelper gives
    // clearAllTables later.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps stay empty; the names after them are the
    // tables whose writes notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "main","cloudsync","notifications");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables are emptied or none.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `main`");
      _db.execSQL("DELETE FROM `cloudsync`");
      _db.execSQL("DELETE FROM `notifications`");
      super.setTransactionSuccessful();
    } finally {
      // In finally so a failed DELETE still rolls back and releases the transaction before
      // cleanup.
      super.endTransaction();
      // Moves write-ahead log pages into the main file so VACUUM can then shrink it; runs even
      // when the deletes failed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the type converters it needs; only SyncFileDao's list comes from its
    // implementation, and Room checks these against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ZohoFileDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SyncFileDao.class, SyncFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationsDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public ZohoFileDao zohoFileDao() {
    // Fast path without the lock; inside the lock the second null check keeps two racing threads
    // from each building a DAO.
    if (_zohoFileDao != null) {
      return _zohoFileDao;
    } else {
      synchronized(this) {
        if(_zohoFileDao == null) {
          _zohoFileDao = new ZohoFileDao_Impl(this);
        }
        return _zohoFileDao;
      }
    }
  }

  @Override
  public SyncFileDao syncFileDao() {
    // Same double-checked lazy creation as zohoFileDao.
    if (_syncFileDao != null) {
      return _syncFileDao;
    } else {
      synchronized(this) {
        if(_syncFileDao == null) {
          _syncFileDao = new SyncFileDao_Impl(this);
        }
        return _syncFileDao;
      }
    }
  }

  @Override
  public NotificationsDao notificationsDao() {
    // Same double-checked lazy creation as zohoFileDao.
    if (_notificationsDao != null) {
      return _notificationsDao;
    } else {
      synchronized(this) {
        if(_notificationsDao == null) {
          _notificationsDao = new NotificationsDao_Impl(this);
        }
        return _notificationsDao;
      }
    }
  }
}
