/*
 * Runs the paging check against the Room database by binding three arguments into a pooled
 * statement, reading the single CASE column and mapping any nonzero value to true.
 */
package com.zoho.work.drive.kit.core.data.db.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class APIFetchLoaderDao_Impl implements APIFetchLoaderDao {
  private final RoomDatabase __db;

  public APIFetchLoaderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public boolean isPagingIDExists(final String apifetchid, final String parentID,
      final int paging) {
    final String _sql = "SELECT CASE WHEN EXISTS (SELECT * FROM [TABLE_API_FETCH] WHERE PAGING_OFFSET >= ? AND DOC_PARENT_ID = ? AND API_FETCH_ID = ?) THEN CAST(1 AS BIT) ELSE CAST(0 AS BIT)END";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding order follows the SQL placeholders (paging offset, parent ID, fetch ID), not the
    // method's parameter order.
    _statement.bindLong(_argIndex, paging);
    _argIndex = 2;
    // A null ID binds SQL NULL, which never matches under =, so the answer becomes false.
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
      // The CASE query yields one row; for example, a stored offset of 40 checked with paging 20
      // gives 1, so true.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the statement to Room's pool even when reading throws.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
