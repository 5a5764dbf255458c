package com.zoho.writer.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zoho.writer.model.ZohoFile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads rows of table "main" into ZohoFile objects. Every query selects all columns and maps them
 * by name, so each method must stay in step with the ZohoFile constructor and the table's columns.
 */
public final class ZohoFileDao_Impl implements ZohoFileDao {
  private final RoomDatabase __db;

  @Override
  public List<ZohoFile> getOldResourceDetails(final String resId) {
    final String _sql = "SELECT * FROM main where oldResId = ?";
    // The query object comes from a shared pool and must be released exactly once, after its
    // cursor is no longer read. The 1 is the number of bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1, not 0.
    int _argIndex = 1;
    // SQL "= NULL" is never true, so a null id binds fine but matches no row: an empty list here,
    // null from the single-row lookups.
    if (resId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resId);
    }
    // Blocking reads are refused while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name means a renamed or dropped column throws here rather than
      // silently reading the wrong field.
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
      // Sized from the row count so the list never grows while filling.
      final List<ZohoFile> _result = new ArrayList<ZohoFile>(_cursor.getCount());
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
        // getInt gives 0 for a NULL column, so the null check keeps "unset" apart from a stored 0
        // for these boxed fields.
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
        // Read without a null check: on SQLite a NULL service_type comes back as 0.
        final int _tmpServiceType;
        _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        final String _tmpOldResId;
        _tmpOldResId = _cursor.getString(_cursorIndexOfOldResId);
        final String _tmpTeamId;
        _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
        // Arguments are positional and mostly Strings, so reordering them compiles yet swaps
        // fields. The order must match the ZohoFile constructor.
        _item = new ZohoFile(_tmpResid,_tmpParentid,_tmpFileName,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabId,_tmpFileType,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<ZohoFile> getDetailsLiveData(final String resId) {
    final String _sql = "SELECT * FROM main where resid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resId);
    }
    // The query runs off the caller's thread each time the table changes. That is why the
    // blocking-call check used elsewhere is absent here.
    return __db.getInvalidationTracker().createLiveData(new String[]{"main"}, false, new Callable<ZohoFile>() {
      @Override
      public ZohoFile call() throws Exception {
        // The same bound query is reused on every re-run, so it cannot be released inside call().
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final ZohoFile _result;
          // Only the first row is mapped. Without an ORDER BY, which row that is among several
          // matches is not defined.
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
            _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
            final String _tmpOldResId;
            _tmpOldResId = _cursor.getString(_cursorIndexOfOldResId);
            final String _tmpTeamId;
            _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
            _result = new ZohoFile(_tmpResid,_tmpParentid,_tmpFileName,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabId,_tmpFileType,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object stays alive for later re-runs.
          _cursor.close();
        }
      }

      // Released when the callable is collected, since any earlier release would break the next
      // invalidation-driven re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ZohoFile getParentIdFromResId(final String resId) {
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
      final ZohoFile _result;
      // If several rows share a resid, the rest are ignored.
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
        _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        final String _tmpOldResId;
        _tmpOldResId = _cursor.getString(_cursorIndexOfOldResId);
        final String _tmpTeamId;
        _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
        _result = new ZohoFile(_tmpResid,_tmpParentid,_tmpFileName,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabId,_tmpFileType,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ZohoFile getFolder(final String parentId) {
    final String _sql = "SELECT * FROM main where parentid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final ZohoFile _result;
      // Remaining matching rows are skipped, not merged or checked.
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
        _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        final String _tmpOldResId;
        _tmpOldResId = _cursor.getString(_cursorIndexOfOldResId);
        final String _tmpTeamId;
        _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
        _result = new ZohoFile(_tmpResid,_tmpParentid,_tmpFileName,_tmpCreatedtime,_tmpModifiedtime,_tmpDeletedtime,_tmpCollabId,_tmpFileType,_tmpUserzuid,_tmpDocumenttype,_tmpIsoffline,_tmpIsAvailableOffline,_tmpStatus,_tmpServiceType,_tmpOldResId,_tmpTeamId);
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
