/*
 * Stores and queries paging checkpoints in TABLE_API_FETCH, keyed by a fetch id and a parent id
 * with an offset. Insert, single-row delete and whole-table delete each run in their own
 * transaction, begun and ended inside the method. The statements are built once in the constructor
 * and reused on every call. isPagingIDExists answers whether a stored offset already covers a
 * requested page.
 */
package com.zoho.work.drive.kit.db.interfaces;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.work.drive.kit.db.dto.APIFetchLoaderDto;

@SuppressWarnings("unchecked")
public final class APIFetchLoaderDao_Impl implements APIFetchLoaderDao {
  /**
   * Shared handle that every method goes through for transactions and queries.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<APIFetchLoaderDto> __insertionAdapterOfAPIFetchLoaderDto;

  private final EntityDeletionOrUpdateAdapter<APIFetchLoaderDto> __deletionAdapterOfAPIFetchLoaderDto;

  private final SharedSQLiteStatement __preparedStmtOfDeleteApiFetchTable;

  public APIFetchLoaderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that collides on a unique key is overwritten rather than
    // rejected, so re-inserting the same checkpoint updates its parent and offset.
    this.__insertionAdapterOfAPIFetchLoaderDto = new EntityInsertionAdapter<APIFetchLoaderDto>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TABLE_API_FETCH` (`API_FETCH_ID`,`DOC_PARENT_ID`,`PAGING_OFFSET`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, APIFetchLoaderDto value) {
        if (value.getAPI_FETCH_ID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAPI_FETCH_ID());
        }
        if (value.getDOC_PARENT_ID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDOC_PARENT_ID());
        }
        stmt.bindLong(3, value.getPAGING_OFFSET());
      }
    };
    // Matches only on API_FETCH_ID; the other fields of the passed object play no part in which
    // row is deleted.
    this.__deletionAdapterOfAPIFetchLoaderDto = new EntityDeletionOrUpdateAdapter<APIFetchLoaderDto>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TABLE_API_FETCH` WHERE `API_FETCH_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, APIFetchLoaderDto value) {
        if (value.getAPI_FETCH_ID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAPI_FETCH_ID());
        }
      }
    };
    this.__preparedStmtOfDeleteApiFetchTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TABLE_API_FETCH";
        return _query;
      }
    };
  }

  @Override
  public void insertApiFetchID(APIFetchLoaderDto loaderDto) {
    // Wrapping the insert means setTransactionSuccessful runs only if the insert did not throw;
    // otherwise endTransaction rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAPIFetchLoaderDto.insert(loaderDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void DeleteApiFetchTable(APIFetchLoaderDto loaderDto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here, so a delete that
      // matched nothing passes silently.
      __deletionAdapterOfAPIFetchLoaderDto.handle(loaderDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteApiFetchTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApiFetchTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteApiFetchTable.release(_stmt);
    }
  }

  @Override
  public boolean isPagingIDExists(String apifetchid, String parentID, int paging) {
    // True when some row with the same parent and fetch id has an offset at or above paging. For
    // example, with a stored offset of 50, paging 20 gives true and paging 60 gives false.
    final String _sql = "SELECT CASE WHEN EXISTS (SELECT * FROM [TABLE_API_FETCH] WHERE PAGING_OFFSET >= ? AND DOC_PARENT_ID = ? AND API_FETCH_ID = ?) THEN CAST(1 AS BIT) ELSE CAST(0 AS BIT)END";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, paging);
    _argIndex = 2;
    // A null id binds SQL NULL, and NULL never satisfies "=", so a null parentID or apifetchid
    // always yields false.
    if (parentID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentID);
    }
    _argIndex = 3;
    if (apifetchid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, apifetchid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // An empty cursor is treated as false; otherwise any nonzero first column means a row
      // exists.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit, including exceptions.
      _cursor.close();
      _statement.release();
    }
  }
}
