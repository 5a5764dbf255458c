/*
 * Runs the file ID entry queries on SQLite. An insertion adapter built once in the constructor
 * binds each entry's three fields into an INSERT OR REPLACE statement that runs inside a
 * transaction. The lookup binds the resource ID, reads at most one row by column name and rebuilds
 * the entry, or returns null.
 */
package com.zoho.work.drive.kit.core.data.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.work.drive.kit.core.data.db.dto.FileIdEntry;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileIdEntryDao_Impl implements FileIdEntryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FileIdEntry> __insertionAdapterOfFileIdEntry;

  public FileIdEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means an entry whose key already exists deletes the old row instead of failing
    // the insert.
    this.__insertionAdapterOfFileIdEntry = new EntityInsertionAdapter<FileIdEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `fileIdEntry` (`resourceID`,`parentID`,`pagingCount`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileIdEntry value) {
        // Null resource or parent IDs bind SQL NULL, while the primitive paging count always binds
        // as a number.
        if (value.getResourceID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResourceID());
        }
        if (value.getParentID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentID());
        }
        stmt.bindLong(3, value.getPagingCount());
      }
    };
  }

  @Override
  public void insert(final FileIdEntry fileIdEntry) {
    // The blocking call asserts that it is not inside a suspending transaction. It then commits
    // only if setTransactionSuccessful is reached, so an exception rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileIdEntry.insert(fileIdEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FileIdEntry checkFileIdExists(final String resourceId) {
    final String _sql = "SELECT * FROM fileIdEntry WHERE resourceID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null resource ID binds NULL, which matches no row under =, so the lookup returns null.
    if (resourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a missing column throws rather than being misread by
      // position.
      final int _cursorIndexOfResourceID = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceID");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfPagingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pagingCount");
      final FileIdEntry _result;
      if(_cursor.moveToFirst()) {
        final String _tmpResourceID;
        if (_cursor.isNull(_cursorIndexOfResourceID)) {
          _tmpResourceID = null;
        } else {
          _tmpResourceID = _cursor.getString(_cursorIndexOfResourceID);
        }
        final String _tmpParentID;
        if (_cursor.isNull(_cursorIndexOfParentID)) {
          _tmpParentID = null;
        } else {
          _tmpParentID = _cursor.getString(_cursorIndexOfParentID);
        }
        final int _tmpPagingCount;
        _tmpPagingCount = _cursor.getInt(_cursorIndexOfPagingCount);
        _result = new FileIdEntry(_tmpResourceID,_tmpParentID,_tmpPagingCount);
      } else {
        // No matching row gives null, and LIMIT 1 keeps the result to the first match.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
