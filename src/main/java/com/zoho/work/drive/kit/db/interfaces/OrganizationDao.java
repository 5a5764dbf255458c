/*
 * Declares the Room DAO for organizations: inserting a list or one, and reading all, the last
 * viewed one, or one by its org ID.
 */
package com.zoho.work.drive.kit.db.interfaces;

import com.zoho.work.drive.kit.db.dto.OrganizationDto;
import java.util.ArrayList;
import java.util.List;
import androidx.room.Dao;

@Dao
public interface OrganizationDao {
  void insertAllOrgList(List<OrganizationDto> cObj);
  void insertOrg(OrganizationDto orgObj);
  List<OrganizationDto> getAllOrgList();
  OrganizationDto getLastViewedOrganization();
  OrganizationDto getOrganizationFromId(String orgId);
}
