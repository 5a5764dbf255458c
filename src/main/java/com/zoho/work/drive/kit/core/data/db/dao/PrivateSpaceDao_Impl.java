/*
 * Stores and reads private space rows in the privateSpaceInfo table of a Room database. An insert
 * goes through an insertion adapter that flattens a PrivateSpaceDto into fifteen bound parameters,
 * turning its view-preference and links objects into JSON strings through ViewPreferenceConverter
 * and LinksConverters. The two queries do the reverse: they read each column by name and rebuild
 * the DTO through the same converters. All three operations share the one RoomDatabase held from
 * construction, and each checks that it is not run inside a suspending transaction before touching
 * it. Reads return either every row for a zuid or the first row for a private space id.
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
import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo;
import com.zoho.work.drive.kit.core.data.db.converter.LinksConverters;
import com.zoho.work.drive.kit.core.data.db.converter.ViewPreferenceConverter;
import com.zoho.work.drive.kit.core.data.db.dto.PrivateSpaceDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements PrivateSpaceDao directly against SupportSQLite statements and cursors. The column
 * list in the insert SQL, the bind indexes and the column names looked up in each query must all
 * name the same fifteen columns, so adding a field to PrivateSpaceDto means changing all three
 * places together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrivateSpaceDao_Impl implements PrivateSpaceDao {
  // Database that every method runs against; it is also passed to the insertion adapter, so
  // inserts are compiled and run on the same database the transaction is opened on.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; it supplies the INSERT OR REPLACE
  // SQL and the bind logic for one PrivateSpaceDto.
  private final EntityInsertionAdapter<PrivateSpaceDto> __insertionAdapterOfPrivateSpaceDto;

  // Only stores the database and builds the adapter; no SQL runs until one of the methods is
  // called.
  public PrivateSpaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrivateSpaceDto = new EntityInsertionAdapter<PrivateSpaceDto>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a unique or primary key
        // constraint deletes the old row and takes its place, so inserting the same private space
        // twice leaves one row holding the latest values. The fifteen placeholders are filled by
        // bind in exactly this column order.
        return "INSERT OR REPLACE INTO `privateSpaceInfo` (`privatespaceId`,`zuid`,`isUnreadMyspace`,`unreadCountMyspace`,`filesViewPref`,`incomingfilesViewPref`,`outgoingfilesViewPref`,`trashedfilesViewPref`,`filesLinks`,`foldersLinks`,`incomingfilesLinks`,`incomingFolderLinks`,`outgoingLinks`,`trashedLinks`,`viewPref`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrivateSpaceDto value) {
        // Nullable strings go in as SQL NULL, since bindString does not accept a null value.
        if (value.getPrivatespaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrivatespaceId());
        }
        if (value.getZuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getZuid());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; both
        // readers treat any non-zero value as true.
        _tmp = value.isUnreadMyspace() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // The count is a primitive, so it is bound directly with no null check.
        stmt.bindLong(4, value.getUnreadCountMyspace());
        final String _tmp_1;
        // Each view preference is serialised to a JSON string first; if the converter returns
        // null, the column gets NULL instead of text.
        _tmp_1 = ViewPreferenceConverter.INSTANCE.createViewPreferenceJson(value.getFilesViewPref());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ViewPreferenceConverter.INSTANCE.createViewPreferenceJson(value.getIncomingfilesViewPref());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = ViewPreferenceConverter.INSTANCE.createViewPreferenceJson(value.getOutgoingfilesViewPref());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = ViewPreferenceConverter.INSTANCE.createViewPreferenceJson(value.getTrashedfilesViewPref());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        final String _tmp_5;
        // Links objects take the same route through LinksConverters and fill parameters 9 to 14.
        _tmp_5 = LinksConverters.INSTANCE.createLinksJsonString(value.getFilesLinks());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = LinksConverters.INSTANCE.createLinksJsonString(value.getFoldersLinks());
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = LinksConverters.INSTANCE.createLinksJsonString(value.getIncomingfilesLinks());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = LinksConverters.INSTANCE.createLinksJsonString(value.getIncomingFolderLinks());
        if (_tmp_8 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = LinksConverters.INSTANCE.createLinksJsonString(value.getOutgoingLinks());
        if (_tmp_9 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = LinksConverters.INSTANCE.createLinksJsonString(value.getTrashedLinks());
        if (_tmp_10 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_10);
        }
        final String _tmp_11;
        // viewPref is the last column in the SQL list, so it takes parameter 15 even though it is
        // a view preference like parameters 5 to 8.
        _tmp_11 = ViewPreferenceConverter.INSTANCE.createViewPreferenceJson(value.getViewPref());
        if (_tmp_11 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_11);
        }
      }
    };
  }

  @Override
  public void insertPrivateSpace(final PrivateSpaceDto privateSpaceDto) {
    // Room check that throws if this blocking call is made from within a suspending transaction's
    // context, where it must not run.
    __db.assertNotSuspendingTransaction();
    // The single insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls the write back; on success,
    // endTransaction commits it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrivateSpaceDto.insert(privateSpaceDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PrivateSpaceDto> getPrivateSpace(final String zuid) {
    // Plain = comparison: binding null gives zuid = NULL, which SQL never treats as true. A null
    // zuid therefore yields an empty list rather than the rows whose zuid is NULL.
    final String _sql = "SELECT * FROM privateSpaceInfo WHERE zuid = ?";
    // Borrows a statement from Room's shared pool, sized for one argument; it must be released in
    // the finally block so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuid);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks Room not to copy the cursor into memory first, and null means there
    // is no cancellation signal; the cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws at
      // once instead of reading the wrong data. This works with SELECT * because the positions
      // come from the actual result set.
      final int _cursorIndexOfPrivatespaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "privatespaceId");
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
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
      // Presized to the row count. With no matching rows the loop never runs, and an empty list,
      // never null, is returned.
      final List<PrivateSpaceDto> _result = new ArrayList<PrivateSpaceDto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrivateSpaceDto _item;
        final String _tmpPrivatespaceId;
        // Text columns are checked with isNull first, so a NULL becomes a Java null rather than
        // being read as a string.
        if (_cursor.isNull(_cursorIndexOfPrivatespaceId)) {
          _tmpPrivatespaceId = null;
        } else {
          _tmpPrivatespaceId = _cursor.getString(_cursorIndexOfPrivatespaceId);
        }
        final String _tmpZuid;
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _tmpZuid = null;
        } else {
          _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
        }
        final boolean _tmpIsUnreadMyspace;
        final int _tmp;
        // Read as an int and mapped back to a boolean: a stored 1 gives true and 0 gives false,
        // and any other non-zero value, such as 2, also gives true.
        _tmp = _cursor.getInt(_cursorIndexOfIsUnreadMyspace);
        _tmpIsUnreadMyspace = _tmp != 0;
        final long _tmpUnreadCountMyspace;
        _tmpUnreadCountMyspace = _cursor.getLong(_cursorIndexOfUnreadCountMyspace);
        final ViewPreferenceInfo _tmpFilesViewPref;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFilesViewPref)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFilesViewPref);
        }
        // The JSON string, or null for a NULL column, is handed to the converter, and its result
        // becomes the DTO's view preference as returned.
        _tmpFilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_1);
        final ViewPreferenceInfo _tmpIncomingfilesViewPref;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesViewPref)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        }
        _tmpIncomingfilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_2);
        final ViewPreferenceInfo _tmpOutgoingfilesViewPref;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfOutgoingfilesViewPref)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfOutgoingfilesViewPref);
        }
        _tmpOutgoingfilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_3);
        final ViewPreferenceInfo _tmpTrashedfilesViewPref;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTrashedfilesViewPref)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTrashedfilesViewPref);
        }
        _tmpTrashedfilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_4);
        final Links _tmpFilesLinks;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfFilesLinks)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfFilesLinks);
        }
        // Links columns are rebuilt the same way, through LinksConverters.
        _tmpFilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_5);
        final Links _tmpFoldersLinks;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfFoldersLinks)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfFoldersLinks);
        }
        _tmpFoldersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_6);
        final Links _tmpIncomingfilesLinks;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesLinks)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfIncomingfilesLinks);
        }
        _tmpIncomingfilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_7);
        final Links _tmpIncomingFolderLinks;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIncomingFolderLinks)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfIncomingFolderLinks);
        }
        _tmpIncomingFolderLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_8);
        final Links _tmpOutgoingLinks;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfOutgoingLinks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfOutgoingLinks);
        }
        _tmpOutgoingLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_9);
        final Links _tmpTrashedLinks;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfTrashedLinks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfTrashedLinks);
        }
        _tmpTrashedLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_10);
        final ViewPreferenceInfo _tmpViewPref;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfViewPref)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfViewPref);
        }
        _tmpViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_11);
        // Arguments are passed by position, so their order must match the DTO constructor's
        // parameter order, which here mirrors the insert's column order.
        _item = new PrivateSpaceDto(_tmpPrivatespaceId,_tmpZuid,_tmpIsUnreadMyspace,_tmpUnreadCountMyspace,_tmpFilesViewPref,_tmpIncomingfilesViewPref,_tmpOutgoingfilesViewPref,_tmpTrashedfilesViewPref,_tmpFilesLinks,_tmpFoldersLinks,_tmpIncomingfilesLinks,_tmpIncomingFolderLinks,_tmpOutgoingLinks,_tmpTrashedLinks,_tmpViewPref);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a lookup or conversion throws: the cursor is closed and the pooled
      // statement is handed back, and neither may be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PrivateSpaceDto getPrivateSpaceFromId(final String id) {
    // Keyed on privatespaceId with =, so a null id binds NULL, matches nothing, and the method
    // returns null.
    final String _sql = "SELECT * FROM privateSpaceInfo WHERE privatespaceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrivatespaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "privatespaceId");
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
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
      // Only the first row is read. With no ORDER BY, if several rows share the id, SQLite decides
      // which one comes first.
      if (_cursor.moveToFirst()) {
        final String _tmpPrivatespaceId;
        if (_cursor.isNull(_cursorIndexOfPrivatespaceId)) {
          _tmpPrivatespaceId = null;
        } else {
          _tmpPrivatespaceId = _cursor.getString(_cursorIndexOfPrivatespaceId);
        }
        final String _tmpZuid;
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _tmpZuid = null;
        } else {
          _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
        }
        final boolean _tmpIsUnreadMyspace;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUnreadMyspace);
        _tmpIsUnreadMyspace = _tmp != 0;
        final long _tmpUnreadCountMyspace;
        _tmpUnreadCountMyspace = _cursor.getLong(_cursorIndexOfUnreadCountMyspace);
        final ViewPreferenceInfo _tmpFilesViewPref;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFilesViewPref)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFilesViewPref);
        }
        _tmpFilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_1);
        final ViewPreferenceInfo _tmpIncomingfilesViewPref;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesViewPref)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        }
        _tmpIncomingfilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_2);
        final ViewPreferenceInfo _tmpOutgoingfilesViewPref;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfOutgoingfilesViewPref)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfOutgoingfilesViewPref);
        }
        _tmpOutgoingfilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_3);
        final ViewPreferenceInfo _tmpTrashedfilesViewPref;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTrashedfilesViewPref)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTrashedfilesViewPref);
        }
        _tmpTrashedfilesViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_4);
        final Links _tmpFilesLinks;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfFilesLinks)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfFilesLinks);
        }
        _tmpFilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_5);
        final Links _tmpFoldersLinks;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfFoldersLinks)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfFoldersLinks);
        }
        _tmpFoldersLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_6);
        final Links _tmpIncomingfilesLinks;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesLinks)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfIncomingfilesLinks);
        }
        _tmpIncomingfilesLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_7);
        final Links _tmpIncomingFolderLinks;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIncomingFolderLinks)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfIncomingFolderLinks);
        }
        _tmpIncomingFolderLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_8);
        final Links _tmpOutgoingLinks;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfOutgoingLinks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfOutgoingLinks);
        }
        _tmpOutgoingLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_9);
        final Links _tmpTrashedLinks;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfTrashedLinks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfTrashedLinks);
        }
        _tmpTrashedLinks = LinksConverters.INSTANCE.setLinksObject(_tmp_10);
        final ViewPreferenceInfo _tmpViewPref;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfViewPref)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfViewPref);
        }
        _tmpViewPref = ViewPreferenceConverter.INSTANCE.setViewPreferenceInfoObject(_tmp_11);
        _result = new PrivateSpaceDto(_tmpPrivatespaceId,_tmpZuid,_tmpIsUnreadMyspace,_tmpUnreadCountMyspace,_tmpFilesViewPref,_tmpIncomingfilesViewPref,_tmpOutgoingfilesViewPref,_tmpTrashedfilesViewPref,_tmpFilesLinks,_tmpFoldersLinks,_tmpIncomingfilesLinks,_tmpIncomingFolderLinks,_tmpOutgoingLinks,_tmpTrashedLinks,_tmpViewPref);
      } else {
        // Callers get null, not an exception, when no row matches.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool after the cursor is closed, on both the found and the
      // not-found path.
      _statement.release();
    }
  }

  // Returns an empty list because both converters used here are reached directly through their
  // INSTANCE fields, so none has to be supplied to the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
