/*
 * Stores and reads one kind of record, PrivateSpaceDto, in the SQLite table privateSpaceInfo
 * through Room. The insert path turns each DTO into one row of 14 columns: a string id, a 0/1
 * flag, a long count, and eleven JSON text columns made by ViewPreferenceConverter and
 * LinksConverters. The two read paths run SELECT queries and rebuild DTOs from those columns with
 * the same converters in the reverse direction, so a column's position and converter must stay the
 * same in the insert statement, the cursor lookups and the PrivateSpaceDto constructor. Every
 * method works on the single RoomDatabase passed in at construction.
 */
package com.zoho.work.drive.kit.db.interfaces;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.github.jasminb.jsonapi.Links;
import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo;
import com.zoho.work.drive.kit.db.converter.LinksConverters;
import com.zoho.work.drive.kit.db.converter.ViewPreferenceConverter;
import com.zoho.work.drive.kit.db.dto.PrivateSpaceDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PrivateSpaceDao on top of Room's low-level statement and cursor helpers, with no
 * caching of its own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrivateSpaceDao_Impl implements PrivateSpaceDao {
  // The database every query and the insert transaction run against; the insertion adapter below
  // is also bound to it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insert, so the INSERT statement text and
  // binding code stay fixed for the life of this object.
  private final EntityInsertionAdapter<PrivateSpaceDto> __insertionAdapterOfPrivateSpaceDto;

  // Only wires up the adapter; no query runs until a DAO method is called.
  public PrivateSpaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrivateSpaceDto = new EntityInsertionAdapter<PrivateSpaceDto>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, SQLite deletes any existing row that conflicts on a primary key
        // or unique constraint before inserting, so re-inserting a DTO overwrites the stored row
        // instead of failing. The 14 column names here are in the same order as bind indexes 1 to
        // 14 below.
        return "INSERT OR REPLACE INTO `privateSpaceInfo` (`privatespaceId`,`isUnreadMyspace`,`unreadCountMyspace`,`filesViewPref`,`incomingfilesViewPref`,`outgoingfilesViewPref`,`trashedfilesViewPref`,`filesLinks`,`foldersLinks`,`incomingfilesLinks`,`incomingFolderLinks`,`outgoingLinks`,`trashedLinks`,`viewPref`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrivateSpaceDto value) {
        // A null id is stored as SQL NULL rather than causing an error from bindString.
        if (value.getPrivatespaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrivatespaceId());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0.
        _tmp = value.isUnreadMyspace() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // The unread count is bound as a 64-bit integer, so a value such as 12 is stored as
        // exactly 12.
        stmt.bindLong(3, value.getUnreadCountMyspace());
        // Each view preference is turned into JSON text by the converter; if the converter returns
        // null the column gets SQL NULL, because bindString would reject a null value.
        final String _tmp_1 = ViewPreferenceConverter.createViewPreferenceJson(value.getFilesViewPref());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = ViewPreferenceConverter.createViewPreferenceJson(value.getIncomingfilesViewPref());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = ViewPreferenceConverter.createViewPreferenceJson(value.getOutgoingfilesViewPref());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4 = ViewPreferenceConverter.createViewPreferenceJson(value.getTrashedfilesViewPref());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        // Links objects from the jsonapi library are turned into JSON text by LinksConverters,
        // using the same null-to-NULL rule as the view preferences.
        final String _tmp_5 = LinksConverters.createLinksJsonString(value.getFilesLinks());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final String _tmp_6 = LinksConverters.createLinksJsonString(value.getFoldersLinks());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final String _tmp_7 = LinksConverters.createLinksJsonString(value.getIncomingfilesLinks());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_7);
        }
        final String _tmp_8 = LinksConverters.createLinksJsonString(value.getIncomingFolderLinks());
        if (_tmp_8 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_8);
        }
        final String _tmp_9 = LinksConverters.createLinksJsonString(value.getOutgoingLinks());
        if (_tmp_9 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_9);
        }
        final String _tmp_10 = LinksConverters.createLinksJsonString(value.getTrashedLinks());
        if (_tmp_10 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_10);
        }
        // viewPref is the 14th and last column, so its value is bound at index 14, the last
        // placeholder in the statement.
        final String _tmp_11 = ViewPreferenceConverter.createViewPreferenceJson(value.getViewPref());
        if (_tmp_11 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_11);
        }
      }
    };
  }

  @Override
  public void insertPrivateSpace(final PrivateSpaceDto privateSpaceDto) {
    // Room checks here that the call is not made from inside a suspending transaction, where this
    // blocking call would be misused.
    __db.assertNotSuspendingTransaction();
    // The insert runs inside a transaction. endTransaction in the finally block commits only if
    // setTransactionSuccessful was reached. If the insert throws, the change is rolled back and
    // the exception still reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrivateSpaceDto.insert(privateSpaceDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PrivateSpaceDto> getGetPrivateSpace() {
    // No WHERE clause, so every row in the table is returned, in whatever order SQLite yields
    // them.
    final String _sql = "SELECT * FROM privateSpaceInfo";
    // The statement comes from Room's pool with zero bound arguments and must be released, which
    // the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag and null cancellation signal are passed on to DBUtil.query, so the query
    // cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row.
      // getColumnIndexOrThrow throws if the table no longer has a column, rather than returning -1
      // and failing later inside getString.
      final int _cursorIndexOfPrivatespaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "privatespaceId");
      final int _cursorIndexOfIsUnreadMyspace = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnreadMyspace");
      final int _cursorIndexOfUnreadCountMyspace = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCountMyspace");
      final int _cursorIndexOfFilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "filesViewPref");
      final int _cursorIndexOfIncomingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesViewPref");
      final int _cursorIndexOfOutgoingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingfilesViewPref");
      final int _cursorIndexOfTrashedfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "trashedfilesViewPref");
      final int _cursorIndexOfFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "filesLinks");
      final int _cursorIndexOfFoldersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "foldersLinks");
      final int _cursorIndexOfIncomingfilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesLinks");
      final int _cursorIndexOfIncomingFolderLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingFolderLinks");
      final int _cursorIndexOfOutgoingLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingLinks");
      final int _cursorIndexOfTrashedLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "trashedLinks");
      final int _cursorIndexOfViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "viewPref");
      // getCount gives the row total up front, so the list starts at its final size; an empty
      // table yields an empty list, never null.
      final List<PrivateSpaceDto> _result = new ArrayList<PrivateSpaceDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrivateSpaceDto _item;
        final String _tmpPrivatespaceId;
        _tmpPrivatespaceId = _cursor.getString(_cursorIndexOfPrivatespaceId);
        final boolean _tmpIsUnreadMyspace;
        final int _tmp;
        // Any nonzero integer reads back as true, so a stored 1 gives true, a stored 0 gives
        // false, and a stored 5 would also give true.
        _tmp = _cursor.getInt(_cursorIndexOfIsUnreadMyspace);
        _tmpIsUnreadMyspace = _tmp != 0;
        final long _tmpUnreadCountMyspace;
        _tmpUnreadCountMyspace = _cursor.getLong(_cursorIndexOfUnreadCountMyspace);
        final ViewPreferenceInfo _tmpFilesViewPref;
        final String _tmp_1;
        // The raw JSON text, which may be null for a NULL column, goes to the converter unchanged;
        // what a NULL becomes depends on setViewPreferenceInfoObject.
        _tmp_1 = _cursor.getString(_cursorIndexOfFilesViewPref);
        _tmpFilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_1);
        final ViewPreferenceInfo _tmpIncomingfilesViewPref;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        _tmpIncomingfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_2);
        final ViewPreferenceInfo _tmpOutgoingfilesViewPref;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOutgoingfilesViewPref);
        _tmpOutgoingfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_3);
        final ViewPreferenceInfo _tmpTrashedfilesViewPref;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTrashedfilesViewPref);
        _tmpTrashedfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_4);
        final Links _tmpFilesLinks;
        final String _tmp_5;
        // Links columns are rebuilt with LinksConverters.setLinksObject, the reverse of
        // createLinksJsonString used when inserting.
        _tmp_5 = _cursor.getString(_cursorIndexOfFilesLinks);
        _tmpFilesLinks = LinksConverters.setLinksObject(_tmp_5);
        final Links _tmpFoldersLinks;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfFoldersLinks);
        _tmpFoldersLinks = LinksConverters.setLinksObject(_tmp_6);
        final Links _tmpIncomingfilesLinks;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfIncomingfilesLinks);
        _tmpIncomingfilesLinks = LinksConverters.setLinksObject(_tmp_7);
        final Links _tmpIncomingFolderLinks;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfIncomingFolderLinks);
        _tmpIncomingFolderLinks = LinksConverters.setLinksObject(_tmp_8);
        final Links _tmpOutgoingLinks;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfOutgoingLinks);
        _tmpOutgoingLinks = LinksConverters.setLinksObject(_tmp_9);
        final Links _tmpTrashedLinks;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTrashedLinks);
        _tmpTrashedLinks = LinksConverters.setLinksObject(_tmp_10);
        final ViewPreferenceInfo _tmpViewPref;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfViewPref);
        _tmpViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_11);
        // The constructor arguments follow the same column order as the INSERT statement; swapping
        // two converters or positions here would silently put one column's JSON into another
        // field.
        _item = new PrivateSpaceDto(_tmpPrivatespaceId,_tmpIsUnreadMyspace,_tmpUnreadCountMyspace,_tmpFilesViewPref,_tmpIncomingfilesViewPref,_tmpOutgoingfilesViewPref,_tmpTrashedfilesViewPref,_tmpFilesLinks,_tmpFoldersLinks,_tmpIncomingfilesLinks,_tmpIncomingFolderLinks,_tmpOutgoingLinks,_tmpTrashedLinks,_tmpViewPref);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when a converter or column
      // lookup throws, so neither is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PrivateSpaceDto getPrivateSpaceFromId(final String privatespaceId) {
    // The id is passed as a bound parameter rather than joined into the SQL text, so quotes in the
    // id cannot change the query.
    final String _sql = "SELECT * FROM privateSpaceInfo WHERE privatespaceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and in SQL "privatespaceId = NULL" is never true, so a null argument
    // finds no row and the method returns null.
    if (privatespaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, privatespaceId);
    }
    __db.assertNotSuspendingTransaction();
    // This runs the same query call as the list method, but with one bound argument instead of
    // none.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrivatespaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "privatespaceId");
      final int _cursorIndexOfIsUnreadMyspace = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnreadMyspace");
      final int _cursorIndexOfUnreadCountMyspace = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCountMyspace");
      final int _cursorIndexOfFilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "filesViewPref");
      final int _cursorIndexOfIncomingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesViewPref");
      final int _cursorIndexOfOutgoingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingfilesViewPref");
      final int _cursorIndexOfTrashedfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "trashedfilesViewPref");
      final int _cursorIndexOfFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "filesLinks");
      final int _cursorIndexOfFoldersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "foldersLinks");
      final int _cursorIndexOfIncomingfilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesLinks");
      final int _cursorIndexOfIncomingFolderLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingFolderLinks");
      final int _cursorIndexOfOutgoingLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingLinks");
      final int _cursorIndexOfTrashedLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "trashedLinks");
      final int _cursorIndexOfViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "viewPref");
      final PrivateSpaceDto _result;
      // Only the first matching row is read; if several rows had the same id, the others would be
      // ignored. With no match, moveToFirst returns false and the else branch runs.
      if(_cursor.moveToFirst()) {
        final String _tmpPrivatespaceId;
        _tmpPrivatespaceId = _cursor.getString(_cursorIndexOfPrivatespaceId);
        final boolean _tmpIsUnreadMyspace;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUnreadMyspace);
        // The flag is decoded in the same way as in the list method: any nonzero value reads as
        // true.
        _tmpIsUnreadMyspace = _tmp != 0;
        final long _tmpUnreadCountMyspace;
        _tmpUnreadCountMyspace = _cursor.getLong(_cursorIndexOfUnreadCountMyspace);
        final ViewPreferenceInfo _tmpFilesViewPref;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFilesViewPref);
        _tmpFilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_1);
        final ViewPreferenceInfo _tmpIncomingfilesViewPref;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        _tmpIncomingfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_2);
        final ViewPreferenceInfo _tmpOutgoingfilesViewPref;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOutgoingfilesViewPref);
        _tmpOutgoingfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_3);
        final ViewPreferenceInfo _tmpTrashedfilesViewPref;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTrashedfilesViewPref);
        _tmpTrashedfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_4);
        final Links _tmpFilesLinks;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfFilesLinks);
        _tmpFilesLinks = LinksConverters.setLinksObject(_tmp_5);
        final Links _tmpFoldersLinks;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfFoldersLinks);
        _tmpFoldersLinks = LinksConverters.setLinksObject(_tmp_6);
        final Links _tmpIncomingfilesLinks;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfIncomingfilesLinks);
        _tmpIncomingfilesLinks = LinksConverters.setLinksObject(_tmp_7);
        final Links _tmpIncomingFolderLinks;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfIncomingFolderLinks);
        _tmpIncomingFolderLinks = LinksConverters.setLinksObject(_tmp_8);
        final Links _tmpOutgoingLinks;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfOutgoingLinks);
        _tmpOutgoingLinks = LinksConverters.setLinksObject(_tmp_9);
        final Links _tmpTrashedLinks;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTrashedLinks);
        _tmpTrashedLinks = LinksConverters.setLinksObject(_tmp_10);
        final ViewPreferenceInfo _tmpViewPref;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfViewPref);
        _tmpViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_11);
        // The DTO is built with the same argument order as in the list method.
        _result = new PrivateSpaceDto(_tmpPrivatespaceId,_tmpIsUnreadMyspace,_tmpUnreadCountMyspace,_tmpFilesViewPref,_tmpIncomingfilesViewPref,_tmpOutgoingfilesViewPref,_tmpTrashedfilesViewPref,_tmpFilesLinks,_tmpFoldersLinks,_tmpIncomingfilesLinks,_tmpIncomingFolderLinks,_tmpOutgoingLinks,_tmpTrashedLinks,_tmpViewPref);
      } else {
        // A missing row is reported as null rather than an exception, so callers must check the
        // result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup happens in the same way as in the list method, after the value is chosen and
      // before it is returned.
      _cursor.close();
      _statement.release();
    }
  }
}
