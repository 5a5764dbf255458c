/*
 * Lets FinalInfo travel in a Parcel: status goes out as an int, 1 or 0, then zuid as a long.
 */
package com.zoho.writer.zutils.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Whether the document was marked final, and by whom (zuid).
 */
data class FinalInfo(val status: Boolean = false, val zuid: Long = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeLong(zuid)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FinalInfo> {
            // Reads the fields back in write order, int then long, and any nonzero int becomes
            // true.
            override fun createFromParcel(parcel: Parcel) = FinalInfo(parcel.readInt() != 0, parcel.readLong())
            override fun newArray(size: Int): Array<FinalInfo?> = arrayOfNulls(size)
        }
    }
}
