/*
 * Carries a document's metadata to the editor as a Parcelable. writeToParcel and createFromParcel
 * must keep the same field order and types, because a Parcel is read back by position.
 */
package com.zoho.writer.zutils.model

import android.os.Parcel
import android.os.Parcelable

/**
 * What the app hands the editor about a document it opens.
 */
data class DocumentInfo(
    val resID: String, val fileName: String, val folderID: String?,
    val createdTime: Long, val modifiedTime: Long, val collabID: String, val shareType: String,
    val isOfflineDocument: Boolean, val serviceType: Int, val isTrashed: Boolean, val teamID: String?,
    val isDirectWdDocument: Boolean = false
) : Parcelable {

    /**
     * Booleans travel as the ints 1 and 0, and the nullable folderID and teamID may be written as
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resID)
        parcel.writeString(fileName)
        parcel.writeString(folderID)
        parcel.writeLong(createdTime)
        parcel.writeLong(modifiedTime)
        parcel.writeString(collabID)
        parcel.writeString(shareType)
        parcel.writeInt(if (isOfflineDocument) 1 else 0)
        parcel.writeInt(serviceType)
        parcel.writeInt(if (isTrashed) 1 else 0)
        parcel.writeString(teamID)
        parcel.writeInt(if (isDirectWdDocument) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentInfo> {
            // Reads fields in write order. The !! reads throw if resID, fileName, collabID or
            // shareType come back null, folderID and teamID stay nullable, and any nonzero int
            // reads as true.
            override fun createFromParcel(parcel: Parcel) = DocumentInfo(
                parcel.readString()!!, parcel.readString()!!, parcel.readString(),
                parcel.readLong(), parcel.readLong(), parcel.readString()!!, parcel.readString()!!,
                parcel.readInt() != 0, parcel.readInt(), parcel.readInt() != 0, parcel.readString(),
                parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<DocumentInfo?> = arrayOfNulls(size)
        }
    }
}
