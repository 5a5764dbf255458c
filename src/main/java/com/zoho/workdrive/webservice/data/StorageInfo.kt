/*
 * Describes storage usage for an item: display strings for total and used size, counts of files
 * and folders, and the same sizes as byte counts. All fields are nullable, and Jackson fills them
 * from snake_case keys. Unmatched JSON keys go into additionalProperties. Only the six typed
 * fields travel through the Parcel, in one fixed order shared by writeToParcel and the Parcel
 * constructor.
 */
package com.zoho.workdrive.webservice.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.HashMap

@JsonInclude(JsonInclude.Include.NON_NULL)
class StorageInfo() : Parcelable {
    @JsonIgnore
    private val additionalProperties: MutableMap<String, Any> = HashMap()

    @JsonProperty("size")
    var size: String? = null

    @JsonProperty("storage_used")
    var storageUsed: String? = null

    @JsonProperty("files_count")
    var filesCount: Int? = null

    @JsonProperty("folders_count")
    var foldersCount: Int? = null

    @JsonProperty("size_in_bytes")
    var sizeInBytes: Long? = null

    @JsonProperty("storage_used_in_bytes")
    var storageUsedInBytes: Long? = null

    /**
     * This mirrors writeToParcel: strings use readString and boxed numbers use readValue. Swapping
     * any two lines on one side shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        size = parcel.readString()
        storageUsed = parcel.readString()
        filesCount = parcel.readValue(Int::class.java.classLoader) as? Int
        foldersCount = parcel.readValue(Int::class.java.classLoader) as? Int
        sizeInBytes = parcel.readValue(Long::class.java.classLoader) as? Long
        storageUsedInBytes = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    @JsonAnyGetter
    fun getAdditionalProperties(): Map<String, Any> {
        return this.additionalProperties
    }

    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any) {
        additionalProperties.put(name, value);
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(size)
        parcel.writeString(storageUsed)
        parcel.writeValue(filesCount)
        parcel.writeValue(foldersCount)
        // The Long byte counts go through writeValue rather than writeLong, so null stays distinct
        // from 0.
        parcel.writeValue(sizeInBytes)
        parcel.writeValue(storageUsedInBytes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StorageInfo> {
        override fun createFromParcel(parcel: Parcel): StorageInfo {
            return StorageInfo(parcel)
        }

        override fun newArray(size: Int): Array<StorageInfo?> {
            return arrayOfNulls(size)
        }
    }

}
