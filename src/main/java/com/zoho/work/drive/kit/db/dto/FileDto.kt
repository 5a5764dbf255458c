/*
 * Holds one drive resource's metadata as mutable properties that a Jackson-based JSON:API
 * converter fills, and passes it between Android components as a Parcelable. The parcel
 * constructor reads the plain values in exactly the order that writeToParcel writes them, and
 * CREATOR hands each parcel to that constructor. Only the scalar fields and storageInfo go into a
 * parcel. The relationship links, related objects, capabilities, view preferences and offlineData
 * keep their defaults in the rebuilt copy.
 */
package com.zoho.work.drive.kit.db.dto

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.Links
import com.github.jasminb.jsonapi.RelType
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.RelationshipLinks
import com.zoho.teamdrive.sdk.model.PreviewInfo
import com.zoho.teamdrive.sdk.model.ResourceProperty
import com.zoho.teamdrive.sdk.util.Capabilities
import com.zoho.teamdrive.sdk.util.OfflineData
import com.zoho.teamdrive.sdk.util.StorageInfo
import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo

class FileDto() : Parcelable {

    /**
     * Values are read by position, so each line must match the same slot in writeToParcel. Adding
     * a field to only one of the two lists shifts every later read; for example, name would then
     * receive the value written for the next slot. resourceId uses !! because writeToParcel always
     * writes a non-null String for it.
     */
    constructor(parcel: Parcel) : this() {
        resourceId = parcel.readString()!!
        // Boxed values come back through readValue, which uses the type tag that writeValue
        // stored. A favorite written as null reads back as null, and as? keeps it null instead of
        // throwing.
        favorite = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        name = parcel.readString()
        type = parcel.readString()
        extn = parcel.readString()
        parentId = parcel.readString()
        path = parcel.readString()
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        createdTimeInMillisecond = parcel.readValue(Long::class.java.classLoader) as? Long
        createdBy = parcel.readString()
        createdTime = parcel.readString()
        modifiedBy = parcel.readString()
        lockVersion = parcel.readString()
        lockedBy = parcel.readString()
        locked = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        lockStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        checkinNotes = parcel.readString()
        iconClass = parcel.readString()
        modifiedTimeInMillisecond = parcel.readValue(Long::class.java.classLoader) as? Long
        modifiedTime = parcel.readString()
        openedTimeInMillisecond = parcel.readValue(Long::class.java.classLoader) as? Long
        openedTime = parcel.readString()
        serviceType = parcel.readString()
        description = parcel.readString()
        permalink = parcel.readString()
        downloadUrl = parcel.readString()
        thumbnailUrl = parcel.readString()
        infoUrl = parcel.readString()
        unread = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        newBadgeCount = parcel.readValue(Long::class.java.classLoader) as? Long
        editBadgeCount = parcel.readValue(Long::class.java.classLoader) as? Long
        commentBadgeCount = parcel.readValue(Long::class.java.classLoader) as? Long
        hasFolders = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        organized = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        keepOriginal = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        libraryId = parcel.readString()
        userAccessTime = parcel.readString()
        userAccessTimeInMills = parcel.readString()
        recentAction = parcel.readString()
        convEngineType = parcel.readValue(Int::class.java.classLoader) as? Int
        isFolder = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // isSelected is non-nullable and is always written as a Boolean, so it takes a hard cast,
        // unlike the nullable flags around it.
        isSelected = parcel.readValue(Boolean::class.java.classLoader) as Boolean
        resourceType = parcel.readValue(Int::class.java.classLoader) as? Int
        creator = parcel.readString()
        uploadedTimeInMillisecond = parcel.readValue(Long::class.java.classLoader) as? Long
        uploadedTime = parcel.readString()
        orgId = parcel.readString()
        teamId = parcel.readString()
        // StorageInfo is the only nested object carried in the parcel, and it is read with its own
        // class loader so that its class can be resolved.
        storageInfo = parcel.readValue(StorageInfo::class.java.classLoader) as? StorageInfo
        userAccessTimeI18 = parcel.readString()
        isAppAssociated = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isFillableResource = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * This write order is the contract that the parcel constructor reads. Strings use writeString,
     * while nullable numbers and flags use writeValue so that a null survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceId)
        parcel.writeValue(favorite)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(extn)
        parcel.writeString(parentId)
        parcel.writeString(path)
        parcel.writeValue(status)
        parcel.writeValue(createdTimeInMillisecond)
        parcel.writeString(createdBy)
        parcel.writeString(createdTime)
        parcel.writeString(modifiedBy)
        parcel.writeString(lockVersion)
        parcel.writeString(lockedBy)
        parcel.writeValue(locked)
        parcel.writeValue(lockStatus)
        parcel.writeString(checkinNotes)
        parcel.writeString(iconClass)
        parcel.writeValue(modifiedTimeInMillisecond)
        parcel.writeString(modifiedTime)
        parcel.writeValue(openedTimeInMillisecond)
        parcel.writeString(openedTime)
        parcel.writeString(serviceType)
        parcel.writeString(description)
        parcel.writeString(permalink)
        parcel.writeString(downloadUrl)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(infoUrl)
        parcel.writeValue(unread)
        parcel.writeValue(newBadgeCount)
        parcel.writeValue(editBadgeCount)
        parcel.writeValue(commentBadgeCount)
        parcel.writeValue(hasFolders)
        parcel.writeValue(organized)
        parcel.writeValue(keepOriginal)
        parcel.writeString(libraryId)
        parcel.writeString(userAccessTime)
        parcel.writeString(userAccessTimeInMills)
        parcel.writeString(recentAction)
        parcel.writeValue(convEngineType)
        parcel.writeValue(isFolder)
        parcel.writeValue(isSelected)
        parcel.writeValue(resourceType)
        parcel.writeString(creator)
        parcel.writeValue(uploadedTimeInMillisecond)
        parcel.writeString(uploadedTime)
        parcel.writeString(orgId)
        parcel.writeString(teamId)
        parcel.writeValue(storageInfo)
        parcel.writeString(userAccessTimeI18)
        parcel.writeValue(isAppAssociated)
        parcel.writeValue(isFillableResource)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that the Parcelable framework finds it as the static creator field;
     * createFromParcel delegates to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FileDto> {
        override fun createFromParcel(parcel: Parcel): FileDto {
            return FileDto(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<FileDto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Stays empty until deserialization or the parcel constructor sets it. The parcel path writes
     * and reads it as a non-null String.
     */
    var resourceId: String = ""
    /**
     * status and isFolder start at 0 and false, unlike the null-defaulted fields below. A parcel
     * read still replaces them with whatever was written, including null.
     */
    var status: Int? = 0
    var isFolder: Boolean? = false
    var favorite: Boolean? = null
    var name: String? = null
    var type: String? = null
    var extn: String? = null
    var parentId: String? = null
    var path: String? = null
    var createdTimeInMillisecond: Long? = null
    var createdBy: String? = null
    var createdTime: String? = null
    var modifiedBy: String? = null
    var lockVersion: String? = null
    var lockedBy: String? = null
    var locked: Boolean? = null
    var lockStatus: Int? = null
    var checkinNotes: String? = null
    var iconClass: String? = null
    var modifiedTimeInMillisecond: Long? = null
    var modifiedTime: String? = null
    var openedTimeInMillisecond: Long? = null
    var openedTime: String? = null
    var serviceType: String? = null
    var description: String? = null
    var permalink: String? = null
    var downloadUrl: String? = null
    var thumbnailUrl: String? = null
    var infoUrl: String? = null
    var unread: Boolean? = null
    var newBadgeCount: Long? = null
    var editBadgeCount: Long? = null
    var commentBadgeCount: Long? = null
    var hasFolders: Boolean? = null
    var organized: Boolean? = null
    var keepOriginal: Boolean? = null
    var libraryId: String? = null
    var userAccessTime: String? = null
    var userAccessTimeInMills: String? = null

    var recentAction: String? = null
    var convEngineType: Int? = null
    /**
     * Local selection state, non-null and included in the parcel.
     */
    var isSelected: Boolean = false

    /**
     * Jackson calls this setter with the value of the JSON key resource_type.
     */
    @set:JsonProperty("resource_type")
    var resourceType: Int? = null

    var creator: String? = null
    var storageInfo: StorageInfo?=null
    var uploadedTimeInMillisecond: Long? = null
    var uploadedTime: String? = null
    var orgId: String? = null

    var teamId: String? = null
    var userAccessTimeI18: String? = null
    var isAppAssociated: Boolean? = null
    var isFillableResource: Boolean? = null


    @RelationshipLinks("parentfolders")
    var parentFoldersLink: Links? = null

    @RelationshipLinks("custommetadata")
    var customMetaDataLinks: Links? = null

    @RelationshipLinks("unzip")
    var unzipLinks: Links? = null

    @RelationshipLinks("files")
    var filesLinks: Links? = null

    @RelationshipLinks("timeline")
    var timelineLinks: Links? = null

    @RelationshipLinks("versions")
    var versionsLinks: Links? = null

    @RelationshipLinks("copy")
    var copyLinks: Links? = null

    @RelationshipLinks("folders")
    var foldersLinks: Links? = null

    @RelationshipLinks("previewzip")
    var previewZipLinks: Links? = null

    @RelationshipLinks("previewinfo")
    var previewInfoLinks: Links? = null

    @RelationshipLinks("accessdata")
    var accessdataLinks: Links? = null

    @RelationshipLinks("accesschartdata")
    var accessChartDataLinks: Links? = null

    /**
     * Receives the resource's own top-level links block rather than the links of one relationship.
     */
    @com.github.jasminb.jsonapi.annotations.Links
    var selfLinks: Links? = null

    @RelationshipLinks("permissions")
    var permissionLinks: Links? = null

    @RelationshipLinks("publiclink")
    var publicLinkofLinks: Links? = null

    @RelationshipLinks("links")
    var linksoflinks: Links? = null

    @RelationshipLinks("comments")
    var commentsLink: Links? = null
    @RelationshipLinks("breadcrumbs")
    var breadcrumbsLink: Links? = null

    @RelationshipLinks("importfile")
    var importFileLinks: Links? = null

    @RelationshipLinks("entity")
    var appEntityLinks: Links? = null

    @RelationshipLinks("resourceproperty")
    var resourcepropertiesLink: Links? = null

    /**
     * With resolve = false the converter does not fetch the related resource through its link, and
     * serialise = false leaves it out of serialized output. previewInfo below follows the same
     * rules.
     */
    @Relationship(value = "resourceproperty", relType = RelType.SELF, resolve = false, serialise = false)
    var resourceproperties : ResourceProperty? = null

    @Relationship(value = "previewinfo", relType = RelType.SELF, resolve = false, serialise = false)
    var previewInfo : PreviewInfo? = null

    /**
     * Capabilities and the view preference objects are not part of the parcel, so a copy built
     * from a parcel has them null.
     */
    var capabilities : Capabilities? = null
    var filesViewPref : ViewPreferenceInfo? = null
    var unreadViewPref : ViewPreferenceInfo? = null
    var sharedViewPref : ViewPreferenceInfo? = null
    var incomingfilesViewPref : ViewPreferenceInfo? = null
    var viewPref : ViewPreferenceInfo? = null
    /**
     * lateinit means it must be assigned before it is read. The parcel constructor does not assign
     * it, so reading it on a copy rebuilt from a parcel throws until some code sets it.
     */
    lateinit var offlineData : OfflineData
    /**
     * Links of the appdata relationship; like the other link properties, it is not carried in the
     * parcel.
     */
    @RelationshipLinks("appdata")
    var appDataLinks: Links? = null


}
