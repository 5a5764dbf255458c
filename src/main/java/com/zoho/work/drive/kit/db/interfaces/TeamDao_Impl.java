/*
 * Stores and loads team records in the SQLite table teamInfo through Room, implementing TeamDao on
 * top of one RoomDatabase. Writes go through one insertion adapter that turns each TeamDto into
 * the 46 bound values of an INSERT OR REPLACE statement, so saving a team that collides with a
 * stored row overwrites that row instead of failing. Reads run a SELECT, look up every column by
 * name, and rebuild TeamDto objects field by field, turning 0/1 integers back into Booleans and
 * handing the capability and link columns to the converter classes. The write path and the three
 * read paths must stay in step: a column the adapter writes but no reader maps is stored and never
 * loaded, and a column a reader names but the table lacks makes that read throw.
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
import com.zoho.work.drive.kit.db.converter.LinksConverters;
import com.zoho.work.drive.kit.db.dto.TeamDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-call state; the only fields are the database and the adapter built once in the
 * constructor, so one instance can serve every call. Each method opens and closes its own
 * transaction or cursor before returning. Every call blocks the calling thread until the database
 * work finishes, so callers choose the thread.
 */
@SuppressWarnings("unchecked")
public final class TeamDao_Impl implements TeamDao {
  /**
   * The single database that both insert methods and all three queries run against. An insert's
   * transaction and any later read therefore act on the same store, and a read issued after an
   * insert method returns sees the committed rows.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by insertTeamList and insertTeam. It prepares its
   * statement from createQuery and fills it through bind for each TeamDto it is given, so changing
   * the column list or the binding order here changes what both insert methods write.
   */
  private final EntityInsertionAdapter<TeamDto> __insertionAdapterOfTeamDto;

