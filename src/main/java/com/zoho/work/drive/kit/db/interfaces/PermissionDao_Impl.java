/*
 * Stores PermissionDto objects in the SQLite table permissionInfo through Room and reads them
 * back. Both insert methods share one insertion adapter that binds all 27 fields into an INSERT OR
 * REPLACE. The three delete methods reuse two shared compiled statements, one keyed on resourceId
 * and one on permissionId, and each write runs in its own transaction. The read methods run select
 * queries and rebuild each PermissionDto column by column, turning integer flags back into
 * Booleans and JSON text back into Links and AppShareData objects through the two converters. The
 * LiveData read stays bound to one resourceId and runs its query again whenever Room's
 * invalidation tracker reports a change to permissionInfo.
 */
package com.zoho.work.drive.kit.db.interfaces;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.github.jasminb.jsonapi.Links;
import com.zoho.teamdrive.sdk.util.AppShareData;
import com.zoho.work.drive.kit.db.converter.AppShareDataConverter;
import com.zoho.work.drive.kit.db.converter.LinksConverters;
import com.zoho.work.drive.kit.db.dto.PermissionDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns off unchecked and deprecation warnings for the whole class; no behaviour depends on it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PermissionDao_Impl implements PermissionDao {
  // Every statement, transaction and query in this class runs against this database. The insertion
  // adapter and both shared statements are built from the same instance, so they compile against
  // it too.
  private final RoomDatabase __db;

  // Compiled insert for permissionInfo. Both insertPermissions and insertPermissionsList go
  // through it, so a change to its column list or bind order affects single and list inserts
  // alike.
  private final EntityInsertionAdapter<PermissionDto> __insertionAdapterOfPermissionDto;

  // Shared delete-by-resourceId statement. Both deleteFilesPermission and
  // deleteFilePermissionFromID acquire it, so those two methods run exactly the same SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFilesPermission;

  // Shared delete-by-permissionId statement. Only deletePermissionID uses it.
  private final SharedSQLiteStatement __preparedStmtOfDeletePermissionID;

  // A single converter instance is kept for the DAO and used both when binding appShareData on
  // insert and when rebuilding it on every read. LinksConverters, by contrast, is called only
  // through static methods.
  private final AppShareDataConverter __appShareDataConverter = new AppShareDataConverter();

  // Builds the insertion adapter and both shared delete statements from the given database. Each
  // createQuery only returns the SQL text; Room compiles it when the statement is first acquired,
  // so constructing the DAO runs no SQL.
  public PermissionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPermissionDto = new EntityInsertionAdapter<PermissionDto>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets placeholder positions 1 to 27 used by bind, and the read code
        // rebuilds objects in the same order. Adding or reordering a column means changing this
        // list, the bind indexes, the cursor lookups and the PermissionDto constructor call
        // together. OR REPLACE means a new row that collides with an existing one on a unique or
        // primary-key constraint deletes the old row and takes its place instead of failing, so
        // inserting a permission that is already stored overwrites it.
        return "INSERT OR REPLACE INTO `permissionInfo` (`permissionid`,`role`,`resourceId`,`shareTypeConstant`,`sharedType`,`sharedByZuid`,`sharedBy`,`sharedToEntity`,`sharedStatus`,`emailId`,`displayName`,`roleId`,`avatarUrl`,`isPasswordProtected`,`allowDownload`,`password`,`expirationDate`,`sendNotificationMail`,`canLinkToDocs`,`message`,`libraryId`,`shareTo`,`permissionLinks`,`allowSharingOutside`,`permalink`,`sharedToMemberType`,`appShareData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PermissionDto value) {
        if (value.getPermissionid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPermissionid());
        }
        if (value.getRole() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRole());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResourceId());
        }
        if (value.getShareTypeConstant() == null) {
          stmt.bindNull(4);
        } else {
          // Integer fields widen to long for bindLong, so a shareTypeConstant of 3 is stored as
          // the SQL integer 3. Null stays NULL rather than becoming 0, which the read side relies
          // on to give back null.
          stmt.bindLong(4, value.getShareTypeConstant());
        }
        if (value.getSharedType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSharedType());
        }
        if (value.getSharedByZuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSharedByZuid());
        }
        if (value.getSharedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSharedBy());
        }
        if (value.getSharedToEntity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSharedToEntity());
        }
        if (value.getSharedStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSharedStatus());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmailId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDisplayName());
        }
        if (value.getRoleId() == null) {
          stmt.bindNull(12);
        } else {
          // roleId is bound the same way as shareTypeConstant. Its stored value also decides the
          // order of rows in getFilesPermissionsLiveData.
          stmt.bindLong(12, value.getRoleId());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAvatarUrl());
        }
        // Boolean fields are stored as INTEGER in three states: true becomes 1, false becomes 0,
        // and a null Boolean stays NULL so reads can return null rather than false. The same
        // pattern repeats for allowDownload, sendNotificationMail, canLinkToDocs and
        // allowSharingOutside.
        final Integer _tmp;
        if (value.isPasswordProtected() == null) {
          _tmp = null;
        } else {
          // The null check above is required because this ternary unboxes the Boolean, and
          // unboxing a null Boolean throws a NullPointerException.
          _tmp = value.isPasswordProtected() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        final Integer _tmp_1;
        if (value.getAllowDownload() == null) {
          _tmp_1 = null;
        } else {
          // Same three-state encoding as isPasswordProtected, at position 15; for example,
          // allowDownload false is stored as 0.
          _tmp_1 = value.getAllowDownload() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        if (value.getPassword() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPassword());
        }
        // expirationDate is bound as text exactly as the DTO holds it; nothing here parses or
        // checks its format.
        if (value.getExpirationDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExpirationDate());
        }
        final Integer _tmp_2;
        if (value.getSendNotificationMail() == null) {
          _tmp_2 = null;
        } else {
          // Same three-state encoding at position 18.
          _tmp_2 = value.getSendNotificationMail() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getCanLinkToDocs() == null) {
          _tmp_3 = null;
        } else {
          // Same three-state encoding at position 19.
          _tmp_3 = value.getCanLinkToDocs() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_3);
        }
        if (value.getMessage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMessage());
        }
        if (value.getLibraryId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLibraryId());
        }
        // shareTo is stored as plain text at position 22, with no conversion.
        if (value.getShareTo() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getShareTo());
        }
        // The Links object is turned into a JSON string by LinksConverters before binding.
        // Whatever string comes back goes into column 23, and a null return is stored as NULL.
        final String _tmp_4 = LinksConverters.createLinksJsonString(value.getPermissionLinks());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getAllowSharingOutside() == null) {
          _tmp_5 = null;
        } else {
          // Same three-state encoding at position 24; position 23, the links JSON, lies between
          // this flag and the earlier ones.
          _tmp_5 = value.getAllowSharingOutside() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_5);
        }
        if (value.getPermalink() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPermalink());
        }
        // sharedToMemberType is an Integer bound like roleId, at position 26.
        if (value.getSharedToMemberType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getSharedToMemberType());
        }
        // appShareData goes through the instance converter and fills the last placeholder, 27. A
        // null result from the converter is stored as NULL.
        final String _tmp_6 = __appShareDataConverter.createAppShareDataJson(value.getAppShareData());
        if (_tmp_6 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_6);
        }
      }
    };
    // Built once and reused by two methods. If this SQL changes, both deleteFilesPermission and
    // deleteFilePermissionFromID change with it.
    this.__preparedStmtOfDeleteFilesPermission = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS acts like = for non-null values but also treats NULL as equal to NULL. Binding null
        // therefore deletes the rows whose resourceId is NULL instead of matching nothing.
        final String _query = "delete from permissionInfo where resourceId is ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePermissionID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The column is spelled permissionId here and permissionid elsewhere. SQLite column names
        // are case-insensitive, so both refer to the same column. As above, IS lets a null
        // argument match rows with a NULL id.
        final String _query = "delete from permissionInfo where permissionId is ?";
        return _query;
      }
    };
  }

  @Override
  public void insertPermissions(PermissionDto permissionDto) {
    // Room's check that this blocking call is not made from inside a suspending transaction. It
    // runs before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPermissionDto.insert(permissionDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPermissionsList(List<PermissionDto> permissionList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are written in list order. If two DTOs in the list collide on a unique key, OR
      // REPLACE makes the later one win.
      __insertionAdapterOfPermissionDto.insert(permissionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFilesPermission(String resourceId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another caller is using
    // it at the moment. Each acquire must be matched by the release below, or the shared statement
    // stays marked as in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFilesPermission.acquire();
    // Placeholders are 1-based; this SQL has exactly one.
    int _argIndex = 1;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resourceId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is ignored here. Deleting
      // zero rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and inside finally, so the statement is returned even
      // when the delete throws.
      __preparedStmtOfDeleteFilesPermission.release(_stmt);
    }
  }

  @Override
  public void deletePermissionID(String permissionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePermissionID.acquire();
    int _argIndex = 1;
    if (permissionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, permissionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePermissionID.release(_stmt);
    }
  }

  @Override
  public void deleteFilePermissionFromID(String resourceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFilesPermission.acquire();
    int _argIndex = 1;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resourceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFilesPermission.release(_stmt);
    }
  }

  @Override
  public List<PermissionDto> getAllPermissionsList() {
    final String _sql = "select * from permissionInfo";
    // Takes a pooled query object with zero argument slots, since this SQL has no placeholders. It
    // is given back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query against the database and returns a cursor that must be closed, which the
    // finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, rather than per row.
      // getColumnIndexOrThrow throws if a column is missing, so a table lacking any of the 27
      // columns fails here before any row is read.
      final int _cursorIndexOfPermissionid = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionid");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfShareTypeConstant = CursorUtil.getColumnIndexOrThrow(_cursor, "shareTypeConstant");
      final int _cursorIndexOfSharedType = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedType");
      final int _cursorIndexOfSharedByZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedByZuid");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedBy");
      final int _cursorIndexOfSharedToEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedToEntity");
      final int _cursorIndexOfSharedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedStatus");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfIsPasswordProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isPasswordProtected");
      final int _cursorIndexOfAllowDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDownload");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
      final int _cursorIndexOfSendNotificationMail = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotificationMail");
      final int _cursorIndexOfCanLinkToDocs = CursorUtil.getColumnIndexOrThrow(_cursor, "canLinkToDocs");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfLibraryId = CursorUtil.getColumnIndexOrThrow(_cursor, "libraryId");
      final int _cursorIndexOfShareTo = CursorUtil.getColumnIndexOrThrow(_cursor, "shareTo");
      final int _cursorIndexOfPermissionLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLinks");
      final int _cursorIndexOfAllowSharingOutside = CursorUtil.getColumnIndexOrThrow(_cursor, "allowSharingOutside");
      final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
      final int _cursorIndexOfSharedToMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedToMemberType");
      final int _cursorIndexOfAppShareData = CursorUtil.getColumnIndexOrThrow(_cursor, "appShareData");
      // The list is sized from the cursor's row count, so it does not have to grow while rows are
      // added.
      final List<PermissionDto> _result = new ArrayList<PermissionDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PermissionDto _item;
        final String _tmpPermissionid;
        // getString returns null for a NULL column, so text fields need no isNull check. Integer
        // fields do need one, because getInt cannot report NULL.
        _tmpPermissionid = _cursor.getString(_cursorIndexOfPermissionid);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        final Integer _tmpShareTypeConstant;
        // Checking isNull first keeps a stored NULL apart from a stored 0, matching the bindNull
        // used on insert.
        if (_cursor.isNull(_cursorIndexOfShareTypeConstant)) {
          _tmpShareTypeConstant = null;
        } else {
          _tmpShareTypeConstant = _cursor.getInt(_cursorIndexOfShareTypeConstant);
        }
        final String _tmpSharedType;
        _tmpSharedType = _cursor.getString(_cursorIndexOfSharedType);
        final String _tmpSharedByZuid;
        _tmpSharedByZuid = _cursor.getString(_cursorIndexOfSharedByZuid);
        final String _tmpSharedBy;
        _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
        final String _tmpSharedToEntity;
        _tmpSharedToEntity = _cursor.getString(_cursorIndexOfSharedToEntity);
        final String _tmpSharedStatus;
        _tmpSharedStatus = _cursor.getString(_cursorIndexOfSharedStatus);
        final String _tmpEmailId;
        _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        final String _tmpAvatarUrl;
        _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        final Boolean _tmpIsPasswordProtected;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPasswordProtected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPasswordProtected);
        }
        // Turns the stored integer back into a three-state Boolean: NULL gives null, 0 gives
        // false, and any other value gives true, so both 1 and 2 read as true.
        _tmpIsPasswordProtected = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpAllowDownload;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAllowDownload)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfAllowDownload);
        }
        _tmpAllowDownload = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final String _tmpExpirationDate;
        _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        final Boolean _tmpSendNotificationMail;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSendNotificationMail)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSendNotificationMail);
        }
        _tmpSendNotificationMail = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpCanLinkToDocs;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCanLinkToDocs)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfCanLinkToDocs);
        }
        _tmpCanLinkToDocs = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpLibraryId;
        _tmpLibraryId = _cursor.getString(_cursorIndexOfLibraryId);
        final String _tmpShareTo;
        _tmpShareTo = _cursor.getString(_cursorIndexOfShareTo);
        final Links _tmpPermissionLinks;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPermissionLinks);
        // The JSON text from column 23 is turned back into a Links object by LinksConverters; the
        // result may be null when the column is NULL.
        _tmpPermissionLinks = LinksConverters.setLinksObject(_tmp_4);
        final Boolean _tmpAllowSharingOutside;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAllowSharingOutside)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfAllowSharingOutside);
        }
        _tmpAllowSharingOutside = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _tmpPermalink;
        _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
        final Integer _tmpSharedToMemberType;
        if (_cursor.isNull(_cursorIndexOfSharedToMemberType)) {
          _tmpSharedToMemberType = null;
        } else {
          _tmpSharedToMemberType = _cursor.getInt(_cursorIndexOfSharedToMemberType);
        }
        final AppShareData _tmpAppShareData;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAppShareData);
        // Rebuilds AppShareData from its JSON text using the same converter instance that
        // serialised it on insert.
        _tmpAppShareData = __appShareDataConverter.setAppShareDataObject(_tmp_6);
        // Constructor arguments are positional and follow the column order. Many of them are
        // Strings, so swapping two would still compile but put values in the wrong fields.
        _item = new PermissionDto(_tmpPermissionid,_tmpRole,_tmpResourceId,_tmpShareTypeConstant,_tmpSharedType,_tmpSharedByZuid,_tmpSharedBy,_tmpSharedToEntity,_tmpSharedStatus,_tmpEmailId,_tmpDisplayName,_tmpRoleId,_tmpAvatarUrl,_tmpIsPasswordProtected,_tmpAllowDownload,_tmpPassword,_tmpExpirationDate,_tmpSendNotificationMail,_tmpCanLinkToDocs,_tmpMessage,_tmpLibraryId,_tmpShareTo,_tmpPermissionLinks,_tmpAllowSharingOutside,_tmpPermalink,_tmpSharedToMemberType,_tmpAppShareData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if mapping a row throws, so
      // neither outlives the call.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PermissionDto getPermissionObjectFromPermissionId(String permissionId) {
    final String _sql = "select * from permissionInfo where permissionid is ?";
    // One argument slot for the single placeholder. A null permissionId is bound as NULL, and with
    // IS it matches rows whose id is NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (permissionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, permissionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPermissionid = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionid");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfShareTypeConstant = CursorUtil.getColumnIndexOrThrow(_cursor, "shareTypeConstant");
      final int _cursorIndexOfSharedType = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedType");
      final int _cursorIndexOfSharedByZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedByZuid");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedBy");
      final int _cursorIndexOfSharedToEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedToEntity");
      final int _cursorIndexOfSharedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedStatus");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfIsPasswordProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isPasswordProtected");
      final int _cursorIndexOfAllowDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDownload");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
      final int _cursorIndexOfSendNotificationMail = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotificationMail");
      final int _cursorIndexOfCanLinkToDocs = CursorUtil.getColumnIndexOrThrow(_cursor, "canLinkToDocs");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfLibraryId = CursorUtil.getColumnIndexOrThrow(_cursor, "libraryId");
      final int _cursorIndexOfShareTo = CursorUtil.getColumnIndexOrThrow(_cursor, "shareTo");
      final int _cursorIndexOfPermissionLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLinks");
      final int _cursorIndexOfAllowSharingOutside = CursorUtil.getColumnIndexOrThrow(_cursor, "allowSharingOutside");
      final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
      final int _cursorIndexOfSharedToMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedToMemberType");
      final int _cursorIndexOfAppShareData = CursorUtil.getColumnIndexOrThrow(_cursor, "appShareData");
      final PermissionDto _result;
      // moveToFirst returns false on an empty result, which leads to the null return below. Any
      // rows after the first are never read.
      if(_cursor.moveToFirst()) {
        final String _tmpPermissionid;
        _tmpPermissionid = _cursor.getString(_cursorIndexOfPermissionid);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        final Integer _tmpShareTypeConstant;
        if (_cursor.isNull(_cursorIndexOfShareTypeConstant)) {
          _tmpShareTypeConstant = null;
        } else {
          _tmpShareTypeConstant = _cursor.getInt(_cursorIndexOfShareTypeConstant);
        }
        final String _tmpSharedType;
        _tmpSharedType = _cursor.getString(_cursorIndexOfSharedType);
        final String _tmpSharedByZuid;
        _tmpSharedByZuid = _cursor.getString(_cursorIndexOfSharedByZuid);
        final String _tmpSharedBy;
        _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
        final String _tmpSharedToEntity;
        _tmpSharedToEntity = _cursor.getString(_cursorIndexOfSharedToEntity);
        final String _tmpSharedStatus;
        _tmpSharedStatus = _cursor.getString(_cursorIndexOfSharedStatus);
        final String _tmpEmailId;
        _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        final String _tmpAvatarUrl;
        _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        final Boolean _tmpIsPasswordProtected;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPasswordProtected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPasswordProtected);
        }
        _tmpIsPasswordProtected = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpAllowDownload;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAllowDownload)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfAllowDownload);
        }
        _tmpAllowDownload = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final String _tmpExpirationDate;
        _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        final Boolean _tmpSendNotificationMail;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSendNotificationMail)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSendNotificationMail);
        }
        _tmpSendNotificationMail = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpCanLinkToDocs;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCanLinkToDocs)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfCanLinkToDocs);
        }
        _tmpCanLinkToDocs = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpLibraryId;
        _tmpLibraryId = _cursor.getString(_cursorIndexOfLibraryId);
        final String _tmpShareTo;
        _tmpShareTo = _cursor.getString(_cursorIndexOfShareTo);
        final Links _tmpPermissionLinks;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPermissionLinks);
        _tmpPermissionLinks = LinksConverters.setLinksObject(_tmp_4);
        final Boolean _tmpAllowSharingOutside;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAllowSharingOutside)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfAllowSharingOutside);
        }
        _tmpAllowSharingOutside = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _tmpPermalink;
        _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
        final Integer _tmpSharedToMemberType;
        if (_cursor.isNull(_cursorIndexOfSharedToMemberType)) {
          _tmpSharedToMemberType = null;
        } else {
          _tmpSharedToMemberType = _cursor.getInt(_cursorIndexOfSharedToMemberType);
        }
        final AppShareData _tmpAppShareData;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAppShareData);
        _tmpAppShareData = __appShareDataConverter.setAppShareDataObject(_tmp_6);
        _result = new PermissionDto(_tmpPermissionid,_tmpRole,_tmpResourceId,_tmpShareTypeConstant,_tmpSharedType,_tmpSharedByZuid,_tmpSharedBy,_tmpSharedToEntity,_tmpSharedStatus,_tmpEmailId,_tmpDisplayName,_tmpRoleId,_tmpAvatarUrl,_tmpIsPasswordProtected,_tmpAllowDownload,_tmpPassword,_tmpExpirationDate,_tmpSendNotificationMail,_tmpCanLinkToDocs,_tmpMessage,_tmpLibraryId,_tmpShareTo,_tmpPermissionLinks,_tmpAllowSharingOutside,_tmpPermalink,_tmpSharedToMemberType,_tmpAppShareData);
      } else {
        // No matching row: the caller gets null, not an empty DTO.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup is the same as in the list reads: close the cursor first, then return the pooled
      // query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PermissionDto> getFilesPermissionsList(String resourceId) {
    final String _sql = "select * from permissionInfo where resourceId is ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPermissionid = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionid");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfShareTypeConstant = CursorUtil.getColumnIndexOrThrow(_cursor, "shareTypeConstant");
      final int _cursorIndexOfSharedType = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedType");
      final int _cursorIndexOfSharedByZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedByZuid");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedBy");
      final int _cursorIndexOfSharedToEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedToEntity");
      final int _cursorIndexOfSharedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedStatus");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfIsPasswordProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isPasswordProtected");
      final int _cursorIndexOfAllowDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDownload");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
      final int _cursorIndexOfSendNotificationMail = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotificationMail");
      final int _cursorIndexOfCanLinkToDocs = CursorUtil.getColumnIndexOrThrow(_cursor, "canLinkToDocs");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfLibraryId = CursorUtil.getColumnIndexOrThrow(_cursor, "libraryId");
      final int _cursorIndexOfShareTo = CursorUtil.getColumnIndexOrThrow(_cursor, "shareTo");
      final int _cursorIndexOfPermissionLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLinks");
      final int _cursorIndexOfAllowSharingOutside = CursorUtil.getColumnIndexOrThrow(_cursor, "allowSharingOutside");
      final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
      final int _cursorIndexOfSharedToMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedToMemberType");
      final int _cursorIndexOfAppShareData = CursorUtil.getColumnIndexOrThrow(_cursor, "appShareData");
      // Same steps as getAllPermissionsList, but limited to the bound resourceId.
      final List<PermissionDto> _result = new ArrayList<PermissionDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PermissionDto _item;
        final String _tmpPermissionid;
        _tmpPermissionid = _cursor.getString(_cursorIndexOfPermissionid);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        final Integer _tmpShareTypeConstant;
        if (_cursor.isNull(_cursorIndexOfShareTypeConstant)) {
          _tmpShareTypeConstant = null;
        } else {
          _tmpShareTypeConstant = _cursor.getInt(_cursorIndexOfShareTypeConstant);
        }
        final String _tmpSharedType;
        _tmpSharedType = _cursor.getString(_cursorIndexOfSharedType);
        final String _tmpSharedByZuid;
        _tmpSharedByZuid = _cursor.getString(_cursorIndexOfSharedByZuid);
        final String _tmpSharedBy;
        _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
        final String _tmpSharedToEntity;
        _tmpSharedToEntity = _cursor.getString(_cursorIndexOfSharedToEntity);
        final String _tmpSharedStatus;
        _tmpSharedStatus = _cursor.getString(_cursorIndexOfSharedStatus);
        final String _tmpEmailId;
        _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        final String _tmpAvatarUrl;
        _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        final Boolean _tmpIsPasswordProtected;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPasswordProtected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPasswordProtected);
        }
        _tmpIsPasswordProtected = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpAllowDownload;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAllowDownload)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfAllowDownload);
        }
        _tmpAllowDownload = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final String _tmpExpirationDate;
        _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        final Boolean _tmpSendNotificationMail;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSendNotificationMail)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSendNotificationMail);
        }
        _tmpSendNotificationMail = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpCanLinkToDocs;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCanLinkToDocs)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfCanLinkToDocs);
        }
        _tmpCanLinkToDocs = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpLibraryId;
        _tmpLibraryId = _cursor.getString(_cursorIndexOfLibraryId);
        final String _tmpShareTo;
        _tmpShareTo = _cursor.getString(_cursorIndexOfShareTo);
        final Links _tmpPermissionLinks;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPermissionLinks);
        _tmpPermissionLinks = LinksConverters.setLinksObject(_tmp_4);
        final Boolean _tmpAllowSharingOutside;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAllowSharingOutside)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfAllowSharingOutside);
        }
        _tmpAllowSharingOutside = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _tmpPermalink;
        _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
        final Integer _tmpSharedToMemberType;
        if (_cursor.isNull(_cursorIndexOfSharedToMemberType)) {
          _tmpSharedToMemberType = null;
        } else {
          _tmpSharedToMemberType = _cursor.getInt(_cursorIndexOfSharedToMemberType);
        }
        final AppShareData _tmpAppShareData;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAppShareData);
        _tmpAppShareData = __appShareDataConverter.setAppShareDataObject(_tmp_6);
        // The rebuilt DTO takes its values in column order, exactly as in the other reads.
        _item = new PermissionDto(_tmpPermissionid,_tmpRole,_tmpResourceId,_tmpShareTypeConstant,_tmpSharedType,_tmpSharedByZuid,_tmpSharedBy,_tmpSharedToEntity,_tmpSharedStatus,_tmpEmailId,_tmpDisplayName,_tmpRoleId,_tmpAvatarUrl,_tmpIsPasswordProtected,_tmpAllowDownload,_tmpPassword,_tmpExpirationDate,_tmpSendNotificationMail,_tmpCanLinkToDocs,_tmpMessage,_tmpLibraryId,_tmpShareTo,_tmpPermissionLinks,_tmpAllowSharingOutside,_tmpPermalink,_tmpSharedToMemberType,_tmpAppShareData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PermissionDto>> getFilesPermissionsLiveData(String resourceId) {
    final String _sql = "select * from permissionInfo where resourceId is ? ORDER BY roleId ASC";
    // The query object is bound once here and kept for the whole life of the returned LiveData.
    // Every re-run of call below uses this same bound resourceId, so the value cannot change after
    // this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceId);
    }
    // The LiveData watches the permissionInfo table. The false argument means call is not wrapped
    // in a transaction. Room runs call on its own executor while the LiveData is active, and runs
    // it again after each change to the table, such as any insert or delete made through this DAO.
    // Each run posts a freshly built list to observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"permissionInfo"}, false, new Callable<List<PermissionDto>>() {
      @Override
      public List<PermissionDto> call() throws Exception {
        // Each run opens a new cursor over the same bound statement. The column lookups and row
        // mapping below match the one-shot list reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPermissionid = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionid");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfShareTypeConstant = CursorUtil.getColumnIndexOrThrow(_cursor, "shareTypeConstant");
          final int _cursorIndexOfSharedType = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedType");
          final int _cursorIndexOfSharedByZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedByZuid");
          final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedBy");
          final int _cursorIndexOfSharedToEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedToEntity");
          final int _cursorIndexOfSharedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedStatus");
          final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfIsPasswordProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isPasswordProtected");
          final int _cursorIndexOfAllowDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDownload");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfSendNotificationMail = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotificationMail");
          final int _cursorIndexOfCanLinkToDocs = CursorUtil.getColumnIndexOrThrow(_cursor, "canLinkToDocs");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfLibraryId = CursorUtil.getColumnIndexOrThrow(_cursor, "libraryId");
          final int _cursorIndexOfShareTo = CursorUtil.getColumnIndexOrThrow(_cursor, "shareTo");
          final int _cursorIndexOfPermissionLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLinks");
          final int _cursorIndexOfAllowSharingOutside = CursorUtil.getColumnIndexOrThrow(_cursor, "allowSharingOutside");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfSharedToMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedToMemberType");
          final int _cursorIndexOfAppShareData = CursorUtil.getColumnIndexOrThrow(_cursor, "appShareData");
          final List<PermissionDto> _result = new ArrayList<PermissionDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PermissionDto _item;
            final String _tmpPermissionid;
            _tmpPermissionid = _cursor.getString(_cursorIndexOfPermissionid);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final String _tmpResourceId;
            _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
            final Integer _tmpShareTypeConstant;
            if (_cursor.isNull(_cursorIndexOfShareTypeConstant)) {
              _tmpShareTypeConstant = null;
            } else {
              _tmpShareTypeConstant = _cursor.getInt(_cursorIndexOfShareTypeConstant);
            }
            final String _tmpSharedType;
            _tmpSharedType = _cursor.getString(_cursorIndexOfSharedType);
            final String _tmpSharedByZuid;
            _tmpSharedByZuid = _cursor.getString(_cursorIndexOfSharedByZuid);
            final String _tmpSharedBy;
            _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
            final String _tmpSharedToEntity;
            _tmpSharedToEntity = _cursor.getString(_cursorIndexOfSharedToEntity);
            final String _tmpSharedStatus;
            _tmpSharedStatus = _cursor.getString(_cursorIndexOfSharedStatus);
            final String _tmpEmailId;
            _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final Integer _tmpRoleId;
            if (_cursor.isNull(_cursorIndexOfRoleId)) {
              _tmpRoleId = null;
            } else {
              _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
            }
            final String _tmpAvatarUrl;
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            final Boolean _tmpIsPasswordProtected;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPasswordProtected)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPasswordProtected);
            }
            _tmpIsPasswordProtected = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpAllowDownload;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAllowDownload)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAllowDownload);
            }
            _tmpAllowDownload = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpExpirationDate;
            _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
            final Boolean _tmpSendNotificationMail;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSendNotificationMail)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfSendNotificationMail);
            }
            _tmpSendNotificationMail = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpCanLinkToDocs;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCanLinkToDocs)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfCanLinkToDocs);
            }
            _tmpCanLinkToDocs = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpLibraryId;
            _tmpLibraryId = _cursor.getString(_cursorIndexOfLibraryId);
            final String _tmpShareTo;
            _tmpShareTo = _cursor.getString(_cursorIndexOfShareTo);
            final Links _tmpPermissionLinks;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfPermissionLinks);
            _tmpPermissionLinks = LinksConverters.setLinksObject(_tmp_4);
            final Boolean _tmpAllowSharingOutside;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAllowSharingOutside)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfAllowSharingOutside);
            }
            _tmpAllowSharingOutside = _tmp_5 == null ? null : _tmp_5 != 0;
            final String _tmpPermalink;
            _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
            final Integer _tmpSharedToMemberType;
            if (_cursor.isNull(_cursorIndexOfSharedToMemberType)) {
              _tmpSharedToMemberType = null;
            } else {
              _tmpSharedToMemberType = _cursor.getInt(_cursorIndexOfSharedToMemberType);
            }
            final AppShareData _tmpAppShareData;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfAppShareData);
            _tmpAppShareData = __appShareDataConverter.setAppShareDataObject(_tmp_6);
            _item = new PermissionDto(_tmpPermissionid,_tmpRole,_tmpResourceId,_tmpShareTypeConstant,_tmpSharedType,_tmpSharedByZuid,_tmpSharedBy,_tmpSharedToEntity,_tmpSharedStatus,_tmpEmailId,_tmpDisplayName,_tmpRoleId,_tmpAvatarUrl,_tmpIsPasswordProtected,_tmpAllowDownload,_tmpPassword,_tmpExpirationDate,_tmpSendNotificationMail,_tmpCanLinkToDocs,_tmpMessage,_tmpLibraryId,_tmpShareTo,_tmpPermissionLinks,_tmpAllowSharingOutside,_tmpPermalink,_tmpSharedToMemberType,_tmpAppShareData);
            _result.add(_item);
          }
          // Each run returns a new list; an empty result gives an empty list, not null.
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay bound and unreleased, because
          // the next invalidation runs call again with it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
