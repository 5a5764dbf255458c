/*
 * Implements LabelDao against the label table of a Room database. Writes go through two adapters
 * built in the constructor: one binds a Label into a twelve-column INSERT OR REPLACE, and the
 * other binds it into an UPDATE matched on id. Suspend methods run their SQL through
 * CoroutinesRoom.execute, while the plain methods block the calling thread. Every read maps rows
 * with __entityCursorConverter_Label, which rebuilds the embedded LabelAttributes and turns the
 * stored relationships and links strings back into objects through WorkDriveConverters. LiveData
 * and PagingSource results watch the label table and query again when it changes.
 */
package com.zoho.workdrive.webservice.database.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.workdrive.webservice.data.*;
import com.zoho.workdrive.webservice.data.attributes.*;
import com.zoho.workdrive.webservice.data.model.*;
import com.zoho.workdrive.webservice.database.WorkDriveConverters;
import java.io.IOException;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of LabelDao, written in the shape room-compiler 2.4 gives (table `label`).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LabelDao_Impl implements LabelDao {
  // Shared by every method; it supplies transactions, compiled statements and the invalidation
  // tracker.
  private final RoomDatabase __db;

  // Used by both insert overloads; its bind fills parameters in the column order of its INSERT
  // text.
  private final EntityInsertionAdapter<Label> __insertionAdapterOfLabel;

  // Used only by updateLabel.
  private final EntityDeletionOrUpdateAdapter<Label> __updateAdapterOfLabel;

  // A single instance serves both adapters and the cursor converter, so writes and reads use the
  // same string form for relationships and links.
  private final WorkDriveConverters __workDriveConverters = new WorkDriveConverters();

  // Both adapters are tied to this database and reused for every call.
  public LabelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLabel = new EntityInsertionAdapter<Label>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the parameter numbers that bind uses: id is 1, type is 2, the
        // seven LabelAttributes fields are 3 to 9, then relationships, links and isSelected are 10
        // to 12. With OR REPLACE, SQLite deletes a row that clashes on a unique key and then
        // inserts the new one.
        return "INSERT OR REPLACE INTO `label` (`id`,`type`,`name`,`color`,`labelId`,`teamId`,`userId`,`index`,`labelType`,`relationships`,`links`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Label value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        // LabelAttributes is stored flat in the same row. Note that its getType fills the
        // labelType column (9), not the entity's own type column (2).
        final LabelAttributes _tmpLabelAttributes = value.getLabelAttributes();
        if(_tmpLabelAttributes != null) {
          if (_tmpLabelAttributes.getName() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpLabelAttributes.getName());
          }
          if (_tmpLabelAttributes.getColor() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpLabelAttributes.getColor());
          }
          if (_tmpLabelAttributes.getLabelId() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpLabelAttributes.getLabelId());
          }
          if (_tmpLabelAttributes.getTeamId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpLabelAttributes.getTeamId());
          }
          if (_tmpLabelAttributes.getUserId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpLabelAttributes.getUserId());
          }
          if (_tmpLabelAttributes.getIndex() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmpLabelAttributes.getIndex());
          }
          if (_tmpLabelAttributes.getType() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpLabelAttributes.getType());
          }
        } else {
          // With no attributes, all seven of their columns become NULL. The cursor converter then
          // skips building LabelAttributes for that row, so a null survives the round trip.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        // The converter turns relationships into a string. A null result is stored as NULL.
        final String _tmp_10 = __workDriveConverters.fromRelationships(value.getRelationships());
        if (_tmp_10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_10);
        }
        final String _tmp_11 = __workDriveConverters.fromLinks(value.getLinks());
        if (_tmp_11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_11);
        }
        // The boolean is stored as an integer, 1 for true and 0 for false.
        final int _tmp_12 = value.isSelected() ? 1 : 0;
        stmt.bindLong(12, _tmp_12);
      }
    };
    this.__updateAdapterOfLabel = new EntityDeletionOrUpdateAdapter<Label>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all twelve columns, id included, on the row whose id equals parameter 13. With
        // OR ABORT, a constraint conflict stops the statement.
        return "UPDATE OR ABORT `label` SET `id` = ?,`type` = ?,`name` = ?,`color` = ?,`labelId` = ?,`teamId` = ?,`userId` = ?,`index` = ?,`labelType` = ?,`relationships` = ?,`links` = ?,`isSelected` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Label value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        final LabelAttributes _tmpLabelAttributes = value.getLabelAttributes();
        if(_tmpLabelAttributes != null) {
          if (_tmpLabelAttributes.getName() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpLabelAttributes.getName());
          }
          if (_tmpLabelAttributes.getColor() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpLabelAttributes.getColor());
          }
          if (_tmpLabelAttributes.getLabelId() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpLabelAttributes.getLabelId());
          }
          if (_tmpLabelAttributes.getTeamId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpLabelAttributes.getTeamId());
          }
          if (_tmpLabelAttributes.getUserId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpLabelAttributes.getUserId());
          }
          if (_tmpLabelAttributes.getIndex() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmpLabelAttributes.getIndex());
          }
          if (_tmpLabelAttributes.getType() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpLabelAttributes.getType());
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        final String _tmp_10 = __workDriveConverters.fromRelationships(value.getRelationships());
        if (_tmp_10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_10);
        }
        final String _tmp_11 = __workDriveConverters.fromLinks(value.getLinks());
        if (_tmp_11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_11);
        }
        final int _tmp_12 = value.isSelected() ? 1 : 0;
        stmt.bindLong(12, _tmp_12);
        // The WHERE parameter uses the same id as column 1, so the id itself never changes. A null
        // id binds NULL, and id = NULL matches no row, so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
      }
    };
  }

  @Override
  public Object insert(final List<Label> labels, final Continuation<? super Unit> continuation) {
    // The true argument asks Room to run the callable as a transaction, on its transaction
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLabel.insert(labels);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final Label label, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLabel.insert(label);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLabels(final String teamId, final Continuation<? super List<Label>> continuation) {
    final String _sql = "select * from label where teamId = ? order by `index`";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex_0 = 1;
    if (teamId == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, teamId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Label>>() {
      @Override
      public List<Label> call() throws Exception {
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is passed.
        final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final List<Label> _result = new ArrayList<Label>(cursor.getCount());
          while(cursor.moveToNext()) {
            _result.add(__entityCursorConverter_Label(cursor));
          }
          return _result;
        } finally {
          cursor.close();
          _stmt.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object labelFromId(final String labelId, final Continuation<? super Label> continuation) {
    final String _sql = "select * from label where id = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex_0 = 1;
    if (labelId == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, labelId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Label>() {
      @Override
      public Label call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          if(cursor.moveToFirst()) {
            return __entityCursorConverter_Label(cursor);
          } else {
            return null;
          }
        } finally {
          cursor.close();
          _stmt.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteLabel(final String labelId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final String _sql = "delete from label where id = ?";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex_0 = 1;
        if (labelId == null) {
          _stmt.bindNull(_argIndex_0);
        } else {
          _stmt.bindString(_argIndex_0, labelId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, continuation);
  }

  @Override
  public void clearLabels() {
    __db.assertNotSuspendingTransaction();
    final String _sql = "delete from label";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // An IOException from close is ignored because the delete has already committed or rolled
      // back by then.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  public LiveData<List<Label>> getAllLabels() {
    final String _sql = "select * from label order by `index`";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"label"}, false, new Callable<List<Label>>() {
      @Override
      public List<Label> call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final List<Label> _result = new ArrayList<Label>(cursor.getCount());
          while(cursor.moveToNext()) {
            _result.add(__entityCursorConverter_Label(cursor));
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _stmt.release();
      }
    });
  }

  @Override
  public LiveData<List<Label>> getCustomLabels() {
    final String _sql = "select * from label where labelType = 2 order by `index`";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"label"}, false, new Callable<List<Label>>() {
      @Override
      public List<Label> call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final List<Label> _result = new ArrayList<Label>(cursor.getCount());
          while(cursor.moveToNext()) {
            _result.add(__entityCursorConverter_Label(cursor));
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _stmt.release();
      }
    });
  }

  @Override
  public PagingSource<Integer, Label> getFilterPageLabelsWithQuery(final String orgId, final String query) {
    final String _sql = "select * from label where teamId = ? and name like '%' || ? || '%' order by `index`";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex_0 = 1;
    if (orgId == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, orgId);
    }
    int _argIndex_1 = 2;
    if (query == null) {
      _stmt.bindNull(_argIndex_1);
    } else {
      _stmt.bindString(_argIndex_1, query);
    }
    return new LimitOffsetPagingSource<Label>(_stmt, __db, "label") {
      @Override
      protected List<Label> convertRows(Cursor cursor) {
        final List<Label> _result = new ArrayList<Label>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_Label(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, Label> getPageLabelsWithQuery(final String orgId, final String query) {
    final String _sql = "select * from label where teamId = ? and labelType != 0 and name like '%' || ? || '%' order by `index`";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex_0 = 1;
    if (orgId == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, orgId);
    }
    int _argIndex_1 = 2;
    if (query == null) {
      _stmt.bindNull(_argIndex_1);
    } else {
      _stmt.bindString(_argIndex_1, query);
    }
    return new LimitOffsetPagingSource<Label>(_stmt, __db, "label") {
      @Override
      protected List<Label> convertRows(Cursor cursor) {
        final List<Label> _result = new ArrayList<Label>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_Label(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, Label> getPageLabelsWithTypeAndQuery(final String orgId, final List<Integer> labelTypes, final String query) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from label where teamId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and labelType in (");
    final int _inputSize_labelTypes = labelTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_labelTypes);
    _stringBuilder.append(") and name like '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' order by `index`");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholders written: one for orgId, one per labelTypes
    // element, and one for query.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize_labelTypes + 1);
    int _argIndex = 1;
    if (orgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orgId);
    }
    _argIndex ++;
    // A null element binds NULL, which equals no labelType.
    for (Integer _item : labelTypes) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    if (query == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, query);
    }
    _argIndex ++;
    return new LimitOffsetPagingSource<Label>(_stmt, __db, "label") {
      @Override
      protected List<Label> convertRows(Cursor cursor) {
        final List<Label> _result = new ArrayList<Label>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_Label(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public List<Label> getAppliedLabels(final List<String> selectedLabels) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from label where id in (");
    final int _inputSize_selectedLabels = selectedLabels.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_selectedLabels);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize_selectedLabels);
    int _argIndex = 1;
    for (String _item : selectedLabels) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final List<Label> _result = new ArrayList<Label>(cursor.getCount());
      while(cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Label(cursor));
      }
      return _result;
    } finally {
      cursor.close();
      _stmt.release();
    }
  }

  @Override
  public Label getFollowUpdateLabel() {
    final String _sql = "select * from label where labelType = 1 limit 1";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      if(cursor.moveToFirst()) {
        return __entityCursorConverter_Label(cursor);
      } else {
        return null;
      }
    } finally {
      cursor.close();
      _stmt.release();
    }
  }

  @Override
  public void updateLabel(final Label label) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLabel.handle(label);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks each column up by name and skips any that is absent (index -1), so it can map whatever
  // column set a query returns.
  private Label __entityCursorConverter_Label(Cursor cursor) {
    final Label _entity = new Label();
    final int _ci_id = cursor.getColumnIndex("id");
    if (_ci_id != -1) {
      _entity.setId(cursor.isNull(_ci_id) ? null : cursor.getString(_ci_id));
    }
    final int _ci_type = cursor.getColumnIndex("type");
    if (_ci_type != -1) {
      _entity.setType(cursor.isNull(_ci_type) ? null : cursor.getString(_ci_type));
    }
    // LabelAttributes is created only when at least one of its seven columns is non-NULL. A row
    // written with null attributes therefore never gets setLabelAttributes called.
    if ((cursor.getColumnIndex("name") != -1 && !cursor.isNull(cursor.getColumnIndex("name"))) || (cursor.getColumnIndex("color") != -1 && !cursor.isNull(cursor.getColumnIndex("color"))) || (cursor.getColumnIndex("labelId") != -1 && !cursor.isNull(cursor.getColumnIndex("labelId"))) || (cursor.getColumnIndex("teamId") != -1 && !cursor.isNull(cursor.getColumnIndex("teamId"))) || (cursor.getColumnIndex("userId") != -1 && !cursor.isNull(cursor.getColumnIndex("userId"))) || (cursor.getColumnIndex("index") != -1 && !cursor.isNull(cursor.getColumnIndex("index"))) || (cursor.getColumnIndex("labelType") != -1 && !cursor.isNull(cursor.getColumnIndex("labelType")))) {
      final LabelAttributes _tmpLabelAttributes = new LabelAttributes();
      final int _ci_name = cursor.getColumnIndex("name");
      if (_ci_name != -1) {
        _tmpLabelAttributes.setName(cursor.isNull(_ci_name) ? null : cursor.getString(_ci_name));
      }
      final int _ci_color = cursor.getColumnIndex("color");
      if (_ci_color != -1) {
        _tmpLabelAttributes.setColor(cursor.isNull(_ci_color) ? null : cursor.getString(_ci_color));
      }
      final int _ci_labelId = cursor.getColumnIndex("labelId");
      if (_ci_labelId != -1) {
        _tmpLabelAttributes.setLabelId(cursor.isNull(_ci_labelId) ? null : cursor.getString(_ci_labelId));
      }
      final int _ci_teamId = cursor.getColumnIndex("teamId");
      if (_ci_teamId != -1) {
        _tmpLabelAttributes.setTeamId(cursor.isNull(_ci_teamId) ? null : cursor.getString(_ci_teamId));
      }
      final int _ci_userId = cursor.getColumnIndex("userId");
      if (_ci_userId != -1) {
        _tmpLabelAttributes.setUserId(cursor.isNull(_ci_userId) ? null : cursor.getString(_ci_userId));
      }
      final int _ci_index = cursor.getColumnIndex("index");
      if (_ci_index != -1) {
        // index and labelType are read as int, and a NULL column stays null rather than becoming
        // 0.
        _tmpLabelAttributes.setIndex(cursor.isNull(_ci_index) ? null : cursor.getInt(_ci_index));
      }
      final int _ci_labelType = cursor.getColumnIndex("labelType");
      if (_ci_labelType != -1) {
        _tmpLabelAttributes.setType(cursor.isNull(_ci_labelType) ? null : cursor.getInt(_ci_labelType));
      }
      _entity.setLabelAttributes(_tmpLabelAttributes);
    }
    final int _ci_relationships = cursor.getColumnIndex("relationships");
    if (_ci_relationships != -1) {
      // The converter receives null for a NULL column and rebuilds the relationships object from
      // the stored string.
      _entity.setRelationships(__workDriveConverters.toRelationships(cursor.isNull(_ci_relationships) ? null : cursor.getString(_ci_relationships)));
    }
    final int _ci_links = cursor.getColumnIndex("links");
    if (_ci_links != -1) {
      _entity.setLinks(__workDriveConverters.toLinks(cursor.isNull(_ci_links) ? null : cursor.getString(_ci_links)));
    }
    final int _ci_isSelected = cursor.getColumnIndex("isSelected");
    if (_ci_isSelected != -1) {
      // Any nonzero integer reads as true. The adapters only ever write 0 or 1.
      _entity.setSelected(cursor.getInt(_ci_isSelected) != 0);
    }
    return _entity;
  }

  // The list is empty because WorkDriveConverters is created directly at construction, not
  // supplied by the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
