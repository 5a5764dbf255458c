/*
 * Carries the single int that tells the editor which changes view to open, written to and read
 * from a Parcel as one int. EditorAPIImpl.openChanges builds it from its changesType.
 */
package com.zoho.writer.zeditor.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef

class TcOptions : DirectOptions {

    val openType: Int

    constructor(openType: Int) : super() {
        this.openType = openType
    }

    constructor(parcel: Parcel) : this(
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(openType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TcOptions> {
        override fun createFromParcel(parcel: Parcel): TcOptions {
            return TcOptions(parcel)
        }

        override fun newArray(size: Int): Array<TcOptions?> {
            return arrayOfNulls(size)
        }

        /**
         * Source-retained for lint only: openType should be CHANGES_ALL, CHANGES_ADDED or
         * CHANGES_DELETED, valued 0 to 2.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(CHANGES_ALL, CHANGES_ADDED, CHANGES_DELETED)
        annotation class TcFilter

        const val CHANGES_ALL = 0
        const val CHANGES_ADDED = 1
        const val CHANGES_DELETED = 2

    }
}
