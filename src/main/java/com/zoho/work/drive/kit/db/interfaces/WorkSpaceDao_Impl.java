/*
 * Keeps workspace records in a local Room (SQLite) table and reads them back, mapping each
 * WorkspaceDto to a 46-column row and back again. All writes go through one insertion adapter,
 * which binds every field in a fixed column order. Before binding, it turns capability, link and
 * view-preference objects into strings with the converter classes. Deletes reuse one compiled
 * statement. The four read methods each select rows from the same table and rebuild DTOs field by
 * field, using the inverse converters and turning stored integers back into Booleans. Every method
 * shares the RoomDatabase given to the constructor, and each write runs inside a transaction that
 * commits only if no exception is thrown.
 */
package com.zoho.work.drive.kit.db.interfaces;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.work.drive.kit.db.converter.CapabilitiesConverters;
import com.zoho.work.drive.kit.db.converter.LinksConverters;
import com.zoho.work.drive.kit.db.converter.ViewPreferenceConverter;
import com.zoho.work.drive.kit.db.dto.WorkspaceDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements WorkSpaceDao directly on one RoomDatabase. It keeps no rows in memory, so each call
 * goes straight to SQLite and sees whatever the last committed write left.
 */
public final class WorkSpaceDao_Impl implements WorkSpaceDao {
  /**
   * Database that every statement and query in this class runs against; it also supplies the
   * begin, mark-successful and end transaction calls used by the three write methods.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert helper. Its SQL text and its bind method together define how a WorkspaceDto
   * maps onto the workspace table, and both insertWorkspace and insertWorkSpaceList go through it.
   */
  private final EntityInsertionAdapter<WorkspaceDto> __insertionAdapterOfWorkspaceDto;

