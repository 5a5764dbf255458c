/*
 * Carries which comment view the editor should open, plus optional parent and child IDs, as a
 * Parcelable DirectOptions. The fields are written as an int followed by two nullable strings, and
 * the Parcel constructor reads them back in that same order.
 */
package com.zoho.writer.editor.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import com.zoho.writer.zeditor.api.DirectOptions

class CommentOptions(openType: Int, parentID: String?, childID: String?) : DirectOptions() {
    constructor(openType: Int) : this(openType, null, null)
    constructor(openType: Int, parentID: String) : this(openType, parentID, null)

    val openType = openType
    val parentID = parentID
    val childID = childID

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(openType)
        parcel.writeString(parentID)
        parcel.writeString(childID)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * OPEN_COMMENT and OPEN_REPLY target one comment, or one reply inside it, by ID. EditorAPIImpl
     * opens the other values as list filters with no IDs set.
     */
    companion object CREATOR : Parcelable.Creator<CommentOptions> {
        const val OPEN_COMMENTS = 0
        const val OPEN_ALL_COMMENTS = 1
        const val OPEN_UNREAD_COMMENTS = 2

        const val OPEN_UNRESOLVED_COMMENTS = 3
        const val OPEN_RESOLVED_COMMENTS = 4

        const val OPEN_COMMENT = 5
        const val OPEN_REPLY = 6

        override fun createFromParcel(parcel: Parcel): CommentOptions {
            return CommentOptions(parcel)
        }

        override fun newArray(size: Int): Array<CommentOptions?> {
            return arrayOfNulls(size)
        }

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(OPEN_COMMENTS, OPEN_ALL_COMMENTS, OPEN_UNREAD_COMMENTS, OPEN_UNRESOLVED_COMMENTS, OPEN_RESOLVED_COMMENTS, OPEN_COMMENT, OPEN_REPLY)
        annotation class CommentFilter
    }

    /**
     * The read order must match writeToParcel: openType, then parentID, then childID. Reordering
     * either side alone would swap the two IDs or misread the int.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString(), parcel.readString())
}
