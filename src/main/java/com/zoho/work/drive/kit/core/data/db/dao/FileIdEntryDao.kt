/*
 * Stores file ID entries, replacing any row they conflict with, and looks one up by resource ID,
 * giving null when absent.
 */
package com.zoho.work.drive.kit.core.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.work.drive.kit.core.data.db.dto.FileIdEntry

@Dao
interface FileIdEntryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(fileIdEntry: FileIdEntry)

    @Query("SELECT * FROM fileIdEntry WHERE resourceID = :resourceId LIMIT 1")
    fun checkFileIdExists(resourceId: String): FileIdEntry?
}
