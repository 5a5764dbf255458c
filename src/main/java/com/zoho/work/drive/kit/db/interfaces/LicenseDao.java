/*
 * Declares the Room DAO for licenses: storing one LicenseDto and reading one back by its resource
 * ID.
 */
package com.zoho.work.drive.kit.db.interfaces;

import com.github.jasminb.jsonapi.Links;
import com.zoho.teamdrive.sdk.model.LicenseCapability;
import com.zoho.work.drive.kit.db.dto.LicenseDto;
import androidx.room.Dao;

@Dao
public interface LicenseDao {
  void insertLicense(LicenseDto licenseDto);
  LicenseDto getLicenseObjectFromId(String resourceId);
}
