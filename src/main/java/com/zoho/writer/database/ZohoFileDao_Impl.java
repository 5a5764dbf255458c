package com.zoho.writer.database;

import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.writer.model.ZohoFile;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZohoFileDao_Impl implements ZohoFileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ZohoFile> __insertionAdapterOfZohoFile;

  private final EntityDeletionOrUpdateAdapter<ZohoFile> __deletionAdapterOfZohoFile;

  private final EntityDeletionOrUpdateAdapter<ZohoFile> __updateAdapterOfZohoFile;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  // Builds each statement adapter once, so their compiled statements are reused across calls.
  public ZohoFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZohoFile = new EntityInsertionAdapter<ZohoFile>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets an insert overwrite a stored row that has the same resid, the key the
        // delete and update statements match on, instead of failing. The placeholder order must
        // match the bind indexes below.
        return "INSERT OR REPLACE INTO `main` (`resid`,`parentid`,`filename`,`createdtime`,`modifiedtime`,`deletedtime`,`collabid`,`filetype`,`userzuid`,`documenttype`,`isoffline`,`isAvailableOffline`,`status`,`service_type`,`oldResId`,`teamId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZohoFile value) {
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
        // The service type is a plain int, so it is always bound and never NULL.
        stmt.bindLong(14, value.getServiceType());
        if (value.getOldResID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOldResID());
        }
        if (value.getTeamID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTeamID());
        }
      }
    };
    this.__deletionAdapterOfZohoFile = new EntityDeletionOrUpdateAdapter<ZohoFile>(__db) {
      @Override
      public String createQuery() {
        // A null resid binds NULL, which matches no row, so deleting such a file does nothing.
        return "DELETE FROM `main` WHERE `resid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZohoFile value) {
        if (value.getResID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResID());
        }
      }
    };
    this.__updateAdapterOfZohoFile = new EntityDeletionOrUpdateAdapter<ZohoFile>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw. The enclosing transaction then ends without
        // being marked successful and rolls back.
        return "UPDATE OR ABORT `main` SET `resid` = ?,`parentid` = ?,`filename` = ?,`createdtime` = ?,`modifiedtime` = ?,`deletedtime` = ?,`collabid` = ?,`filetype` = ?,`userzuid` = ?,`documenttype` = ?,`isoffline` = ?,`isAvailableOffline` = ?,`status` = ?,`service_type` = ?,`oldResId` = ?,`teamId` = ? WHERE `resid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZohoFile value) {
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
        stmt.bindLong(14, value.getServiceType());
        if (value.getOldResID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOldResID());
        }
        if (value.getTeamID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTeamID());
        }
        // resid is bound twice: position 1 sets it and position 17 finds the row. Both come from
        // the same getter, so an update can never change a row's resid. A file whose resid is not
        // stored updates nothing and raises no error.
        if (value.getResID() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getResID());
        }
      }
    };
    // The statement has no arguments, so one compiled copy can be shared between calls.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from main";
        return _query;
      }
    };
  }

  @Override
  public void addNewFile(final ZohoFile file) {
    // Refuses to run when the calling thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfZohoFile.insert(file);
      // Marking success before endTransaction is what commits. An exception from the insert skips
      // this line, and the finally block then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addNewFiles(final ArrayList<ZohoFile> files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All files are inserted in one transaction. If any insert throws, none of them are kept.
      __insertionAdapterOfZohoFile.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFile(final ZohoFile file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfZohoFile.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInfo(final ZohoFile file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfZohoFile.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInfo(final ArrayList<ZohoFile> file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same all-or-nothing rule applies to a list of updates. Files that match no row are
      // skipped without error.
      __updateAdapterOfZohoFile.handleMultiple(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after it ends. It therefore goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, whatever its team or user.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  // Pages the files for one team that have status 1, file type 'FILE' and service type 0, newest
  // modification first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getAllDocumentsLazyByModifiedTimeDESC(final int limit,
      final String teamid) {
    // The LIMIT here caps the whole list, not one page. The paging source wraps this query and
    // applies its own LIMIT and OFFSET on top, so limit 50 with pages of 20 yields 20, 20 and then
    // 10 rows. In SQLite a negative limit means no cap.
    final String _sql = "SELECT * FROM main where status = 1 AND filetype = 'FILE' AND service_type = '0' AND teamId = ? ORDER BY modifiedtime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null teamid binds NULL, and teamId = NULL is never true in SQL. So a null team returns no
    // rows at all, not the rows that have no team.
    if (teamid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, teamid);
    }
    int _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The statement is bound once, when this method runs, and every source the factory creates
    // reuses it. A different team or limit needs a new call.
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Passing "main" marks each source invalid whenever that table changes, so writes through
        // this DAO cause the paged list to reload.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, new String[]{"main"}) {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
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
            // Column positions are looked up by name for each page. A missing column throws here
            // instead of reading the wrong field.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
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
              // Nullable integer columns are checked with isNull first, because getInt would turn
              // a NULL into 0 and lose the difference.
              final Integer _tmpOffline;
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
              // Read without a null check because the field is a plain int.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResID;
              _tmpOldResID = cursor.getString(_cursorIndexOfOldResID);
              final String _tmpTeamID;
              _tmpTeamID = cursor.getString(_cursorIndexOfTeamID);
              _item = new ZohoFile(_tmpResID,_tmpParentID,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabID,_tmpFileType,_tmpUserZUID,_tmpDocumentType,_tmpOffline,_tmpAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResID,_tmpTeamID);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same as the descending variant, with the same filters, limit and null-team rule, but the
  // oldest modification comes first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getAllDocumentsLazyByModifiedTimeASC(final int limit,
      final String teamid) {
    // Only the sort direction differs from the descending query. Keep the filters of the two in
    // step.
    final String _sql = "SELECT * FROM main where status = 1 AND filetype = 'FILE' AND service_type = '0' AND teamId = ? ORDER BY modifiedtime ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (teamid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, teamid);
    }
    int _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, new String[]{"main"}) {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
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
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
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
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResID;
              _tmpOldResID = cursor.getString(_cursorIndexOfOldResID);
              final String _tmpTeamID;
              _tmpTeamID = cursor.getString(_cursorIndexOfTeamID);
              _item = new ZohoFile(_tmpResID,_tmpParentID,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabID,_tmpFileType,_tmpUserZUID,_tmpDocumentType,_tmpOffline,_tmpAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResID,_tmpTeamID);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

}
