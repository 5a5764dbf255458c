/*
 * Declares the Room DAO for API fetch records: inserting one, deleting one or all, and checking
 * whether a parent's paging entry exists.
 */
package com.zoho.work.drive.kit.db.interfaces;

import com.zoho.work.drive.kit.db.dto.APIFetchLoaderDto;
import androidx.room.Dao;

@Dao
public interface APIFetchLoaderDao {
  void insertApiFetchID(APIFetchLoaderDto loaderDto);
  void DeleteApiFetchTable(APIFetchLoaderDto loaderDto);
  void deleteApiFetchTable();
  boolean isPagingIDExists(String apifetchid, String parentID, int paging);
}
