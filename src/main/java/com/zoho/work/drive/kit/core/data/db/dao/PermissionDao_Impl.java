/*
 * Implements PermissionDao against a RoomDatabase by mapping each PermissionDto to and from the 27
 * columns of permissionInfo. Writes use one insertion adapter or one of two reusable delete
 * statements, and each write runs inside its own transaction. That transaction is committed only
 * when the statement returns without throwing. Reads bind their single argument to a pooled query,
 * resolve every column index by name, then rebuild each row field by field. Nullable 0/1 integers
 * become Booleans, and stored text becomes Links and AppShareData through the two converters. The
 * observable read reruns that same mapping whenever Room's invalidation tracker reports a change
 * to permissionInfo.
 */
package com.zoho.work.drive.kit.core.data.db.dao;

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
import com.zoho.work.drive.kit.core.data.db.converter.LinksConverters;
import com.zoho.work.drive.kit.core.data.db.dto.PermissionDto;
import com.zoho.work.drive.kit.db.converter.AppShareDataConverter;
import java.lang.Boolean;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are final and set once in the constructor. The only mutable state lives inside the
 * shared statements, which hand out their compiled statement through acquire and release.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PermissionDao_Impl implements PermissionDao {
  // Database that every method runs against. It also supplies the transactions and the
  // invalidation tracker behind the LiveData query.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and binds one PermissionDto into it per row. Both insert
  // methods use it, so they store rows identically.
  private final EntityInsertionAdapter<PermissionDto> __insertionAdapterOfPermissionDto;

  // A single converter instance for this DAO, used when binding appShareData and when reading it
  // back, so the write and read sides go through the same object.
  private final AppShareDataConverter __appShareDataConverter = new AppShareDataConverter();

  // Reusable delete-by-resourceId statement, acquired by both deleteFilesPermission and
  // deleteFilePermissionFromID.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFilesPermission;

  // Reusable delete-by-permissionId statement, acquired only by deletePermissionID.
  private final SharedSQLiteStatement __preparedStmtOfDeletePermissionID;

  // Builds the insertion adapter and both delete statements up front. Their SQL is compiled by
  // Room when a statement is first acquired, not here.
  public PermissionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPermissionDto = new EntityInsertionAdapter<PermissionDto>(__db) {
      @Override
      public String createQuery() {
        // The 27 placeholders are positional: placeholder n takes the nth column named here, so
        // bind must use the same numbering. With OR REPLACE, a row that conflicts on a primary-key
        // or unique constraint is deleted and the new row is inserted in its place. Re-saving a
        // permission therefore overwrites every column, including ones that are now null.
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
          // shareTypeConstant is an Integer, so it is stored as an SQL integer and read back with
          // getInt.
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
          // roleId is stored as an integer; the LiveData query sorts on this column.
          stmt.bindLong(12, value.getRoleId());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAvatarUrl());
        }
        // Booleans are stored as 0/1 with null kept distinct: true binds 1, false binds 0, null
        // binds NULL. The same three-way mapping is applied to allowDownload,
        // sendNotificationMail, canLinkToDocs and allowSharingOutside below.
        final Integer _tmp = value.isPasswordProtected() == null ? null : (value.isPasswordProtected() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        final Integer _tmp_1 = value.getAllowDownload() == null ? null : (value.getAllowDownload() ? 1 : 0);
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
        if (value.getExpirationDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExpirationDate());
        }
        final Integer _tmp_2 = value.getSendNotificationMail() == null ? null : (value.getSendNotificationMail() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_2);
        }
        final Integer _tmp_3 = value.getCanLinkToDocs() == null ? null : (value.getCanLinkToDocs() ? 1 : 0);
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
        if (value.getShareTo() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getShareTo());
        }
        // LinksConverters turns the Links object into a string. A null result from it is stored as
        // NULL, and the read side later hands that text, or null, back to setLinksObject.
        final String _tmp_4 = LinksConverters.INSTANCE.createLinksJsonString(value.getPermissionLinks());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        final Integer _tmp_5 = value.getAllowSharingOutside() == null ? null : (value.getAllowSharingOutside() ? 1 : 0);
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
        if (value.getSharedToMemberType() == null) {
          stmt.bindNull(26);
        } else {
          // sharedToMemberType is another nullable integer column, bound the same way as roleId.
          stmt.bindLong(26, value.getSharedToMemberType());
        }
        // appShareData goes through the converter held in the field above. A null result binds
        // NULL, like the other nullable columns.
        final String _tmp_6 = __appShareDataConverter.createAppShareDataJson(value.getAppShareData());
        if (_tmp_6 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_6);
        }
      }
    };
    // Both resourceId delete methods acquire this one statement, so their SQL cannot differ.
    this.__preparedStmtOfDeleteFilesPermission = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS rather than = makes a null argument match rows whose resourceId is NULL. With =, a
        // null would match nothing and delete no rows.
        final String _query = "delete from permissionInfo where resourceId is ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePermissionID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // permissionId here and permissionid in the insert name the same column, because SQLite
        // compares identifiers without regard to case.
        final String _query = "delete from permissionInfo where permissionId is ?";
        return _query;
      }
    };
  }

  @Override
  public void insertPermissions(final PermissionDto permissionDto) {
    // Blocking call. Room throws IllegalStateException if this thread carries a coroutine
    // transaction's context without being the thread that holds that transaction.
    __db.assertNotSuspendingTransaction();
    // Starting a transaction while another is open on this thread nests into it. An inner end that
    // was not marked successful makes the whole outer transaction roll back.
    __db.beginTransaction();
    try {
      // insert acquires the adapter's shared statement, binds the DTO, executes it and releases
      // the statement.
      __insertionAdapterOfPermissionDto.insert(permissionDto);
      // Reached only if insert returned normally. On any exception this is skipped, and
      // endTransaction in the finally block rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPermissionsList(final List<PermissionDto> permissionList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element goes through the same OR REPLACE rule. Two list entries that conflict on a
      // key leave only the later one stored.
      __insertionAdapterOfPermissionDto.insert(permissionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFilesPermission(final String resourceId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement when it is free and a fresh one otherwise, so
    // concurrent callers do not share bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFilesPermission.acquire();
    int _argIndex = 1;
    // A null resourceId is bound as NULL, and through IS it targets rows whose resourceId is NULL.
    if (resourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resourceId);
    }
    // The argument is bound before the transaction begins; only the execution itself needs the
    // transaction.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the affected row count, which this method discards, so callers
      // cannot tell whether anything was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement is handed back only after the commit
      // or rollback. This holds even when the delete threw.
      __db.endTransaction();
      __preparedStmtOfDeleteFilesPermission.release(_stmt);
    }
  }

  @Override
  public void deletePermissionID(final String permissionId) {
    __db.assertNotSuspendingTransaction();
    // Uses the permissionId statement, not the resourceId one shared by the other two deletes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePermissionID.acquire();
    int _argIndex = 1;
    if (permissionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, permissionId);
    }
    __db.beginTransaction();
    try {
      // Runs inside the transaction opened just above, so the delete is committed together with
      // any enclosing transaction on this thread.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing marks the shared statement free again for the next deletePermissionID call.
      __preparedStmtOfDeletePermissionID.release(_stmt);
    }
  }

  @Override
  public void deleteFilePermissionFromID(final String resourceId) {
    __db.assertNotSuspendingTransaction();
    // Acquires the resourceId statement, so its SQL matches deleteFilesPermission.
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
  public PermissionDto getPermissionObjectFromPermissionId(final String permissionId) {
    final String _sql = "select * from permissionInfo where permissionid is ?";
    // Takes a query object from Room's shared pool, sized for one argument. The release in the
    // finally block returns it to the pool for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (permissionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, permissionId);
    }
    // The check comes after binding and before the cursor is opened, so a misuse throws before
    // touching the database.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory, and null means no cancellation
    // signal. The cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 27 indexes are looked up by name once, before any row is read. A column missing from
      // the result throws IllegalArgumentException here rather than yielding a half-filled DTO.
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
      // Only the first row is used. If several rows share this permissionid, the rest are ignored,
      // and the query has no ORDER BY, so which row counts as first is not fixed.
      if(_cursor.moveToFirst()) {
        final String _tmpPermissionid;
        // Each column is tested with isNull first, because getString or getInt on NULL does not
        // return a Java null. getInt commonly gives 0 there, which would turn a missing value into
        // 0.
        if (_cursor.isNull(_cursorIndexOfPermissionid)) {
          _tmpPermissionid = null;
        } else {
          _tmpPermissionid = _cursor.getString(_cursorIndexOfPermissionid);
        }
        final String _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getString(_cursorIndexOfRole);
        }
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        final Integer _tmpShareTypeConstant;
        if (_cursor.isNull(_cursorIndexOfShareTypeConstant)) {
          _tmpShareTypeConstant = null;
        } else {
          // Read with getInt, matching the bindLong used on write; values outside the int range
          // would not survive the round trip.
          _tmpShareTypeConstant = _cursor.getInt(_cursorIndexOfShareTypeConstant);
        }
        final String _tmpSharedType;
        if (_cursor.isNull(_cursorIndexOfSharedType)) {
          _tmpSharedType = null;
        } else {
          _tmpSharedType = _cursor.getString(_cursorIndexOfSharedType);
        }
        final String _tmpSharedByZuid;
        if (_cursor.isNull(_cursorIndexOfSharedByZuid)) {
          _tmpSharedByZuid = null;
        } else {
          _tmpSharedByZuid = _cursor.getString(_cursorIndexOfSharedByZuid);
        }
        final String _tmpSharedBy;
        if (_cursor.isNull(_cursorIndexOfSharedBy)) {
          _tmpSharedBy = null;
        } else {
          _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
        }
        final String _tmpSharedToEntity;
        if (_cursor.isNull(_cursorIndexOfSharedToEntity)) {
          _tmpSharedToEntity = null;
        } else {
          _tmpSharedToEntity = _cursor.getString(_cursorIndexOfSharedToEntity);
        }
        final String _tmpSharedStatus;
        if (_cursor.isNull(_cursorIndexOfSharedStatus)) {
          _tmpSharedStatus = null;
        } else {
          _tmpSharedStatus = _cursor.getString(_cursorIndexOfSharedStatus);
        }
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final Boolean _tmpIsPasswordProtected;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPasswordProtected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPasswordProtected);
        }
        // Any nonzero integer reads back as true. Stored 1 gives true, 0 gives false, a stored 5
        // would also give true, and NULL stays null.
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
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpExpirationDate;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmpExpirationDate = null;
        } else {
          _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        }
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
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpLibraryId;
        if (_cursor.isNull(_cursorIndexOfLibraryId)) {
          _tmpLibraryId = null;
        } else {
          _tmpLibraryId = _cursor.getString(_cursorIndexOfLibraryId);
        }
        final String _tmpShareTo;
        if (_cursor.isNull(_cursorIndexOfShareTo)) {
          _tmpShareTo = null;
        } else {
          _tmpShareTo = _cursor.getString(_cursorIndexOfShareTo);
        }
        final Links _tmpPermissionLinks;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPermissionLinks)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfPermissionLinks);
        }
        // setLinksObject receives the raw text, or null for a NULL column. Whatever it returns,
        // including for null, goes straight into the DTO.
        _tmpPermissionLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_4);
        final Boolean _tmpAllowSharingOutside;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAllowSharingOutside)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfAllowSharingOutside);
        }
        _tmpAllowSharingOutside = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _tmpPermalink;
        if (_cursor.isNull(_cursorIndexOfPermalink)) {
          _tmpPermalink = null;
        } else {
          _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
        }
        final Integer _tmpSharedToMemberType;
        if (_cursor.isNull(_cursorIndexOfSharedToMemberType)) {
          _tmpSharedToMemberType = null;
        } else {
          _tmpSharedToMemberType = _cursor.getInt(_cursorIndexOfSharedToMemberType);
        }
        final AppShareData _tmpAppShareData;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAppShareData)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfAppShareData);
        }
        // The stored text, or null, is handed to the same converter instance used by bind; its
        // return value becomes the DTO's appShareData.
        _tmpAppShareData = __appShareDataConverter.setAppShareDataObject(_tmp_6);
        // Constructor arguments are positional and follow the table's column order. Adding or
        // moving a field requires the same change here, in the two list readers below and in bind.
        _result = new PermissionDto(_tmpPermissionid,_tmpRole,_tmpResourceId,_tmpShareTypeConstant,_tmpSharedType,_tmpSharedByZuid,_tmpSharedBy,_tmpSharedToEntity,_tmpSharedStatus,_tmpEmailId,_tmpDisplayName,_tmpRoleId,_tmpAvatarUrl,_tmpIsPasswordProtected,_tmpAllowDownload,_tmpPassword,_tmpExpirationDate,_tmpSendNotificationMail,_tmpCanLinkToDocs,_tmpMessage,_tmpLibraryId,_tmpShareTo,_tmpPermissionLinks,_tmpAllowSharingOutside,_tmpPermalink,_tmpSharedToMemberType,_tmpAppShareData);
      } else {
        // No matching row: the method returns null rather than throwing.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen on every path, including a throw
      // from a converter or a missing column.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PermissionDto> getFilesPermissionsList(final String resourceId) {
    final String _sql = "select * from permissionInfo where resourceId is ?";
    // Same pooled-query pattern as the single-row lookup; the release in the finally block returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null resourceId is bound as NULL and, through IS, returns rows whose resourceId is NULL.
    if (resourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceId);
    }
    __db.assertNotSuspendingTransaction();
    // Opened outside any transaction, so a concurrent write may commit between this read and the
    // caller's next step.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once, outside the loop, so each row only reads by number.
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
      // Pre-sized from the cursor's row count, so adding rows does not grow the list.
      final List<PermissionDto> _result = new ArrayList<PermissionDto>(_cursor.getCount());
      // moveToNext starts before the first row: the first call lands on row one and the loop stops
      // after the last. Zero rows skip the loop entirely.
      while(_cursor.moveToNext()) {
        final PermissionDto _item;
        final String _tmpPermissionid;
        if (_cursor.isNull(_cursorIndexOfPermissionid)) {
          _tmpPermissionid = null;
        } else {
          _tmpPermissionid = _cursor.getString(_cursorIndexOfPermissionid);
        }
        final String _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getString(_cursorIndexOfRole);
        }
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        final Integer _tmpShareTypeConstant;
        if (_cursor.isNull(_cursorIndexOfShareTypeConstant)) {
          _tmpShareTypeConstant = null;
        } else {
          _tmpShareTypeConstant = _cursor.getInt(_cursorIndexOfShareTypeConstant);
        }
        final String _tmpSharedType;
        if (_cursor.isNull(_cursorIndexOfSharedType)) {
          _tmpSharedType = null;
        } else {
          _tmpSharedType = _cursor.getString(_cursorIndexOfSharedType);
        }
        final String _tmpSharedByZuid;
        if (_cursor.isNull(_cursorIndexOfSharedByZuid)) {
          _tmpSharedByZuid = null;
        } else {
          _tmpSharedByZuid = _cursor.getString(_cursorIndexOfSharedByZuid);
        }
        final String _tmpSharedBy;
        if (_cursor.isNull(_cursorIndexOfSharedBy)) {
          _tmpSharedBy = null;
        } else {
          _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
        }
        final String _tmpSharedToEntity;
        if (_cursor.isNull(_cursorIndexOfSharedToEntity)) {
          _tmpSharedToEntity = null;
        } else {
          _tmpSharedToEntity = _cursor.getString(_cursorIndexOfSharedToEntity);
        }
        final String _tmpSharedStatus;
        if (_cursor.isNull(_cursorIndexOfSharedStatus)) {
          _tmpSharedStatus = null;
        } else {
          _tmpSharedStatus = _cursor.getString(_cursorIndexOfSharedStatus);
        }
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final Boolean _tmpIsPasswordProtected;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPasswordProtected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPasswordProtected);
        }
        // Same nonzero-is-true rule as the single-row read: 0 gives false, 1 gives true, NULL
        // gives null.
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
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpExpirationDate;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmpExpirationDate = null;
        } else {
          _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        }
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
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpLibraryId;
        if (_cursor.isNull(_cursorIndexOfLibraryId)) {
          _tmpLibraryId = null;
        } else {
          _tmpLibraryId = _cursor.getString(_cursorIndexOfLibraryId);
        }
        final String _tmpShareTo;
        if (_cursor.isNull(_cursorIndexOfShareTo)) {
          _tmpShareTo = null;
        } else {
          _tmpShareTo = _cursor.getString(_cursorIndexOfShareTo);
        }
        final Links _tmpPermissionLinks;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPermissionLinks)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfPermissionLinks);
        }
        // Each row gets its own Links object from the converter, built from that row's text.
        _tmpPermissionLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_4);
        final Boolean _tmpAllowSharingOutside;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAllowSharingOutside)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfAllowSharingOutside);
        }
        _tmpAllowSharingOutside = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _tmpPermalink;
        if (_cursor.isNull(_cursorIndexOfPermalink)) {
          _tmpPermalink = null;
        } else {
          _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
        }
        final Integer _tmpSharedToMemberType;
        if (_cursor.isNull(_cursorIndexOfSharedToMemberType)) {
          _tmpSharedToMemberType = null;
        } else {
          _tmpSharedToMemberType = _cursor.getInt(_cursorIndexOfSharedToMemberType);
        }
        final AppShareData _tmpAppShareData;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAppShareData)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfAppShareData);
        }
        // The shared converter instance is used for every row in the loop.
        _tmpAppShareData = __appShareDataConverter.setAppShareDataObject(_tmp_6);
        // A new DTO per row. No two list entries share an instance, even if two rows hold equal
        // values.
        _item = new PermissionDto(_tmpPermissionid,_tmpRole,_tmpResourceId,_tmpShareTypeConstant,_tmpSharedType,_tmpSharedByZuid,_tmpSharedBy,_tmpSharedToEntity,_tmpSharedStatus,_tmpEmailId,_tmpDisplayName,_tmpRoleId,_tmpAvatarUrl,_tmpIsPasswordProtected,_tmpAllowDownload,_tmpPassword,_tmpExpirationDate,_tmpSendNotificationMail,_tmpCanLinkToDocs,_tmpMessage,_tmpLibraryId,_tmpShareTo,_tmpPermissionLinks,_tmpAllowSharingOutside,_tmpPermalink,_tmpSharedToMemberType,_tmpAppShareData);
        // Rows are appended in cursor order, so the list order is the query's unsorted order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping a row throws midway; the
      // list built so far is then discarded.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PermissionDto>> getFilesPermissionsLiveData(final String resourceId) {
    // The ascending sort puts NULL roleId rows first, then ascending numbers: roleIds null, 3, 1
    // come out as null, 1, 3. Rows with equal roleId have no fixed order among themselves.
    final String _sql = "select * from permissionInfo where resourceId is ? ORDER BY roleId ASC";
    // The statement is bound once here and reused for every rerun, so the resourceId is fixed for
    // the life of this LiveData. Watching a different resource needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceId);
    }
    // The table list decides what triggers a rerun. Any insert, replace or delete on
    // permissionInfo, even for another resource, refreshes this list. false means the callable is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"permissionInfo"}, false, new Callable<List<PermissionDto>>() {
      @Override
      public List<PermissionDto> call() throws Exception {
        // Runs off the caller's thread on Room's query executor, reusing the statement bound above
        // on each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved again on every rerun, because each run gets a new cursor.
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
          // roleId is read here as well as used for the ORDER BY; NULL stays null rather than 0.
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
          // An empty result still yields an empty list, so observers receive an empty list rather
          // than null.
          final List<PermissionDto> _result = new ArrayList<PermissionDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PermissionDto _item;
            final String _tmpPermissionid;
            if (_cursor.isNull(_cursorIndexOfPermissionid)) {
              _tmpPermissionid = null;
            } else {
              _tmpPermissionid = _cursor.getString(_cursorIndexOfPermissionid);
            }
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            final String _tmpResourceId;
            if (_cursor.isNull(_cursorIndexOfResourceId)) {
              _tmpResourceId = null;
            } else {
              _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
            }
            final Integer _tmpShareTypeConstant;
            if (_cursor.isNull(_cursorIndexOfShareTypeConstant)) {
              _tmpShareTypeConstant = null;
            } else {
              _tmpShareTypeConstant = _cursor.getInt(_cursorIndexOfShareTypeConstant);
            }
            final String _tmpSharedType;
            if (_cursor.isNull(_cursorIndexOfSharedType)) {
              _tmpSharedType = null;
            } else {
              _tmpSharedType = _cursor.getString(_cursorIndexOfSharedType);
            }
            final String _tmpSharedByZuid;
            if (_cursor.isNull(_cursorIndexOfSharedByZuid)) {
              _tmpSharedByZuid = null;
            } else {
              _tmpSharedByZuid = _cursor.getString(_cursorIndexOfSharedByZuid);
            }
            final String _tmpSharedBy;
            if (_cursor.isNull(_cursorIndexOfSharedBy)) {
              _tmpSharedBy = null;
            } else {
              _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
            }
            final String _tmpSharedToEntity;
            if (_cursor.isNull(_cursorIndexOfSharedToEntity)) {
              _tmpSharedToEntity = null;
            } else {
              _tmpSharedToEntity = _cursor.getString(_cursorIndexOfSharedToEntity);
            }
            final String _tmpSharedStatus;
            if (_cursor.isNull(_cursorIndexOfSharedStatus)) {
              _tmpSharedStatus = null;
            } else {
              _tmpSharedStatus = _cursor.getString(_cursorIndexOfSharedStatus);
            }
            final String _tmpEmailId;
            if (_cursor.isNull(_cursorIndexOfEmailId)) {
              _tmpEmailId = null;
            } else {
              _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final Integer _tmpRoleId;
            if (_cursor.isNull(_cursorIndexOfRoleId)) {
              _tmpRoleId = null;
            } else {
              _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final Boolean _tmpIsPasswordProtected;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPasswordProtected)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPasswordProtected);
            }
            // Stored integers map to Booleans by nonzero test, with NULL kept as null.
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
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpExpirationDate;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmpExpirationDate = null;
            } else {
              _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
            }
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
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpLibraryId;
            if (_cursor.isNull(_cursorIndexOfLibraryId)) {
              _tmpLibraryId = null;
            } else {
              _tmpLibraryId = _cursor.getString(_cursorIndexOfLibraryId);
            }
            final String _tmpShareTo;
            if (_cursor.isNull(_cursorIndexOfShareTo)) {
              _tmpShareTo = null;
            } else {
              _tmpShareTo = _cursor.getString(_cursorIndexOfShareTo);
            }
            final Links _tmpPermissionLinks;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPermissionLinks)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPermissionLinks);
            }
            // Links are rebuilt from text on every rerun, so each emission carries new objects.
            _tmpPermissionLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_4);
            final Boolean _tmpAllowSharingOutside;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAllowSharingOutside)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfAllowSharingOutside);
            }
            _tmpAllowSharingOutside = _tmp_5 == null ? null : _tmp_5 != 0;
            final String _tmpPermalink;
            if (_cursor.isNull(_cursorIndexOfPermalink)) {
              _tmpPermalink = null;
            } else {
              _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
            }
            final Integer _tmpSharedToMemberType;
            if (_cursor.isNull(_cursorIndexOfSharedToMemberType)) {
              _tmpSharedToMemberType = null;
            } else {
              _tmpSharedToMemberType = _cursor.getInt(_cursorIndexOfSharedToMemberType);
            }
            final AppShareData _tmpAppShareData;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAppShareData)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAppShareData);
            }
            // The converter field is shared by this callable and the DAO's other methods.
            _tmpAppShareData = __appShareDataConverter.setAppShareDataObject(_tmp_6);
            // Built in the same positional order as bind and the other two readers.
            _item = new PermissionDto(_tmpPermissionid,_tmpRole,_tmpResourceId,_tmpShareTypeConstant,_tmpSharedType,_tmpSharedByZuid,_tmpSharedBy,_tmpSharedToEntity,_tmpSharedStatus,_tmpEmailId,_tmpDisplayName,_tmpRoleId,_tmpAvatarUrl,_tmpIsPasswordProtected,_tmpAllowDownload,_tmpPassword,_tmpExpirationDate,_tmpSendNotificationMail,_tmpCanLinkToDocs,_tmpMessage,_tmpLibraryId,_tmpShareTo,_tmpPermissionLinks,_tmpAllowSharingOutside,_tmpPermalink,_tmpSharedToMemberType,_tmpAppShareData);
            _result.add(_item);
          }
          // Each rerun builds and returns a new list; earlier emitted lists are not modified.
          return _result;
        } finally {
          // Only the cursor is closed per run. The pooled statement must stay usable for later
          // reruns, so it is not released here.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Room uses this list for converters that the database builder must supply as instances. It is
  // empty because AppShareDataConverter is created directly in a field and LinksConverters is an
  // object reached through INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
