/*
 * Stores and loads workspace records in the Room-backed workspace table, mapping each WorkspaceDto
 * field to one of 46 columns and back again. Writes go through an insertion adapter whose bind
 * routine turns nullable Booleans into 0/1 integers and turns Capabilities, Links and
 * ViewPreferenceInfo objects into strings through the converter singletons. Every read method runs
 * select *, finds the 46 column positions once, then decodes each row in the opposite direction
 * into a new WorkspaceDto. The insert and the delete each run in their own transaction. The four
 * queries differ only in their WHERE clause and in whether they return a list or one row.
 */
package com.zoho.work.drive.kit.core.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.github.jasminb.jsonapi.Links;
import com.zoho.teamdrive.sdk.util.Capabilities;
import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo;
import com.zoho.work.drive.kit.core.data.db.converter.CapabilitiesConverters;
import com.zoho.work.drive.kit.core.data.db.converter.LinksConverters;
import com.zoho.work.drive.kit.core.data.db.converter.ViewPreferenceConverter;
import com.zoho.work.drive.kit.core.data.db.dto.WorkspaceDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements WorkSpaceDao over one RoomDatabase. It keeps no mutable fields, so callers share only
 * the database and the two reusable statement holders built in the constructor. Every public
 * method blocks the calling thread. A method returns only after its SQL has run and, for queries,
 * after every matching row has been decoded into a DTO.
 */
@SuppressWarnings("unchecked")
public final class WorkSpaceDao_Impl implements WorkSpaceDao {
  /**
   * Database that every statement runs against. It also owns the transactions opened by
   * insertWorkSpaceList and deleteTeamFoldersFromID, and it provides the suspending-transaction
   * check that each method makes before touching it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles and caches the INSERT OR REPLACE statement and fills its 46 parameters from one
   * WorkspaceDto at a time. insertWorkSpaceList hands it a whole list, and it binds and executes
   * once per element.
   */
  private final EntityInsertionAdapter<WorkspaceDto> __insertionAdapterOfWorkspaceDto;

