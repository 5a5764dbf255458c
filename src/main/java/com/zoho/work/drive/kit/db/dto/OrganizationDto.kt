/*
 * Holds one organization's attributes mapped from a JSON:API document, with related resources and
 * their links filled through the jasminb jsonapi-converter annotations, and lets the scalar
 * attributes travel between Android components as a Parcelable. The parcel constructor and
 * writeToParcel move the same fields in the same order, and each reads back exactly what the other
 * wrote, so any field added, removed or reordered must change in both. Only the plain String,
 * Long, Int and Boolean attributes are parceled: storageInfo, capabilities, the two logo maps,
 * every relationship and links field and orgStore come back null after a round trip. CREATOR is
 * the entry Android uses to rebuild instances.
 */
package com.zoho.work.drive.kit.db.dto

import android.os.Parcel
import android.os.Parcelable
import com.github.jasminb.jsonapi.Links
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.RelationshipLinks
import com.zoho.teamdrive.sdk.client.ZTeamDriveNetworkStore
import com.zoho.teamdrive.sdk.model.AccessChartData
import com.zoho.teamdrive.sdk.model.AutoComplete
import com.zoho.teamdrive.sdk.model.DataTemplates
import com.zoho.teamdrive.sdk.model.Event
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.Groups
import com.zoho.teamdrive.sdk.model.Libraries
import com.zoho.teamdrive.sdk.model.License
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.Settings
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.Timeline
import com.zoho.teamdrive.sdk.model.User
import com.zoho.teamdrive.sdk.util.Capabilities
import com.zoho.teamdrive.sdk.util.StorageInfo

class OrganizationDto() : Parcelable {

    /**
     * The only attribute with a non-null default; writeToParcel writes it as a string every time,
     * and the parcel constructor relies on finding a non-null string at the first position.
     */
    var id: String = ""
    var name: String? = null
    var description: String? = null
    var createdTime: String? = null
    var modifiedTime: String? = null
    var createdTimeInMillisecond: Long? = null
    var modifiedTimeInMillisecond: Long? = null
    var color: String? = null
    var sharedStatus: String? = null
    var isPreferred: Boolean? = null
    var isCurrentUserAdmin: Boolean? = null
    var roleId: Int? = null
    var memberStatus: Int? = null
    var superadminContact: String? = null
    var isCurrentUserSuperAdmin: Boolean? = null
    var isNewNotification: Boolean? = null
    var notificationCount: Long? = null
    var planType: Int? = null
    var license_status: Int? = null
    var linkStartCharacters: String? = null
    var createdTimeI18: String? = null
    var modifiedTimeI18: String? = null
    var unreadCount: Long? = null
    var isPartof: Boolean? = null
    var isDiscoverable: Boolean? = null
    var userCount: Int? = null
    var isDirectoryEnabled: Boolean? = null
    var isUnread: Boolean? = null
    var invitedBy: String? = null
    var parentId: String? = null
    var productType: Int? = null
    var owner: String? = null
    var allow_create_builtin_ws: Boolean? = null
    var enableMyspaceStorageRestriction: Boolean? = null
    var isGuestUser: Boolean? = null
    var memberType: Int? = null
    var organizationType: Int? = null
    var isLastViewed: Boolean? = null
    /**
     * From here down to logo, none of these are written to the parcel, so an instance rebuilt from
     * one has them all null.
     */
    var storageInfo: StorageInfo? = null
    var capabilities: Capabilities? = null
    var orgLogo: Map<String, String>? = null
    var logo: Map<String, String>? = null
    /**
     * Receives the links block of the organization resource itself, separate from the
     * per-relationship links fields below.
     */
    @com.github.jasminb.jsonapi.annotations.Links
    var orgLinks : Links? = null

    //relationships

    @Relationship("currentuser")
    var currentuser: User? = null
    /**
     * Each relationship pairs a data field with a links field carrying the same JSON:API
     * relationship name; the links field receives that relationship's links object, and the two
     * are filled independently.
     */
    @RelationshipLinks("currentuser")
    var currentuserLinks: Links? = null

    @Relationship("settings")
    var settings: Settings? = null
    @RelationshipLinks("settings")
    var settingsLinks: Links? = null

    @Relationship("datatemplates")
    var dataTemplate: DataTemplates? = null
    @RelationshipLinks("datatemplates")
    var dataTemplatesLinks: Links? = null

    @Relationship("groups")
    var groups: Groups? = null
    @RelationshipLinks("groups")
    var groupsLinks: Links? = null

    @Relationship("license")
    var license: License? = null
    @RelationshipLinks("license")
    var licenseLinks: Links? = null

    @Relationship("libraries")
    var libraries: Libraries? = null
    @RelationshipLinks("libraries")
    var librariesLink: Links? = null

    /**
     * From here the relationships are to-many, so their data is held as a list of resources
     * instead of a single one.
     */
    @Relationship("users")
    var users: List<User>? = null
    @RelationshipLinks("users")
    var usersLinks: Links? = null

    @Relationship("timeline")
    var timeline: List<Timeline>? = null
    @RelationshipLinks("timeline")
    var timelineLinks: Links? = null

    @Relationship("teams")
    var teams: List<Team>? = null
    @RelationshipLinks("teams")
    var teamsLink: Links? = null

    @Relationship("accesschartdata")
    var accessChartData: List<AccessChartData>? = null
    @RelationshipLinks("accesschartdata")
    var accessChartDataLinks: Links? = null

