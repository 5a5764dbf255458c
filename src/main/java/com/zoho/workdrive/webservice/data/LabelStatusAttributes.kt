/*
 * Carries one resource id, mapped from the JSON key resource_id, and passes it through a Parcel as
 * a single nullable string.
 */
package com.zoho.workdrive.webservice.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

class LabelStatusAttributes():Parcelable {

    @JsonProperty("resource_id")
    var resourceId: String? = null

    constructor(parcel: Parcel) : this() {
        // readString returns null when writeToParcel wrote a null resourceId, so an unset id comes
        // back from the round trip as null.
        resourceId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LabelStatusAttributes> {
        override fun createFromParcel(parcel: Parcel): LabelStatusAttributes {
            return LabelStatusAttributes(parcel)
        }

        override fun newArray(size: Int): Array<LabelStatusAttributes?> {
            return arrayOfNulls(size)
        }
    }

}
