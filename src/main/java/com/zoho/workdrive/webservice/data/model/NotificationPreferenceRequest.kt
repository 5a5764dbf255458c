/*
 * Carries a notification-preference request body, with type, id and notification attributes mapped
 * to the JSON keys type, id and attributes. It is a Parcelable so it can be handed between Android
 * components.
 */
package com.zoho.workdrive.webservice.data.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.attributes.NotificationAttributes

class NotificationPreferenceRequest() : Parcelable {

    @JsonProperty("type")
    var type: String? = null

    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("attributes")
    var notificationAttributes: NotificationAttributes? = null

    /**
     * The reads mirror writeToParcel field by field: type, id, then attributes; a null attributes
     * value written by writeParcelable reads back as null.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        id = parcel.readString()
        notificationAttributes = parcel.readParcelable(NotificationAttributes::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeParcelable(notificationAttributes, flags)
    }

    /**
     * Zero, because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationPreferenceRequest> {
        override fun createFromParcel(parcel: Parcel): NotificationPreferenceRequest {
            return NotificationPreferenceRequest(parcel)
        }

        override fun newArray(size: Int): Array<NotificationPreferenceRequest?> {
            return arrayOfNulls(size)
        }
    }

}
