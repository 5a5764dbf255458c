package com.zoho.writer.database;

import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import com.zoho.writer.model.ZohoFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the "main" table. Each query returns a paging factory, not a list, so rows are read
 * lazily one page at a time.
 */
public final class ZohoFileDao_Impl implements ZohoFileDao {
  private final RoomDatabase __db;

  /**
   * Pages of files under one parent folder for one team, limited to the given document types and
   * sorted by file name A to Z.
   */
  @Override
  public DataSource.Factory<Integer, ZohoFile> getDocumentsLazyByAlphabeticalASC(String parentId,
      String[] docTypes, String teamId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM main where parentid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND documenttype IN(");
    // A null docTypes array throws here before any SQL is built. An empty array adds no
    // placeholders, which leaves `IN()` with an empty list, so no row can match.
    final int _inputSize = docTypes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // Only rows with status 1, service_type '0' and the given team are listed. The offline queries
    // below apply the same three filters, so a change here should be made there too.
    _stringBuilder.append(" AND status = 1 AND service_type = '0' AND teamId = ");
    _stringBuilder.append("?");
    // Rows with equal file names have no defined order. Under limit/offset paging such rows can
    // move between pages from one load to the next.
    _stringBuilder.append(" ORDER BY filename ASC");
    final String _sql = _stringBuilder.toString();
    // Placeholder count is one for parentId, one per doc type, and one for teamId. With three doc
    // types that gives 5: parentId binds at 1, the doc types at 2 to 4, and teamId at 5. If
    // another `?` is added to the SQL, this count and every index below must move with it.
    final int _argCount = 1 + _inputSize + 1;
    // The statement is bound once, here, and shared by every data source the factory below
    // creates. Later changes to the caller's docTypes array therefore do not reach queries that
    // are already bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null parentId is bound as SQL NULL. `parentid = NULL` is never true, so a null here
    // returns an empty list rather than root-level rows. The same holds for teamId further down.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Doc types start at index 2 because SQLite placeholders are numbered from 1 and index 1 holds
    // parentId.
    _argIndex = 2;
    // Doc types are bound in array order from index 2 on. A null entry binds NULL, which matches
    // nothing in an IN list. A duplicate only repeats a value and does not change the result.
    for (String _item : docTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The teamId index is worked out again from the array length instead of taken from the loop
    // counter, so it always lands on the last placeholder. This stays true even if the loop is
    // changed.
    _argIndex = 1 + _inputSize + 1;
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Each create() returns a new data source over the same bound statement. Passing "main"
        // makes the source invalid when that table changes, so the pager reloads. False means the
        // count and the page load do not run inside one transaction.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Column indices are looked up once per page, not once per row. Each lookup throws if
            // `SELECT *` no longer returns that column name, so renaming a column in the table
            // breaks every page load.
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
            // Initial capacity is the row count of this page's cursor, not the whole result, since
            // the data source loads one page at a time.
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
              // This column is nullable and is mapped to Integer. The isNull check comes first
              // because getInt cannot report a NULL, and this keeps NULL apart from 0.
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
              // service_type is read as a primitive int with no null check. A NULL in this column
              // cannot be told apart from a number here.
              final int _tmpServiceType;
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // Arguments are passed by position, and most of them are Strings. Swapping two of
              // them would compile but put values in the wrong fields, so this order must follow
              // the ZohoFile constructor.
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Pages of the team's offline files, with the most recently modified first.
   */
  @Override
  public DataSource.Factory<Integer, ZohoFile> getOfflineDocumentsLazyByModifiedTimeDESC(
      String teamId) {
    // Both 1 and 2 in isAvailableOffline count as available offline. NULL or any other value
    // leaves the row out. Apart from that, this uses the same filters as the folder listing, with
    // no parent or doc type limit.
    final String _sql = "SELECT * FROM main where (isAvailableOffline = 1 OR isAvailableOffline = 2) AND status = 1 AND service_type = '0' AND teamId = ? ORDER BY modifiedtime DESC";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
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
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Same rows as the descending query above, but with the oldest modification first.
   */
  @Override
  public DataSource.Factory<Integer, ZohoFile> getOfflineDocumentsLazyByModifiedTimeASC(
      String teamId) {
    // Only the sort direction differs from the descending variant, so filter changes must be made
    // in both.
    final String _sql = "SELECT * FROM main where (isAvailableOffline = 1 OR isAvailableOffline = 2) AND status = 1 AND service_type = '0' AND teamId = ? ORDER BY modifiedtime ASC";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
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
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Same offline filter, sorted by creation time with the newest first.
   */
  @Override
  public DataSource.Factory<Integer, ZohoFile> getOfflineDocumentsLazyByCreatedTimeDESC(
      String teamId) {
    // The filters must stay in step with the two modified-time queries, or the lists will disagree
    // on which files are offline.
    final String _sql = "SELECT * FROM main where (isAvailableOffline = 1 OR isAvailableOffline = 2) AND status = 1 AND service_type = '0' AND teamId = ? ORDER BY createdtime DESC";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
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
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
