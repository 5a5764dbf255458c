/*
 * Writes and reads rows of the resourceShareInfo table, each holding a resource's id, name and
 * type plus its collaborator and group counts. Inserts bind a ResourceShareInfoDto into five
 * parameters through an INSERT OR REPLACE adapter inside a transaction. The query reads matching
 * rows back into new DTOs by column name, then closes its cursor and returns its pooled statement.
 */
package com.zoho.work.drive.kit.core.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.work.drive.kit.core.data.db.dto.ResourceShareInfoDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceShareInfoDao_Impl implements ResourceShareInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ResourceShareInfoDto> __insertionAdapterOfResourceShareInfoDto;

  public ResourceShareInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResourceShareInfoDto = new EntityInsertionAdapter<ResourceShareInfoDto>(__db) {
      @Override
      public String createQuery() {
        // A new row that clashes on a unique or primary key replaces the existing one, so storing
        // share info for the same resource again overwrites it; bind fills the placeholders in
        // this column order.
        return "INSERT OR REPLACE INTO `resourceShareInfo` (`id`,`resourceName`,`collaboratorsCount`,`resourceType`,`groupsCount`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceShareInfoDto value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getResourceName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResourceName());
        }
        // Counts are primitive ints, bound as longs with no null handling and read back with
        // getInt.
        stmt.bindLong(3, value.getCollaboratorsCount());
        if (value.getResourceType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResourceType());
        }
        stmt.bindLong(5, value.getGroupsCount());
      }
    };
  }

  @Override
  public void insertResourceShareInfo(final ResourceShareInfoDto resourceShareInfoDto) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back; otherwise the row is committed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceShareInfoDto.insert(resourceShareInfoDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ResourceShareInfoDto> getResourceShareInfo(final String fileId) {
    // Uses IS instead of =, so a null fileId binds NULL and matches rows whose id is NULL, where =
    // would match nothing; for a non-null id it behaves like ordinary equality.
    final String _sql = "Select * from resourceShareInfo where id is ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
      final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collaboratorsCount");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
      final int _cursorIndexOfGroupsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsCount");
      // No matches give an empty list, never null.
      final List<ResourceShareInfoDto> _result = new ArrayList<ResourceShareInfoDto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ResourceShareInfoDto _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpResourceName;
        if (_cursor.isNull(_cursorIndexOfResourceName)) {
          _tmpResourceName = null;
        } else {
          _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        }
        final int _tmpCollaboratorsCount;
        _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
        final String _tmpResourceType;
        if (_cursor.isNull(_cursorIndexOfResourceType)) {
          _tmpResourceType = null;
        } else {
          _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
        }
        final int _tmpGroupsCount;
        _tmpGroupsCount = _cursor.getInt(_cursorIndexOfGroupsCount);
        _item = new ResourceShareInfoDto(_tmpId,_tmpResourceName,_tmpCollaboratorsCount,_tmpResourceType,_tmpGroupsCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column here is a plain string or int, so no type converters are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