  /**
   * Holds the delete-by-parentId statement so deleteTeamFoldersFromID can borrow an already
   * compiled statement instead of compiling SQL on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTeamFoldersFromID;

  /**
   * Builds the insertion adapter and the delete statement once per DAO. createQuery only supplies
   * SQL text when a statement is first acquired, so no SQL is compiled here.
   */
  public WorkSpaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter for WorkspaceDto. createQuery gives the positional column list, and bind
    // must fill exactly those positions in the same order.
    this.__insertionAdapterOfWorkspaceDto = new EntityInsertionAdapter<WorkspaceDto>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that when a new row conflicts with an existing one on a unique
        // constraint, SQLite deletes the old row and writes the new one, so saving the same
        // workspace twice updates it instead of failing. The placeholders are positional:
        // placeholder n receives whatever bind writes at index n. Adding, removing or moving a
        // column therefore means changing this list and the indices in bind together, keeping the
        // count of names and question marks equal (46 here).
        return "INSERT OR REPLACE INTO `workspace` (`workspaceId`,`name`,`parentId`,`isPublicWithinTeam`,`createdBy`,`createdByZuid`,`createdTime`,`createdTimeInMilliseconds`,`description`,`isBuiltIn`,`lastAccessedTime`,`lastAccessedTimeInMilliseconds`,`lastAccessedBy`,`isPartof`,`collaboratorsCount`,`isUnread`,`roleId`,`unreadCount`,`isDefault`,`capabilities`,`isCurrentUserAdmin`,`isShareAllowed`,`status`,`groupsCount`,`workspaceLinks`,`permissionsLinks`,`filesLinks`,`trashedfilesLinks`,`incomingfoldersLinks`,`mydraftsLinks`,`unreadfilesLinks`,`foldersLinks`,`timelineLinks`,`incomingfileslinks`,`outgoingfileslinks`,`settingsLinks`,`deletedFilesLinks`,`copyLinks`,`isOrgTeamFolder`,`resourceId`,`filesViewPref`,`sharedViewPref`,`unreadViewPref`,`incomingfilesViewPref`,`linksoflinks`,`appEntityLinks`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkspaceDto value) {
        // Index 1 is workspaceId, the first name in the insert list. getWorkSpaceFromWorkspaceId
        // later matches on this value.
        if (value.getWorkspaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkspaceId());
        }
        // name and description are read from public fields, not getters; in both cases a null
        // binds SQL NULL.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // parentId is the value that three read methods and the delete statement all filter on. A
        // row stored with a NULL parentId can be removed only through the IS comparison in the
        // delete statement, never found by the parentId=? reads.
        if (value.getParentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentId());
        }
        // Turns a nullable Boolean into an integer: true becomes 1 and false becomes 0, while null
        // stays null, so the column holds NULL instead of quietly defaulting to 0.
        final Integer _tmp;
        if (value.isPublicWithinTeam == null) {
          _tmp = null;
        } else {
          _tmp = value.isPublicWithinTeam ? 1 : 0;
        }
        // A null Boolean arrives here as a null Integer and is bound as NULL. The read methods
        // turn NULL back into a null Boolean, so true, false and null all survive a save and load.
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedBy());
        }
        if (value.getCreatedByZuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedByZuid());
        }
        // The creation time is stored twice: as text in column 7 and as a 64-bit integer in column
        // 8. The two are bound separately, and nothing here checks that they agree.
        if (value.getCreatedTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedTime());
        }
        if (value.getCreatedTimeInMilliseconds() == null) {
          stmt.bindNull(8);
        } else {
          // bindLong takes a primitive, so the Long is unboxed only on this branch, after the null
          // check above has ruled out null.
          stmt.bindLong(8, value.getCreatedTimeInMilliseconds());
        }
        if (value.description == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.description);
        }
        final Integer _tmp_1;
        // isBuiltIn uses the same 1/0/NULL encoding as isPublicWithinTeam. The column is named
        // isBuiltIn while the accessor is getBuiltIn, so a rename on either side must keep this
        // pairing.
        if (value.getBuiltIn() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getBuiltIn() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        // Last-access time follows the same text-plus-milliseconds pattern as creation time, in
        // columns 11 and 12, followed by the accessor in column 13.
        if (value.getLastAccessedTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastAccessedTime());
        }
        if (value.getLastAccessedTimeInMilliseconds() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLastAccessedTimeInMilliseconds());
        }
        if (value.getLastAccessedBy() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLastAccessedBy());
        }
        final Integer _tmp_2;
        // The 1/0 stored here is what getWorkSpaceList and getWorkSpaceFromID filter on with
        // isPartOf=1. A DTO saved with isPartof false or null never appears in those two queries,
        // though getOrgFoldersList and getWorkSpaceFromWorkspaceId still return it.
        if (value.isPartof == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isPartof ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        // The collaborator count is bound as a 64-bit integer from the DTO's wrapper value; a null
        // count becomes NULL instead of 0.
        if (value.getCollaboratorsCount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getCollaboratorsCount());
        }
        final Integer _tmp_3;
        if (value.getUnread() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getUnread() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_3);
        }
        // roleId is numeric and nullable, bound the same way as the collaborator count.
        if (value.getRoleId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getRoleId());
        }
        // unreadCount comes from the DTO as a String, so it is bound as text even though it holds
        // a count; the read methods hand it back as a String as well.
        if (value.getUnreadCount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUnreadCount());
        }
        final Integer _tmp_4;
        // isDefault uses the same 1/0/NULL encoding, going through getDefault and setDefault
        // rather than a public field.
        if (value.getDefault() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getDefault() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        // The capabilities object becomes a string through CapabilitiesConverters, and the read
        // methods rebuild it with setCapabilitiesObject. Those two converter methods must stay
        // inverses of each other for capabilities to survive a save and load.
        final String _tmp_5 = CapabilitiesConverters.createCapabilitiesJson(value.getCapabilities());
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_5);
        }
        // Admin and share-allowed flags, columns 21 and 22, use the same Boolean-to-integer
        // encoding as the other flags.
        final Integer _tmp_6;
        if (value.getCurrentUserAdmin() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getCurrentUserAdmin() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getShareAllowed() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getShareAllowed() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_7);
        }
        // status and groupsCount are bound with no null check, so these two columns always receive
        // a number from the DTO. The read methods likewise read them as primitives, with no isNull
        // step.
        stmt.bindLong(23, value.getStatus());
        stmt.bindLong(24, value.getGroupsCount());
        // Each links field goes through the same LinksConverters.createLinksJsonString call and is
        // bound as text, or NULL when the converter returns null. Fourteen such columns sit at
        // indices 25 to 38, and two more at 45 and 46.
        final String _tmp_8 = LinksConverters.createLinksJsonString(value.getWorkspaceLinks());
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        final String _tmp_9 = LinksConverters.createLinksJsonString(value.getPermissionsLinks());
        if (_tmp_9 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_9);
        }
        final String _tmp_10 = LinksConverters.createLinksJsonString(value.getFilesLinks());
        if (_tmp_10 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_10);
        }
        final String _tmp_11 = LinksConverters.createLinksJsonString(value.getTrashedfilesLinks());
        if (_tmp_11 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_11);
        }
        final String _tmp_12 = LinksConverters.createLinksJsonString(value.getIncomingfoldersLinks());
        if (_tmp_12 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_12);
        }
        final String _tmp_13 = LinksConverters.createLinksJsonString(value.getMydraftsLinks());
        if (_tmp_13 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_13);
        }
        final String _tmp_14 = LinksConverters.createLinksJsonString(value.getUnreadfilesLinks());
        if (_tmp_14 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_14);
        }
        final String _tmp_15 = LinksConverters.createLinksJsonString(value.getFoldersLinks());
        if (_tmp_15 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_15);
        }
        final String _tmp_16 = LinksConverters.createLinksJsonString(value.getTimelineLinks());
        if (_tmp_16 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_16);
        }
        // The incoming and outgoing file link columns are spelled incomingfileslinks and
        // outgoingfileslinks, with a lower-case l, both in the insert list and in the read
        // methods; those spellings must match the table.
        final String _tmp_17 = LinksConverters.createLinksJsonString(value.getIncomingfileslinks());
        if (_tmp_17 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_17);
        }
        final String _tmp_18 = LinksConverters.createLinksJsonString(value.getOutgoingfileslinks());
        if (_tmp_18 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_18);
        }
        final String _tmp_19 = LinksConverters.createLinksJsonString(value.getSettingsLinks());
        if (_tmp_19 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_19);
        }
        final String _tmp_20 = LinksConverters.createLinksJsonString(value.getDeletedFilesLinks());
        if (_tmp_20 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_20);
        }
        final String _tmp_21 = LinksConverters.createLinksJsonString(value.getCopyLinks());
        if (_tmp_21 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_21);
        }
        final Integer _tmp_22;
        // The org team folder flag uses the same 1/0/NULL encoding; resourceId follows in column
        // 40 as plain text.
        if (value.getOrgTeamFolder() == null) {
          _tmp_22 = null;
        } else {
          _tmp_22 = value.getOrgTeamFolder() ? 1 : 0;
        }
        if (_tmp_22 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, _tmp_22);
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getResourceId());
        }
        // Four view-preference objects are turned into strings by ViewPreferenceConverter and
        // stored in columns 41 to 44. The read methods rebuild them with
        // setViewPreferenceInfoObject.
        final String _tmp_23 = ViewPreferenceConverter.createViewPreferenceJson(value.getFilesViewPref());
        if (_tmp_23 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_23);
        }
        final String _tmp_24 = ViewPreferenceConverter.createViewPreferenceJson(value.getSharedViewPref());
        if (_tmp_24 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_24);
        }
        final String _tmp_25 = ViewPreferenceConverter.createViewPreferenceJson(value.getUnreadViewPref());
        if (_tmp_25 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_25);
        }
        final String _tmp_26 = ViewPreferenceConverter.createViewPreferenceJson(value.getIncomingfilesViewPref());
        if (_tmp_26 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_26);
        }
        // Columns 45 and 46 come last in the insert list, after the view preferences, so their
        // indices follow that position rather than sitting next to the other link columns at 25 to
        // 38.
        final String _tmp_27 = LinksConverters.createLinksJsonString(value.getLinksoflinks());
        if (_tmp_27 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_27);
        }
        final String _tmp_28 = LinksConverters.createLinksJsonString(value.getAppEntityLinks());
        if (_tmp_28 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_28);
        }
      }
    };
    // Shared delete statement. Borrowing and returning it happens in deleteTeamFoldersFromID.
    this.__preparedStmtOfDeleteTeamFoldersFromID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS compares values while treating NULL as a value: binding a null id deletes rows whose
        // parentId is NULL, whereas parentId=? in the read methods matches no row for a null id.
        // With id "A", every row whose parentId is "A" is removed, including rows with isPartof 0,
        // because there is no isPartof filter here.
        final String _query = "delete from workspace where parentId is ?";
        return _query;
      }
    };
  }

  @Override
  public void insertWorkSpaceList(List<WorkspaceDto> list) {
    // Room's check that this blocking call is not being made inside a suspending transaction; it
    // runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in turn on the adapter's shared statement. Because of
      // INSERT OR REPLACE, if two entries in the list conflict on a unique constraint, only the
      // later one remains.
      __insertionAdapterOfWorkspaceDto.insert(list);
      // Success is marked only after every insert has returned; without this step, endTransaction
      // would roll back all the rows just written.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction opened above is always ended; without
      // it the transaction would stay open on this thread and block later work.
      __db.endTransaction();
    }
  }

  @Override
  public void insertWorkspace(WorkspaceDto dto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If binding fails partway, for example because a converter throws, setTransactionSuccessful
      // is skipped and the partly bound insert is rolled back.
      __insertionAdapterOfWorkspaceDto.insert(dto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTeamFoldersFromID(String id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. If another caller is already holding it, Room
    // compiles a separate one, so overlapping calls do not share bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTeamFoldersFromID.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction starts; only the execution itself runs inside
    // the transaction.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which this method ignores; deleting zero rows is not
      // treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction, so the statement goes back only once the transaction is closed.
      // Doing it in finally returns it even after a failed delete; if it were skipped, the shared
      // instance would stay marked as in use and every later call would compile a new statement.
      __preparedStmtOfDeleteTeamFoldersFromID.release(_stmt);
    }
  }

  @Override
  public List<WorkspaceDto> getWorkSpaceList(String id) {
    // isPartOf in the SQL refers to the isPartof column, since SQLite column names are
    // case-insensitive. A NULL isPartof does not equal 1, so such rows are left out just like rows
    // with 0.
    final String _sql = "select * from workspace where parentId=? AND isPartOf=1";
    // Takes a pooled query object sized for one argument. It goes back to the pool in the finally
    // block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and parentId=NULL is never true in SQL, so a null id returns an empty
    // list rather than rows whose parentId is NULL.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Checked after binding and before the query runs; a failed check throws before any cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. The cursor
    // reads from the database until it is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name once, before the loop, so the mapping does not depend on the
      // order in which select * returns them. A missing column throws IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfIsPublicWithinTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublicWithinTeam");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedByZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByZuid");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfCreatedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMilliseconds");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBuiltIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuiltIn");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTime");
      final int _cursorIndexOfLastAccessedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTimeInMilliseconds");
      final int _cursorIndexOfLastAccessedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedBy");
      final int _cursorIndexOfIsPartof = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartof");
      final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collaboratorsCount");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfCurrentUserAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserAdmin");
      final int _cursorIndexOfShareAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isShareAllowed");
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
      // Sizing the list from the row count avoids regrowth, since the loop adds exactly one DTO
      // per row.
      final List<WorkspaceDto> _result = new ArrayList<WorkspaceDto>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop ends after the last row. An empty cursor skips the loop and returns the empty list.
      while(_cursor.moveToNext()) {
        final WorkspaceDto _item;
        // A new DTO is built for each row, so entries in the returned list never share state.
        _item = new WorkspaceDto();
        final String _tmpWorkspaceId;
        // getString returns null for a NULL column, and that null goes straight into the DTO; text
        // columns need no isNull check.
        _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
        _item.setWorkspaceId(_tmpWorkspaceId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final Boolean _tmpIsPublicWithinTeam;
        final Integer _tmp;
        // Turns a nullable integer back into a Boolean: NULL stays null and any non-zero value
        // reads as true. A stored 1 gives true, 0 gives false, and an unexpected 2 would also give
        // true.
        if (_cursor.isNull(_cursorIndexOfIsPublicWithinTeam)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPublicWithinTeam);
        }
        if (_tmp == null) {
          _tmpIsPublicWithinTeam = null;
        } else {
          _tmpIsPublicWithinTeam = _tmp != 0;
        }
        _item.isPublicWithinTeam = _tmpIsPublicWithinTeam;
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpCreatedByZuid;
        _tmpCreatedByZuid = _cursor.getString(_cursorIndexOfCreatedByZuid);
        _item.setCreatedByZuid(_tmpCreatedByZuid);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final Long _tmpCreatedTimeInMilliseconds;
        // The isNull check comes first because getLong returns a primitive and cannot report NULL;
        // the check keeps a missing timestamp as null instead of a number.
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMilliseconds)) {
          _tmpCreatedTimeInMilliseconds = null;
        } else {
          _tmpCreatedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfCreatedTimeInMilliseconds);
        }
        _item.setCreatedTimeInMilliseconds(_tmpCreatedTimeInMilliseconds);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.description = _tmpDescription;
        final Boolean _tmpBuiltIn;
        final Integer _tmp_1;
        // isBuiltIn is decoded with the same NULL-then-non-zero rule and stored through
        // setBuiltIn.
        if (_cursor.isNull(_cursorIndexOfBuiltIn)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfBuiltIn);
        }
        if (_tmp_1 == null) {
          _tmpBuiltIn = null;
        } else {
          _tmpBuiltIn = _tmp_1 != 0;
        }
        _item.setBuiltIn(_tmpBuiltIn);
        final String _tmpLastAccessedTime;
        _tmpLastAccessedTime = _cursor.getString(_cursorIndexOfLastAccessedTime);
        _item.setLastAccessedTime(_tmpLastAccessedTime);
        final Long _tmpLastAccessedTimeInMilliseconds;
        if (_cursor.isNull(_cursorIndexOfLastAccessedTimeInMilliseconds)) {
          _tmpLastAccessedTimeInMilliseconds = null;
        } else {
          _tmpLastAccessedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfLastAccessedTimeInMilliseconds);
        }
        _item.setLastAccessedTimeInMilliseconds(_tmpLastAccessedTimeInMilliseconds);
        final String _tmpLastAccessedBy;
        _tmpLastAccessedBy = _cursor.getString(_cursorIndexOfLastAccessedBy);
        _item.setLastAccessedBy(_tmpLastAccessedBy);
        final Boolean _tmpIsPartof;
        final Integer _tmp_2;
        // Because the query keeps only isPartOf=1 rows, this value always decodes to true here;
        // the general decoding is kept so the mapping matches the other read methods.
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        if (_tmp_2 == null) {
          _tmpIsPartof = null;
        } else {
          _tmpIsPartof = _tmp_2 != 0;
        }
        _item.isPartof = _tmpIsPartof;
        final Integer _tmpCollaboratorsCount;
        // The collaborator count was stored with bindLong but is read with getInt here; the isNull
        // check keeps a NULL count as null.
        if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
          _tmpCollaboratorsCount = null;
        } else {
          _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
        }
        _item.setCollaboratorsCount(_tmpCollaboratorsCount);
        final Boolean _tmpUnread;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfUnread);
        }
        if (_tmp_3 == null) {
          _tmpUnread = null;
        } else {
          _tmpUnread = _tmp_3 != 0;
        }
        _item.setUnread(_tmpUnread);
        final Integer _tmpRoleId;
        // roleId is read as an Integer with the same isNull guard, so a NULL role stays null
        // rather than becoming a number.
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        _item.setRoleId(_tmpRoleId);
        final String _tmpUnreadCount;
        // unreadCount is read back as text, matching how bind stored it.
        _tmpUnreadCount = _cursor.getString(_cursorIndexOfUnreadCount);
        _item.setUnreadCount(_tmpUnreadCount);
        final Boolean _tmpIsDefault;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDefault)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfDefault);
        }
        if (_tmp_4 == null) {
          _tmpIsDefault = null;
        } else {
          _tmpIsDefault = _tmp_4 != 0;
        }
        _item.setDefault(_tmpIsDefault);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCapabilities);
        // The stored string goes back through CapabilitiesConverters, the inverse of the call used
        // in bind; a NULL column passes null to the converter.
        _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmp_5));
        final Boolean _tmpCurrentUserAdmin;
        final Integer _tmp_6;
        // The admin and share flags are decoded with the same Boolean rule as the other flags.
        if (_cursor.isNull(_cursorIndexOfCurrentUserAdmin)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentUserAdmin);
        }
        if (_tmp_6 == null) {
          _tmpCurrentUserAdmin = null;
        } else {
          _tmpCurrentUserAdmin = _tmp_6 != 0;
        }
        _item.setCurrentUserAdmin(_tmpCurrentUserAdmin);
        final Boolean _tmpShareAllowed;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfShareAllowed)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfShareAllowed);
        }
        if (_tmp_7 == null) {
          _tmpShareAllowed = null;
        } else {
          _tmpShareAllowed = _tmp_7 != 0;
        }
        _item.setShareAllowed(_tmpShareAllowed);
        // status and groupsCount have no isNull check, matching how bind always writes them. The
        // DTO receives an int and a long.
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpGroupsCount;
        _tmpGroupsCount = _cursor.getLong(_cursorIndexOfGroupsCount);
        _item.setGroupsCount(_tmpGroupsCount);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfWorkspaceLinks);
        // Each link column is rebuilt with LinksConverters.setLinksObject, the inverse of
        // createLinksJsonString in bind. The same call covers all sixteen link columns, including
        // the last two at the end of the row.
        _item.setWorkspaceLinks(LinksConverters.setLinksObject(_tmp_8));
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfPermissionsLinks);
        _item.setPermissionsLinks(LinksConverters.setLinksObject(_tmp_9));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfFilesLinks);
        _item.setFilesLinks(LinksConverters.setLinksObject(_tmp_10));
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfTrashedfilesLinks);
        _item.setTrashedfilesLinks(LinksConverters.setLinksObject(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfIncomingfoldersLinks);
        _item.setIncomingfoldersLinks(LinksConverters.setLinksObject(_tmp_12));
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfMydraftsLinks);
        _item.setMydraftsLinks(LinksConverters.setLinksObject(_tmp_13));
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfUnreadfilesLinks);
        _item.setUnreadfilesLinks(LinksConverters.setLinksObject(_tmp_14));
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfFoldersLinks);
        _item.setFoldersLinks(LinksConverters.setLinksObject(_tmp_15));
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfTimelineLinks);
        _item.setTimelineLinks(LinksConverters.setLinksObject(_tmp_16));
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfIncomingfileslinks);
        _item.setIncomingfileslinks(LinksConverters.setLinksObject(_tmp_17));
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfOutgoingfileslinks);
        _item.setOutgoingfileslinks(LinksConverters.setLinksObject(_tmp_18));
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfSettingsLinks);
        _item.setSettingsLinks(LinksConverters.setLinksObject(_tmp_19));
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfDeletedFilesLinks);
        _item.setDeletedFilesLinks(LinksConverters.setLinksObject(_tmp_20));
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfCopyLinks);
        _item.setCopyLinks(LinksConverters.setLinksObject(_tmp_21));
        final Boolean _tmpIsOrgTeamFolder;
        final Integer _tmp_22;
        // The org team folder flag follows the same rule: NULL gives null, any non-zero value
        // gives true.
        if (_cursor.isNull(_cursorIndexOfIsOrgTeamFolder)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfIsOrgTeamFolder);
        }
        if (_tmp_22 == null) {
          _tmpIsOrgTeamFolder = null;
        } else {
          _tmpIsOrgTeamFolder = _tmp_22 != 0;
        }
        _item.setOrgTeamFolder(_tmpIsOrgTeamFolder);
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfFilesViewPref);
        // View preferences are rebuilt through ViewPreferenceConverter, in the same column order
        // bind used to write them.
        _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_23));
        final String _tmp_24;
        _tmp_24 = _cursor.getString(_cursorIndexOfSharedViewPref);
        _item.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_24));
        final String _tmp_25;
        _tmp_25 = _cursor.getString(_cursorIndexOfUnreadViewPref);
        _item.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_25));
        final String _tmp_26;
        _tmp_26 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_26));
        final String _tmp_27;
        _tmp_27 = _cursor.getString(_cursorIndexOfLinksoflinks);
        _item.setLinksoflinks(LinksConverters.setLinksObject(_tmp_27));
        final String _tmp_28;
        _tmp_28 = _cursor.getString(_cursorIndexOfAppEntityLinks);
        _item.setAppEntityLinks(LinksConverters.setLinksObject(_tmp_28));
        // The DTO is added only after every column has been mapped, so an exception during mapping
        // leaves no half-filled entry in the list.
        _result.add(_item);
      }
      // Returning from inside try still runs the finally block before the caller gets the list.
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen even when mapping throws.
      // The cursor is closed first because it was created from the query object that is released
      // next.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WorkspaceDto getWorkSpaceFromID(String id) {
    // Same filter as getWorkSpaceList plus limit 1, so SQLite stops after the first matching row
    // instead of the code reading and discarding the rest.
    final String _sql = "select * from workspace where parentId=? and isPartOf=1 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL and matches nothing under parentId=?, so this method returns null for a
    // null id.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied; it is read in place and closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based column lookup as the list methods; a missing column throws before
      // moveToFirst runs.
      final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfIsPublicWithinTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublicWithinTeam");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedByZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByZuid");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfCreatedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMilliseconds");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBuiltIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuiltIn");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTime");
      final int _cursorIndexOfLastAccessedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTimeInMilliseconds");
      final int _cursorIndexOfLastAccessedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedBy");
      final int _cursorIndexOfIsPartof = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartof");
      final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collaboratorsCount");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfCurrentUserAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserAdmin");
      final int _cursorIndexOfShareAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isShareAllowed");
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
      // moveToFirst returns false on an empty cursor, which leads to the null return below;
      // otherwise only this first row is mapped into the result.
      if(_cursor.moveToFirst()) {
        _result = new WorkspaceDto();
        final String _tmpWorkspaceId;
        // Text columns go straight from getString to the DTO, so a NULL column becomes a null
        // field.
        _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
        _result.setWorkspaceId(_tmpWorkspaceId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.name = _tmpName;
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _result.setParentId(_tmpParentId);
        final Boolean _tmpIsPublicWithinTeam;
        final Integer _tmp;
        // Flags are decoded with the NULL-then-non-zero rule used throughout this class: 1 gives
        // true, 0 gives false, NULL gives null.
        if (_cursor.isNull(_cursorIndexOfIsPublicWithinTeam)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPublicWithinTeam);
        }
        if (_tmp == null) {
          _tmpIsPublicWithinTeam = null;
        } else {
          _tmpIsPublicWithinTeam = _tmp != 0;
        }
        _result.isPublicWithinTeam = _tmpIsPublicWithinTeam;
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final String _tmpCreatedByZuid;
        _tmpCreatedByZuid = _cursor.getString(_cursorIndexOfCreatedByZuid);
        _result.setCreatedByZuid(_tmpCreatedByZuid);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _result.setCreatedTime(_tmpCreatedTime);
        final Long _tmpCreatedTimeInMilliseconds;
        // The millisecond timestamps keep their isNull guard so a missing value stays null instead
        // of becoming a number.
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMilliseconds)) {
          _tmpCreatedTimeInMilliseconds = null;
        } else {
          _tmpCreatedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfCreatedTimeInMilliseconds);
        }
        _result.setCreatedTimeInMilliseconds(_tmpCreatedTimeInMilliseconds);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.description = _tmpDescription;
        final Boolean _tmpBuiltIn;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBuiltIn)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfBuiltIn);
        }
        if (_tmp_1 == null) {
          _tmpBuiltIn = null;
        } else {
          _tmpBuiltIn = _tmp_1 != 0;
        }
        _result.setBuiltIn(_tmpBuiltIn);
        final String _tmpLastAccessedTime;
        _tmpLastAccessedTime = _cursor.getString(_cursorIndexOfLastAccessedTime);
        _result.setLastAccessedTime(_tmpLastAccessedTime);
        final Long _tmpLastAccessedTimeInMilliseconds;
        if (_cursor.isNull(_cursorIndexOfLastAccessedTimeInMilliseconds)) {
          _tmpLastAccessedTimeInMilliseconds = null;
        } else {
          _tmpLastAccessedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfLastAccessedTimeInMilliseconds);
        }
        _result.setLastAccessedTimeInMilliseconds(_tmpLastAccessedTimeInMilliseconds);
        final String _tmpLastAccessedBy;
        _tmpLastAccessedBy = _cursor.getString(_cursorIndexOfLastAccessedBy);
        _result.setLastAccessedBy(_tmpLastAccessedBy);
        final Boolean _tmpIsPartof;
        final Integer _tmp_2;
        // As in getWorkSpaceList, the isPartOf=1 filter means this always decodes to true.
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        if (_tmp_2 == null) {
          _tmpIsPartof = null;
        } else {
          _tmpIsPartof = _tmp_2 != 0;
        }
        _result.isPartof = _tmpIsPartof;
        final Integer _tmpCollaboratorsCount;
        if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
          _tmpCollaboratorsCount = null;
        } else {
          _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
        }
        _result.setCollaboratorsCount(_tmpCollaboratorsCount);
        final Boolean _tmpUnread;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfUnread);
        }
        if (_tmp_3 == null) {
          _tmpUnread = null;
        } else {
          _tmpUnread = _tmp_3 != 0;
        }
        _result.setUnread(_tmpUnread);
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        _result.setRoleId(_tmpRoleId);
        final String _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getString(_cursorIndexOfUnreadCount);
        _result.setUnreadCount(_tmpUnreadCount);
        final Boolean _tmpIsDefault;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDefault)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfDefault);
        }
        if (_tmp_4 == null) {
          _tmpIsDefault = null;
        } else {
          _tmpIsDefault = _tmp_4 != 0;
        }
        _result.setDefault(_tmpIsDefault);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCapabilities);
        // Capabilities are rebuilt from the stored string with the same converter used by the list
        // methods.
        _result.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmp_5));
        final Boolean _tmpCurrentUserAdmin;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCurrentUserAdmin)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentUserAdmin);
        }
        if (_tmp_6 == null) {
          _tmpCurrentUserAdmin = null;
        } else {
          _tmpCurrentUserAdmin = _tmp_6 != 0;
        }
        _result.setCurrentUserAdmin(_tmpCurrentUserAdmin);
        final Boolean _tmpShareAllowed;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfShareAllowed)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfShareAllowed);
        }
        if (_tmp_7 == null) {
          _tmpShareAllowed = null;
        } else {
          _tmpShareAllowed = _tmp_7 != 0;
        }
        _result.setShareAllowed(_tmpShareAllowed);
        final int _tmpStatus;
        // Read as primitives with no isNull check, matching the unconditional bindLong calls in
        // bind.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final long _tmpGroupsCount;
        _tmpGroupsCount = _cursor.getLong(_cursorIndexOfGroupsCount);
        _result.setGroupsCount(_tmpGroupsCount);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfWorkspaceLinks);
        // Every link column is restored with LinksConverters.setLinksObject; a NULL column passes
        // null to the converter.
        _result.setWorkspaceLinks(LinksConverters.setLinksObject(_tmp_8));
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfPermissionsLinks);
        _result.setPermissionsLinks(LinksConverters.setLinksObject(_tmp_9));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfFilesLinks);
        _result.setFilesLinks(LinksConverters.setLinksObject(_tmp_10));
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfTrashedfilesLinks);
        _result.setTrashedfilesLinks(LinksConverters.setLinksObject(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfIncomingfoldersLinks);
        _result.setIncomingfoldersLinks(LinksConverters.setLinksObject(_tmp_12));
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfMydraftsLinks);
        _result.setMydraftsLinks(LinksConverters.setLinksObject(_tmp_13));
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfUnreadfilesLinks);
        _result.setUnreadfilesLinks(LinksConverters.setLinksObject(_tmp_14));
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfFoldersLinks);
        _result.setFoldersLinks(LinksConverters.setLinksObject(_tmp_15));
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfTimelineLinks);
        _result.setTimelineLinks(LinksConverters.setLinksObject(_tmp_16));
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfIncomingfileslinks);
        _result.setIncomingfileslinks(LinksConverters.setLinksObject(_tmp_17));
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfOutgoingfileslinks);
        _result.setOutgoingfileslinks(LinksConverters.setLinksObject(_tmp_18));
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfSettingsLinks);
        _result.setSettingsLinks(LinksConverters.setLinksObject(_tmp_19));
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfDeletedFilesLinks);
        _result.setDeletedFilesLinks(LinksConverters.setLinksObject(_tmp_20));
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfCopyLinks);
        _result.setCopyLinks(LinksConverters.setLinksObject(_tmp_21));
        final Boolean _tmpIsOrgTeamFolder;
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfIsOrgTeamFolder)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfIsOrgTeamFolder);
        }
        if (_tmp_22 == null) {
          _tmpIsOrgTeamFolder = null;
        } else {
          _tmpIsOrgTeamFolder = _tmp_22 != 0;
        }
        _result.setOrgTeamFolder(_tmpIsOrgTeamFolder);
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        _result.setResourceId(_tmpResourceId);
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfFilesViewPref);
        // The four view-preference objects are restored in the same column order they were written
        // in.
        _result.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_23));
        final String _tmp_24;
        _tmp_24 = _cursor.getString(_cursorIndexOfSharedViewPref);
        _result.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_24));
        final String _tmp_25;
        _tmp_25 = _cursor.getString(_cursorIndexOfUnreadViewPref);
        _result.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_25));
        final String _tmp_26;
        _tmp_26 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        _result.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_26));
        final String _tmp_27;
        _tmp_27 = _cursor.getString(_cursorIndexOfLinksoflinks);
        _result.setLinksoflinks(LinksConverters.setLinksObject(_tmp_27));
        final String _tmp_28;
        _tmp_28 = _cursor.getString(_cursorIndexOfAppEntityLinks);
        _result.setAppEntityLinks(LinksConverters.setLinksObject(_tmp_28));
      } else {
        // No matching row: the caller gets null and must check for it before using the result.
        _result = null;
      }
      // The return value, whether a DTO or null, is handed back only after the finally block has
      // closed the cursor and released the query.
      return _result;
    } finally {
      // The cursor and the pooled query are cleaned up on every path, including the empty result
      // and any exception during mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WorkspaceDto getWorkSpaceFromWorkspaceId(String id) {
    // Matches on the column that bind fills at index 1. A null id binds NULL, which never equals
    // anything, so the method returns null.
    final String _sql = "select * from workspace where workspaceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Same query call as the other reads: the cursor is not copied, there is no cancellation
    // signal, and it is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, so the order of select * columns does not matter.
      final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfIsPublicWithinTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublicWithinTeam");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedByZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByZuid");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfCreatedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMilliseconds");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBuiltIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuiltIn");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTime");
      final int _cursorIndexOfLastAccessedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTimeInMilliseconds");
      final int _cursorIndexOfLastAccessedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedBy");
      final int _cursorIndexOfIsPartof = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartof");
      final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collaboratorsCount");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfCurrentUserAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserAdmin");
      final int _cursorIndexOfShareAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isShareAllowed");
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
      // Only the first row is read. An empty cursor leads to the null result; any further rows are
      // never visited.
      if(_cursor.moveToFirst()) {
        _result = new WorkspaceDto();
        final String _tmpWorkspaceId;
        // Text fields take getString's null for NULL columns, with no isNull guard needed.
        _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
        _result.setWorkspaceId(_tmpWorkspaceId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.name = _tmpName;
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _result.setParentId(_tmpParentId);
        final Boolean _tmpIsPublicWithinTeam;
        final Integer _tmp;
        // Same 1/0/NULL-to-Boolean decoding as every other flag in this class.
        if (_cursor.isNull(_cursorIndexOfIsPublicWithinTeam)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPublicWithinTeam);
        }
        if (_tmp == null) {
          _tmpIsPublicWithinTeam = null;
        } else {
          _tmpIsPublicWithinTeam = _tmp != 0;
        }
        _result.isPublicWithinTeam = _tmpIsPublicWithinTeam;
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final String _tmpCreatedByZuid;
        _tmpCreatedByZuid = _cursor.getString(_cursorIndexOfCreatedByZuid);
        _result.setCreatedByZuid(_tmpCreatedByZuid);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _result.setCreatedTime(_tmpCreatedTime);
        final Long _tmpCreatedTimeInMilliseconds;
        // Timestamps and other numeric wrappers are checked with isNull before getLong or getInt,
        // so NULL stays null.
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMilliseconds)) {
          _tmpCreatedTimeInMilliseconds = null;
        } else {
          _tmpCreatedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfCreatedTimeInMilliseconds);
        }
        _result.setCreatedTimeInMilliseconds(_tmpCreatedTimeInMilliseconds);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.description = _tmpDescription;
        final Boolean _tmpBuiltIn;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBuiltIn)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfBuiltIn);
        }
        if (_tmp_1 == null) {
          _tmpBuiltIn = null;
        } else {
          _tmpBuiltIn = _tmp_1 != 0;
        }
        _result.setBuiltIn(_tmpBuiltIn);
        final String _tmpLastAccessedTime;
        _tmpLastAccessedTime = _cursor.getString(_cursorIndexOfLastAccessedTime);
        _result.setLastAccessedTime(_tmpLastAccessedTime);
        final Long _tmpLastAccessedTimeInMilliseconds;
        if (_cursor.isNull(_cursorIndexOfLastAccessedTimeInMilliseconds)) {
          _tmpLastAccessedTimeInMilliseconds = null;
        } else {
          _tmpLastAccessedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfLastAccessedTimeInMilliseconds);
        }
        _result.setLastAccessedTimeInMilliseconds(_tmpLastAccessedTimeInMilliseconds);
        final String _tmpLastAccessedBy;
        _tmpLastAccessedBy = _cursor.getString(_cursorIndexOfLastAccessedBy);
        _result.setLastAccessedBy(_tmpLastAccessedBy);
        final Boolean _tmpIsPartof;
        final Integer _tmp_2;
        // With no isPartof filter, this can decode to true, false or null here, depending on what
        // was stored.
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        if (_tmp_2 == null) {
          _tmpIsPartof = null;
        } else {
          _tmpIsPartof = _tmp_2 != 0;
        }
        _result.isPartof = _tmpIsPartof;
        final Integer _tmpCollaboratorsCount;
        if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
          _tmpCollaboratorsCount = null;
        } else {
          _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
        }
        _result.setCollaboratorsCount(_tmpCollaboratorsCount);
        final Boolean _tmpUnread;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfUnread);
        }
        if (_tmp_3 == null) {
          _tmpUnread = null;
        } else {
          _tmpUnread = _tmp_3 != 0;
        }
        _result.setUnread(_tmpUnread);
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        _result.setRoleId(_tmpRoleId);
        final String _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getString(_cursorIndexOfUnreadCount);
        _result.setUnreadCount(_tmpUnreadCount);
        final Boolean _tmpIsDefault;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDefault)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfDefault);
        }
        if (_tmp_4 == null) {
          _tmpIsDefault = null;
        } else {
          _tmpIsDefault = _tmp_4 != 0;
        }
        _result.setDefault(_tmpIsDefault);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCapabilities);
        // Capabilities pass back through CapabilitiesConverters.setCapabilitiesObject, the inverse
        // of the write-side converter.
        _result.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmp_5));
        final Boolean _tmpCurrentUserAdmin;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCurrentUserAdmin)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentUserAdmin);
        }
        if (_tmp_6 == null) {
          _tmpCurrentUserAdmin = null;
        } else {
          _tmpCurrentUserAdmin = _tmp_6 != 0;
        }
        _result.setCurrentUserAdmin(_tmpCurrentUserAdmin);
        final Boolean _tmpShareAllowed;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfShareAllowed)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfShareAllowed);
        }
        if (_tmp_7 == null) {
          _tmpShareAllowed = null;
        } else {
          _tmpShareAllowed = _tmp_7 != 0;
        }
        _result.setShareAllowed(_tmpShareAllowed);
        final int _tmpStatus;
        // status and groupsCount again skip the isNull check, matching the way they are written.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final long _tmpGroupsCount;
        _tmpGroupsCount = _cursor.getLong(_cursorIndexOfGroupsCount);
        _result.setGroupsCount(_tmpGroupsCount);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfWorkspaceLinks);
        // Links and, further down, view preferences are restored through their converters, in the
        // same order bind wrote them.
        _result.setWorkspaceLinks(LinksConverters.setLinksObject(_tmp_8));
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfPermissionsLinks);
        _result.setPermissionsLinks(LinksConverters.setLinksObject(_tmp_9));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfFilesLinks);
        _result.setFilesLinks(LinksConverters.setLinksObject(_tmp_10));
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfTrashedfilesLinks);
        _result.setTrashedfilesLinks(LinksConverters.setLinksObject(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfIncomingfoldersLinks);
        _result.setIncomingfoldersLinks(LinksConverters.setLinksObject(_tmp_12));
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfMydraftsLinks);
        _result.setMydraftsLinks(LinksConverters.setLinksObject(_tmp_13));
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfUnreadfilesLinks);
        _result.setUnreadfilesLinks(LinksConverters.setLinksObject(_tmp_14));
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfFoldersLinks);
        _result.setFoldersLinks(LinksConverters.setLinksObject(_tmp_15));
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfTimelineLinks);
        _result.setTimelineLinks(LinksConverters.setLinksObject(_tmp_16));
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfIncomingfileslinks);
        _result.setIncomingfileslinks(LinksConverters.setLinksObject(_tmp_17));
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfOutgoingfileslinks);
        _result.setOutgoingfileslinks(LinksConverters.setLinksObject(_tmp_18));
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfSettingsLinks);
        _result.setSettingsLinks(LinksConverters.setLinksObject(_tmp_19));
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfDeletedFilesLinks);
        _result.setDeletedFilesLinks(LinksConverters.setLinksObject(_tmp_20));
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfCopyLinks);
        _result.setCopyLinks(LinksConverters.setLinksObject(_tmp_21));
        final Boolean _tmpIsOrgTeamFolder;
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfIsOrgTeamFolder)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfIsOrgTeamFolder);
        }
        if (_tmp_22 == null) {
          _tmpIsOrgTeamFolder = null;
        } else {
          _tmpIsOrgTeamFolder = _tmp_22 != 0;
        }
        _result.setOrgTeamFolder(_tmpIsOrgTeamFolder);
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        _result.setResourceId(_tmpResourceId);
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfFilesViewPref);
        _result.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_23));
        final String _tmp_24;
        _tmp_24 = _cursor.getString(_cursorIndexOfSharedViewPref);
        _result.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_24));
        final String _tmp_25;
        _tmp_25 = _cursor.getString(_cursorIndexOfUnreadViewPref);
        _result.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_25));
        final String _tmp_26;
        _tmp_26 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        _result.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_26));
        final String _tmp_27;
        _tmp_27 = _cursor.getString(_cursorIndexOfLinksoflinks);
        _result.setLinksoflinks(LinksConverters.setLinksObject(_tmp_27));
        final String _tmp_28;
        _tmp_28 = _cursor.getString(_cursorIndexOfAppEntityLinks);
        _result.setAppEntityLinks(LinksConverters.setLinksObject(_tmp_28));
      } else {
        // No row with this workspaceId: the caller gets null.
        _result = null;
      }
      // As in the other single-row reads, the result is returned only after the finally block has
      // cleaned up.
      return _result;
    } finally {
      // Cursor first, then the pooled query, on every path out of the try block.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WorkspaceDto> getOrgFoldersList(String id) {
    // Only parentId is filtered. A null id binds NULL and returns an empty list, while
    // deleteTeamFoldersFromID with the same null id would delete rows whose parentId is NULL.
    final String _sql = "select * from workspace where parentId=?";
    // One-argument pooled query, returned to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place and not copied, so it must stay open until every row has been
    // mapped.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once and reused for every row.
      final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfIsPublicWithinTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublicWithinTeam");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedByZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByZuid");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfCreatedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMilliseconds");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBuiltIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuiltIn");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTime");
      final int _cursorIndexOfLastAccessedTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTimeInMilliseconds");
      final int _cursorIndexOfLastAccessedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedBy");
      final int _cursorIndexOfIsPartof = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartof");
      final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collaboratorsCount");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfCurrentUserAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentUserAdmin");
      final int _cursorIndexOfShareAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isShareAllowed");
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
      // Presized from the row count; each loop pass adds exactly one DTO, and no match gives an
      // empty list rather than null.
      final List<WorkspaceDto> _result = new ArrayList<WorkspaceDto>(_cursor.getCount());
      // Iterates from before the first row to past the last; an empty cursor skips the loop.
      while(_cursor.moveToNext()) {
        final WorkspaceDto _item;
        // A new DTO per row, so list entries share no state.
        _item = new WorkspaceDto();
        final String _tmpWorkspaceId;
        _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
        _item.setWorkspaceId(_tmpWorkspaceId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final Boolean _tmpIsPublicWithinTeam;
        final Integer _tmp;
        // Flag decoding: NULL gives null, 0 gives false, any other integer gives true.
        if (_cursor.isNull(_cursorIndexOfIsPublicWithinTeam)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPublicWithinTeam);
        }
        if (_tmp == null) {
          _tmpIsPublicWithinTeam = null;
        } else {
          _tmpIsPublicWithinTeam = _tmp != 0;
        }
        _item.isPublicWithinTeam = _tmpIsPublicWithinTeam;
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpCreatedByZuid;
        _tmpCreatedByZuid = _cursor.getString(_cursorIndexOfCreatedByZuid);
        _item.setCreatedByZuid(_tmpCreatedByZuid);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final Long _tmpCreatedTimeInMilliseconds;
        // Guarded with isNull so a NULL timestamp stays null rather than a number.
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMilliseconds)) {
          _tmpCreatedTimeInMilliseconds = null;
        } else {
          _tmpCreatedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfCreatedTimeInMilliseconds);
        }
        _item.setCreatedTimeInMilliseconds(_tmpCreatedTimeInMilliseconds);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.description = _tmpDescription;
        final Boolean _tmpBuiltIn;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBuiltIn)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfBuiltIn);
        }
        if (_tmp_1 == null) {
          _tmpBuiltIn = null;
        } else {
          _tmpBuiltIn = _tmp_1 != 0;
        }
        _item.setBuiltIn(_tmpBuiltIn);
        final String _tmpLastAccessedTime;
        _tmpLastAccessedTime = _cursor.getString(_cursorIndexOfLastAccessedTime);
        _item.setLastAccessedTime(_tmpLastAccessedTime);
        final Long _tmpLastAccessedTimeInMilliseconds;
        if (_cursor.isNull(_cursorIndexOfLastAccessedTimeInMilliseconds)) {
          _tmpLastAccessedTimeInMilliseconds = null;
        } else {
          _tmpLastAccessedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfLastAccessedTimeInMilliseconds);
        }
        _item.setLastAccessedTimeInMilliseconds(_tmpLastAccessedTimeInMilliseconds);
        final String _tmpLastAccessedBy;
        _tmpLastAccessedBy = _cursor.getString(_cursorIndexOfLastAccessedBy);
        _item.setLastAccessedBy(_tmpLastAccessedBy);
        final Boolean _tmpIsPartof;
        final Integer _tmp_2;
        // With no isPartof filter in this query, this can decode to true, false or null, unlike in
        // getWorkSpaceList where it is always true.
        if (_cursor.isNull(_cursorIndexOfIsPartof)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPartof);
        }
        if (_tmp_2 == null) {
          _tmpIsPartof = null;
        } else {
          _tmpIsPartof = _tmp_2 != 0;
        }
        _item.isPartof = _tmpIsPartof;
        final Integer _tmpCollaboratorsCount;
        if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
          _tmpCollaboratorsCount = null;
        } else {
          _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
        }
        _item.setCollaboratorsCount(_tmpCollaboratorsCount);
        final Boolean _tmpUnread;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfUnread);
        }
        if (_tmp_3 == null) {
          _tmpUnread = null;
        } else {
          _tmpUnread = _tmp_3 != 0;
        }
        _item.setUnread(_tmpUnread);
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        _item.setRoleId(_tmpRoleId);
        final String _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getString(_cursorIndexOfUnreadCount);
        _item.setUnreadCount(_tmpUnreadCount);
        final Boolean _tmpIsDefault;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDefault)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfDefault);
        }
        if (_tmp_4 == null) {
          _tmpIsDefault = null;
        } else {
          _tmpIsDefault = _tmp_4 != 0;
        }
        _item.setDefault(_tmpIsDefault);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCapabilities);
        // Capabilities are rebuilt with the same converter as in the other reads.
        _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmp_5));
        final Boolean _tmpCurrentUserAdmin;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCurrentUserAdmin)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentUserAdmin);
        }
        if (_tmp_6 == null) {
          _tmpCurrentUserAdmin = null;
        } else {
          _tmpCurrentUserAdmin = _tmp_6 != 0;
        }
        _item.setCurrentUserAdmin(_tmpCurrentUserAdmin);
        final Boolean _tmpShareAllowed;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfShareAllowed)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfShareAllowed);
        }
        if (_tmp_7 == null) {
          _tmpShareAllowed = null;
        } else {
          _tmpShareAllowed = _tmp_7 != 0;
        }
        _item.setShareAllowed(_tmpShareAllowed);
        final int _tmpStatus;
        // status and groupsCount are read unguarded as primitives, matching the writes in bind.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpGroupsCount;
        _tmpGroupsCount = _cursor.getLong(_cursorIndexOfGroupsCount);
        _item.setGroupsCount(_tmpGroupsCount);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfWorkspaceLinks);
        // Link columns are restored through LinksConverters.setLinksObject, in bind's order.
        _item.setWorkspaceLinks(LinksConverters.setLinksObject(_tmp_8));
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfPermissionsLinks);
        _item.setPermissionsLinks(LinksConverters.setLinksObject(_tmp_9));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfFilesLinks);
        _item.setFilesLinks(LinksConverters.setLinksObject(_tmp_10));
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfTrashedfilesLinks);
        _item.setTrashedfilesLinks(LinksConverters.setLinksObject(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfIncomingfoldersLinks);
        _item.setIncomingfoldersLinks(LinksConverters.setLinksObject(_tmp_12));
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfMydraftsLinks);
        _item.setMydraftsLinks(LinksConverters.setLinksObject(_tmp_13));
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfUnreadfilesLinks);
        _item.setUnreadfilesLinks(LinksConverters.setLinksObject(_tmp_14));
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfFoldersLinks);
        _item.setFoldersLinks(LinksConverters.setLinksObject(_tmp_15));
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfTimelineLinks);
        _item.setTimelineLinks(LinksConverters.setLinksObject(_tmp_16));
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfIncomingfileslinks);
        _item.setIncomingfileslinks(LinksConverters.setLinksObject(_tmp_17));
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfOutgoingfileslinks);
        _item.setOutgoingfileslinks(LinksConverters.setLinksObject(_tmp_18));
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfSettingsLinks);
        _item.setSettingsLinks(LinksConverters.setLinksObject(_tmp_19));
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfDeletedFilesLinks);
        _item.setDeletedFilesLinks(LinksConverters.setLinksObject(_tmp_20));
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfCopyLinks);
        _item.setCopyLinks(LinksConverters.setLinksObject(_tmp_21));
        final Boolean _tmpIsOrgTeamFolder;
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfIsOrgTeamFolder)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfIsOrgTeamFolder);
        }
        if (_tmp_22 == null) {
          _tmpIsOrgTeamFolder = null;
        } else {
          _tmpIsOrgTeamFolder = _tmp_22 != 0;
        }
        _item.setOrgTeamFolder(_tmpIsOrgTeamFolder);
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfFilesViewPref);
        // View preferences are rebuilt with ViewPreferenceConverter.setViewPreferenceInfoObject.
        _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_23));
        final String _tmp_24;
        _tmp_24 = _cursor.getString(_cursorIndexOfSharedViewPref);
        _item.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_24));
        final String _tmp_25;
        _tmp_25 = _cursor.getString(_cursorIndexOfUnreadViewPref);
        _item.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_25));
        final String _tmp_26;
        _tmp_26 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_26));
        final String _tmp_27;
        _tmp_27 = _cursor.getString(_cursorIndexOfLinksoflinks);
        _item.setLinksoflinks(LinksConverters.setLinksObject(_tmp_27));
        final String _tmp_28;
        _tmp_28 = _cursor.getString(_cursorIndexOfAppEntityLinks);
        _item.setAppEntityLinks(LinksConverters.setLinksObject(_tmp_28));
        // Added only once fully mapped, so a mapping failure leaves no partial entry in the list.
        _result.add(_item);
      }
      // The list is returned after the finally block has closed the cursor and released the query.
      return _result;
    } finally {
      // Cleanup runs on success and on any exception during mapping, so neither the cursor nor the
      // pooled query is left open.
      _cursor.close();
      _statement.release();
    }
  }
}
