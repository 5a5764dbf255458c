/*
 * Carries a file's three notification flags as Jackson reads them and passes them around as a
 * Parcelable. Each flag is nullable, so an absent key stays null instead of becoming false, and
 * null flags are left out when written back to JSON.
 */
package com.zoho.workdrive.webservice.data.attributes

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Notification preference of a file: whether it is watched and whether changes ring the bell or
 * send an email (the same three flags as WatchPreference).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
class NotificationAttributes() : Parcelable {

    @JsonProperty("watch")
    var watch: Boolean? = null

    @JsonProperty("notifybell")
    var notifybell: Boolean? = null

    @JsonProperty("notifyemail")
    var notifyemail: Boolean? = null

    /**
     * The order must match writeToParcel: watch, notifybell, notifyemail. writeValue stores null
     * as its own marker, so a missing flag round-trips as null rather than false.
     */
    constructor(parcel: Parcel) : this() {
        watch = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        notifybell = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        notifyemail = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(watch)
        parcel.writeValue(notifybell)
        parcel.writeValue(notifyemail)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NotificationAttributes> {
        override fun createFromParcel(parcel: Parcel): NotificationAttributes = NotificationAttributes(parcel)
        override fun newArray(size: Int): Array<NotificationAttributes?> = arrayOfNulls(size)
    }
}