    @Relationship("recordsuggestions")
    var recordsuggestions: List<AutoComplete>? = null
    @RelationshipLinks("recordsuggestions")
    var recordsuggestionsLinks: Links? = null

    @Relationship("records")
    var records: List<Files>? = null
    @RelationshipLinks("records")
    var recordsLinks: Links? = null

    /**
     * Has no relationship annotation and is not written to the parcel.
     */
    var orgStore: ZTeamDriveNetworkStore<Organization>? = null

    @Relationship("events")
    var events: List<Event>? = null
    @RelationshipLinks("events")
    var eventsLinks: Links? = null

    /**
     * For workspaces only the relationship links are kept; no field here receives the related
     * data.
     */
    @RelationshipLinks("workspaces")
    var workspacesLinks: Links? = null

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel, reading each field in exactly
     * the write order; any field not read here keeps its initializer default, which is null for
     * everything but id.
     */
    constructor(parcel: Parcel) : this() {
        // A parcel from writeToParcel always has a non-null string here because id itself is
        // non-null; a parcel holding null at this position makes the not-null assertion throw a
        // NullPointerException.
        id = parcel.readString()!!
        name = parcel.readString()
        description = parcel.readString()
        createdTime = parcel.readString()
        modifiedTime = parcel.readString()
        // readValue returns the boxed value or the null that writeValue stored, and the as? cast
        // turns a null, or a value of some other type, into null instead of throwing. For example,
        // a null createdTimeInMillisecond goes out as a null marker and comes back as null, which
        // a plain long read could not represent.
        createdTimeInMillisecond = parcel.readValue(Long::class.java.classLoader) as? Long
        modifiedTimeInMillisecond = parcel.readValue(Long::class.java.classLoader) as? Long
        color = parcel.readString()
        sharedStatus = parcel.readString()
        isPreferred = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isCurrentUserAdmin = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        roleId = parcel.readValue(Int::class.java.classLoader) as? Int
        memberStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        superadminContact = parcel.readString()
        isCurrentUserSuperAdmin = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isNewNotification = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        notificationCount = parcel.readValue(Long::class.java.classLoader) as? Long
        planType = parcel.readValue(Int::class.java.classLoader) as? Int
        license_status = parcel.readValue(Int::class.java.classLoader) as? Int
        linkStartCharacters = parcel.readString()
        createdTimeI18 = parcel.readString()
        modifiedTimeI18 = parcel.readString()
        unreadCount = parcel.readValue(Long::class.java.classLoader) as? Long
        isPartof = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isDiscoverable = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        userCount = parcel.readValue(Int::class.java.classLoader) as? Int
        isDirectoryEnabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isUnread = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        invitedBy = parcel.readString()
        parentId = parcel.readString()
        productType = parcel.readValue(Int::class.java.classLoader) as? Int
        owner = parcel.readString()
        allow_create_builtin_ws = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        enableMyspaceStorageRestriction = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isGuestUser = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        memberType = parcel.readValue(Int::class.java.classLoader) as? Int
        organizationType = parcel.readValue(Int::class.java.classLoader) as? Int
        isLastViewed = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * Writes the parceled fields in the order the parcel constructor reads them. Strings go
     * through writeString, which accepts null, and nullable numbers and Booleans go through
     * writeValue, which records each value's type alongside it. The flags argument is not
     * consulted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(id)
        parcel?.writeString(name)
        parcel?.writeString(description)
        parcel?.writeString(createdTime)
        parcel?.writeString(modifiedTime)
        // Numeric fields, like the Boolean ones, go through writeValue, so a null is written too
        // and the reader keeps its place.
        parcel?.writeValue(createdTimeInMillisecond)
        parcel?.writeValue(modifiedTimeInMillisecond)
        parcel?.writeString(color)
        parcel?.writeString(sharedStatus)
        parcel?.writeValue(isPreferred)
        parcel?.writeValue(isCurrentUserAdmin)
        parcel?.writeValue(roleId)
        parcel?.writeValue(memberStatus)
        parcel?.writeString(superadminContact)
        parcel?.writeValue(isCurrentUserSuperAdmin)
        parcel?.writeValue(isNewNotification)
        parcel?.writeValue(notificationCount)
        parcel?.writeValue(planType)
        parcel?.writeValue(license_status)
        parcel?.writeString(linkStartCharacters)
        parcel?.writeString(createdTimeI18)
        parcel?.writeString(modifiedTimeI18)
        parcel?.writeValue(unreadCount)
        parcel?.writeValue(isPartof)
        parcel?.writeValue(isDiscoverable)
        parcel?.writeValue(userCount)
        parcel?.writeValue(isDirectoryEnabled)
        parcel?.writeValue(isUnread)
        parcel?.writeString(invitedBy)
        parcel?.writeString(parentId)
        parcel?.writeValue(productType)
        parcel?.writeString(owner)
        parcel?.writeValue(allow_create_builtin_ws)
        parcel?.writeValue(enableMyspaceStorageRestriction)
        parcel?.writeValue(isGuestUser)
        parcel?.writeValue(memberType)
        parcel?.writeValue(organizationType)
        parcel?.writeValue(isLastViewed)
    }

    /**
     * Returns 0 because no parceled field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds it as the class's static CREATOR
     * field; createFromParcel simply delegates to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<OrganizationDto> {
        override fun createFromParcel(parcel: Parcel): OrganizationDto {
            return OrganizationDto(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, leaving the caller to fill
         * it.
         */
        override fun newArray(size: Int): Array<OrganizationDto?> {
            return arrayOfNulls(size)
        }
    }
}
