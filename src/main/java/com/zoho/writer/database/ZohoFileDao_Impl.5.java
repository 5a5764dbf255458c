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
 * Paged queries over table "main" for one parent and one team, filtered by a set of document
 * types. The four methods differ only in their ORDER BY. Each builds its SQL on every call,
 * because the IN list grows with documentType.length.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZohoFileDao_Impl implements ZohoFileDao {
  // Database passed to every data source; it runs the page queries and watches table "main" for
  // changes.
  private final RoomDatabase __db;

  // Pages documents with the oldest modification first. All arguments are bound when this method
  // runs, so later changes to the array elements do not affect the query.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getDocumentsLazyByModifiedTimeASC(
      String parentId, String[] documentType, String teamId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM main where parentid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND documenttype IN(");
    // A null documentType array throws NullPointerException here. An empty array appends no
    // placeholders and gives "IN()". SQLite accepts that and matches nothing, so the result has no
    // pages.
    final int _inputSize = documentType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Only rows with status 1, service_type '0' and the given team are returned. These filter
    // values are written into the SQL text; they are not bound arguments.
    _stringBuilder.append(") AND status = 1 AND service_type = '0' AND teamId = ");
    _stringBuilder.append("?");
    // There is no tie-breaking column. Rows with equal modifiedtime have no fixed order and can
    // shift between pages as offsets move.
    _stringBuilder.append(" ORDER BY modifiedtime ASC");
    final String _sql = _stringBuilder.toString();
    // One slot for parentId, one for teamId and one per document type, so three types give 5
    // placeholders. This count must match the question marks appended above, or binding goes out
    // of range.
    final int _argCount = 1 + 1 +_inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding NULL leaves "parentid = NULL", which is never true in SQL. A null parentId therefore
    // yields no rows, not the rows that have no parent.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Document types start at slot 2, right after parentId, in array order. A duplicate type takes
    // its own slot and changes nothing in the IN test.
    _argIndex = 2;
    for (String _item : documentType) {
      // A null entry can never match a row through IN. It still occupies a slot, which keeps the
      // indexes of the later types and of teamId aligned.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // teamId takes the last slot, after all document types, so with three types it binds at index
    // 5. The loop already leaves _argIndex at this value; it is set again here explicitly.
    _argIndex = 1 + 1 +_inputSize;
    // As with parentId, a null teamId matches no rows, since "teamId = NULL" is never true.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // This one bound statement is handed to every data source the factory creates, and each
        // page load adds its own limit and offset around it. Passing "main" ties invalidation to
        // writes on that table. A change there invalidates the current data source, and a fresh
        // one is created from this factory.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Columns are found by name because the query is SELECT *. A renamed or dropped column
            // throws IllegalArgumentException when a page loads, not when the query is built.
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
            // The capacity is the row count of this page's cursor, not of the whole result.
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ZohoFile _item;
              final String _tmpResId;
              // getString returns null for a NULL column, so any of these String values may be
              // null.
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
              // getInt returns 0 for NULL, so this check keeps a missing value as null instead of
              // turning it into 0.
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
              // The WHERE clause admits only status 1, so for rows from this query the value is
              // never null.
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              // This column is read as a primitive, so a NULL would become 0. The WHERE clause
              // already limits rows to service_type '0'.
              final int _tmpServiceType;
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // Arguments are positional and must follow the constructor's parameter order.
              // Swapping two neighbouring String values would still compile and silently put data
              // in the wrong fields.
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same filters and binding as getDocumentsLazyByModifiedTimeASC, ordered with the newest
  // creation first. Rows with equal createdtime have no fixed order across pages.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getDocumentsLazyByCreatedTimeDESC(String parentId,
      String[] documentType, String teamId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM main where parentid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND documenttype IN(");
    final int _inputSize = documentType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND status = 1 AND service_type = '0' AND teamId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY createdtime DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + 1 +_inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    for (String _item : documentType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 1 + 1 +_inputSize;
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
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same filters and binding as getDocumentsLazyByModifiedTimeASC, ordered with the oldest
  // creation first. Rows with equal createdtime have no fixed order across pages.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getDocumentsLazyByCreatedTimeASC(String parentId,
      String[] documentType, String teamId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM main where parentid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND documenttype IN(");
    final int _inputSize = documentType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND status = 1 AND service_type = '0' AND teamId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY createdtime ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + 1 +_inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    for (String _item : documentType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 1 + 1 +_inputSize;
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
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same filters and binding as getDocumentsLazyByModifiedTimeASC, ordered by filename descending.
  // Rows with equal filename have no fixed order across pages.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getDocumentsLazyByAlphabeticalDESC(String parentId,
      String[] documentType, String teamId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM main where parentid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND documenttype IN(");
    final int _inputSize = documentType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND status = 1 AND service_type = '0' AND teamId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY filename DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + 1 +_inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    for (String _item : documentType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 1 + 1 +_inputSize;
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
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
