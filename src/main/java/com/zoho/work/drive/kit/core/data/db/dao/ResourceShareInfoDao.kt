/*
 * Room DAO that caches share details per file in resourceShareInfo, replacing any row with the
 * same primary key.
 */
package com.zoho.work.drive.kit.core.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.work.drive.kit.core.data.db.dto.ResourceShareInfoDto

@Dao
interface ResourceShareInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResourceShareInfo(resourceShareInfoDto: ResourceShareInfoDto)

    /**
     * Using "is" rather than "=" lets a null fileId match rows whose id is null.
     */
    @Query("Select * from resourceShareInfo where id is :fileId")
    fun getResourceShareInfo(fileId: String?): List<ResourceShareInfoDto>
}
