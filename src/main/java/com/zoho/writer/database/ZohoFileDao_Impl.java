/*
 * Implements ZohoFileDao on the Room table main. It turns ZohoFile objects into rows and rows back
 * into ZohoFile objects. Writes go through adapter objects and one shared statement that the
 * constructor builds once and every write method reuses; each write runs in its own transaction on
 * __db. Reads come in three shapes: DataSource.Factory objects for paged lists built on
 * LimitOffsetDataSource, blocking queries that return a list or a single object, and one LiveData
 * that reruns its query when main changes. Every read maps the same sixteen columns by name into
 * the sixteen-argument ZohoFile constructor, so a new column must be added to the bind code, every
 * mapper and that constructor call together.
 */
package com.zoho.writer.database;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.writer.model.ZohoFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZohoFileDao_Impl implements ZohoFileDao {
  // The one database handle behind every adapter, query, transaction and invalidation observer in
  // this class. Every other field is built from it in the constructor.
  private final RoomDatabase __db;

  // Writes a whole ZohoFile as one row. Both addNewFile and addNewFiles go through it, so its
  // column list and bind order decide what a stored row holds.
  private final EntityInsertionAdapter<ZohoFile> __insertionAdapterOfZohoFile;

  // Removes rows by resid only. deleteFile passes whole objects, but only their resid reaches the
  // statement.
  private final EntityDeletionOrUpdateAdapter<ZohoFile> __deletionAdapterOfZohoFile;

  // Rewrites every column of the row whose resid equals the object's resid. Both updateInfo
  // overloads share it.
  private final EntityDeletionOrUpdateAdapter<ZohoFile> __updateAdapterOfZohoFile;

  // Holds the unconditional delete used by nukeTable. The shared statement hands out one compiled
  // statement and takes it back on release, so acquire and release must stay paired.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  // Only builds objects; no SQL is compiled or run here, since each adapter compiles its statement
  // the first time it is acquired. Every method below reads these final fields, which are all set
  // once construction returns.
  public ZohoFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds ZohoFile fields to the sixteen placeholders of its INSERT, in the order the column
    // list names them.
    this.__insertionAdapterOfZohoFile = new EntityInsertionAdapter<ZohoFile>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that clashes with an existing row on a primary key or unique
        // constraint deletes that row and writes the new one, so re-inserting a stored object
        // overwrites it instead of throwing. Each column's position fixes its bind index below:
        // resid is 1, parentid is 2, and so on up to teamId at 16.
        return "INSERT OR REPLACE INTO `main` (`resid`,`parentid`,`filename`,`createdtime`,`modifiedtime`,`deletedtime`,`collabid`,`filetype`,`userzuid`,`documenttype`,`isoffline`,`isAvailableOffline`,`status`,`service_type`,`oldResId`,`teamId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity on the reused statement. Each nullable getter is checked so that a
      // missing value is stored as SQL NULL, not as the text null.
      @Override
      public void bind(SupportSQLiteStatement stmt, ZohoFile value) {
        // Index 1 is resid, the value the delete and update adapters later match on. Left null
        // here, it is stored as NULL, and neither of those adapters can match that row again by
        // equality.
        if (value.getResID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResID());
        }
        // Indexes 2 to 10 carry the String fields in the same order as the column list of
        // createQuery. A new column inserted in that list shifts every index after it.
        if (value.getParentID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentID());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileName());
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedTime());
        }
        if (value.getModifiedTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModifiedTime());
        }
        if (value.getDeletedTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeletedTime());
        }
        if (value.getCollabID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCollabID());
        }
        if (value.getFileType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileType());
        }
        if (value.getUserZUID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserZUID());
        }
        if (value.getDocumentType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDocumentType());
        }
        // The three Integer-valued fields (isoffline, isAvailableOffline and status) are unboxed
        // for bindLong only after the null check. Without the check, a null field would throw a
        // NullPointerException while unboxing.
        if (value.getOffline() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getOffline());
        }
        if (value.getAvailableOffline() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getAvailableOffline());
        }
        // status is bound as a number. Most read queries below keep only rows where it equals 1,
        // so a row inserted with NULL or any other status stays out of those lists.
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getStatus());
        }
        // Service type is bound with no null branch. Every mapper in this class reads it back as a
        // primitive int, so this column is always treated as a number.
        stmt.bindLong(14, value.getServiceType());
        // Indexes 15 and 16 must track the oldResId and teamId positions in createQuery's column
        // list. Moving one without the other stores values in the wrong columns.
        if (value.getOldResID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOldResID());
        }
        // teamId is the last bound column. Nearly every paged query filters on it with equality,
        // so a row stored with a null teamId matches none of them.
        if (value.getTeamID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTeamID());
        }
      }
    };
    this.__deletionAdapterOfZohoFile = new EntityDeletionOrUpdateAdapter<ZohoFile>(__db) {
      // Deletion is keyed only on resid, the same column the update adapter's WHERE clause
      // matches.
      @Override
      public String createQuery() {
        // Every field but resid is ignored, so an object with only its resid set is enough to
        // delete the stored row.
        return "DELETE FROM `main` WHERE `resid` = ?";
      }

      // Binds the single WHERE placeholder from the entity passed to handle.
      @Override
      public void bind(SupportSQLiteStatement stmt, ZohoFile value) {
        // A null resid binds NULL. In SQL, resid = NULL is never true, so such a delete removes no
        // row and raises no error.
        if (value.getResID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResID());
        }
      }
    };
    this.__updateAdapterOfZohoFile = new EntityDeletionOrUpdateAdapter<ZohoFile>(__db) {
      // Binds the same sixteen values as the insert adapter, plus a seventeenth for the WHERE
      // clause.
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its own changes. The
        // surrounding transaction in updateInfo then ends without being marked successful. The
        // sixteen SET placeholders come first, and the WHERE placeholder is index 17.
        return "UPDATE OR ABORT `main` SET `resid` = ?,`parentid` = ?,`filename` = ?,`createdtime` = ?,`modifiedtime` = ?,`deletedtime` = ?,`collabid` = ?,`filetype` = ?,`userzuid` = ?,`documenttype` = ?,`isoffline` = ?,`isAvailableOffline` = ?,`status` = ?,`service_type` = ?,`oldResId` = ?,`teamId` = ? WHERE `resid` = ?";
      }

      // Called per entity by handle and handleMultiple. Bind indexes 1 to 16 line up with the SET
      // list, and index 17 with the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, ZohoFile value) {
        // Index 1 sets resid to the same value the WHERE clause matches, so this adapter never
        // changes a row's resid.
        if (value.getResID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResID());
        }
        if (value.getParentID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentID());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileName());
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedTime());
        }
        if (value.getModifiedTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModifiedTime());
        }
        if (value.getDeletedTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeletedTime());
        }
        if (value.getCollabID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCollabID());
        }
        if (value.getFileType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileType());
        }
        if (value.getUserZUID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserZUID());
        }
        if (value.getDocumentType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDocumentType());
        }
        // The Integer fields are unboxed only after their null check, for the same reason as in
        // the insert adapter.
        if (value.getOffline() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getOffline());
        }
        if (value.getAvailableOffline() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getAvailableOffline());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getStatus());
        }
        // Bound without a null branch, matching the insert adapter and the primitive reads in the
        // mappers.
        stmt.bindLong(14, value.getServiceType());
        if (value.getOldResID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOldResID());
        }
        // teamId is rewritten too, so an update can move a row from one team's lists to another's.
        if (value.getTeamID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTeamID());
        }
        // Index 17 feeds WHERE resid = ? from the same getter as index 1. For example, an object
        // with resid R1 rewrites the row keyed R1. If no row has R1, zero rows change and nothing
        // is inserted, unlike the insert adapter.
        if (value.getResID() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getResID());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      // Takes no bound arguments, so the one compiled statement can be reused on every nukeTable
      // call without clearing bindings.
      @Override
      public String createQuery() {
        // No WHERE clause: every row of main is removed, whatever its team, status or service
        // type.
        final String _query = "delete from main";
        return _query;
      }
    };
  }

  // Stores one file in a transaction of its own, replacing any row it clashes with on a key.
  @Override
  public void addNewFile(final ZohoFile file) {
    // Throws when called from a coroutine context inherited from a suspending transaction. The
    // check runs before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    // Opens the transaction that the finally block below is guaranteed to close.
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE. If it throws, the next line is skipped and the transaction is
      // rolled back when it ends.
      __insertionAdapterOfZohoFile.insert(file);
      // Marks the work for commit. Only the endTransaction call in finally actually commits it.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs. It commits if the previous line was reached and rolls back otherwise, so no
      // transaction is left open on __db.
      __db.endTransaction();
    }
  }

  // Inserts the whole list as one unit: if element k throws, the elements before it are rolled
  // back too. An empty list commits an empty transaction and changes nothing.
  @Override
  public void addNewFiles(final ArrayList<ZohoFile> files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter rebinds one compiled statement for each element in list order. A later element
      // that clashes with an earlier one on a key replaces it, so for duplicates the last one
      // wins.
      __insertionAdapterOfZohoFile.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the stored row whose resid equals file's resid. No other field of file plays a part.
  @Override
  public void deleteFile(final ZohoFile file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so callers cannot tell a missing row from a deleted
      // one. Zero rows is not an error.
      __deletionAdapterOfZohoFile.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the stored row with file's values, finding the row by resid.
  @Override
  public void updateInfo(final ZohoFile file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A file whose resid matches no row changes nothing and still commits, because handle
      // returns a count instead of throwing.
      __updateAdapterOfZohoFile.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies each object's update in list order within one transaction. An abort on any element
  // undoes the updates already made for earlier elements.
  @Override
  public void updateInfo(final ArrayList<ZohoFile> file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple rebinds the same compiled UPDATE for each element. Elements with no
      // matching row are passed over without error.
      __updateAdapterOfZohoFile.handleMultiple(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties table main in a single transaction.
  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction so the finally block below can always hand back this same
    // statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not used. An empty table simply has nothing to delete.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction before the statement is released, so a rollback still happens if
      // executeUpdateDelete threw.
      __db.endTransaction();
      // Returns the statement to the shared slot. Without this, the slot stays taken and every
      // later nukeTable call compiles a fresh statement instead of reusing this one.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  // Pages one team's files, newest modification first, with at most limit rows in total. The query
  // is bound now but runs only when the paging library loads a page.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getAllDocumentsLazyByModifiedTimeDESC(final int limit,
      final String teamid) {
    // Keeps rows with status 1, filetype 'FILE' and service_type '0' in the given team. The
    // trailing LIMIT caps the whole list, not one page: LimitOffsetDataSource wraps this SQL in
    // its own LIMIT and OFFSET. With limit 50 and pages of 20, the loads return 20, 20 and 10
    // rows, and the count query reports 50.
    final String _sql = "SELECT * FROM main where status = 1 AND filetype = 'FILE' AND service_type = '0' AND teamId = ? ORDER BY modifiedtime DESC LIMIT ?";
    // Two is the number of ? placeholders: teamId is slot 1 and LIMIT is slot 2. acquire takes a
    // pooled query object sized for that count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null teamid binds NULL, and teamId = NULL matches nothing, so the pages come back empty
    // instead of listing every team.
    if (teamid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, teamid);
    }
    int _argIndex = 2;
    // The limit is bound as an integer. SQLite reads a negative LIMIT as no cap and LIMIT 0 as no
    // rows.
    _statement.bindLong(_argIndex, limit);
    // Each create() call wraps the same already-bound statement. Every new data source, including
    // those made after an invalidation, therefore runs the same filter and limit.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // The paging library calls this for the first source and again each time the current source
      // is invalidated.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // The false flag runs the count and each page load outside one shared transaction. Naming
        // table main registers the source with the invalidation tracker, so any write to main,
        // including writes made by this class, invalidates it and makes the library ask the
        // factory for a fresh source.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, new String[]{"main"}) {
          // Called for each loaded page with a cursor placed before its first row. It turns every
          // row into a ZohoFile, keeping cursor order.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Columns are found by name, so their position in SELECT * does not matter. A missing
            // column makes getColumnIndexOrThrow throw IllegalArgumentException, and the page load
            // fails.
            final int _cursorIndexOfResID = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabID = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZUID = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResID = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamID = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Sized from the page's row count so the list does not grow while rows are added. An
            // empty page returns an empty list, not null.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            // moveToNext returns false once the last row is passed, which ends the loop.
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResID;
              // getString returns null for a NULL column, so every String field of ZohoFile can
              // come back null.
              _tmpResID = cursor.getString(_cursorIndexOfResID);
              final String _tmpParentID;
              _tmpParentID = cursor.getString(_cursorIndexOfParentID);
              final String _tmpFileName;
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedTime;
              _tmpDeletedTime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabID;
              _tmpCollabID = cursor.getString(_cursorIndexOfCollabID);
              final String _tmpFileType;
              _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserZUID;
              _tmpUserZUID = cursor.getString(_cursorIndexOfUserZUID);
              final String _tmpDocumentType;
              _tmpDocumentType = cursor.getString(_cursorIndexOfDocumentType);
              final Integer _tmpOffline;
              // The isNull check keeps a stored NULL apart from 0. getInt alone could not tell the
              // two apart for these Integer fields.
              if (cursor.isNull(_cursorIndexOfOffline)) {
                _tmpOffline = null;
              } else {
                _tmpOffline = cursor.getInt(_cursorIndexOfOffline);
              }
              final Integer _tmpAvailableOffline;
              if (cursor.isNull(_cursorIndexOfAvailableOffline)) {
                _tmpAvailableOffline = null;
              } else {
                _tmpAvailableOffline = cursor.getInt(_cursorIndexOfAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // Read as a primitive with no null check, matching the insert and update adapters,
              // which bind this field without a null branch.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResID;
              _tmpOldResID = cursor.getString(_cursorIndexOfOldResID);
              final String _tmpTeamID;
              _tmpTeamID = cursor.getString(_cursorIndexOfTeamID);
              // Arguments follow the constructor's parameter order exactly. Ten of them are
              // Strings, so swapping two would still compile but put values in the wrong fields.
              _item = new ZohoFile(_tmpResID,_tmpParentID,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabID,_tmpFileType,_tmpUserZUID,_tmpDocumentType,_tmpOffline,_tmpAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResID,_tmpTeamID);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same filter, team match and total cap as the descending variant above, but with the oldest
  // modification first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getAllDocumentsLazyByModifiedTimeASC(final int limit,
      final String teamid) {
    // ORDER BY modifiedtime ASC. In SQLite, NULL sorts before any value in ascending order, so
    // rows without a modification time come first. Rows that share a time have no order fixed by
    // the query.
    final String _sql = "SELECT * FROM main where status = 1 AND filetype = 'FILE' AND service_type = '0' AND teamId = ? ORDER BY modifiedtime ASC LIMIT ?";
    // Placeholder 1 is teamId and placeholder 2 is the LIMIT, the same layout as the descending
    // variant.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null teamid yields no rows, since teamId = NULL is never true.
    if (teamid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, teamid);
    }
    // Slot 2 belongs to the LIMIT. Binds are addressed by slot number, so only the index matters
    // here, not the order of the calls.
    int _argIndex = 2;
    // limit is bound when this method runs, so every data source this factory creates caps the
    // list at the same total. With limit 0, every page is empty.
    _statement.bindLong(_argIndex, limit);
    // The returned factory builds a fresh LimitOffsetDataSource on each create() while sharing one
    // bound query.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Invoked by the paging library for the first source and after each invalidation.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Observes table main. A write there invalidates the current source, and the next source
        // repeats the count and page queries from the same statement.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, new String[]{"main"}) {
          // Maps one page of rows to ZohoFile objects. The rows arrive already sorted by the SQL,
          // and the list keeps that order.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Indexes are looked up once per page, not once per row, and reused for every row of
            // that page.
            final int _cursorIndexOfResID = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabID = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZUID = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResID = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamID = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // The list's capacity comes from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            // Visits each row of the page once, in cursor order.
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResID;
              _tmpResID = cursor.getString(_cursorIndexOfResID);
              final String _tmpParentID;
              _tmpParentID = cursor.getString(_cursorIndexOfParentID);
              final String _tmpFileName;
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedTime;
              _tmpDeletedTime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabID;
              _tmpCollabID = cursor.getString(_cursorIndexOfCollabID);
              final String _tmpFileType;
              _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserZUID;
              _tmpUserZUID = cursor.getString(_cursorIndexOfUserZUID);
              final String _tmpDocumentType;
              _tmpDocumentType = cursor.getString(_cursorIndexOfDocumentType);
              final Integer _tmpOffline;
              // A NULL in isoffline stays null in the object instead of becoming 0.
              if (cursor.isNull(_cursorIndexOfOffline)) {
                _tmpOffline = null;
              } else {
                _tmpOffline = cursor.getInt(_cursorIndexOfOffline);
              }
              final Integer _tmpAvailableOffline;
              // isAvailableOffline keeps NULL apart from 0 in the same way.
              if (cursor.isNull(_cursorIndexOfAvailableOffline)) {
                _tmpAvailableOffline = null;
              } else {
                _tmpAvailableOffline = cursor.getInt(_cursorIndexOfAvailableOffline);
              }
              final Integer _tmpStatus;
              // status stays nullable in the object even though this query keeps only rows with
              // status 1, because every query in this class uses the same mapping.
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read, mirroring the unconditional bind in the adapters.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResID;
              _tmpOldResID = cursor.getString(_cursorIndexOfOldResID);
              final String _tmpTeamID;
              _tmpTeamID = cursor.getString(_cursorIndexOfTeamID);
              // Sixteen values in constructor order, the same order in which the insert adapter
              // binds its columns.
              _item = new ZohoFile(_tmpResID,_tmpParentID,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabID,_tmpFileType,_tmpUserZUID,_tmpDocumentType,_tmpOffline,_tmpAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResID,_tmpTeamID);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Pages one team's files, newest creation time first, with limit capping the whole list.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getAllDocumentsLazyByCreatedTimeDESC(
      final int limit, String teamId) {
    // Only the ORDER BY differs from the modified-time queries above: createdtime DESC. In
    // descending order, SQLite puts NULL times last.
    final String _sql = "SELECT * FROM main where status = 1 AND filetype = 'FILE' AND service_type = '0' AND teamId = ? ORDER BY createdtime DESC LIMIT ?";
    // Two placeholders, bound below at slots 1 and 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Slot 1 is teamId. The local counter only names that slot.
    int _argIndex = 1;
    // A null teamId binds NULL, which matches no row, so every page is empty.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    // Slot 2 is the LIMIT. With limit 25 and 40 matching rows, only the 25 newest by creation time
    // can ever be paged in.
    _argIndex = 2;
    // A negative value lifts the cap in SQLite, and 0 leaves the list empty.
    _statement.bindLong(_argIndex, limit);
    // Each create() call returns a new source over the same bound statement.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Called again by the paging library whenever the previous source is invalidated.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Passing "main" as a single vararg registers the same observed table as the array form
        // used in the methods above.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Turns one loaded page of rows into ZohoFile objects, in cursor order.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Name-based lookups done once per page. A renamed column would throw
            // IllegalArgumentException here.
            final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentid = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedtime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedtime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabid = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFiletype = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserzuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumenttype = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsoffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the page's row count. An empty page gives an empty list.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            // Loops until the cursor moves past its last row.
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResid;
              _tmpResid = cursor.getString(_cursorIndexOfResid);
              final String _tmpParentid;
              _tmpParentid = cursor.getString(_cursorIndexOfParentid);
              final String _tmpFilename;
              _tmpFilename = cursor.getString(_cursorIndexOfFilename);
              final String _tmpCreatedtime;
              _tmpCreatedtime = cursor.getString(_cursorIndexOfCreatedtime);
              final String _tmpModifiedtime;
              _tmpModifiedtime = cursor.getString(_cursorIndexOfModifiedtime);
              final String _tmpDeletedtime;
              _tmpDeletedtime = cursor.getString(_cursorIndexOfDeletedtime);
              final String _tmpCollabid;
              _tmpCollabid = cursor.getString(_cursorIndexOfCollabid);
              final String _tmpFiletype;
              _tmpFiletype = cursor.getString(_cursorIndexOfFiletype);
              final String _tmpUserzuid;
              _tmpUserzuid = cursor.getString(_cursorIndexOfUserzuid);
              final String _tmpDocumenttype;
              _tmpDocumenttype = cursor.getString(_cursorIndexOfDocumenttype);
              final Integer _tmpIsoffline;
              // The null check preserves a stored NULL as a null Integer instead of a 0.
              if (cursor.isNull(_cursorIndexOfIsoffline)) {
                _tmpIsoffline = null;
              } else {
                _tmpIsoffline = cursor.getInt(_cursorIndexOfIsoffline);
              }
              final Integer _tmpIsAvailableOffline;
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive int, so the object has no way to hold NULL for service type.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // The constructor call uses the same sixteen-field order as every other mapper in
              // this class.
              _item = new ZohoFile(_tmpResid,_tmpParentid,_tmpFilename,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabid,_tmpFiletype,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Oldest creation first, with the same filter, team match and total cap as the descending
  // variant.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getAllDocumentsLazyByCreatedTimeASC(final int limit,
      String teamId) {
    // createdtime ASC puts rows with a NULL creation time first. With limit 10 and 12 matching
    // rows, only the first 10 in this order can be reached by any page.
    final String _sql = "SELECT * FROM main where status = 1 AND filetype = 'FILE' AND service_type = '0' AND teamId = ? ORDER BY createdtime ASC LIMIT ?";
    // Two slots: teamId at 1 and limit at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Slot 1 takes the team.
    int _argIndex = 1;
    // A null teamId gives an empty result, since equality with NULL is never true.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    // Slot 2 takes the cap on the total row count.
    _argIndex = 2;
    // A negative limit lifts the cap in SQLite, and zero empties the list.
    _statement.bindLong(_argIndex, limit);
    // This factory can be asked for new sources any number of times. Each new source reruns its
    // count over the table as it is then.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Produces the source the paging library loads pages from.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Writes to main invalidate the source made here.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Converts one page of the sorted result into objects.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Column indexes are fixed for this cursor and reused for every row below.
            final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentid = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedtime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedtime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabid = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFiletype = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserzuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumenttype = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsoffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized to the page size reported by the cursor.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            // Iterates the page's rows in their sorted order.
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResid;
              _tmpResid = cursor.getString(_cursorIndexOfResid);
              final String _tmpParentid;
              _tmpParentid = cursor.getString(_cursorIndexOfParentid);
              final String _tmpFilename;
              _tmpFilename = cursor.getString(_cursorIndexOfFilename);
              final String _tmpCreatedtime;
              _tmpCreatedtime = cursor.getString(_cursorIndexOfCreatedtime);
              final String _tmpModifiedtime;
              _tmpModifiedtime = cursor.getString(_cursorIndexOfModifiedtime);
              final String _tmpDeletedtime;
              _tmpDeletedtime = cursor.getString(_cursorIndexOfDeletedtime);
              final String _tmpCollabid;
              _tmpCollabid = cursor.getString(_cursorIndexOfCollabid);
              final String _tmpFiletype;
              _tmpFiletype = cursor.getString(_cursorIndexOfFiletype);
              final String _tmpUserzuid;
              _tmpUserzuid = cursor.getString(_cursorIndexOfUserzuid);
              final String _tmpDocumenttype;
              _tmpDocumenttype = cursor.getString(_cursorIndexOfDocumenttype);
              final Integer _tmpIsoffline;
              // A NULL isoffline becomes a null Integer, not 0.
              if (cursor.isNull(_cursorIndexOfIsoffline)) {
                _tmpIsoffline = null;
              } else {
                _tmpIsoffline = cursor.getInt(_cursorIndexOfIsoffline);
              }
              final Integer _tmpIsAvailableOffline;
              // Same NULL handling for isAvailableOffline.
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // Read without a null check, as in every other mapper.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // Builds the object in the constructor's fixed parameter order.
              _item = new ZohoFile(_tmpResid,_tmpParentid,_tmpFilename,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabid,_tmpFiletype,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Pages one team's files by filename from last to first, with limit capping the whole list.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getAllDocumentsLazyByAlphabeticalDESC(final int limit,
      String teamId) {
    // ORDER BY filename DESC compares names using the column's collation. In this direction, NULL
    // names sort last.
    final String _sql = "SELECT * FROM main where status = 1 AND filetype = 'FILE' AND service_type = '0' AND teamId = ? ORDER BY filename DESC LIMIT ?";
    // Two slots: team, then cap.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null teamId binds NULL and no row matches.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    // The LIMIT goes in slot 2, after the team in slot 1.
    _argIndex = 2;
    // With limit 100 and 30 matching rows, the list holds all 30; the cap only matters once more
    // rows match.
    _statement.bindLong(_argIndex, limit);
    // Each source this factory creates shares the bound statement above.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Called again after each invalidation of the previous source.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Observes main so that writes refresh the pages.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Maps the rows of one page, already in descending name order.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Looked up once per page and reused for every row in it.
            final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentid = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedtime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedtime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabid = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFiletype = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserzuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumenttype = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsoffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Capacity taken from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            // One iteration per row of the page.
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResid;
              _tmpResid = cursor.getString(_cursorIndexOfResid);
              final String _tmpParentid;
              _tmpParentid = cursor.getString(_cursorIndexOfParentid);
              final String _tmpFilename;
              _tmpFilename = cursor.getString(_cursorIndexOfFilename);
              final String _tmpCreatedtime;
              _tmpCreatedtime = cursor.getString(_cursorIndexOfCreatedtime);
              final String _tmpModifiedtime;
              _tmpModifiedtime = cursor.getString(_cursorIndexOfModifiedtime);
              final String _tmpDeletedtime;
              _tmpDeletedtime = cursor.getString(_cursorIndexOfDeletedtime);
              final String _tmpCollabid;
              _tmpCollabid = cursor.getString(_cursorIndexOfCollabid);
              final String _tmpFiletype;
              _tmpFiletype = cursor.getString(_cursorIndexOfFiletype);
              final String _tmpUserzuid;
              _tmpUserzuid = cursor.getString(_cursorIndexOfUserzuid);
              final String _tmpDocumenttype;
              _tmpDocumenttype = cursor.getString(_cursorIndexOfDocumenttype);
              final Integer _tmpIsoffline;
              // Keeps NULL apart from 0 for isoffline.
              if (cursor.isNull(_cursorIndexOfIsoffline)) {
                _tmpIsoffline = null;
              } else {
                _tmpIsoffline = cursor.getInt(_cursorIndexOfIsoffline);
              }
              final Integer _tmpIsAvailableOffline;
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // The primitive read means a NULL service type cannot be told apart here.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // The field order matches the ZohoFile constructor.
              _item = new ZohoFile(_tmpResid,_tmpParentid,_tmpFilename,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabid,_tmpFiletype,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same as the descending alphabetical query, but from first name to last.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getAllDocumentsLazyByAlphabeticalASC(final int limit,
      String teamId) {
    // filename ASC puts any NULL filename ahead of every name. For example, with names B, a and
    // NULL, the NULL row comes first, then the others in the order the column's collation gives.
    final String _sql = "SELECT * FROM main where status = 1 AND filetype = 'FILE' AND service_type = '0' AND teamId = ? ORDER BY filename ASC LIMIT ?";
    // Slots: team at 1, cap at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null teamId matches no row.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    // The LIMIT goes in the second slot.
    _argIndex = 2;
    // The cap applies to the whole paged list, not to one page.
    _statement.bindLong(_argIndex, limit);
    // A factory over the single bound statement.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Each call yields a fresh source for the same query.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Registered on main for invalidation.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Converts one page into ZohoFile objects.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Lookups by column name, once per page.
            final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentid = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedtime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedtime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabid = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFiletype = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserzuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumenttype = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsoffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            // Walks the page's rows in order.
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResid;
              _tmpResid = cursor.getString(_cursorIndexOfResid);
              final String _tmpParentid;
              _tmpParentid = cursor.getString(_cursorIndexOfParentid);
              final String _tmpFilename;
              _tmpFilename = cursor.getString(_cursorIndexOfFilename);
              final String _tmpCreatedtime;
              _tmpCreatedtime = cursor.getString(_cursorIndexOfCreatedtime);
              final String _tmpModifiedtime;
              _tmpModifiedtime = cursor.getString(_cursorIndexOfModifiedtime);
              final String _tmpDeletedtime;
              _tmpDeletedtime = cursor.getString(_cursorIndexOfDeletedtime);
              final String _tmpCollabid;
              _tmpCollabid = cursor.getString(_cursorIndexOfCollabid);
              final String _tmpFiletype;
              _tmpFiletype = cursor.getString(_cursorIndexOfFiletype);
              final String _tmpUserzuid;
              _tmpUserzuid = cursor.getString(_cursorIndexOfUserzuid);
              final String _tmpDocumenttype;
              _tmpDocumenttype = cursor.getString(_cursorIndexOfDocumenttype);
              final Integer _tmpIsoffline;
              // The null check keeps isoffline nullable in the object.
              if (cursor.isNull(_cursorIndexOfIsoffline)) {
                _tmpIsoffline = null;
              } else {
                _tmpIsoffline = cursor.getInt(_cursorIndexOfIsoffline);
              }
              final Integer _tmpIsAvailableOffline;
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read with no null branch.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // Constructor arguments in the shared sixteen-field order.
              _item = new ZohoFile(_tmpResid,_tmpParentid,_tmpFilename,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabid,_tmpFiletype,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
  

  // Blocking, unpaged counterpart of getAllDocumentsLazyByModifiedTimeDESC. It runs the same SQL
  // once and reads the result into a list on the caller's thread.
  @Override
  public List<ZohoFile> getAllDocuments(int limit, String teamId) {
    // Same filter and order as the paged variant. Here the LIMIT alone bounds the list's size,
    // since nothing pages it.
    final String _sql = "SELECT * FROM main where status = 1 AND filetype = 'FILE' AND service_type = '0' AND teamId = ? ORDER BY modifiedtime DESC LIMIT ?";
    // A pooled query object with two slots, released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null teamId binds NULL, so the method returns an empty list, not null.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    _argIndex = 2;
    // With limit 20 and 35 matching rows, the 20 most recently modified come back.
    _statement.bindLong(_argIndex, limit);
    // Checked before querying: this blocking read must not run on a context inherited from a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The false flag asks for the cursor as the database returns it, without copying it into
    // memory first. null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws here, and the finally block still cleans up.
      final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentid");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedtime");
      final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedtime");
      final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(_cursor, "collabid");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "filetype");
      final int _cursorIndexOfUserZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "userzuid");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documenttype");
      final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isoffline");
      final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableOffline");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
      final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldResId");
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      // Presized to the cursor's count. An empty result gives an empty list.
      final List<ZohoFile> _result = new ArrayList<ZohoFile>(_cursor.getCount());
      // Reads each row once, in modifiedtime DESC order.
      while(_cursor.moveToNext()) {
        final ZohoFile _item;
        final String _tmpResid;
        _tmpResid = _cursor.getString(_cursorIndexOfResid);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        final String _tmpDeletedTime;
        _tmpDeletedTime = _cursor.getString(_cursorIndexOfDeletedTime);
        final String _tmpCollabId;
        _tmpCollabId = _cursor.getString(_cursorIndexOfCollabId);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        final String _tmpUserZUID;
        _tmpUserZUID = _cursor.getString(_cursorIndexOfUserZUID);
        final String _tmpDocumentType;
        _tmpDocumentType = _cursor.getString(_cursorIndexOfDocumentType);
        final Integer _tmpIsOffline;
        // A NULL isoffline becomes a null Integer.
        if (_cursor.isNull(_cursorIndexOfIsOffline)) {
          _tmpIsOffline = null;
        } else {
          _tmpIsOffline = _cursor.getInt(_cursorIndexOfIsOffline);
        }
        final Integer _tmpIsAvailableOffline;
        if (_cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
          _tmpIsAvailableOffline = null;
        } else {
          _tmpIsAvailableOffline = _cursor.getInt(_cursorIndexOfIsAvailableOffline);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final int _tmpServiceType;
        // A primitive read, as in the other mappers.
        _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        final String _tmpOldResId;
        _tmpOldResId = _cursor.getString(_cursorIndexOfOldResId);
        final String _tmpTeamId;
        _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
        // The constructor takes fields in the fixed order shared by all mappers.
        _item = new ZohoFile(_tmpResid,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZUID,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
        _result.add(_item);
      }
      // Returned inside try. The finally block still closes the cursor and releases the statement
      // before the caller receives the list.
      return _result;
    } finally {
      // Runs on every exit path, including a throw from a column lookup, so no cursor is left
      // open.
      _cursor.close();
      // Returns the query object to the shared pool for later acquire calls. It must not be used
      // after this.
      _statement.release();
    }
  }

  // Lists active files of every service type except '0', across all teams, newest modification
  // first, with at most limit rows.
  @Override
  public List<ZohoFile> getOtherServiceDocuments(int limit) {
    // service_type <> '0' also excludes rows whose service_type is NULL, since any comparison with
    // NULL is false. There is no teamId filter here.
    final String _sql = "SELECT * FROM main where status = 1 AND filetype = 'FILE' AND service_type <> '0' ORDER BY modifiedtime DESC LIMIT ?";
    // One slot, for the LIMIT.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With limit 5, only the five most recently modified matching rows are read. A negative value
    // removes the cap.
    _statement.bindLong(_argIndex, limit);
    // Same guard against a suspending-transaction context as the other blocking reads.
    __db.assertNotSuspendingTransaction();
    // Runs the query now and hands back the uncopied cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are taken once and reused across all rows.
      final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentid");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedtime");
      final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedtime");
      final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(_cursor, "collabid");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "filetype");
      final int _cursorIndexOfUserZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "userzuid");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documenttype");
      final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isoffline");
      final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableOffline");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
      final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldResId");
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      // An empty result yields an empty list.
      final List<ZohoFile> _result = new ArrayList<ZohoFile>(_cursor.getCount());
      // Each pass turns one row into one object.
      while(_cursor.moveToNext()) {
        final ZohoFile _item;
        final String _tmpResid;
        _tmpResid = _cursor.getString(_cursorIndexOfResid);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        final String _tmpDeletedTime;
        _tmpDeletedTime = _cursor.getString(_cursorIndexOfDeletedTime);
        final String _tmpCollabId;
        _tmpCollabId = _cursor.getString(_cursorIndexOfCollabId);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        final String _tmpUserZUID;
        _tmpUserZUID = _cursor.getString(_cursorIndexOfUserZUID);
        final String _tmpDocumentType;
        _tmpDocumentType = _cursor.getString(_cursorIndexOfDocumentType);
        final Integer _tmpIsOffline;
        // A NULL isoffline stays null.
        if (_cursor.isNull(_cursorIndexOfIsOffline)) {
          _tmpIsOffline = null;
        } else {
          _tmpIsOffline = _cursor.getInt(_cursorIndexOfIsOffline);
        }
        final Integer _tmpIsAvailableOffline;
        if (_cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
          _tmpIsAvailableOffline = null;
        } else {
          _tmpIsAvailableOffline = _cursor.getInt(_cursorIndexOfIsAvailableOffline);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final int _tmpServiceType;
        // Every row returned here has a service type other than 0, read as a primitive.
        _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        final String _tmpOldResId;
        _tmpOldResId = _cursor.getString(_cursorIndexOfOldResId);
        final String _tmpTeamId;
        _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
        // Built in the shared constructor order.
        _item = new ZohoFile(_tmpResid,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZUID,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
        _result.add(_item);
      }
      // The list is returned only after the finally block has run.
      return _result;
    } finally {
      // Closed even if mapping a row throws.
      _cursor.close();
      // The statement goes back to the pool after the cursor is closed.
      _statement.release();
    }
  }

  // Pages a filename search over active rows with service_type '0', newest modification first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getQueryDocumentsLazyByModifiedTimeDESC(String fileName) {
    // '%' || ? || '%' builds a contains-pattern around the argument. Unlike the listing queries,
    // there is no filetype or teamId filter and no LIMIT, so only paging bounds each load. For
    // example, fileName plan matches Q3 plan and also Planning, since SQLite's LIKE ignores ASCII
    // case by default.
    final String _sql = "SELECT * FROM main where status = 1 AND filename LIKE '%' || ? || '%' AND service_type = '0' ORDER BY modifiedtime DESC ";
    // One slot, for the search text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null fileName makes the whole pattern NULL through the concatenation, so LIKE matches no
    // row. An empty string gives '%%', which matches every non-null filename.
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The text is bound as a value, not as SQL, but % and _ inside it still act as LIKE
      // wildcards, so searching a_b also matches axb.
      _statement.bindString(_argIndex, fileName);
    }
    // Each source this factory creates runs the search bound above.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // A new source is requested after each invalidation.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Writes to main, such as a rename through updateInfo, invalidate the search results.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, new String[]{"main"}) {
          // Converts one page of matches into objects.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Looked up once per page by column name.
            final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZUID = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Capacity set from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            // Rows arrive newest first.
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResid;
              _tmpResid = cursor.getString(_cursorIndexOfResid);
              final String _tmpParentId;
              _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              final String _tmpFileName;
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedTime;
              _tmpDeletedTime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabId;
              _tmpCollabId = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFileType;
              _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserZUID;
              _tmpUserZUID = cursor.getString(_cursorIndexOfUserZUID);
              final String _tmpDocumentType;
              _tmpDocumentType = cursor.getString(_cursorIndexOfDocumentType);
              final Integer _tmpIsOffline;
              // Keeps a NULL isoffline as null.
              if (cursor.isNull(_cursorIndexOfIsOffline)) {
                _tmpIsOffline = null;
              } else {
                _tmpIsOffline = cursor.getInt(_cursorIndexOfIsOffline);
              }
              final Integer _tmpIsAvailableOffline;
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // Same constructor order as every mapper here.
              _item = new ZohoFile(_tmpResid,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZUID,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // The same filename contains-search as above, oldest modification first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getQueryDocumentsLazyByModifiedTimeASC(String fileName) {
    // Rows with a NULL modifiedtime lead in ascending order. As in the other search queries, there
    // is no team, filetype or LIMIT restriction.
    final String _sql = "SELECT * FROM main where status = 1 AND filename LIKE '%' || ? || '%' AND service_type = '0' ORDER BY modifiedtime ASC ";
    // One slot, for the search text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null search text matches no row, because the concatenated pattern becomes NULL.
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      // % and _ in the text act as wildcards inside the pattern.
      _statement.bindString(_argIndex, fileName);
    }
    // A factory over the one bound search statement.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Called for the first source and after each invalidation.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Observes main.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, new String[]{"main"}) {
          // Converts one page of matches.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Indexes are fixed for this cursor.
            final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZUID = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            // Walks the page's rows in their oldest-first order.
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResid;
              _tmpResid = cursor.getString(_cursorIndexOfResid);
              final String _tmpParentId;
              _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              final String _tmpFileName;
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedTime;
              _tmpDeletedTime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabId;
              _tmpCollabId = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFileType;
              _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserZUID;
              _tmpUserZUID = cursor.getString(_cursorIndexOfUserZUID);
              final String _tmpDocumentType;
              _tmpDocumentType = cursor.getString(_cursorIndexOfDocumentType);
              final Integer _tmpIsOffline;
              // The null check for isoffline.
              if (cursor.isNull(_cursorIndexOfIsOffline)) {
                _tmpIsOffline = null;
              } else {
                _tmpIsOffline = cursor.getInt(_cursorIndexOfIsOffline);
              }
              final Integer _tmpIsAvailableOffline;
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // Service type is read as a primitive.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // Arguments in constructor order.
              _item = new ZohoFile(_tmpResid,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZUID,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Filename search over active service_type '0' rows, newest creation first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getQueryDocumentsLazyByCreatedTimeDESC(String fileName) {
    // createdtime DESC puts rows without a creation time last. Example: searching doc over Doc A
    // (created later), doc B (created earlier) and notes gives Doc A, then doc B.
    final String _sql = "SELECT * FROM main where status = 1 AND filename LIKE '%' || ? || '%' AND service_type = '0' ORDER BY createdtime DESC ";
    // One slot, for the search text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null search text turns the pattern into NULL, and nothing matches.
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      // An empty string here matches every named row of service type 0 that has status 1.
      _statement.bindString(_argIndex, fileName);
    }
    // The factory hands out sources that share this statement.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Invoked again after each invalidation.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Writes to main invalidate these results.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, new String[]{"main"}) {
          // Maps one page.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Name-based lookups, once per page.
            final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZUID = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // An empty page yields an empty list.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            // Iterates the matches newest first.
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResid;
              _tmpResid = cursor.getString(_cursorIndexOfResid);
              final String _tmpParentId;
              _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              final String _tmpFileName;
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedTime;
              _tmpDeletedTime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabId;
              _tmpCollabId = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFileType;
              _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserZUID;
              _tmpUserZUID = cursor.getString(_cursorIndexOfUserZUID);
              final String _tmpDocumentType;
              _tmpDocumentType = cursor.getString(_cursorIndexOfDocumentType);
              final Integer _tmpIsOffline;
              // Keeps NULL in isoffline as null.
              if (cursor.isNull(_cursorIndexOfIsOffline)) {
                _tmpIsOffline = null;
              } else {
                _tmpIsOffline = cursor.getInt(_cursorIndexOfIsOffline);
              }
              final Integer _tmpIsAvailableOffline;
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // The shared sixteen-argument order.
              _item = new ZohoFile(_tmpResid,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZUID,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Paged queries over the main table. Every method maps rows to ZohoFile in the same way, and they
   * differ only in their filter, their ordering and the arguments they bind.
   */
  // Pages active files with service_type 0 whose filename contains query, oldest creation time
  // first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getQueryDocumentsLazyByCreatedTimeASC(
      String query) {
    // createdtime ASC, so rows with NULL creation times come first.
    final String _sql = "SELECT * FROM main where status = 1 AND filename LIKE '%' || ? || '%' AND service_type = '0' ORDER BY createdtime ASC ";
    // One slot, for the search text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query matches no row, because the pattern becomes NULL.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      // An empty query gives '%%', matching every non-null filename. Wildcards inside the query
      // are not escaped.
      _statement.bindString(_argIndex, query);
    }

    // Sources created from this factory share the single bound statement.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Called for the first source and after each invalidation.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Registered on main.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Converts one page of matches into objects.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Indexes are found by name once per page.
            final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentid = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsoffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the cursor's count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            // Processes each matching row once.
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResid;
              _tmpResid = cursor.getString(_cursorIndexOfResid);
              final String _tmpParentid;
              _tmpParentid = cursor.getString(_cursorIndexOfParentid);
              final String _tmpFilename;
              _tmpFilename = cursor.getString(_cursorIndexOfFilename);
              final String _tmpCreatedtime;
              _tmpCreatedtime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedtime;
              _tmpModifiedtime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedtime;
              _tmpDeletedtime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabid;
              _tmpCollabid = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFiletype;
              _tmpFiletype = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserzuid;
              _tmpUserzuid = cursor.getString(_cursorIndexOfUserZuid);
              final String _tmpDocumenttype;
              _tmpDocumenttype = cursor.getString(_cursorIndexOfDocumentType);
              final Integer _tmpIsoffline;
              // Preserves NULL for isoffline.
              if (cursor.isNull(_cursorIndexOfIsoffline)) {
                _tmpIsoffline = null;
              } else {
                _tmpIsoffline = cursor.getInt(_cursorIndexOfIsoffline);
              }
              final Integer _tmpIsAvailableOffline;
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // Constructor order as elsewhere.
              _item = new ZohoFile(_tmpResid,_tmpParentid,_tmpFilename,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabid,_tmpFiletype,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Filename search over active service_type '0' rows, names from last to first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getQueryDocumentsLazyByAlphabetDESC(String query) {
    // filename DESC follows the column's collation; NULL names sort last. As in the other
    // searches, there is no team filter and no LIMIT.
    final String _sql = "SELECT * FROM main where status = 1 AND filename LIKE '%' || ? || '%' AND service_type = '0' ORDER BY filename DESC ";
    // One slot, for the search text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query binds NULL and gives no matches.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The text sits between two % signs, so it can match anywhere in a name.
      _statement.bindString(_argIndex, query);
    }

    // One factory, one bound statement, many sources over time.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Called whenever the paging library needs a fresh source.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Observes main for invalidation.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Converts a page of matches.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Index lookups for this page's cursor.
            final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentid = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsoffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Capacity from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            // Rows arrive in descending name order.
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResid;
              _tmpResid = cursor.getString(_cursorIndexOfResid);
              final String _tmpParentid;
              _tmpParentid = cursor.getString(_cursorIndexOfParentid);
              final String _tmpFilename;
              _tmpFilename = cursor.getString(_cursorIndexOfFilename);
              final String _tmpCreatedtime;
              _tmpCreatedtime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedtime;
              _tmpModifiedtime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedtime;
              _tmpDeletedtime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabid;
              _tmpCollabid = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFiletype;
              _tmpFiletype = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserzuid;
              _tmpUserzuid = cursor.getString(_cursorIndexOfUserZuid);
              final String _tmpDocumenttype;
              _tmpDocumenttype = cursor.getString(_cursorIndexOfDocumentType);
              final Integer _tmpIsoffline;
              // Keeps NULL for isoffline.
              if (cursor.isNull(_cursorIndexOfIsoffline)) {
                _tmpIsoffline = null;
              } else {
                _tmpIsoffline = cursor.getInt(_cursorIndexOfIsoffline);
              }
              final Integer _tmpIsAvailableOffline;
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // The shared constructor order.
              _item = new ZohoFile(_tmpResid,_tmpParentid,_tmpFilename,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabid,_tmpFiletype,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Filename search over active service_type '0' rows, names from first to last.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getQueryDocumentsLazyByAlphabetASC(String query) {
    // filename ASC puts NULL names first. Example: query re over Alpha, Report and Sheet matches
    // only Report, since only that name contains re.
    final String _sql = "SELECT * FROM main where status = 1 AND filename LIKE '%' || ? || '%' AND service_type = '0' ORDER BY filename ASC ";
    // One slot, for the search text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query binds NULL and gives no matches.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The bound value can contain wildcards; it is not escaped.
      _statement.bindString(_argIndex, query);
    }

    // The factory shares the bound statement with every source it makes.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Produces a new source on request.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Writes to main invalidate this source.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Converts one page of ascending-name matches.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Name-based lookups per page.
            final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentid = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsoffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            // Walks each row once.
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResid;
              _tmpResid = cursor.getString(_cursorIndexOfResid);
              final String _tmpParentid;
              _tmpParentid = cursor.getString(_cursorIndexOfParentid);
              final String _tmpFilename;
              _tmpFilename = cursor.getString(_cursorIndexOfFilename);
              final String _tmpCreatedtime;
              _tmpCreatedtime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedtime;
              _tmpModifiedtime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedtime;
              _tmpDeletedtime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabid;
              _tmpCollabid = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFiletype;
              _tmpFiletype = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserzuid;
              _tmpUserzuid = cursor.getString(_cursorIndexOfUserZuid);
              final String _tmpDocumenttype;
              _tmpDocumenttype = cursor.getString(_cursorIndexOfDocumentType);
              final Integer _tmpIsoffline;
              // Keeps NULL isoffline as null.
              if (cursor.isNull(_cursorIndexOfIsoffline)) {
                _tmpIsoffline = null;
              } else {
                _tmpIsoffline = cursor.getInt(_cursorIndexOfIsoffline);
              }
              final Integer _tmpIsAvailableOffline;
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // Same sixteen-argument order.
              _item = new ZohoFile(_tmpResid,_tmpParentid,_tmpFilename,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabid,_tmpFiletype,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Pages active service_type '0' rows with the given parent and team whose documenttype is one of
  // the given types, newest modification first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getDocumentsLazyByModifiedTimeDESC(String folderId,
      String[] type, String teamId) {
    // Starts an empty builder. The fixed fragments below never change; only the run of
    // placeholders inside IN( ) depends on the input.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // Spaces inside these fragments keep keywords apart once the pieces are joined.
    _stringBuilder.append(" FROM main where parentid = ");
    _stringBuilder.append("?");
    // The IN list opens here and is closed by the fragment after the placeholders.
    _stringBuilder.append(" AND documenttype IN(");
    // type.length is read directly, so a null array throws NullPointerException before any SQL is
    // built.
    final int _inputSize = type.length;
    // Writes n question marks separated by commas; with n = 3 the clause reads IN(?,?,?). With n =
    // 0 it reads IN(), which SQLite accepts as an empty list that matches nothing, so every page
    // is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The closing bracket of the IN list, followed by the fixed status, service type and team
    // conditions.
    _stringBuilder.append(") AND status = 1 AND service_type = '0' AND teamId = ");
    _stringBuilder.append("?");
    // Unlike the listing queries, there is no LIMIT, so only paging bounds each load.
    _stringBuilder.append(" ORDER BY modifiedtime DESC");
    // The finished SQL text is fixed for every source this call's factory creates.
    final String _sql = _stringBuilder.toString();
    // One slot for parentid, n for the types and one for teamId. With n = 3, the statement has 5
    // slots.
    int _argCount = 1 + _inputSize + 1;
    // A pooled query object sized to the slot count just computed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null folderId matches no row, since parentid = NULL is never true.
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    // The type slots start right after parentid.
    _argIndex = 2;
    // Each element fills the next slot in array order. Duplicates in the array just repeat a value
    // in the IN list and change nothing.
    for (String _item : type) {
      // A null element binds NULL, which never equals any documenttype, so it adds no matches.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Moves to the next slot for the next array element.
      _argIndex++;
    }
    // teamId takes the last slot, n + 2; with n = 3 that is slot 5. The value is recomputed from
    // the count instead of relying on where the loop stopped.
    _argIndex = 1 + _inputSize + 1;
    // A null teamId binds NULL, which matches no row.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }

    // Every source this factory creates pages the same bound parent, type list and team.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Called for the first source and again after each invalidation.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Writes to main invalidate the source.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Converts one page of rows.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Indexes by column name, once per page.
            final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentid = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsoffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            while(cursor.moveToNext()) {
              // _item_1 keeps this local distinct from the loop variable _item used above when
              // binding the type array.
              final ZohoFile _item_1;
              final String _tmpResid;
              _tmpResid = cursor.getString(_cursorIndexOfResid);
              final String _tmpParentid;
              _tmpParentid = cursor.getString(_cursorIndexOfParentid);
              final String _tmpFilename;
              _tmpFilename = cursor.getString(_cursorIndexOfFilename);
              final String _tmpCreatedtime;
              _tmpCreatedtime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedtime;
              _tmpModifiedtime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedtime;
              _tmpDeletedtime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabid;
              _tmpCollabid = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFiletype;
              _tmpFiletype = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserzuid;
              _tmpUserzuid = cursor.getString(_cursorIndexOfUserZuid);
              final String _tmpDocumenttype;
              _tmpDocumenttype = cursor.getString(_cursorIndexOfDocumentType);
              final Integer _tmpIsoffline;
              // A NULL isoffline stays null.
              if (cursor.isNull(_cursorIndexOfIsoffline)) {
                _tmpIsoffline = null;
              } else {
                _tmpIsoffline = cursor.getInt(_cursorIndexOfIsoffline);
              }
              final Integer _tmpIsAvailableOffline;
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // Constructor order matches every other mapper.
              _item_1 = new ZohoFile(_tmpResid,_tmpParentid,_tmpFilename,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabid,_tmpFiletype,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Paged queries over table "main" for one parent and one team, filtered by a set of document
   * types. The four methods differ only in their ORDER BY. Each builds its SQL on every call,
   * because the IN list grows with documentType.length.
   */
  // Pages documents with the oldest modification first. All arguments are bound when this method
  // runs, so later changes to the array elements do not affect the query.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getDocumentsLazyByModifiedTimeASC(
      String parentId, String[] documentType, String teamId) {
    // Builds the same filter text as the descending variant; only the ORDER BY fragment at the end
    // differs.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM main where parentid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND documenttype IN(");
    // A null documentType throws NullPointerException on .length.
    final int _inputSize = documentType.length;
    // With n = 2 this writes ?,? and the clause becomes IN(?,?). An empty array leaves IN(), which
    // matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND status = 1 AND service_type = '0' AND teamId = ");
    _stringBuilder.append("?");
    // modifiedtime ASC puts rows with NULL times first.
    _stringBuilder.append(" ORDER BY modifiedtime ASC");
    final String _sql = _stringBuilder.toString();
    // Written as 1 + 1 + n, the same total as 1 + n + 1 in the sibling methods. With n = 2 the
    // statement has 4 slots.
    final int _argCount = 1 + 1 +_inputSize;
    // Pooled query sized to that slot count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null parentId binds NULL, which matches no row.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Document types fill slots 2 through n + 1.
    _argIndex = 2;
    for (String _item : documentType) {
      // A null element binds NULL and can never match.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // teamId goes to slot n + 2; with n = 2 that is slot 4.
    _argIndex = 1 + 1 +_inputSize;
    // A null teamId gives empty pages.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    // A factory over the fully bound statement.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Called for the first source and after each invalidation.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Registered on main.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Maps one page of rows in ascending modification order.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Looked up once per page.
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResId;
              _tmpResId = cursor.getString(_cursorIndexOfResId);
              final String _tmpParentId;
              _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              final String _tmpFileName;
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedTime;
              _tmpDeletedTime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabId;
              _tmpCollabId = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFileType;
              _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserZuid;
              _tmpUserZuid = cursor.getString(_cursorIndexOfUserZuid);
              final String _tmpDocumentType;
              _tmpDocumentType = cursor.getString(_cursorIndexOfDocumentType);
              final Integer _tmpIsOffline;
              // Keeps NULL for isoffline.
              if (cursor.isNull(_cursorIndexOfIsOffline)) {
                _tmpIsOffline = null;
              } else {
                _tmpIsOffline = cursor.getInt(_cursorIndexOfIsOffline);
              }
              final Integer _tmpIsAvailableOffline;
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // The shared constructor order.
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Pages the same parent, type and team filter, newest creation first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getDocumentsLazyByCreatedTimeDESC(String parentId,
      String[] documentType, String teamId) {
    // Starts the builder for this call's SQL.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM main where parentid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND documenttype IN(");
    // Throws NullPointerException if documentType is null.
    final int _inputSize = documentType.length;
    // Writes one ? per document type, separated by commas; with n = 4 that is ?,?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND status = 1 AND service_type = '0' AND teamId = ");
    _stringBuilder.append("?");
    // createdtime DESC; rows with a NULL creation time come last.
    _stringBuilder.append(" ORDER BY createdtime DESC");
    final String _sql = _stringBuilder.toString();
    // Slot count 1 + 1 + n. With n = 4, that is 6.
    final int _argCount = 1 + 1 +_inputSize;
    // Pooled query sized to the slot count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null parentId matches no row.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Types begin at slot 2.
    _argIndex = 2;
    // Each element takes the next slot in array order.
    for (String _item : documentType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advances to the next type slot.
      _argIndex++;
    }
    // The last slot, n + 2, holds teamId; with n = 4 that is slot 6.
    _argIndex = 1 + 1 +_inputSize;
    // A null teamId binds NULL and gives no rows.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    // The factory shares this bound statement with every source.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Each call creates a fresh source.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Observes main.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Converts one page.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Column lookups by name, once per page.
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResId;
              _tmpResId = cursor.getString(_cursorIndexOfResId);
              final String _tmpParentId;
              _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              final String _tmpFileName;
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedTime;
              _tmpDeletedTime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabId;
              _tmpCollabId = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFileType;
              _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserZuid;
              _tmpUserZuid = cursor.getString(_cursorIndexOfUserZuid);
              final String _tmpDocumentType;
              _tmpDocumentType = cursor.getString(_cursorIndexOfDocumentType);
              final Integer _tmpIsOffline;
              // The null check for isoffline.
              if (cursor.isNull(_cursorIndexOfIsOffline)) {
                _tmpIsOffline = null;
              } else {
                _tmpIsOffline = cursor.getInt(_cursorIndexOfIsOffline);
              }
              final Integer _tmpIsAvailableOffline;
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // The shared constructor order.
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same parent, type and team filter, oldest creation first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getDocumentsLazyByCreatedTimeASC(String parentId,
      String[] documentType, String teamId) {
    // Starts the SQL text for this call.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM main where parentid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND documenttype IN(");
    // A null array throws here.
    final int _inputSize = documentType.length;
    // With n = 1 this writes a single ?, giving IN(?), which acts like an equality test.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND status = 1 AND service_type = '0' AND teamId = ");
    _stringBuilder.append("?");
    // createdtime ASC puts NULL creation times first.
    _stringBuilder.append(" ORDER BY createdtime ASC");
    final String _sql = _stringBuilder.toString();
    // With n = 1, there are 3 slots.
    final int _argCount = 1 + 1 +_inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null parentId matches nothing.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Types start at slot 2.
    _argIndex = 2;
    for (String _item : documentType) {
      // A null element binds NULL and matches nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // teamId is at slot n + 2; with n = 1 that is slot 3.
    _argIndex = 1 + 1 +_inputSize;
    // A null teamId gives an empty result.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    // One bound statement serves every source.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Produces a new source on request.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Writes to main invalidate it.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Maps one page, oldest creation first.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Indexes by name for this cursor.
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResId;
              _tmpResId = cursor.getString(_cursorIndexOfResId);
              final String _tmpParentId;
              _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              final String _tmpFileName;
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedTime;
              _tmpDeletedTime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabId;
              _tmpCollabId = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFileType;
              _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserZuid;
              _tmpUserZuid = cursor.getString(_cursorIndexOfUserZuid);
              final String _tmpDocumentType;
              _tmpDocumentType = cursor.getString(_cursorIndexOfDocumentType);
              final Integer _tmpIsOffline;
              // Keeps NULL for isoffline.
              if (cursor.isNull(_cursorIndexOfIsOffline)) {
                _tmpIsOffline = null;
              } else {
                _tmpIsOffline = cursor.getInt(_cursorIndexOfIsOffline);
              }
              final Integer _tmpIsAvailableOffline;
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // The shared constructor order.
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same parent, type and team filter, filenames from last to first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getDocumentsLazyByAlphabeticalDESC(String parentId,
      String[] documentType, String teamId) {
    // Starts the SQL text for this call.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM main where parentid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND documenttype IN(");
    // A null array throws NullPointerException here.
    final int _inputSize = documentType.length;
    // One placeholder per type; an empty array leaves IN(), so no row matches.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND status = 1 AND service_type = '0' AND teamId = ");
    _stringBuilder.append("?");
    // filename DESC under the column's collation; NULL names sort last.
    _stringBuilder.append(" ORDER BY filename DESC");
    final String _sql = _stringBuilder.toString();
    // Slots: parent, n types, team. With n = 2, that is 4.
    final int _argCount = 1 + 1 +_inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null parentId yields nothing.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Types start at slot 2.
    _argIndex = 2;
    // Binds each type in array order.
    for (String _item : documentType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // teamId is at slot n + 2.
    _argIndex = 1 + 1 +_inputSize;
    // A null teamId yields no rows.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    // Factory over the bound statement.
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Registered on main.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Converts one page in descending name order.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Looked up once per page.
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResId;
              _tmpResId = cursor.getString(_cursorIndexOfResId);
              final String _tmpParentId;
              _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              final String _tmpFileName;
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedTime;
              _tmpDeletedTime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabId;
              _tmpCollabId = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFileType;
              _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserZuid;
              _tmpUserZuid = cursor.getString(_cursorIndexOfUserZuid);
              final String _tmpDocumentType;
              _tmpDocumentType = cursor.getString(_cursorIndexOfDocumentType);
              final Integer _tmpIsOffline;
              // Keeps NULL for isoffline.
              if (cursor.isNull(_cursorIndexOfIsOffline)) {
                _tmpIsOffline = null;
              } else {
                _tmpIsOffline = cursor.getInt(_cursorIndexOfIsOffline);
              }
              final Integer _tmpIsAvailableOffline;
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // The shared constructor order.
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same parent, type and team filter, filenames from first to last.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getDocumentsLazyByAlphabeticalASC(String parentId,
      String[] docTypes, String teamId) {
    // Starts the SQL text for this call.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM main where parentid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND documenttype IN(");
    // A null docTypes array throws here.
    final int _inputSize = docTypes.length;
    // One ? per element of docTypes. Example: two types give IN(?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Closes the IN list on its own line; the text that follows opens with a space, so the joined
    // SQL reads the same as in the sibling methods.
    _stringBuilder.append(")");
    // Same status, service type and team conditions as the other parent queries.
    _stringBuilder.append(" AND status = 1 AND service_type = '0' AND teamId = ");
    _stringBuilder.append("?");
    // filename ASC; NULL names come first.
    _stringBuilder.append(" ORDER BY filename ASC");
    final String _sql = _stringBuilder.toString();
    // Slot count 1 + n + 1. With two types, that is 4.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null parentId matches no row.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Types fill slots 2 to n + 1.
    _argIndex = 2;
    // Binds each type in array order, NULL for a null element.
    for (String _item : docTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // teamId takes slot n + 2; with two types that is slot 4.
    _argIndex = 1 + _inputSize + 1;
    // A null teamId matches no row.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    // Factory over the bound statement.
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Observes main.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Converts one page in ascending name order.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Index lookups once per page.
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            // Reads documenttype, which each row here holds as one of the requested types.
            final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResId;
              _tmpResId = cursor.getString(_cursorIndexOfResId);
              final String _tmpParentId;
              _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              final String _tmpFileName;
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedTime;
              _tmpDeletedTime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabId;
              _tmpCollabId = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFileType;
              _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserZuid;
              _tmpUserZuid = cursor.getString(_cursorIndexOfUserZuid);
              final String _tmpDocType;
              _tmpDocType = cursor.getString(_cursorIndexOfDocType);
              final Integer _tmpIsOffline;
              // Keeps NULL for isoffline.
              if (cursor.isNull(_cursorIndexOfIsOffline)) {
                _tmpIsOffline = null;
              } else {
                _tmpIsOffline = cursor.getInt(_cursorIndexOfIsOffline);
              }
              final Integer _tmpIsAvailableOffline;
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // The shared constructor order.
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Pages one team's rows whose isAvailableOffline is 1 or 2, newest modification first, with no
  // cap.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getOfflineDocumentsLazyByModifiedTimeDESC(
      String teamId) {
    // Admits isAvailableOffline values 1 and 2; NULL and every other value are left out. There is
    // no filetype filter here, so any kind of row passing the other conditions appears.
    final String _sql = "SELECT * FROM main where (isAvailableOffline = 1 OR isAvailableOffline = 2) AND status = 1 AND service_type = '0' AND teamId = ? ORDER BY modifiedtime DESC";
    // One slot, for the team.
    final int _argCount = 1;
    // Pooled query with that one slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null teamId binds NULL and matches no row.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    // A factory over the single bound team.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Produces a new source after each invalidation.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Writes to main, including changes to isAvailableOffline through updateInfo, invalidate
        // this source.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Converts one page of offline rows.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Index lookups once per page.
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResId;
              _tmpResId = cursor.getString(_cursorIndexOfResId);
              final String _tmpParentId;
              _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              final String _tmpFileName;
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedTime;
              _tmpDeletedTime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabId;
              _tmpCollabId = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFileType;
              _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserZuid;
              _tmpUserZuid = cursor.getString(_cursorIndexOfUserZuid);
              final String _tmpDocType;
              _tmpDocType = cursor.getString(_cursorIndexOfDocType);
              final Integer _tmpIsOffline;
              if (cursor.isNull(_cursorIndexOfIsOffline)) {
                _tmpIsOffline = null;
              } else {
                _tmpIsOffline = cursor.getInt(_cursorIndexOfIsOffline);
              }
              final Integer _tmpIsAvailableOffline;
              // Read with a null check even though the SQL only admits 1 or 2, because every query
              // uses the same mapping.
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // The shared constructor order.
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same offline filter for one team, oldest modification first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getOfflineDocumentsLazyByModifiedTimeASC(
      String teamId) {
    // modifiedtime ASC; a NULL time sorts first. There is no LIMIT, so paging alone bounds each
    // load.
    final String _sql = "SELECT * FROM main where (isAvailableOffline = 1 OR isAvailableOffline = 2) AND status = 1 AND service_type = '0' AND teamId = ? ORDER BY modifiedtime ASC";
    // A single placeholder, for the team.
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null teamId gives empty pages.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    // One bound statement for every source.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Called again after each invalidation.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Observes main.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Maps one page of offline rows.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Lookups by name.
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResId;
              _tmpResId = cursor.getString(_cursorIndexOfResId);
              final String _tmpParentId;
              _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              final String _tmpFileName;
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedTime;
              _tmpDeletedTime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabId;
              _tmpCollabId = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFileType;
              _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserZuid;
              _tmpUserZuid = cursor.getString(_cursorIndexOfUserZuid);
              final String _tmpDocType;
              _tmpDocType = cursor.getString(_cursorIndexOfDocType);
              final Integer _tmpIsOffline;
              if (cursor.isNull(_cursorIndexOfIsOffline)) {
                _tmpIsOffline = null;
              } else {
                _tmpIsOffline = cursor.getInt(_cursorIndexOfIsOffline);
              }
              final Integer _tmpIsAvailableOffline;
              // Keeps NULL apart from 0 for isAvailableOffline.
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // The shared constructor order.
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same offline filter for one team, newest creation first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getOfflineDocumentsLazyByCreatedTimeDESC(
      String teamId) {
    // createdtime DESC puts rows without a creation time last.
    final String _sql = "SELECT * FROM main where (isAvailableOffline = 1 OR isAvailableOffline = 2) AND status = 1 AND service_type = '0' AND teamId = ? ORDER BY createdtime DESC";
    // A single placeholder, for the team.
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null teamId matches nothing.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    // The factory shares the bound statement.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // A new source on each call.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Registered on main.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Converts one page.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Index lookups once per page.
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResId;
              _tmpResId = cursor.getString(_cursorIndexOfResId);
              final String _tmpParentId;
              _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              final String _tmpFileName;
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedTime;
              _tmpDeletedTime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabId;
              _tmpCollabId = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFileType;
              _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserZuid;
              _tmpUserZuid = cursor.getString(_cursorIndexOfUserZuid);
              final String _tmpDocType;
              _tmpDocType = cursor.getString(_cursorIndexOfDocType);
              final Integer _tmpIsOffline;
              if (cursor.isNull(_cursorIndexOfIsOffline)) {
                _tmpIsOffline = null;
              } else {
                _tmpIsOffline = cursor.getInt(_cursorIndexOfIsOffline);
              }
              final Integer _tmpIsAvailableOffline;
              // The null check for isAvailableOffline.
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // The shared constructor order.
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same offline filter for one team, oldest creation first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getOfflineDocumentsLazyByCreatedTimeASC(String teamId) {
    // createdtime ASC puts NULL creation times first.
    final String _sql = "SELECT * FROM main where (isAvailableOffline = 1 OR isAvailableOffline = 2) AND status = 1 AND service_type = '0' AND teamId = ? ORDER BY createdtime ASC";
    // One slot, for the team.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null teamId returns no rows.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    // A factory over the bound team filter.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Produces fresh sources on request.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Observes main.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Maps one page of rows.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Lookups by name, once per page.
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResId;
              _tmpResId = cursor.getString(_cursorIndexOfResId);
              final String _tmpParentId;
              _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              final String _tmpFileName;
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedTime;
              _tmpDeletedTime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabId;
              _tmpCollabId = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFileType;
              _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserZuid;
              _tmpUserZuid = cursor.getString(_cursorIndexOfUserZuid);
              final String _tmpDocumentType;
              _tmpDocumentType = cursor.getString(_cursorIndexOfDocumentType);
              final Integer _tmpIsOffline;
              if (cursor.isNull(_cursorIndexOfIsOffline)) {
                _tmpIsOffline = null;
              } else {
                _tmpIsOffline = cursor.getInt(_cursorIndexOfIsOffline);
              }
              final Integer _tmpIsAvailableOffline;
              // The null check for isAvailableOffline.
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // The shared constructor order.
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same offline filter for one team, filenames from last to first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getOfflineDocumentsLazyByAlphabeticalDESC(String teamId) {
    // filename DESC under the column's collation; NULL names sort last.
    final String _sql = "SELECT * FROM main where (isAvailableOffline = 1 OR isAvailableOffline = 2) AND status = 1 AND service_type = '0' AND teamId = ? ORDER BY filename DESC";
    // One slot, for the team.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null teamId matches nothing.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    // Every source shares the bound statement.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // Called after each invalidation.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Writes to main invalidate the source.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Converts one page.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Index lookups once per page.
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResId;
              _tmpResId = cursor.getString(_cursorIndexOfResId);
              final String _tmpParentId;
              _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              final String _tmpFileName;
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedTime;
              _tmpDeletedTime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabId;
              _tmpCollabId = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFileType;
              _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserZuid;
              _tmpUserZuid = cursor.getString(_cursorIndexOfUserZuid);
              final String _tmpDocumentType;
              _tmpDocumentType = cursor.getString(_cursorIndexOfDocumentType);
              final Integer _tmpIsOffline;
              if (cursor.isNull(_cursorIndexOfIsOffline)) {
                _tmpIsOffline = null;
              } else {
                _tmpIsOffline = cursor.getInt(_cursorIndexOfIsOffline);
              }
              final Integer _tmpIsAvailableOffline;
              // Keeps NULL for isAvailableOffline.
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // The shared constructor order.
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same offline filter for one team, filenames from first to last.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getOfflineDocumentsLazyByAlphabeticalASC(String teamId) {
    // filename ASC; NULL names come first.
    final String _sql = "SELECT * FROM main where (isAvailableOffline = 1 OR isAvailableOffline = 2) AND status = 1 AND service_type = '0' AND teamId = ? ORDER BY filename ASC";
    // One slot, for the team.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null teamId yields no rows.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    // Factory over the bound team.
    return new DataSource.Factory<Integer, ZohoFile>() {
      // A fresh source per call.
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Observes main.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          // Maps one page.
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Lookups by name.
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(cursor, "resid");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentid");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedtime");
            final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(cursor, "deletedtime");
            final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(cursor, "collabid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "filetype");
            final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(cursor, "userzuid");
            final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(cursor, "documenttype");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isoffline");
            final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOffline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "service_type");
            final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(cursor, "oldResId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            // Presized from the page's row count.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResId;
              _tmpResId = cursor.getString(_cursorIndexOfResId);
              final String _tmpParentId;
              _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              final String _tmpFileName;
              _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              final String _tmpDeletedTime;
              _tmpDeletedTime = cursor.getString(_cursorIndexOfDeletedTime);
              final String _tmpCollabId;
              _tmpCollabId = cursor.getString(_cursorIndexOfCollabId);
              final String _tmpFileType;
              _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              final String _tmpUserZuid;
              _tmpUserZuid = cursor.getString(_cursorIndexOfUserZuid);
              final String _tmpDocumentType;
              _tmpDocumentType = cursor.getString(_cursorIndexOfDocumentType);
              final Integer _tmpIsOffline;
              if (cursor.isNull(_cursorIndexOfIsOffline)) {
                _tmpIsOffline = null;
              } else {
                _tmpIsOffline = cursor.getInt(_cursorIndexOfIsOffline);
              }
              final Integer _tmpIsAvailableOffline;
              // Keeps NULL for isAvailableOffline.
              if (cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
                _tmpIsAvailableOffline = null;
              } else {
                _tmpIsAvailableOffline = cursor.getInt(_cursorIndexOfIsAvailableOffline);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpServiceType;
              // A primitive read.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // The shared constructor order.
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Blocking list of every active service_type '0' row whose isoffline is 1, across all teams.
  @Override
  public List<ZohoFile> getOfflineDocuments() {
    // Filters on isoffline, a different column from the isAvailableOffline test in the paged
    // offline queries. There is no ORDER BY, so the list comes in whatever order SQLite returns
    // the rows.
    final String _sql = "SELECT * FROM main where isoffline = 1 AND status = 1 AND service_type = '0'";
    // Zero slots: the query takes no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Guards against a context inherited from a suspending transaction, like the other blocking
    // reads.
    __db.assertNotSuspendingTransaction();
    // Runs the query immediately and returns the uncopied cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookups once per call.
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentid");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedtime");
      final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedtime");
      final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(_cursor, "collabid");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "filetype");
      final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userzuid");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documenttype");
      final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isoffline");
      final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableOffline");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
      final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldResId");
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      // An empty result gives an empty list.
      final List<ZohoFile> _result = new ArrayList<ZohoFile>(_cursor.getCount());
      // Each row becomes one object.
      while(_cursor.moveToNext()) {
        final ZohoFile _item;
        final String _tmpResId;
        _tmpResId = _cursor.getString(_cursorIndexOfResId);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        final String _tmpDeletedTime;
        _tmpDeletedTime = _cursor.getString(_cursorIndexOfDeletedTime);
        final String _tmpCollabId;
        _tmpCollabId = _cursor.getString(_cursorIndexOfCollabId);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        final String _tmpUserZuid;
        _tmpUserZuid = _cursor.getString(_cursorIndexOfUserZuid);
        final String _tmpDocumentType;
        _tmpDocumentType = _cursor.getString(_cursorIndexOfDocumentType);
        final Integer _tmpIsOffline;
        // Every row here has isoffline 1, but the mapper still checks for NULL, as everywhere
        // else.
        if (_cursor.isNull(_cursorIndexOfIsOffline)) {
          _tmpIsOffline = null;
        } else {
          _tmpIsOffline = _cursor.getInt(_cursorIndexOfIsOffline);
        }
        final Integer _tmpIsAvailableOffline;
        // isAvailableOffline may be NULL or any value here, since this query does not filter on
        // it.
        if (_cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
          _tmpIsAvailableOffline = null;
        } else {
          _tmpIsAvailableOffline = _cursor.getInt(_cursorIndexOfIsAvailableOffline);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final int _tmpServiceType;
        // A primitive read.
        _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        final String _tmpOldResId;
        _tmpOldResId = _cursor.getString(_cursorIndexOfOldResId);
        final String _tmpTeamId;
        _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
        // The shared constructor order.
        _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
        _result.add(_item);
      }
      // Returned after the finally block closes the cursor.
      return _result;
    } finally {
      // Closed on every exit path.
      _cursor.close();
      // Hands the query object back to the pool.
      _statement.release();
    }
  }

  // Looks up one row by resid and returns it as a ZohoFile, or null when no row matches.
  @Override
  public ZohoFile getDetails(String resId) {
    // No status, service type or team filter, so a row with any status is found.
    final String _sql = "SELECT * FROM main where resid = ?";
    // One slot, for the resid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null resId binds NULL, matches nothing, and the method returns null.
    if (resId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resId);
    }
    // Same suspending-transaction guard as the other blocking reads.
    __db.assertNotSuspendingTransaction();
    // Runs the lookup now.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved even when the cursor turns out to be empty.
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentid");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedtime");
      final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedtime");
      final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(_cursor, "collabid");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "filetype");
      final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userzuid");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documenttype");
      final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isoffline");
      final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableOffline");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
      final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldResId");
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      // Declared final and set on exactly one of the two branches below.
      final ZohoFile _result;
      // moveToFirst is false on an empty cursor, which leads to the null result. When it is true,
      // only this first row is read, and any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpResId;
        _tmpResId = _cursor.getString(_cursorIndexOfResId);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        final String _tmpDeletedTime;
        _tmpDeletedTime = _cursor.getString(_cursorIndexOfDeletedTime);
        final String _tmpCollabId;
        _tmpCollabId = _cursor.getString(_cursorIndexOfCollabId);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        final String _tmpUserZuid;
        _tmpUserZuid = _cursor.getString(_cursorIndexOfUserZuid);
        final String _tmpDocumentType;
        _tmpDocumentType = _cursor.getString(_cursorIndexOfDocumentType);
        final Integer _tmpIsOffline;
        // Keeps NULL for isoffline.
        if (_cursor.isNull(_cursorIndexOfIsOffline)) {
          _tmpIsOffline = null;
        } else {
          _tmpIsOffline = _cursor.getInt(_cursorIndexOfIsOffline);
        }
        final Integer _tmpIsAvailableOffline;
        if (_cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
          _tmpIsAvailableOffline = null;
        } else {
          _tmpIsAvailableOffline = _cursor.getInt(_cursorIndexOfIsAvailableOffline);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final int _tmpServiceType;
        // A primitive read.
        _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        final String _tmpOldResId;
        _tmpOldResId = _cursor.getString(_cursorIndexOfOldResId);
        final String _tmpTeamId;
        _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
        // The shared constructor order.
        _result = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
      } else {
        // With no matching row, the caller gets null instead of an exception.
        _result = null;
      }
      // Returned after the finally block has cleaned up.
      return _result;
    } finally {
      // Closed whether or not a row was found.
      _cursor.close();
      // Returned to the pool.
      _statement.release();
    }
  }

  // Returns every row whose oldResId equals resId, as a list that is empty when none match.
  @Override
  public List<ZohoFile> getOldResourceDetails(final String resId) {
    // Matches on oldResId, not resid, so several rows can come back. No order is specified.
    final String _sql = "SELECT * FROM main where oldResId = ?";
    // One slot, for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null resId matches no row and gives an empty list.
    if (resId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resId);
    }
    // Same guard as the other blocking reads.
    __db.assertNotSuspendingTransaction();
    // Runs the lookup immediately.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookups once per call.
      final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
      final int _cursorIndexOfParentid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentid");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfModifiedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedtime");
      final int _cursorIndexOfDeletedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedtime");
      final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(_cursor, "collabid");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "filetype");
      final int _cursorIndexOfUserzuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userzuid");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documenttype");
      final int _cursorIndexOfIsoffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isoffline");
      final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableOffline");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
      final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldResId");
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      // Presized from the cursor's count.
      final List<ZohoFile> _result = new ArrayList<ZohoFile>(_cursor.getCount());
      // One object per matching row.
      while (_cursor.moveToNext()) {
        final ZohoFile _item;
        final String _tmpResid;
        _tmpResid = _cursor.getString(_cursorIndexOfResid);
        final String _tmpParentid;
        _tmpParentid = _cursor.getString(_cursorIndexOfParentid);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpCreatedtime;
        _tmpCreatedtime = _cursor.getString(_cursorIndexOfCreatedtime);
        final String _tmpModifiedtime;
        _tmpModifiedtime = _cursor.getString(_cursorIndexOfModifiedtime);
        final String _tmpDeletedtime;
        _tmpDeletedtime = _cursor.getString(_cursorIndexOfDeletedtime);
        final String _tmpCollabId;
        _tmpCollabId = _cursor.getString(_cursorIndexOfCollabId);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        final String _tmpUserzuid;
        _tmpUserzuid = _cursor.getString(_cursorIndexOfUserzuid);
        final String _tmpDocumenttype;
        _tmpDocumenttype = _cursor.getString(_cursorIndexOfDocumentType);
        final Integer _tmpIsoffline;
        // Keeps NULL for isoffline.
        if (_cursor.isNull(_cursorIndexOfIsoffline)) {
          _tmpIsoffline = null;
        } else {
          _tmpIsoffline = _cursor.getInt(_cursorIndexOfIsoffline);
        }
        final Integer _tmpIsAvailableOffline;
        if (_cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
          _tmpIsAvailableOffline = null;
        } else {
          _tmpIsAvailableOffline = _cursor.getInt(_cursorIndexOfIsAvailableOffline);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final int _tmpServiceType;
        // A primitive read.
        _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        final String _tmpOldResId;
        _tmpOldResId = _cursor.getString(_cursorIndexOfOldResId);
        final String _tmpTeamId;
        _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
        // The shared constructor order.
        _item = new ZohoFile(_tmpResid,_tmpParentid,_tmpFileName,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabId,_tmpFileType,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
        _result.add(_item);
      }
      // Returned after cleanup in finally.
      return _result;
    } finally {
      // Closed on every exit path.
      _cursor.close();
      // Returned to the pool.
      _statement.release();
    }
  }

  // Wraps the resid lookup of getDetails in a LiveData. While the LiveData is observed, the lookup
  // reruns whenever table main changes.
  @Override
  public LiveData<ZohoFile> getDetailsLiveData(final String resId) {
    // The same SQL as getDetails, with no status or team filter.
    final String _sql = "SELECT * FROM main where resid = ?";
    // Acquired and bound once; every rerun of the callable below reuses this same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null resId binds NULL, so every run finds nothing and the LiveData emits null.
    if (resId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resId);
    }
    // createLiveData ties the callable to the invalidation tracker for main, and false means each
    // run is not wrapped in a transaction. The query runs on Room's query executor, not on the
    // caller's thread.
    return __db.getInvalidationTracker().createLiveData(new String[]{"main"}, false, new Callable<ZohoFile>() {
      // Runs once when the LiveData first becomes active and again after each invalidation. Each
      // run opens and closes its own cursor.
      @Override
      public ZohoFile call() throws Exception {
        // Runs the bound query for this evaluation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved for every evaluation's cursor.
          final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
          final int _cursorIndexOfParentid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentid");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
          final int _cursorIndexOfModifiedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedtime");
          final int _cursorIndexOfDeletedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedtime");
          final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(_cursor, "collabid");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "filetype");
          final int _cursorIndexOfUserzuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userzuid");
          final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documenttype");
          final int _cursorIndexOfIsoffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isoffline");
          final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableOffline");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
          final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldResId");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
          // Set on exactly one branch below.
          final ZohoFile _result;
          // An empty cursor yields null, which the LiveData emits as its value, for example after
          // the row is deleted.
          if(_cursor.moveToFirst()) {
            final String _tmpResid;
            _tmpResid = _cursor.getString(_cursorIndexOfResid);
            final String _tmpParentid;
            _tmpParentid = _cursor.getString(_cursorIndexOfParentid);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpCreatedtime;
            _tmpCreatedtime = _cursor.getString(_cursorIndexOfCreatedtime);
            final String _tmpModifiedtime;
            _tmpModifiedtime = _cursor.getString(_cursorIndexOfModifiedtime);
            final String _tmpDeletedtime;
            _tmpDeletedtime = _cursor.getString(_cursorIndexOfDeletedtime);
            final String _tmpCollabId;
            _tmpCollabId = _cursor.getString(_cursorIndexOfCollabId);
            final String _tmpFileType;
            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            final String _tmpUserzuid;
            _tmpUserzuid = _cursor.getString(_cursorIndexOfUserzuid);
            final String _tmpDocumenttype;
            _tmpDocumenttype = _cursor.getString(_cursorIndexOfDocumentType);
            final Integer _tmpIsoffline;
            // Keeps NULL for isoffline.
            if (_cursor.isNull(_cursorIndexOfIsoffline)) {
              _tmpIsoffline = null;
            } else {
              _tmpIsoffline = _cursor.getInt(_cursorIndexOfIsoffline);
            }
            final Integer _tmpIsAvailableOffline;
            if (_cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
              _tmpIsAvailableOffline = null;
            } else {
              _tmpIsAvailableOffline = _cursor.getInt(_cursorIndexOfIsAvailableOffline);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final int _tmpServiceType;
            // A primitive read.
            _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
            final String _tmpOldResId;
            _tmpOldResId = _cursor.getString(_cursorIndexOfOldResId);
            final String _tmpTeamId;
            _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
            // The shared constructor order.
            _result = new ZohoFile(_tmpResid,_tmpParentid,_tmpFileName,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabId,_tmpFileType,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
          } else {
            // No matching row: this evaluation emits null.
            _result = null;
          }
          // The value handed to the LiveData for this run.
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays bound for the next run.
          _cursor.close();
        }
      }

      // Releases the pooled statement when the callable is garbage collected. The statement has to
      // stay bound for as long as a later invalidation could rerun the query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the whole row whose resid matches, or null, using the same SQL as getDetails. The
  // parent id is one field of the returned object.
  @Override
  public ZohoFile getParentIdFromResId(final String resId) {
    // Matches on resid, with no other filter.
    final String _sql = "SELECT * FROM main where resid = ?";
    // One slot, for the resid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null resId returns null.
    if (resId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resId);
    }
    // Same guard as the other blocking reads.
    __db.assertNotSuspendingTransaction();
    // Runs the lookup immediately.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookups once per call.
      final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
      final int _cursorIndexOfParentid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentid");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfModifiedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedtime");
      final int _cursorIndexOfDeletedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedtime");
      final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(_cursor, "collabid");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "filetype");
      final int _cursorIndexOfUserzuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userzuid");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documenttype");
      final int _cursorIndexOfIsoffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isoffline");
      final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableOffline");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
      final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldResId");
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      // Set on exactly one branch below.
      final ZohoFile _result;
      // Only the first matching row is read.
      if(_cursor.moveToFirst()) {
        final String _tmpResid;
        _tmpResid = _cursor.getString(_cursorIndexOfResid);
        final String _tmpParentid;
        _tmpParentid = _cursor.getString(_cursorIndexOfParentid);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpCreatedtime;
        _tmpCreatedtime = _cursor.getString(_cursorIndexOfCreatedtime);
        final String _tmpModifiedtime;
        _tmpModifiedtime = _cursor.getString(_cursorIndexOfModifiedtime);
        final String _tmpDeletedtime;
        _tmpDeletedtime = _cursor.getString(_cursorIndexOfDeletedtime);
        final String _tmpCollabId;
        _tmpCollabId = _cursor.getString(_cursorIndexOfCollabId);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        final String _tmpUserzuid;
        _tmpUserzuid = _cursor.getString(_cursorIndexOfUserzuid);
        final String _tmpDocumenttype;
        _tmpDocumenttype = _cursor.getString(_cursorIndexOfDocumentType);
        final Integer _tmpIsoffline;
        // Keeps NULL for isoffline.
        if (_cursor.isNull(_cursorIndexOfIsoffline)) {
          _tmpIsoffline = null;
        } else {
          _tmpIsoffline = _cursor.getInt(_cursorIndexOfIsoffline);
        }
        final Integer _tmpIsAvailableOffline;
        if (_cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
          _tmpIsAvailableOffline = null;
        } else {
          _tmpIsAvailableOffline = _cursor.getInt(_cursorIndexOfIsAvailableOffline);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final int _tmpServiceType;
        // A primitive read.
        _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        final String _tmpOldResId;
        _tmpOldResId = _cursor.getString(_cursorIndexOfOldResId);
        final String _tmpTeamId;
        _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
        // The shared constructor order.
        _result = new ZohoFile(_tmpResid,_tmpParentid,_tmpFileName,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabId,_tmpFileType,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
      } else {
        // No match gives null.
        _result = null;
      }
      // Returned after cleanup.
      return _result;
    } finally {
      // Closed on every exit path.
      _cursor.close();
      // Returned to the pool.
      _statement.release();
    }
  }

  // Returns one row whose parentid column equals parentId, or null. With several matches, only the
  // first row the cursor yields is read, and the query has no ORDER BY to fix which one that is.
  @Override
  public ZohoFile getFolder(final String parentId) {
    // Matches on parentid, so the row returned is one that has parentId as its parent.
    final String _sql = "SELECT * FROM main where parentid = ?";
    // One slot, for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentId matches nothing and returns null.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Same guard as the other blocking reads.
    __db.assertNotSuspendingTransaction();
    // Runs the lookup immediately.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookups once per call.
      final int _cursorIndexOfResid = CursorUtil.getColumnIndexOrThrow(_cursor, "resid");
      final int _cursorIndexOfParentid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentid");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfModifiedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedtime");
      final int _cursorIndexOfDeletedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedtime");
      final int _cursorIndexOfCollabId = CursorUtil.getColumnIndexOrThrow(_cursor, "collabid");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "filetype");
      final int _cursorIndexOfUserzuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userzuid");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documenttype");
      final int _cursorIndexOfIsoffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isoffline");
      final int _cursorIndexOfIsAvailableOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableOffline");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
      final int _cursorIndexOfOldResId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldResId");
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      // Set on exactly one branch below.
      final ZohoFile _result;
      // Reads only the first row; any other children of the same parent are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpResid;
        _tmpResid = _cursor.getString(_cursorIndexOfResid);
        final String _tmpParentid;
        _tmpParentid = _cursor.getString(_cursorIndexOfParentid);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpCreatedtime;
        _tmpCreatedtime = _cursor.getString(_cursorIndexOfCreatedtime);
        final String _tmpModifiedtime;
        _tmpModifiedtime = _cursor.getString(_cursorIndexOfModifiedtime);
        final String _tmpDeletedtime;
        _tmpDeletedtime = _cursor.getString(_cursorIndexOfDeletedtime);
        final String _tmpCollabId;
        _tmpCollabId = _cursor.getString(_cursorIndexOfCollabId);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        final String _tmpUserzuid;
        _tmpUserzuid = _cursor.getString(_cursorIndexOfUserzuid);
        final String _tmpDocumenttype;
        _tmpDocumenttype = _cursor.getString(_cursorIndexOfDocumentType);
        final Integer _tmpIsoffline;
        // Keeps NULL for isoffline.
        if (_cursor.isNull(_cursorIndexOfIsoffline)) {
          _tmpIsoffline = null;
        } else {
          _tmpIsoffline = _cursor.getInt(_cursorIndexOfIsoffline);
        }
        final Integer _tmpIsAvailableOffline;
        if (_cursor.isNull(_cursorIndexOfIsAvailableOffline)) {
          _tmpIsAvailableOffline = null;
        } else {
          _tmpIsAvailableOffline = _cursor.getInt(_cursorIndexOfIsAvailableOffline);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final int _tmpServiceType;
        // A primitive read.
        _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        final String _tmpOldResId;
        _tmpOldResId = _cursor.getString(_cursorIndexOfOldResId);
        final String _tmpTeamId;
        _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
        // The shared constructor order.
        _result = new ZohoFile(_tmpResid,_tmpParentid,_tmpFileName,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabId,_tmpFileType,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
      } else {
        // A parent with no rows under it gives null.
        _result = null;
      }
      // Returned after cleanup.
      return _result;
    } finally {
      // Closed on every exit path.
      _cursor.close();
      // Returned to the pool.
      _statement.release();
    }
  }
}
