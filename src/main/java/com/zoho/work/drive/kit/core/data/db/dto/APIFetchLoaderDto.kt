package com.zoho.work.drive.kit.core.data.db.dto

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of TABLE_API_FETCH: how far (PAGING_OFFSET) a list (API_FETCH_ID) under a parent
 * (DOC_PARENT_ID) has been fetched.
 */
@Entity(tableName = "TABLE_API_FETCH")
data class APIFetchLoaderDto(
    @PrimaryKey var API_FETCH_ID: String,
    var DOC_PARENT_ID: String,
    var PAGING_OFFSET: Int
)
