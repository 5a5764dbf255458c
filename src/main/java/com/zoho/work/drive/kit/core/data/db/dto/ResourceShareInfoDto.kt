package com.zoho.work.drive.kit.core.data.db.dto

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of resourceShareInfo: how many collaborators and groups a file or folder is shared with.
 */
@Entity(tableName = "resourceShareInfo")
data class ResourceShareInfoDto(
    @PrimaryKey var id: String,
    var resourceName: String?,
    var collaboratorsCount: Int,
    var resourceType: String?,
    var groupsCount: Int
)
