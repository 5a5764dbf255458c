/*
 * Holds one label status entry, made of a type, an id and attributes, which Jackson binds to JSON
 * and which passes between Android components as a Parcelable.
 */
package com.zoho.workdrive.webservice.data.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.LabelStatusAttributes

class LabelStatus() : Parcelable {

    @JsonProperty("type")
    var type: String? = null

    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("attributes")
    var attributes: LabelStatusAttributes? = null

    /**
     * Reads type, then id, then attributes, the same order in which writeToParcel writes them;
     * this order must stay in step with the write side, and it has no link to the JSON key order.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        id = parcel.readString()
        attributes = parcel.readParcelable(LabelStatusAttributes::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeParcelable(attributes, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LabelStatus> {
        override fun createFromParcel(parcel: Parcel): LabelStatus {
            return LabelStatus(parcel)
        }

        override fun newArray(size: Int): Array<LabelStatus?> {
            return arrayOfNulls(size)
        }
    }
}
