/*
 * Stores and looks up paging remote keys by resource id, and clears them singly or all at once.
 */
package com.zoho.workdrive.webservice.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zoho.workdrive.webservice.data.RemoteKeys

@Dao
interface RemoteKeysDao {

    /**
     * REPLACE overwrites an existing key with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(remoteKey: RemoteKeys)

    /**
     * Returns null when no key is stored for this id.
     */
    @Query("select * from remote_keys where id = :resourceId")
    suspend fun remoteKeysFromId(resourceId : String) : RemoteKeys?

    @Query("delete from remote_keys")
    fun clearRemoteKeys()

    @Query("delete from remote_keys where id = :resourceId")
    fun deleteRemoteKey(resourceId: String)

}
