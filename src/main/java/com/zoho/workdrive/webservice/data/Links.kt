/*
 * Holds a pair of link strings mapped from the JSON keys self and related, emitted in that order.
 * Unknown keys are collected into additionalProperties and written back out as top-level keys.
 * Only self and related go through a Parcel, as two strings in a fixed order.
 */
package com.zoho.workdrive.webservice.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import java.util.HashMap

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("self", "related")
class Links() : Parcelable {

    @JsonProperty("self")
    var self: String? = null

    @JsonProperty("related")
    var related: String? = null

    @JsonIgnore
    @get:JsonAnyGetter
    val additionalProperties: MutableMap<String, Any> = HashMap()

    /**
     * Must read self and then related, matching writeToParcel; swapping the order on one side
     * exchanges the two values without any error.
     */
    constructor(parcel: Parcel) : this() {
        self = parcel.readString()
        related = parcel.readString()
    }

    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any) {
        // A later value for the same key replaces the earlier one.
        additionalProperties[name] = value
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(self)
        parcel.writeString(related)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Links> {
        override fun createFromParcel(parcel: Parcel): Links {
            return Links(parcel)
        }

        override fun newArray(size: Int): Array<Links?> {
            return arrayOfNulls(size)
        }
    }
}
