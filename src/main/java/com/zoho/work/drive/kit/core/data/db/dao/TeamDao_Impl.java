/*
 * Stores and reads team records in the SQLite table teamInfo through the Room library, turning
 * each TeamDto into one 46-column row and back. The constructor builds one insertion adapter that
 * binds a TeamDto's fields, in a fixed order, onto an INSERT OR REPLACE statement; insertTeamList
 * runs that adapter over a list inside one transaction. The three readers, getTeamList,
 * getCurrentTeam and getTeamFromId, each run a select *, look up all 46 column indexes by name,
 * and rebuild TeamDto objects through its 46-argument constructor. Nullable booleans are kept as
 * 1, 0 or NULL, and the Capabilities and Links fields are kept as JSON text through two converter
 * singletons, so writing and reading must use the same mapping for a row to read back intact.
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
import com.zoho.work.drive.kit.core.data.db.converter.CapabilitiesConverters;
import com.zoho.work.drive.kit.core.data.db.converter.LinksConverters;
import com.zoho.work.drive.kit.core.data.db.dto.TeamDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements TeamDao against a single RoomDatabase; every method here is blocking and does its
 * work on the calling thread, so callers must keep it off a thread that cannot wait on disk. The
 * write path (the adapter plus insertTeamList) and the read paths share no state besides __db, and
 * the column names spelled here must match the teamInfo table or the reads throw when they look up
 * column indexes.
 */
public final class TeamDao_Impl implements TeamDao {
  /**
   * Database handle passed in at construction; every transaction, query and insertion adapter in
   * this class works through it, so all of them see the same connection state and transaction.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert helper built once in the constructor; it holds the INSERT OR REPLACE text and
   * the bind mapping, and insertTeamList is its only caller here.
   */
  private final EntityInsertionAdapter<TeamDto> __insertionAdapterOfTeamDto;

