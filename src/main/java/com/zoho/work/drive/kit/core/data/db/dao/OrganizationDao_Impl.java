/*
 * Implements OrganizationDao on a RoomDatabase by mapping OrganizationDto to and from the 55
 * columns of OrganizationInfo. Both insert methods share one adapter: createQuery gives an INSERT
 * OR REPLACE statement, and bind fills it by position. Bind turns Boolean fields into 1, 0 or
 * NULL, and nested objects, link sets and the logo map into strings through converters. The three
 * readers bind any argument into a pooled query and resolve column indexes by name. They rebuild
 * each DTO with the reverse conversions and free the cursor and query in finally. SQL column
 * order, bind indexes and constructor argument order must stay in step.
 */
package com.zoho.work.drive.kit.core.data.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.github.jasminb.jsonapi.Links;
import com.zoho.teamdrive.sdk.util.Capabilities;
import com.zoho.teamdrive.sdk.util.StorageInfo;
import com.zoho.work.drive.kit.core.data.db.converter.CapabilitiesConverters;
import com.zoho.work.drive.kit.core.data.db.converter.LinksConverters;
import com.zoho.work.drive.kit.core.data.db.converter.StorageInfoConverter;
import com.zoho.work.drive.kit.core.data.db.dto.OrganizationDto;
import com.zoho.work.drive.kit.db.converter.HashMapConverter;
import java.lang.Boolean;
import java.lang.Class;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds only the database and one adapter. Each read builds its own query and cursor, so nothing
 * is cached between calls and every call sees the table as it is at that moment.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationDao_Impl implements OrganizationDao {
  // The database all five methods run on; the adapter is constructed against this same instance.
  private final RoomDatabase __db;

  // Shared by insertOrg and insertAllOrgList, so both write rows with exactly the same column
  // mapping.
  private final EntityInsertionAdapter<OrganizationDto> __insertionAdapterOfOrganizationDto;

  // Creates the adapter eagerly. No SQL runs here; the statement is prepared only when an insert
  // first uses the adapter.
  public OrganizationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL text and the per-entity binding, and Room calls bind
    // once for each DTO inserted.
    this.__insertionAdapterOfOrganizationDto = new EntityInsertionAdapter<OrganizationDto>(__db) {
      @Override
      public String createQuery() {
        // Names 55 columns followed by 55 placeholders, and placeholder n gets the value bind
        // writes at index n. This list, the bind indexes and the readers' column lookups must
        // change together. OR REPLACE lets SQLite delete an existing row that clashes on the
        // primary key or a unique constraint before inserting. Re-saving an organization therefore
        // refreshes its row instead of failing.
        return "INSERT OR REPLACE INTO `OrganizationInfo` (`id`,`name`,`description`,`createdTime`,`modifiedTime`,`createdTimeInMillisecond`,`modifiedTimeInMillisecond`,`color`,`sharedStatus`,`isPreferred`,`isLastViewed`,`capabilities`,`isCurrentUserAdmin`,`roleId`,`storageInfo`,`memberStatus`,`superadminContact`,`isCurrentUserSuperAdmin`,`isNewNotification`,`notificationCount`,`planType`,`license_status`,`linkStartCharacters`,`createdTimeI18`,`modifiedTimeI18`,`unreadCount`,`isPartof`,`isDiscoverable`,`userCount`,`isDirectoryEnabled`,`isUnread`,`invitedBy`,`parentId`,`productType`,`owner`,`allow_create_builtin_ws`,`enableMyspaceStorageRestriction`,`isGuestUser`,`memberType`,`organizationType`,`workspacesLinks`,`usersLinks`,`eventsLinks`,`currentuserLinks`,`recordsLinks`,`recordsuggestionsLinks`,`timelineLinks`,`accessChartDataLinks`,`settingsLinks`,`groupsLinks`,`licenseLinks`,`dataTemplatesLinks`,`teamsLink`,`librariesLink`,`orgLogo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes every DTO field to its placeholder, checking each nullable field first because the
      // bind calls take non-null values. A DTO with only id and name set gets NULL in every other
      // plain column. Converted columns receive whatever their converter returns for null.
      @Override
      public void bind(SupportSQLiteStatement stmt, OrganizationDto value) {
        // id at index 1 is the column getOrganizationFromId filters on; a DTO with a null id is
        // stored with NULL there and can then never be found by id.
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
        // createdTime and modifiedTime are kept as text at indexes 4 and 5, separate from the
        // millisecond values at 6 and 7; nothing here keeps the two forms consistent.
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
        // Nullable Long: the check must come before bindLong unboxes the value, because unboxing
        // null throws a NullPointerException.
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
        // color and sharedStatus are stored as text exactly as given.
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
        // Boolean fields have three states: true becomes 1, false becomes 0, and null stays NULL.
        // A DTO with isPreferred = false therefore stores 0 instead of leaving the column empty.
        // The readers reverse this, turning any non-zero number into true.
        final Integer _tmp = value.isPreferred() == null ? null : (value.isPreferred() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        // isLastViewed uses the same encoding, and getLastViewedOrganization looks for the stored
        // value 1. Only DTOs saved with true are found by it; false (0) and null (NULL) are not.
        final Integer _tmp_1 = value.isLastViewed() == null ? null : (value.isLastViewed() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        // capabilities is turned into a string by CapabilitiesConverters through its INSTANCE, and
        // a null result is stored as NULL. setCapabilitiesObject must be able to read back
        // whatever this produces.
        final String _tmp_2 = CapabilitiesConverters.INSTANCE.createCapabilitiesJson(value.getCapabilities());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        // isCurrentUserAdmin at index 13 follows the same three-state Boolean mapping.
        final Integer _tmp_3 = value.isCurrentUserAdmin() == null ? null : (value.isCurrentUserAdmin() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        // roleId is a nullable Integer widened to long, so 7 is stored as 7 and null as NULL.
        if (value.getRoleId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getRoleId());
        }
        // storageInfo is flattened to a string by StorageInfoConverter, the mirror of
        // setStorageInfoObject used when reading.
        final String _tmp_4 = StorageInfoConverter.INSTANCE.createStorageInfoJson(value.getStorageInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        // memberStatus is a plain nullable number, stored without any converter.
        if (value.getMemberStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getMemberStatus());
        }
        // superadminContact is stored as text as given.
        if (value.getSuperadminContact() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSuperadminContact());
        }
        // isCurrentUserSuperAdmin and isNewNotification, at indexes 18 and 19, follow the
        // three-state Boolean mapping.
        final Integer _tmp_5 = value.isCurrentUserSuperAdmin() == null ? null : (value.isCurrentUserSuperAdmin() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_5);
        }
        final Integer _tmp_6 = value.isNewNotification() == null ? null : (value.isNewNotification() ? 1 : 0);
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_6);
        }
        // notificationCount is a Long and is read back with getLong, while neighbours such as
        // planType are Integers read with getInt. The reader's Java type must match the DTO field,
        // because an int cannot be boxed straight into a Long.
        if (value.getNotificationCount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getNotificationCount());
        }
        if (value.getPlanType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getPlanType());
        }
        // license_status keeps its underscore both in the column name and in the getter
        // getLicense_status.
        if (value.getLicense_status() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getLicense_status());
        }
        // linkStartCharacters is stored as text.
        if (value.getLinkStartCharacters() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLinkStartCharacters());
        }
        // createdTimeI18 and modifiedTimeI18, at indexes 24 and 25, are further text forms of the
        // times, written as given.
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
        // unreadCount is a nullable Long, handled like notificationCount.
        if (value.getUnreadCount() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getUnreadCount());
        }
        // isPartof, isDiscoverable, isDirectoryEnabled and isUnread, at indexes 27, 28, 30 and 31,
        // are written as 1, 0 or NULL; userCount at 29 between them is a plain number.
        final Integer _tmp_7 = value.isPartof() == null ? null : (value.isPartof() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_7);
        }
        final Integer _tmp_8 = value.isDiscoverable() == null ? null : (value.isDiscoverable() ? 1 : 0);
        if (_tmp_8 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_8);
        }
        if (value.getUserCount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getUserCount());
        }
        final Integer _tmp_9 = value.isDirectoryEnabled() == null ? null : (value.isDirectoryEnabled() ? 1 : 0);
        if (_tmp_9 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_9);
        }
        final Integer _tmp_10 = value.isUnread() == null ? null : (value.isUnread() ? 1 : 0);
        if (_tmp_10 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_10);
        }
        // invitedBy, parentId and owner are text, while productType at index 34 is a nullable
        // number.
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
        // allow_create_builtin_ws and enableMyspaceStorageRestriction are Booleans reached through
        // get-style getters rather than is-style ones. They still use the 1, 0 or NULL encoding.
        final Integer _tmp_11 = value.getAllow_create_builtin_ws() == null ? null : (value.getAllow_create_builtin_ws() ? 1 : 0);
        if (_tmp_11 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_11);
        }
        final Integer _tmp_12 = value.getEnableMyspaceStorageRestriction() == null ? null : (value.getEnableMyspaceStorageRestriction() ? 1 : 0);
        if (_tmp_12 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_12);
        }
        // isGuestUser at index 38 uses the same Boolean encoding, while memberType and
        // organizationType at 39 and 40 are plain numbers.
        final Integer _tmp_13 = value.isGuestUser() == null ? null : (value.isGuestUser() ? 1 : 0);
        if (_tmp_13 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_13);
        }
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
        // Indexes 41 to 54 hold fourteen link sets, each turned into a string by
        // createLinksJsonString, with a null string stored as NULL. The readers parse each one
        // back with setLinksObject, so the two methods must stay compatible.
        final String _tmp_14 = LinksConverters.INSTANCE.createLinksJsonString(value.getWorkspacesLinks());
        if (_tmp_14 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_14);
        }
        final String _tmp_15 = LinksConverters.INSTANCE.createLinksJsonString(value.getUsersLinks());
        if (_tmp_15 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_15);
        }
        final String _tmp_16 = LinksConverters.INSTANCE.createLinksJsonString(value.getEventsLinks());
        if (_tmp_16 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_16);
        }
        final String _tmp_17 = LinksConverters.INSTANCE.createLinksJsonString(value.getCurrentuserLinks());
        if (_tmp_17 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_17);
        }
        final String _tmp_18 = LinksConverters.INSTANCE.createLinksJsonString(value.getRecordsLinks());
        if (_tmp_18 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_18);
        }
        final String _tmp_19 = LinksConverters.INSTANCE.createLinksJsonString(value.getRecordsuggestionsLinks());
        if (_tmp_19 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_19);
        }
        final String _tmp_20 = LinksConverters.INSTANCE.createLinksJsonString(value.getTimelineLinks());
        if (_tmp_20 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, _tmp_20);
        }
        final String _tmp_21 = LinksConverters.INSTANCE.createLinksJsonString(value.getAccessChartDataLinks());
        if (_tmp_21 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _tmp_21);
        }
        final String _tmp_22 = LinksConverters.INSTANCE.createLinksJsonString(value.getSettingsLinks());
        if (_tmp_22 == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, _tmp_22);
        }
        final String _tmp_23 = LinksConverters.INSTANCE.createLinksJsonString(value.getGroupsLinks());
        if (_tmp_23 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, _tmp_23);
        }
        final String _tmp_24 = LinksConverters.INSTANCE.createLinksJsonString(value.getLicenseLinks());
        if (_tmp_24 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _tmp_24);
        }
        final String _tmp_25 = LinksConverters.INSTANCE.createLinksJsonString(value.getDataTemplatesLinks());
        if (_tmp_25 == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, _tmp_25);
        }
        // teamsLink and librariesLink are singular in name but are Links values, converted exactly
        // like the other twelve.
        final String _tmp_26 = LinksConverters.INSTANCE.createLinksJsonString(value.getTeamsLink());
        if (_tmp_26 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, _tmp_26);
        }
        final String _tmp_27 = LinksConverters.INSTANCE.createLinksJsonString(value.getLibrariesLink());
        if (_tmp_27 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmp_27);
        }
        // orgLogo, a map, goes through the static HashMapConverter.mapToString at the last index,
        // 55; stringToMap undoes it when reading.
        final String _tmp_28 = HashMapConverter.mapToString(value.getOrgLogo());
        if (_tmp_28 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp_28);
        }
      }
    };
  }

  // Saves the whole list in one transaction, so either every row is written or, if any insert
  // throws, none is kept. An empty list commits without writing anything. Rows are written in list
  // order, so if two DTOs clash on the conflict key, the later one replaces the earlier.
  @Override
  public void insertAllOrgList(final List<OrganizationDto> orgList) {
    // Throws if called from inside a suspending (coroutine) transaction, since this method blocks.
    __db.assertNotSuspendingTransaction();
    // Opened before the adapter loops over the list, so every row shares one commit.
    __db.beginTransaction();
    try {
      // The adapter binds and executes the replace statement once per element, in iteration order.
      __insertionAdapterOfOrganizationDto.insert(orgList);
      // Reached only when every element was inserted, and it is what lets endTransaction commit.
      __db.setTransactionSuccessful();
    } finally {
      // Commits if marked successful; otherwise it rolls back every row written during this call.
      __db.endTransaction();
    }
  }

  // Single-row form of insertAllOrgList, with the same transaction and replace rules.
  @Override
  public void insertOrg(final OrganizationDto orgObj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A throwing insert skips setTransactionSuccessful, so the finally block rolls the change
      // back.
      __insertionAdapterOfOrganizationDto.insert(orgObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every OrganizationInfo row in a new list; an empty table gives an empty list, never
  // null.
  @Override
  public List<OrganizationDto> getAllOrgList() {
    // There is no ORDER BY, so the list follows whatever order SQLite yields, and callers should
    // not rely on it.
    final String _sql = "select * from OrganizationInfo";
    // A pooled query with no arguments, released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same suspending-transaction check as the inserts, made before reading.
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; false means the cursor is not copied first, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // All cursor reads sit inside this try, so a failing column lookup or converter still leads to
    // the cursor being closed.
    try {
      // Indexes are found by column name once, before the loop, so the column order of SELECT *
      // does not matter. A missing column throws here.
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
      // Sized to the row count so the list does not need to grow while it fills.
      final List<OrganizationDto> _result = new ArrayList<OrganizationDto>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last one.
      while(_cursor.moveToNext()) {
        // A fresh DTO is built for each row; no object is reused between rows.
        final OrganizationDto _item;
        final String _tmpId;
        // Text columns are null-checked first, so SQL NULL becomes Kotlin null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        final String _tmpModifiedTime;
        if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
          _tmpModifiedTime = null;
        } else {
          _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        }
        // Nullable numbers use boxed Long or Integer so that NULL survives; a NULL
        // createdTimeInMillisecond comes back as null, not 0.
        final Long _tmpCreatedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMillisecond)) {
          _tmpCreatedTimeInMillisecond = null;
        } else {
          _tmpCreatedTimeInMillisecond = _cursor.getLong(_cursorIndexOfCreatedTimeInMillisecond);
        }
        final Long _tmpModifiedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfModifiedTimeInMillisecond)) {
          _tmpModifiedTimeInMillisecond = null;
        } else {
          _tmpModifiedTimeInMillisecond = _cursor.getLong(_cursorIndexOfModifiedTimeInMillisecond);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpSharedStatus;
        if (_cursor.isNull(_cursorIndexOfSharedStatus)) {
          _tmpSharedStatus = null;
        } else {
          _tmpSharedStatus = _cursor.getString(_cursorIndexOfSharedStatus);
        }
        // Booleans are read as an Integer first: NULL gives null, 0 gives false, and any other
        // number gives true, so a stored 1 and a stored 2 both read as true.
        final Boolean _tmpIsPreferred;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPreferred)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPreferred);
        }
        _tmpIsPreferred = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsLastViewed;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsLastViewed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLastViewed);
        }
        _tmpIsLastViewed = _tmp_1 == null ? null : _tmp_1 != 0;
        // The capabilities text, or null, is handed to setCapabilitiesObject, and whatever it
        // returns for null is what the DTO gets.
        final Capabilities _tmpCapabilities;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCapabilities);
        }
        _tmpCapabilities = CapabilitiesConverters.INSTANCE.setCapabilitiesObject(_tmp_2);
        final Boolean _tmpIsCurrentUserAdmin;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        _tmpIsCurrentUserAdmin = _tmp_3 == null ? null : _tmp_3 != 0;
        // roleId is read with getInt into an Integer, matching the DTO field written from it.
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        // storageInfo is rebuilt from its text by StorageInfoConverter, the counterpart of
        // createStorageInfoJson in bind.
        final StorageInfo _tmpStorageInfo;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStorageInfo)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStorageInfo);
        }
        _tmpStorageInfo = StorageInfoConverter.INSTANCE.setStorageInfoObject(_tmp_4);
        final Integer _tmpMemberStatus;
        if (_cursor.isNull(_cursorIndexOfMemberStatus)) {
          _tmpMemberStatus = null;
        } else {
          _tmpMemberStatus = _cursor.getInt(_cursorIndexOfMemberStatus);
        }
        final String _tmpSuperadminContact;
        if (_cursor.isNull(_cursorIndexOfSuperadminContact)) {
          _tmpSuperadminContact = null;
        } else {
          _tmpSuperadminContact = _cursor.getString(_cursorIndexOfSuperadminContact);
        }
        final Boolean _tmpIsCurrentUserSuperAdmin;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserSuperAdmin)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsCurrentUserSuperAdmin);
        }
        _tmpIsCurrentUserSuperAdmin = _tmp_5 == null ? null : _tmp_5 != 0;
        final Boolean _tmpIsNewNotification;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsNewNotification)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsNewNotification);
        }
        _tmpIsNewNotification = _tmp_6 == null ? null : _tmp_6 != 0;
        // notificationCount uses getLong to match its Long field, unlike the Integer columns
        // around it.
        final Long _tmpNotificationCount;
        if (_cursor.isNull(_cursorIndexOfNotificationCount)) {
          _tmpNotificationCount = null;
        } else {
          _tmpNotificationCount = _cursor.getLong(_cursorIndexOfNotificationCount);
        }
        final Integer _tmpPlanType;
        if (_cursor.isNull(_cursorIndexOfPlanType)) {
          _tmpPlanType = null;
        } else {
          _tmpPlanType = _cursor.getInt(_cursorIndexOfPlanType);
        }
        // The local name keeps the underscore of license_status, while the index variable drops
        // it; only the column string passed to the lookup has to match the table.
        final Integer _tmpLicense_status;
        if (_cursor.isNull(_cursorIndexOfLicenseStatus)) {
          _tmpLicense_status = null;
        } else {
          _tmpLicense_status = _cursor.getInt(_cursorIndexOfLicenseStatus);
        }
        final String _tmpLinkStartCharacters;
        if (_cursor.isNull(_cursorIndexOfLinkStartCharacters)) {
          _tmpLinkStartCharacters = null;
        } else {
          _tmpLinkStartCharacters = _cursor.getString(_cursorIndexOfLinkStartCharacters);
        }
        final String _tmpCreatedTimeI18;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeI18)) {
          _tmpCreatedTimeI18 = null;
        } else {
          _tmpCreatedTimeI18 = _cursor.getString(_cursorIndexOfCreatedTimeI18);
        }
        final String _tmpModifiedTimeI18;
        if (_cursor.isNull(_cursorIndexOfModifiedTimeI18)) {
          _tmpModifiedTimeI18 = null;
        } else {
          _tmpModifiedTimeI18 = _cursor.getString(_cursorIndexOfModifiedTimeI18);
        }
        final Long _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getLong(_cursorIndexOfUnreadCount);
        }
        final Boolean _tmpIsPartof;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        _tmpIsPartof = _tmp_7 == null ? null : _tmp_7 != 0;
        final Boolean _tmpIsDiscoverable;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsDiscoverable)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsDiscoverable);
        }
        _tmpIsDiscoverable = _tmp_8 == null ? null : _tmp_8 != 0;
        final Integer _tmpUserCount;
        if (_cursor.isNull(_cursorIndexOfUserCount)) {
          _tmpUserCount = null;
        } else {
          _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        }
        final Boolean _tmpIsDirectoryEnabled;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsDirectoryEnabled)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsDirectoryEnabled);
        }
        _tmpIsDirectoryEnabled = _tmp_9 == null ? null : _tmp_9 != 0;
        final Boolean _tmpIsUnread;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        _tmpIsUnread = _tmp_10 == null ? null : _tmp_10 != 0;
        final String _tmpInvitedBy;
        if (_cursor.isNull(_cursorIndexOfInvitedBy)) {
          _tmpInvitedBy = null;
        } else {
          _tmpInvitedBy = _cursor.getString(_cursorIndexOfInvitedBy);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        // productType is a nullable Integer, read the same way as memberType and organizationType
        // further down.
        final Integer _tmpProductType;
        if (_cursor.isNull(_cursorIndexOfProductType)) {
          _tmpProductType = null;
        } else {
          _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
        }
        final String _tmpOwner;
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _tmpOwner = null;
        } else {
          _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        }
        final Boolean _tmpAllow_create_builtin_ws;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfAllowCreateBuiltinWs)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfAllowCreateBuiltinWs);
        }
        _tmpAllow_create_builtin_ws = _tmp_11 == null ? null : _tmp_11 != 0;
        final Boolean _tmpEnableMyspaceStorageRestriction;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfEnableMyspaceStorageRestriction)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfEnableMyspaceStorageRestriction);
        }
        _tmpEnableMyspaceStorageRestriction = _tmp_12 == null ? null : _tmp_12 != 0;
        final Boolean _tmpIsGuestUser;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfIsGuestUser)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsGuestUser);
        }
        _tmpIsGuestUser = _tmp_13 == null ? null : _tmp_13 != 0;
        final Integer _tmpMemberType;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmpMemberType = null;
        } else {
          _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        }
        final Integer _tmpOrganizationType;
        if (_cursor.isNull(_cursorIndexOfOrganizationType)) {
          _tmpOrganizationType = null;
        } else {
          _tmpOrganizationType = _cursor.getInt(_cursorIndexOfOrganizationType);
        }
        // The fourteen link columns are each parsed back with setLinksObject; a NULL column passes
        // null to the converter.
        final Links _tmpWorkspacesLinks;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfWorkspacesLinks)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        }
        _tmpWorkspacesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_14);
        final Links _tmpUsersLinks;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfUsersLinks)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfUsersLinks);
        }
        _tmpUsersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_15);
        final Links _tmpEventsLinks;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfEventsLinks)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfEventsLinks);
        }
        _tmpEventsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_16);
        final Links _tmpCurrentuserLinks;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfCurrentuserLinks)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfCurrentuserLinks);
        }
        _tmpCurrentuserLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_17);
        final Links _tmpRecordsLinks;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfRecordsLinks)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfRecordsLinks);
        }
        _tmpRecordsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_18);
        final Links _tmpRecordsuggestionsLinks;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfRecordsuggestionsLinks)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        }
        _tmpRecordsuggestionsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_19);
        final Links _tmpTimelineLinks;
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfTimelineLinks)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfTimelineLinks);
        }
        _tmpTimelineLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_20);
        final Links _tmpAccessChartDataLinks;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfAccessChartDataLinks)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfAccessChartDataLinks);
        }
        _tmpAccessChartDataLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_21);
        final Links _tmpSettingsLinks;
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfSettingsLinks)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfSettingsLinks);
        }
        _tmpSettingsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_22);
        final Links _tmpGroupsLinks;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfGroupsLinks)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfGroupsLinks);
        }
        _tmpGroupsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_23);
        final Links _tmpLicenseLinks;
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfLicenseLinks)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfLicenseLinks);
        }
        _tmpLicenseLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_24);
        final Links _tmpDataTemplatesLinks;
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfDataTemplatesLinks)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfDataTemplatesLinks);
        }
        _tmpDataTemplatesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_25);
        final Links _tmpTeamsLink;
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfTeamsLink)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfTeamsLink);
        }
        _tmpTeamsLink = LinksConverters.INSTANCE.setLinksObject(_tmp_26);
        final Links _tmpLibrariesLink;
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfLibrariesLink)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfLibrariesLink);
        }
        _tmpLibrariesLink = LinksConverters.INSTANCE.setLinksObject(_tmp_27);
        // orgLogo comes back through HashMapConverter.stringToMap as a map of strings to strings.
        final Map<String, String> _tmpOrgLogo;
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfOrgLogo)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfOrgLogo);
        }
        _tmpOrgLogo = HashMapConverter.stringToMap(_tmp_28);
        // The 55 arguments are positional and must follow OrganizationDto's constructor order.
        // Swapping two neighbours of the same type, such as name and description, would compile
        // but fill the wrong fields.
        _item = new OrganizationDto(_tmpId,_tmpName,_tmpDescription,_tmpCreatedTime,_tmpModifiedTime,_tmpCreatedTimeInMillisecond,_tmpModifiedTimeInMillisecond,_tmpColor,_tmpSharedStatus,_tmpIsPreferred,_tmpIsLastViewed,_tmpCapabilities,_tmpIsCurrentUserAdmin,_tmpRoleId,_tmpStorageInfo,_tmpMemberStatus,_tmpSuperadminContact,_tmpIsCurrentUserSuperAdmin,_tmpIsNewNotification,_tmpNotificationCount,_tmpPlanType,_tmpLicense_status,_tmpLinkStartCharacters,_tmpCreatedTimeI18,_tmpModifiedTimeI18,_tmpUnreadCount,_tmpIsPartof,_tmpIsDiscoverable,_tmpUserCount,_tmpIsDirectoryEnabled,_tmpIsUnread,_tmpInvitedBy,_tmpParentId,_tmpProductType,_tmpOwner,_tmpAllow_create_builtin_ws,_tmpEnableMyspaceStorageRestriction,_tmpIsGuestUser,_tmpMemberType,_tmpOrganizationType,_tmpWorkspacesLinks,_tmpUsersLinks,_tmpEventsLinks,_tmpCurrentuserLinks,_tmpRecordsLinks,_tmpRecordsuggestionsLinks,_tmpTimelineLinks,_tmpAccessChartDataLinks,_tmpSettingsLinks,_tmpGroupsLinks,_tmpLicenseLinks,_tmpDataTemplatesLinks,_tmpTeamsLink,_tmpLibrariesLink,_tmpOrgLogo);
        // Rows keep the order in which the cursor returned them.
        _result.add(_item);
      }
      // The finally block below still runs before the caller receives this list.
      return _result;
    } finally {
      // Closing the cursor frees its resources even when building a row threw.
      _cursor.close();
      // Hands the query object back to Room's pool; it must not be used after this.
      _statement.release();
    }
  }

  // Returns the organization whose isLastViewed column holds 1, or null if none does.
  @Override
  public OrganizationDto getLastViewedOrganization() {
    // Only rows stored with true match; rows holding NULL or 0 do not. With no LIMIT or ORDER BY,
    // several matching rows yield only the first one the cursor produces.
    final String _sql = "SELECT * FROM OrganizationInfo WHERE isLastViewed = 1";
    // The SQL has no placeholders, so nothing is bound before running it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocks, so it refuses to run inside a suspending transaction just as the other methods do.
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread, without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up by name, and a missing column throws before any row is read.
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
      // Assigned once below: the first matching DTO, or null.
      final OrganizationDto _result;
      // moveToFirst is false for an empty result, which gives null; otherwise only the first row
      // is turned into a DTO.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        final String _tmpModifiedTime;
        if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
          _tmpModifiedTime = null;
        } else {
          _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        }
        // Millisecond times stay null when the column is NULL, rather than turning into 0.
        final Long _tmpCreatedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMillisecond)) {
          _tmpCreatedTimeInMillisecond = null;
        } else {
          _tmpCreatedTimeInMillisecond = _cursor.getLong(_cursorIndexOfCreatedTimeInMillisecond);
        }
        final Long _tmpModifiedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfModifiedTimeInMillisecond)) {
          _tmpModifiedTimeInMillisecond = null;
        } else {
          _tmpModifiedTimeInMillisecond = _cursor.getLong(_cursorIndexOfModifiedTimeInMillisecond);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpSharedStatus;
        if (_cursor.isNull(_cursorIndexOfSharedStatus)) {
          _tmpSharedStatus = null;
        } else {
          _tmpSharedStatus = _cursor.getString(_cursorIndexOfSharedStatus);
        }
        final Boolean _tmpIsPreferred;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPreferred)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPreferred);
        }
        _tmpIsPreferred = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsLastViewed;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsLastViewed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLastViewed);
        }
        // Every row this query returns has 1 stored here, so isLastViewed always comes back true
        // in this method.
        _tmpIsLastViewed = _tmp_1 == null ? null : _tmp_1 != 0;
        final Capabilities _tmpCapabilities;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCapabilities);
        }
        // capabilities text is parsed with the same converter that getAllOrgList uses.
        _tmpCapabilities = CapabilitiesConverters.INSTANCE.setCapabilitiesObject(_tmp_2);
        final Boolean _tmpIsCurrentUserAdmin;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        _tmpIsCurrentUserAdmin = _tmp_3 == null ? null : _tmp_3 != 0;
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        final StorageInfo _tmpStorageInfo;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStorageInfo)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStorageInfo);
        }
        // storageInfo is restored through setStorageInfoObject, so it depends on the same string
        // format bind produced.
        _tmpStorageInfo = StorageInfoConverter.INSTANCE.setStorageInfoObject(_tmp_4);
        final Integer _tmpMemberStatus;
        if (_cursor.isNull(_cursorIndexOfMemberStatus)) {
          _tmpMemberStatus = null;
        } else {
          _tmpMemberStatus = _cursor.getInt(_cursorIndexOfMemberStatus);
        }
        final String _tmpSuperadminContact;
        if (_cursor.isNull(_cursorIndexOfSuperadminContact)) {
          _tmpSuperadminContact = null;
        } else {
          _tmpSuperadminContact = _cursor.getString(_cursorIndexOfSuperadminContact);
        }
        final Boolean _tmpIsCurrentUserSuperAdmin;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserSuperAdmin)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsCurrentUserSuperAdmin);
        }
        _tmpIsCurrentUserSuperAdmin = _tmp_5 == null ? null : _tmp_5 != 0;
        final Boolean _tmpIsNewNotification;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsNewNotification)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsNewNotification);
        }
        _tmpIsNewNotification = _tmp_6 == null ? null : _tmp_6 != 0;
        final Long _tmpNotificationCount;
        if (_cursor.isNull(_cursorIndexOfNotificationCount)) {
          _tmpNotificationCount = null;
        } else {
          _tmpNotificationCount = _cursor.getLong(_cursorIndexOfNotificationCount);
        }
        final Integer _tmpPlanType;
        if (_cursor.isNull(_cursorIndexOfPlanType)) {
          _tmpPlanType = null;
        } else {
          _tmpPlanType = _cursor.getInt(_cursorIndexOfPlanType);
        }
        final Integer _tmpLicense_status;
        if (_cursor.isNull(_cursorIndexOfLicenseStatus)) {
          _tmpLicense_status = null;
        } else {
          _tmpLicense_status = _cursor.getInt(_cursorIndexOfLicenseStatus);
        }
        final String _tmpLinkStartCharacters;
        if (_cursor.isNull(_cursorIndexOfLinkStartCharacters)) {
          _tmpLinkStartCharacters = null;
        } else {
          _tmpLinkStartCharacters = _cursor.getString(_cursorIndexOfLinkStartCharacters);
        }
        final String _tmpCreatedTimeI18;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeI18)) {
          _tmpCreatedTimeI18 = null;
        } else {
          _tmpCreatedTimeI18 = _cursor.getString(_cursorIndexOfCreatedTimeI18);
        }
        final String _tmpModifiedTimeI18;
        if (_cursor.isNull(_cursorIndexOfModifiedTimeI18)) {
          _tmpModifiedTimeI18 = null;
        } else {
          _tmpModifiedTimeI18 = _cursor.getString(_cursorIndexOfModifiedTimeI18);
        }
        final Long _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getLong(_cursorIndexOfUnreadCount);
        }
        final Boolean _tmpIsPartof;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        _tmpIsPartof = _tmp_7 == null ? null : _tmp_7 != 0;
        final Boolean _tmpIsDiscoverable;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsDiscoverable)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsDiscoverable);
        }
        _tmpIsDiscoverable = _tmp_8 == null ? null : _tmp_8 != 0;
        final Integer _tmpUserCount;
        if (_cursor.isNull(_cursorIndexOfUserCount)) {
          _tmpUserCount = null;
        } else {
          _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        }
        final Boolean _tmpIsDirectoryEnabled;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsDirectoryEnabled)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsDirectoryEnabled);
        }
        _tmpIsDirectoryEnabled = _tmp_9 == null ? null : _tmp_9 != 0;
        final Boolean _tmpIsUnread;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        _tmpIsUnread = _tmp_10 == null ? null : _tmp_10 != 0;
        final String _tmpInvitedBy;
        if (_cursor.isNull(_cursorIndexOfInvitedBy)) {
          _tmpInvitedBy = null;
        } else {
          _tmpInvitedBy = _cursor.getString(_cursorIndexOfInvitedBy);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final Integer _tmpProductType;
        if (_cursor.isNull(_cursorIndexOfProductType)) {
          _tmpProductType = null;
        } else {
          _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
        }
        final String _tmpOwner;
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _tmpOwner = null;
        } else {
          _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        }
        final Boolean _tmpAllow_create_builtin_ws;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfAllowCreateBuiltinWs)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfAllowCreateBuiltinWs);
        }
        _tmpAllow_create_builtin_ws = _tmp_11 == null ? null : _tmp_11 != 0;
        final Boolean _tmpEnableMyspaceStorageRestriction;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfEnableMyspaceStorageRestriction)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfEnableMyspaceStorageRestriction);
        }
        _tmpEnableMyspaceStorageRestriction = _tmp_12 == null ? null : _tmp_12 != 0;
        final Boolean _tmpIsGuestUser;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfIsGuestUser)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsGuestUser);
        }
        _tmpIsGuestUser = _tmp_13 == null ? null : _tmp_13 != 0;
        final Integer _tmpMemberType;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmpMemberType = null;
        } else {
          _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        }
        final Integer _tmpOrganizationType;
        if (_cursor.isNull(_cursorIndexOfOrganizationType)) {
          _tmpOrganizationType = null;
        } else {
          _tmpOrganizationType = _cursor.getInt(_cursorIndexOfOrganizationType);
        }
        final Links _tmpWorkspacesLinks;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfWorkspacesLinks)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        }
        // Link columns are parsed exactly as in getAllOrgList, and the two readers must change
        // together.
        _tmpWorkspacesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_14);
        final Links _tmpUsersLinks;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfUsersLinks)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfUsersLinks);
        }
        _tmpUsersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_15);
        final Links _tmpEventsLinks;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfEventsLinks)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfEventsLinks);
        }
        _tmpEventsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_16);
        final Links _tmpCurrentuserLinks;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfCurrentuserLinks)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfCurrentuserLinks);
        }
        _tmpCurrentuserLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_17);
        final Links _tmpRecordsLinks;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfRecordsLinks)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfRecordsLinks);
        }
        _tmpRecordsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_18);
        final Links _tmpRecordsuggestionsLinks;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfRecordsuggestionsLinks)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        }
        _tmpRecordsuggestionsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_19);
        final Links _tmpTimelineLinks;
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfTimelineLinks)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfTimelineLinks);
        }
        _tmpTimelineLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_20);
        final Links _tmpAccessChartDataLinks;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfAccessChartDataLinks)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfAccessChartDataLinks);
        }
        _tmpAccessChartDataLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_21);
        final Links _tmpSettingsLinks;
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfSettingsLinks)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfSettingsLinks);
        }
        _tmpSettingsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_22);
        final Links _tmpGroupsLinks;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfGroupsLinks)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfGroupsLinks);
        }
        _tmpGroupsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_23);
        final Links _tmpLicenseLinks;
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfLicenseLinks)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfLicenseLinks);
        }
        _tmpLicenseLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_24);
        final Links _tmpDataTemplatesLinks;
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfDataTemplatesLinks)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfDataTemplatesLinks);
        }
        _tmpDataTemplatesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_25);
        final Links _tmpTeamsLink;
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfTeamsLink)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfTeamsLink);
        }
        _tmpTeamsLink = LinksConverters.INSTANCE.setLinksObject(_tmp_26);
        final Links _tmpLibrariesLink;
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfLibrariesLink)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfLibrariesLink);
        }
        _tmpLibrariesLink = LinksConverters.INSTANCE.setLinksObject(_tmp_27);
        final Map<String, String> _tmpOrgLogo;
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfOrgLogo)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfOrgLogo);
        }
        // orgLogo is rebuilt from its text through stringToMap.
        _tmpOrgLogo = HashMapConverter.stringToMap(_tmp_28);
        // The same positional constructor call as in the list reader; any change to the DTO's
        // parameters has to be made in all three readers.
        _result = new OrganizationDto(_tmpId,_tmpName,_tmpDescription,_tmpCreatedTime,_tmpModifiedTime,_tmpCreatedTimeInMillisecond,_tmpModifiedTimeInMillisecond,_tmpColor,_tmpSharedStatus,_tmpIsPreferred,_tmpIsLastViewed,_tmpCapabilities,_tmpIsCurrentUserAdmin,_tmpRoleId,_tmpStorageInfo,_tmpMemberStatus,_tmpSuperadminContact,_tmpIsCurrentUserSuperAdmin,_tmpIsNewNotification,_tmpNotificationCount,_tmpPlanType,_tmpLicense_status,_tmpLinkStartCharacters,_tmpCreatedTimeI18,_tmpModifiedTimeI18,_tmpUnreadCount,_tmpIsPartof,_tmpIsDiscoverable,_tmpUserCount,_tmpIsDirectoryEnabled,_tmpIsUnread,_tmpInvitedBy,_tmpParentId,_tmpProductType,_tmpOwner,_tmpAllow_create_builtin_ws,_tmpEnableMyspaceStorageRestriction,_tmpIsGuestUser,_tmpMemberType,_tmpOrganizationType,_tmpWorkspacesLinks,_tmpUsersLinks,_tmpEventsLinks,_tmpCurrentuserLinks,_tmpRecordsLinks,_tmpRecordsuggestionsLinks,_tmpTimelineLinks,_tmpAccessChartDataLinks,_tmpSettingsLinks,_tmpGroupsLinks,_tmpLicenseLinks,_tmpDataTemplatesLinks,_tmpTeamsLink,_tmpLibrariesLink,_tmpOrgLogo);
      } else {
        // No row had isLastViewed equal to 1.
        _result = null;
      }
      // Returned after the cursor and query are freed in finally.
      return _result;
    } finally {
      // Runs whether a DTO was built or reading threw.
      _cursor.close();
      // Returns the pooled query object; it is not touched again.
      _statement.release();
    }
  }

  // Returns the organization whose id equals orgId, or null when there is none.
  @Override
  public OrganizationDto getOrganizationFromId(final String orgId) {
    // LIMIT 1 stops after the first match, so even if several rows shared an id, only one would be
    // returned.
    final String _sql = "SELECT * FROM OrganizationInfo WHERE id=? limit 1";
    // A pooled query sized for one argument, released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1, matching the single ? in the SQL.
    int _argIndex = 1;
    // A null orgId is bound as NULL. In SQL, id = NULL is never true, so this call then returns
    // null.
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    // The same blocking-call check as the other methods, made after binding and before querying.
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread, without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name, so a missing column throws before the row is read.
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
      // Assigned once: the matching DTO, or null.
      final OrganizationDto _result;
      // moveToFirst is false when no id matched, which leads to the null result.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        final String _tmpModifiedTime;
        if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
          _tmpModifiedTime = null;
        } else {
          _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        }
        final Long _tmpCreatedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMillisecond)) {
          _tmpCreatedTimeInMillisecond = null;
        } else {
          _tmpCreatedTimeInMillisecond = _cursor.getLong(_cursorIndexOfCreatedTimeInMillisecond);
        }
        final Long _tmpModifiedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfModifiedTimeInMillisecond)) {
          _tmpModifiedTimeInMillisecond = null;
        } else {
          _tmpModifiedTimeInMillisecond = _cursor.getLong(_cursorIndexOfModifiedTimeInMillisecond);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpSharedStatus;
        if (_cursor.isNull(_cursorIndexOfSharedStatus)) {
          _tmpSharedStatus = null;
        } else {
          _tmpSharedStatus = _cursor.getString(_cursorIndexOfSharedStatus);
        }
        final Boolean _tmpIsPreferred;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPreferred)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPreferred);
        }
        _tmpIsPreferred = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsLastViewed;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsLastViewed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLastViewed);
        }
        // Unlike in getLastViewedOrganization, isLastViewed here may come back true, false or
        // null, depending on what was stored.
        _tmpIsLastViewed = _tmp_1 == null ? null : _tmp_1 != 0;
        final Capabilities _tmpCapabilities;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCapabilities);
        }
        // capabilities is parsed with the same converter as in the other readers.
        _tmpCapabilities = CapabilitiesConverters.INSTANCE.setCapabilitiesObject(_tmp_2);
        final Boolean _tmpIsCurrentUserAdmin;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        _tmpIsCurrentUserAdmin = _tmp_3 == null ? null : _tmp_3 != 0;
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        final StorageInfo _tmpStorageInfo;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStorageInfo)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStorageInfo);
        }
        // storageInfo is restored through StorageInfoConverter, as in the other readers.
        _tmpStorageInfo = StorageInfoConverter.INSTANCE.setStorageInfoObject(_tmp_4);
        final Integer _tmpMemberStatus;
        if (_cursor.isNull(_cursorIndexOfMemberStatus)) {
          _tmpMemberStatus = null;
        } else {
          _tmpMemberStatus = _cursor.getInt(_cursorIndexOfMemberStatus);
        }
        final String _tmpSuperadminContact;
        if (_cursor.isNull(_cursorIndexOfSuperadminContact)) {
          _tmpSuperadminContact = null;
        } else {
          _tmpSuperadminContact = _cursor.getString(_cursorIndexOfSuperadminContact);
        }
        final Boolean _tmpIsCurrentUserSuperAdmin;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserSuperAdmin)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsCurrentUserSuperAdmin);
        }
        _tmpIsCurrentUserSuperAdmin = _tmp_5 == null ? null : _tmp_5 != 0;
        final Boolean _tmpIsNewNotification;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsNewNotification)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsNewNotification);
        }
        _tmpIsNewNotification = _tmp_6 == null ? null : _tmp_6 != 0;
        final Long _tmpNotificationCount;
        if (_cursor.isNull(_cursorIndexOfNotificationCount)) {
          _tmpNotificationCount = null;
        } else {
          _tmpNotificationCount = _cursor.getLong(_cursorIndexOfNotificationCount);
        }
        final Integer _tmpPlanType;
        if (_cursor.isNull(_cursorIndexOfPlanType)) {
          _tmpPlanType = null;
        } else {
          _tmpPlanType = _cursor.getInt(_cursorIndexOfPlanType);
        }
        final Integer _tmpLicense_status;
        if (_cursor.isNull(_cursorIndexOfLicenseStatus)) {
          _tmpLicense_status = null;
        } else {
          _tmpLicense_status = _cursor.getInt(_cursorIndexOfLicenseStatus);
        }
        final String _tmpLinkStartCharacters;
        if (_cursor.isNull(_cursorIndexOfLinkStartCharacters)) {
          _tmpLinkStartCharacters = null;
        } else {
          _tmpLinkStartCharacters = _cursor.getString(_cursorIndexOfLinkStartCharacters);
        }
        final String _tmpCreatedTimeI18;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeI18)) {
          _tmpCreatedTimeI18 = null;
        } else {
          _tmpCreatedTimeI18 = _cursor.getString(_cursorIndexOfCreatedTimeI18);
        }
        final String _tmpModifiedTimeI18;
        if (_cursor.isNull(_cursorIndexOfModifiedTimeI18)) {
          _tmpModifiedTimeI18 = null;
        } else {
          _tmpModifiedTimeI18 = _cursor.getString(_cursorIndexOfModifiedTimeI18);
        }
        final Long _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getLong(_cursorIndexOfUnreadCount);
        }
        final Boolean _tmpIsPartof;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        _tmpIsPartof = _tmp_7 == null ? null : _tmp_7 != 0;
        final Boolean _tmpIsDiscoverable;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsDiscoverable)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsDiscoverable);
        }
        _tmpIsDiscoverable = _tmp_8 == null ? null : _tmp_8 != 0;
        final Integer _tmpUserCount;
        if (_cursor.isNull(_cursorIndexOfUserCount)) {
          _tmpUserCount = null;
        } else {
          _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        }
        final Boolean _tmpIsDirectoryEnabled;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsDirectoryEnabled)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsDirectoryEnabled);
        }
        _tmpIsDirectoryEnabled = _tmp_9 == null ? null : _tmp_9 != 0;
        final Boolean _tmpIsUnread;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        _tmpIsUnread = _tmp_10 == null ? null : _tmp_10 != 0;
        final String _tmpInvitedBy;
        if (_cursor.isNull(_cursorIndexOfInvitedBy)) {
          _tmpInvitedBy = null;
        } else {
          _tmpInvitedBy = _cursor.getString(_cursorIndexOfInvitedBy);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final Integer _tmpProductType;
        if (_cursor.isNull(_cursorIndexOfProductType)) {
          _tmpProductType = null;
        } else {
          _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
        }
        final String _tmpOwner;
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _tmpOwner = null;
        } else {
          _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        }
        final Boolean _tmpAllow_create_builtin_ws;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfAllowCreateBuiltinWs)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfAllowCreateBuiltinWs);
        }
        _tmpAllow_create_builtin_ws = _tmp_11 == null ? null : _tmp_11 != 0;
        final Boolean _tmpEnableMyspaceStorageRestriction;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfEnableMyspaceStorageRestriction)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfEnableMyspaceStorageRestriction);
        }
        _tmpEnableMyspaceStorageRestriction = _tmp_12 == null ? null : _tmp_12 != 0;
        final Boolean _tmpIsGuestUser;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfIsGuestUser)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsGuestUser);
        }
        _tmpIsGuestUser = _tmp_13 == null ? null : _tmp_13 != 0;
        final Integer _tmpMemberType;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmpMemberType = null;
        } else {
          _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        }
        final Integer _tmpOrganizationType;
        if (_cursor.isNull(_cursorIndexOfOrganizationType)) {
          _tmpOrganizationType = null;
        } else {
          _tmpOrganizationType = _cursor.getInt(_cursorIndexOfOrganizationType);
        }
        final Links _tmpWorkspacesLinks;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfWorkspacesLinks)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        }
        // Link sets are parsed with setLinksObject, the same as in the other two readers.
        _tmpWorkspacesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_14);
        final Links _tmpUsersLinks;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfUsersLinks)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfUsersLinks);
        }
        _tmpUsersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_15);
        final Links _tmpEventsLinks;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfEventsLinks)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfEventsLinks);
        }
        _tmpEventsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_16);
        final Links _tmpCurrentuserLinks;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfCurrentuserLinks)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfCurrentuserLinks);
        }
        _tmpCurrentuserLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_17);
        final Links _tmpRecordsLinks;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfRecordsLinks)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfRecordsLinks);
        }
        _tmpRecordsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_18);
        final Links _tmpRecordsuggestionsLinks;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfRecordsuggestionsLinks)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        }
        _tmpRecordsuggestionsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_19);
        final Links _tmpTimelineLinks;
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfTimelineLinks)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfTimelineLinks);
        }
        _tmpTimelineLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_20);
        final Links _tmpAccessChartDataLinks;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfAccessChartDataLinks)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfAccessChartDataLinks);
        }
        _tmpAccessChartDataLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_21);
        final Links _tmpSettingsLinks;
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfSettingsLinks)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfSettingsLinks);
        }
        _tmpSettingsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_22);
        final Links _tmpGroupsLinks;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfGroupsLinks)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfGroupsLinks);
        }
        _tmpGroupsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_23);
        final Links _tmpLicenseLinks;
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfLicenseLinks)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfLicenseLinks);
        }
        _tmpLicenseLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_24);
        final Links _tmpDataTemplatesLinks;
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfDataTemplatesLinks)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfDataTemplatesLinks);
        }
        _tmpDataTemplatesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_25);
        final Links _tmpTeamsLink;
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfTeamsLink)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfTeamsLink);
        }
        _tmpTeamsLink = LinksConverters.INSTANCE.setLinksObject(_tmp_26);
        final Links _tmpLibrariesLink;
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfLibrariesLink)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfLibrariesLink);
        }
        _tmpLibrariesLink = LinksConverters.INSTANCE.setLinksObject(_tmp_27);
        final Map<String, String> _tmpOrgLogo;
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfOrgLogo)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfOrgLogo);
        }
        // orgLogo is rebuilt with stringToMap, as in the other readers.
        _tmpOrgLogo = HashMapConverter.stringToMap(_tmp_28);
        // Must keep the same argument order as the constructor calls in getAllOrgList and
        // getLastViewedOrganization.
        _result = new OrganizationDto(_tmpId,_tmpName,_tmpDescription,_tmpCreatedTime,_tmpModifiedTime,_tmpCreatedTimeInMillisecond,_tmpModifiedTimeInMillisecond,_tmpColor,_tmpSharedStatus,_tmpIsPreferred,_tmpIsLastViewed,_tmpCapabilities,_tmpIsCurrentUserAdmin,_tmpRoleId,_tmpStorageInfo,_tmpMemberStatus,_tmpSuperadminContact,_tmpIsCurrentUserSuperAdmin,_tmpIsNewNotification,_tmpNotificationCount,_tmpPlanType,_tmpLicense_status,_tmpLinkStartCharacters,_tmpCreatedTimeI18,_tmpModifiedTimeI18,_tmpUnreadCount,_tmpIsPartof,_tmpIsDiscoverable,_tmpUserCount,_tmpIsDirectoryEnabled,_tmpIsUnread,_tmpInvitedBy,_tmpParentId,_tmpProductType,_tmpOwner,_tmpAllow_create_builtin_ws,_tmpEnableMyspaceStorageRestriction,_tmpIsGuestUser,_tmpMemberType,_tmpOrganizationType,_tmpWorkspacesLinks,_tmpUsersLinks,_tmpEventsLinks,_tmpCurrentuserLinks,_tmpRecordsLinks,_tmpRecordsuggestionsLinks,_tmpTimelineLinks,_tmpAccessChartDataLinks,_tmpSettingsLinks,_tmpGroupsLinks,_tmpLicenseLinks,_tmpDataTemplatesLinks,_tmpTeamsLink,_tmpLibrariesLink,_tmpOrgLogo);
      } else {
        // Reached when no row has this id, including every call with a null orgId.
        _result = null;
      }
      // The finally block below runs before the caller receives this value.
      return _result;
    } finally {
      // Frees the cursor whether or not a row was read.
      _cursor.close();
      // Returns the query object to Room's pool; it must not be used afterwards.
      _statement.release();
    }
  }

  // Reports that no converter instance must be supplied when the database is built; every
  // converter above is reached statically or through an INSTANCE object.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
