package com.zoho.work.drive.kit.core.data.db.dto

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.github.jasminb.jsonapi.Links
import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo
import com.zoho.work.drive.kit.core.data.db.converter.LinksConverters
import com.zoho.work.drive.kit.core.data.db.converter.ViewPreferenceConverter

/**
 * One row of privateSpaceInfo: a user's private space (My Folders) with its view preferences and
 * relationship links; zuid tells whose space it is.
 */
@Entity(tableName = "privateSpaceInfo")
@TypeConverters(LinksConverters::class, ViewPreferenceConverter::class)
data class PrivateSpaceDto(
    @PrimaryKey var privatespaceId: String,
    var zuid: String?,
    var isUnreadMyspace: Boolean,
    var unreadCountMyspace: Long,
    var filesViewPref: ViewPreferenceInfo?,
    var incomingfilesViewPref: ViewPreferenceInfo?,
    var outgoingfilesViewPref: ViewPreferenceInfo?,
    var trashedfilesViewPref: ViewPreferenceInfo?,
    var filesLinks: Links?,
    var foldersLinks: Links?,
    var incomingfilesLinks: Links?,
    var incomingFolderLinks: Links?,
    var outgoingLinks: Links?,
    var trashedLinks: Links?,
    var viewPref: ViewPreferenceInfo?
)
