package com.zoho.work.drive.kit.Model

import android.os.Parcel
import android.os.Parcelable

/**
 * A row of the options and team sheets: its text, an id naming the action ("move", "copy", ...),
 * an icon (-1 for none), the action code handed back on a click (1221 move, 1222 copy, 1226
 * download), an icon tint (-1 for none) and whether the row is enabled. T is the type of the
 * sheet's other rows.
 */
data class HeaderItemModel<T>(
    val headerName: String?,
    val headerID: String?,
    val drawableID: Int,
    val headerPosition: Int,
    val iconTintColor: Int,
    val isDefault: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headerName)
        parcel.writeString(headerID)
        parcel.writeInt(drawableID)
        parcel.writeInt(headerPosition)
        parcel.writeInt(iconTintColor)
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HeaderItemModel<*>> {
        override fun createFromParcel(parcel: Parcel): HeaderItemModel<*> = HeaderItemModel<Any>(
            parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() == 1
        )

        override fun newArray(size: Int): Array<HeaderItemModel<*>?> = arrayOfNulls(size)
    }
}
