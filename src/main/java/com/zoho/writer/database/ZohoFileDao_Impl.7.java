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
 * Reads rows of table "main" and maps each one to a ZohoFile. Every query selects all columns, and
 * the mapping finds each of the 16 columns by name, so the column order in the table does not
 * matter, but every name must exist.
 */
public final class ZohoFileDao_Impl implements ZohoFileDao {
  private final RoomDatabase __db;

  /**
   * Pages the offline-available documents of one team, oldest created first. The statement is
   * bound once here, and every DataSource this factory creates reuses that same bound statement
   * with its own limit and offset.
   */
  @Override
  public DataSource.Factory<Integer, ZohoFile> getOfflineDocumentsLazyByCreatedTimeASC(String teamId) {
    // Documents with isAvailableOffline 1 and 2 both count; NULL or any other value is excluded.
    // SQLite sorts integers before text and sorts text byte by byte, so text timestamps are in
    // time order only when they have equal length ("900" sorts after "1000").
    final String _sql = "SELECT * FROM main where (isAvailableOffline = 1 OR isAvailableOffline = 2) AND status = 1 AND service_type = '0' AND teamId = ? ORDER BY createdtime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, "teamId = NULL" is never true. A null teamId therefore binds without error, but the
    // paged list is always empty; only a non-null id can match rows.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    return new DataSource.Factory<Integer, ZohoFile>() {
      @Override
      public LimitOffsetDataSource<ZohoFile> create() {
        // Naming table "main" makes the source invalidate whenever that table changes, so the
        // pager asks the factory for a new source. The false flag means the row count and the page
        // read are not run inside one transaction.
        return new LimitOffsetDataSource<ZohoFile>(__db, _statement, false, "main") {
          @Override
          protected List<ZohoFile> convertRows(Cursor cursor) {
            // Column positions are looked up once per page rather than once per row.
            // getColumnIndexOrThrow throws IllegalArgumentException when a column the mapping
            // needs is missing from the table.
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
            // The capacity is set from the page's row count, so the list does not grow while it is
            // filled.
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
              // Nullable Integer fields keep NULL as null. The isNull check must come first
              // because getInt has no way to report NULL.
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
              // This is read without a null check because the field is a primitive int. The filter
              // service_type = '0' already keeps NULL rows out of every page.
              _tmpServiceType = cursor.getInt(_cursorIndexOfServiceType);
              final String _tmpOldResId;
              _tmpOldResId = cursor.getString(_cursorIndexOfOldResId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              // The arguments are positional, and ten of them are Strings. Swapping two of them
              // still compiles but puts values into the wrong fields, so this order must follow
              // the ZohoFile constructor exactly.
              _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Pages the offline-available documents of one team by file name, Z to A. It has the same filter
   * and the same null-team behaviour as the created-time variant.
   */
  @Override
  public DataSource.Factory<Integer, ZohoFile> getOfflineDocumentsLazyByAlphabeticalDESC(String teamId) {
    // Unless the column declares another collation, SQLite compares filename byte by byte, so case
    // matters. In this descending order "alpha" comes before "Zeta" because lowercase letters sort
    // above uppercase.
    final String _sql = "SELECT * FROM main where (isAvailableOffline = 1 OR isAvailableOffline = 2) AND status = 1 AND service_type = '0' AND teamId = ? ORDER BY filename DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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

  /**
   * Pages the offline-available documents of one team by file name, A to Z. It has the same filter
   * and the same null-team behaviour as the created-time variant.
   */
  @Override
  public DataSource.Factory<Integer, ZohoFile> getOfflineDocumentsLazyByAlphabeticalASC(String teamId) {
    // Unless the column declares another collation, SQLite compares filename byte by byte, so case
    // matters. In ascending order "Zeta" comes before "alpha".
    final String _sql = "SELECT * FROM main where (isAvailableOffline = 1 OR isAvailableOffline = 2) AND status = 1 AND service_type = '0' AND teamId = ? ORDER BY filename ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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

  /**
   * Reads every matching document in one blocking call on the calling thread. An empty result
   * gives an empty list, never null.
   */
  @Override
  public List<ZohoFile> getOfflineDocuments() {
    // The literal '0' is text. If service_type has numeric affinity, SQLite converts it to 0
    // before comparing; the same applies to every query in this class that uses it. This query
    // filters on isoffline rather than isAvailableOffline, ignores teamId, and has no ORDER BY, so
    // the row order is not fixed.
    final String _sql = "SELECT * FROM main where isoffline = 1 AND status = 1 AND service_type = '0'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room rejects a blocking query on a thread that is inside a suspending transaction, so calls
    // must come from outside one.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // The capacity is set from the full result count. A result with no rows still returns this
      // empty list.
      final List<ZohoFile> _result = new ArrayList<ZohoFile>(_cursor.getCount());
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
        _item = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by resid. If no row matches it returns null, and that includes a null resId,
   * since "= NULL" never matches. If several rows share the resid, only the first one read is
   * returned, and with no ORDER BY which row that is is not fixed.
   */
  @Override
  public ZohoFile getDetails(String resId) {
    final String _sql = "SELECT * FROM main where resid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final ZohoFile _result;
      // An empty result leaves the cursor with no first row, so the method returns null instead of
      // throwing.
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
        _result = new ZohoFile(_tmpResId,_tmpParentId,_tmpFileName,_tmpCreatedTime,_tmpModifiedTime,_tmpDeletedTime,_tmpCollabId,_tmpFileType,_tmpUserZuid,_tmpDocumentType,_tmpIsOffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
