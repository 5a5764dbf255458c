package com.zoho.work.drive.kit.db.dto

import com.github.jasminb.jsonapi.Links
import com.github.jasminb.jsonapi.annotations.RelationshipLinks
import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo

data class PrivateSpaceDto constructor(
    var privatespaceId: String,
    var isUnreadMyspace: Boolean,
    var unreadCountMyspace: Long,
    var filesViewPref: ViewPreferenceInfo,
    var incomingfilesViewPref: ViewPreferenceInfo,
    var outgoingfilesViewPref: ViewPreferenceInfo,
    var trashedfilesViewPref: ViewPreferenceInfo,
    @RelationshipLinks("files") var filesLinks: Links,
    @RelationshipLinks("folders") var foldersLinks: Links,
    @RelationshipLinks("incomingfiles") var incomingfilesLinks: Links,
    @RelationshipLinks("incomingfolders") var incomingFolderLinks: Links,
    @RelationshipLinks("outgoingfiles") var outgoingLinks: Links,
    @RelationshipLinks("trashedfiles") var trashedLinks: Links,
    var viewPref: ViewPreferenceInfo
)
