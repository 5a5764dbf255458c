/*
 * Holds one file or folder's attributes and moves them three ways. Jackson binds it to and from
 * JSON through the JsonProperty keys, the Room annotations on type and watchPreference set how
 * those fields map to columns, and Android passes it between components as a Parcelable. JSON keys
 * that match no field land in additionalProperties through the any-setter, and the any-getter
 * writes them back. Parceling depends on one fixed sequence: writeToParcel emits fields in an
 * order that the Parcel constructor reads back step for step, and CREATOR routes through that
 * constructor. Every property except additionalProperties and isUploadFile starts null, and
 * hashCode uses only two of the many fields equals compares.
 */
package com.zoho.workdrive.webservice.data.attributes

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.Capabilities
import com.zoho.workdrive.webservice.data.EmbedProps
import com.zoho.workdrive.webservice.data.FileLabel
import com.zoho.workdrive.webservice.data.ShareData
import com.zoho.workdrive.webservice.data.ShortcutInfo
import com.zoho.workdrive.webservice.data.StorageInfo
import com.zoho.workdrive.webservice.data.UploadData
import com.zoho.workdrive.webservice.data.ViewPreference
import com.zoho.workdrive.webservice.data.WatchPreference

import org.apache.commons.lang3.builder.EqualsBuilder

