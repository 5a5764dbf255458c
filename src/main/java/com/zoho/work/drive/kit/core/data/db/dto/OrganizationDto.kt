package com.zoho.work.drive.kit.core.data.db.dto

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.github.jasminb.jsonapi.Links
import com.zoho.teamdrive.sdk.util.Capabilities
import com.zoho.teamdrive.sdk.util.StorageInfo
import com.zoho.work.drive.kit.core.data.db.converter.CapabilitiesConverters
import com.zoho.work.drive.kit.core.data.db.converter.LinksConverters
import com.zoho.work.drive.kit.core.data.db.converter.StorageInfoConverter
import com.zoho.work.drive.kit.db.converter.HashMapConverter

/**
 * One row of OrganizationInfo: an organization the user belongs to; isLastViewed marks the one
 * last opened.
 */
@Entity(tableName = "OrganizationInfo")
@TypeConverters(LinksConverters::class, CapabilitiesConverters::class, StorageInfoConverter::class, HashMapConverter::class)
data class OrganizationDto(
    @PrimaryKey var id: String,
    var name: String?,
    var description: String?,
    var createdTime: String?,
    var modifiedTime: String?,
    var createdTimeInMillisecond: Long?,
    var modifiedTimeInMillisecond: Long?,
    var color: String?,
    var sharedStatus: String?,
    var isPreferred: Boolean?,
    var isLastViewed: Boolean?,
    var capabilities: Capabilities?,
    var isCurrentUserAdmin: Boolean?,
    var roleId: Int?,
    var storageInfo: StorageInfo?,
    var memberStatus: Int?,
    var superadminContact: String?,
    var isCurrentUserSuperAdmin: Boolean?,
    var isNewNotification: Boolean?,
    var notificationCount: Long?,
    var planType: Int?,
    var license_status: Int?,
    var linkStartCharacters: String?,
    var createdTimeI18: String?,
    var modifiedTimeI18: String?,
    var unreadCount: Long?,
    var isPartof: Boolean?,
    var isDiscoverable: Boolean?,
    var userCount: Int?,
    var isDirectoryEnabled: Boolean?,
    var isUnread: Boolean?,
    var invitedBy: String?,
    var parentId: String?,
    var productType: Int?,
    var owner: String?,
    var allow_create_builtin_ws: Boolean?,
    var enableMyspaceStorageRestriction: Boolean?,
    var isGuestUser: Boolean?,
    var memberType: Int?,
    var organizationType: Int?,
    var workspacesLinks: Links?,
    var usersLinks: Links?,
    var eventsLinks: Links?,
    var currentuserLinks: Links?,
    var recordsLinks: Links?,
    var recordsuggestionsLinks: Links?,
    var timelineLinks: Links?,
    var accessChartDataLinks: Links?,
    var settingsLinks: Links?,
    var groupsLinks: Links?,
    var licenseLinks: Links?,
    var dataTemplatesLinks: Links?,
    var teamsLink: Links?,
    var librariesLink: Links?,
    var orgLogo: Map<String, String>?
)
