/*
 * Records whether an item is watched and whether notifications go by email and by bell. The flags
 * are nullable Booleans from the JSON keys watch, notifyemail and notifybell, and unknown keys are
 * kept aside for Jackson to write back.
 */
package com.zoho.workdrive.webservice.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.HashMap

/**
 * With NON_NULL, an unset flag is left out of serialized JSON entirely rather than sent as null or
 * false.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class WatchPreference() : Parcelable {
    @JsonIgnore
    private val additionalProperties: MutableMap<String, Any> = HashMap()

    @JsonProperty("watch")
    var watch: Boolean? = null

    @JsonProperty("notifyemail")
    var notifyemail: Boolean? = null

    @JsonProperty("notifybell")
    var notifybell: Boolean? = null

    constructor(parcel: Parcel) : this() {
        // Each flag is read with readValue, so it keeps all three states: true, false or null. The
        // reads follow the order of the writeValue calls in writeToParcel.
        watch = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        notifyemail = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        notifybell = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    @JsonAnyGetter
    fun getAdditionalProperties(): Map<String, Any> {
        return additionalProperties
    }

    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any) {
        additionalProperties.put(name, value)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(watch)
        parcel.writeValue(notifyemail)
        parcel.writeValue(notifybell)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchPreference> {
        override fun createFromParcel(parcel: Parcel): WatchPreference {
            return WatchPreference(parcel)
        }

        override fun newArray(size: Int): Array<WatchPreference?> {
            return arrayOfNulls(size)
        }
    }
}