/**
 * On output, every property whose value is null is left out instead of being written as JSON null.
 * The empty primary constructor lets Jackson create an instance first and set properties
 * afterwards.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class FileAttributes() : Parcelable {
    /**
     * Collects JSON properties that match no declared field, filled by setAdditionalProperty
     * during deserialization; the any-getter emits its entries back as top-level keys. It is never
     * written to or read from a Parcel, so a parceled copy starts with an empty map, and equals
     * compares it while hashCode does not.
     */
    @JsonIgnore
    @get:JsonAnyGetter
    val additionalProperties: MutableMap<String, Any> = HashMap()

    /**
     * libraryId is one of the two inputs to hashCode, and equals compares it as well, so equal
     * objects always share a hash.
     */
    @JsonProperty("library_id")
    var libraryId: String? = null

    /**
     * destinationId is parceled but not compared by equals. The same holds for orgId,
     * collaboratorId, recentAction, isFillableResource, isAppAssociated, shortcut_link, uploadData
     * and isUploadFile, so objects that differ only in these nine compare equal.
     */
    @JsonProperty("destination_id")
    var destinationId: String? = null

    @JsonProperty("org_id")
    var orgId: String? = null

    @JsonProperty("favorite")
    var favorite: Boolean? = null

    @JsonProperty("is_locked")
    var isLocked: Boolean? = null

    @JsonProperty("created_time")
    var createdTime: String? = null

    @JsonProperty("modified_time")
    var modifiedTime: String? = null

    /**
     * Parceled with writeTypedList and rebuilt with createTypedArrayList using FileLabel's
     * companion as the creator. A null list comes back null, an empty list comes back empty, and
     * element order is kept.
     */
    @JsonProperty("labels")
    var fileLabel: List<FileLabel>? = null

    @JsonProperty("extn")
    var extn: String? = null

    @JsonProperty("creator")
    var creator: String? = null

    @JsonProperty("storage_info")
    var storageInfo: StorageInfo? = null

    /**
     * The JSON key ends in _in_millis, unlike the other millisecond keys that end in
     * _in_millisecond, so a rename of the field must leave the key as it is.
     */
    @JsonProperty("user_access_time_in_millis")
    var userAccessTimeInMillisecond: Long? = null

    @JsonProperty("status")
    var status: Int? = null

    /**
     * Room stores this in a column named file_type while JSON uses the key type. The two names are
     * independent, so changing one does not change the other.
     */
    @ColumnInfo(name = "file_type")
    @JsonProperty("type")
    var type: String? = null

    @JsonProperty("conv_engine_type")
    var convEngineType: Int? = null

    @JsonProperty("uploaded_time_i18")
    var uploadedTimeI18: String? = null

    @JsonProperty("modified_time_in_millisecond")
    var modifiedTimeInMillisecond: Long? = null

    @JsonProperty("created_time_in_millisecond")
    var createdTimeInMillisecond: Long? = null

    @JsonProperty("owner")
    var owner: String? = null

    @JsonProperty("capabilities")
    var capabilities: Capabilities? = null

    @JsonProperty("is_published")
    var isPublished: Boolean? = null

    @JsonProperty("uploaded_time")
    var uploadedTime: String? = null

    @Embedded
    @JsonProperty("watch_preference")
    var watchPreference: WatchPreference? = null

    @JsonProperty("download_url")
    var downloadUrl: String? = null

    @JsonProperty("created_time_i18")
    var createdTimeI18: String? = null

    @JsonProperty("is_folder")
    var isFolder: Boolean? = null

    /**
     * Parceled like fileLabel, through writeTypedList and createTypedArrayList with ShareData's
     * companion. Null and empty lists stay distinct after a round trip.
     */
    @JsonProperty("share_data")
    var shareData: List<ShareData>? = null

    @JsonProperty("has_folders")
    var hasFolders: Boolean? = null

    @JsonProperty("thumbnail_url")
    var thumbnailUrl: String? = null

    @JsonProperty("display_url_name")
    var displayUrlName: String? = null

    @JsonProperty("display_html_name")
    var displayHtmlName: String? = null

    @JsonProperty("parent_id")
    var parentId: String? = null

    @JsonProperty("permalink")
    var permalink: String? = null

    @JsonProperty("modified_time_i18")
    var modifiedTimeI18: String? = null

    @JsonProperty("icon_class")
    var iconClass: String? = null

    @JsonProperty("shortcut_link")
    var shortcut_link: String? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("service_type")
    var serviceType: String? = null

    @JsonProperty("edit_badge_count")
    var editBadgeCount: Int? = null

    @JsonProperty("embed_props")
    var embedProps: EmbedProps? = null

    @JsonProperty("files_view_pref")
    var filesViewPref: ViewPreference? = null

    @JsonProperty("is_fillable_resource")
    var isFillableResource: Boolean? = null

    @JsonProperty("is_app_associated")
    var isAppAssociated: Boolean? = null

    @JsonProperty("comment_badge_count")
    var commentBadgeCount: Int? = null

    @JsonProperty("is_unread")
    var isUnread: Boolean? = null

    @JsonProperty("collab_id")
    var collaboratorId: String? = null

    @JsonProperty("opened_time_i18")
    var openedTimeI18: String? = null

    @JsonProperty("status_change_time_in_millisecond")
    var statusChangeTimeInMillisecond: Long? = null

    @JsonProperty("uploaded_time_in_millisecond")
    var uploadedTimeInMillisecond: Long? = null

    @JsonProperty("opened_time_in_millisecond")
    var openedTimeInMillisecond: Long? = null

    @JsonProperty("status_change_time_i18")
    var statusChangeTimeI18: String? = null

    @JsonProperty("lock_status")
    var lockStatus: Int? = null

    @JsonProperty("resource_type")
    var resourceType: Int? = null

    /**
     * name is the second input to hashCode, combined after libraryId.
     */
    @JsonProperty("name")
    var name: String? = null

    @JsonProperty("new_badge_count")
    var newBadgeCount: Int? = null

    @JsonProperty("opened_time")
    var openedTime: String? = null

    @JsonProperty("shortcut_info")
    var shortcutInfo: ShortcutInfo? = null

    @JsonProperty("is_email_in_upload")
    var isEmailInUpload: Boolean? = null

    @JsonProperty("description")
    var description: String? = null

    @JsonProperty("status_change_time")
    var statusChangeTime: String? = null

    @JsonProperty("recent_action")
    var recentAction: String? = null

    @JsonProperty("modified_by_zuid")
    var modifiedByZuid: String? = null

    @JsonProperty("modified_by")
    var modifiedBy: String? = null

    @JsonProperty("view_pref")
    var viewPref: ViewPreference? = null

    @JsonProperty("is_external_upload")
    var isExternalUpload: Boolean? = null

    @JsonProperty("display_attr_name")
    var displayAttrName: String? = null

    @JsonProperty("created_by")
    var createdBy: String? = null

    /**
     * Carries no JsonProperty name. It is parceled, but equals and hashCode ignore it.
     */
    var uploadData: UploadData?=null

    /**
     * Defaults to false. writeToParcel writes a null, as FileInfo.create sets it, as false.
     */
    var isUploadFile: Boolean? = false

    /**
     * Reads every field in exactly the sequence writeToParcel writes them. Parcel data carries no
     * field names, so adding, removing or reordering a step on one side only shifts every later
     * read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        modifiedByZuid = parcel.readString()
        // readValue reads the type tag stored by writeValue and returns the boxed value, or null
        // when null was written. The safe cast yields null instead of throwing if the stored type
        // differs.
        isLocked = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        convEngineType = parcel.readValue(Int::class.java.classLoader) as? Int
        isPublished = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        type = parcel.readString()
        createdTimeI18 = parcel.readString()
        // The class loader lets the Parcel find StorageInfo's creator. A null written by
        // writeParcelable reads back as null.
        storageInfo = parcel.readParcelable(StorageInfo::class.java.classLoader)
        collaboratorId = parcel.readString()
        // writeValue stored a Long tag, so readValue returns a Long and the cast succeeds. If the
        // field's type were changed on one side only, the cast would quietly give null.
        modifiedTimeInMillisecond = parcel.readValue(Long::class.java.classLoader) as? Long
        userAccessTimeInMillisecond = parcel.readValue(Long::class.java.classLoader) as? Long
        openedTime = parcel.readString()
        statusChangeTime = parcel.readString()
        shortcutInfo = parcel.readParcelable(ShortcutInfo::class.java.classLoader)
        downloadUrl = parcel.readString()
        commentBadgeCount = parcel.readValue(Int::class.java.classLoader) as? Int
        createdTime = parcel.readString()
        lockStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        isFolder = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        resourceType = parcel.readValue(Int::class.java.classLoader) as? Int
        isEmailInUpload = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        displayAttrName = parcel.readString()
        createdBy = parcel.readString()
        displayHtmlName = parcel.readString()
        // Uses FileLabel's companion as the element creator. A count of -1, which writeTypedList
        // writes for a null list, returns null.
        fileLabel = parcel.createTypedArrayList(FileLabel)
        orgId = parcel.readString()
        parentId = parcel.readString()
        name = parcel.readString()
        statusChangeTimeInMillisecond = parcel.readValue(Long::class.java.classLoader) as? Long
        permalink = parcel.readString()
        favorite = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        newBadgeCount = parcel.readValue(Int::class.java.classLoader) as? Int
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        modifiedTimeI18 = parcel.readString()
        openedTimeI18 = parcel.readString()
        extn = parcel.readString()
        statusChangeTimeI18 = parcel.readString()
        description = parcel.readString()
        uploadedTimeInMillisecond = parcel.readValue(Long::class.java.classLoader) as? Long
        thumbnailUrl = parcel.readString()
        title = parcel.readString()
        modifiedTime = parcel.readString()
        libraryId = parcel.readString()
        iconClass = parcel.readString()
        createdTimeInMillisecond = parcel.readValue(Long::class.java.classLoader) as? Long
        owner = parcel.readString()
        creator = parcel.readString()
        capabilities = parcel.readParcelable(Capabilities::class.java.classLoader)
        uploadedTimeI18 = parcel.readString()
        isExternalUpload = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        watchPreference = parcel.readParcelable(WatchPreference::class.java.classLoader)
        openedTimeInMillisecond = parcel.readValue(Long::class.java.classLoader) as? Long
        editBadgeCount = parcel.readValue(Int::class.java.classLoader) as? Int
        shareData = parcel.createTypedArrayList(ShareData)
        uploadedTime = parcel.readString()
        hasFolders = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        serviceType = parcel.readString()
        displayUrlName = parcel.readString()
        isUnread = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        modifiedBy = parcel.readString()
        recentAction = parcel.readString()
        embedProps = parcel.readParcelable(EmbedProps::class.java.classLoader)
        filesViewPref = parcel.readParcelable(ViewPreference::class.java.classLoader)
        viewPref = parcel.readParcelable(ViewPreference::class.java.classLoader)
        isFillableResource = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isAppAssociated = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        destinationId = parcel.readString()
        shortcut_link = parcel.readString()
        // uploadData has no JSON key and is not compared by equals, yet it travels in the Parcel
        // at this fixed position.
        uploadData = parcel.readParcelable(UploadData::class.java.classLoader)
        // Must stay the final read to match the final writeByte. Any nonzero byte counts as true,
        // and writeToParcel only writes 1 or 0.
        isUploadFile = parcel.readByte() != 0.toByte()
    }

    /**
     * Jackson calls this once for each JSON key with no matching property, and a repeated key
     * overwrites the earlier value. Because value is a non-null Kotlin parameter, a JSON null for
     * such a key fails the parameter check and throws.
     */
    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any) {
        additionalProperties[name] = value
    }

    /**
     * Checks identity first, then exact runtime class, then compares the listed fields pairwise.
     * EqualsBuilder treats two nulls as equal and one null as different, and lists, maps and
     * nested objects fall back on their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // When other is null, other?.javaClass is null, so the result is false. The class check
        // also means a subclass instance never equals a FileAttributes, and it makes the cast
        // below always valid.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as FileAttributes
        // Once one pair differs, EqualsBuilder skips the remaining appends. The append order
        // therefore affects only cost, while the set of listed fields decides the result.
        return EqualsBuilder()
            .append(serviceType, other.serviceType)
            .append(modifiedTime, other.modifiedTime)
            .append(shareData, other.shareData)
            .append(modifiedTimeI18, other.modifiedTimeI18)
            .append(downloadUrl, other.downloadUrl)
            .append(newBadgeCount, other.newBadgeCount)
            .append(editBadgeCount, other.editBadgeCount)
            .append(convEngineType, other.convEngineType)
            .append(type, other.type)
            .append(uploadedTimeI18, other.uploadedTimeI18)
            .append(createdTimeInMillisecond, other.createdTimeInMillisecond)
            .append(isLocked, other.isLocked)
            .append(createdTime, other.createdTime)
            .append(userAccessTimeInMillisecond, other.userAccessTimeInMillisecond)
            .append(filesViewPref, other.filesViewPref)
            .append(openedTimeInMillisecond, other.openedTimeInMillisecond)
            .append(displayHtmlName, other.displayHtmlName)
            .append(hasFolders, other.hasFolders)
            .append(uploadedTimeInMillisecond, other.uploadedTimeInMillisecond)
            .append(statusChangeTime, other.statusChangeTime)
            .append(viewPref, other.viewPref)
            .append(fileLabel, other.fileLabel)
            .append(isFolder, other.isFolder)
            .append(openedTimeI18, other.openedTimeI18)
            .append(displayAttrName, other.displayAttrName)
            .append(name, other.name)
            .append(additionalProperties, other.additionalProperties)
            .append(permalink, other.permalink)
            .append(favorite, other.favorite)
            .append(isExternalUpload, other.isExternalUpload)
            .append(status, other.status)
            .append(extn, other.extn)
            .append(createdTimeI18, other.createdTimeI18)
            .append(libraryId, other.libraryId)
            .append(modifiedByZuid, other.modifiedByZuid)
            .append(description, other.description)
            .append(title, other.title)
            .append(commentBadgeCount, other.commentBadgeCount)
            .append(shortcutInfo, other.shortcutInfo)
            .append(lockStatus, other.lockStatus)
            .append(statusChangeTimeI18, other.statusChangeTimeI18)
            .append(modifiedTimeInMillisecond, other.modifiedTimeInMillisecond)
            .append(openedTime, other.openedTime)
            .append(watchPreference, other.watchPreference)
            .append(modifiedBy, other.modifiedBy)
            .append(displayUrlName, other.displayUrlName)
            .append(thumbnailUrl, other.thumbnailUrl)
            .append(owner, other.owner)
            .append(creator, other.creator)
            .append(capabilities, other.capabilities)
            .append(isPublished, other.isPublished)
            .append(uploadedTime, other.uploadedTime)
            .append(storageInfo, other.storageInfo)
            .append(parentId, other.parentId)
            .append(iconClass, other.iconClass)
            .append(isUnread, other.isUnread)
            .append(statusChangeTimeInMillisecond, other.statusChangeTimeInMillisecond)
            .append(embedProps, other.embedProps)
            .append(createdBy, other.createdBy)
            .append(isEmailInUpload, other.isEmailInUpload)
            .append(resourceType, other.resourceType)
            .isEquals
    }

    /**
     * Returns 0, flagging no special contents such as file descriptors. The nested parcelables'
     * own describeContents values are not combined in.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the Parcel constructor field for field. flags is passed on to
     * each nested writeParcelable, and strings, boxed values and nested objects may all be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modifiedByZuid)
        // writeValue writes a type tag before the value, so a boxed Boolean, Int or Long keeps
        // both its type and a possible null across the round trip.
        parcel.writeValue(isLocked)
        parcel.writeValue(convEngineType)
        parcel.writeValue(isPublished)
        parcel.writeString(type)
        parcel.writeString(createdTimeI18)
        parcel.writeParcelable(storageInfo, flags)
        parcel.writeString(collaboratorId)
        parcel.writeValue(modifiedTimeInMillisecond)
        parcel.writeValue(userAccessTimeInMillisecond)
        parcel.writeString(openedTime)
        parcel.writeString(statusChangeTime)
        parcel.writeParcelable(shortcutInfo, flags)
        parcel.writeString(downloadUrl)
        parcel.writeValue(commentBadgeCount)
        parcel.writeString(createdTime)
        parcel.writeValue(lockStatus)
        parcel.writeValue(isFolder)
        parcel.writeValue(resourceType)
        parcel.writeValue(isEmailInUpload)
        parcel.writeString(displayAttrName)
        parcel.writeString(createdBy)
        parcel.writeString(displayHtmlName)
        // For a null list, writeTypedList writes a count of -1. Otherwise it writes the size and
        // then each element through its own writeToParcel.
        parcel.writeTypedList(fileLabel)
        parcel.writeString(orgId)
        parcel.writeString(parentId)
        parcel.writeString(name)
        parcel.writeValue(statusChangeTimeInMillisecond)
        parcel.writeString(permalink)
        parcel.writeValue(favorite)
        parcel.writeValue(newBadgeCount)
        parcel.writeValue(status)
        parcel.writeString(modifiedTimeI18)
        parcel.writeString(openedTimeI18)
        parcel.writeString(extn)
        parcel.writeString(statusChangeTimeI18)
        parcel.writeString(description)
        parcel.writeValue(uploadedTimeInMillisecond)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(title)
        parcel.writeString(modifiedTime)
        parcel.writeString(libraryId)
        parcel.writeString(iconClass)
        parcel.writeValue(createdTimeInMillisecond)
        parcel.writeString(owner)
        parcel.writeString(creator)
        parcel.writeParcelable(capabilities, flags)
        parcel.writeString(uploadedTimeI18)
        parcel.writeValue(isExternalUpload)
        parcel.writeParcelable(watchPreference, flags)
        parcel.writeValue(openedTimeInMillisecond)
        parcel.writeValue(editBadgeCount)
        parcel.writeTypedList(shareData)
        parcel.writeString(uploadedTime)
        parcel.writeValue(hasFolders)
        parcel.writeString(serviceType)
        parcel.writeString(displayUrlName)
        parcel.writeValue(isUnread)
        parcel.writeString(modifiedBy)
        parcel.writeString(recentAction)
        parcel.writeParcelable(embedProps, flags)
        parcel.writeParcelable(filesViewPref, flags)
        parcel.writeParcelable(viewPref, flags)
        parcel.writeValue(isFillableResource)
        parcel.writeValue(isAppAssociated)
        parcel.writeString(destinationId)
        parcel.writeString(shortcut_link)
        // Writes null when uploadData is unset, which readParcelable turns back into null.
        parcel.writeParcelable(uploadData, flags)
        // Writes 1 for true and 0 for false or null.
        parcel.writeByte((if (isUploadFile == true) 1 else 0).toByte())
    }

    /**
     * Combines only libraryId and name, both of which equals compares, using the usual 31
     * multiplier. For example, with both null the result is 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        // Example: libraryId "a", whose String hash is 97, with name null gives 31 * 97 + 0 =
        // 3007.
        var result = libraryId?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which Android looks
     * up to unparcel this class. createFromParcel defers all reading to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FileAttributes> {
        override fun createFromParcel(parcel: Parcel): FileAttributes {
            return FileAttributes(parcel)
        }

        /**
         * The Parcel fills this array with elements itself, so every slot starts null. The array
         * length equals size.
         */
        override fun newArray(size: Int): Array<FileAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
