/*
 * Declares the Room DAO for workspaces: list and single inserts, a delete by ID, and reads of a
 * workspace list or organization folder list by ID, or one workspace by ID.
 */
package com.zoho.work.drive.kit.db.interfaces;

import com.zoho.work.drive.kit.db.dto.WorkspaceDto;
import java.util.ArrayList;
import java.util.List;
import androidx.room.Dao;

@Dao
public interface WorkSpaceDao {
  void insertWorkSpaceList(List<WorkspaceDto> list);
  void insertWorkspace(WorkspaceDto dto);
  void deleteTeamFoldersFromID(String id);
  List<WorkspaceDto> getWorkSpaceList(String id);
  WorkspaceDto getWorkSpaceFromID(String id);
  WorkspaceDto getWorkSpaceFromWorkspaceId(String id);
  List<WorkspaceDto> getOrgFoldersList(String id);
}
