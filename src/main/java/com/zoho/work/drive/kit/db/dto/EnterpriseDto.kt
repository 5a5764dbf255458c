/*
 * Holds one enterprise's attributes together with the JSON:API links that the jasminb
 * jsonapi-converter annotations bind. selfLinks takes the resource's own links, and each other
 * Links field takes the links of the relationship named in its annotation.
 */
package com.zoho.work.drive.kit.db.dto

import com.github.jasminb.jsonapi.Links
import com.github.jasminb.jsonapi.annotations.RelationshipLinks

/**
 * Every property is a non-null constructor var with no default, so each one must be supplied. The
 * data class equality, hashCode and copy cover all of them, links included.
 */
data class EnterpriseDto (
    var id : String,
    var orgName : String,
    var description : String,
    var superadminContact : String,
    var isNewNotification : Boolean,
    var notificationCount : Long,

    @com.github.jasminb.jsonapi.annotations.Links
    var selfLinks: Links,

    @RelationshipLinks("teams")
    var teamsLinks: Links,

    @RelationshipLinks("records")
    var recordsLinks: Links,

    @RelationshipLinks("recordsuggestions")
    var recordsuggestionsLinks: Links,

    @RelationshipLinks("settings")
    var settingsLinks: Links,

    @RelationshipLinks("users")
    var usersLinks: Links,

    @RelationshipLinks("workspaces")
    var workspacesLinks: Links,

    @RelationshipLinks("currentuser")
    var currentusersLinks: Links,

    @RelationshipLinks("accesschartdata")
    var accesschartdataLinks: Links,

    @RelationshipLinks("timeline")
    var timelineLinks: Links,

    @RelationshipLinks("license")
    var licenseLinks: Links
)
