package com.zoho.writer.database;

import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.zoho.writer.model.ZohoFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged lists of the main table, one method per sort order. All four use the same filter (status
 * 1, FILE rows, service_type '0', one team) and the same row mapping. A change to the filter or to
 * the mapping has to be made in all four methods.
 */
public final class ZohoFileDao_Impl implements ZohoFileDao {
  /**
   * Database handed to every LimitOffsetDataSource below. Its invalidation tracker is what makes a
   * page source go stale after writes to main.
   */
  private final RoomDatabase __db;

  @Override
  public DataSource.Factory<Integer, ZohoFile> getAllDocumentsLazyByCreatedTimeDESC(
      final int limit, String teamId) {
    // The trailing LIMIT caps the whole list, not a single page. LimitOffsetDataSource wraps this
    // query and adds its own LIMIT and OFFSET for each page, so with limit 50 the pager never sees
    // more than 50 rows in total. In SQLite a negative limit means no cap, and 0 gives an empty
    // list.
    final String _sql = "SELECT * FROM main where status = 1 AND filetype = 'FILE' AND service_type = '0' AND teamId = ? ORDER BY createdtime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null teamId binds SQL NULL. Since teamId = NULL is never true, the result is an empty
    // list, not every team's files.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    _argIndex = 2;
    // Both arguments are bound once, when this method runs. Every DataSource the factory creates
    // later, for example after an invalidation, reruns with this same teamId and limit.
    _statement.bindLong(_argIndex, limit);
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // false means page loads are not wrapped in a transaction. "main" is the table watched for
        // invalidation, so any insert, update or delete there discards this source, and the pager
        // asks create() for a fresh one.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Columns are looked up by name once per page, so the column order of SELECT * does
            // not matter. A missing or renamed column throws IllegalArgumentException instead of
            // quietly reading the wrong field.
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
            // Sized to the rows of this page only, not the whole list.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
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
              // Nullable integer columns are checked for NULL first, so a SQL NULL stays null
              // instead of turning into 0.
              final Integer _tmpIsoffline;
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
              // The WHERE clause already requires status = 1, so this branch never yields null for
              // rows from this query.
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              // The WHERE clause requires service_type = '0', so no NULL reaches this read and a
              // primitive int is enough.
              final int _tmpServiceType;
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // Arguments are positional and must follow the ZohoFile constructor's parameter
              // order. Swapping two String columns still compiles but silently stores values in
              // the wrong fields.
              _item = new ZohoFile(_tmpResid,_tmpParentid,_tmpFilename,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabid,_tmpFiletype,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, ZohoFile> getAllDocumentsLazyByCreatedTimeASC(final int limit,
      String teamId) {
    // Same filter, limit rules and row mapping as getAllDocumentsLazyByCreatedTimeDESC, oldest
    // first. Rows with a NULL createdtime sort first here and last in the DESC variant.
    final String _sql = "SELECT * FROM main where status = 1 AND filetype = 'FILE' AND service_type = '0' AND teamId = ? ORDER BY createdtime ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null teamId matches no rows, as in the DESC variant.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    _argIndex = 2;
    // Bound once, and shared by every DataSource this factory creates.
    _statement.bindLong(_argIndex, limit);
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Invalidated by any write to main, like the other three methods.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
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
            // Sized to the rows of this page only.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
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
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // Positional arguments must follow the ZohoFile constructor's order.
              _item = new ZohoFile(_tmpResid,_tmpParentid,_tmpFilename,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabid,_tmpFiletype,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, ZohoFile> getAllDocumentsLazyByAlphabeticalDESC(final int limit,
      String teamId) {
    // filename sorts with SQLite's default BINARY collation, which is byte order and
    // case-sensitive. In descending order lowercase names come before uppercase ones, e.g. "apple"
    // before "Zeta". Rows with a NULL filename come last.
    final String _sql = "SELECT * FROM main where status = 1 AND filetype = 'FILE' AND service_type = '0' AND teamId = ? ORDER BY filename DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null teamId matches no rows.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    _argIndex = 2;
    // Bound once, and shared by every DataSource this factory creates.
    _statement.bindLong(_argIndex, limit);
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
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
            // Sized to the rows of this page only.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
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
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // Positional arguments must follow the ZohoFile constructor's order.
              _item = new ZohoFile(_tmpResid,_tmpParentid,_tmpFilename,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabid,_tmpFiletype,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, ZohoFile> getAllDocumentsLazyByAlphabeticalASC(final int limit,
      String teamId) {
    // Byte-order, case-sensitive sort as in the DESC variant. Ascending puts every uppercase
    // initial before any lowercase one, so "Zeta" precedes "apple", and NULL filenames come first.
    final String _sql = "SELECT * FROM main where status = 1 AND filetype = 'FILE' AND service_type = '0' AND teamId = ? ORDER BY filename ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null teamId matches no rows.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    _argIndex = 2;
    // Bound once, and shared by every DataSource this factory creates.
    _statement.bindLong(_argIndex, limit);
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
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
            // Sized to the rows of this page only.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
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
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // Positional arguments must follow the ZohoFile constructor's order.
              _item = new ZohoFile(_tmpResid,_tmpParentid,_tmpFilename,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabid,_tmpFiletype,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
  
}
