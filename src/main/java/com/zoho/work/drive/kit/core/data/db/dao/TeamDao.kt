/*
 * Room DAO for teamInfo that saves a batch of teams, replacing existing keys, and reads every
 * team, the preferred one or one by id.
 */
package com.zoho.work.drive.kit.core.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.work.drive.kit.core.data.db.dto.TeamDto

@Dao
interface TeamDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTeamList(teamDTOList: List<TeamDto>)

    @Query("select * from teamInfo")
    fun getTeamList(): List<TeamDto>

    /**
     * Matches rows whose isPreferred is stored as 1; if several match, Room returns the first.
     */
    @Query("select * from teamInfo where isPreferred like '1'")
    fun getCurrentTeam(): TeamDto?

    @Query("SELECT * FROM teamInfo WHERE id=:id limit 1")
    fun getTeamFromId(id: String?): TeamDto?
}
