/*
 * Declares the Room DAO for teams: list or single inserts, and reads of all teams, the current
 * team, or one team by ID.
 */
package com.zoho.work.drive.kit.db.interfaces;

import com.zoho.work.drive.kit.db.dto.TeamDto;
import java.util.ArrayList;
import java.util.List;
import androidx.room.Dao;

@Dao
public interface TeamDao {
  void insertTeamList(List<? extends TeamDto> teams);
  void insertTeam(TeamDto team);
  List<TeamDto> getTeamList();
  TeamDto getCurrentTeam();
  TeamDto getTeamFromId(String team_id);
}
