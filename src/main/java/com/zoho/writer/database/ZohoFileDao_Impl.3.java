package com.zoho.writer.database;

import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zoho.writer.model.ZohoFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only queries over the "main" table, each mapping every column of a row into a ZohoFile.
 * Column names are looked up by name, so renaming a column breaks reads here even if the query
 * still compiles.
 */
public final class ZohoFileDao_Impl implements ZohoFileDao {
  private final RoomDatabase __db;

  @Override
  public List<ZohoFile> getAllDocuments(int limit, String teamId) {
    // The service_type filter compares against the text '0'. If the column has numeric affinity,
    // SQLite converts the literal to 0 before comparing; rows whose service_type is NULL match
    // neither this query nor the "<> '0'" query.
    final String _sql = "SELECT * FROM main where status = 1 AND filetype = 'FILE' AND service_type = '0' AND teamId = ? ORDER BY modifiedtime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null teamId is bound as SQL NULL, and "teamId = NULL" is never true, so a null team gives
    // an empty list rather than every team's documents.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    _argIndex = 2;
    // In SQLite a negative LIMIT means no limit, and 0 returns no rows.
    _statement.bindLong(_argIndex, limit);
    // Rejects a call made inside a suspending transaction, where this blocking query must not run.
    __db.assertNotSuspendingTransaction();
    // false keeps the live cursor instead of copying it into memory first; null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved once before the loop. getColumnIndexOrThrow throws if a column is
      // missing from the result, which catches schema drift before any row is read.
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
      // The list is pre-sized from the row count. When nothing matches, an empty list is returned,
      // never null.
      final List<ZohoFile> _result = new ArrayList<ZohoFile>(_cursor.getCount());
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
        // These three columns map to Integer so that SQL NULL stays null. Reading them with getInt
        // alone would turn NULL into 0.
        final Integer _tmpIsOffline;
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
        // service_type goes into a primitive int, so a NULL in this column reads as 0 and cannot
        // be told apart from a stored 0.
        final int _tmpServiceType;
        _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        final String _tmpOldResId;
        _tmpOldResId = _cursor.getString(_cursorIndexOfOldResId);
        final String _tmpTeamId;
        _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
        // Arguments are positional and mostly Strings, so they must follow the ZohoFile
        // constructor's parameter order exactly. Swapping two of them still compiles and silently
        // mixes up fields.
        _item = new ZohoFile(_tmpResid,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZUID,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ZohoFile> getOtherServiceDocuments(int limit) {
    // Unlike getAllDocuments, this query has no teamId condition, so it returns matching rows from
    // every team. It binds only one argument, the limit.
    final String _sql = "SELECT * FROM main where status = 1 AND filetype = 'FILE' AND service_type <> '0' ORDER BY modifiedtime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final List<ZohoFile> _result = new ArrayList<ZohoFile>(_cursor.getCount());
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
        _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        final String _tmpOldResId;
        _tmpOldResId = _cursor.getString(_cursorIndexOfOldResId);
        final String _tmpTeamId;
        _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
        _item = new ZohoFile(_tmpResid,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZUID,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a lazy paging source instead of a list. The query only runs when a DataSource created
   * by this factory loads a page.
   */
  @Override
  public DataSource.Factory<Integer, ZohoFile> getQueryDocumentsLazyByModifiedTimeDESC(String fileName) {
    // The argument is wrapped in % on both sides, so this is a substring match. An empty fileName
    // matches every non-null filename, and a null fileName makes the whole pattern NULL, so
    // nothing matches. % and _ inside fileName act as wildcards because they are not escaped, and
    // SQLite's LIKE ignores ASCII case by default. This query has no filetype or teamId condition.
    final String _sql = "SELECT * FROM main where status = 1 AND filename LIKE '%' || ? || '%' AND service_type = '0' ORDER BY modifiedtime DESC ";
    // This statement is bound once and captured by every DataSource the factory creates. All of
    // them share the same argument, and it is not released in this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // LimitOffsetDataSource pages by running this query with LIMIT/OFFSET added. The {"main"}
        // table list makes any write to main invalidate the source, so the pager reloads. false
        // means pages are not read inside a transaction.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, new String[]{"main"}) {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Column indices are looked up again for every page, because each page comes with its
            // own cursor.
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
            // A page beyond the last row yields an empty list, which the pager treats as the end
            // of the data.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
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
              // As in the list queries, NULL in these columns is kept as null instead of becoming
              // 0.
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
   * Same filter, shared statement and row mapping as the DESC variant; only the sort direction on
   * modifiedtime differs.
   */
  @Override
  public DataSource.Factory<Integer, ZohoFile> getQueryDocumentsLazyByModifiedTimeASC(String fileName) {
    // Times are read with getString. If they are stored as text, ORDER BY compares them as
    // strings, so "999" sorts after "1000" in ascending order unless all values have the same
    // width.
    final String _sql = "SELECT * FROM main where status = 1 AND filename LIKE '%' || ? || '%' AND service_type = '0' ORDER BY modifiedtime ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, new String[]{"main"}) {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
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
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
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
   * Same filter as the modifiedtime variants, but ordered by createdtime, newest first.
   */
  @Override
  public DataSource.Factory<Integer, ZohoFile> getQueryDocumentsLazyByCreatedTimeDESC(String fileName) {
    // If createdtime holds text of different lengths, the DESC order is by string: "999" comes
    // before "1000".
    final String _sql = "SELECT * FROM main where status = 1 AND filename LIKE '%' || ? || '%' AND service_type = '0' ORDER BY createdtime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The same null and empty-string rules as the modifiedtime queries apply: null gives no
      // rows, and "" gives every row whose filename is not null.
      _statement.bindString(_argIndex, fileName);
    }
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Each DataSource created here is invalidated by any change to main. The factory then
        // makes a new one over the same bound statement.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, new String[]{"main"}) {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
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
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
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
              _item = new ZohoFile(_tmpResid,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZUID,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
