/*
 * Represents a file or folder item that is both a Jackson JSON model and a Room row in the file
 * table, with its JSON attributes, offline data and share data flattened into columns by
 * @Embedded. Unmapped JSON keys go into a private map through the any-setter and come back out
 * through the any-getter. create prepares a new item for sending, while the Parcel constructor and
 * writeToParcel move a subset of the fields, in a fixed order, between Android components.
 * Equality and hashing look only at offlineData and isSelected.
 */
package com.zoho.workdrive.webservice.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.Links
import com.zoho.workdrive.webservice.data.Offline
import com.zoho.workdrive.webservice.data.Relationships
import com.zoho.workdrive.webservice.data.ShareData
import com.zoho.workdrive.webservice.data.attributes.FileAttributes

@JsonInclude(JsonInclude.Include.NON_NULL)
@Entity(tableName = "file")
class FileInfo() : Parcelable {

    @PrimaryKey
    @JsonProperty("id")
    var resourceId: String? = ""

    @JsonProperty("type")
    var type: String? = null

    @Embedded
    @JsonProperty("attributes")
    var fileAttributes: FileAttributes? = null

    @JsonProperty("relationships")
    var relationships: Relationships? = null

    @JsonProperty("links")
    var links: Links? = null

    @JsonIgnore
    private val additionalProperties: MutableMap<String, Any> = HashMap()

    @Embedded
    var offlineData: Offline? = null
    var isSelected: Boolean? = false
    var position: Int? = null
    @Embedded
    var sharedData: ShareData? = null
    var offset:Int? = null
    var filteredLabelId:String? = null
    var isLabeled:Boolean? = false

    /**
     * Builds fresh attributes holding only name and parentId, replacing any earlier fileAttributes
     * rather than merging into it. It then nulls resourceId, isSelected and isLabeled so that,
     * under NON_NULL, Jackson leaves those keys out of the serialized request.
     */
    fun create(name: String, parentId: String) {
        fileAttributes = FileAttributes().apply {
            this.name = name
        }
        fileAttributes?.apply {
            this.parentId = parentId
        }
        fileAttributes?.apply {
            this.isUploadFile = null
        }
        resourceId = null
        isSelected= null
        isLabeled= null
    }

    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any) {
        additionalProperties[name] = value
    }

    constructor(parcel: Parcel) : this() {
        resourceId = parcel.readString()
        type = parcel.readString()
        fileAttributes = parcel.readParcelable(FileAttributes::class.java.classLoader)
        relationships = parcel.readParcelable(Relationships::class.java.classLoader)
        links = parcel.readParcelable(Links::class.java.classLoader)
        offlineData = parcel.readParcelable(Offline::class.java.classLoader)
        // Any non-zero byte reads back as true; writeToParcel writes 0 for both false and null, so
        // a null isSelected comes back as false.
        isSelected = parcel.readByte() != 0.toByte()
        // position was written with writeValue so that a null survives the trip; the safe cast
        // turns anything that is not an Int into null.
        var readValue = parcel.readValue(Int::class.java.classLoader)
        position =  ((readValue as? Int))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true //other === this also works
        if (javaClass != other?.javaClass) return false
        other as FileInfo
        if (offlineData != other.offlineData) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares; with offlineData null and isSelected
        // true this gives 31 * 0 + 1231 = 1231.
        var result = offlineData?.hashCode() ?: 0
        result = 31 * result + (isSelected?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceId)
        parcel.writeString(type)
        parcel.writeParcelable(fileAttributes, flags)
        parcel.writeParcelable(relationships, flags)
        parcel.writeParcelable(links, flags)
        parcel.writeParcelable(offlineData, flags)
        parcel.writeByte(if (isSelected == true) 1 else 0)
        parcel.writeValue(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    @JsonAnyGetter
    fun getAdditionalProperties(): Map<String, Any> {
        return this.additionalProperties
    }

    companion object CREATOR : Parcelable.Creator<FileInfo> {
        override fun createFromParcel(parcel: Parcel): FileInfo {
            return FileInfo(parcel)
        }

        override fun newArray(size: Int): Array<FileInfo?> {
            return arrayOfNulls(size)
        }
    }
}
