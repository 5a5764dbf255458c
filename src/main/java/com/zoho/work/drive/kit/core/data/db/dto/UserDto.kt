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
 * One row of userInfo: a team member (or the signed-in user) with capabilities, links and view
 * preferences.
 */
@Entity(tableName = "userInfo")
@TypeConverters(CapabilitiesConverters::class, LinksConverters::class, ViewPreferenceConverter::class)
data class UserDto(
    var status: String?,
    @PrimaryKey var id: String,
    var preferredView: String?,
    var edition: String?,
    var isPersonalExist: String?,
    var zuid: String?,
    var emailId: String?,
    var displayName: String?,
    var preferredTeamId: String?,
    var roleId: Int?,
    var sharedTo: String?,
    var avatarUrl: String?,
    var enterpriseZsoid: String?,
    var categoryId: String?,
    var isUnreadMyspace: Boolean?,
    var unreadCountMyspace: Long,
    var userType: Int?,
    var isNewuiEnable: Boolean?,
    var lastLoginTimeInMillisecond: Long,
    var lastLoginTime: String?,
    var reinvite: Boolean?,
    var notify: Boolean?,
    var capability: Capabilities?,
    var userLinks: Links?,
    var teamLinks: Links?,
    var enterpriseLinks: Links?,
    var currentusersLinks: Links?,
    var contactsLinks: Links?,
    var favoritedLinks: Links?,
    var unreadLinks: Links?,
    var collaboratorsLinks: Links?,
    var recordsLinks: Links?,
    var recentLinks: Links?,
    var privateSpaceLinks: Links?,
    var recordsuggestionsLinks: Links?,
    var groupsLinks: Links?,
    var notificationLinks: Links?,
    var isSyncEnabled: Boolean?,
    var isMobileEnabled: Boolean?,
    var connectedDevices: Int?,
    var filesViewPref: ViewPreferenceInfo?,
    var favoritedfilesViewPref: ViewPreferenceInfo?,
    var incomingfilesViewPref: ViewPreferenceInfo?,
    var outgoingfilesViewPref: ViewPreferenceInfo?,
    var trashedfilesViewPref: ViewPreferenceInfo?,
    var devicesLinks: Links?,
    var invitedTime: Long?,
    var memberType: Int?,
    var expiryDateInMillis: Long?,
    var hasMyfolder: Boolean?,
    var isForceAdd: Boolean?,
    var viewPref: ViewPreferenceInfo?,
    var labeledFilesLinks: Links?,
    var labelsLinks: Links?,
    var licenseLinks: Links?,
    var workspacesLinks: Links?,
    var incomingfilesLinks: Links?,
    var incomingFolderLinks: Links?,
    var organizationLink: Links?
)
