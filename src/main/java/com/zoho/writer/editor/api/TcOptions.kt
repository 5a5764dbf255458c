/*
 * A Parcelable options object holding a single int, openType, which is written and read as one
 * int. The CHANGES_* constants name the filter values 0, 1 and 2, and the source-retained TcFilter
 * annotation lets lint restrict annotated ints to those three values.
 */
package com.zoho.writer.editor.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import com.zoho.writer.zeditor.api.DirectOptions

class TcOptions(val openType: Int) : DirectOptions() {

    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(openType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TcOptions> {

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(CHANGES_ALL, CHANGES_ADDED, CHANGES_DELETED)
        annotation class TcFilter

        const val CHANGES_ALL = 0
        const val CHANGES_ADDED = 1
        const val CHANGES_DELETED = 2

        override fun createFromParcel(parcel: Parcel): TcOptions {
            return TcOptions(parcel)
        }

        override fun newArray(size: Int): Array<TcOptions?> {
            return arrayOfNulls(size)
        }
    }
}
