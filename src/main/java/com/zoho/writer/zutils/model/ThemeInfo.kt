/*
 * Lets ThemeInfo travel in a Parcel as its single int, written by writeToParcel and read back by
 * CREATOR.
 */
package com.zoho.writer.zutils.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The style resource the editor's screen is themed with.
 */
data class ThemeInfo(val themeID: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(themeID)
    }

    /**
     * The parcel holds no file descriptors, so the contents flags are 0.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThemeInfo> {
            override fun createFromParcel(parcel: Parcel) = ThemeInfo(parcel.readInt())
            override fun newArray(size: Int): Array<ThemeInfo?> = arrayOfNulls(size)
        }
    }
}
