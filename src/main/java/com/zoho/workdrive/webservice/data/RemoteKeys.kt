package com.zoho.workdrive.webservice.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Paging key of one listing url: how many items its last page held and the offset of the next page.
 */
@Entity(tableName = "remote_keys")
data class RemoteKeys(@PrimaryKey val id: String, val lastLoadedCount: Int, val nextIndex: Int)
