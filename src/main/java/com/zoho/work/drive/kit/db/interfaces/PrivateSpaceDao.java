/*
 * Declares the Room DAO for private spaces: inserting one PrivateSpaceDto, reading all of them as
 * a list, or reading one by its ID.
 */
package com.zoho.work.drive.kit.db.interfaces;

import com.github.jasminb.jsonapi.Links;
import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo;
import com.zoho.work.drive.kit.db.dto.PrivateSpaceDto;
import java.util.ArrayList;
import java.util.List;
import androidx.room.Dao;

@Dao
public interface PrivateSpaceDao {
  void insertPrivateSpace(PrivateSpaceDto privateSpaceDto);
  List<PrivateSpaceDto> getGetPrivateSpace();
  PrivateSpaceDto getPrivateSpaceFromId(String privatespaceId);
}
