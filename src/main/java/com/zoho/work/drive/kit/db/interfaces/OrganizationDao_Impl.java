/*
 * Stores and loads `OrganizationDto` records in the `OrganizationInfo` table through a Room
 * database. All writes go through one insertion adapter built in the constructor. Its `bind` turns
 * each DTO into 55 positional column values: strings stay text, numbers become integers, nullable
 * booleans become 1, 0 or NULL, and nested objects become strings through the converter classes.
 * Each read runs a SELECT, finds every column's index by name, and rebuilds a DTO per row by
 * reversing those conversions. The three read methods repeat the same column-to-setter mapping, so
 * a column change has to be made in the adapter and in all three readers. Each public method first
 * asserts that it is not inside a suspending transaction. Writes run inside an explicit
 * transaction, and reads close their cursor and release their pooled statement in a `finally`
 * block.
 */
package com.zoho.work.drive.kit.db.interfaces;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.work.drive.kit.db.converter.CapabilitiesConverters;
import com.zoho.work.drive.kit.db.converter.HashMapConverter;
import com.zoho.work.drive.kit.db.converter.LinksConverters;
import com.zoho.work.drive.kit.db.converter.StorageInfoConverter;
import com.zoho.work.drive.kit.db.dto.OrganizationDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the `OrganizationDao` interface with direct cursor and statement handling. The only
 * state is the database handle, the insertion adapter and one converter instance, all assigned
 * once and never replaced. Callers therefore share these objects across every call on the same
 * instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationDao_Impl implements OrganizationDao {
  // Database handle that every method uses to open transactions, run queries and check the calling
  // context. It is also passed to the insertion adapter so that the adapter can compile and reuse
  // its INSERT statement against the same database.
  private final RoomDatabase __db;

  // Single adapter that owns the INSERT statement text and the per-field binding logic. Both
  // insert methods delegate to it, so both write paths store a DTO in exactly the same shape.
  private final EntityInsertionAdapter<OrganizationDto> __insertionAdapterOfOrganizationDto;

  // Only converter held as an instance; the capabilities, links and map converters are called
  // statically. The same object serialises storage info in `bind` and parses it back in all three
  // readers, so those two directions must stay compatible with each other.
  private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();

  // Builds the insertion adapter around the given database. The storage-info converter field is
  // initialised before this constructor body runs, so the anonymous adapter's `bind` can use it
  // safely from the first insert onward.
  public OrganizationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrganizationDto = new EntityInsertionAdapter<OrganizationDto>(__db) {
      // Supplies the SQL the adapter compiles for each insert. `INSERT OR REPLACE` means that when
      // a new row violates a uniqueness constraint, SQLite deletes the conflicting row and inserts
      // the new one. Re-inserting an organization therefore overwrites the stored copy instead of
      // failing.
      @Override
      public String createQuery() {
        // The column order in this statement fixes which placeholder each bind index fills. Index
        // 1 is `id` and index 55 is `orgLogo`. Adding, removing or reordering a column here
        // requires the matching change to every index used in `bind`, or values will land in the
        // wrong columns.
        return "INSERT OR REPLACE INTO `OrganizationInfo` (`id`,`name`,`description`,`createdTime`,`modifiedTime`,`createdTimeInMillisecond`,`modifiedTimeInMillisecond`,`color`,`sharedStatus`,`isPreferred`,`isLastViewed`,`capabilities`,`isCurrentUserAdmin`,`roleId`,`storageInfo`,`memberStatus`,`superadminContact`,`isCurrentUserSuperAdmin`,`isNewNotification`,`notificationCount`,`planType`,`license_status`,`linkStartCharacters`,`createdTimeI18`,`modifiedTimeI18`,`unreadCount`,`isPartof`,`isDiscoverable`,`userCount`,`isDirectoryEnabled`,`isUnread`,`invitedBy`,`parentId`,`productType`,`owner`,`allow_create_builtin_ws`,`enableMyspaceStorageRestriction`,`isGuestUser`,`memberType`,`organizationType`,`workspacesLinks`,`usersLinks`,`eventsLinks`,`currentuserLinks`,`recordsLinks`,`recordsuggestionsLinks`,`timelineLinks`,`accessChartDataLinks`,`settingsLinks`,`groupsLinks`,`licenseLinks`,`dataTemplatesLinks`,`teamsLink`,`librariesLink`,`orgLogo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once for each DTO being inserted, to fill the compiled statement's placeholders.
      // Every field follows one pattern: a null value becomes SQL NULL, otherwise it is bound by
      // type. Strings are bound as text, and `Integer` and `Long` values are bound through
      // `bindLong`. Booleans become 1 or 0, and nested objects become whatever string their
      // converter returns.
      @Override
      public void bind(SupportSQLiteStatement stmt, OrganizationDto value) {
        // Index 1 is the `id` column. A null id is bound as SQL NULL instead of being rejected
        // here, so whether such a row is accepted depends on the table's constraints.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        // The creation and modification times are stored twice. Indices 4 and 5 hold them as text,
        // and indices 6 and 7 hold them as numeric milliseconds. The two forms are written
        // independently, so nothing here keeps them consistent with each other.
        if (value.getCreatedTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedTime());
        }
        if (value.getModifiedTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModifiedTime());
        }
        // Numeric `Long` fields are bound with `bindLong`. The `null` check must come first,
        // because unboxing a null `Long` into the `long` parameter would throw a
        // `NullPointerException`.
        if (value.getCreatedTimeInMillisecond() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCreatedTimeInMillisecond());
        }
        if (value.getModifiedTimeInMillisecond() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getModifiedTimeInMillisecond());
        }
        if (value.getColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColor());
        }
        if (value.getSharedStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSharedStatus());
        }
        // Nullable booleans use three states. `Boolean.TRUE` is stored as 1, `Boolean.FALSE` as 0,
        // and null as SQL NULL. For example, `isPreferred() == false` binds 0 at index 10. The
        // readers turn any non-zero value back into `true`.
        final Integer _tmp;
        if (value.isPreferred() == null) {
          _tmp = null;
        } else {
          // `isPreferred()` is called a second time here after the null test. The value is unboxed
          // only on this branch, so a null never reaches the ternary.
          _tmp = value.isPreferred() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        final Integer _tmp_1;
        if (value.isLastViewed() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isLastViewed() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        // Capabilities are stored as a single string produced by the static converter. Only the
        // converter's return value is tested for null: if it returns null, index 12 gets SQL NULL,
        // otherwise the returned text is stored. The readers parse this column back with
        // `setCapabilitiesObject`.
        final String _tmp_2 = CapabilitiesConverters.createCapabilitiesJson(value.getCapabilities());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.isCurrentUserAdmin() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isCurrentUserAdmin() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        // `roleId` is an `Integer` in the DTO, but it is bound through `bindLong`, which widens it
        // without loss. The readers fetch it back with `getInt`, which matches the original range.
        if (value.getRoleId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getRoleId());
        }
        // Storage info uses the instance converter held in the field, not a static call. If the
        // converter yields null, column 15 is set to NULL. The readers restore the object with
        // `setStorageInfoObject` on the same instance.
        final String _tmp_4 = __storageInfoConverter.createStorageInfoJson(value.getStorageInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        if (value.getMemberStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getMemberStatus());
        }
        if (value.getSuperadminContact() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSuperadminContact());
        }
        // Indices 18 and 19 are two more tri-state booleans, encoded as 1, 0 or NULL exactly like
        // `isPreferred`.
        final Integer _tmp_5;
        if (value.isCurrentUserSuperAdmin() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isCurrentUserSuperAdmin() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.isNewNotification() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isNewNotification() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_6);
        }
        // `notificationCount` and, further down, `unreadCount` are `Long` values. The readers
        // fetch them back with `getLong`, so counts above the `int` range survive a round trip.
        if (value.getNotificationCount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getNotificationCount());
        }
        // `planType` and `license_status` are nullable integers bound at indices 21 and 22. They
        // are read back with `getInt` after a NULL check.
        if (value.getPlanType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getPlanType());
        }
        if (value.getLicense_status() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getLicense_status());
        }
        if (value.getLinkStartCharacters() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLinkStartCharacters());
        }
        // The `I18` time strings at indices 24 and 25 are stored exactly as given. Nothing here
        // derives them from the numeric timestamps.
        if (value.getCreatedTimeI18() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCreatedTimeI18());
        }
        if (value.getModifiedTimeI18() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getModifiedTimeI18());
        }
        if (value.getUnreadCount() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getUnreadCount());
        }
        // Indices 27, 28, 30 and 31 are tri-state booleans, each using its own temporary so that a
        // null in one field cannot affect another.
        final Integer _tmp_7;
        if (value.isPartof() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isPartof() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.isDiscoverable() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.isDiscoverable() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_8);
        }
        // `userCount` is an `Integer`, unlike the two `Long` counters. It is bound as a long and
        // later read with `getInt`.
        if (value.getUserCount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getUserCount());
        }
        final Integer _tmp_9;
        if (value.isDirectoryEnabled() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.isDirectoryEnabled() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.isUnread() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.isUnread() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_10);
        }
        // `invitedBy`, `parentId` and `owner` are plain strings, bound with a null check at
        // indices 32, 33 and 35.
        if (value.getInvitedBy() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getInvitedBy());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getParentId());
        }
        if (value.getProductType() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getProductType());
        }
        if (value.getOwner() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getOwner());
        }
        // This boolean flag is read through a `get`-style accessor rather than an `is`-style one.
        // It is still encoded as 1, 0 or NULL at index 36, and the reader calls
        // `setAllow_create_builtin_ws` with the decoded value.
        final Integer _tmp_11;
        if (value.getAllow_create_builtin_ws() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getAllow_create_builtin_ws() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_11);
        }
        // Indices 37 and 38 are the last two tri-state booleans in the statement.
        final Integer _tmp_12;
        if (value.getEnableMyspaceStorageRestriction() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.getEnableMyspaceStorageRestriction() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_12);
        }
        final Integer _tmp_13;
        if (value.isGuestUser() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = value.isGuestUser() ? 1 : 0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_13);
        }
        // `memberType` and `organizationType` are nullable integers at indices 39 and 40. They are
        // the last numeric columns before the serialised link columns.
        if (value.getMemberType() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getMemberType());
        }
        if (value.getOrganizationType() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getOrganizationType());
        }
        // Indices 41 to 54 each hold one links object, serialised separately by
        // `LinksConverters.createLinksJsonString`. Each column is independent: a null result for
        // one link group stores NULL only in that column, and the readers parse each one back with
        // `setLinksObject`.
        final String _tmp_14 = LinksConverters.createLinksJsonString(value.getWorkspacesLinks());
        if (_tmp_14 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_14);
        }
        final String _tmp_15 = LinksConverters.createLinksJsonString(value.getUsersLinks());
        if (_tmp_15 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_15);
        }
        final String _tmp_16 = LinksConverters.createLinksJsonString(value.getEventsLinks());
        if (_tmp_16 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_16);
        }
        final String _tmp_17 = LinksConverters.createLinksJsonString(value.getCurrentuserLinks());
        if (_tmp_17 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_17);
        }
        final String _tmp_18 = LinksConverters.createLinksJsonString(value.getRecordsLinks());
        if (_tmp_18 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_18);
        }
        // The record-suggestion, timeline and access-chart link groups follow the same
        // convert-then-null-check pattern at indices 46 to 48.
        final String _tmp_19 = LinksConverters.createLinksJsonString(value.getRecordsuggestionsLinks());
        if (_tmp_19 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_19);
        }
        final String _tmp_20 = LinksConverters.createLinksJsonString(value.getTimelineLinks());
        if (_tmp_20 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, _tmp_20);
        }
        final String _tmp_21 = LinksConverters.createLinksJsonString(value.getAccessChartDataLinks());
        if (_tmp_21 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _tmp_21);
        }
        final String _tmp_22 = LinksConverters.createLinksJsonString(value.getSettingsLinks());
        if (_tmp_22 == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, _tmp_22);
        }
        final String _tmp_23 = LinksConverters.createLinksJsonString(value.getGroupsLinks());
        if (_tmp_23 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, _tmp_23);
        }
        final String _tmp_24 = LinksConverters.createLinksJsonString(value.getLicenseLinks());
        if (_tmp_24 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _tmp_24);
        }
        final String _tmp_25 = LinksConverters.createLinksJsonString(value.getDataTemplatesLinks());
        if (_tmp_25 == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, _tmp_25);
        }
        // The teams and libraries link fields use the same links converter as the other link
        // groups. They fill indices 53 and 54, the last two link columns.
        final String _tmp_26 = LinksConverters.createLinksJsonString(value.getTeamsLink());
        if (_tmp_26 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, _tmp_26);
        }
        final String _tmp_27 = LinksConverters.createLinksJsonString(value.getLibrariesLink());
        if (_tmp_27 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmp_27);
        }
        // The logo map is flattened to a string by `HashMapConverter.mapToString` and stored at
        // index 55, the final placeholder. The readers reverse it with `stringToMap`.
        final String _tmp_28 = HashMapConverter.mapToString(value.getOrgLogo());
        if (_tmp_28 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp_28);
        }
      }
    };
  }

  // Inserts every DTO in the list inside one transaction. If any row throws, the transaction ends
  // without being marked successful, so none of the list's rows are kept. For example, a failure
  // on the third of five DTOs leaves the table as it was before the call. An empty list commits an
  // empty transaction.
  @Override
  public void insertAllOrgList(final List<OrganizationDto> cObj) {
    // Room raises an error if this blocking call is made inside a transaction opened by a
    // suspending (coroutine) transaction block. This stops the blocking path from interleaving
    // with that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its replace statement once per element, reusing the
      // compiled statement for each one.
      __insertionAdapterOfOrganizationDto.insert(cObj);
      // This is reached only if every insert returned normally. It must be the last step in the
      // `try` block, because `endTransaction` commits only when this flag has been set.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure. It either commits the marked transaction or rolls back one
      // that was never marked successful, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  // Single-row version of the list insert. It uses the same adapter and the same
  // replace-on-conflict rule, so calling it with a DTO whose row already exists overwrites that
  // row.
  @Override
  public void insertOrg(final OrganizationDto orgObj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If `bind` or execution throws, the success flag below is skipped and the `finally` block
      // rolls the insert back.
      __insertionAdapterOfOrganizationDto.insert(orgObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every stored organization as a new list, decoding each row with the same column rules
  // the adapter used to write it.
  @Override
  public List<OrganizationDto> getAllOrgList() {
    // The query has no `WHERE` or `ORDER BY`, so the list contains every row, in whatever order
    // SQLite returns them.
    final String _sql = "select * from OrganizationInfo";
    // Takes a query object from Room's shared pool with zero bind arguments. It must be handed
    // back with `release`, which the `finally` block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The `false` argument asks Room not to copy the cursor into memory first, and `null` means no
    // cancellation signal. The cursor is therefore open here and has to be closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before any row is read. If a column named here
      // is missing from the result, `getColumnIndexOrThrow` throws immediately instead of failing
      // partway through the rows. Because lookup is by name, the physical column order of the
      // table does not matter to the readers.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfCreatedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMillisecond");
      final int _cursorIndexOfModifiedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTimeInMillisecond");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSharedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedStatus");
      final int _cursorIndexOfIsPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfIsLastViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastViewed");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfIsCurrentUserAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserAdmin");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfStorageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "storageInfo");
      final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "memberStatus");
      final int _cursorIndexOfSuperadminContact = CursorUtil.getColumnIndexOrThrow(_cursor, "superadminContact");
      final int _cursorIndexOfIsCurrentUserSuperAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserSuperAdmin");
      final int _cursorIndexOfIsNewNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewNotification");
      final int _cursorIndexOfNotificationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationCount");
      final int _cursorIndexOfPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "planType");
      final int _cursorIndexOfLicenseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "license_status");
      final int _cursorIndexOfLinkStartCharacters = CursorUtil.getColumnIndexOrThrow(_cursor, "linkStartCharacters");
      final int _cursorIndexOfCreatedTimeI18 = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeI18");
      final int _cursorIndexOfModifiedTimeI18 = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTimeI18");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfIsPartof = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartof");
      final int _cursorIndexOfIsDiscoverable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiscoverable");
      final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
      final int _cursorIndexOfIsDirectoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectoryEnabled");
      final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
      final int _cursorIndexOfInvitedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedBy");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfAllowCreateBuiltinWs = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_create_builtin_ws");
      final int _cursorIndexOfEnableMyspaceStorageRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "enableMyspaceStorageRestriction");
      final int _cursorIndexOfIsGuestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isGuestUser");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfOrganizationType = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationType");
      final int _cursorIndexOfWorkspacesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "workspacesLinks");
      final int _cursorIndexOfUsersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "usersLinks");
      final int _cursorIndexOfEventsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "eventsLinks");
      final int _cursorIndexOfCurrentuserLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "currentuserLinks");
      final int _cursorIndexOfRecordsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsLinks");
      final int _cursorIndexOfRecordsuggestionsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsuggestionsLinks");
      final int _cursorIndexOfTimelineLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineLinks");
      final int _cursorIndexOfAccessChartDataLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "accessChartDataLinks");
      final int _cursorIndexOfSettingsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsLinks");
      final int _cursorIndexOfGroupsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsLinks");
      final int _cursorIndexOfLicenseLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseLinks");
      final int _cursorIndexOfDataTemplatesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTemplatesLinks");
      final int _cursorIndexOfTeamsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "teamsLink");
      final int _cursorIndexOfLibrariesLink = CursorUtil.getColumnIndexOrThrow(_cursor, "librariesLink");
      final int _cursorIndexOfOrgLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "orgLogo");
      // The list is presized to the cursor's row count. An empty table yields an empty list, never
      // null.
      final List<OrganizationDto> _result = new ArrayList<OrganizationDto>(_cursor.getCount());
      // `moveToNext` starts before the first row, so the loop visits each row exactly once and
      // stops after the last one.
      while(_cursor.moveToNext()) {
        final OrganizationDto _item;
        // Each row gets a new DTO filled only through setters. Columns that are NULL in the
        // database come back as null fields, except where a converter maps them to something else.
        _item = new OrganizationDto();
        final String _tmp;
        // Text columns are read with `getString` and no separate NULL test.
        _tmp = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfModifiedTime);
        _item.setModifiedTime(_tmp_4);
        // Numeric columns are tested with `isNull` first, so that a stored NULL becomes a Java
        // null instead of the number the cursor would report for NULL.
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMillisecond)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedTimeInMillisecond);
        }
        _item.setCreatedTimeInMillisecond(_tmp_5);
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfModifiedTimeInMillisecond)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfModifiedTimeInMillisecond);
        }
        _item.setModifiedTimeInMillisecond(_tmp_6);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfColor);
        _item.setColor(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfSharedStatus);
        _item.setSharedStatus(_tmp_8);
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsPreferred)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsPreferred);
        }
        // Decodes the tri-state boolean written by `bind`. NULL gives null, 0 gives `false`, and
        // any other integer gives `true`. For example, a stored 1 or even 5 both produce
        // `Boolean.TRUE`.
        final Boolean _tmp_10;
        if (_tmp_9 == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _tmp_9 != 0;
        }
        _item.setPreferred(_tmp_10);
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsLastViewed)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsLastViewed);
        }
        final Boolean _tmp_12;
        if (_tmp_11 == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _tmp_11 != 0;
        }
        _item.setLastViewed(_tmp_12);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfCapabilities);
        // The stored capabilities string is handed to the converter, whatever it contains; a NULL
        // column passes a null string into `setCapabilitiesObject`.
        _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmp_13));
        final Integer _tmp_14;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        final Boolean _tmp_15;
        if (_tmp_14 == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _tmp_14 != 0;
        }
        _item.setCurrentUserAdmin(_tmp_15);
        final Integer _tmp_16;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfRoleId);
        }
        _item.setRoleId(_tmp_16);
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfStorageInfo);
        // Uses the same storage-info converter instance as `bind`, keeping the write and read
        // formats paired.
        _item.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_17));
        final Integer _tmp_18;
        if (_cursor.isNull(_cursorIndexOfMemberStatus)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getInt(_cursorIndexOfMemberStatus);
        }
        _item.setMemberStatus(_tmp_18);
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfSuperadminContact);
        _item.setSuperadminContact(_tmp_19);
        final Integer _tmp_20;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserSuperAdmin)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getInt(_cursorIndexOfIsCurrentUserSuperAdmin);
        }
        final Boolean _tmp_21;
        if (_tmp_20 == null) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _tmp_20 != 0;
        }
        _item.setCurrentUserSuperAdmin(_tmp_21);
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfIsNewNotification)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfIsNewNotification);
        }
        final Boolean _tmp_23;
        if (_tmp_22 == null) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _tmp_22 != 0;
        }
        _item.setNewNotification(_tmp_23);
        // Read with `getLong` to match the `Long` field and the `bindLong` used on write. `getInt`
        // would lose values above the `int` range.
        final Long _tmp_24;
        if (_cursor.isNull(_cursorIndexOfNotificationCount)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getLong(_cursorIndexOfNotificationCount);
        }
        _item.setNotificationCount(_tmp_24);
        final Integer _tmp_25;
        if (_cursor.isNull(_cursorIndexOfPlanType)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getInt(_cursorIndexOfPlanType);
        }
        _item.setPlanType(_tmp_25);
        final Integer _tmp_26;
        if (_cursor.isNull(_cursorIndexOfLicenseStatus)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getInt(_cursorIndexOfLicenseStatus);
        }
        // The `license_status` column is read through the index named
        // `_cursorIndexOfLicenseStatus`, which was resolved from the underscored column name
        // above.
        _item.setLicense_status(_tmp_26);
        final String _tmp_27;
        _tmp_27 = _cursor.getString(_cursorIndexOfLinkStartCharacters);
        _item.setLinkStartCharacters(_tmp_27);
        final String _tmp_28;
        _tmp_28 = _cursor.getString(_cursorIndexOfCreatedTimeI18);
        _item.setCreatedTimeI18(_tmp_28);
        final String _tmp_29;
        _tmp_29 = _cursor.getString(_cursorIndexOfModifiedTimeI18);
        _item.setModifiedTimeI18(_tmp_29);
        final Long _tmp_30;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getLong(_cursorIndexOfUnreadCount);
        }
        _item.setUnreadCount(_tmp_30);
        final Integer _tmp_31;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        final Boolean _tmp_32;
        if (_tmp_31 == null) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _tmp_31 != 0;
        }
        _item.setPartof(_tmp_32);
        final Integer _tmp_33;
        if (_cursor.isNull(_cursorIndexOfIsDiscoverable)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getInt(_cursorIndexOfIsDiscoverable);
        }
        final Boolean _tmp_34;
        if (_tmp_33 == null) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _tmp_33 != 0;
        }
        _item.setDiscoverable(_tmp_34);
        // `userCount` is read with `getInt` into an `Integer`, which matches the `Integer`
        // accessor used when writing it.
        final Integer _tmp_35;
        if (_cursor.isNull(_cursorIndexOfUserCount)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getInt(_cursorIndexOfUserCount);
        }
        _item.setUserCount(_tmp_35);
        final Integer _tmp_36;
        if (_cursor.isNull(_cursorIndexOfIsDirectoryEnabled)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getInt(_cursorIndexOfIsDirectoryEnabled);
        }
        final Boolean _tmp_37;
        if (_tmp_36 == null) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _tmp_36 != 0;
        }
        _item.setDirectoryEnabled(_tmp_37);
        final Integer _tmp_38;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmp_38 = null;
        } else {
          _tmp_38 = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        final Boolean _tmp_39;
        if (_tmp_38 == null) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _tmp_38 != 0;
        }
        _item.setUnread(_tmp_39);
        final String _tmp_40;
        _tmp_40 = _cursor.getString(_cursorIndexOfInvitedBy);
        _item.setInvitedBy(_tmp_40);
        final String _tmp_41;
        _tmp_41 = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmp_41);
        final Integer _tmp_42;
        if (_cursor.isNull(_cursorIndexOfProductType)) {
          _tmp_42 = null;
        } else {
          _tmp_42 = _cursor.getInt(_cursorIndexOfProductType);
        }
        _item.setProductType(_tmp_42);
        final String _tmp_43;
        _tmp_43 = _cursor.getString(_cursorIndexOfOwner);
        _item.setOwner(_tmp_43);
        final Integer _tmp_44;
        // Decodes the builtin-workspace flag with the same 0, non-zero or NULL rule as the other
        // booleans.
        if (_cursor.isNull(_cursorIndexOfAllowCreateBuiltinWs)) {
          _tmp_44 = null;
        } else {
          _tmp_44 = _cursor.getInt(_cursorIndexOfAllowCreateBuiltinWs);
        }
        final Boolean _tmp_45;
        if (_tmp_44 == null) {
          _tmp_45 = null;
        } else {
          _tmp_45 = _tmp_44 != 0;
        }
        _item.setAllow_create_builtin_ws(_tmp_45);
        final Integer _tmp_46;
        if (_cursor.isNull(_cursorIndexOfEnableMyspaceStorageRestriction)) {
          _tmp_46 = null;
        } else {
          _tmp_46 = _cursor.getInt(_cursorIndexOfEnableMyspaceStorageRestriction);
        }
        final Boolean _tmp_47;
        if (_tmp_46 == null) {
          _tmp_47 = null;
        } else {
          _tmp_47 = _tmp_46 != 0;
        }
        _item.setEnableMyspaceStorageRestriction(_tmp_47);
        final Integer _tmp_48;
        if (_cursor.isNull(_cursorIndexOfIsGuestUser)) {
          _tmp_48 = null;
        } else {
          _tmp_48 = _cursor.getInt(_cursorIndexOfIsGuestUser);
        }
        final Boolean _tmp_49;
        if (_tmp_48 == null) {
          _tmp_49 = null;
        } else {
          _tmp_49 = _tmp_48 != 0;
        }
        _item.setGuestUser(_tmp_49);
        // `memberType` and `organizationType` are restored as nullable integers, just as they were
        // bound.
        final Integer _tmp_50;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmp_50 = null;
        } else {
          _tmp_50 = _cursor.getInt(_cursorIndexOfMemberType);
        }
        _item.setMemberType(_tmp_50);
        final Integer _tmp_51;
        if (_cursor.isNull(_cursorIndexOfOrganizationType)) {
          _tmp_51 = null;
        } else {
          _tmp_51 = _cursor.getInt(_cursorIndexOfOrganizationType);
        }
        _item.setOrganizationType(_tmp_51);
        // Each of the 14 link columns is parsed on its own through
        // `LinksConverters.setLinksObject`. A NULL column passes null into the converter, so the
        // converter decides what that field becomes.
        final String _tmp_52;
        _tmp_52 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        _item.setWorkspacesLinks(LinksConverters.setLinksObject(_tmp_52));
        final String _tmp_53;
        _tmp_53 = _cursor.getString(_cursorIndexOfUsersLinks);
        _item.setUsersLinks(LinksConverters.setLinksObject(_tmp_53));
        final String _tmp_54;
        _tmp_54 = _cursor.getString(_cursorIndexOfEventsLinks);
        _item.setEventsLinks(LinksConverters.setLinksObject(_tmp_54));
        final String _tmp_55;
        _tmp_55 = _cursor.getString(_cursorIndexOfCurrentuserLinks);
        _item.setCurrentuserLinks(LinksConverters.setLinksObject(_tmp_55));
        final String _tmp_56;
        _tmp_56 = _cursor.getString(_cursorIndexOfRecordsLinks);
        _item.setRecordsLinks(LinksConverters.setLinksObject(_tmp_56));
        final String _tmp_57;
        _tmp_57 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        _item.setRecordsuggestionsLinks(LinksConverters.setLinksObject(_tmp_57));
        final String _tmp_58;
        _tmp_58 = _cursor.getString(_cursorIndexOfTimelineLinks);
        _item.setTimelineLinks(LinksConverters.setLinksObject(_tmp_58));
        final String _tmp_59;
        _tmp_59 = _cursor.getString(_cursorIndexOfAccessChartDataLinks);
        _item.setAccessChartDataLinks(LinksConverters.setLinksObject(_tmp_59));
        final String _tmp_60;
        _tmp_60 = _cursor.getString(_cursorIndexOfSettingsLinks);
        _item.setSettingsLinks(LinksConverters.setLinksObject(_tmp_60));
        final String _tmp_61;
        _tmp_61 = _cursor.getString(_cursorIndexOfGroupsLinks);
        _item.setGroupsLinks(LinksConverters.setLinksObject(_tmp_61));
        final String _tmp_62;
        _tmp_62 = _cursor.getString(_cursorIndexOfLicenseLinks);
        _item.setLicenseLinks(LinksConverters.setLinksObject(_tmp_62));
        final String _tmp_63;
        _tmp_63 = _cursor.getString(_cursorIndexOfDataTemplatesLinks);
        _item.setDataTemplatesLinks(LinksConverters.setLinksObject(_tmp_63));
        final String _tmp_64;
        _tmp_64 = _cursor.getString(_cursorIndexOfTeamsLink);
        _item.setTeamsLink(LinksConverters.setLinksObject(_tmp_64));
        final String _tmp_65;
        _tmp_65 = _cursor.getString(_cursorIndexOfLibrariesLink);
        _item.setLibrariesLink(LinksConverters.setLinksObject(_tmp_65));
        final String _tmp_66;
        _tmp_66 = _cursor.getString(_cursorIndexOfOrgLogo);
        // Rebuilds the logo map from its stored string. This is the reverse of `mapToString` in
        // `bind`.
        _item.setOrgLogo(HashMapConverter.stringToMap(_tmp_66));
        // The row is added only after every field has been set, so the list never holds a partly
        // filled DTO unless a converter throws and the whole call aborts.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to the pool. Both steps run
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first organization whose `isLastViewed` column equals 1, or null if none does.
  @Override
  public OrganizationDto getLastViewedOrganization() {
    // Only rows written with `isLastViewed == true` match, because `bind` stores `true` as exactly
    // 1. Rows holding 0 or NULL are excluded, and a stored value such as 2 would also be skipped
    // even though the readers would decode it as `true`.
    final String _sql = "SELECT * FROM OrganizationInfo WHERE isLastViewed = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened outside any transaction, the same way as in `getAllOrgList`, so this
    // read sees whatever has already been committed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These are the same name-based index lookups as in `getAllOrgList`. A missing column throws
      // before any row is examined.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfCreatedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMillisecond");
      final int _cursorIndexOfModifiedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTimeInMillisecond");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSharedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedStatus");
      final int _cursorIndexOfIsPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfIsLastViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastViewed");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfIsCurrentUserAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserAdmin");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfStorageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "storageInfo");
      final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "memberStatus");
      final int _cursorIndexOfSuperadminContact = CursorUtil.getColumnIndexOrThrow(_cursor, "superadminContact");
      final int _cursorIndexOfIsCurrentUserSuperAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserSuperAdmin");
      final int _cursorIndexOfIsNewNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewNotification");
      final int _cursorIndexOfNotificationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationCount");
      final int _cursorIndexOfPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "planType");
      final int _cursorIndexOfLicenseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "license_status");
      final int _cursorIndexOfLinkStartCharacters = CursorUtil.getColumnIndexOrThrow(_cursor, "linkStartCharacters");
      final int _cursorIndexOfCreatedTimeI18 = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeI18");
      final int _cursorIndexOfModifiedTimeI18 = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTimeI18");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfIsPartof = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartof");
      final int _cursorIndexOfIsDiscoverable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiscoverable");
      final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
      final int _cursorIndexOfIsDirectoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectoryEnabled");
      final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
      final int _cursorIndexOfInvitedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedBy");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfAllowCreateBuiltinWs = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_create_builtin_ws");
      final int _cursorIndexOfEnableMyspaceStorageRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "enableMyspaceStorageRestriction");
      final int _cursorIndexOfIsGuestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isGuestUser");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfOrganizationType = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationType");
      final int _cursorIndexOfWorkspacesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "workspacesLinks");
      final int _cursorIndexOfUsersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "usersLinks");
      final int _cursorIndexOfEventsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "eventsLinks");
      final int _cursorIndexOfCurrentuserLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "currentuserLinks");
      final int _cursorIndexOfRecordsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsLinks");
      final int _cursorIndexOfRecordsuggestionsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsuggestionsLinks");
      final int _cursorIndexOfTimelineLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineLinks");
      final int _cursorIndexOfAccessChartDataLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "accessChartDataLinks");
      final int _cursorIndexOfSettingsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsLinks");
      final int _cursorIndexOfGroupsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsLinks");
      final int _cursorIndexOfLicenseLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseLinks");
      final int _cursorIndexOfDataTemplatesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTemplatesLinks");
      final int _cursorIndexOfTeamsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "teamsLink");
      final int _cursorIndexOfLibrariesLink = CursorUtil.getColumnIndexOrThrow(_cursor, "librariesLink");
      final int _cursorIndexOfOrgLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "orgLogo");
      final OrganizationDto _result;
      // Only the first matching row is mapped. There is no `ORDER BY`, so if several rows are
      // marked with 1, which one comes back is left to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new OrganizationDto();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCreatedTime);
        _result.setCreatedTime(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfModifiedTime);
        _result.setModifiedTime(_tmp_4);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMillisecond)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedTimeInMillisecond);
        }
        _result.setCreatedTimeInMillisecond(_tmp_5);
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfModifiedTimeInMillisecond)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfModifiedTimeInMillisecond);
        }
        _result.setModifiedTimeInMillisecond(_tmp_6);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfColor);
        _result.setColor(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfSharedStatus);
        _result.setSharedStatus(_tmp_8);
        final Integer _tmp_9;
        // Same tri-state decoding as in the list reader. Columns that are NULL stay null, zero
        // becomes `false`, and anything else becomes `true`.
        if (_cursor.isNull(_cursorIndexOfIsPreferred)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsPreferred);
        }
        final Boolean _tmp_10;
        if (_tmp_9 == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _tmp_9 != 0;
        }
        _result.setPreferred(_tmp_10);
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsLastViewed)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsLastViewed);
        }
        final Boolean _tmp_12;
        if (_tmp_11 == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _tmp_11 != 0;
        }
        _result.setLastViewed(_tmp_12);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfCapabilities);
        _result.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmp_13));
        final Integer _tmp_14;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        final Boolean _tmp_15;
        if (_tmp_14 == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _tmp_14 != 0;
        }
        _result.setCurrentUserAdmin(_tmp_15);
        final Integer _tmp_16;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfRoleId);
        }
        _result.setRoleId(_tmp_16);
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfStorageInfo);
        // Parses storage info with the same converter instance used by the adapter, as the other
        // readers do.
        _result.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_17));
        final Integer _tmp_18;
        if (_cursor.isNull(_cursorIndexOfMemberStatus)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getInt(_cursorIndexOfMemberStatus);
        }
        _result.setMemberStatus(_tmp_18);
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfSuperadminContact);
        _result.setSuperadminContact(_tmp_19);
        final Integer _tmp_20;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserSuperAdmin)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getInt(_cursorIndexOfIsCurrentUserSuperAdmin);
        }
        final Boolean _tmp_21;
        if (_tmp_20 == null) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _tmp_20 != 0;
        }
        _result.setCurrentUserSuperAdmin(_tmp_21);
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfIsNewNotification)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfIsNewNotification);
        }
        final Boolean _tmp_23;
        if (_tmp_22 == null) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _tmp_22 != 0;
        }
        _result.setNewNotification(_tmp_23);
        // Counters are restored as `Long` values, matching the `bindLong` and `Long` accessor used
        // when the row was written.
        final Long _tmp_24;
        if (_cursor.isNull(_cursorIndexOfNotificationCount)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getLong(_cursorIndexOfNotificationCount);
        }
        _result.setNotificationCount(_tmp_24);
        final Integer _tmp_25;
        if (_cursor.isNull(_cursorIndexOfPlanType)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getInt(_cursorIndexOfPlanType);
        }
        _result.setPlanType(_tmp_25);
        final Integer _tmp_26;
        if (_cursor.isNull(_cursorIndexOfLicenseStatus)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getInt(_cursorIndexOfLicenseStatus);
        }
        _result.setLicense_status(_tmp_26);
        final String _tmp_27;
        _tmp_27 = _cursor.getString(_cursorIndexOfLinkStartCharacters);
        _result.setLinkStartCharacters(_tmp_27);
        final String _tmp_28;
        _tmp_28 = _cursor.getString(_cursorIndexOfCreatedTimeI18);
        _result.setCreatedTimeI18(_tmp_28);
        final String _tmp_29;
        _tmp_29 = _cursor.getString(_cursorIndexOfModifiedTimeI18);
        _result.setModifiedTimeI18(_tmp_29);
        final Long _tmp_30;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getLong(_cursorIndexOfUnreadCount);
        }
        _result.setUnreadCount(_tmp_30);
        final Integer _tmp_31;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        final Boolean _tmp_32;
        if (_tmp_31 == null) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _tmp_31 != 0;
        }
        _result.setPartof(_tmp_32);
        final Integer _tmp_33;
        if (_cursor.isNull(_cursorIndexOfIsDiscoverable)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getInt(_cursorIndexOfIsDiscoverable);
        }
        final Boolean _tmp_34;
        if (_tmp_33 == null) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _tmp_33 != 0;
        }
        _result.setDiscoverable(_tmp_34);
        final Integer _tmp_35;
        if (_cursor.isNull(_cursorIndexOfUserCount)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getInt(_cursorIndexOfUserCount);
        }
        _result.setUserCount(_tmp_35);
        final Integer _tmp_36;
        if (_cursor.isNull(_cursorIndexOfIsDirectoryEnabled)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getInt(_cursorIndexOfIsDirectoryEnabled);
        }
        final Boolean _tmp_37;
        if (_tmp_36 == null) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _tmp_36 != 0;
        }
        _result.setDirectoryEnabled(_tmp_37);
        final Integer _tmp_38;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmp_38 = null;
        } else {
          _tmp_38 = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        final Boolean _tmp_39;
        if (_tmp_38 == null) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _tmp_38 != 0;
        }
        _result.setUnread(_tmp_39);
        final String _tmp_40;
        _tmp_40 = _cursor.getString(_cursorIndexOfInvitedBy);
        _result.setInvitedBy(_tmp_40);
        final String _tmp_41;
        _tmp_41 = _cursor.getString(_cursorIndexOfParentId);
        _result.setParentId(_tmp_41);
        final Integer _tmp_42;
        if (_cursor.isNull(_cursorIndexOfProductType)) {
          _tmp_42 = null;
        } else {
          _tmp_42 = _cursor.getInt(_cursorIndexOfProductType);
        }
        _result.setProductType(_tmp_42);
        final String _tmp_43;
        _tmp_43 = _cursor.getString(_cursorIndexOfOwner);
        _result.setOwner(_tmp_43);
        final Integer _tmp_44;
        // Decodes the builtin-workspace flag just as the list reader does, keeping the two
        // single-row readers consistent with it.
        if (_cursor.isNull(_cursorIndexOfAllowCreateBuiltinWs)) {
          _tmp_44 = null;
        } else {
          _tmp_44 = _cursor.getInt(_cursorIndexOfAllowCreateBuiltinWs);
        }
        final Boolean _tmp_45;
        if (_tmp_44 == null) {
          _tmp_45 = null;
        } else {
          _tmp_45 = _tmp_44 != 0;
        }
        _result.setAllow_create_builtin_ws(_tmp_45);
        final Integer _tmp_46;
        if (_cursor.isNull(_cursorIndexOfEnableMyspaceStorageRestriction)) {
          _tmp_46 = null;
        } else {
          _tmp_46 = _cursor.getInt(_cursorIndexOfEnableMyspaceStorageRestriction);
        }
        final Boolean _tmp_47;
        if (_tmp_46 == null) {
          _tmp_47 = null;
        } else {
          _tmp_47 = _tmp_46 != 0;
        }
        _result.setEnableMyspaceStorageRestriction(_tmp_47);
        final Integer _tmp_48;
        if (_cursor.isNull(_cursorIndexOfIsGuestUser)) {
          _tmp_48 = null;
        } else {
          _tmp_48 = _cursor.getInt(_cursorIndexOfIsGuestUser);
        }
        final Boolean _tmp_49;
        if (_tmp_48 == null) {
          _tmp_49 = null;
        } else {
          _tmp_49 = _tmp_48 != 0;
        }
        _result.setGuestUser(_tmp_49);
        final Integer _tmp_50;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmp_50 = null;
        } else {
          _tmp_50 = _cursor.getInt(_cursorIndexOfMemberType);
        }
        _result.setMemberType(_tmp_50);
        final Integer _tmp_51;
        if (_cursor.isNull(_cursorIndexOfOrganizationType)) {
          _tmp_51 = null;
        } else {
          _tmp_51 = _cursor.getInt(_cursorIndexOfOrganizationType);
        }
        _result.setOrganizationType(_tmp_51);
        // Link groups are parsed one column at a time, each passed separately to `setLinksObject`.
        final String _tmp_52;
        _tmp_52 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        _result.setWorkspacesLinks(LinksConverters.setLinksObject(_tmp_52));
        final String _tmp_53;
        _tmp_53 = _cursor.getString(_cursorIndexOfUsersLinks);
        _result.setUsersLinks(LinksConverters.setLinksObject(_tmp_53));
        final String _tmp_54;
        _tmp_54 = _cursor.getString(_cursorIndexOfEventsLinks);
        _result.setEventsLinks(LinksConverters.setLinksObject(_tmp_54));
        final String _tmp_55;
        _tmp_55 = _cursor.getString(_cursorIndexOfCurrentuserLinks);
        _result.setCurrentuserLinks(LinksConverters.setLinksObject(_tmp_55));
        final String _tmp_56;
        _tmp_56 = _cursor.getString(_cursorIndexOfRecordsLinks);
        _result.setRecordsLinks(LinksConverters.setLinksObject(_tmp_56));
        final String _tmp_57;
        _tmp_57 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        _result.setRecordsuggestionsLinks(LinksConverters.setLinksObject(_tmp_57));
        final String _tmp_58;
        _tmp_58 = _cursor.getString(_cursorIndexOfTimelineLinks);
        _result.setTimelineLinks(LinksConverters.setLinksObject(_tmp_58));
        final String _tmp_59;
        _tmp_59 = _cursor.getString(_cursorIndexOfAccessChartDataLinks);
        _result.setAccessChartDataLinks(LinksConverters.setLinksObject(_tmp_59));
        final String _tmp_60;
        _tmp_60 = _cursor.getString(_cursorIndexOfSettingsLinks);
        _result.setSettingsLinks(LinksConverters.setLinksObject(_tmp_60));
        final String _tmp_61;
        _tmp_61 = _cursor.getString(_cursorIndexOfGroupsLinks);
        _result.setGroupsLinks(LinksConverters.setLinksObject(_tmp_61));
        final String _tmp_62;
        _tmp_62 = _cursor.getString(_cursorIndexOfLicenseLinks);
        _result.setLicenseLinks(LinksConverters.setLinksObject(_tmp_62));
        final String _tmp_63;
        _tmp_63 = _cursor.getString(_cursorIndexOfDataTemplatesLinks);
        _result.setDataTemplatesLinks(LinksConverters.setLinksObject(_tmp_63));
        final String _tmp_64;
        _tmp_64 = _cursor.getString(_cursorIndexOfTeamsLink);
        _result.setTeamsLink(LinksConverters.setLinksObject(_tmp_64));
        final String _tmp_65;
        _tmp_65 = _cursor.getString(_cursorIndexOfLibrariesLink);
        _result.setLibrariesLink(LinksConverters.setLinksObject(_tmp_65));
        final String _tmp_66;
        _tmp_66 = _cursor.getString(_cursorIndexOfOrgLogo);
        // The logo map is restored last, as it was bound last, at index 55.
        _result.setOrgLogo(HashMapConverter.stringToMap(_tmp_66));
      } else {
        // No row had `isLastViewed` equal to 1, so callers receive null and must handle that case.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, whether the method returns a DTO or
      // null.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a single organization by its `id`, returning null when no row matches.
  @Override
  public OrganizationDto getOrganizationFromId(final String orgId) {
    // `limit 1` stops SQLite after the first match, so the `moveToFirst` branch below can map at
    // most one row.
    final String _sql = "SELECT * FROM OrganizationInfo WHERE id=? limit 1";
    // Acquires a pooled query object sized for one bind argument, the `?` placeholder in the
    // `WHERE` clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, so the first and only argument goes to index 1.
    int _argIndex = 1;
    // A null `orgId` is bound as SQL NULL. Because `id = NULL` is never true in SQL, that lookup
    // matches no row and the method returns null, even if a row with a NULL id exists.
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the bound query without copying the cursor or attaching a cancellation signal, as in
    // the other readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These are the same name-based column lookups as in the other two readers. The three blocks
      // must list the same columns for the DTOs to come back complete.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfCreatedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMillisecond");
      final int _cursorIndexOfModifiedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTimeInMillisecond");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSharedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedStatus");
      final int _cursorIndexOfIsPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfIsLastViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastViewed");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfIsCurrentUserAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserAdmin");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfStorageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "storageInfo");
      final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "memberStatus");
      final int _cursorIndexOfSuperadminContact = CursorUtil.getColumnIndexOrThrow(_cursor, "superadminContact");
      final int _cursorIndexOfIsCurrentUserSuperAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserSuperAdmin");
      final int _cursorIndexOfIsNewNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewNotification");
      final int _cursorIndexOfNotificationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationCount");
      final int _cursorIndexOfPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "planType");
      final int _cursorIndexOfLicenseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "license_status");
      final int _cursorIndexOfLinkStartCharacters = CursorUtil.getColumnIndexOrThrow(_cursor, "linkStartCharacters");
      final int _cursorIndexOfCreatedTimeI18 = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeI18");
      final int _cursorIndexOfModifiedTimeI18 = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTimeI18");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfIsPartof = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartof");
      final int _cursorIndexOfIsDiscoverable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiscoverable");
      final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
      final int _cursorIndexOfIsDirectoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectoryEnabled");
      final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
      final int _cursorIndexOfInvitedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedBy");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfAllowCreateBuiltinWs = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_create_builtin_ws");
      final int _cursorIndexOfEnableMyspaceStorageRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "enableMyspaceStorageRestriction");
      final int _cursorIndexOfIsGuestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isGuestUser");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfOrganizationType = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationType");
      final int _cursorIndexOfWorkspacesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "workspacesLinks");
      final int _cursorIndexOfUsersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "usersLinks");
      final int _cursorIndexOfEventsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "eventsLinks");
      final int _cursorIndexOfCurrentuserLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "currentuserLinks");
      final int _cursorIndexOfRecordsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsLinks");
      final int _cursorIndexOfRecordsuggestionsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsuggestionsLinks");
      final int _cursorIndexOfTimelineLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineLinks");
      final int _cursorIndexOfAccessChartDataLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "accessChartDataLinks");
      final int _cursorIndexOfSettingsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsLinks");
      final int _cursorIndexOfGroupsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsLinks");
      final int _cursorIndexOfLicenseLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseLinks");
      final int _cursorIndexOfDataTemplatesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTemplatesLinks");
      final int _cursorIndexOfTeamsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "teamsLink");
      final int _cursorIndexOfLibrariesLink = CursorUtil.getColumnIndexOrThrow(_cursor, "librariesLink");
      final int _cursorIndexOfOrgLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "orgLogo");
      final OrganizationDto _result;
      // `moveToFirst` returns `false` for an empty result, which covers both an unknown id and a
      // null `orgId`.
      if(_cursor.moveToFirst()) {
        _result = new OrganizationDto();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCreatedTime);
        _result.setCreatedTime(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfModifiedTime);
        _result.setModifiedTime(_tmp_4);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMillisecond)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedTimeInMillisecond);
        }
        _result.setCreatedTimeInMillisecond(_tmp_5);
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfModifiedTimeInMillisecond)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfModifiedTimeInMillisecond);
        }
        _result.setModifiedTimeInMillisecond(_tmp_6);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfColor);
        _result.setColor(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfSharedStatus);
        _result.setSharedStatus(_tmp_8);
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsPreferred)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsPreferred);
        }
        final Boolean _tmp_10;
        if (_tmp_9 == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _tmp_9 != 0;
        }
        _result.setPreferred(_tmp_10);
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsLastViewed)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsLastViewed);
        }
        final Boolean _tmp_12;
        if (_tmp_11 == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _tmp_11 != 0;
        }
        _result.setLastViewed(_tmp_12);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfCapabilities);
        // Capabilities are restored through the same static converter as in the other readers.
        _result.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmp_13));
        final Integer _tmp_14;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        final Boolean _tmp_15;
        if (_tmp_14 == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _tmp_14 != 0;
        }
        _result.setCurrentUserAdmin(_tmp_15);
        final Integer _tmp_16;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfRoleId);
        }
        _result.setRoleId(_tmp_16);
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfStorageInfo);
        // Storage info is restored with the shared instance converter, paired with
        // `createStorageInfoJson` in `bind`.
        _result.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_17));
        final Integer _tmp_18;
        if (_cursor.isNull(_cursorIndexOfMemberStatus)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getInt(_cursorIndexOfMemberStatus);
        }
        _result.setMemberStatus(_tmp_18);
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfSuperadminContact);
        _result.setSuperadminContact(_tmp_19);
        final Integer _tmp_20;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserSuperAdmin)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getInt(_cursorIndexOfIsCurrentUserSuperAdmin);
        }
        final Boolean _tmp_21;
        if (_tmp_20 == null) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _tmp_20 != 0;
        }
        _result.setCurrentUserSuperAdmin(_tmp_21);
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfIsNewNotification)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfIsNewNotification);
        }
        final Boolean _tmp_23;
        if (_tmp_22 == null) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _tmp_22 != 0;
        }
        _result.setNewNotification(_tmp_23);
        final Long _tmp_24;
        if (_cursor.isNull(_cursorIndexOfNotificationCount)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getLong(_cursorIndexOfNotificationCount);
        }
        _result.setNotificationCount(_tmp_24);
        final Integer _tmp_25;
        if (_cursor.isNull(_cursorIndexOfPlanType)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getInt(_cursorIndexOfPlanType);
        }
        _result.setPlanType(_tmp_25);
        // `license_status` is read with `getInt` after a NULL check, mirroring the `bindLong` of
        // the `Integer` at index 22.
        final Integer _tmp_26;
        if (_cursor.isNull(_cursorIndexOfLicenseStatus)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getInt(_cursorIndexOfLicenseStatus);
        }
        _result.setLicense_status(_tmp_26);
        final String _tmp_27;
        _tmp_27 = _cursor.getString(_cursorIndexOfLinkStartCharacters);
        _result.setLinkStartCharacters(_tmp_27);
        final String _tmp_28;
        _tmp_28 = _cursor.getString(_cursorIndexOfCreatedTimeI18);
        _result.setCreatedTimeI18(_tmp_28);
        final String _tmp_29;
        _tmp_29 = _cursor.getString(_cursorIndexOfModifiedTimeI18);
        _result.setModifiedTimeI18(_tmp_29);
        final Long _tmp_30;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getLong(_cursorIndexOfUnreadCount);
        }
        _result.setUnreadCount(_tmp_30);
        final Integer _tmp_31;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        final Boolean _tmp_32;
        if (_tmp_31 == null) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _tmp_31 != 0;
        }
        _result.setPartof(_tmp_32);
        final Integer _tmp_33;
        if (_cursor.isNull(_cursorIndexOfIsDiscoverable)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getInt(_cursorIndexOfIsDiscoverable);
        }
        final Boolean _tmp_34;
        if (_tmp_33 == null) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _tmp_33 != 0;
        }
        _result.setDiscoverable(_tmp_34);
        final Integer _tmp_35;
        if (_cursor.isNull(_cursorIndexOfUserCount)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getInt(_cursorIndexOfUserCount);
        }
        _result.setUserCount(_tmp_35);
        final Integer _tmp_36;
        if (_cursor.isNull(_cursorIndexOfIsDirectoryEnabled)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getInt(_cursorIndexOfIsDirectoryEnabled);
        }
        final Boolean _tmp_37;
        if (_tmp_36 == null) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _tmp_36 != 0;
        }
        _result.setDirectoryEnabled(_tmp_37);
        final Integer _tmp_38;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmp_38 = null;
        } else {
          _tmp_38 = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        final Boolean _tmp_39;
        if (_tmp_38 == null) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _tmp_38 != 0;
        }
        _result.setUnread(_tmp_39);
        final String _tmp_40;
        _tmp_40 = _cursor.getString(_cursorIndexOfInvitedBy);
        _result.setInvitedBy(_tmp_40);
        final String _tmp_41;
        _tmp_41 = _cursor.getString(_cursorIndexOfParentId);
        _result.setParentId(_tmp_41);
        final Integer _tmp_42;
        if (_cursor.isNull(_cursorIndexOfProductType)) {
          _tmp_42 = null;
        } else {
          _tmp_42 = _cursor.getInt(_cursorIndexOfProductType);
        }
        _result.setProductType(_tmp_42);
        final String _tmp_43;
        _tmp_43 = _cursor.getString(_cursorIndexOfOwner);
        _result.setOwner(_tmp_43);
        // The builtin-workspace flag uses the same decoding rule as in the other two readers.
        final Integer _tmp_44;
        if (_cursor.isNull(_cursorIndexOfAllowCreateBuiltinWs)) {
          _tmp_44 = null;
        } else {
          _tmp_44 = _cursor.getInt(_cursorIndexOfAllowCreateBuiltinWs);
        }
        final Boolean _tmp_45;
        if (_tmp_44 == null) {
          _tmp_45 = null;
        } else {
          _tmp_45 = _tmp_44 != 0;
        }
        _result.setAllow_create_builtin_ws(_tmp_45);
        final Integer _tmp_46;
        if (_cursor.isNull(_cursorIndexOfEnableMyspaceStorageRestriction)) {
          _tmp_46 = null;
        } else {
          _tmp_46 = _cursor.getInt(_cursorIndexOfEnableMyspaceStorageRestriction);
        }
        final Boolean _tmp_47;
        if (_tmp_46 == null) {
          _tmp_47 = null;
        } else {
          _tmp_47 = _tmp_46 != 0;
        }
        _result.setEnableMyspaceStorageRestriction(_tmp_47);
        final Integer _tmp_48;
        if (_cursor.isNull(_cursorIndexOfIsGuestUser)) {
          _tmp_48 = null;
        } else {
          _tmp_48 = _cursor.getInt(_cursorIndexOfIsGuestUser);
        }
        final Boolean _tmp_49;
        if (_tmp_48 == null) {
          _tmp_49 = null;
        } else {
          _tmp_49 = _tmp_48 != 0;
        }
        _result.setGuestUser(_tmp_49);
        final Integer _tmp_50;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmp_50 = null;
        } else {
          _tmp_50 = _cursor.getInt(_cursorIndexOfMemberType);
        }
        _result.setMemberType(_tmp_50);
        final Integer _tmp_51;
        if (_cursor.isNull(_cursorIndexOfOrganizationType)) {
          _tmp_51 = null;
        } else {
          _tmp_51 = _cursor.getInt(_cursorIndexOfOrganizationType);
        }
        _result.setOrganizationType(_tmp_51);
        final String _tmp_52;
        _tmp_52 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        // Each link column is parsed separately here as well, so one NULL link column leaves the
        // other link fields unaffected.
        _result.setWorkspacesLinks(LinksConverters.setLinksObject(_tmp_52));
        final String _tmp_53;
        _tmp_53 = _cursor.getString(_cursorIndexOfUsersLinks);
        _result.setUsersLinks(LinksConverters.setLinksObject(_tmp_53));
        final String _tmp_54;
        _tmp_54 = _cursor.getString(_cursorIndexOfEventsLinks);
        _result.setEventsLinks(LinksConverters.setLinksObject(_tmp_54));
        final String _tmp_55;
        _tmp_55 = _cursor.getString(_cursorIndexOfCurrentuserLinks);
        _result.setCurrentuserLinks(LinksConverters.setLinksObject(_tmp_55));
        final String _tmp_56;
        _tmp_56 = _cursor.getString(_cursorIndexOfRecordsLinks);
        _result.setRecordsLinks(LinksConverters.setLinksObject(_tmp_56));
        final String _tmp_57;
        _tmp_57 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        _result.setRecordsuggestionsLinks(LinksConverters.setLinksObject(_tmp_57));
        final String _tmp_58;
        _tmp_58 = _cursor.getString(_cursorIndexOfTimelineLinks);
        _result.setTimelineLinks(LinksConverters.setLinksObject(_tmp_58));
        final String _tmp_59;
        _tmp_59 = _cursor.getString(_cursorIndexOfAccessChartDataLinks);
        _result.setAccessChartDataLinks(LinksConverters.setLinksObject(_tmp_59));
        final String _tmp_60;
        _tmp_60 = _cursor.getString(_cursorIndexOfSettingsLinks);
        _result.setSettingsLinks(LinksConverters.setLinksObject(_tmp_60));
        final String _tmp_61;
        _tmp_61 = _cursor.getString(_cursorIndexOfGroupsLinks);
        _result.setGroupsLinks(LinksConverters.setLinksObject(_tmp_61));
        final String _tmp_62;
        _tmp_62 = _cursor.getString(_cursorIndexOfLicenseLinks);
        _result.setLicenseLinks(LinksConverters.setLinksObject(_tmp_62));
        final String _tmp_63;
        _tmp_63 = _cursor.getString(_cursorIndexOfDataTemplatesLinks);
        _result.setDataTemplatesLinks(LinksConverters.setLinksObject(_tmp_63));
        final String _tmp_64;
        _tmp_64 = _cursor.getString(_cursorIndexOfTeamsLink);
        _result.setTeamsLink(LinksConverters.setLinksObject(_tmp_64));
        final String _tmp_65;
        _tmp_65 = _cursor.getString(_cursorIndexOfLibrariesLink);
        _result.setLibrariesLink(LinksConverters.setLinksObject(_tmp_65));
        final String _tmp_66;
        _tmp_66 = _cursor.getString(_cursorIndexOfOrgLogo);
        // Restores the logo map, the last of the 55 columns, with `HashMapConverter.stringToMap`.
        _result.setOrgLogo(HashMapConverter.stringToMap(_tmp_66));
      } else {
        // No row has the requested id, so the method returns null rather than an empty DTO.
        _result = null;
      }
      // Returns the mapped DTO or null. Either way, the `finally` block below runs first and frees
      // the cursor and the pooled statement.
      return _result;
    } finally {
      // The cursor is closed first, then the statement is returned to the pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
