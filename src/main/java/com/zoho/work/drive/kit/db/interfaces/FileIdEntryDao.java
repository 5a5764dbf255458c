/*
 * Declares the Room DAO for fileIdEntry rows: inserting with replace, looking one up by resource
 * ID alone or by resource and parent ID, and clearing the table.
 */
package com.zoho.work.drive.kit.db.interfaces;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.zoho.work.drive.kit.db.dto.FileIdEntry;

@Dao
public interface FileIdEntryDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(FileIdEntry fileIdEntry);

  @Query("SELECT * FROM fileIdEntry WHERE resourceID = :resourceId LIMIT 1")
  FileIdEntry checkFileIdExists(String resourceId);

  /**
   * Returns null when no row matches both IDs; a null parentId never matches, because a comparison
   * with NULL is never true in SQL.
   */
  @Query("SELECT * FROM fileIdEntry WHERE resourceID = :resourceId AND parentID = :parentId LIMIT 1")
  FileIdEntry checkFileIdExists(String resourceId, String parentId);

  @Query("DELETE FROM fileIdEntry")
  void clearTable();
}
