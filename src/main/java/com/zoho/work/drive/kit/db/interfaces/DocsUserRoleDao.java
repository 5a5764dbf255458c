/*
 * Declares the Room DAO for user roles, with one operation that stores a list of role records.
 */
package com.zoho.work.drive.kit.db.interfaces;

import com.zoho.work.drive.kit.db.dto.DocsUserRoleDto;
import java.util.List;
import androidx.room.Dao;

@Dao
public interface DocsUserRoleDao {
  void insertUserRole(List<DocsUserRoleDto> DocsRoleArrayList);
}
