package com.zoho.writer.zutils.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Whether the document is checked out (status), and by whom (zuid, name). Editing stays open to
 * the user who checked it out.
 */
data class CheckOutInfo(val status: Boolean = false, val zuid: String = "", val name: String = "") : Parcelable {

    fun shouldDisableEditing(currentZuid: String): Boolean = status && zuid != currentZuid

    /**
     * A check-in by another user is worth telling of; one's own is not.
     */
    fun shouldShowCheckInMsg(currentZuid: String): Boolean = !status && zuid != currentZuid

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(zuid)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckOutInfo> {
            override fun createFromParcel(parcel: Parcel) =
                CheckOutInfo(parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int): Array<CheckOutInfo?> = arrayOfNulls(size)
        }
    }
}
