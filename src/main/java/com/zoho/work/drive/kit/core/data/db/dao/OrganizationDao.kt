/*
 * Declares Room access to OrganizationInfo: saving one or many organizations with
 * replace-on-conflict, and reading all of them, the last-viewed one, or one by id.
 */
package com.zoho.work.drive.kit.core.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.work.drive.kit.core.data.db.dto.OrganizationDto

@Dao
interface OrganizationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllOrgList(orgList: List<OrganizationDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrg(orgObj: OrganizationDto)

    @Query("select * from OrganizationInfo")
    fun getAllOrgList(): List<OrganizationDto>

    /**
     * Matches only rows whose isLastViewed column holds 1; if several match, which one is returned
     * is not fixed.
     */
    @Query("SELECT * FROM OrganizationInfo WHERE isLastViewed = 1")
    fun getLastViewedOrganization(): OrganizationDto?

    @Query("SELECT * FROM OrganizationInfo WHERE id=:orgId limit 1")
    fun getOrganizationFromId(orgId: String): OrganizationDto?
}
