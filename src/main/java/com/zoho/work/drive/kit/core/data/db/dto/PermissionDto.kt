package com.zoho.work.drive.kit.core.data.db.dto

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.github.jasminb.jsonapi.Links
import com.zoho.teamdrive.sdk.util.AppShareData
import com.zoho.work.drive.kit.core.data.db.converter.LinksConverters
import com.zoho.work.drive.kit.db.converter.AppShareDataConverter

/**
 * One row of permissionInfo: one share of a resource (resourceId) with a user, group or link.
 */
@Entity(tableName = "permissionInfo")
@TypeConverters(LinksConverters::class, AppShareDataConverter::class)
data class PermissionDto(
    @PrimaryKey var permissionid: String,
    var role: String?,
    var resourceId: String?,
    var shareTypeConstant: Int?,
    var sharedType: String?,
    var sharedByZuid: String?,
    var sharedBy: String?,
    var sharedToEntity: String?,
    var sharedStatus: String?,
    var emailId: String?,
    var displayName: String?,
    var roleId: Int?,
    var avatarUrl: String?,
    var isPasswordProtected: Boolean?,
    var allowDownload: Boolean?,
    var password: String?,
    var expirationDate: String?,
    var sendNotificationMail: Boolean?,
    var canLinkToDocs: Boolean?,
    var message: String?,
    var libraryId: String?,
    var shareTo: String?,
    var permissionLinks: Links?,
    var allowSharingOutside: Boolean?,
    var permalink: String?,
    var sharedToMemberType: Int?,
    var appShareData: AppShareData?
)
