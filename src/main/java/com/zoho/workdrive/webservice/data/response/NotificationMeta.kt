/*
 * Holds notification metadata, a search result count and an action id, which Jackson maps from
 * snake_case JSON keys. It can be passed through an Android Parcel, where the two strings are
 * written and read back in the same fixed order.
 */
package com.zoho.workdrive.webservice.data.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

class NotificationMeta() : Parcelable {

    /**
     * Read order must match writeToParcel: searchResultCount first, then actionId.
     */
    constructor(parcel: Parcel) : this() {
        searchResultCount = parcel.readString()
        actionId = parcel.readString()
    }
    /**
     * Kept as a String rather than a number, so callers must parse it themselves.
     */
    @JsonProperty("search_result_count")
    var searchResultCount : String?=null

    @JsonProperty("action_id")
    var actionId : String?=null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchResultCount)
        parcel.writeString(actionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationMeta> {
        override fun createFromParcel(parcel: Parcel): NotificationMeta {
            return NotificationMeta(parcel)
        }

        override fun newArray(size: Int): Array<NotificationMeta?> {
            return arrayOfNulls(size)
        }
    }
}
