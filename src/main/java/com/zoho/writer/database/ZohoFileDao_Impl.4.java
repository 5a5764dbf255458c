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
 * Paged queries over the main table. Every method maps rows to ZohoFile in the same way, and they
 * differ only in their filter, their ordering and the arguments they bind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZohoFileDao_Impl implements ZohoFileDao {
  // Database passed to each LimitOffsetDataSource. It runs the page queries and reports changes to
  // "main" so the sources are invalidated.
  private final RoomDatabase __db;

  // Pages active files with service_type 0 whose filename contains query, oldest creation time
  // first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getQueryDocumentsLazyByCreatedTimeASC(
      String query) {
    // Binding null here makes '%' || NULL || '%' evaluate to NULL, and LIKE NULL never matches, so
    // a null query yields an empty list rather than every file. An empty string gives '%%', which
    // matches every non-null filename. A % or _ inside query is not escaped, so it acts as a
    // wildcard. SQLite's LIKE ignores ASCII case by default.
    final String _sql = "SELECT * FROM main where status = 1 AND filename LIKE '%' || ? || '%' AND service_type = '0' ORDER BY createdtime ASC ";
    // The SQL has one placeholder, so exactly one argument slot is acquired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }

    // Each create() call returns a new source over this same bound statement, and a new one is
    // requested after the table changes. The arguments therefore stay fixed for the life of this
    // factory.
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // "main" is the table watched for invalidation. If the query ever reads another table,
        // that table must be listed here too, or changes to it will not refresh the pages. false
        // runs the count and page queries outside a transaction.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Column positions are looked up once per page rather than once per row. SELECT * ties
            // this code to the table's layout: if a column is missing, getColumnIndexOrThrow
            // throws instead of reading the wrong field.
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
            // Sizing the list to getCount() fits exactly one page, because the cursor holds only
            // the LIMIT/OFFSET slice.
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
              // The nullable flags check isNull first because getInt returns 0 for NULL, and a
              // NULL would then look the same as a stored 0.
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
              // Every row here has already met status = 1, so the null branch is never taken in
              // this query. It stays to fill the nullable Integer field.
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              // service_type is read into a primitive, so a NULL would become 0. The WHERE clause
              // keeps only rows with service_type = '0', so NULL rows never reach this line.
              final int _tmpServiceType;
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // Values pass to the ZohoFile constructor by position. Several neighbouring values
              // are Strings, so a swap still compiles but fills the wrong fields. Any change to
              // this list or to the constructor's parameters must keep all sixteen in the same
              // order.
              _item = new ZohoFile(_tmpResid,_tmpParentid,_tmpFilename,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabid,_tmpFiletype,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same filter as the created-time search, ordered by filename with Z before A.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getQueryDocumentsLazyByAlphabetDESC(String query) {
    final String _sql = "SELECT * FROM main where status = 1 AND filename LIKE '%' || ? || '%' AND service_type = '0' ORDER BY filename DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }

    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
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
              _item = new ZohoFile(_tmpResid,_tmpParentid,_tmpFilename,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabid,_tmpFiletype,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same filter as the created-time search, ordered by filename with A before Z.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getQueryDocumentsLazyByAlphabetASC(String query) {
    final String _sql = "SELECT * FROM main where status = 1 AND filename LIKE '%' || ? || '%' AND service_type = '0' ORDER BY filename ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }

    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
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
              _item = new ZohoFile(_tmpResid,_tmpParentid,_tmpFilename,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabid,_tmpFiletype,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Pages active files with service_type 0 in one folder for one team whose documenttype is any of
  // type, most recently modified first.
  @Override
  public DataSource.Factory<Integer, ZohoFile> getDocumentsLazyByModifiedTimeDESC(String folderId,
      String[] type, String teamId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // parentid and teamId are compared with =, so each must match exactly. A NULL argument in
    // either place matches no row.
    _stringBuilder.append(" FROM main where parentid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND documenttype IN(");
    // type.length sets how wide the IN list is, so a null array throws NullPointerException before
    // any SQL runs. An empty array produces IN(), which SQLite accepts and which matches no row,
    // so the result is empty.
    final int _inputSize = type.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // status = 1 also drops rows whose status is NULL, since a comparison with NULL is never true.
    _stringBuilder.append(") AND status = 1 AND service_type = '0' AND teamId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY modifiedtime DESC");
    final String _sql = _stringBuilder.toString();
    // Slot layout is folderId at 1, the type entries at 2 through n+1, and teamId at n+2. For
    // example, with three types the statement has 5 slots and teamId binds at 5. Any new ? added
    // to the SQL must be counted here too.
    int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null folderId binds NULL, and parentid = NULL is never true, so the page is empty. A null
    // teamId below behaves the same way.
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    // The type entries start right after folderId, which holds slot 1.
    _argIndex = 2;
    // A null entry binds NULL inside IN. It matches no row, but the other entries still match.
    for (String _item : type) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // This is recomputed from _inputSize rather than read from the loop counter, so teamId always
    // lands in the last slot even if the loop changes.
    _argIndex = 1 + _inputSize + 1;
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
            final List<ZohoFile> _result = new ArrayList<ZohoFile>(cursor.getCount());
            while(cursor.moveToNext()) {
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
              _item_1 = new ZohoFile(_tmpResid,_tmpParentid,_tmpFilename,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabid,_tmpFiletype,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }
}