  /**
   * The adapter is handed the same database the query methods use, so rows written through it are
   * the rows the readers load. Both fields are final and set only here, so nothing can swap the
   * database or the adapter after construction.
   */
  public TeamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeamDto = new EntityInsertionAdapter<TeamDto>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 46 placeholders are matched by position: the nth name takes the
        // value bound at index n in bind, so inserting, removing or reordering a column means
        // changing both this list and every bind index after it. OR REPLACE makes a row that
        // collides on a unique constraint, such as the table's key, be deleted and written anew
        // rather than raising a constraint error. Example: license_status is the 20th name, so its
        // value must be bound with index 20, and isGuestUser, the 46th name, with index 46.
        return "INSERT OR REPLACE INTO `teamInfo` (`id`,`name`,`description`,`createdTime`,`modifiedTime`,`createdTimeInMillisecond`,`modifiedTimeInMillisecond`,`color`,`sharedStatus`,`isPreferred`,`capabilities`,`isCurrentUserAdmin`,`roleId`,`memberStatus`,`superadminContact`,`isCurrentUserSuperAdmin`,`isNewNotification`,`notificationCount`,`planType`,`license_status`,`linkStartCharacters`,`createdTimeI18`,`modifiedTimeI18`,`unreadCount`,`isPartof`,`isDiscoverable`,`userCount`,`isDirectoryEnabled`,`isUnread`,`invitedBy`,`parentId`,`teamLinks`,`workspacesLinks`,`usersLinks`,`eventsLinks`,`currentuserLinks`,`recordsLinks`,`recordsuggestionsLinks`,`productType`,`owner`,`timelineLinks`,`accessChartDataLinks`,`settingsLinks`,`groupsLinks`,`licenseLinks`,`isGuestUser`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills one prepared statement from one TeamDto and runs once per entity the adapter
      // inserts. Each field is tested for null first and bound as SQL NULL when absent, because
      // bindString and bindLong are meant for real values: handing a null Long to bindLong would
      // throw on unboxing. Fields read directly, such as id, name, description, color and
      // isPreferred, are handled the same way as fields read through getters.
      @Override
      public void bind(SupportSQLiteStatement stmt, TeamDto value) {
        // Index 1 is id, the first name in the column list. A null id is bound as NULL rather than
        // skipped, and every one of the 46 indexes is bound on one branch or the other, so no
        // placeholder is left over from a previous entity when the adapter reuses the statement.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        // The text time columns 4 and 5 are stored exactly as the getters return them. The
        // millisecond columns 6 and 7 are separate values taken from separate getters, and nothing
        // in this method keeps the text and millisecond forms in agreement.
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
        // Millisecond timestamps are stored as SQLite integers through bindLong. A null from the
        // getter leaves the column NULL, which the read paths turn back into a null Long rather
        // than 0, so "no timestamp" and "timestamp zero" stay distinguishable.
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
        // Color is stored as plain text at index 8 with no conversion; the read paths copy the
        // same text straight back into the public color field.
        if (value.color == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.color);
        }
        if (value.getSharedStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSharedStatus());
        }
        // Nullable Boolean flags are stored as integers with three states: true becomes 1, false
        // becomes 0 and null becomes SQL NULL. The temporary keeps null apart from false; writing
        // value.isPreferred ? 1 : 0 without the null test would unbox a null and throw. Example:
        // Boolean.FALSE binds 0 at index 10, while an unset flag leaves column 10 NULL.
        final Integer _tmp;
        if (value.isPreferred == null) {
          _tmp = null;
        } else {
          _tmp = value.isPreferred ? 1 : 0;
        }
        // Only the value held in _tmp decides what column 10 gets. getCurrentTeam later selects
        // rows whose isPreferred text is exactly 1, so among the values this method writes, only a
        // true flag makes a team come back from that query; 0 and NULL do not.
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        // The capability object is turned into a single string by CapabilitiesConverters and
        // stored in column 11. Whatever the converter returns, including null, decides whether the
        // column holds text or NULL, and the read paths pass that same text to
        // CapabilitiesConverters.setCapabilitiesObject to rebuild the object, so the two converter
        // methods must agree on the string form.
        final String _tmp_1 = CapabilitiesConverters.createCapabilitiesJson(value.getCapabilities());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // The admin flag at index 12 uses the same 1/0/NULL encoding as isPreferred, read through
        // its getter instead of a public field.
        final Integer _tmp_2;
        if (value.getCurrentUserAdmin() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getCurrentUserAdmin() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        // roleId at 13 and memberStatus at 14 are bound with bindLong, widening their values to 64
        // bits for storage; the read paths load them back with getInt into Integer values,
        // matching the setters they are passed to.
        if (value.getRoleId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRoleId());
        }
        if (value.getMemberStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getMemberStatus());
        }
        if (value.getSuperadminContact() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSuperadminContact());
        }
        // The super-admin flag at 16 and the new-notification flag at 17 follow the same
        // three-state encoding; a NULL here reads back as null, not false.
        final Integer _tmp_3;
        if (value.getCurrentUserSuperAdmin() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getCurrentUserSuperAdmin() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getNewNotification() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getNewNotification() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_4);
        }
        // notificationCount at 18 and unreadCount at 24 are the counters read back as Long, while
        // counts such as userCount come back as Integer. SQLite stores all of them as integers, so
        // the Java type on the way back is set only by the TeamDto accessors.
        if (value.getNotificationCount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getNotificationCount());
        }
        if (value.getPlanType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getPlanType());
        }
        // The column is named license_status with an underscore, matching the getter, while the
        // read code keeps its index in _cursorIndexOfLicenseStatus; both refer to the 20th column.
        if (value.getLicense_status() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getLicense_status());
        }
        // Columns 21 to 23 are plain text copied from the getters; the read paths return them with
        // getString, which yields null for a NULL column, so no extra null handling is needed on
        // either side.
        if (value.getLinkStartCharacters() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLinkStartCharacters());
        }
        if (value.getCreatedTimeI18() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCreatedTimeI18());
        }
        if (value.getModifiedTimeI18() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getModifiedTimeI18());
        }
        if (value.getUnreadCount() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getUnreadCount());
        }
        // isPartof at 25, isDiscoverable at 26, isDirectoryEnabled at 28 and isUnread at 29 use
        // the 1/0/NULL encoding. userCount at 27 sits between them as a plain integer, so flag and
        // count columns are interleaved and each index has to be checked against the column list
        // rather than assumed from its neighbours.
        final Integer _tmp_5;
        if (value.getPartof() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getPartof() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getDiscoverable() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getDiscoverable() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_6);
        }
        if (value.getUserCount() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getUserCount());
        }
        final Integer _tmp_7;
        if (value.getDirectoryEnabled() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getDirectoryEnabled() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getUnread() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getUnread() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_8);
        }
        // invitedBy at 30 and parentId at 31 are stored as plain text; a null parentId is kept as
        // NULL rather than an empty string.
        if (value.getInvitedBy() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getInvitedBy());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getParentId());
        }
        // Twelve link groups go through LinksConverters.createLinksJsonString, each into its own
        // column: teamLinks through recordsuggestionsLinks at indexes 32 to 38, then timelineLinks
        // through licenseLinks at 41 to 45. A null result from the converter is bound as NULL, and
        // the read paths decode each column with LinksConverters.setLinksObject.
        final String _tmp_9 = LinksConverters.createLinksJsonString(value.getTeamLinks());
        if (_tmp_9 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_9);
        }
        final String _tmp_10 = LinksConverters.createLinksJsonString(value.getWorkspacesLinks());
        if (_tmp_10 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_10);
        }
        final String _tmp_11 = LinksConverters.createLinksJsonString(value.getUsersLinks());
        if (_tmp_11 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_11);
        }
        final String _tmp_12 = LinksConverters.createLinksJsonString(value.getEventsLinks());
        if (_tmp_12 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_12);
        }
        final String _tmp_13 = LinksConverters.createLinksJsonString(value.getCurrentuserLinks());
        if (_tmp_13 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_13);
        }
        final String _tmp_14 = LinksConverters.createLinksJsonString(value.getRecordsLinks());
        if (_tmp_14 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_14);
        }
        final String _tmp_15 = LinksConverters.createLinksJsonString(value.getRecordsuggestionsLinks());
        if (_tmp_15 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_15);
        }
        // productType at 39 and owner at 40 break the run of link columns. A new column placed
        // anywhere in the middle of the list shifts every later index, so all binds from that
        // point down would need renumbering.
        if (value.getProductType() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getProductType());
        }
        if (value.getOwner() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getOwner());
        }
        final String _tmp_16 = LinksConverters.createLinksJsonString(value.getTimelineLinks());
        if (_tmp_16 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_16);
        }
        final String _tmp_17 = LinksConverters.createLinksJsonString(value.getAccessChartDataLinks());
        if (_tmp_17 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_17);
        }
        final String _tmp_18 = LinksConverters.createLinksJsonString(value.getSettingsLinks());
        if (_tmp_18 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_18);
        }
        final String _tmp_19 = LinksConverters.createLinksJsonString(value.getGroupsLinks());
        if (_tmp_19 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_19);
        }
        final String _tmp_20 = LinksConverters.createLinksJsonString(value.getLicenseLinks());
        if (_tmp_20 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_20);
        }
        // The last of the 46 values, and the flag whose accessors keep the is prefix,
        // getIsGuestUser and setIsGuestUser. A column appended to the table has to be added after
        // isGuestUser in the column list, gain a 47th placeholder, and be bound here with index
        // 47.
        final Integer _tmp_21;
        if (value.getIsGuestUser() == null) {
          _tmp_21 = null;
        } else {
          _tmp_21 = value.getIsGuestUser() ? 1 : 0;
        }
        if (_tmp_21 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, _tmp_21);
        }
      }
    };
  }

  /**
   * Writes every team in the list inside one transaction: if any insert throws,
   * setTransactionSuccessful is never reached and endTransaction rolls back the rows this call
   * wrote. An empty list opens and ends a transaction without writing anything. Rows that collide
   * with stored ones replace them, and when the list holds two teams with the same key, both are
   * executed in list order, so the later one is what remains.
   */
  @Override
  public void insertTeamList(final List<? extends TeamDto> teams) {
    // Room's guard for blocking DAO methods: it throws when called from inside a suspending Room
    // transaction, before any transaction is begun here, instead of letting this blocking work run
    // in that context.
    __db.assertNotSuspendingTransaction();
    // The transaction has to be open before the adapter runs so that all rows of the batch commit
    // or roll back together; without it each row would be committed on its own and a failure
    // halfway would leave part of the list stored.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element, using bind for each TeamDto
      // in turn.
      __insertionAdapterOfTeamDto.insert(teams);
      // Marks the transaction for commit only after every row has been bound and executed; an
      // exception from the insert skips this line, so endTransaction then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed on every path. Without it, a failing insert
      // would leave the transaction open on the connection and later work would run inside it. The
      // outcome depends on whether the line above was reached: commit if so, rollback if not.
      __db.endTransaction();
    }
  }

  /**
   * Saves one team with the same transaction handling as insertTeamList. A team that collides with
   * a stored row replaces that row, and a failing insert leaves the table as it was before the
   * call.
   */
  @Override
  public void insertTeam(final TeamDto team) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds this one TeamDto through bind and executes the prepared INSERT OR REPLACE once.
      __insertionAdapterOfTeamDto.insert(team);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every stored team in whatever order SQLite yields the rows, since the query has no
   * ORDER BY. An empty table gives an empty list, never null. Each row becomes a new TeamDto, so
   * changing a returned object does not touch the database until it is passed to an insert method
   * again.
   */
  @Override
  public List<TeamDto> getTeamList() {
    // select * is safe against column order because every column is looked up by name below, not
    // by position.
    final String _sql = "select * from teamInfo";
    // Takes a query object with zero argument slots from Room's pool; it is handed back with
    // release in the finally block, so it must not be kept past this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query at once and returns a cursor over its rows; the last argument passes no
    // cancellation signal, so the query runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up once, before the row loop, instead of per row.
      // getColumnIndexOrThrow throws if the result lacks one of these names, for example a table
      // created without isGuestUser, and the finally block still closes the cursor and releases
      // the statement.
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
      // Sized from the cursor's row count so the list does not have to grow while rows are added;
      // an empty result gives a capacity of 0 and an empty list.
      final List<TeamDto> _result = new ArrayList<TeamDto>(_cursor.getCount());
      // A fresh cursor starts before the first row, so moveToNext visits each row exactly once and
      // returns false after the last, ending the loop.
      while(_cursor.moveToNext()) {
        final TeamDto _item;
        // A new object per row, so no field value carries over from one team to the next. Any
        // TeamDto field without a column here keeps whatever value its constructor gives it.
        _item = new TeamDto();
        final String _tmpId;
        // Text columns need no isNull test, because getString returns null for a NULL column,
        // which is exactly the value the write path started from.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.description = _tmpDescription;
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        _item.setModifiedTime(_tmpModifiedTime);
        final Long _tmpCreatedTimeInMillisecond;
        // Numeric columns are tested with isNull first because getLong cannot return null; without
        // the test a NULL timestamp would come back as a number instead of a null Long.
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMillisecond)) {
          _tmpCreatedTimeInMillisecond = null;
        } else {
          _tmpCreatedTimeInMillisecond = _cursor.getLong(_cursorIndexOfCreatedTimeInMillisecond);
        }
        _item.setCreatedTimeInMillisecond(_tmpCreatedTimeInMillisecond);
        final Long _tmpModifiedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfModifiedTimeInMillisecond)) {
          _tmpModifiedTimeInMillisecond = null;
        } else {
          _tmpModifiedTimeInMillisecond = _cursor.getLong(_cursorIndexOfModifiedTimeInMillisecond);
        }
        _item.setModifiedTimeInMillisecond(_tmpModifiedTimeInMillisecond);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        _item.color = _tmpColor;
        final String _tmpSharedStatus;
        _tmpSharedStatus = _cursor.getString(_cursorIndexOfSharedStatus);
        _item.setSharedStatus(_tmpSharedStatus);
        // The flag is read as an Integer first so that NULL, 0 and other values can be told apart
        // before conversion.
        final Integer _tmpIsPreferred;
        if (_cursor.isNull(_cursorIndexOfIsPreferred)) {
          _tmpIsPreferred = null;
        } else {
          _tmpIsPreferred = _cursor.getInt(_cursorIndexOfIsPreferred);
        }
        // Decodes the stored flag: NULL gives null, 0 gives false and any other integer gives
        // true. Example: a stored 1 gives true, and so would a stored 2, since the test is only
        // "not zero".
        _item.isPreferred = _tmpIsPreferred == null ? null : _tmpIsPreferred != 0;
        final String _tmpCapabilities;
        _tmpCapabilities = _cursor.getString(_cursorIndexOfCapabilities);
        // The stored capability text, possibly null when the column is NULL, is rebuilt by
        // CapabilitiesConverters.setCapabilitiesObject; what the object looks like for a null text
        // is up to that converter.
        _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmpCapabilities));
        final Integer _tmpIsCurrentUserAdmin;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmpIsCurrentUserAdmin = null;
        } else {
          _tmpIsCurrentUserAdmin = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        // Same three-state decoding as isPreferred, but passed through the setter rather than
        // assigned to a public field.
        _item.setCurrentUserAdmin(_tmpIsCurrentUserAdmin == null ? null : _tmpIsCurrentUserAdmin != 0);
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        // roleId and memberStatus come back through getInt as Integer, keeping NULL as null thanks
        // to the isNull test above.
        _item.setRoleId(_tmpRoleId);
        final Integer _tmpMemberStatus;
        if (_cursor.isNull(_cursorIndexOfMemberStatus)) {
          _tmpMemberStatus = null;
        } else {
          _tmpMemberStatus = _cursor.getInt(_cursorIndexOfMemberStatus);
        }
        _item.setMemberStatus(_tmpMemberStatus);
        final String _tmpSuperadminContact;
        _tmpSuperadminContact = _cursor.getString(_cursorIndexOfSuperadminContact);
        _item.setSuperadminContact(_tmpSuperadminContact);
        final Integer _tmpIsCurrentUserSuperAdmin;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserSuperAdmin)) {
          _tmpIsCurrentUserSuperAdmin = null;
        } else {
          _tmpIsCurrentUserSuperAdmin = _cursor.getInt(_cursorIndexOfIsCurrentUserSuperAdmin);
        }
        _item.setCurrentUserSuperAdmin(_tmpIsCurrentUserSuperAdmin == null ? null : _tmpIsCurrentUserSuperAdmin != 0);
        final Integer _tmpIsNewNotification;
        if (_cursor.isNull(_cursorIndexOfIsNewNotification)) {
          _tmpIsNewNotification = null;
        } else {
          _tmpIsNewNotification = _cursor.getInt(_cursorIndexOfIsNewNotification);
        }
        _item.setNewNotification(_tmpIsNewNotification == null ? null : _tmpIsNewNotification != 0);
        // Read with getLong because setNotificationCount takes a Long, matching the way this
        // counter is bound with bindLong on write.
        final Long _tmpNotificationCount;
        if (_cursor.isNull(_cursorIndexOfNotificationCount)) {
          _tmpNotificationCount = null;
        } else {
          _tmpNotificationCount = _cursor.getLong(_cursorIndexOfNotificationCount);
        }
        _item.setNotificationCount(_tmpNotificationCount);
        final Integer _tmpPlanType;
        if (_cursor.isNull(_cursorIndexOfPlanType)) {
          _tmpPlanType = null;
        } else {
          _tmpPlanType = _cursor.getInt(_cursorIndexOfPlanType);
        }
        _item.setPlanType(_tmpPlanType);
        final Integer _tmpLicense_status;
        if (_cursor.isNull(_cursorIndexOfLicenseStatus)) {
          _tmpLicense_status = null;
        } else {
          _tmpLicense_status = _cursor.getInt(_cursorIndexOfLicenseStatus);
        }
        // The local keeps the underscore of the column name license_status, while the index
        // variable drops it; both name the same column.
        _item.setLicense_status(_tmpLicense_status);
        final String _tmpLinkStartCharacters;
        _tmpLinkStartCharacters = _cursor.getString(_cursorIndexOfLinkStartCharacters);
        _item.setLinkStartCharacters(_tmpLinkStartCharacters);
        final String _tmpCreatedTimeI18;
        _tmpCreatedTimeI18 = _cursor.getString(_cursorIndexOfCreatedTimeI18);
        _item.setCreatedTimeI18(_tmpCreatedTimeI18);
        final String _tmpModifiedTimeI18;
        _tmpModifiedTimeI18 = _cursor.getString(_cursorIndexOfModifiedTimeI18);
        _item.setModifiedTimeI18(_tmpModifiedTimeI18);
        final Long _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getLong(_cursorIndexOfUnreadCount);
        }
        // unreadCount is the other counter restored as a Long; a NULL column stays null rather
        // than becoming 0.
        _item.setUnreadCount(_tmpUnreadCount);
        final Integer _tmpIsPartof;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmpIsPartof = null;
        } else {
          _tmpIsPartof = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        _item.setPartof(_tmpIsPartof == null ? null : _tmpIsPartof != 0);
        final Integer _tmpIsDiscoverable;
        if (_cursor.isNull(_cursorIndexOfIsDiscoverable)) {
          _tmpIsDiscoverable = null;
        } else {
          _tmpIsDiscoverable = _cursor.getInt(_cursorIndexOfIsDiscoverable);
        }
        _item.setDiscoverable(_tmpIsDiscoverable == null ? null : _tmpIsDiscoverable != 0);
        final Integer _tmpUserCount;
        if (_cursor.isNull(_cursorIndexOfUserCount)) {
          _tmpUserCount = null;
        } else {
          _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        }
        // userCount, unlike the two counters above, is read with getInt into an Integer, following
        // its setter.
        _item.setUserCount(_tmpUserCount);
        final Integer _tmpIsDirectoryEnabled;
        if (_cursor.isNull(_cursorIndexOfIsDirectoryEnabled)) {
          _tmpIsDirectoryEnabled = null;
        } else {
          _tmpIsDirectoryEnabled = _cursor.getInt(_cursorIndexOfIsDirectoryEnabled);
        }
        _item.setDirectoryEnabled(_tmpIsDirectoryEnabled == null ? null : _tmpIsDirectoryEnabled != 0);
        final Integer _tmpIsUnread;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmpIsUnread = null;
        } else {
          _tmpIsUnread = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        _item.setUnread(_tmpIsUnread == null ? null : _tmpIsUnread != 0);
        final String _tmpInvitedBy;
        _tmpInvitedBy = _cursor.getString(_cursorIndexOfInvitedBy);
        _item.setInvitedBy(_tmpInvitedBy);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpTeamLinks;
        _tmpTeamLinks = _cursor.getString(_cursorIndexOfTeamLinks);
        // Each link column is decoded by LinksConverters.setLinksObject, the partner of
        // createLinksJsonString on the write side. Changing the string format in one of the two
        // converter methods without the other would leave existing rows unreadable in their old
        // form.
        _item.setTeamLinks(LinksConverters.setLinksObject(_tmpTeamLinks));
        final String _tmpWorkspacesLinks;
        _tmpWorkspacesLinks = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        _item.setWorkspacesLinks(LinksConverters.setLinksObject(_tmpWorkspacesLinks));
        final String _tmpUsersLinks;
        _tmpUsersLinks = _cursor.getString(_cursorIndexOfUsersLinks);
        _item.setUsersLinks(LinksConverters.setLinksObject(_tmpUsersLinks));
        final String _tmpEventsLinks;
        _tmpEventsLinks = _cursor.getString(_cursorIndexOfEventsLinks);
        _item.setEventsLinks(LinksConverters.setLinksObject(_tmpEventsLinks));
        final String _tmpCurrentuserLinks;
        _tmpCurrentuserLinks = _cursor.getString(_cursorIndexOfCurrentuserLinks);
        _item.setCurrentuserLinks(LinksConverters.setLinksObject(_tmpCurrentuserLinks));
        final String _tmpRecordsLinks;
        _tmpRecordsLinks = _cursor.getString(_cursorIndexOfRecordsLinks);
        _item.setRecordsLinks(LinksConverters.setLinksObject(_tmpRecordsLinks));
        final String _tmpRecordsuggestionsLinks;
        _tmpRecordsuggestionsLinks = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        _item.setRecordsuggestionsLinks(LinksConverters.setLinksObject(_tmpRecordsuggestionsLinks));
        final Integer _tmpProductType;
        if (_cursor.isNull(_cursorIndexOfProductType)) {
          _tmpProductType = null;
        } else {
          _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
        }
        // productType comes back through getInt, sitting between the link columns exactly as it
        // does in the column list.
        _item.setProductType(_tmpProductType);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item.setOwner(_tmpOwner);
        final String _tmpTimelineLinks;
        _tmpTimelineLinks = _cursor.getString(_cursorIndexOfTimelineLinks);
        _item.setTimelineLinks(LinksConverters.setLinksObject(_tmpTimelineLinks));
        final String _tmpAccessChartDataLinks;
        _tmpAccessChartDataLinks = _cursor.getString(_cursorIndexOfAccessChartDataLinks);
        _item.setAccessChartDataLinks(LinksConverters.setLinksObject(_tmpAccessChartDataLinks));
        final String _tmpSettingsLinks;
        _tmpSettingsLinks = _cursor.getString(_cursorIndexOfSettingsLinks);
        _item.setSettingsLinks(LinksConverters.setLinksObject(_tmpSettingsLinks));
        final String _tmpGroupsLinks;
        _tmpGroupsLinks = _cursor.getString(_cursorIndexOfGroupsLinks);
        _item.setGroupsLinks(LinksConverters.setLinksObject(_tmpGroupsLinks));
        final String _tmpLicenseLinks;
        _tmpLicenseLinks = _cursor.getString(_cursorIndexOfLicenseLinks);
        _item.setLicenseLinks(LinksConverters.setLinksObject(_tmpLicenseLinks));
        final Integer _tmpIsGuestUser;
        if (_cursor.isNull(_cursorIndexOfIsGuestUser)) {
          _tmpIsGuestUser = null;
        } else {
          _tmpIsGuestUser = _cursor.getInt(_cursorIndexOfIsGuestUser);
        }
        // The last field restored; after this line every one of the 46 columns has been copied
        // into the object.
        _item.setIsGuestUser(_tmpIsGuestUser == null ? null : _tmpIsGuestUser != 0);
        // Items are added in cursor order, so the list keeps the order in which SQLite returned
        // the rows.
        _result.add(_item);
      }
      // The return sits inside try, so the finally block still runs before the caller receives the
      // list.
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen after a normal return and after an
      // exception alike; release returns the query object to Room's shared pool, so neither may be
      // used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the team whose isPreferred flag is stored as 1, or null when there is none. If several
   * rows carry the flag, only the first row the cursor yields is returned, and because the query
   * has no ORDER BY, which one that is depends on SQLite.
   */
  @Override
  public TeamDto getCurrentTeam() {
    // LIKE compares the text form of the stored value with a pattern that has no wildcards, so
    // only a value whose text is exactly 1 matches. Example: a stored 1 matches, while 0, 10 and
    // NULL do not; 10 fails because its text is longer than the pattern.
    final String _sql = "select * from teamInfo where isPreferred like '1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This list of column lookups is the same as in getTeamList and getTeamFromId; all three
      // must change together whenever a column is added or renamed.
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
      // moveToFirst returns false on an empty result, which leads to the null branch; when it
      // returns true only that first row is mapped and any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new TeamDto();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.name = _tmpName;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.description = _tmpDescription;
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _result.setCreatedTime(_tmpCreatedTime);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        _result.setModifiedTime(_tmpModifiedTime);
        final Long _tmpCreatedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMillisecond)) {
          _tmpCreatedTimeInMillisecond = null;
        } else {
          _tmpCreatedTimeInMillisecond = _cursor.getLong(_cursorIndexOfCreatedTimeInMillisecond);
        }
        _result.setCreatedTimeInMillisecond(_tmpCreatedTimeInMillisecond);
        final Long _tmpModifiedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfModifiedTimeInMillisecond)) {
          _tmpModifiedTimeInMillisecond = null;
        } else {
          _tmpModifiedTimeInMillisecond = _cursor.getLong(_cursorIndexOfModifiedTimeInMillisecond);
        }
        _result.setModifiedTimeInMillisecond(_tmpModifiedTimeInMillisecond);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        _result.color = _tmpColor;
        final String _tmpSharedStatus;
        _tmpSharedStatus = _cursor.getString(_cursorIndexOfSharedStatus);
        _result.setSharedStatus(_tmpSharedStatus);
        final Integer _tmpIsPreferred;
        if (_cursor.isNull(_cursorIndexOfIsPreferred)) {
          _tmpIsPreferred = null;
        } else {
          _tmpIsPreferred = _cursor.getInt(_cursorIndexOfIsPreferred);
        }
        // Every row this query selects has an isPreferred whose text is 1, so for these rows
        // getInt gives 1 and the flag comes out true.
        _result.isPreferred = _tmpIsPreferred == null ? null : _tmpIsPreferred != 0;
        final String _tmpCapabilities;
        _tmpCapabilities = _cursor.getString(_cursorIndexOfCapabilities);
        _result.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmpCapabilities));
        final Integer _tmpIsCurrentUserAdmin;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmpIsCurrentUserAdmin = null;
        } else {
          _tmpIsCurrentUserAdmin = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        _result.setCurrentUserAdmin(_tmpIsCurrentUserAdmin == null ? null : _tmpIsCurrentUserAdmin != 0);
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        _result.setRoleId(_tmpRoleId);
        final Integer _tmpMemberStatus;
        if (_cursor.isNull(_cursorIndexOfMemberStatus)) {
          _tmpMemberStatus = null;
        } else {
          _tmpMemberStatus = _cursor.getInt(_cursorIndexOfMemberStatus);
        }
        _result.setMemberStatus(_tmpMemberStatus);
        final String _tmpSuperadminContact;
        _tmpSuperadminContact = _cursor.getString(_cursorIndexOfSuperadminContact);
        _result.setSuperadminContact(_tmpSuperadminContact);
        final Integer _tmpIsCurrentUserSuperAdmin;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserSuperAdmin)) {
          _tmpIsCurrentUserSuperAdmin = null;
        } else {
          _tmpIsCurrentUserSuperAdmin = _cursor.getInt(_cursorIndexOfIsCurrentUserSuperAdmin);
        }
        _result.setCurrentUserSuperAdmin(_tmpIsCurrentUserSuperAdmin == null ? null : _tmpIsCurrentUserSuperAdmin != 0);
        final Integer _tmpIsNewNotification;
        if (_cursor.isNull(_cursorIndexOfIsNewNotification)) {
          _tmpIsNewNotification = null;
        } else {
          _tmpIsNewNotification = _cursor.getInt(_cursorIndexOfIsNewNotification);
        }
        _result.setNewNotification(_tmpIsNewNotification == null ? null : _tmpIsNewNotification != 0);
        final Long _tmpNotificationCount;
        if (_cursor.isNull(_cursorIndexOfNotificationCount)) {
          _tmpNotificationCount = null;
        } else {
          _tmpNotificationCount = _cursor.getLong(_cursorIndexOfNotificationCount);
        }
        // The counter is kept as a Long here as well, so a team read as current carries the same
        // counter types as one read from getTeamList.
        _result.setNotificationCount(_tmpNotificationCount);
        final Integer _tmpPlanType;
        if (_cursor.isNull(_cursorIndexOfPlanType)) {
          _tmpPlanType = null;
        } else {
          _tmpPlanType = _cursor.getInt(_cursorIndexOfPlanType);
        }
        _result.setPlanType(_tmpPlanType);
        final Integer _tmpLicense_status;
        if (_cursor.isNull(_cursorIndexOfLicenseStatus)) {
          _tmpLicense_status = null;
        } else {
          _tmpLicense_status = _cursor.getInt(_cursorIndexOfLicenseStatus);
        }
        _result.setLicense_status(_tmpLicense_status);
        final String _tmpLinkStartCharacters;
        _tmpLinkStartCharacters = _cursor.getString(_cursorIndexOfLinkStartCharacters);
        _result.setLinkStartCharacters(_tmpLinkStartCharacters);
        final String _tmpCreatedTimeI18;
        _tmpCreatedTimeI18 = _cursor.getString(_cursorIndexOfCreatedTimeI18);
        _result.setCreatedTimeI18(_tmpCreatedTimeI18);
        final String _tmpModifiedTimeI18;
        _tmpModifiedTimeI18 = _cursor.getString(_cursorIndexOfModifiedTimeI18);
        _result.setModifiedTimeI18(_tmpModifiedTimeI18);
        final Long _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getLong(_cursorIndexOfUnreadCount);
        }
        _result.setUnreadCount(_tmpUnreadCount);
        final Integer _tmpIsPartof;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmpIsPartof = null;
        } else {
          _tmpIsPartof = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        _result.setPartof(_tmpIsPartof == null ? null : _tmpIsPartof != 0);
        final Integer _tmpIsDiscoverable;
        if (_cursor.isNull(_cursorIndexOfIsDiscoverable)) {
          _tmpIsDiscoverable = null;
        } else {
          _tmpIsDiscoverable = _cursor.getInt(_cursorIndexOfIsDiscoverable);
        }
        _result.setDiscoverable(_tmpIsDiscoverable == null ? null : _tmpIsDiscoverable != 0);
        final Integer _tmpUserCount;
        if (_cursor.isNull(_cursorIndexOfUserCount)) {
          _tmpUserCount = null;
        } else {
          _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        }
        _result.setUserCount(_tmpUserCount);
        final Integer _tmpIsDirectoryEnabled;
        if (_cursor.isNull(_cursorIndexOfIsDirectoryEnabled)) {
          _tmpIsDirectoryEnabled = null;
        } else {
          _tmpIsDirectoryEnabled = _cursor.getInt(_cursorIndexOfIsDirectoryEnabled);
        }
        _result.setDirectoryEnabled(_tmpIsDirectoryEnabled == null ? null : _tmpIsDirectoryEnabled != 0);
        final Integer _tmpIsUnread;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmpIsUnread = null;
        } else {
          _tmpIsUnread = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        _result.setUnread(_tmpIsUnread == null ? null : _tmpIsUnread != 0);
        final String _tmpInvitedBy;
        _tmpInvitedBy = _cursor.getString(_cursorIndexOfInvitedBy);
        _result.setInvitedBy(_tmpInvitedBy);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _result.setParentId(_tmpParentId);
        final String _tmpTeamLinks;
        _tmpTeamLinks = _cursor.getString(_cursorIndexOfTeamLinks);
        // Link columns are decoded one by one with the same converter as on write; a NULL column
        // is passed to setLinksObject as null.
        _result.setTeamLinks(LinksConverters.setLinksObject(_tmpTeamLinks));
        final String _tmpWorkspacesLinks;
        _tmpWorkspacesLinks = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        _result.setWorkspacesLinks(LinksConverters.setLinksObject(_tmpWorkspacesLinks));
        final String _tmpUsersLinks;
        _tmpUsersLinks = _cursor.getString(_cursorIndexOfUsersLinks);
        _result.setUsersLinks(LinksConverters.setLinksObject(_tmpUsersLinks));
        final String _tmpEventsLinks;
        _tmpEventsLinks = _cursor.getString(_cursorIndexOfEventsLinks);
        _result.setEventsLinks(LinksConverters.setLinksObject(_tmpEventsLinks));
        final String _tmpCurrentuserLinks;
        _tmpCurrentuserLinks = _cursor.getString(_cursorIndexOfCurrentuserLinks);
        _result.setCurrentuserLinks(LinksConverters.setLinksObject(_tmpCurrentuserLinks));
        final String _tmpRecordsLinks;
        _tmpRecordsLinks = _cursor.getString(_cursorIndexOfRecordsLinks);
        _result.setRecordsLinks(LinksConverters.setLinksObject(_tmpRecordsLinks));
        final String _tmpRecordsuggestionsLinks;
        _tmpRecordsuggestionsLinks = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        _result.setRecordsuggestionsLinks(LinksConverters.setLinksObject(_tmpRecordsuggestionsLinks));
        final Integer _tmpProductType;
        if (_cursor.isNull(_cursorIndexOfProductType)) {
          _tmpProductType = null;
        } else {
          _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
        }
        _result.setProductType(_tmpProductType);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _result.setOwner(_tmpOwner);
        final String _tmpTimelineLinks;
        _tmpTimelineLinks = _cursor.getString(_cursorIndexOfTimelineLinks);
        _result.setTimelineLinks(LinksConverters.setLinksObject(_tmpTimelineLinks));
        final String _tmpAccessChartDataLinks;
        _tmpAccessChartDataLinks = _cursor.getString(_cursorIndexOfAccessChartDataLinks);
        _result.setAccessChartDataLinks(LinksConverters.setLinksObject(_tmpAccessChartDataLinks));
        final String _tmpSettingsLinks;
        _tmpSettingsLinks = _cursor.getString(_cursorIndexOfSettingsLinks);
        _result.setSettingsLinks(LinksConverters.setLinksObject(_tmpSettingsLinks));
        final String _tmpGroupsLinks;
        _tmpGroupsLinks = _cursor.getString(_cursorIndexOfGroupsLinks);
        _result.setGroupsLinks(LinksConverters.setLinksObject(_tmpGroupsLinks));
        final String _tmpLicenseLinks;
        _tmpLicenseLinks = _cursor.getString(_cursorIndexOfLicenseLinks);
        _result.setLicenseLinks(LinksConverters.setLinksObject(_tmpLicenseLinks));
        final Integer _tmpIsGuestUser;
        if (_cursor.isNull(_cursorIndexOfIsGuestUser)) {
          _tmpIsGuestUser = null;
        } else {
          _tmpIsGuestUser = _cursor.getInt(_cursorIndexOfIsGuestUser);
        }
        _result.setIsGuestUser(_tmpIsGuestUser == null ? null : _tmpIsGuestUser != 0);
      } else {
        // No preferred row gives null rather than an empty TeamDto, so callers must test the
        // result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Runs after both the null and the non-null return, so the cursor and the pooled query
      // object are always given back.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the team stored under one id, or null when no row has it. A null id is bound as NULL,
   * and since id=NULL is never true in SQL, a null argument always yields null rather than a team
   * whose id is NULL.
   */
  @Override
  public TeamDto getTeamFromId(final String team_id) {
    // The id is passed as a bound argument, so its text is never read as SQL and quotes inside it
    // are matched literally; limit 1 stops the search at the first matching row.
    final String _sql = "SELECT * FROM teamInfo WHERE id=? limit 1";
    // Takes a pooled query object with one argument slot, matching the single placeholder in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite argument indexes start at 1, so the only placeholder is bound at index 1.
    int _argIndex = 1;
    if (team_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, team_id);
    }
    __db.assertNotSuspendingTransaction();
    // The bound argument is already in place when the query runs; binding after this call would
    // have no effect on the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // With limit 1 the cursor holds at most one row, so moveToFirst either finds the team or
      // reports that no row matched.
      if(_cursor.moveToFirst()) {
        _result = new TeamDto();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.name = _tmpName;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.description = _tmpDescription;
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _result.setCreatedTime(_tmpCreatedTime);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        _result.setModifiedTime(_tmpModifiedTime);
        final Long _tmpCreatedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMillisecond)) {
          _tmpCreatedTimeInMillisecond = null;
        } else {
          _tmpCreatedTimeInMillisecond = _cursor.getLong(_cursorIndexOfCreatedTimeInMillisecond);
        }
        _result.setCreatedTimeInMillisecond(_tmpCreatedTimeInMillisecond);
        final Long _tmpModifiedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfModifiedTimeInMillisecond)) {
          _tmpModifiedTimeInMillisecond = null;
        } else {
          _tmpModifiedTimeInMillisecond = _cursor.getLong(_cursorIndexOfModifiedTimeInMillisecond);
        }
        _result.setModifiedTimeInMillisecond(_tmpModifiedTimeInMillisecond);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        _result.color = _tmpColor;
        final String _tmpSharedStatus;
        _tmpSharedStatus = _cursor.getString(_cursorIndexOfSharedStatus);
        _result.setSharedStatus(_tmpSharedStatus);
        final Integer _tmpIsPreferred;
        if (_cursor.isNull(_cursorIndexOfIsPreferred)) {
          _tmpIsPreferred = null;
        } else {
          _tmpIsPreferred = _cursor.getInt(_cursorIndexOfIsPreferred);
        }
        // Unlike getCurrentTeam, this lookup is not filtered on the flag, so isPreferred here can
        // be true, false or null.
        _result.isPreferred = _tmpIsPreferred == null ? null : _tmpIsPreferred != 0;
        final String _tmpCapabilities;
        _tmpCapabilities = _cursor.getString(_cursorIndexOfCapabilities);
        // Capabilities are rebuilt from the stored text with the same converter the other two
        // readers use, so a team loaded by id matches one loaded from the full list.
        _result.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmpCapabilities));
        final Integer _tmpIsCurrentUserAdmin;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmpIsCurrentUserAdmin = null;
        } else {
          _tmpIsCurrentUserAdmin = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        _result.setCurrentUserAdmin(_tmpIsCurrentUserAdmin == null ? null : _tmpIsCurrentUserAdmin != 0);
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        _result.setRoleId(_tmpRoleId);
        final Integer _tmpMemberStatus;
        if (_cursor.isNull(_cursorIndexOfMemberStatus)) {
          _tmpMemberStatus = null;
        } else {
          _tmpMemberStatus = _cursor.getInt(_cursorIndexOfMemberStatus);
        }
        _result.setMemberStatus(_tmpMemberStatus);
        final String _tmpSuperadminContact;
        _tmpSuperadminContact = _cursor.getString(_cursorIndexOfSuperadminContact);
        _result.setSuperadminContact(_tmpSuperadminContact);
        final Integer _tmpIsCurrentUserSuperAdmin;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserSuperAdmin)) {
          _tmpIsCurrentUserSuperAdmin = null;
        } else {
          _tmpIsCurrentUserSuperAdmin = _cursor.getInt(_cursorIndexOfIsCurrentUserSuperAdmin);
        }
        _result.setCurrentUserSuperAdmin(_tmpIsCurrentUserSuperAdmin == null ? null : _tmpIsCurrentUserSuperAdmin != 0);
        final Integer _tmpIsNewNotification;
        if (_cursor.isNull(_cursorIndexOfIsNewNotification)) {
          _tmpIsNewNotification = null;
        } else {
          _tmpIsNewNotification = _cursor.getInt(_cursorIndexOfIsNewNotification);
        }
        _result.setNewNotification(_tmpIsNewNotification == null ? null : _tmpIsNewNotification != 0);
        final Long _tmpNotificationCount;
        if (_cursor.isNull(_cursorIndexOfNotificationCount)) {
          _tmpNotificationCount = null;
        } else {
          _tmpNotificationCount = _cursor.getLong(_cursorIndexOfNotificationCount);
        }
        _result.setNotificationCount(_tmpNotificationCount);
        final Integer _tmpPlanType;
        if (_cursor.isNull(_cursorIndexOfPlanType)) {
          _tmpPlanType = null;
        } else {
          _tmpPlanType = _cursor.getInt(_cursorIndexOfPlanType);
        }
        _result.setPlanType(_tmpPlanType);
        final Integer _tmpLicense_status;
        if (_cursor.isNull(_cursorIndexOfLicenseStatus)) {
          _tmpLicense_status = null;
        } else {
          _tmpLicense_status = _cursor.getInt(_cursorIndexOfLicenseStatus);
        }
        _result.setLicense_status(_tmpLicense_status);
        final String _tmpLinkStartCharacters;
        _tmpLinkStartCharacters = _cursor.getString(_cursorIndexOfLinkStartCharacters);
        _result.setLinkStartCharacters(_tmpLinkStartCharacters);
        final String _tmpCreatedTimeI18;
        _tmpCreatedTimeI18 = _cursor.getString(_cursorIndexOfCreatedTimeI18);
        _result.setCreatedTimeI18(_tmpCreatedTimeI18);
        final String _tmpModifiedTimeI18;
        _tmpModifiedTimeI18 = _cursor.getString(_cursorIndexOfModifiedTimeI18);
        _result.setModifiedTimeI18(_tmpModifiedTimeI18);
        final Long _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getLong(_cursorIndexOfUnreadCount);
        }
        _result.setUnreadCount(_tmpUnreadCount);
        final Integer _tmpIsPartof;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmpIsPartof = null;
        } else {
          _tmpIsPartof = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        _result.setPartof(_tmpIsPartof == null ? null : _tmpIsPartof != 0);
        final Integer _tmpIsDiscoverable;
        if (_cursor.isNull(_cursorIndexOfIsDiscoverable)) {
          _tmpIsDiscoverable = null;
        } else {
          _tmpIsDiscoverable = _cursor.getInt(_cursorIndexOfIsDiscoverable);
        }
        _result.setDiscoverable(_tmpIsDiscoverable == null ? null : _tmpIsDiscoverable != 0);
        final Integer _tmpUserCount;
        if (_cursor.isNull(_cursorIndexOfUserCount)) {
          _tmpUserCount = null;
        } else {
          _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        }
        _result.setUserCount(_tmpUserCount);
        final Integer _tmpIsDirectoryEnabled;
        if (_cursor.isNull(_cursorIndexOfIsDirectoryEnabled)) {
          _tmpIsDirectoryEnabled = null;
        } else {
          _tmpIsDirectoryEnabled = _cursor.getInt(_cursorIndexOfIsDirectoryEnabled);
        }
        _result.setDirectoryEnabled(_tmpIsDirectoryEnabled == null ? null : _tmpIsDirectoryEnabled != 0);
        final Integer _tmpIsUnread;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmpIsUnread = null;
        } else {
          _tmpIsUnread = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        _result.setUnread(_tmpIsUnread == null ? null : _tmpIsUnread != 0);
        final String _tmpInvitedBy;
        _tmpInvitedBy = _cursor.getString(_cursorIndexOfInvitedBy);
        _result.setInvitedBy(_tmpInvitedBy);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _result.setParentId(_tmpParentId);
        final String _tmpTeamLinks;
        _tmpTeamLinks = _cursor.getString(_cursorIndexOfTeamLinks);
        _result.setTeamLinks(LinksConverters.setLinksObject(_tmpTeamLinks));
        final String _tmpWorkspacesLinks;
        _tmpWorkspacesLinks = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        _result.setWorkspacesLinks(LinksConverters.setLinksObject(_tmpWorkspacesLinks));
        final String _tmpUsersLinks;
        _tmpUsersLinks = _cursor.getString(_cursorIndexOfUsersLinks);
        _result.setUsersLinks(LinksConverters.setLinksObject(_tmpUsersLinks));
        final String _tmpEventsLinks;
        _tmpEventsLinks = _cursor.getString(_cursorIndexOfEventsLinks);
        _result.setEventsLinks(LinksConverters.setLinksObject(_tmpEventsLinks));
        final String _tmpCurrentuserLinks;
        _tmpCurrentuserLinks = _cursor.getString(_cursorIndexOfCurrentuserLinks);
        _result.setCurrentuserLinks(LinksConverters.setLinksObject(_tmpCurrentuserLinks));
        final String _tmpRecordsLinks;
        _tmpRecordsLinks = _cursor.getString(_cursorIndexOfRecordsLinks);
        _result.setRecordsLinks(LinksConverters.setLinksObject(_tmpRecordsLinks));
        final String _tmpRecordsuggestionsLinks;
        _tmpRecordsuggestionsLinks = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        _result.setRecordsuggestionsLinks(LinksConverters.setLinksObject(_tmpRecordsuggestionsLinks));
        final Integer _tmpProductType;
        if (_cursor.isNull(_cursorIndexOfProductType)) {
          _tmpProductType = null;
        } else {
          _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
        }
        _result.setProductType(_tmpProductType);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _result.setOwner(_tmpOwner);
        final String _tmpTimelineLinks;
        _tmpTimelineLinks = _cursor.getString(_cursorIndexOfTimelineLinks);
        _result.setTimelineLinks(LinksConverters.setLinksObject(_tmpTimelineLinks));
        final String _tmpAccessChartDataLinks;
        _tmpAccessChartDataLinks = _cursor.getString(_cursorIndexOfAccessChartDataLinks);
        _result.setAccessChartDataLinks(LinksConverters.setLinksObject(_tmpAccessChartDataLinks));
        final String _tmpSettingsLinks;
        _tmpSettingsLinks = _cursor.getString(_cursorIndexOfSettingsLinks);
        _result.setSettingsLinks(LinksConverters.setLinksObject(_tmpSettingsLinks));
        final String _tmpGroupsLinks;
        _tmpGroupsLinks = _cursor.getString(_cursorIndexOfGroupsLinks);
        _result.setGroupsLinks(LinksConverters.setLinksObject(_tmpGroupsLinks));
        final String _tmpLicenseLinks;
        _tmpLicenseLinks = _cursor.getString(_cursorIndexOfLicenseLinks);
        _result.setLicenseLinks(LinksConverters.setLinksObject(_tmpLicenseLinks));
        final Integer _tmpIsGuestUser;
        if (_cursor.isNull(_cursorIndexOfIsGuestUser)) {
          _tmpIsGuestUser = null;
        } else {
          _tmpIsGuestUser = _cursor.getInt(_cursorIndexOfIsGuestUser);
        }
        // The last field restored, keeping the same three-state decoding as every other flag.
        _result.setIsGuestUser(_tmpIsGuestUser == null ? null : _tmpIsGuestUser != 0);
      } else {
        // No row with that id gives null; callers must handle null before reading any field of the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path out of the try, releasing the cursor and returning the one-argument
      // query object to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
