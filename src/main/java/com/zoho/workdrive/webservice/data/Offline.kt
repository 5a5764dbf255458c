/*
 * Holds the offline-download state of an item: two flags, a numeric status, a local download path,
 * a percentage, a time value, a root parent id and a folder download status. All fields are
 * nullable and default to null, so an unset value stays distinct from false or zero. equals and
 * hashCode cover all eight fields, and the Parcel constructor reads them back in the same order
 * writeToParcel writes them.
 */
package com.zoho.workdrive.webservice.data

import android.os.Parcel
import android.os.Parcelable

class Offline() : Parcelable {
    var isOffline: Boolean? = null
    var offlineStatus: Int? = null
    var isOfflineParentFolder: Boolean? = null
    var downloadPath: String?  = null
    var downloadPercentage: Int? = null
    var offlineTime: Long? = null
    var rootParentID: String? = null
    var folderDownloadStatus: String? = null

    constructor(parcel: Parcel) : this() {
        // readValue and writeValue keep the boxed types and their nulls, which readBoolean or
        // readInt could not carry.
        isOffline = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        offlineStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        isOfflineParentFolder = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        downloadPath = parcel.readString()
        downloadPercentage = parcel.readValue(Int::class.java.classLoader) as? Int
        offlineTime = parcel.readValue(Long::class.java.classLoader) as? Long
        rootParentID = parcel.readString()
        folderDownloadStatus = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is check means an instance of a subclass never
        // equals a plain Offline.
        if (javaClass != other?.javaClass) return false

        other as Offline

        if (isOffline != other.isOffline) return false
        if (offlineStatus != other.offlineStatus) return false
        if (isOfflineParentFolder != other.isOfflineParentFolder) return false
        if (downloadPath != other.downloadPath) return false
        if (downloadPercentage != other.downloadPercentage) return false
        if (offlineTime != other.offlineTime) return false
        if (rootParentID != other.rootParentID) return false
        if (folderDownloadStatus != other.folderDownloadStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isOffline?.hashCode() ?: 0
        // Int fields add their own value, with null counting as 0, while the other fields add
        // their hashCode(), and each step first multiplies by 31; for example, isOffline null and
        // offlineStatus 2 give 31*0+2 = 2 before the third field is added.
        result = 31 * result + (offlineStatus ?: 0)
        result = 31 * result + (isOfflineParentFolder?.hashCode() ?: 0)
        result = 31 * result + (downloadPath?.hashCode() ?: 0)
        result = 31 * result + (downloadPercentage ?: 0)
        result = 31 * result + (offlineTime?.hashCode() ?: 0)
        result = 31 * result + (rootParentID?.hashCode() ?: 0)
        result = 31 * result + (folderDownloadStatus?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the Parcel constructor field for field.
        parcel.writeValue(isOffline)
        parcel.writeValue(offlineStatus)
        parcel.writeValue(isOfflineParentFolder)
        parcel.writeString(downloadPath)
        parcel.writeValue(downloadPercentage)
        parcel.writeValue(offlineTime)
        parcel.writeString(rootParentID)
        parcel.writeString(folderDownloadStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Offline> {
        override fun createFromParcel(parcel: Parcel): Offline {
            return Offline(parcel)
        }

        override fun newArray(size: Int): Array<Offline?> {
            return arrayOfNulls(size)
        }
    }

}
