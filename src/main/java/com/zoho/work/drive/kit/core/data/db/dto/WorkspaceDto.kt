package com.zoho.work.drive.kit.core.data.db.dto

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.github.jasminb.jsonapi.Links
import com.zoho.teamdrive.sdk.util.Capabilities
import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo
import com.zoho.work.drive.kit.core.data.db.converter.CapabilitiesConverters
import com.zoho.work.drive.kit.core.data.db.converter.LinksConverters
import com.zoho.work.drive.kit.core.data.db.converter.ViewPreferenceConverter

/**
 * One row of workspace: a team folder under a team (parentId), with capabilities, links and view
 * preferences.
 */
@Entity(tableName = "workspace")
@TypeConverters(CapabilitiesConverters::class, LinksConverters::class, ViewPreferenceConverter::class)
data class WorkspaceDto(
    var name: String?,
    var isPublicWithinTeam: Boolean?,
    var description: String?,
    var isPartof: Boolean?,
    @PrimaryKey var workspaceId: String,
    var parentId: String?,
    var createdBy: String?,
    var createdByZuid: String?,
    var createdTime: String?,
    var createdTimeInMilliseconds: Long?,
    var isBuiltIn: Boolean?,
    var lastAccessedTime: String?,
    var lastAccessedTimeInMilliseconds: Long?,
    var lastAccessedBy: String?,
    var collaboratorsCount: Int?,
    var isUnread: Boolean?,
    var roleId: Int?,
    var unreadCount: String?,
    var isDefault: Boolean?,
    var capabilities: Capabilities?,
    var isCurrentUserAdmin: Boolean?,
    var isShareAllowed: Boolean?,
    var status: Int,
    var groupsCount: Long,
    var workspaceLinks: Links?,
    var permissionsLinks: Links?,
    var filesLinks: Links?,
    var trashedfilesLinks: Links?,
    var incomingfoldersLinks: Links?,
    var mydraftsLinks: Links?,
    var unreadfilesLinks: Links?,
    var foldersLinks: Links?,
    var timelineLinks: Links?,
    var incomingfileslinks: Links?,
    var outgoingfileslinks: Links?,
    var settingsLinks: Links?,
    var deletedFilesLinks: Links?,
    var copyLinks: Links?,
    var isOrgTeamFolder: Boolean?,
    var resourceId: String?,
    var filesViewPref: ViewPreferenceInfo?,
    var sharedViewPref: ViewPreferenceInfo?,
    var unreadViewPref: ViewPreferenceInfo?,
    var incomingfilesViewPref: ViewPreferenceInfo?,
    var linksoflinks: Links?,
    var appEntityLinks: Links?
)
