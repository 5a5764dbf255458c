/*
 * Holds query settings, namely two string lists, five optional strings and an offset and limit,
 * and moves them through a Parcel in one fixed order.
 */
package com.zoho.workdrive.webservice.data

import android.os.Parcel
import android.os.Parcelable

class Query():Parcelable {

    var filterType: MutableList<String>? = null
    var filterValue: MutableList<String>? = null
    var sortType: String? = null
    var searchType: String? = null
    var sortOrder: String? = null
    var sharedBy: String? = null
    var labelId: String? = null
    var offset: Int = 0
    var limit: Int = 0

    constructor(parcel: Parcel) : this() {
        // createStringArrayList returns null when writeStringList was given a null list, so an
        // unset filter list is still null after the round trip.
        filterType = parcel.createStringArrayList()
        filterValue = parcel.createStringArrayList()
        sortType = parcel.readString()
        searchType = parcel.readString()
        sortOrder = parcel.readString()
        sharedBy = parcel.readString()
        labelId = parcel.readString()
        // offset and limit are plain Ints written with writeInt, so they default to 0 rather than
        // null and have no separate unset state.
        offset = parcel.readInt()
        limit = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(filterType)
        parcel.writeStringList(filterValue)
        parcel.writeString(sortType)
        parcel.writeString(searchType)
        parcel.writeString(sortOrder)
        parcel.writeString(sharedBy)
        parcel.writeString(labelId)
        parcel.writeInt(offset)
        parcel.writeInt(limit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Query> {
        override fun createFromParcel(parcel: Parcel): Query {
            return Query(parcel)
        }

        override fun newArray(size: Int): Array<Query?> {
            return arrayOfNulls(size)
        }
    }

}
