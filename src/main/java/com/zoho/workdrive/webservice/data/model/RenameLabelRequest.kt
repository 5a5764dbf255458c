/*
 * Holds a request body with an id, a type and nested label attributes, which Jackson maps to the
 * JSON keys "id", "type" and "attributes". It is also Parcelable, so it can be passed through an
 * Android Parcel: writeToParcel writes the fields in order and the Parcel constructor reads them
 * back in the same order.
 */
package com.zoho.workdrive.webservice.data.model

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.attributes.LabelAttributes

class RenameLabelRequest() : Parcelable {
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("type")
    var type: String? = null

    @JsonProperty("attributes")
    var labelAttributes: LabelAttributes? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering one side without
     * the other would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        type = parcel.readString()
        // The LabelAttributes class loader is needed to rebuild the nested Parcelable on the
        // reading side.
        labelAttributes = parcel.readParcelable(LabelAttributes::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeParcelable(labelAttributes, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RenameLabelRequest> {
        override fun createFromParcel(parcel: Parcel): RenameLabelRequest {
            return RenameLabelRequest(parcel)
        }

        override fun newArray(size: Int): Array<RenameLabelRequest?> {
            return arrayOfNulls(size)
        }
    }
}