  /**
   * Takes the database and builds the insertion adapter right away, so the adapter exists before
   * any insert call and is bound to the same database the readers query.
   */
  public TeamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous EntityInsertionAdapter whose createQuery supplies the SQL and whose bind fills the
    // placeholders for one TeamDto; the adapter calls bind once per entity it inserts.
    this.__insertionAdapterOfTeamDto = new EntityInsertionAdapter<TeamDto>(__db) {
      @Override
      public String createQuery() {
        // Lists 46 columns and 46 placeholders; placeholder N takes the value bound at index N in
        // bind, so adding, removing or reordering a column here means changing the bind indexes to
        // match. OR REPLACE makes SQLite delete any existing row that would break a unique or
        // primary-key constraint and insert the new one, so inserting a team that is already
        // stored overwrites every column of the old row instead of failing.
        return "INSERT OR REPLACE INTO `teamInfo` (`id`,`name`,`description`,`color`,`isPreferred`,`createdTime`,`modifiedTime`,`createdTimeInMillisecond`,`modifiedTimeInMillisecond`,`sharedStatus`,`capabilities`,`isCurrentUserAdmin`,`roleId`,`memberStatus`,`superadminContact`,`isCurrentUserSuperAdmin`,`isNewNotification`,`notificationCount`,`planType`,`license_status`,`linkStartCharacters`,`createdTimeI18`,`modifiedTimeI18`,`unreadCount`,`isPartof`,`isDiscoverable`,`userCount`,`isDirectoryEnabled`,`isUnread`,`invitedBy`,`parentId`,`teamLinks`,`workspacesLinks`,`usersLinks`,`eventsLinks`,`currentuserLinks`,`recordsLinks`,`recordsuggestionsLinks`,`productType`,`owner`,`timelineLinks`,`accessChartDataLinks`,`settingsLinks`,`groupsLinks`,`licenseLinks`,`isGuestUser`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one TeamDto onto the prepared statement, one field per 1-based index from 1 to 46,
      // following the column order in createQuery. Every field is nullable: a null field binds SQL
      // NULL, strings bind as text, numbers and booleans bind as long, and Capabilities and Links
      // objects are first turned into JSON text by the converters.
      @Override
      public void bind(SupportSQLiteStatement statement, TeamDto value) {
        // Index 1 is the id column; a null id is bound as NULL rather than skipped, because every
        // placeholder must get a value in each row.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        if (value.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getColor());
        }
        // Maps a nullable Boolean onto a nullable Integer in two steps so that three states
        // survive: TRUE becomes 1, FALSE becomes 0, and null stays null and is bound as SQL NULL.
        // For example, a team with isPreferred TRUE is stored as 1, which is the value
        // getCurrentTeam later matches with its LIKE '1' filter.
        final Integer _tmp;
        if (value.isPreferred() == null) {
          _tmp = null;
        } else {
          _tmp = value.isPreferred() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (value.getCreatedTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCreatedTime());
        }
        if (value.getModifiedTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getModifiedTime());
        }
        // The millisecond timestamps are bound as long integers, while createdTime and
        // modifiedTime at indexes 6 and 7 are bound as text, so the same moment is stored twice in
        // two forms and each form comes back unchanged by the readers.
        if (value.getCreatedTimeInMillisecond() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getCreatedTimeInMillisecond());
        }
        if (value.getModifiedTimeInMillisecond() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getModifiedTimeInMillisecond());
        }
        if (value.getSharedStatus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getSharedStatus());
        }
        // The Capabilities object is serialized to a JSON string by the converter; if the
        // converter returns null, NULL is bound, and the readers pass that NULL back to
        // setCapabilitiesObject when rebuilding the DTO.
        final String _tmp_1 = CapabilitiesConverters.INSTANCE.createCapabilitiesJson(value.getCapabilities());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isCurrentUserAdmin() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isCurrentUserAdmin() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        // roleId is an Integer field but is bound with bindLong; the widening is lossless, and the
        // readers read it back with getInt into an Integer.
        if (value.getRoleId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getRoleId());
        }
        if (value.getMemberStatus() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getMemberStatus());
        }
        if (value.getSuperadminContact() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getSuperadminContact());
        }
        final Integer _tmp_3;
        if (value.isCurrentUserSuperAdmin() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isCurrentUserSuperAdmin() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.isNewNotification() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isNewNotification() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_4);
        }
        // notificationCount is bound as a long and read back with getLong into a Long, unlike the
        // Integer counts such as userCount, so its range is that of a Java long on both sides.
        if (value.getNotificationCount() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getNotificationCount());
        }
        if (value.getPlanType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.getPlanType());
        }
        // Field getLicense_status feeds the license_status column, the only column here whose name
        // has an underscore; the readers look it up under that exact name.
        if (value.getLicense_status() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, value.getLicense_status());
        }
        // Plain string fields such as linkStartCharacters and the I18 time strings at indexes 22
        // and 23 are stored as given, with no conversion or trimming.
        if (value.getLinkStartCharacters() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getLinkStartCharacters());
        }
        if (value.getCreatedTimeI18() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getCreatedTimeI18());
        }
        if (value.getModifiedTimeI18() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getModifiedTimeI18());
        }
        if (value.getUnreadCount() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, value.getUnreadCount());
        }
        // isPartof, isDiscoverable, isDirectoryEnabled and isUnread at indexes 25, 26, 28 and 29
        // follow the same TRUE to 1, FALSE to 0, null to NULL rule used for isPreferred.
        final Integer _tmp_5;
        if (value.isPartof() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isPartof() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.isDiscoverable() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isDiscoverable() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_6);
        }
        if (value.getUserCount() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, value.getUserCount());
        }
        final Integer _tmp_7;
        if (value.isDirectoryEnabled() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isDirectoryEnabled() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.isUnread() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.isUnread() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_8);
        }
        // invitedBy and parentId at indexes 30 and 31 are plain strings; parentId is stored as
        // text and nothing here checks that it names another stored team.
        if (value.getInvitedBy() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, value.getInvitedBy());
        }
        if (value.getParentId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, value.getParentId());
        }
        // Each Links field (indexes 32 to 38 and 41 to 45) goes through createLinksJsonString, so
        // twelve separate columns hold JSON text; a null result from the converter is stored as
        // NULL, and the readers turn each one back with setLinksObject.
        final String _tmp_9 = LinksConverters.INSTANCE.createLinksJsonString(value.getTeamLinks());
        if (_tmp_9 == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, _tmp_9);
        }
        final String _tmp_10 = LinksConverters.INSTANCE.createLinksJsonString(value.getWorkspacesLinks());
        if (_tmp_10 == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, _tmp_10);
        }
        final String _tmp_11 = LinksConverters.INSTANCE.createLinksJsonString(value.getUsersLinks());
        if (_tmp_11 == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, _tmp_11);
        }
        final String _tmp_12 = LinksConverters.INSTANCE.createLinksJsonString(value.getEventsLinks());
        if (_tmp_12 == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, _tmp_12);
        }
        final String _tmp_13 = LinksConverters.INSTANCE.createLinksJsonString(value.getCurrentuserLinks());
        if (_tmp_13 == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmp_13);
        }
        final String _tmp_14 = LinksConverters.INSTANCE.createLinksJsonString(value.getRecordsLinks());
        if (_tmp_14 == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, _tmp_14);
        }
        final String _tmp_15 = LinksConverters.INSTANCE.createLinksJsonString(value.getRecordsuggestionsLinks());
        if (_tmp_15 == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, _tmp_15);
        }
        // productType sits at index 39, between the recordsuggestionsLinks and owner columns,
        // matching the position in createQuery; it is bound as long and read back with getInt.
        if (value.getProductType() == null) {
          statement.bindNull(39);
        } else {
          statement.bindLong(39, value.getProductType());
        }
        if (value.getOwner() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, value.getOwner());
        }
        // The Links columns resume at index 41 after owner at 40, which is why the link indexes
        // are not one contiguous run.
        final String _tmp_16 = LinksConverters.INSTANCE.createLinksJsonString(value.getTimelineLinks());
        if (_tmp_16 == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, _tmp_16);
        }
        final String _tmp_17 = LinksConverters.INSTANCE.createLinksJsonString(value.getAccessChartDataLinks());
        if (_tmp_17 == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, _tmp_17);
        }
        final String _tmp_18 = LinksConverters.INSTANCE.createLinksJsonString(value.getSettingsLinks());
        if (_tmp_18 == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, _tmp_18);
        }
        final String _tmp_19 = LinksConverters.INSTANCE.createLinksJsonString(value.getGroupsLinks());
        if (_tmp_19 == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, _tmp_19);
        }
        final String _tmp_20 = LinksConverters.INSTANCE.createLinksJsonString(value.getLicenseLinks());
        if (_tmp_20 == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, _tmp_20);
        }
        // Index 46 is the last placeholder; isGuestUser uses the same three-state boolean mapping,
        // and no index past 46 exists in the statement.
        final Integer _tmp_21;
        if (value.isGuestUser() == null) {
          _tmp_21 = null;
        } else {
          _tmp_21 = value.isGuestUser() ? 1 : 0;
        }
        if (_tmp_21 == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, _tmp_21);
        }
      }
    };
  }

  /**
   * Writes the whole list in one transaction, so either every TeamDto is stored or, if any insert
   * throws, none are. Each element goes through the adapter's INSERT OR REPLACE, so existing rows
   * with the same key are overwritten rather than duplicated; an empty list begins and commits a
   * transaction that changes nothing.
   */
  @Override
  public void insertTeamList(final List<TeamDto> teamDTOList) {
    // Room check that throws if this blocking call is made inside a suspending transaction, where
    // it could deadlock the single transaction connection.
    __db.assertNotSuspendingTransaction();
    // Opens the transaction before any insert so all rows are written under one commit instead of
    // one per row, which keeps the list atomic and avoids a commit per team.
    __db.beginTransaction();
    try {
      // Binds and executes the insert once per element in list order; for two elements with the
      // same key, the later one replaces the earlier under OR REPLACE, so the last one in the list
      // wins.
      __insertionAdapterOfTeamDto.insert(teamDTOList);
      // Marks the transaction for commit; this line runs only if every insert above returned, so
      // an exception skips it and the transaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed: committed if marked successful,
      // rolled back otherwise, and the database is not left holding an open transaction after a
      // failure.
      __db.endTransaction();
    }
  }

  /**
   * Returns every row of teamInfo as a TeamDto, in whatever order SQLite yields them since the
   * query has no ORDER BY. An empty table gives an empty list, never null; a row with NULL columns
   * gives a DTO with null fields.
   */
  @Override
  public List<TeamDto> getTeamList() {
    // Selects all columns of every row, so the reader depends on the table having exactly the
    // column names looked up below; extra columns are ignored, missing ones throw.
    final String _sql = "select * from teamInfo";
    // Takes a query object from Room's shared pool sized for zero bind arguments; it must be
    // handed back with release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard against blocking work inside a suspending transaction as in insertTeamList; it
    // runs before the query so the check happens before any database work.
    __db.assertNotSuspendingTransaction();
    // Runs the query on the database and returns a cursor; the null argument passes no
    // cancellation signal, so the query cannot be cancelled from outside once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is resolved by column name once before the loop rather than per row;
      // getColumnIndexOrThrow throws if the name is absent from the result, so a renamed column
      // fails here instead of yielding wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfIsPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfCreatedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMillisecond");
      final int _cursorIndexOfModifiedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTimeInMillisecond");
      final int _cursorIndexOfSharedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedStatus");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfIsCurrentUserAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserAdmin");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "memberStatus");
      final int _cursorIndexOfSuperadminContact = CursorUtil.getColumnIndexOrThrow(_cursor, "superadminContact");
      final int _cursorIndexOfIsCurrentUserSuperAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserSuperAdmin");
      final int _cursorIndexOfIsNewNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewNotification");
      final int _cursorIndexOfNotificationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationCount");
      final int _cursorIndexOfPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "planType");
      // The column is license_status with an underscore, while the local index variable drops it;
      // the string must match the table exactly.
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
      final int _cursorIndexOfTeamLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "teamLinks");
      final int _cursorIndexOfWorkspacesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "workspacesLinks");
      final int _cursorIndexOfUsersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "usersLinks");
      final int _cursorIndexOfEventsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "eventsLinks");
      final int _cursorIndexOfCurrentuserLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "currentuserLinks");
      final int _cursorIndexOfRecordsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsLinks");
      final int _cursorIndexOfRecordsuggestionsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsuggestionsLinks");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfTimelineLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineLinks");
      final int _cursorIndexOfAccessChartDataLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "accessChartDataLinks");
      final int _cursorIndexOfSettingsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsLinks");
      final int _cursorIndexOfGroupsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsLinks");
      final int _cursorIndexOfLicenseLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseLinks");
      final int _cursorIndexOfIsGuestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isGuestUser");
      // Sizes the list to the cursor's row count up front so adding rows never has to grow it;
      // with zero rows the list starts and stays empty.
      final List<TeamDto> _result = new ArrayList<TeamDto>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so the loop
      // visits each row once and skips entirely on an empty result.
      while (_cursor.moveToNext()) {
        final TeamDto _item;
        // Every column is read under an isNull check first, because getString, getInt and getLong
        // on a NULL cell would not give back null for the numeric types, and the DTO fields are
        // all nullable.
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
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        // Rebuilds a nullable Boolean from the integer column: NULL gives null, 0 gives false, and
        // any nonzero value gives true. A row stored by this file's adapter holds only 1, 0 or
        // NULL, so TRUE, FALSE and null round-trip exactly; a stray value of 2 would also read as
        // true.
        final Boolean _tmpIsPreferred;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPreferred)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPreferred);
        }
        if (_tmp == null) {
          _tmpIsPreferred = null;
        } else {
          _tmpIsPreferred = _tmp != 0;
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
        // The millisecond timestamps are read with getLong into Long, matching the bindLong used
        // when writing, so the full long value comes back.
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
        final String _tmpSharedStatus;
        if (_cursor.isNull(_cursorIndexOfSharedStatus)) {
          _tmpSharedStatus = null;
        } else {
          _tmpSharedStatus = _cursor.getString(_cursorIndexOfSharedStatus);
        }
        // Reads the JSON text (or null) first and then hands it to the converter, so the
        // Capabilities object is rebuilt from the same string createCapabilitiesJson produced on
        // insert.
        final Capabilities _tmpCapabilities;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCapabilities);
        }
        // setCapabilitiesObject gets the raw string, including null when the column is NULL; what
        // it returns for null or unreadable JSON is decided by the converter, and that result goes
        // straight into the DTO.
        _tmpCapabilities = CapabilitiesConverters.INSTANCE.setCapabilitiesObject(_tmp_1);
        final Boolean _tmpIsCurrentUserAdmin;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        if (_tmp_2 == null) {
          _tmpIsCurrentUserAdmin = null;
        } else {
          _tmpIsCurrentUserAdmin = _tmp_2 != 0;
        }
        // roleId, memberStatus, planType, license_status, userCount and productType are read with
        // getInt into Integer, the reverse of the bindLong used on write.
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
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
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserSuperAdmin)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsCurrentUserSuperAdmin);
        }
        if (_tmp_3 == null) {
          _tmpIsCurrentUserSuperAdmin = null;
        } else {
          _tmpIsCurrentUserSuperAdmin = _tmp_3 != 0;
        }
        final Boolean _tmpIsNewNotification;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsNewNotification)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsNewNotification);
        }
        if (_tmp_4 == null) {
          _tmpIsNewNotification = null;
        } else {
          _tmpIsNewNotification = _tmp_4 != 0;
        }
        // notificationCount and unreadCount are read with getLong into Long, matching their Long
        // fields rather than the Integer counts.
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
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        if (_tmp_5 == null) {
          _tmpIsPartof = null;
        } else {
          _tmpIsPartof = _tmp_5 != 0;
        }
        final Boolean _tmpIsDiscoverable;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsDiscoverable)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsDiscoverable);
        }
        if (_tmp_6 == null) {
          _tmpIsDiscoverable = null;
        } else {
          _tmpIsDiscoverable = _tmp_6 != 0;
        }
        final Integer _tmpUserCount;
        if (_cursor.isNull(_cursorIndexOfUserCount)) {
          _tmpUserCount = null;
        } else {
          _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        }
        final Boolean _tmpIsDirectoryEnabled;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsDirectoryEnabled)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsDirectoryEnabled);
        }
        if (_tmp_7 == null) {
          _tmpIsDirectoryEnabled = null;
        } else {
          _tmpIsDirectoryEnabled = _tmp_7 != 0;
        }
        final Boolean _tmpIsUnread;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        if (_tmp_8 == null) {
          _tmpIsUnread = null;
        } else {
          _tmpIsUnread = _tmp_8 != 0;
        }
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
        // Each Links column is read as a string and passed to setLinksObject, twelve times in all,
        // each under its own temporary so a NULL in one column does not affect the others.
        final Links _tmpTeamLinks;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfTeamLinks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfTeamLinks);
        }
        _tmpTeamLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_9);
        final Links _tmpWorkspacesLinks;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfWorkspacesLinks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        }
        _tmpWorkspacesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_10);
        final Links _tmpUsersLinks;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfUsersLinks)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfUsersLinks);
        }
        _tmpUsersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_11);
        final Links _tmpEventsLinks;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfEventsLinks)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfEventsLinks);
        }
        _tmpEventsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_12);
        final Links _tmpCurrentuserLinks;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCurrentuserLinks)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCurrentuserLinks);
        }
        _tmpCurrentuserLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_13);
        final Links _tmpRecordsLinks;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfRecordsLinks)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfRecordsLinks);
        }
        _tmpRecordsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_14);
        final Links _tmpRecordsuggestionsLinks;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfRecordsuggestionsLinks)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        }
        _tmpRecordsuggestionsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_15);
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
        final Links _tmpTimelineLinks;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfTimelineLinks)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfTimelineLinks);
        }
        _tmpTimelineLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_16);
        final Links _tmpAccessChartDataLinks;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfAccessChartDataLinks)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfAccessChartDataLinks);
        }
        _tmpAccessChartDataLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_17);
        final Links _tmpSettingsLinks;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfSettingsLinks)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfSettingsLinks);
        }
        _tmpSettingsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_18);
        final Links _tmpGroupsLinks;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfGroupsLinks)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfGroupsLinks);
        }
        _tmpGroupsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_19);
        final Links _tmpLicenseLinks;
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfLicenseLinks)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfLicenseLinks);
        }
        _tmpLicenseLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_20);
        final Boolean _tmpIsGuestUser;
        final Integer _tmp_21;
        if (_cursor.isNull(_cursorIndexOfIsGuestUser)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getInt(_cursorIndexOfIsGuestUser);
        }
        if (_tmp_21 == null) {
          _tmpIsGuestUser = null;
        } else {
          _tmpIsGuestUser = _tmp_21 != 0;
        }
        // Passes all 46 values positionally; the argument order must match TeamDto's constructor
        // parameter order, because same-typed neighbours such as name and description would be
        // swapped silently if it did not.
        _item = new TeamDto(_tmpId,_tmpName,_tmpDescription,_tmpColor,_tmpIsPreferred,_tmpCreatedTime,_tmpModifiedTime,_tmpCreatedTimeInMillisecond,_tmpModifiedTimeInMillisecond,_tmpSharedStatus,_tmpCapabilities,_tmpIsCurrentUserAdmin,_tmpRoleId,_tmpMemberStatus,_tmpSuperadminContact,_tmpIsCurrentUserSuperAdmin,_tmpIsNewNotification,_tmpNotificationCount,_tmpPlanType,_tmpLicense_status,_tmpLinkStartCharacters,_tmpCreatedTimeI18,_tmpModifiedTimeI18,_tmpUnreadCount,_tmpIsPartof,_tmpIsDiscoverable,_tmpUserCount,_tmpIsDirectoryEnabled,_tmpIsUnread,_tmpInvitedBy,_tmpParentId,_tmpTeamLinks,_tmpWorkspacesLinks,_tmpUsersLinks,_tmpEventsLinks,_tmpCurrentuserLinks,_tmpRecordsLinks,_tmpRecordsuggestionsLinks,_tmpProductType,_tmpOwner,_tmpTimelineLinks,_tmpAccessChartDataLinks,_tmpSettingsLinks,_tmpGroupsLinks,_tmpLicenseLinks,_tmpIsGuestUser);
        // Adds the rebuilt DTO in cursor order, so the list order is the order SQLite returned the
        // rows.
        _result.add(_item);
      }
      // Returns from inside try, so the finally block still closes the cursor and releases the
      // query before the caller gets the list.
      return _result;
    } finally {
      // Closes the cursor whether the loop finished or threw, freeing the result set.
      _cursor.close();
      // Returns the pooled query object acquired above so later queries can reuse it; it runs
      // after close so the statement is not released while its cursor is open.
      _statement.release();
    }
  }

  /**
   * Returns the first row whose isPreferred matches '1', or null when no row does. Only one row is
   * read even if several teams are marked preferred, and with no ORDER BY which of them comes
   * first is left to SQLite.
   */
  @Override
  public TeamDto getCurrentTeam() {
    // LIKE compares text, so the stored integer 1 is matched through its text form '1', while 0
    // and NULL never match. For a row written by this file's adapter with isPreferred TRUE, the
    // column holds 1 and the row is selected; FALSE stores 0 and is skipped.
    final String _sql = "select * from teamInfo where isPreferred like '1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking-call guard, run before the query as in the other readers.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 46 column lookups as getTeamList; this method and getTeamFromId repeat the
      // row-to-DTO mapping rather than sharing it, so a column change must be made in all three
      // readers.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfIsPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfCreatedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMillisecond");
      final int _cursorIndexOfModifiedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTimeInMillisecond");
      final int _cursorIndexOfSharedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedStatus");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfIsCurrentUserAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserAdmin");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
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
      final int _cursorIndexOfTeamLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "teamLinks");
      final int _cursorIndexOfWorkspacesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "workspacesLinks");
      final int _cursorIndexOfUsersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "usersLinks");
      final int _cursorIndexOfEventsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "eventsLinks");
      final int _cursorIndexOfCurrentuserLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "currentuserLinks");
      final int _cursorIndexOfRecordsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsLinks");
      final int _cursorIndexOfRecordsuggestionsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsuggestionsLinks");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfTimelineLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineLinks");
      final int _cursorIndexOfAccessChartDataLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "accessChartDataLinks");
      final int _cursorIndexOfSettingsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsLinks");
      final int _cursorIndexOfGroupsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsLinks");
      final int _cursorIndexOfLicenseLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseLinks");
      final int _cursorIndexOfIsGuestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isGuestUser");
      final TeamDto _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch; when
      // it is true only that first row is mapped and any further rows are ignored.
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
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        // For a row written by this file's adapter and matched by the LIKE '1' filter, the stored
        // value is 1, so this reads back as true.
        final Boolean _tmpIsPreferred;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPreferred)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPreferred);
        }
        if (_tmp == null) {
          _tmpIsPreferred = null;
        } else {
          _tmpIsPreferred = _tmp != 0;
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
        final String _tmpSharedStatus;
        if (_cursor.isNull(_cursorIndexOfSharedStatus)) {
          _tmpSharedStatus = null;
        } else {
          _tmpSharedStatus = _cursor.getString(_cursorIndexOfSharedStatus);
        }
        final Capabilities _tmpCapabilities;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCapabilities);
        }
        // The same converter call as in getTeamList, so the preferred team's Capabilities are
        // rebuilt identically to those returned in the full list.
        _tmpCapabilities = CapabilitiesConverters.INSTANCE.setCapabilitiesObject(_tmp_1);
        final Boolean _tmpIsCurrentUserAdmin;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        if (_tmp_2 == null) {
          _tmpIsCurrentUserAdmin = null;
        } else {
          _tmpIsCurrentUserAdmin = _tmp_2 != 0;
        }
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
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
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserSuperAdmin)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsCurrentUserSuperAdmin);
        }
        if (_tmp_3 == null) {
          _tmpIsCurrentUserSuperAdmin = null;
        } else {
          _tmpIsCurrentUserSuperAdmin = _tmp_3 != 0;
        }
        final Boolean _tmpIsNewNotification;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsNewNotification)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsNewNotification);
        }
        if (_tmp_4 == null) {
          _tmpIsNewNotification = null;
        } else {
          _tmpIsNewNotification = _tmp_4 != 0;
        }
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
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        if (_tmp_5 == null) {
          _tmpIsPartof = null;
        } else {
          _tmpIsPartof = _tmp_5 != 0;
        }
        final Boolean _tmpIsDiscoverable;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsDiscoverable)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsDiscoverable);
        }
        if (_tmp_6 == null) {
          _tmpIsDiscoverable = null;
        } else {
          _tmpIsDiscoverable = _tmp_6 != 0;
        }
        final Integer _tmpUserCount;
        if (_cursor.isNull(_cursorIndexOfUserCount)) {
          _tmpUserCount = null;
        } else {
          _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        }
        final Boolean _tmpIsDirectoryEnabled;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsDirectoryEnabled)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsDirectoryEnabled);
        }
        if (_tmp_7 == null) {
          _tmpIsDirectoryEnabled = null;
        } else {
          _tmpIsDirectoryEnabled = _tmp_7 != 0;
        }
        final Boolean _tmpIsUnread;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        if (_tmp_8 == null) {
          _tmpIsUnread = null;
        } else {
          _tmpIsUnread = _tmp_8 != 0;
        }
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
        final Links _tmpTeamLinks;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfTeamLinks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfTeamLinks);
        }
        _tmpTeamLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_9);
        final Links _tmpWorkspacesLinks;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfWorkspacesLinks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        }
        _tmpWorkspacesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_10);
        final Links _tmpUsersLinks;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfUsersLinks)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfUsersLinks);
        }
        _tmpUsersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_11);
        final Links _tmpEventsLinks;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfEventsLinks)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfEventsLinks);
        }
        _tmpEventsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_12);
        final Links _tmpCurrentuserLinks;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCurrentuserLinks)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCurrentuserLinks);
        }
        _tmpCurrentuserLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_13);
        final Links _tmpRecordsLinks;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfRecordsLinks)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfRecordsLinks);
        }
        _tmpRecordsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_14);
        final Links _tmpRecordsuggestionsLinks;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfRecordsuggestionsLinks)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        }
        _tmpRecordsuggestionsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_15);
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
        final Links _tmpTimelineLinks;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfTimelineLinks)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfTimelineLinks);
        }
        _tmpTimelineLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_16);
        final Links _tmpAccessChartDataLinks;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfAccessChartDataLinks)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfAccessChartDataLinks);
        }
        _tmpAccessChartDataLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_17);
        final Links _tmpSettingsLinks;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfSettingsLinks)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfSettingsLinks);
        }
        _tmpSettingsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_18);
        final Links _tmpGroupsLinks;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfGroupsLinks)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfGroupsLinks);
        }
        _tmpGroupsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_19);
        final Links _tmpLicenseLinks;
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfLicenseLinks)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfLicenseLinks);
        }
        _tmpLicenseLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_20);
        final Boolean _tmpIsGuestUser;
        final Integer _tmp_21;
        if (_cursor.isNull(_cursorIndexOfIsGuestUser)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getInt(_cursorIndexOfIsGuestUser);
        }
        if (_tmp_21 == null) {
          _tmpIsGuestUser = null;
        } else {
          _tmpIsGuestUser = _tmp_21 != 0;
        }
        // Same 46-argument construction as in getTeamList; the argument order must stay in step
        // with both TeamDto's constructor and the other two readers.
        _result = new TeamDto(_tmpId,_tmpName,_tmpDescription,_tmpColor,_tmpIsPreferred,_tmpCreatedTime,_tmpModifiedTime,_tmpCreatedTimeInMillisecond,_tmpModifiedTimeInMillisecond,_tmpSharedStatus,_tmpCapabilities,_tmpIsCurrentUserAdmin,_tmpRoleId,_tmpMemberStatus,_tmpSuperadminContact,_tmpIsCurrentUserSuperAdmin,_tmpIsNewNotification,_tmpNotificationCount,_tmpPlanType,_tmpLicense_status,_tmpLinkStartCharacters,_tmpCreatedTimeI18,_tmpModifiedTimeI18,_tmpUnreadCount,_tmpIsPartof,_tmpIsDiscoverable,_tmpUserCount,_tmpIsDirectoryEnabled,_tmpIsUnread,_tmpInvitedBy,_tmpParentId,_tmpTeamLinks,_tmpWorkspacesLinks,_tmpUsersLinks,_tmpEventsLinks,_tmpCurrentuserLinks,_tmpRecordsLinks,_tmpRecordsuggestionsLinks,_tmpProductType,_tmpOwner,_tmpTimelineLinks,_tmpAccessChartDataLinks,_tmpSettingsLinks,_tmpGroupsLinks,_tmpLicenseLinks,_tmpIsGuestUser);
      } else {
        // No preferred row exists, including when the table is empty; callers get null rather than
        // an exception and must check for it.
        _result = null;
      }
      // Returned from inside try, so the finally block still closes the cursor and releases the
      // pooled query.
      return _result;
    } finally {
      // Cursor and pooled query are freed on both the found and not-found paths, and on an
      // exception from any column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one team by id and returns it, or null when no row has that id. The id is passed as a
   * bound argument rather than pasted into the SQL, so any characters in it are taken literally.
   */
  @Override
  public TeamDto getTeamFromId(final String id) {
    // The ? is filled from the id argument; limit 1 stops SQLite after the first match, and with
    // no ORDER BY the match it stops at is the first it finds.
    final String _sql = "SELECT * FROM teamInfo WHERE id=? limit 1";
    // Acquires a pooled query with room for one bind argument, the single id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes are 1-based, so the first and only placeholder is index 1.
    int _argIndex = 1;
    // A null id is bound as NULL; in SQL, id = NULL is never true, so no row matches and the
    // method returns null even if rows with a NULL id exist.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Blocking-call guard, run after binding and before the query.
    __db.assertNotSuspendingTransaction();
    // Runs the bound query; the cursor holds at most one row because of limit 1.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 46 column lookups as in the other readers; a missing column throws here before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfIsPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfCreatedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMillisecond");
      final int _cursorIndexOfModifiedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTimeInMillisecond");
      final int _cursorIndexOfSharedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedStatus");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfIsCurrentUserAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserAdmin");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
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
      final int _cursorIndexOfTeamLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "teamLinks");
      final int _cursorIndexOfWorkspacesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "workspacesLinks");
      final int _cursorIndexOfUsersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "usersLinks");
      final int _cursorIndexOfEventsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "eventsLinks");
      final int _cursorIndexOfCurrentuserLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "currentuserLinks");
      final int _cursorIndexOfRecordsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsLinks");
      final int _cursorIndexOfRecordsuggestionsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsuggestionsLinks");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfTimelineLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineLinks");
      final int _cursorIndexOfAccessChartDataLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "accessChartDataLinks");
      final int _cursorIndexOfSettingsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsLinks");
      final int _cursorIndexOfGroupsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsLinks");
      final int _cursorIndexOfLicenseLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseLinks");
      final int _cursorIndexOfIsGuestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isGuestUser");
      final TeamDto _result;
      // At most one row can be present, so moveToFirst both checks for a match and positions on
      // it.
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
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final Boolean _tmpIsPreferred;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPreferred)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPreferred);
        }
        if (_tmp == null) {
          _tmpIsPreferred = null;
        } else {
          _tmpIsPreferred = _tmp != 0;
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
        final String _tmpSharedStatus;
        if (_cursor.isNull(_cursorIndexOfSharedStatus)) {
          _tmpSharedStatus = null;
        } else {
          _tmpSharedStatus = _cursor.getString(_cursorIndexOfSharedStatus);
        }
        final Capabilities _tmpCapabilities;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCapabilities);
        }
        _tmpCapabilities = CapabilitiesConverters.INSTANCE.setCapabilitiesObject(_tmp_1);
        final Boolean _tmpIsCurrentUserAdmin;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        if (_tmp_2 == null) {
          _tmpIsCurrentUserAdmin = null;
        } else {
          _tmpIsCurrentUserAdmin = _tmp_2 != 0;
        }
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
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
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserSuperAdmin)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsCurrentUserSuperAdmin);
        }
        if (_tmp_3 == null) {
          _tmpIsCurrentUserSuperAdmin = null;
        } else {
          _tmpIsCurrentUserSuperAdmin = _tmp_3 != 0;
        }
        final Boolean _tmpIsNewNotification;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsNewNotification)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsNewNotification);
        }
        if (_tmp_4 == null) {
          _tmpIsNewNotification = null;
        } else {
          _tmpIsNewNotification = _tmp_4 != 0;
        }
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
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        if (_tmp_5 == null) {
          _tmpIsPartof = null;
        } else {
          _tmpIsPartof = _tmp_5 != 0;
        }
        final Boolean _tmpIsDiscoverable;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsDiscoverable)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsDiscoverable);
        }
        if (_tmp_6 == null) {
          _tmpIsDiscoverable = null;
        } else {
          _tmpIsDiscoverable = _tmp_6 != 0;
        }
        final Integer _tmpUserCount;
        if (_cursor.isNull(_cursorIndexOfUserCount)) {
          _tmpUserCount = null;
        } else {
          _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        }
        final Boolean _tmpIsDirectoryEnabled;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsDirectoryEnabled)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsDirectoryEnabled);
        }
        if (_tmp_7 == null) {
          _tmpIsDirectoryEnabled = null;
        } else {
          _tmpIsDirectoryEnabled = _tmp_7 != 0;
        }
        final Boolean _tmpIsUnread;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        if (_tmp_8 == null) {
          _tmpIsUnread = null;
        } else {
          _tmpIsUnread = _tmp_8 != 0;
        }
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
        final Links _tmpTeamLinks;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfTeamLinks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfTeamLinks);
        }
        _tmpTeamLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_9);
        final Links _tmpWorkspacesLinks;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfWorkspacesLinks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        }
        _tmpWorkspacesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_10);
        final Links _tmpUsersLinks;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfUsersLinks)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfUsersLinks);
        }
        _tmpUsersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_11);
        final Links _tmpEventsLinks;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfEventsLinks)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfEventsLinks);
        }
        _tmpEventsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_12);
        final Links _tmpCurrentuserLinks;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCurrentuserLinks)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCurrentuserLinks);
        }
        _tmpCurrentuserLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_13);
        final Links _tmpRecordsLinks;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfRecordsLinks)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfRecordsLinks);
        }
        _tmpRecordsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_14);
        final Links _tmpRecordsuggestionsLinks;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfRecordsuggestionsLinks)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        }
        _tmpRecordsuggestionsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_15);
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
        final Links _tmpTimelineLinks;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfTimelineLinks)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfTimelineLinks);
        }
        _tmpTimelineLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_16);
        final Links _tmpAccessChartDataLinks;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfAccessChartDataLinks)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfAccessChartDataLinks);
        }
        _tmpAccessChartDataLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_17);
        final Links _tmpSettingsLinks;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfSettingsLinks)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfSettingsLinks);
        }
        _tmpSettingsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_18);
        final Links _tmpGroupsLinks;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfGroupsLinks)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfGroupsLinks);
        }
        _tmpGroupsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_19);
        final Links _tmpLicenseLinks;
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfLicenseLinks)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfLicenseLinks);
        }
        _tmpLicenseLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_20);
        final Boolean _tmpIsGuestUser;
        final Integer _tmp_21;
        if (_cursor.isNull(_cursorIndexOfIsGuestUser)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getInt(_cursorIndexOfIsGuestUser);
        }
        if (_tmp_21 == null) {
          _tmpIsGuestUser = null;
        } else {
          _tmpIsGuestUser = _tmp_21 != 0;
        }
        // Same positional construction as the other readers, so the returned DTO has the same
        // shape as an element of getTeamList.
        _result = new TeamDto(_tmpId,_tmpName,_tmpDescription,_tmpColor,_tmpIsPreferred,_tmpCreatedTime,_tmpModifiedTime,_tmpCreatedTimeInMillisecond,_tmpModifiedTimeInMillisecond,_tmpSharedStatus,_tmpCapabilities,_tmpIsCurrentUserAdmin,_tmpRoleId,_tmpMemberStatus,_tmpSuperadminContact,_tmpIsCurrentUserSuperAdmin,_tmpIsNewNotification,_tmpNotificationCount,_tmpPlanType,_tmpLicense_status,_tmpLinkStartCharacters,_tmpCreatedTimeI18,_tmpModifiedTimeI18,_tmpUnreadCount,_tmpIsPartof,_tmpIsDiscoverable,_tmpUserCount,_tmpIsDirectoryEnabled,_tmpIsUnread,_tmpInvitedBy,_tmpParentId,_tmpTeamLinks,_tmpWorkspacesLinks,_tmpUsersLinks,_tmpEventsLinks,_tmpCurrentuserLinks,_tmpRecordsLinks,_tmpRecordsuggestionsLinks,_tmpProductType,_tmpOwner,_tmpTimelineLinks,_tmpAccessChartDataLinks,_tmpSettingsLinks,_tmpGroupsLinks,_tmpLicenseLinks,_tmpIsGuestUser);
      } else {
        // No team has the given id, or the id was null; the caller gets null rather than an
        // exception.
        _result = null;
      }
      // Returned from inside try so the finally block still runs the cleanup.
      return _result;
    } finally {
      // Closes the cursor on every path, including a throw from a column lookup or a converter.
      _cursor.close();
      // Hands the one-argument query back to the pool after the cursor is closed.
      _statement.release();
    }
  }

  /**
   * Tells Room which type converter classes this DAO expects it to supply; the empty list means
   * none are supplied from outside. The converters used above are reached through their INSTANCE
   * fields instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns a shared immutable list, so callers can read it but cannot add
    // to it.
    return Collections.emptyList();
  }
}
