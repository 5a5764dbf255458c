/*
 * Room data-access contract for the permissionInfo table. It covers upserts, deletes by resource
 * or permission id, and reads that return one row, a list, or a roleId-sorted observable list.
 * Every filter uses SQL IS, so a null argument matches NULL columns.
 */
package com.zoho.work.drive.kit.core.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.work.drive.kit.core.data.db.dto.PermissionDto

@Dao
interface PermissionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPermissions(permissionDto: PermissionDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPermissionsList(permissionList: List<PermissionDto>)

    @Query("delete from permissionInfo where resourceId is :resourceId")
    fun deleteFilesPermission(resourceId: String)

    @Query("delete from permissionInfo where permissionId is :permissionId")
    fun deletePermissionID(permissionId: String)

    /**
     * Runs the same statement as deleteFilesPermission, so both remove identical rows.
     */
    @Query("delete from permissionInfo where resourceId is :resourceId")
    fun deleteFilePermissionFromID(resourceId: String)

    @Query("select * from permissionInfo where permissionid is :permissionId")
    fun getPermissionObjectFromPermissionId(permissionId: String): PermissionDto?

    @Query("select * from permissionInfo where resourceId is :resourceId")
    fun getFilesPermissionsList(resourceId: String): List<PermissionDto>

    /**
     * An ascending sort in SQLite puts NULL roleId rows before numbered ones.
     */
    @Query("select * from permissionInfo where resourceId is :resourceId ORDER BY roleId ASC")
    fun getFilesPermissionsLiveData(resourceId: String): LiveData<List<PermissionDto>>
}
