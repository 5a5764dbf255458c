/*
 * Maps Notifications objects to rows of the notifications table in a Room database and back. The
 * constructor prepares three reusable statements over the shared database handle: an insert, an
 * update keyed on notification_id, and a delete of every row. Each write method runs its statement
 * inside its own transaction. Each read method acquires a pooled query, binds its string
 * arguments, walks the cursor and rebuilds Notifications objects column by column, then closes the
 * cursor and releases the query in a finally block. Five reads return lists, and getRecord returns
 * one object or null.
 */
package com.zoho.writer.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.writer.model.Notifications;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method runs its SQL synchronously on the calling thread and returns only when the work is
 * done, so callers decide which thread carries the database cost.
 */
public final class NotificationsDao_Impl implements NotificationsDao {
  /**
   * The single database handle shared by the two adapters, the delete statement and every query
   * below; all transactions and cursors in this class go through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertNotification call: it compiles the
   * INSERT and binds each object's fields into it.
   */
  private final EntityInsertionAdapter<Notifications> __insertionAdapterOfNotifications;

  /**
   * Used by update; the same object supplies both the new column values and, through its id, the
   * row that receives them.
   */
  private final EntityDeletionOrUpdateAdapter<Notifications> __updateAdapterOfNotifications;

  /**
   * Holds the compiled delete-all statement so repeated nukeTable calls can reuse it; each use
   * must pair acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public NotificationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotifications = new EntityInsertionAdapter<Notifications>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row that breaks a table constraint makes this statement fail with an
        // error and undoes its changes, rather than replacing the existing row or silently
        // skipping the new one.
        return "INSERT OR ABORT INTO `notifications` (`notification_id`,`resid`,`zuid`,`action`,`action_id`,`action_obj`,`time`,`read`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notifications value) {
        // Placeholders are 1-based and follow the column list in the INSERT; the id is bound
        // unconditionally because it is a primitive and so has no null case.
        stmt.bindLong(1, value.getNotificationID());
        // Every nullable text field goes through bindNull when absent, so the text binders are
        // only ever handed non-null values and the column stores SQL NULL.
        if (value.getResID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResID());
        }
        if (value.getZuID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZuID());
        }
        if (value.getAction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAction());
        }
        if (value.getActionID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActionID());
        }
        if (value.getActionObj() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActionObj());
        }
        if (value.getNotificationTime() == null) {
          stmt.bindNull(7);
        } else {
          // The time is bound as text, so the column holds exactly the string the object carries,
          // and the later ORDER BY time sorts on those stored values.
          stmt.bindString(7, value.getNotificationTime());
        }
        // read is a boxed value: this check guards the unboxing inside bindLong, which would throw
        // a NullPointerException for a null Integer.
        if (value.getRead() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRead());
        }
      }
    };
    this.__updateAdapterOfNotifications = new EntityDeletionOrUpdateAdapter<Notifications>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses the object's own id, so the ninth placeholder picks the row; when
        // no row has that id, nothing changes and no row is inserted.
        return "UPDATE OR ABORT `notifications` SET `notification_id` = ?,`resid` = ?,`zuid` = ?,`action` = ?,`action_id` = ?,`action_obj` = ?,`time` = ?,`read` = ? WHERE `notification_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notifications value) {
        // Placeholders 1 to 8 repeat the insert binding so the SET list receives the same values
        // in the same column order.
        stmt.bindLong(1, value.getNotificationID());
        if (value.getResID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResID());
        }
        if (value.getZuID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZuID());
        }
        if (value.getAction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAction());
        }
        if (value.getActionID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActionID());
        }
        if (value.getActionObj() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActionObj());
        }
        if (value.getNotificationTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotificationTime());
        }
        if (value.getRead() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRead());
        }
        // The id is bound a second time for the WHERE clause; because SET and WHERE always receive
        // the same value, this method can never move a row to a different id.
        stmt.bindLong(9, value.getNotificationID());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed while the table and its schema remain.
        final String _query = "delete from notifications";
        return _query;
      }
    };
  }

  @Override
  public void insertNotification(Notifications notifications) {
    // Room uses this check to reject calls made from inside one of its coroutine-based
    // transactions; every method in this class runs it before touching the database.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert returns normally; if it throws,
    // endTransaction in the finally block rolls back and the exception propagates to the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotifications.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Notifications notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but the value is discarded, so a caller cannot
      // tell from this method whether any row matched the id.
      __updateAdapterOfNotifications.handle(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it stays reserved for this call for the whole delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were removed; that count is dropped, and an
      // empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally after endTransaction so the shared statement is handed back even
      // when the delete fails; without it, later calls could not reuse it.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<Notifications> getNotification() {
    // Returns every notification, read or unread, ordered by the time column from highest to
    // lowest; an empty table yields an empty list, never null.
    final String _sql = "SELECT * FROM notifications ORDER BY time DESC";
    // The 0 is the number of bound arguments. The query object comes from Room's shared pool and
    // has to go back through release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on this database with no cancellation signal (the null argument), so the read
    // cannot be interrupted midway.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; if a column is missing from
      // the result, the lookup throws instead of reading the wrong field.
      final int _cursorIndexOfNotificationID = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
      final int _cursorIndexOfResID = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
      final int _cursorIndexOfZuID = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfActionID = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id");
      final int _cursorIndexOfActionObj = CursorUtil.getColumnIndexOrThrow(_cursor, "action_obj");
      final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      // getCount sizes the list up front so it does not have to grow while rows are added.
      final List<Notifications> _result = new ArrayList<Notifications>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notifications _item;
        final int _tmpNotificationID;
        // The id goes into a primitive int with no isNull test, unlike the other seven columns.
        _tmpNotificationID = _cursor.getInt(_cursorIndexOfNotificationID);
        final String _tmpResID;
        // Testing isNull first maps SQL NULL to Java null instead of to whatever getString or
        // getInt would return for it.
        if (_cursor.isNull(_cursorIndexOfResID)) {
          _tmpResID = null;
        } else {
          _tmpResID = _cursor.getString(_cursorIndexOfResID);
        }
        final String _tmpZuID;
        if (_cursor.isNull(_cursorIndexOfZuID)) {
          _tmpZuID = null;
        } else {
          _tmpZuID = _cursor.getString(_cursorIndexOfZuID);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpActionID;
        if (_cursor.isNull(_cursorIndexOfActionID)) {
          _tmpActionID = null;
        } else {
          _tmpActionID = _cursor.getString(_cursorIndexOfActionID);
        }
        final String _tmpActionObj;
        if (_cursor.isNull(_cursorIndexOfActionObj)) {
          _tmpActionObj = null;
        } else {
          _tmpActionObj = _cursor.getString(_cursorIndexOfActionObj);
        }
        final String _tmpNotificationTime;
        if (_cursor.isNull(_cursorIndexOfNotificationTime)) {
          _tmpNotificationTime = null;
        } else {
          _tmpNotificationTime = _cursor.getString(_cursorIndexOfNotificationTime);
        }
        final Integer _tmpRead;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmpRead = null;
        } else {
          // read stays boxed, so a stored NULL remains distinct from 0; only a stored number
          // becomes an Integer.
          _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        }
        // Constructor arguments follow the same column order used by the insert and update
        // bindings.
        _item = new Notifications(_tmpNotificationID,_tmpResID,_tmpZuID,_tmpAction,_tmpActionID,_tmpActionObj,_tmpNotificationTime,_tmpRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor close and query release both run in finally, so an exception while mapping a row
      // still frees them, though any list built so far is lost.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Notifications> getNotiIdsOnDoc(String rid, String action) {
    // The inner query keeps unread rows (read = 0) for one resid and action, and GROUP BY zuid
    // collapses them to one row per zuid, so a user with three matching unread entries appears
    // once. Rows with a NULL read fail read = 0 and are left out, and all rows with a NULL zuid
    // share a single group.
    final String _sql = "SELECT * FROM(SELECT * FROM notifications WHERE resid =  ? AND action =  ? AND read = 0 ORDER BY time) GROUP BY zuid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null rid is bound as SQL NULL, and resid = NULL is never true, so the method then returns
    // an empty list; the same holds for a null action.
    if (rid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rid);
    }
    // _argIndex is set by hand to each placeholder's 1-based position, in the order the
    // placeholders appear in the SQL text.
    _argIndex = 2;
    if (action == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, action);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNotificationID = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
      final int _cursorIndexOfResID = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
      final int _cursorIndexOfZuID = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfActionID = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id");
      final int _cursorIndexOfActionObj = CursorUtil.getColumnIndexOrThrow(_cursor, "action_obj");
      final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      // Because of the grouping, the list size equals the number of distinct zuid values among
      // matching rows, not the number of matching rows.
      final List<Notifications> _result = new ArrayList<Notifications>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notifications _item;
        final int _tmpNotificationID;
        _tmpNotificationID = _cursor.getInt(_cursorIndexOfNotificationID);
        final String _tmpResID;
        if (_cursor.isNull(_cursorIndexOfResID)) {
          _tmpResID = null;
        } else {
          _tmpResID = _cursor.getString(_cursorIndexOfResID);
        }
        final String _tmpZuID;
        if (_cursor.isNull(_cursorIndexOfZuID)) {
          _tmpZuID = null;
        } else {
          _tmpZuID = _cursor.getString(_cursorIndexOfZuID);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpActionID;
        if (_cursor.isNull(_cursorIndexOfActionID)) {
          _tmpActionID = null;
        } else {
          _tmpActionID = _cursor.getString(_cursorIndexOfActionID);
        }
        final String _tmpActionObj;
        if (_cursor.isNull(_cursorIndexOfActionObj)) {
          _tmpActionObj = null;
        } else {
          _tmpActionObj = _cursor.getString(_cursorIndexOfActionObj);
        }
        final String _tmpNotificationTime;
        if (_cursor.isNull(_cursorIndexOfNotificationTime)) {
          _tmpNotificationTime = null;
        } else {
          _tmpNotificationTime = _cursor.getString(_cursorIndexOfNotificationTime);
        }
        final Integer _tmpRead;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmpRead = null;
        } else {
          _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        }
        // Each grouped row is rebuilt exactly as in getNotification, so the returned objects carry
        // every column, not only the id.
        _item = new Notifications(_tmpNotificationID,_tmpResID,_tmpZuID,_tmpAction,_tmpActionID,_tmpActionObj,_tmpNotificationTime,_tmpRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Notifications> getNotiIdsOnAction(String rid, String action, String aid) {
    // Uses the same grouping as getNotiIdsOnDoc with action_id as a third condition, so for the
    // same rid and action its zuid values are a subset of the ones that method returns.
    final String _sql = "SELECT * FROM(SELECT * FROM notifications WHERE resid =  ? AND action =  ? AND action_id =  ? AND read = 0 ORDER BY time) GROUP BY zuid";
    // The 3 must equal the number of placeholders in the SQL; each of rid, action and aid is bound
    // into its own slot below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (rid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rid);
    }
    _argIndex = 2;
    if (action == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, action);
    }
    // aid fills the action_id placeholder; as with the other two arguments, passing null here
    // makes the query match no rows.
    _argIndex = 3;
    if (aid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNotificationID = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
      final int _cursorIndexOfResID = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
      final int _cursorIndexOfZuID = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfActionID = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id");
      final int _cursorIndexOfActionObj = CursorUtil.getColumnIndexOrThrow(_cursor, "action_obj");
      final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      // An empty list here means no unread row matches all three values, including the case where
      // any argument was null.
      final List<Notifications> _result = new ArrayList<Notifications>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notifications _item;
        final int _tmpNotificationID;
        _tmpNotificationID = _cursor.getInt(_cursorIndexOfNotificationID);
        final String _tmpResID;
        if (_cursor.isNull(_cursorIndexOfResID)) {
          _tmpResID = null;
        } else {
          _tmpResID = _cursor.getString(_cursorIndexOfResID);
        }
        final String _tmpZuID;
        if (_cursor.isNull(_cursorIndexOfZuID)) {
          _tmpZuID = null;
        } else {
          _tmpZuID = _cursor.getString(_cursorIndexOfZuID);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpActionID;
        if (_cursor.isNull(_cursorIndexOfActionID)) {
          _tmpActionID = null;
        } else {
          _tmpActionID = _cursor.getString(_cursorIndexOfActionID);
        }
        final String _tmpActionObj;
        if (_cursor.isNull(_cursorIndexOfActionObj)) {
          _tmpActionObj = null;
        } else {
          _tmpActionObj = _cursor.getString(_cursorIndexOfActionObj);
        }
        final String _tmpNotificationTime;
        if (_cursor.isNull(_cursorIndexOfNotificationTime)) {
          _tmpNotificationTime = null;
        } else {
          _tmpNotificationTime = _cursor.getString(_cursorIndexOfNotificationTime);
        }
        final Integer _tmpRead;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmpRead = null;
        } else {
          _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        }
        _item = new Notifications(_tmpNotificationID,_tmpResID,_tmpZuID,_tmpAction,_tmpActionID,_tmpActionObj,_tmpNotificationTime,_tmpRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Notifications> getAllNotiForRid(String rid) {
    // Unlike the grouped queries, this returns every unread row for the resid with no ORDER BY, so
    // one zuid can appear several times and the row order is whatever SQLite produces.
    final String _sql = "SELECT * FROM notifications WHERE resid = ? AND read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null rid binds NULL, and since resid = NULL never matches, the result is then an empty
    // list.
    if (rid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNotificationID = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
      final int _cursorIndexOfResID = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
      final int _cursorIndexOfZuID = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfActionID = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id");
      final int _cursorIndexOfActionObj = CursorUtil.getColumnIndexOrThrow(_cursor, "action_obj");
      final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      // Each unread row for the resid becomes its own object, so the list size is the count of
      // unread rows for that resid.
      final List<Notifications> _result = new ArrayList<Notifications>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notifications _item;
        final int _tmpNotificationID;
        _tmpNotificationID = _cursor.getInt(_cursorIndexOfNotificationID);
        final String _tmpResID;
        if (_cursor.isNull(_cursorIndexOfResID)) {
          _tmpResID = null;
        } else {
          _tmpResID = _cursor.getString(_cursorIndexOfResID);
        }
        final String _tmpZuID;
        if (_cursor.isNull(_cursorIndexOfZuID)) {
          _tmpZuID = null;
        } else {
          _tmpZuID = _cursor.getString(_cursorIndexOfZuID);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpActionID;
        if (_cursor.isNull(_cursorIndexOfActionID)) {
          _tmpActionID = null;
        } else {
          _tmpActionID = _cursor.getString(_cursorIndexOfActionID);
        }
        final String _tmpActionObj;
        if (_cursor.isNull(_cursorIndexOfActionObj)) {
          _tmpActionObj = null;
        } else {
          _tmpActionObj = _cursor.getString(_cursorIndexOfActionObj);
        }
        final String _tmpNotificationTime;
        if (_cursor.isNull(_cursorIndexOfNotificationTime)) {
          _tmpNotificationTime = null;
        } else {
          _tmpNotificationTime = _cursor.getString(_cursorIndexOfNotificationTime);
        }
        final Integer _tmpRead;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmpRead = null;
        } else {
          _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        }
        _item = new Notifications(_tmpNotificationID,_tmpResID,_tmpZuID,_tmpAction,_tmpActionID,_tmpActionObj,_tmpNotificationTime,_tmpRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Notifications> getUnreadNotiCount() {
    // Returns the unread rows themselves; the unread count is the size of this list. Rows whose
    // read is NULL are not part of it, because NULL = 0 is not true.
    final String _sql = "SELECT * FROM notifications WHERE read = 0";
    // No arguments, so the pooled query is acquired with zero slots and nothing is bound before it
    // runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNotificationID = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
      final int _cursorIndexOfResID = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
      final int _cursorIndexOfZuID = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfActionID = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id");
      final int _cursorIndexOfActionObj = CursorUtil.getColumnIndexOrThrow(_cursor, "action_obj");
      final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      // The list covers unread rows across every resid and action, since the only condition is
      // read = 0.
      final List<Notifications> _result = new ArrayList<Notifications>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notifications _item;
        final int _tmpNotificationID;
        _tmpNotificationID = _cursor.getInt(_cursorIndexOfNotificationID);
        final String _tmpResID;
        if (_cursor.isNull(_cursorIndexOfResID)) {
          _tmpResID = null;
        } else {
          _tmpResID = _cursor.getString(_cursorIndexOfResID);
        }
        final String _tmpZuID;
        if (_cursor.isNull(_cursorIndexOfZuID)) {
          _tmpZuID = null;
        } else {
          _tmpZuID = _cursor.getString(_cursorIndexOfZuID);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpActionID;
        if (_cursor.isNull(_cursorIndexOfActionID)) {
          _tmpActionID = null;
        } else {
          _tmpActionID = _cursor.getString(_cursorIndexOfActionID);
        }
        final String _tmpActionObj;
        if (_cursor.isNull(_cursorIndexOfActionObj)) {
          _tmpActionObj = null;
        } else {
          _tmpActionObj = _cursor.getString(_cursorIndexOfActionObj);
        }
        final String _tmpNotificationTime;
        if (_cursor.isNull(_cursorIndexOfNotificationTime)) {
          _tmpNotificationTime = null;
        } else {
          _tmpNotificationTime = _cursor.getString(_cursorIndexOfNotificationTime);
        }
        final Integer _tmpRead;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmpRead = null;
        } else {
          _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        }
        _item = new Notifications(_tmpNotificationID,_tmpResID,_tmpZuID,_tmpAction,_tmpActionID,_tmpActionObj,_tmpNotificationTime,_tmpRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Notifications getRecord(String notificationId) {
    // Looks up a single row by notification_id, with the id passed in as a String and bound as
    // text.
    final String _sql = "SELECT * FROM notifications WHERE notification_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null notificationId binds NULL, and notification_id = NULL never matches, so the method
    // then returns null.
    if (notificationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notificationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNotificationID = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
      final int _cursorIndexOfResID = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
      final int _cursorIndexOfZuID = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfActionID = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id");
      final int _cursorIndexOfActionObj = CursorUtil.getColumnIndexOrThrow(_cursor, "action_obj");
      final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final Notifications _result;
      // Only the first row is read; if several rows share the id, the rest are ignored, and with
      // no match the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpNotificationID;
        _tmpNotificationID = _cursor.getInt(_cursorIndexOfNotificationID);
        final String _tmpResID;
        if (_cursor.isNull(_cursorIndexOfResID)) {
          _tmpResID = null;
        } else {
          _tmpResID = _cursor.getString(_cursorIndexOfResID);
        }
        final String _tmpZuID;
        if (_cursor.isNull(_cursorIndexOfZuID)) {
          _tmpZuID = null;
        } else {
          _tmpZuID = _cursor.getString(_cursorIndexOfZuID);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpActionID;
        if (_cursor.isNull(_cursorIndexOfActionID)) {
          _tmpActionID = null;
        } else {
          _tmpActionID = _cursor.getString(_cursorIndexOfActionID);
        }
        final String _tmpActionObj;
        if (_cursor.isNull(_cursorIndexOfActionObj)) {
          _tmpActionObj = null;
        } else {
          _tmpActionObj = _cursor.getString(_cursorIndexOfActionObj);
        }
        final String _tmpNotificationTime;
        if (_cursor.isNull(_cursorIndexOfNotificationTime)) {
          _tmpNotificationTime = null;
        } else {
          _tmpNotificationTime = _cursor.getString(_cursorIndexOfNotificationTime);
        }
        final Integer _tmpRead;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmpRead = null;
        } else {
          _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        }
        _result = new Notifications(_tmpNotificationID,_tmpResID,_tmpZuID,_tmpAction,_tmpActionID,_tmpActionObj,_tmpNotificationTime,_tmpRead);
      } else {
        // Callers must check for null, since a missing row is reported this way rather than with
        // an exception.
        _result = null;
      }
      return _result;
    } finally {
      // As in the list queries, the cursor and the pooled query are freed in finally whether or
      // not a row was found.
      _cursor.close();
      _statement.release();
    }
  }
}
