/*
 * Declares the Room DAO for sharing permissions: single and list inserts, three deletes keyed by
 * resource or permission ID, and reads of all permissions, one by permission ID, or a file's list.
 */
package com.zoho.work.drive.kit.db.interfaces;

import androidx.lifecycle.LiveData;
import com.github.jasminb.jsonapi.Links;
import com.zoho.teamdrive.sdk.util.AppShareData;
import com.zoho.work.drive.kit.db.dto.PermissionDto;
import java.util.ArrayList;
import java.util.List;
import androidx.room.Dao;

@Dao
public interface PermissionDao {
  void insertPermissions(PermissionDto permissionDto);
  void insertPermissionsList(List<PermissionDto> permissionList);
  void deleteFilesPermission(String resourceId);
  void deletePermissionID(String permissionId);
  void deleteFilePermissionFromID(String resourceId);
  List<PermissionDto> getAllPermissionsList();
  PermissionDto getPermissionObjectFromPermissionId(String permissionId);
  List<PermissionDto> getFilesPermissionsList(String resourceId);
  /**
   * This LiveData form of a file's list lets observers receive updates instead of reading once.
   */
  LiveData<List<PermissionDto>> getFilesPermissionsLiveData(String resourceId);
}