  /**
   * Holds the delete-by-parent statement so that repeated calls reuse one compiled statement
   * instead of preparing the SQL each time. deleteTeamFoldersFromID acquires it, binds the single
   * parameter and then must release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTeamFoldersFromID;

  /**
   * Only builds the two statement holders; no SQL runs here. Each holder prepares its SQL when
   * first acquired, so a mistake in either query text shows up on the first insert or delete, not
   * at construction.
   */
  public WorkSpaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies both the SQL text and the binding code. The column order in
    // createQuery and the parameter indexes used in bind must stay aligned, because a placeholder
    // is matched to its value by position only.
    this.__insertionAdapterOfWorkspaceDto = new EntityInsertionAdapter<WorkspaceDto>(__db) {
      @Override
      public String createQuery() {
        // Forty-six columns and forty-six placeholders: position 1 is name and position 46 is
        // appEntityLinks, the same indexes bind uses. OR REPLACE means that a row clashing with an
        // existing row on any uniqueness constraint of the table removes that row and inserts this
        // one. Re-inserting a workspace therefore overwrites every column with the new DTO's
        // values, including turning old values into NULL where the new DTO has nulls, instead of
        // failing.
        return "INSERT OR REPLACE INTO `workspace` (`name`,`isPublicWithinTeam`,`description`,`isPartof`,`workspaceId`,`parentId`,`createdBy`,`createdByZuid`,`createdTime`,`createdTimeInMilliseconds`,`isBuiltIn`,`lastAccessedTime`,`lastAccessedTimeInMilliseconds`,`lastAccessedBy`,`collaboratorsCount`,`isUnread`,`roleId`,`unreadCount`,`isDefault`,`capabilities`,`isCurrentUserAdmin`,`isShareAllowed`,`status`,`groupsCount`,`workspaceLinks`,`permissionsLinks`,`filesLinks`,`trashedfilesLinks`,`incomingfoldersLinks`,`mydraftsLinks`,`unreadfilesLinks`,`foldersLinks`,`timelineLinks`,`incomingfileslinks`,`outgoingfileslinks`,`settingsLinks`,`deletedFilesLinks`,`copyLinks`,`isOrgTeamFolder`,`resourceId`,`filesViewPref`,`sharedViewPref`,`unreadViewPref`,`incomingfilesViewPref`,`linksoflinks`,`appEntityLinks`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes one WorkspaceDto into the reusable statement. Each nullable property is checked
      // first: a null becomes SQL NULL through bindNull, and any other value is bound by type.
      // Strings use bindString; whole numbers and flags use bindLong. Objects first pass through a
      // converter, and the converter's string, or NULL when it returns null, is what gets stored.
      @Override
      public void bind(SupportSQLiteStatement stmt, WorkspaceDto value) {
        // Position 1, name, is plain text and is NULL when the DTO has none. No query here filters
        // or sorts on it.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        // Turns a nullable Boolean into a SQLite integer. True gives 1, false gives 0, and null
        // stays null and is written as NULL, so the three states remain distinct in the table. The
        // same three-way mapping repeats for isPartof, isBuiltIn, isUnread, isDefault,
        // isCurrentUserAdmin, isShareAllowed and isOrgTeamFolder, eight flags in all. The reading
        // methods reverse it.
        final Integer _tmp;
        _tmp = value.isPublicWithinTeam() == null ? null : (value.isPublicWithinTeam() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // Position 3, description, is optional text. Like name, it is copied through unchanged.
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        final Integer _tmp_1;
        // isPartof at position 4 is the flag that getWorkSpaceList, getWorkSpaceFromID and
        // getTeamFolderListForCopyMove require to equal 1. A workspace written with false or null
        // here is left out of all three. getOrgFoldersList and getWorkSpaceFromWorkspaceId still
        // return it.
        _tmp_1 = value.isPartof() == null ? null : (value.isPartof() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // workspaceId at position 5 is the value getWorkSpaceFromWorkspaceId later compares with
        // =. A workspace stored with NULL here can never be found through that lookup, because an
        // equality test against NULL is never true.
        if (value.getWorkspaceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWorkspaceId());
        }
        // parentId at position 6 is the key that every list query and the delete filter on. The
        // delete compares with IS, so a row stored with NULL here can still be removed by passing
        // null. The = comparisons in the queries never match such a row.
        if (value.getParentId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParentId());
        }
        // createdBy and createdByZuid at positions 7 and 8 are two separate text columns, each
        // independently nullable. Neither is checked against the other.
        if (value.getCreatedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedBy());
        }
        if (value.getCreatedByZuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedByZuid());
        }
        // createdTime at position 9 is stored as text. The millisecond form at position 10 is a
        // separate column taken from its own getter, not derived from this string.
        if (value.getCreatedTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedTime());
        }
        // createdTimeInMilliseconds is a nullable Long bound as a 64-bit integer, so the full long
        // range is preserved. A null stays NULL rather than becoming 0.
        if (value.getCreatedTimeInMilliseconds() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCreatedTimeInMilliseconds());
        }
        // isBuiltIn at position 11 follows the same true/false/null to 1/0/NULL mapping as the
        // other flags.
        final Integer _tmp_2;
        _tmp_2 = value.isBuiltIn() == null ? null : (value.isBuiltIn() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        // The last-access fields at positions 12 to 14 mirror the created fields: a text time, a
        // nullable Long in milliseconds, and a text lastAccessedBy. Each is bound only when
        // non-null.
        if (value.getLastAccessedTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastAccessedTime());
        }
        if (value.getLastAccessedTimeInMilliseconds() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getLastAccessedTimeInMilliseconds());
        }
        if (value.getLastAccessedBy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLastAccessedBy());
        }
        // collaboratorsCount is a nullable Integer that is widened to long for bindLong. The
        // reading side uses getInt, which fits, because only int values are ever written through
        // this path.
        if (value.getCollaboratorsCount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getCollaboratorsCount());
        }
        // isUnread at position 16 is another three-state flag. Null, false and true are stored as
        // NULL, 0 and 1.
        final Integer _tmp_3;
        _tmp_3 = value.isUnread() == null ? null : (value.isUnread() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_3);
        }
        // roleId at position 17 is the column that getTeamFolderListForCopyMove compares against
        // 34 and 6. A null here is written as NULL, and such a row also drops out of that query,
        // because a comparison with NULL is never true.
        if (value.getRoleId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getRoleId());
        }
        // unreadCount is bound with bindString, so it is stored as text. Any SQL comparison on it
        // would compare strings; for example, "10" sorts before "9".
        if (value.getUnreadCount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUnreadCount());
        }
        // isDefault at position 19 uses the same Boolean-to-integer mapping. It sits just before
        // the capabilities column.
        final Integer _tmp_4;
        _tmp_4 = value.isDefault() == null ? null : (value.isDefault() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        final String _tmp_5;
        // The capabilities converter turns the Capabilities object into one string, which is
        // stored at position 20. A null result from the converter is written as NULL. Whatever
        // string it produces must be something the matching setCapabilitiesObject call can read
        // back, since that is the only decoding done by the queries.
        _tmp_5 = CapabilitiesConverters.INSTANCE.createCapabilitiesJson(value.getCapabilities());
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_5);
        }
        // isCurrentUserAdmin and isShareAllowed at positions 21 and 22 are two more nullable
        // flags. Each keeps null apart from false.
        final Integer _tmp_6;
        _tmp_6 = value.isCurrentUserAdmin() == null ? null : (value.isCurrentUserAdmin() ? 1 : 0);
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_6);
        }
        final Integer _tmp_7;
        _tmp_7 = value.isShareAllowed() == null ? null : (value.isShareAllowed() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_7);
        }
        // status and groupsCount at positions 23 and 24 are bound directly, with no null branch,
        // unlike the other numeric columns. The reading methods likewise fetch them without an
        // isNull check and pass primitives to the DTO constructor.
        stmt.bindLong(23, value.getStatus());
        stmt.bindLong(24, value.getGroupsCount());
        final String _tmp_8;
        // Positions 25 to 38 hold fourteen Links values, each turned into a string by
        // LinksConverters. The order is workspace, permissions, files, trashedfiles,
        // incomingfolders, mydrafts, unreadfiles, folders, timeline, incomingfiles, outgoingfiles,
        // settings, deletedFiles and copy, matching the createQuery column list. A null from the
        // converter is stored as NULL.
        _tmp_8 = LinksConverters.INSTANCE.createLinksJsonString(value.getWorkspaceLinks());
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = LinksConverters.INSTANCE.createLinksJsonString(value.getPermissionsLinks());
        if (_tmp_9 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = LinksConverters.INSTANCE.createLinksJsonString(value.getFilesLinks());
        if (_tmp_10 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_10);
        }
        final String _tmp_11;
        // trashedfilesLinks at position 28 is handled exactly like its neighbours. Only its index
        // and getter differ, so moving a column means changing both the index here and its place
        // in createQuery.
        _tmp_11 = LinksConverters.INSTANCE.createLinksJsonString(value.getTrashedfilesLinks());
        if (_tmp_11 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = LinksConverters.INSTANCE.createLinksJsonString(value.getIncomingfoldersLinks());
        if (_tmp_12 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = LinksConverters.INSTANCE.createLinksJsonString(value.getMydraftsLinks());
        if (_tmp_13 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = LinksConverters.INSTANCE.createLinksJsonString(value.getUnreadfilesLinks());
        if (_tmp_14 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_14);
        }
        final String _tmp_15;
        _tmp_15 = LinksConverters.INSTANCE.createLinksJsonString(value.getFoldersLinks());
        if (_tmp_15 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_15);
        }
        final String _tmp_16;
        _tmp_16 = LinksConverters.INSTANCE.createLinksJsonString(value.getTimelineLinks());
        if (_tmp_16 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_16);
        }
        final String _tmp_17;
        // The column name incomingfileslinks is written in lower case, unlike its neighbours.
        // SQLite matches column names without regard to case, so the createQuery list and the
        // cursor lookups still resolve to the same column.
        _tmp_17 = LinksConverters.INSTANCE.createLinksJsonString(value.getIncomingfileslinks());
        if (_tmp_17 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_17);
        }
        final String _tmp_18;
        _tmp_18 = LinksConverters.INSTANCE.createLinksJsonString(value.getOutgoingfileslinks());
        if (_tmp_18 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_18);
        }
        final String _tmp_19;
        _tmp_19 = LinksConverters.INSTANCE.createLinksJsonString(value.getSettingsLinks());
        if (_tmp_19 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_19);
        }
        final String _tmp_20;
        _tmp_20 = LinksConverters.INSTANCE.createLinksJsonString(value.getDeletedFilesLinks());
        if (_tmp_20 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_20);
        }
        final String _tmp_21;
        // copyLinks at position 38 is the last of the fourteen consecutive link columns. The next
        // index switches back to a Boolean flag.
        _tmp_21 = LinksConverters.INSTANCE.createLinksJsonString(value.getCopyLinks());
        if (_tmp_21 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_21);
        }
        final Integer _tmp_22;
        // isOrgTeamFolder at position 39 goes back to the Boolean-to-integer pattern. It sits
        // between the run of link columns and resourceId.
        _tmp_22 = value.isOrgTeamFolder() == null ? null : (value.isOrgTeamFolder() ? 1 : 0);
        if (_tmp_22 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, _tmp_22);
        }
        // resourceId at position 40 is plain nullable text. No query in this class filters on it.
        if (value.getResourceId() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getResourceId());
        }
        final String _tmp_23;
        // Positions 41 to 44 store four ViewPreferenceInfo values (files, shared, unread and
        // incomingfiles) as strings produced by ViewPreferenceConverter. As with the other
        // converters, a null result is written as NULL.
        _tmp_23 = ViewPreferenceConverter.INSTANCE.createViewPreferenceJson(value.getFilesViewPref());
        if (_tmp_23 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_23);
        }
        final String _tmp_24;
        _tmp_24 = ViewPreferenceConverter.INSTANCE.createViewPreferenceJson(value.getSharedViewPref());
        if (_tmp_24 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_24);
        }
        final String _tmp_25;
        _tmp_25 = ViewPreferenceConverter.INSTANCE.createViewPreferenceJson(value.getUnreadViewPref());
        if (_tmp_25 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_25);
        }
        final String _tmp_26;
        _tmp_26 = ViewPreferenceConverter.INSTANCE.createViewPreferenceJson(value.getIncomingfilesViewPref());
        if (_tmp_26 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_26);
        }
        final String _tmp_27;
        // The last two parameters, 45 and 46, go back to LinksConverters for linksoflinks and
        // appEntityLinks. With these bound, every one of the 46 placeholders in the INSERT has
        // been given a value or NULL.
        _tmp_27 = LinksConverters.INSTANCE.createLinksJsonString(value.getLinksoflinks());
        if (_tmp_27 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_27);
        }
        final String _tmp_28;
        _tmp_28 = LinksConverters.INSTANCE.createLinksJsonString(value.getAppEntityLinks());
        if (_tmp_28 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_28);
        }
      }
    };
    // Second reusable statement, holding only the delete. Unlike the insertion adapter it has no
    // bind routine, so the caller binds its one parameter after acquiring it.
    this.__preparedStmtOfDeleteTeamFoldersFromID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS rather than = lets a NULL argument match rows whose parentId is NULL; with =, a NULL
        // argument would match nothing. For a non-null argument such as "abc", IS and = select
        // exactly the same rows.
        final String _query = "delete from workspace where parentId is ?";
        return _query;
      }
    };
  }

  /**
   * Writes every DTO in the list inside one transaction, so either all rows are stored or, if any
   * insert throws, none are. An empty list opens and commits a transaction that changes nothing.
   * Rows that clash with stored ones replace them, as set by the OR REPLACE in the adapter's SQL.
   */
  @Override
  public void insertWorkSpaceList(final List<WorkspaceDto> workSpaceDTOList) {
    // Room check that throws when this blocking method is entered inside a suspending Room
    // transaction. The check runs before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the inserts makes the whole list one unit. It also lets
    // SQLite commit once, not once per row.
    __db.beginTransaction();
    try {
      // Binds and executes the adapter's statement once for each element, in list order. If two
      // elements in the same list clash with each other, the later one replaces the earlier, so
      // the last duplicate wins.
      __insertionAdapterOfWorkspaceDto.insert(workSpaceDTOList);
      // Marks success only after every insert has returned. If insert throws, this line is
      // skipped, and endTransaction rolls the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction. It commits when success was marked and rolls back otherwise,
      // even while an exception is propagating out of the try block.
      __db.endTransaction();
    }
  }

  /**
   * Deletes every workspace row whose parentId matches the argument, with IS semantics, so null
   * targets rows that have no parent. The number of deleted rows is not returned. A second call
   * with the same argument finds nothing more to delete.
   */
  @Override
  public void deleteTeamFoldersFromID(final String mPatentID) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. While this call holds it, another caller's acquire gets
    // a separate statement rather than overwriting these bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTeamFoldersFromID.acquire();
    // The single placeholder gets NULL for a null argument. That is a valid input here because of
    // the IS comparison.
    if (mPatentID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, mPatentID);
    }
    // The delete runs inside its own transaction, so its change is committed as one unit only when
    // marked successful.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of removed rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction first and then releases the statement. Both steps sit in finally, so
      // a failing delete still rolls back and still hands the statement back for the next call.
      __db.endTransaction();
      // After release the statement can be given to another caller, so _stmt must not be touched
      // past this point.
      __preparedStmtOfDeleteTeamFoldersFromID.release(_stmt);
    }
  }

  /**
   * Returns all workspaces with the given parentId whose isPartOf flag is exactly 1, in whatever
   * order SQLite yields them, since there is no ORDER BY. The result is an empty list, never null,
   * when nothing matches. It is always empty for a null parentId, because = never matches NULL.
   */
  @Override
  public List<WorkspaceDto> getWorkSpaceList(final String parentId) {
    // isPartOf here and isPartof in the table differ only in case, which SQLite ignores for column
    // names. Rows with isPartof stored as 0 or NULL are excluded, so a false or null flag written
    // by insertWorkSpaceList keeps that workspace out of this list.
    final String _sql = "select * from workspace where parentId=? AND isPartOf=1";
    // Takes a pooled query object with room for one argument. It is handed back through release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // _argIndex starts at 1 because SQLite parameter indexes are one-based. A null argument is
    // bound as NULL rather than rejected.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. The cursor
    // reads rows from the database as it moves, so it must stay open until decoding ends and be
    // closed before the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // From here, every exit, normal or by exception, passes through the finally block that closes
    // the cursor and releases the query.
    try {
      // Column positions are looked up once, before the loop, and reused for every row. Each
      // lookup throws if its column is absent, so a table lacking any of the 46 columns fails
      // here, before any row is decoded, rather than partway through the list.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsPublicWithinTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublicWithinTeam");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsPartof = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartof");
      final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedByZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByZuid");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfCreatedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMilliseconds");
      final int _cursorIndexOfIsBuiltIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuiltIn");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTime");
      final int _cursorIndexOfLastAccessedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTimeInMilliseconds");
      final int _cursorIndexOfLastAccessedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedBy");
      final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collaboratorsCount");
      final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfIsCurrentUserAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserAdmin");
      final int _cursorIndexOfIsShareAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isShareAllowed");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfGroupsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsCount");
      final int _cursorIndexOfWorkspaceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceLinks");
      final int _cursorIndexOfPermissionsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionsLinks");
      final int _cursorIndexOfFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "filesLinks");
      final int _cursorIndexOfTrashedfilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "trashedfilesLinks");
      final int _cursorIndexOfIncomingfoldersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfoldersLinks");
      final int _cursorIndexOfMydraftsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "mydraftsLinks");
      final int _cursorIndexOfUnreadfilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadfilesLinks");
      final int _cursorIndexOfFoldersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "foldersLinks");
      final int _cursorIndexOfTimelineLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineLinks");
      final int _cursorIndexOfIncomingfileslinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfileslinks");
      final int _cursorIndexOfOutgoingfileslinks = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingfileslinks");
      final int _cursorIndexOfSettingsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsLinks");
      final int _cursorIndexOfDeletedFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedFilesLinks");
      final int _cursorIndexOfCopyLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "copyLinks");
      final int _cursorIndexOfIsOrgTeamFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrgTeamFolder");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfFilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "filesViewPref");
      final int _cursorIndexOfSharedViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedViewPref");
      final int _cursorIndexOfUnreadViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadViewPref");
      final int _cursorIndexOfIncomingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesViewPref");
      final int _cursorIndexOfLinksoflinks = CursorUtil.getColumnIndexOrThrow(_cursor, "linksoflinks");
      final int _cursorIndexOfAppEntityLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "appEntityLinks");
      // The list is presized to the cursor's row count, so adding the decoded rows does not need
      // to grow it.
      final List<WorkspaceDto> _result = new ArrayList<WorkspaceDto>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // returns false after the last. A result with zero rows skips the body and returns the empty
      // list.
      while(_cursor.moveToNext()) {
        final WorkspaceDto _item;
        final String _tmpName;
        // Every nullable column is read behind an isNull check, so SQL NULL becomes Java null
        // instead of an empty string or zero.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Boolean _tmpIsPublicWithinTeam;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPublicWithinTeam)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPublicWithinTeam);
        }
        // Decodes the stored integer back to a Boolean. NULL gives null, 0 gives false, and any
        // other value gives true; a stored 1 becomes true, and a stored 2 would also become true.
        _tmpIsPublicWithinTeam = _tmp == null ? null : _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Boolean _tmpIsPartof;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        // Because of the isPartOf=1 condition, every row returned here has isPartof 1, so this
        // decodes to true for every item in the list.
        _tmpIsPartof = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpWorkspaceId;
        if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
          _tmpWorkspaceId = null;
        } else {
          _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
        }
        // Each row's parentId equals the argument, since only such rows pass the WHERE clause. It
        // is still read from the cursor rather than copied from the parameter.
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final String _tmpCreatedByZuid;
        if (_cursor.isNull(_cursorIndexOfCreatedByZuid)) {
          _tmpCreatedByZuid = null;
        } else {
          _tmpCreatedByZuid = _cursor.getString(_cursorIndexOfCreatedByZuid);
        }
        final String _tmpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        // The Long is filled with getLong only when the column is not NULL. A NULL keeps the field
        // null rather than 0.
        final Long _tmpCreatedTimeInMilliseconds;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMilliseconds)) {
          _tmpCreatedTimeInMilliseconds = null;
        } else {
          _tmpCreatedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfCreatedTimeInMilliseconds);
        }
        final Boolean _tmpIsBuiltIn;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsBuiltIn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsBuiltIn);
        }
        _tmpIsBuiltIn = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpLastAccessedTime;
        if (_cursor.isNull(_cursorIndexOfLastAccessedTime)) {
          _tmpLastAccessedTime = null;
        } else {
          _tmpLastAccessedTime = _cursor.getString(_cursorIndexOfLastAccessedTime);
        }
        final Long _tmpLastAccessedTimeInMilliseconds;
        if (_cursor.isNull(_cursorIndexOfLastAccessedTimeInMilliseconds)) {
          _tmpLastAccessedTimeInMilliseconds = null;
        } else {
          _tmpLastAccessedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfLastAccessedTimeInMilliseconds);
        }
        final String _tmpLastAccessedBy;
        if (_cursor.isNull(_cursorIndexOfLastAccessedBy)) {
          _tmpLastAccessedBy = null;
        } else {
          _tmpLastAccessedBy = _cursor.getString(_cursorIndexOfLastAccessedBy);
        }
        // collaboratorsCount comes back as a nullable Integer through getInt, mirroring the
        // bindLong of an Integer on the write side.
        final Integer _tmpCollaboratorsCount;
        if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
          _tmpCollaboratorsCount = null;
        } else {
          _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
        }
        final Boolean _tmpIsUnread;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        _tmpIsUnread = _tmp_3 == null ? null : _tmp_3 != 0;
        // roleId is read the same way as a nullable Integer. It is the column that
        // getTeamFolderListForCopyMove filters on.
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        // unreadCount returns as the String it was written as. Turning it into a number is left to
        // whoever uses the DTO.
        final String _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getString(_cursorIndexOfUnreadCount);
        }
        final Boolean _tmpIsDefault;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        _tmpIsDefault = _tmp_4 == null ? null : _tmp_4 != 0;
        final Capabilities _tmpCapabilities;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCapabilities);
        }
        // The capabilities text, or null for SQL NULL, is passed to setCapabilitiesObject. What
        // that call returns for null or for text it cannot parse is decided by the converter, and
        // its result goes into the DTO unchanged.
        _tmpCapabilities = CapabilitiesConverters.INSTANCE.setCapabilitiesObject(_tmp_5);
        final Boolean _tmpIsCurrentUserAdmin;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        _tmpIsCurrentUserAdmin = _tmp_6 == null ? null : _tmp_6 != 0;
        final Boolean _tmpIsShareAllowed;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsShareAllowed)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsShareAllowed);
        }
        _tmpIsShareAllowed = _tmp_7 == null ? null : _tmp_7 != 0;
        // status and groupsCount are read without an isNull check and land in a primitive int and
        // long. This matches the unconditional binds on the write side.
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpGroupsCount;
        _tmpGroupsCount = _cursor.getLong(_cursorIndexOfGroupsCount);
        final Links _tmpWorkspaceLinks;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfWorkspaceLinks)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfWorkspaceLinks);
        }
        // Each link column is decoded by LinksConverters.setLinksObject from its stored string or
        // null. The same two steps repeat for all sixteen Links columns that follow, in the column
        // order of the INSERT.
        _tmpWorkspaceLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_8);
        final Links _tmpPermissionsLinks;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPermissionsLinks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPermissionsLinks);
        }
        _tmpPermissionsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_9);
        final Links _tmpFilesLinks;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfFilesLinks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfFilesLinks);
        }
        _tmpFilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_10);
        final Links _tmpTrashedfilesLinks;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfTrashedfilesLinks)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfTrashedfilesLinks);
        }
        _tmpTrashedfilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_11);
        final Links _tmpIncomingfoldersLinks;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIncomingfoldersLinks)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfIncomingfoldersLinks);
        }
        _tmpIncomingfoldersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_12);
        final Links _tmpMydraftsLinks;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfMydraftsLinks)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfMydraftsLinks);
        }
        _tmpMydraftsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_13);
        final Links _tmpUnreadfilesLinks;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfUnreadfilesLinks)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfUnreadfilesLinks);
        }
        _tmpUnreadfilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_14);
        final Links _tmpFoldersLinks;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfFoldersLinks)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfFoldersLinks);
        }
        _tmpFoldersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_15);
        final Links _tmpTimelineLinks;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfTimelineLinks)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfTimelineLinks);
        }
        _tmpTimelineLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_16);
        final Links _tmpIncomingfileslinks;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfIncomingfileslinks)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfIncomingfileslinks);
        }
        _tmpIncomingfileslinks = LinksConverters.INSTANCE.setLinksObject(_tmp_17);
        final Links _tmpOutgoingfileslinks;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfOutgoingfileslinks)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfOutgoingfileslinks);
        }
        _tmpOutgoingfileslinks = LinksConverters.INSTANCE.setLinksObject(_tmp_18);
        final Links _tmpSettingsLinks;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfSettingsLinks)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfSettingsLinks);
        }
        _tmpSettingsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_19);
        final Links _tmpDeletedFilesLinks;
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfDeletedFilesLinks)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfDeletedFilesLinks);
        }
        _tmpDeletedFilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_20);
        final Links _tmpCopyLinks;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfCopyLinks)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfCopyLinks);
        }
        _tmpCopyLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_21);
        final Boolean _tmpIsOrgTeamFolder;
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfIsOrgTeamFolder)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfIsOrgTeamFolder);
        }
        _tmpIsOrgTeamFolder = _tmp_22 == null ? null : _tmp_22 != 0;
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        final ViewPreferenceInfo _tmpFilesViewPref;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfFilesViewPref)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfFilesViewPref);
        }
        // View-preference columns go through ViewPreferenceConverter.setViewPreferenceInfoObject,
        // the counterpart of createViewPreferenceJson used when binding.
        _tmpFilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_23);
        final ViewPreferenceInfo _tmpSharedViewPref;
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfSharedViewPref)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfSharedViewPref);
        }
        _tmpSharedViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_24);
        final ViewPreferenceInfo _tmpUnreadViewPref;
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfUnreadViewPref)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfUnreadViewPref);
        }
        _tmpUnreadViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_25);
        final ViewPreferenceInfo _tmpIncomingfilesViewPref;
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesViewPref)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        }
        _tmpIncomingfilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_26);
        final Links _tmpLinksoflinks;
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfLinksoflinks)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfLinksoflinks);
        }
        _tmpLinksoflinks = LinksConverters.INSTANCE.setLinksObject(_tmp_27);
        final Links _tmpAppEntityLinks;
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfAppEntityLinks)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfAppEntityLinks);
        }
        _tmpAppEntityLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_28);
        // Builds the DTO through its 46-argument constructor, with arguments in column order.
        // Adding a column therefore needs matching changes here, in the INSERT column list, in the
        // bind indexes of every later column and in all four read methods.
        _item = new WorkspaceDto(_tmpName,_tmpIsPublicWithinTeam,_tmpDescription,_tmpIsPartof,_tmpWorkspaceId,_tmpParentId,_tmpCreatedBy,_tmpCreatedByZuid,_tmpCreatedTime,_tmpCreatedTimeInMilliseconds,_tmpIsBuiltIn,_tmpLastAccessedTime,_tmpLastAccessedTimeInMilliseconds,_tmpLastAccessedBy,_tmpCollaboratorsCount,_tmpIsUnread,_tmpRoleId,_tmpUnreadCount,_tmpIsDefault,_tmpCapabilities,_tmpIsCurrentUserAdmin,_tmpIsShareAllowed,_tmpStatus,_tmpGroupsCount,_tmpWorkspaceLinks,_tmpPermissionsLinks,_tmpFilesLinks,_tmpTrashedfilesLinks,_tmpIncomingfoldersLinks,_tmpMydraftsLinks,_tmpUnreadfilesLinks,_tmpFoldersLinks,_tmpTimelineLinks,_tmpIncomingfileslinks,_tmpOutgoingfileslinks,_tmpSettingsLinks,_tmpDeletedFilesLinks,_tmpCopyLinks,_tmpIsOrgTeamFolder,_tmpResourceId,_tmpFilesViewPref,_tmpSharedViewPref,_tmpUnreadViewPref,_tmpIncomingfilesViewPref,_tmpLinksoflinks,_tmpAppEntityLinks);
        _result.add(_item);
      }
      // Returned while the cursor is still open. The finally block then closes it, which does not
      // affect the list, because each DTO holds values already read out of the cursor.
      return _result;
    } finally {
      // Closing the cursor frees its database resources. This happens even when decoding a row
      // threw.
      _cursor.close();
      // Returns the pooled query object once the cursor is closed. The object must not be used
      // after this.
      _statement.release();
    }
  }

  /**
   * Returns one workspace whose parentId equals the argument and whose isPartOf flag is 1, or null
   * when there is none. When several rows match, the query has no ORDER BY, so which one comes
   * back is not fixed by the SQL.
   */
  @Override
  public WorkspaceDto getWorkSpaceFromID(final String parentId) {
    // limit 1 stops SQLite after the first match, so at most one row is decoded. A null parentId
    // matches nothing and leads to a null result.
    final String _sql = "select * from workspace where parentId=? and isPartOf=1 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    __db.assertNotSuspendingTransaction();
    // Because of the limit, the cursor holds zero or one row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The 46 position lookups run even when no row matches, so a missing column throws instead
      // of letting the method return null.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsPublicWithinTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublicWithinTeam");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsPartof = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartof");
      final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedByZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByZuid");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfCreatedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMilliseconds");
      final int _cursorIndexOfIsBuiltIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuiltIn");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTime");
      final int _cursorIndexOfLastAccessedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTimeInMilliseconds");
      final int _cursorIndexOfLastAccessedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedBy");
      final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collaboratorsCount");
      final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfIsCurrentUserAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserAdmin");
      final int _cursorIndexOfIsShareAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isShareAllowed");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfGroupsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsCount");
      final int _cursorIndexOfWorkspaceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceLinks");
      final int _cursorIndexOfPermissionsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionsLinks");
      final int _cursorIndexOfFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "filesLinks");
      final int _cursorIndexOfTrashedfilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "trashedfilesLinks");
      final int _cursorIndexOfIncomingfoldersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfoldersLinks");
      final int _cursorIndexOfMydraftsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "mydraftsLinks");
      final int _cursorIndexOfUnreadfilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadfilesLinks");
      final int _cursorIndexOfFoldersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "foldersLinks");
      final int _cursorIndexOfTimelineLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineLinks");
      final int _cursorIndexOfIncomingfileslinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfileslinks");
      final int _cursorIndexOfOutgoingfileslinks = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingfileslinks");
      final int _cursorIndexOfSettingsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsLinks");
      final int _cursorIndexOfDeletedFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedFilesLinks");
      final int _cursorIndexOfCopyLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "copyLinks");
      final int _cursorIndexOfIsOrgTeamFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrgTeamFolder");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfFilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "filesViewPref");
      final int _cursorIndexOfSharedViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedViewPref");
      final int _cursorIndexOfUnreadViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadViewPref");
      final int _cursorIndexOfIncomingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesViewPref");
      final int _cursorIndexOfLinksoflinks = CursorUtil.getColumnIndexOrThrow(_cursor, "linksoflinks");
      final int _cursorIndexOfAppEntityLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "appEntityLinks");
      // _result is final and is assigned on both branches below: once with a decoded DTO and once
      // with null.
      final WorkspaceDto _result;
      // moveToFirst returns false on an empty cursor. That is the only path by which this method
      // yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Boolean _tmpIsPublicWithinTeam;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPublicWithinTeam)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPublicWithinTeam);
        }
        _tmpIsPublicWithinTeam = _tmp == null ? null : _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Boolean _tmpIsPartof;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        // Always true here, since the WHERE clause admits only rows whose isPartof is 1.
        _tmpIsPartof = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpWorkspaceId;
        if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
          _tmpWorkspaceId = null;
        } else {
          _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          // Equals the argument, for the same reason as in getWorkSpaceList: only rows with that
          // parentId pass the filter.
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final String _tmpCreatedByZuid;
        if (_cursor.isNull(_cursorIndexOfCreatedByZuid)) {
          _tmpCreatedByZuid = null;
        } else {
          _tmpCreatedByZuid = _cursor.getString(_cursorIndexOfCreatedByZuid);
        }
        final String _tmpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        final Long _tmpCreatedTimeInMilliseconds;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMilliseconds)) {
          _tmpCreatedTimeInMilliseconds = null;
        } else {
          _tmpCreatedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfCreatedTimeInMilliseconds);
        }
        final Boolean _tmpIsBuiltIn;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsBuiltIn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsBuiltIn);
        }
        _tmpIsBuiltIn = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpLastAccessedTime;
        if (_cursor.isNull(_cursorIndexOfLastAccessedTime)) {
          _tmpLastAccessedTime = null;
        } else {
          _tmpLastAccessedTime = _cursor.getString(_cursorIndexOfLastAccessedTime);
        }
        final Long _tmpLastAccessedTimeInMilliseconds;
        if (_cursor.isNull(_cursorIndexOfLastAccessedTimeInMilliseconds)) {
          _tmpLastAccessedTimeInMilliseconds = null;
        } else {
          _tmpLastAccessedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfLastAccessedTimeInMilliseconds);
        }
        final String _tmpLastAccessedBy;
        if (_cursor.isNull(_cursorIndexOfLastAccessedBy)) {
          _tmpLastAccessedBy = null;
        } else {
          _tmpLastAccessedBy = _cursor.getString(_cursorIndexOfLastAccessedBy);
        }
        final Integer _tmpCollaboratorsCount;
        if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
          _tmpCollaboratorsCount = null;
        } else {
          _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
        }
        final Boolean _tmpIsUnread;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        _tmpIsUnread = _tmp_3 == null ? null : _tmp_3 != 0;
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        final String _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getString(_cursorIndexOfUnreadCount);
        }
        final Boolean _tmpIsDefault;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        _tmpIsDefault = _tmp_4 == null ? null : _tmp_4 != 0;
        final Capabilities _tmpCapabilities;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCapabilities);
        }
        _tmpCapabilities = CapabilitiesConverters.INSTANCE.setCapabilitiesObject(_tmp_5);
        final Boolean _tmpIsCurrentUserAdmin;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        _tmpIsCurrentUserAdmin = _tmp_6 == null ? null : _tmp_6 != 0;
        final Boolean _tmpIsShareAllowed;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsShareAllowed)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsShareAllowed);
        }
        _tmpIsShareAllowed = _tmp_7 == null ? null : _tmp_7 != 0;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpGroupsCount;
        // groupsCount is read as a long, the same width it was bound with.
        _tmpGroupsCount = _cursor.getLong(_cursorIndexOfGroupsCount);
        final Links _tmpWorkspaceLinks;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfWorkspaceLinks)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfWorkspaceLinks);
        }
        _tmpWorkspaceLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_8);
        final Links _tmpPermissionsLinks;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPermissionsLinks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPermissionsLinks);
        }
        _tmpPermissionsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_9);
        final Links _tmpFilesLinks;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfFilesLinks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfFilesLinks);
        }
        _tmpFilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_10);
        final Links _tmpTrashedfilesLinks;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfTrashedfilesLinks)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfTrashedfilesLinks);
        }
        _tmpTrashedfilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_11);
        final Links _tmpIncomingfoldersLinks;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIncomingfoldersLinks)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfIncomingfoldersLinks);
        }
        _tmpIncomingfoldersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_12);
        final Links _tmpMydraftsLinks;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfMydraftsLinks)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfMydraftsLinks);
        }
        _tmpMydraftsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_13);
        final Links _tmpUnreadfilesLinks;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfUnreadfilesLinks)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfUnreadfilesLinks);
        }
        _tmpUnreadfilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_14);
        final Links _tmpFoldersLinks;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfFoldersLinks)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfFoldersLinks);
        }
        _tmpFoldersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_15);
        final Links _tmpTimelineLinks;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfTimelineLinks)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfTimelineLinks);
        }
        _tmpTimelineLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_16);
        final Links _tmpIncomingfileslinks;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfIncomingfileslinks)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfIncomingfileslinks);
        }
        _tmpIncomingfileslinks = LinksConverters.INSTANCE.setLinksObject(_tmp_17);
        final Links _tmpOutgoingfileslinks;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfOutgoingfileslinks)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfOutgoingfileslinks);
        }
        _tmpOutgoingfileslinks = LinksConverters.INSTANCE.setLinksObject(_tmp_18);
        final Links _tmpSettingsLinks;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfSettingsLinks)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfSettingsLinks);
        }
        _tmpSettingsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_19);
        final Links _tmpDeletedFilesLinks;
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfDeletedFilesLinks)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfDeletedFilesLinks);
        }
        _tmpDeletedFilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_20);
        final Links _tmpCopyLinks;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfCopyLinks)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfCopyLinks);
        }
        _tmpCopyLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_21);
        final Boolean _tmpIsOrgTeamFolder;
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfIsOrgTeamFolder)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfIsOrgTeamFolder);
        }
        _tmpIsOrgTeamFolder = _tmp_22 == null ? null : _tmp_22 != 0;
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        final ViewPreferenceInfo _tmpFilesViewPref;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfFilesViewPref)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfFilesViewPref);
        }
        _tmpFilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_23);
        final ViewPreferenceInfo _tmpSharedViewPref;
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfSharedViewPref)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfSharedViewPref);
        }
        _tmpSharedViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_24);
        final ViewPreferenceInfo _tmpUnreadViewPref;
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfUnreadViewPref)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfUnreadViewPref);
        }
        _tmpUnreadViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_25);
        final ViewPreferenceInfo _tmpIncomingfilesViewPref;
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesViewPref)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        }
        _tmpIncomingfilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_26);
        final Links _tmpLinksoflinks;
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfLinksoflinks)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfLinksoflinks);
        }
        _tmpLinksoflinks = LinksConverters.INSTANCE.setLinksObject(_tmp_27);
        final Links _tmpAppEntityLinks;
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfAppEntityLinks)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfAppEntityLinks);
        }
        _tmpAppEntityLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_28);
        // The single row becomes the result. No further rows are read.
        _result = new WorkspaceDto(_tmpName,_tmpIsPublicWithinTeam,_tmpDescription,_tmpIsPartof,_tmpWorkspaceId,_tmpParentId,_tmpCreatedBy,_tmpCreatedByZuid,_tmpCreatedTime,_tmpCreatedTimeInMilliseconds,_tmpIsBuiltIn,_tmpLastAccessedTime,_tmpLastAccessedTimeInMilliseconds,_tmpLastAccessedBy,_tmpCollaboratorsCount,_tmpIsUnread,_tmpRoleId,_tmpUnreadCount,_tmpIsDefault,_tmpCapabilities,_tmpIsCurrentUserAdmin,_tmpIsShareAllowed,_tmpStatus,_tmpGroupsCount,_tmpWorkspaceLinks,_tmpPermissionsLinks,_tmpFilesLinks,_tmpTrashedfilesLinks,_tmpIncomingfoldersLinks,_tmpMydraftsLinks,_tmpUnreadfilesLinks,_tmpFoldersLinks,_tmpTimelineLinks,_tmpIncomingfileslinks,_tmpOutgoingfileslinks,_tmpSettingsLinks,_tmpDeletedFilesLinks,_tmpCopyLinks,_tmpIsOrgTeamFolder,_tmpResourceId,_tmpFilesViewPref,_tmpSharedViewPref,_tmpUnreadViewPref,_tmpIncomingfilesViewPref,_tmpLinksoflinks,_tmpAppEntityLinks);
      } else {
        // No matching row, or a null argument, ends here, so callers must handle a null return.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on both the found and the not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks a workspace up by workspaceId, with no isPartOf condition, so it also finds rows that
   * the parent-based queries leave out. Returns null when no row matches or when the argument is
   * null.
   */
  @Override
  public WorkspaceDto getWorkSpaceFromWorkspaceId(final String workspaceId) {
    // There is no limit clause. If several rows share the workspaceId, the cursor can hold them
    // all, but only the first is decoded and the rest are discarded when the cursor closes.
    final String _sql = "select * from workspace where workspaceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workspaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workspaceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsPublicWithinTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublicWithinTeam");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsPartof = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartof");
      final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedByZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByZuid");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfCreatedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMilliseconds");
      final int _cursorIndexOfIsBuiltIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuiltIn");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTime");
      final int _cursorIndexOfLastAccessedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTimeInMilliseconds");
      final int _cursorIndexOfLastAccessedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedBy");
      final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collaboratorsCount");
      final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfIsCurrentUserAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserAdmin");
      final int _cursorIndexOfIsShareAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isShareAllowed");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfGroupsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsCount");
      final int _cursorIndexOfWorkspaceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceLinks");
      final int _cursorIndexOfPermissionsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionsLinks");
      final int _cursorIndexOfFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "filesLinks");
      final int _cursorIndexOfTrashedfilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "trashedfilesLinks");
      final int _cursorIndexOfIncomingfoldersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfoldersLinks");
      final int _cursorIndexOfMydraftsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "mydraftsLinks");
      final int _cursorIndexOfUnreadfilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadfilesLinks");
      final int _cursorIndexOfFoldersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "foldersLinks");
      final int _cursorIndexOfTimelineLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineLinks");
      final int _cursorIndexOfIncomingfileslinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfileslinks");
      final int _cursorIndexOfOutgoingfileslinks = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingfileslinks");
      final int _cursorIndexOfSettingsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsLinks");
      final int _cursorIndexOfDeletedFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedFilesLinks");
      final int _cursorIndexOfCopyLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "copyLinks");
      final int _cursorIndexOfIsOrgTeamFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrgTeamFolder");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfFilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "filesViewPref");
      final int _cursorIndexOfSharedViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedViewPref");
      final int _cursorIndexOfUnreadViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadViewPref");
      final int _cursorIndexOfIncomingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesViewPref");
      final int _cursorIndexOfLinksoflinks = CursorUtil.getColumnIndexOrThrow(_cursor, "linksoflinks");
      final int _cursorIndexOfAppEntityLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "appEntityLinks");
      final WorkspaceDto _result;
      // Only the first row is read. The cursor is never advanced, so the result holds whichever
      // matching row SQLite yields first.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Boolean _tmpIsPublicWithinTeam;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPublicWithinTeam)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPublicWithinTeam);
        }
        _tmpIsPublicWithinTeam = _tmp == null ? null : _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Boolean _tmpIsPartof;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        // isPartof can be true, false or null here, since this lookup does not filter on it.
        _tmpIsPartof = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpWorkspaceId;
        if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
          _tmpWorkspaceId = null;
        } else {
          // Equals the argument for a returned row, because only rows with that workspaceId pass
          // the = comparison.
          _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final String _tmpCreatedByZuid;
        if (_cursor.isNull(_cursorIndexOfCreatedByZuid)) {
          _tmpCreatedByZuid = null;
        } else {
          _tmpCreatedByZuid = _cursor.getString(_cursorIndexOfCreatedByZuid);
        }
        final String _tmpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        final Long _tmpCreatedTimeInMilliseconds;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMilliseconds)) {
          _tmpCreatedTimeInMilliseconds = null;
        } else {
          _tmpCreatedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfCreatedTimeInMilliseconds);
        }
        final Boolean _tmpIsBuiltIn;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsBuiltIn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsBuiltIn);
        }
        _tmpIsBuiltIn = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpLastAccessedTime;
        if (_cursor.isNull(_cursorIndexOfLastAccessedTime)) {
          _tmpLastAccessedTime = null;
        } else {
          _tmpLastAccessedTime = _cursor.getString(_cursorIndexOfLastAccessedTime);
        }
        final Long _tmpLastAccessedTimeInMilliseconds;
        if (_cursor.isNull(_cursorIndexOfLastAccessedTimeInMilliseconds)) {
          _tmpLastAccessedTimeInMilliseconds = null;
        } else {
          _tmpLastAccessedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfLastAccessedTimeInMilliseconds);
        }
        final String _tmpLastAccessedBy;
        if (_cursor.isNull(_cursorIndexOfLastAccessedBy)) {
          _tmpLastAccessedBy = null;
        } else {
          _tmpLastAccessedBy = _cursor.getString(_cursorIndexOfLastAccessedBy);
        }
        final Integer _tmpCollaboratorsCount;
        if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
          _tmpCollaboratorsCount = null;
        } else {
          _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
        }
        final Boolean _tmpIsUnread;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        _tmpIsUnread = _tmp_3 == null ? null : _tmp_3 != 0;
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        final String _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getString(_cursorIndexOfUnreadCount);
        }
        final Boolean _tmpIsDefault;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        _tmpIsDefault = _tmp_4 == null ? null : _tmp_4 != 0;
        final Capabilities _tmpCapabilities;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCapabilities);
        }
        _tmpCapabilities = CapabilitiesConverters.INSTANCE.setCapabilitiesObject(_tmp_5);
        final Boolean _tmpIsCurrentUserAdmin;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        _tmpIsCurrentUserAdmin = _tmp_6 == null ? null : _tmp_6 != 0;
        final Boolean _tmpIsShareAllowed;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsShareAllowed)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsShareAllowed);
        }
        _tmpIsShareAllowed = _tmp_7 == null ? null : _tmp_7 != 0;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpGroupsCount;
        _tmpGroupsCount = _cursor.getLong(_cursorIndexOfGroupsCount);
        final Links _tmpWorkspaceLinks;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfWorkspaceLinks)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfWorkspaceLinks);
        }
        _tmpWorkspaceLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_8);
        final Links _tmpPermissionsLinks;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPermissionsLinks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPermissionsLinks);
        }
        _tmpPermissionsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_9);
        final Links _tmpFilesLinks;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfFilesLinks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfFilesLinks);
        }
        _tmpFilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_10);
        final Links _tmpTrashedfilesLinks;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfTrashedfilesLinks)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfTrashedfilesLinks);
        }
        _tmpTrashedfilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_11);
        final Links _tmpIncomingfoldersLinks;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIncomingfoldersLinks)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfIncomingfoldersLinks);
        }
        _tmpIncomingfoldersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_12);
        final Links _tmpMydraftsLinks;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfMydraftsLinks)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfMydraftsLinks);
        }
        _tmpMydraftsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_13);
        final Links _tmpUnreadfilesLinks;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfUnreadfilesLinks)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfUnreadfilesLinks);
        }
        _tmpUnreadfilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_14);
        final Links _tmpFoldersLinks;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfFoldersLinks)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfFoldersLinks);
        }
        _tmpFoldersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_15);
        final Links _tmpTimelineLinks;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfTimelineLinks)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfTimelineLinks);
        }
        _tmpTimelineLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_16);
        final Links _tmpIncomingfileslinks;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfIncomingfileslinks)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfIncomingfileslinks);
        }
        _tmpIncomingfileslinks = LinksConverters.INSTANCE.setLinksObject(_tmp_17);
        final Links _tmpOutgoingfileslinks;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfOutgoingfileslinks)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfOutgoingfileslinks);
        }
        _tmpOutgoingfileslinks = LinksConverters.INSTANCE.setLinksObject(_tmp_18);
        final Links _tmpSettingsLinks;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfSettingsLinks)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfSettingsLinks);
        }
        _tmpSettingsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_19);
        final Links _tmpDeletedFilesLinks;
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfDeletedFilesLinks)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfDeletedFilesLinks);
        }
        _tmpDeletedFilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_20);
        final Links _tmpCopyLinks;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfCopyLinks)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfCopyLinks);
        }
        _tmpCopyLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_21);
        final Boolean _tmpIsOrgTeamFolder;
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfIsOrgTeamFolder)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfIsOrgTeamFolder);
        }
        _tmpIsOrgTeamFolder = _tmp_22 == null ? null : _tmp_22 != 0;
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        final ViewPreferenceInfo _tmpFilesViewPref;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfFilesViewPref)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfFilesViewPref);
        }
        _tmpFilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_23);
        final ViewPreferenceInfo _tmpSharedViewPref;
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfSharedViewPref)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfSharedViewPref);
        }
        _tmpSharedViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_24);
        final ViewPreferenceInfo _tmpUnreadViewPref;
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfUnreadViewPref)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfUnreadViewPref);
        }
        _tmpUnreadViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_25);
        final ViewPreferenceInfo _tmpIncomingfilesViewPref;
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesViewPref)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        }
        _tmpIncomingfilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_26);
        final Links _tmpLinksoflinks;
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfLinksoflinks)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfLinksoflinks);
        }
        _tmpLinksoflinks = LinksConverters.INSTANCE.setLinksObject(_tmp_27);
        final Links _tmpAppEntityLinks;
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfAppEntityLinks)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfAppEntityLinks);
        }
        _tmpAppEntityLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_28);
        // The decoded first row becomes the result.
        _result = new WorkspaceDto(_tmpName,_tmpIsPublicWithinTeam,_tmpDescription,_tmpIsPartof,_tmpWorkspaceId,_tmpParentId,_tmpCreatedBy,_tmpCreatedByZuid,_tmpCreatedTime,_tmpCreatedTimeInMilliseconds,_tmpIsBuiltIn,_tmpLastAccessedTime,_tmpLastAccessedTimeInMilliseconds,_tmpLastAccessedBy,_tmpCollaboratorsCount,_tmpIsUnread,_tmpRoleId,_tmpUnreadCount,_tmpIsDefault,_tmpCapabilities,_tmpIsCurrentUserAdmin,_tmpIsShareAllowed,_tmpStatus,_tmpGroupsCount,_tmpWorkspaceLinks,_tmpPermissionsLinks,_tmpFilesLinks,_tmpTrashedfilesLinks,_tmpIncomingfoldersLinks,_tmpMydraftsLinks,_tmpUnreadfilesLinks,_tmpFoldersLinks,_tmpTimelineLinks,_tmpIncomingfileslinks,_tmpOutgoingfileslinks,_tmpSettingsLinks,_tmpDeletedFilesLinks,_tmpCopyLinks,_tmpIsOrgTeamFolder,_tmpResourceId,_tmpFilesViewPref,_tmpSharedViewPref,_tmpUnreadViewPref,_tmpIncomingfilesViewPref,_tmpLinksoflinks,_tmpAppEntityLinks);
      } else {
        // An empty result, which includes every call with a null argument, ends here with null.
        _result = null;
      }
      return _result;
    } finally {
      // Both exits release the cursor and the pooled query, so repeated misses do not leave either
      // open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every workspace with the given parentId, regardless of isPartOf, so rows with isPartof
   * 0 or NULL are included too. The list is empty when nothing matches or when the argument is
   * null.
   */
  @Override
  public List<WorkspaceDto> getOrgFoldersList(final String parentId) {
    // Only the parentId condition is applied; this is what separates this method from
    // getWorkSpaceList, whose extra isPartOf=1 test makes its result a subset of this one for the
    // same argument.
    final String _sql = "select * from workspace where parentId=?";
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
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsPublicWithinTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublicWithinTeam");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsPartof = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartof");
      final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedByZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByZuid");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfCreatedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMilliseconds");
      final int _cursorIndexOfIsBuiltIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuiltIn");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTime");
      final int _cursorIndexOfLastAccessedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTimeInMilliseconds");
      final int _cursorIndexOfLastAccessedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedBy");
      final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collaboratorsCount");
      final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfIsCurrentUserAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserAdmin");
      final int _cursorIndexOfIsShareAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isShareAllowed");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfGroupsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsCount");
      final int _cursorIndexOfWorkspaceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceLinks");
      final int _cursorIndexOfPermissionsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionsLinks");
      final int _cursorIndexOfFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "filesLinks");
      final int _cursorIndexOfTrashedfilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "trashedfilesLinks");
      final int _cursorIndexOfIncomingfoldersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfoldersLinks");
      final int _cursorIndexOfMydraftsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "mydraftsLinks");
      final int _cursorIndexOfUnreadfilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadfilesLinks");
      final int _cursorIndexOfFoldersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "foldersLinks");
      final int _cursorIndexOfTimelineLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineLinks");
      final int _cursorIndexOfIncomingfileslinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfileslinks");
      final int _cursorIndexOfOutgoingfileslinks = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingfileslinks");
      final int _cursorIndexOfSettingsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsLinks");
      final int _cursorIndexOfDeletedFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedFilesLinks");
      final int _cursorIndexOfCopyLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "copyLinks");
      final int _cursorIndexOfIsOrgTeamFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrgTeamFolder");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfFilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "filesViewPref");
      final int _cursorIndexOfSharedViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedViewPref");
      final int _cursorIndexOfUnreadViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadViewPref");
      final int _cursorIndexOfIncomingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesViewPref");
      final int _cursorIndexOfLinksoflinks = CursorUtil.getColumnIndexOrThrow(_cursor, "linksoflinks");
      final int _cursorIndexOfAppEntityLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "appEntityLinks");
      // Sized to the row count as in the other list queries. Because no flag is filtered, this
      // count is at least as large as getWorkSpaceList's for the same parentId.
      final List<WorkspaceDto> _result = new ArrayList<WorkspaceDto>(_cursor.getCount());
      // Each row is decoded in full, whatever its flags hold, and appended in cursor order.
      while(_cursor.moveToNext()) {
        final WorkspaceDto _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Boolean _tmpIsPublicWithinTeam;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPublicWithinTeam)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPublicWithinTeam);
        }
        _tmpIsPublicWithinTeam = _tmp == null ? null : _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Boolean _tmpIsPartof;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        // Unlike in getWorkSpaceList, this flag can decode to true, false or null here, so callers
        // can tell apart which returned workspaces pass the isPartOf test.
        _tmpIsPartof = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpWorkspaceId;
        if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
          _tmpWorkspaceId = null;
        } else {
          _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final String _tmpCreatedByZuid;
        if (_cursor.isNull(_cursorIndexOfCreatedByZuid)) {
          _tmpCreatedByZuid = null;
        } else {
          _tmpCreatedByZuid = _cursor.getString(_cursorIndexOfCreatedByZuid);
        }
        final String _tmpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        final Long _tmpCreatedTimeInMilliseconds;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMilliseconds)) {
          _tmpCreatedTimeInMilliseconds = null;
        } else {
          _tmpCreatedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfCreatedTimeInMilliseconds);
        }
        final Boolean _tmpIsBuiltIn;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsBuiltIn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsBuiltIn);
        }
        _tmpIsBuiltIn = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpLastAccessedTime;
        if (_cursor.isNull(_cursorIndexOfLastAccessedTime)) {
          _tmpLastAccessedTime = null;
        } else {
          _tmpLastAccessedTime = _cursor.getString(_cursorIndexOfLastAccessedTime);
        }
        final Long _tmpLastAccessedTimeInMilliseconds;
        if (_cursor.isNull(_cursorIndexOfLastAccessedTimeInMilliseconds)) {
          _tmpLastAccessedTimeInMilliseconds = null;
        } else {
          _tmpLastAccessedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfLastAccessedTimeInMilliseconds);
        }
        final String _tmpLastAccessedBy;
        if (_cursor.isNull(_cursorIndexOfLastAccessedBy)) {
          _tmpLastAccessedBy = null;
        } else {
          _tmpLastAccessedBy = _cursor.getString(_cursorIndexOfLastAccessedBy);
        }
        final Integer _tmpCollaboratorsCount;
        if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
          _tmpCollaboratorsCount = null;
        } else {
          _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
        }
        final Boolean _tmpIsUnread;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        _tmpIsUnread = _tmp_3 == null ? null : _tmp_3 != 0;
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        final String _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getString(_cursorIndexOfUnreadCount);
        }
        final Boolean _tmpIsDefault;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        _tmpIsDefault = _tmp_4 == null ? null : _tmp_4 != 0;
        final Capabilities _tmpCapabilities;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCapabilities);
        }
        _tmpCapabilities = CapabilitiesConverters.INSTANCE.setCapabilitiesObject(_tmp_5);
        final Boolean _tmpIsCurrentUserAdmin;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        _tmpIsCurrentUserAdmin = _tmp_6 == null ? null : _tmp_6 != 0;
        final Boolean _tmpIsShareAllowed;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsShareAllowed)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsShareAllowed);
        }
        _tmpIsShareAllowed = _tmp_7 == null ? null : _tmp_7 != 0;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpGroupsCount;
        _tmpGroupsCount = _cursor.getLong(_cursorIndexOfGroupsCount);
        final Links _tmpWorkspaceLinks;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfWorkspaceLinks)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfWorkspaceLinks);
        }
        _tmpWorkspaceLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_8);
        final Links _tmpPermissionsLinks;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPermissionsLinks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPermissionsLinks);
        }
        _tmpPermissionsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_9);
        final Links _tmpFilesLinks;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfFilesLinks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfFilesLinks);
        }
        _tmpFilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_10);
        final Links _tmpTrashedfilesLinks;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfTrashedfilesLinks)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfTrashedfilesLinks);
        }
        _tmpTrashedfilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_11);
        final Links _tmpIncomingfoldersLinks;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIncomingfoldersLinks)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfIncomingfoldersLinks);
        }
        _tmpIncomingfoldersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_12);
        final Links _tmpMydraftsLinks;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfMydraftsLinks)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfMydraftsLinks);
        }
        _tmpMydraftsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_13);
        final Links _tmpUnreadfilesLinks;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfUnreadfilesLinks)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfUnreadfilesLinks);
        }
        _tmpUnreadfilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_14);
        final Links _tmpFoldersLinks;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfFoldersLinks)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfFoldersLinks);
        }
        _tmpFoldersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_15);
        final Links _tmpTimelineLinks;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfTimelineLinks)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfTimelineLinks);
        }
        _tmpTimelineLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_16);
        final Links _tmpIncomingfileslinks;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfIncomingfileslinks)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfIncomingfileslinks);
        }
        _tmpIncomingfileslinks = LinksConverters.INSTANCE.setLinksObject(_tmp_17);
        final Links _tmpOutgoingfileslinks;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfOutgoingfileslinks)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfOutgoingfileslinks);
        }
        _tmpOutgoingfileslinks = LinksConverters.INSTANCE.setLinksObject(_tmp_18);
        final Links _tmpSettingsLinks;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfSettingsLinks)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfSettingsLinks);
        }
        _tmpSettingsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_19);
        final Links _tmpDeletedFilesLinks;
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfDeletedFilesLinks)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfDeletedFilesLinks);
        }
        _tmpDeletedFilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_20);
        final Links _tmpCopyLinks;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfCopyLinks)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfCopyLinks);
        }
        _tmpCopyLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_21);
        final Boolean _tmpIsOrgTeamFolder;
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfIsOrgTeamFolder)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfIsOrgTeamFolder);
        }
        _tmpIsOrgTeamFolder = _tmp_22 == null ? null : _tmp_22 != 0;
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        final ViewPreferenceInfo _tmpFilesViewPref;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfFilesViewPref)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfFilesViewPref);
        }
        _tmpFilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_23);
        final ViewPreferenceInfo _tmpSharedViewPref;
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfSharedViewPref)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfSharedViewPref);
        }
        _tmpSharedViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_24);
        final ViewPreferenceInfo _tmpUnreadViewPref;
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfUnreadViewPref)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfUnreadViewPref);
        }
        _tmpUnreadViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_25);
        final ViewPreferenceInfo _tmpIncomingfilesViewPref;
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesViewPref)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        }
        _tmpIncomingfilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_26);
        final Links _tmpLinksoflinks;
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfLinksoflinks)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfLinksoflinks);
        }
        _tmpLinksoflinks = LinksConverters.INSTANCE.setLinksObject(_tmp_27);
        final Links _tmpAppEntityLinks;
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfAppEntityLinks)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfAppEntityLinks);
        }
        _tmpAppEntityLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_28);
        // Same 46-argument construction in column order as in the other readers.
        _item = new WorkspaceDto(_tmpName,_tmpIsPublicWithinTeam,_tmpDescription,_tmpIsPartof,_tmpWorkspaceId,_tmpParentId,_tmpCreatedBy,_tmpCreatedByZuid,_tmpCreatedTime,_tmpCreatedTimeInMilliseconds,_tmpIsBuiltIn,_tmpLastAccessedTime,_tmpLastAccessedTimeInMilliseconds,_tmpLastAccessedBy,_tmpCollaboratorsCount,_tmpIsUnread,_tmpRoleId,_tmpUnreadCount,_tmpIsDefault,_tmpCapabilities,_tmpIsCurrentUserAdmin,_tmpIsShareAllowed,_tmpStatus,_tmpGroupsCount,_tmpWorkspaceLinks,_tmpPermissionsLinks,_tmpFilesLinks,_tmpTrashedfilesLinks,_tmpIncomingfoldersLinks,_tmpMydraftsLinks,_tmpUnreadfilesLinks,_tmpFoldersLinks,_tmpTimelineLinks,_tmpIncomingfileslinks,_tmpOutgoingfileslinks,_tmpSettingsLinks,_tmpDeletedFilesLinks,_tmpCopyLinks,_tmpIsOrgTeamFolder,_tmpResourceId,_tmpFilesViewPref,_tmpSharedViewPref,_tmpUnreadViewPref,_tmpIncomingfilesViewPref,_tmpLinksoflinks,_tmpAppEntityLinks);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether the loop finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like getWorkSpaceList, returning rows with the given parentId and isPartOf 1, but it
   * also leaves out rows whose roleId is 34 or 6. The result is an empty list, never null, when
   * nothing qualifies.
   */
  @Override
  public List<WorkspaceDto> getTeamFolderListForCopyMove(final String parentId) {
    // A row with NULL roleId is excluded as well: roleId != 34 evaluates to NULL for it, and WHERE
    // keeps only rows for which the whole condition is true. For example, roleId 5 passes, 34 and
    // 6 are dropped, and NULL is dropped.
    final String _sql = "select * from workspace where parentId=? AND isPartOf=1 AND roleId != 34 AND roleId != 6";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentId is bound as NULL, and with = it matches nothing, so the result is an empty
    // list.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsPublicWithinTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublicWithinTeam");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsPartof = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartof");
      final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedByZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByZuid");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfCreatedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMilliseconds");
      final int _cursorIndexOfIsBuiltIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuiltIn");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTime");
      final int _cursorIndexOfLastAccessedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTimeInMilliseconds");
      final int _cursorIndexOfLastAccessedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedBy");
      final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collaboratorsCount");
      final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfIsCurrentUserAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserAdmin");
      final int _cursorIndexOfIsShareAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isShareAllowed");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfGroupsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsCount");
      final int _cursorIndexOfWorkspaceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceLinks");
      final int _cursorIndexOfPermissionsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionsLinks");
      final int _cursorIndexOfFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "filesLinks");
      final int _cursorIndexOfTrashedfilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "trashedfilesLinks");
      final int _cursorIndexOfIncomingfoldersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfoldersLinks");
      final int _cursorIndexOfMydraftsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "mydraftsLinks");
      final int _cursorIndexOfUnreadfilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadfilesLinks");
      final int _cursorIndexOfFoldersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "foldersLinks");
      final int _cursorIndexOfTimelineLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineLinks");
      final int _cursorIndexOfIncomingfileslinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfileslinks");
      final int _cursorIndexOfOutgoingfileslinks = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingfileslinks");
      final int _cursorIndexOfSettingsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsLinks");
      final int _cursorIndexOfDeletedFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedFilesLinks");
      final int _cursorIndexOfCopyLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "copyLinks");
      final int _cursorIndexOfIsOrgTeamFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrgTeamFolder");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfFilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "filesViewPref");
      final int _cursorIndexOfSharedViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedViewPref");
      final int _cursorIndexOfUnreadViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadViewPref");
      final int _cursorIndexOfIncomingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesViewPref");
      final int _cursorIndexOfLinksoflinks = CursorUtil.getColumnIndexOrThrow(_cursor, "linksoflinks");
      final int _cursorIndexOfAppEntityLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "appEntityLinks");
      // Presized to the number of rows that passed all four conditions.
      final List<WorkspaceDto> _result = new ArrayList<WorkspaceDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkspaceDto _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Boolean _tmpIsPublicWithinTeam;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPublicWithinTeam)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPublicWithinTeam);
        }
        _tmpIsPublicWithinTeam = _tmp == null ? null : _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Boolean _tmpIsPartof;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        _tmpIsPartof = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpWorkspaceId;
        if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
          _tmpWorkspaceId = null;
        } else {
          _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final String _tmpCreatedByZuid;
        if (_cursor.isNull(_cursorIndexOfCreatedByZuid)) {
          _tmpCreatedByZuid = null;
        } else {
          _tmpCreatedByZuid = _cursor.getString(_cursorIndexOfCreatedByZuid);
        }
        final String _tmpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        final Long _tmpCreatedTimeInMilliseconds;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMilliseconds)) {
          _tmpCreatedTimeInMilliseconds = null;
        } else {
          _tmpCreatedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfCreatedTimeInMilliseconds);
        }
        final Boolean _tmpIsBuiltIn;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsBuiltIn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsBuiltIn);
        }
        _tmpIsBuiltIn = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpLastAccessedTime;
        if (_cursor.isNull(_cursorIndexOfLastAccessedTime)) {
          _tmpLastAccessedTime = null;
        } else {
          _tmpLastAccessedTime = _cursor.getString(_cursorIndexOfLastAccessedTime);
        }
        final Long _tmpLastAccessedTimeInMilliseconds;
        if (_cursor.isNull(_cursorIndexOfLastAccessedTimeInMilliseconds)) {
          _tmpLastAccessedTimeInMilliseconds = null;
        } else {
          _tmpLastAccessedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfLastAccessedTimeInMilliseconds);
        }
        final String _tmpLastAccessedBy;
        if (_cursor.isNull(_cursorIndexOfLastAccessedBy)) {
          _tmpLastAccessedBy = null;
        } else {
          _tmpLastAccessedBy = _cursor.getString(_cursorIndexOfLastAccessedBy);
        }
        final Integer _tmpCollaboratorsCount;
        if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
          _tmpCollaboratorsCount = null;
        } else {
          _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
        }
        final Boolean _tmpIsUnread;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsUnread)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnread);
        }
        _tmpIsUnread = _tmp_3 == null ? null : _tmp_3 != 0;
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          // Every roleId read here is non-null and neither 34 nor 6, because of the WHERE clause,
          // although the field is still decoded through the nullable path.
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        final String _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getString(_cursorIndexOfUnreadCount);
        }
        final Boolean _tmpIsDefault;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        _tmpIsDefault = _tmp_4 == null ? null : _tmp_4 != 0;
        final Capabilities _tmpCapabilities;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCapabilities);
        }
        _tmpCapabilities = CapabilitiesConverters.INSTANCE.setCapabilitiesObject(_tmp_5);
        final Boolean _tmpIsCurrentUserAdmin;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsCurrentUserAdmin)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsCurrentUserAdmin);
        }
        _tmpIsCurrentUserAdmin = _tmp_6 == null ? null : _tmp_6 != 0;
        final Boolean _tmpIsShareAllowed;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsShareAllowed)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsShareAllowed);
        }
        _tmpIsShareAllowed = _tmp_7 == null ? null : _tmp_7 != 0;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpGroupsCount;
        _tmpGroupsCount = _cursor.getLong(_cursorIndexOfGroupsCount);
        final Links _tmpWorkspaceLinks;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfWorkspaceLinks)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfWorkspaceLinks);
        }
        _tmpWorkspaceLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_8);
        final Links _tmpPermissionsLinks;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPermissionsLinks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPermissionsLinks);
        }
        _tmpPermissionsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_9);
        final Links _tmpFilesLinks;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfFilesLinks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfFilesLinks);
        }
        _tmpFilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_10);
        final Links _tmpTrashedfilesLinks;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfTrashedfilesLinks)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfTrashedfilesLinks);
        }
        _tmpTrashedfilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_11);
        final Links _tmpIncomingfoldersLinks;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIncomingfoldersLinks)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfIncomingfoldersLinks);
        }
        _tmpIncomingfoldersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_12);
        final Links _tmpMydraftsLinks;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfMydraftsLinks)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfMydraftsLinks);
        }
        _tmpMydraftsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_13);
        final Links _tmpUnreadfilesLinks;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfUnreadfilesLinks)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfUnreadfilesLinks);
        }
        _tmpUnreadfilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_14);
        final Links _tmpFoldersLinks;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfFoldersLinks)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfFoldersLinks);
        }
        _tmpFoldersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_15);
        final Links _tmpTimelineLinks;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfTimelineLinks)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfTimelineLinks);
        }
        _tmpTimelineLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_16);
        final Links _tmpIncomingfileslinks;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfIncomingfileslinks)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfIncomingfileslinks);
        }
        _tmpIncomingfileslinks = LinksConverters.INSTANCE.setLinksObject(_tmp_17);
        final Links _tmpOutgoingfileslinks;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfOutgoingfileslinks)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfOutgoingfileslinks);
        }
        _tmpOutgoingfileslinks = LinksConverters.INSTANCE.setLinksObject(_tmp_18);
        final Links _tmpSettingsLinks;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfSettingsLinks)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfSettingsLinks);
        }
        _tmpSettingsLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_19);
        final Links _tmpDeletedFilesLinks;
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfDeletedFilesLinks)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfDeletedFilesLinks);
        }
        _tmpDeletedFilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_20);
        final Links _tmpCopyLinks;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfCopyLinks)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfCopyLinks);
        }
        _tmpCopyLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_21);
        final Boolean _tmpIsOrgTeamFolder;
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfIsOrgTeamFolder)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfIsOrgTeamFolder);
        }
        _tmpIsOrgTeamFolder = _tmp_22 == null ? null : _tmp_22 != 0;
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        final ViewPreferenceInfo _tmpFilesViewPref;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfFilesViewPref)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfFilesViewPref);
        }
        _tmpFilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_23);
        final ViewPreferenceInfo _tmpSharedViewPref;
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfSharedViewPref)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfSharedViewPref);
        }
        _tmpSharedViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_24);
        final ViewPreferenceInfo _tmpUnreadViewPref;
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfUnreadViewPref)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfUnreadViewPref);
        }
        _tmpUnreadViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_25);
        final ViewPreferenceInfo _tmpIncomingfilesViewPref;
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesViewPref)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        }
        _tmpIncomingfilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_26);
        final Links _tmpLinksoflinks;
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfLinksoflinks)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfLinksoflinks);
        }
        _tmpLinksoflinks = LinksConverters.INSTANCE.setLinksObject(_tmp_27);
        final Links _tmpAppEntityLinks;
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfAppEntityLinks)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfAppEntityLinks);
        }
        _tmpAppEntityLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_28);
        // Built in the same column order as the other readers, so all five read methods must
        // change together when a column is added.
        _item = new WorkspaceDto(_tmpName,_tmpIsPublicWithinTeam,_tmpDescription,_tmpIsPartof,_tmpWorkspaceId,_tmpParentId,_tmpCreatedBy,_tmpCreatedByZuid,_tmpCreatedTime,_tmpCreatedTimeInMilliseconds,_tmpIsBuiltIn,_tmpLastAccessedTime,_tmpLastAccessedTimeInMilliseconds,_tmpLastAccessedBy,_tmpCollaboratorsCount,_tmpIsUnread,_tmpRoleId,_tmpUnreadCount,_tmpIsDefault,_tmpCapabilities,_tmpIsCurrentUserAdmin,_tmpIsShareAllowed,_tmpStatus,_tmpGroupsCount,_tmpWorkspaceLinks,_tmpPermissionsLinks,_tmpFilesLinks,_tmpTrashedfilesLinks,_tmpIncomingfoldersLinks,_tmpMydraftsLinks,_tmpUnreadfilesLinks,_tmpFoldersLinks,_tmpTimelineLinks,_tmpIncomingfileslinks,_tmpOutgoingfileslinks,_tmpSettingsLinks,_tmpDeletedFilesLinks,_tmpCopyLinks,_tmpIsOrgTeamFolder,_tmpResourceId,_tmpFilesViewPref,_tmpSharedViewPref,_tmpUnreadViewPref,_tmpIncomingfilesViewPref,_tmpLinksoflinks,_tmpAppEntityLinks);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup matches the other queries: the cursor first, then the pooled query object.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the type converters that Room must be given from outside. The list is empty, and the
   * converters this class uses are reached through their INSTANCE fields rather than supplied by
   * Room.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
