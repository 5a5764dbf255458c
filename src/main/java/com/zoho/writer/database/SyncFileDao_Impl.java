/*
 * Stores and reads SyncFile records in the SQLite table cloudsync, mapping its resid, type and
 * status columns to and from SyncFile. The constructor prepares one statement adapter per write
 * kind on the shared RoomDatabase. Each write method runs its adapter inside a transaction that
 * commits only if no exception is thrown. Deletes, updates and single-row reads match on resid,
 * and a null resid never matches, since SQL never treats NULL = NULL as true.
 */
package com.zoho.writer.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.writer.model.SyncFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncFileDao_Impl implements SyncFileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SyncFile> __insertionAdapterOfSyncFile;

  private final EntityDeletionOrUpdateAdapter<SyncFile> __deletionAdapterOfSyncFile;

  private final EntityDeletionOrUpdateAdapter<SyncFile> __updateAdapterOfSyncFile;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public SyncFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a row that would break a uniqueness constraint is deleted and the new one
    // written, instead of the insert throwing.
    this.__insertionAdapterOfSyncFile = new EntityInsertionAdapter<SyncFile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cloudsync` (`resid`,`type`,`status`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncFile value) {
        if (value.getResID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResID());
        }
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getStatus());
      }
    };
    // Matches by resid only; the type and status of the passed object are ignored, so any SyncFile
    // carrying the right resid deletes that row.
    this.__deletionAdapterOfSyncFile = new EntityDeletionOrUpdateAdapter<SyncFile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cloudsync` WHERE `resid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncFile value) {
        if (value.getResID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResID());
        }
      }
    };
    this.__updateAdapterOfSyncFile = new EntityDeletionOrUpdateAdapter<SyncFile>(__db) {
      @Override
      public String createQuery() {
        // resid fills slot 1 and slot 4 from the same getter, so the row is found by resid and
        // resid itself never changes; only type and status are rewritten. OR ABORT makes a
        // constraint failure throw, which rolls back the updateInfo transaction.
        return "UPDATE OR ABORT `cloudsync` SET `resid` = ?,`type` = ?,`status` = ? WHERE `resid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncFile value) {
        if (value.getResID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResID());
        }
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getStatus());
        if (value.getResID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResID());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from cloudsync";
        return _query;
      }
    };
  }

  @Override
  public void addNewSyncFile(final SyncFile syncFile) {
    // Throws if a suspending transaction is active, since this blocking call must not run inside
    // one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyncFile.insert(syncFile);
      // Skipped when insert throws, so endTransaction in the finally rolls the insert back; when
      // this line is reached, endTransaction commits instead.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addNewSyncFiles(final ArrayList<SyncFile> syncFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction: if any element fails to insert, none of the list is
      // kept.
      __insertionAdapterOfSyncFile.insert(syncFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSyncPendingFile(final SyncFile syncFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A resid that matches no row deletes nothing and raises no error; updateInfo behaves the
      // same for an unknown resid.
      __deletionAdapterOfSyncFile.handle(syncFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInfo(final SyncFile syncFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSyncFile.handle(syncFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally, so the pooled
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<SyncFile> getAllSyncPendingFiles() {
    final String _sql = "SELECT  * FROM cloudsync";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once per query and throw if a column is missing, so the loop
      // does not depend on the column order of SELECT *.
      final int _cursorIndexOfResID = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Presized to the row count; an empty table gives an empty list, never null. Rows come in no
      // guaranteed order, as the query has no ORDER BY.
      final List<SyncFile> _result = new ArrayList<SyncFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SyncFile _item;
        final String _tmpResID;
        if (_cursor.isNull(_cursorIndexOfResID)) {
          _tmpResID = null;
        } else {
          _tmpResID = _cursor.getString(_cursorIndexOfResID);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item = new SyncFile(_tmpResID,_tmpType,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SyncFile getSyncFile(final String resID) {
    // Example: getSyncFile(null) binds NULL, and resid = NULL is never true, so it returns null
    // even if a row with a null resid exists.
    final String _sql = "Select * from cloudsync where resid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResID = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final SyncFile _result;
      // Only the first row is read; no row gives null, and any further rows with the same resid
      // would be ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpResID;
        if (_cursor.isNull(_cursorIndexOfResID)) {
          _tmpResID = null;
        } else {
          _tmpResID = _cursor.getString(_cursorIndexOfResID);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result = new SyncFile(_tmpResID,_tmpType,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<SyncFile> getSyncFileLiveData(final String resID) {
    final String _sql = "Select * from cloudsync where resid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resID);
    }
    // The Callable reruns this query each time the invalidation tracker reports a change to
    // cloudsync and posts the first-row result, or null, to observers; false means the query is
    // not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cloudsync"}, false, new Callable<SyncFile>() {
      @Override
      public SyncFile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfResID = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final SyncFile _result;
          if(_cursor.moveToFirst()) {
            final String _tmpResID;
            if (_cursor.isNull(_cursorIndexOfResID)) {
              _tmpResID = null;
            } else {
              _tmpResID = _cursor.getString(_cursorIndexOfResID);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result = new SyncFile(_tmpResID,_tmpType,_tmpStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is reused on every rerun, so each run closes only its cursor; the
        // statement goes back to the pool here, once the Callable is garbage collected.
        _statement.release();
      }
    });
  }

  // Empty because every column is a String or int stored directly, needing no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
