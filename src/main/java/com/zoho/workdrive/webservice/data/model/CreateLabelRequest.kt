/*
 * Carries a label-creation request body, made of a type plus label attributes mapped to the JSON
 * keys type and attributes, and lets it pass between Android components as a Parcelable.
 */
package com.zoho.workdrive.webservice.data.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.attributes.LabelAttributes

class CreateLabelRequest() : Parcelable {

    @JsonProperty("type")
    var type: String? = null

    @JsonProperty("attributes")
    var labelAttributes: LabelAttributes? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other misaligns every later read.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        labelAttributes = parcel.readParcelable(LabelAttributes::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeParcelable(labelAttributes, flags)
    }

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateLabelRequest> {
        override fun createFromParcel(parcel: Parcel): CreateLabelRequest {
            return CreateLabelRequest(parcel)
        }

        override fun newArray(size: Int): Array<CreateLabelRequest?> {
            return arrayOfNulls(size)
        }
    }
}
