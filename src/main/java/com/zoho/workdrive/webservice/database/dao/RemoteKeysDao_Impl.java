/*
 * Stores, looks up and deletes paging keys per resource id in the `remote_keys` table through
 * Room. insert and remoteKeysFromId are suspend functions: each hands a Callable to
 * CoroutinesRoom.execute, which runs it off the caller and resumes the given Continuation with its
 * result. The two deletes run on the calling thread instead. Every write, whether suspending or
 * not, is wrapped in its own database transaction. Rows are turned back into RemoteKeys only
 * through __entityCursorConverter_RemoteKeys.
 */
package com.zoho.workdrive.webservice.database.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.workdrive.webservice.data.*;
import com.zoho.workdrive.webservice.data.attributes.*;
import com.zoho.workdrive.webservice.data.model.*;
import com.zoho.workdrive.webservice.database.WorkDriveConverters;
import java.io.IOException;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of RemoteKeysDao, written in the shape room-compiler 2.4 gives (table `remote_keys`).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteKeysDao_Impl implements RemoteKeysDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RemoteKeys> __insertionAdapterOfRemoteKeys;

  private final WorkDriveConverters __workDriveConverters = new WorkDriveConverters();

  public RemoteKeysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a row that conflicts with a uniqueness constraint on the table is replaced
    // rather than making the insert fail.
    this.__insertionAdapterOfRemoteKeys = new EntityInsertionAdapter<RemoteKeys>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `remote_keys` (`id`,`lastLoadedCount`,`nextIndex`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteKeys value) {
        // bindString is never given null; a null id goes in as SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getLastLoadedCount());
        stmt.bindLong(3, value.getNextIndex());
      }
    };
  }

  @Override
  public Object insert(final RemoteKeys remoteKey, final Continuation<? super Unit> continuation) {
    // The true flag makes Room run the callable on its transaction dispatcher, which the explicit
    // begin/end transaction inside relies on.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemoteKeys.insert(remoteKey);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object remoteKeysFromId(final String resourceId, final Continuation<? super RemoteKeys> continuation) {
    final String _sql = "select * from remote_keys where id = ?";
    // The pooled query is bound here on the caller's thread. It is given back only in the finally
    // block below, after the cursor is closed, so it must not be reused once this method has run.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex_0 = 1;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, resourceId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<RemoteKeys>() {
      @Override
      public RemoteKeys call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          // Only the first row is read, and a lookup with no match returns null. Because `id =
          // NULL` is never true in SQL, a null resourceId also returns null, even if a row with a
          // NULL id exists.
          if(cursor.moveToFirst()) {
            return __entityCursorConverter_RemoteKeys(cursor);
          } else {
            return null;
          }
        } finally {
          cursor.close();
          _stmt.release();
        }
      }
    }, continuation);
  }

  @Override
  public void clearRemoteKeys() {
    // Throws if the caller is inside a suspending transaction, since this blocking call would run
    // outside it.
    __db.assertNotSuspendingTransaction();
    final String _sql = "delete from remote_keys";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is closed only after the transaction has ended, whether the delete succeeded
      // or threw.
      __closeStatement(_stmt);
    }
  }

  @Override
  public void deleteRemoteKey(final String resourceId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "delete from remote_keys where id = ?";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex_0 = 1;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, resourceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __closeStatement(_stmt);
    }
  }

  // An IOException from close is swallowed, so the cleanup in the finally blocks never replaces
  // the original exception.
  private static void __closeStatement(SupportSQLiteStatement stmt) {
    try {
      stmt.close();
    } catch (IOException ignored) {
    }
  }

  private RemoteKeys __entityCursorConverter_RemoteKeys(Cursor cursor) {
    // Columns are found by name, so the order of `select *` does not matter; a missing column
    // throws here.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfLastLoadedCount = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoadedCount");
    final int _cursorIndexOfNextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextIndex");
    return new RemoteKeys(cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId), cursor.getInt(_cursorIndexOfLastLoadedCount), cursor.getInt(_cursorIndexOfNextIndex));
  }

  // Room reads this list of type converters the DAO requires; here it is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
