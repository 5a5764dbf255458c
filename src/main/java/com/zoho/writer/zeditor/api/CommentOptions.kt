/*
 * Carries which comment view the editor should open, as an int type plus optional parent and child
 * IDs, and flattens them to a Parcel and back. Every constructor ends in the three-argument one.
 * writeToParcel and the Parcel constructor must keep the same int, string, string order, or the
 * fields come back shifted.
 */
package com.zoho.writer.zeditor.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef

class CommentOptions : DirectOptions {


    constructor(openType: Int, parentID: String) : this(openType,parentID,null)
    constructor(openType: Int) : this(openType,null,null)
    /**
     * The other constructors delegate here, so a parentID or childID they omit is stored as null.
     */
    constructor(openType: Int, parentID: String?, childID:String?): super() {
        this.openType = openType
        this.parentID = parentID
        this.childID = childID
    }

    val openType: Int
    val parentID: String?
    val childID: String?

    companion object CREATOR : Parcelable.Creator<CommentOptions> {
        override fun createFromParcel(parcel: Parcel): CommentOptions {
            return CommentOptions(parcel)
        }

        override fun newArray(size: Int): Array<CommentOptions?> {
            return arrayOfNulls(size)
        }

        // Checked by lint only, since it is source-retained. Values 0 to 4 select a filtered
        // comment list. EditorAPIImpl pairs 5 with a parentID and 6 with both parentID and
        // childID.
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(OPEN_COMMENTS, OPEN_ALL_COMMENTS, OPEN_UNREAD_COMMENTS, OPEN_UNRESOLVED_COMMENTS, OPEN_RESOLVED_COMMENTS, OPEN_COMMENT, OPEN_REPLY)
        annotation class CommentFilter

        const val OPEN_COMMENTS = 0
        const val OPEN_ALL_COMMENTS = 1
        const val OPEN_UNREAD_COMMENTS = 2
        const val OPEN_UNRESOLVED_COMMENTS = 3
        const val OPEN_RESOLVED_COMMENTS = 4

        const val OPEN_COMMENT = 5
        const val OPEN_REPLY = 6
    }

    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(openType)
        parcel.writeString(parentID)
        parcel.writeString(childID)
    }

    override fun describeContents(): Int {
        return 0
    }
}
