/*
 * Room DAO over the workspace table that saves lists of workspaces with replace-on-conflict and
 * deletes the rows under a parent. Reads filter by parentId, by membership (isPartOf=1) or by
 * role.
 */
package com.zoho.work.drive.kit.core.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.work.drive.kit.core.data.db.dto.WorkspaceDto

@Dao
interface WorkSpaceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWorkSpaceList(workSpaceDTOList: List<WorkspaceDto>)

    /**
     * "is" also matches a null parent, unlike the "=" used in the read queries.
     */
    @Query("delete from workspace where parentId is :mPatentID")
    fun deleteTeamFoldersFromID(mPatentID: String?)

    @Query("select * from workspace where parentId=:parentId AND isPartOf=1")
    fun getWorkSpaceList(parentId: String?): List<WorkspaceDto>

    @Query("select * from workspace where parentId=:parentId and isPartOf=1 limit 1")
    fun getWorkSpaceFromID(parentId: String?): WorkspaceDto?

    @Query("select * from workspace where workspaceId=:workspaceId")
    fun getWorkSpaceFromWorkspaceId(workspaceId: String?): WorkspaceDto?

    @Query("select * from workspace where parentId=:parentId")
    fun getOrgFoldersList(parentId: String?): List<WorkspaceDto>

    /**
     * Same rows as getWorkSpaceList, minus any whose roleId is 34 or 6.
     */
    @Query("select * from workspace where parentId=:parentId AND isPartOf=1 AND roleId != 34 AND roleId != 6")
    fun getTeamFolderListForCopyMove(parentId: String?): List<WorkspaceDto>
}
