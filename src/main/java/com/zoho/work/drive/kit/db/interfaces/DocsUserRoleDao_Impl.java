/*
 * Writes a list of user-role records into the roleInfo table in one transaction, using a single
 * insert-or-replace statement built once in the constructor and bound per record.
 */
package com.zoho.work.drive.kit.db.interfaces;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.work.drive.kit.db.dto.DocsUserRoleDto;

import java.util.List;

@SuppressWarnings("unchecked")
public final class DocsUserRoleDao_Impl implements DocsUserRoleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DocsUserRoleDto> __insertionAdapterOfDocsUserRoleDto;

  public DocsUserRoleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocsUserRoleDto = new EntityInsertionAdapter<DocsUserRoleDto>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders are bound in column order below; a record that collides on a
        // unique key replaces the stored row.
        return "INSERT OR REPLACE INTO `roleInfo` (`primary_id`,`edition_id`,`type`,`name`,`id`,`i18_label_name`,`is_default`,`link`,`description`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocsUserRoleDto value) {
        // primary_id is bound as a long with no null check, unlike every other column, which binds
        // SQL NULL when its value is null.
        stmt.bindLong(1, value.getPrimary_id());
        if (value.getEdition_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEdition_id());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
        if (value.getI18_label_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getI18_label_name());
        }
        // is_default is written as text through bindString, not as a numeric flag.
        if (value.is_default() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.is_default());
        }
        if (value.getLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLink());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
      }
    };
  }

  @Override
  public void insertUserRole(List<DocsUserRoleDto> DocsRoleArrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element of the list is inserted inside this one transaction, so an exception on any
      // element leaves none committed. An empty list commits a transaction that changes nothing.
      __insertionAdapterOfDocsUserRoleDto.insert(DocsRoleArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
