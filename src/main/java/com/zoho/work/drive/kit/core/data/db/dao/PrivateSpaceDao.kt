/*
 * Room DAO that writes private-space rows into privateSpaceInfo and reads them back, either every
 * row for a zuid or one row by private space id.
 */
package com.zoho.work.drive.kit.core.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.work.drive.kit.core.data.db.dto.PrivateSpaceDto

@Dao
interface PrivateSpaceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPrivateSpace(privateSpaceDto: PrivateSpaceDto)

    /**
     * A null zuid compares as unknown in SQL, so it returns an empty list.
     */
    @Query("SELECT * FROM privateSpaceInfo WHERE zuid = :zuid")
    fun getPrivateSpace(zuid: String?): List<PrivateSpaceDto>

    @Query("SELECT * FROM privateSpaceInfo WHERE privatespaceId = :id")
    fun getPrivateSpaceFromId(id: String?): PrivateSpaceDto?
}
