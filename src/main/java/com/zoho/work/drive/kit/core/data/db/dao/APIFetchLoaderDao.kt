/*
 * Asks the API fetch table whether a row for this fetch ID and parent already reaches the given
 * paging offset.
 */
package com.zoho.work.drive.kit.core.data.db.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface APIFetchLoaderDao {
    @Query("SELECT CASE WHEN EXISTS (SELECT * FROM [TABLE_API_FETCH] WHERE PAGING_OFFSET >= :paging AND DOC_PARENT_ID = :parentID AND API_FETCH_ID = :apifetchid) THEN CAST(1 AS BIT) ELSE CAST(0 AS BIT)END")
    fun isPagingIDExists(apifetchid: String, parentID: String, paging: Int): Boolean
}
