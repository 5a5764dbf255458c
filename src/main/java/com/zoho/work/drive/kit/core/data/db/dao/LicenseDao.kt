/*
 * Declares Room access to the licenseInfo table: saving one license, replacing any clashing row,
 * and finding a license by resourceId.
 */
package com.zoho.work.drive.kit.core.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.work.drive.kit.core.data.db.dto.LicenseDto

@Dao
interface LicenseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLicense(licenseDto: LicenseDto)

    @Query("SELECT * FROM licenseInfo WHERE resourceId=:resourceId")
    fun getLicenseObjectFromId(resourceId: String): LicenseDto?
}
