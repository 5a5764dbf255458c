/*
 * Tracks one upload's completion ratio, file path and status as a Parcelable, with field-by-field
 * value equality.
 */
package com.zoho.workdrive.webservice.data

import android.os.Parcel
import android.os.Parcelable

class UploadData() : Parcelable {
    var completedRatio: Int = 0
    var filePath: String? = null
    var uploadStatus: Int = 0

    /**
     * The ints are primitives read with readInt, so only filePath can be null. The read order must
     * match writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        completedRatio = parcel.readInt()
        filePath = parcel.readString()
        uploadStatus = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(completedRatio)
        parcel.writeString(filePath)
        parcel.writeInt(uploadStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This compares runtime classes, so an instance of a subclass never equals a plain
        // UploadData.
        if (javaClass != other?.javaClass) return false

        other as UploadData

        if (completedRatio != other.completedRatio) return false
        if (filePath != other.filePath) return false
        if (uploadStatus != other.uploadStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the three fields together with multiplier 31, and a null path counts as 0. For
        // ratio 50, a null path and status 2, the steps give 50, then 1550, then 48052.
        var result = completedRatio
        result = 31 * result + (filePath?.hashCode() ?: 0)
        result = 31 * result + uploadStatus
        return result
    }

    companion object CREATOR : Parcelable.Creator<UploadData> {
        override fun createFromParcel(parcel: Parcel): UploadData {
            return UploadData(parcel)
        }

        override fun newArray(size: Int): Array<UploadData?> {
            return arrayOfNulls(size)
        }
    }
}
