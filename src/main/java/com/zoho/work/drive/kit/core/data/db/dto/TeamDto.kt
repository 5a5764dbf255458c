package com.zoho.work.drive.kit.core.data.db.dto

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.github.jasminb.jsonapi.Links
import com.zoho.teamdrive.sdk.util.Capabilities
import com.zoho.work.drive.kit.core.data.db.converter.CapabilitiesConverters
import com.zoho.work.drive.kit.core.data.db.converter.LinksConverters

/**
 * One row of teamInfo: a team as the server sent it, kept for the team list and the preferred team.
 */
@Entity(tableName = "teamInfo")
@TypeConverters(CapabilitiesConverters::class, LinksConverters::class)
data class TeamDto(
    @PrimaryKey var id: String,
    var name: String?,
    var description: String?,
    var color: String?,
    var isPreferred: Boolean?,
    var createdTime: String?,
    var modifiedTime: String?,
    var createdTimeInMillisecond: Long?,
    var modifiedTimeInMillisecond: Long?,
    var sharedStatus: String?,
    var capabilities: Capabilities?,
    var isCurrentUserAdmin: Boolean?,
    var roleId: Int?,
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
    var teamLinks: Links?,
    var workspacesLinks: Links?,
    var usersLinks: Links?,
    var eventsLinks: Links?,
    var currentuserLinks: Links?,
    var recordsLinks: Links?,
    var recordsuggestionsLinks: Links?,
    var productType: Int?,
    var owner: String?,
    var timelineLinks: Links?,
    var accessChartDataLinks: Links?,
    var settingsLinks: Links?,
    var groupsLinks: Links?,
    var licenseLinks: Links?,
    var isGuestUser: Boolean?
)
