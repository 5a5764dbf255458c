/*
 * Captures an arbitrary JSON object: Jackson passes every key to setAdditionalProperty, and the
 * any-getter writes the map entries back out as top-level keys. writeToParcel writes nothing and
 * the Parcel constructor reads nothing, so a copy rebuilt from a Parcel has an empty map.
 */
package com.zoho.workdrive.webservice.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import java.util.HashMap

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder
class EmbedProps() : Parcelable {

    @JsonIgnore
    @get:JsonAnyGetter
    val additionalProperties: MutableMap<String, Any> = HashMap()

    constructor(parcel: Parcel) : this() {
    }

    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any) {
        additionalProperties[name] = value
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmbedProps> {
        override fun createFromParcel(parcel: Parcel): EmbedProps {
            return EmbedProps(parcel)
        }

        override fun newArray(size: Int): Array<EmbedProps?> {
            return arrayOfNulls(size)
        }
    }

}
