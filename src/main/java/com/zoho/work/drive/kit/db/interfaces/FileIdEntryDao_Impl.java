/*
 * Implements FileIdEntryDao on a RoomDatabase. The insert adapter and the DELETE statement are
 * built once in the constructor and reused, both writes run in a transaction, and the two lookups
 * share bind and readOne. A lookup acquires a pooled RoomSQLiteQuery and binds its arguments, then
 * readOne turns at most the first row into a new FileIdEntry, or returns null when there is none.
 */
package com.zoho.work.drive.kit.db.interfaces;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.work.drive.kit.db.dto.FileIdEntry;

// Room-style implementation of FileIdEntryDao (the tree held none), in the form of the other _Impl files.
public final class FileIdEntryDao_Impl implements FileIdEntryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FileIdEntry> __insertionAdapterOfFileIdEntry;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public FileIdEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileIdEntry = new EntityInsertionAdapter<FileIdEntry>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE carries out the DAO's REPLACE conflict rule; bind fills the three
        // placeholders in column order.
        return "INSERT OR REPLACE INTO `fileIdEntry` (`resourceID`,`parentID`,`pagingCount`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileIdEntry value) {
        // resourceID has no null branch, unlike parentID, which is stored as SQL NULL when absent.
        stmt.bindString(1, value.getResourceID());
        if (value.getParentID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentID());
        }
        stmt.bindLong(3, value.getPagingCount());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM fileIdEntry";
      }
    };
  }

  @Override
  public void insert(final FileIdEntry fileIdEntry) {
    // The insert commits only once setTransactionSuccessful has run; if the adapter throws,
    // endTransaction in finally rolls it back.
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
    // The second argument to acquire is the number of bind slots, one per placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fileIdEntry WHERE resourceID = ? LIMIT 1", 1);
    bind(_statement, 1, resourceId);
    return readOne(_statement);
  }

  @Override
  public FileIdEntry checkFileIdExists(final String resourceId, final String parentId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fileIdEntry WHERE resourceID = ? AND parentID = ? LIMIT 1", 2);
    bind(_statement, 1, resourceId);
    bind(_statement, 2, parentId);
    return readOne(_statement);
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally, after endTransaction, so it can be reused even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  private static void bind(RoomSQLiteQuery _statement, int _argIndex, String value) {
    // A null argument becomes SQL NULL; since NULL = NULL is not true in SQL, a null ID or parent
    // ID matches no row and the lookup returns null.
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
  }

  private FileIdEntry readOne(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty result returns null here; finally still closes the cursor and releases the query.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final FileIdEntry _result = new FileIdEntry();
      _result.setResourceID(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "resourceID")));
      // parentID is checked with isNull first because it may be NULL; getColumnIndexOrThrow fails
      // if a column is missing from the result.
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      _result.setParentID(_cursor.isNull(_cursorIndexOfParentID) ? null : _cursor.getString(_cursorIndexOfParentID));
      _result.setPagingCount(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "pagingCount")));
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
