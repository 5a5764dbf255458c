package com.zoho.work.drive.kit.core.data.db.dto

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of fileIdEntry: a resource whose list has been fetched, with its parent and the page
 * count it was fetched with.
 */
@Entity(tableName = "fileIdEntry")
data class FileIdEntry(
    @PrimaryKey var resourceID: String,
    var parentID: String?,
    var pagingCount: Int
)
