/*
 * Wraps a nested links JSON object so that it deserializes into a Links instance, and keeps any
 * other top-level keys in additionalProperties. Parcelling hands off to the Parcelable
 * implementation in Links, and the extra-key map is not parceled.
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
@JsonPropertyOrder("links")
class Link() : Parcelable {

    @JsonProperty("links")
    var links: Links? = null

    @JsonIgnore
    @get:JsonAnyGetter
    val additionalProperties: MutableMap<String, Any> = HashMap()

    constructor(parcel: Parcel) : this() {
        // readParcelable uses the class loader of Links to find its CREATOR, and returns null when
        // writeParcelable wrote a null links.
        links = parcel.readParcelable(Links::class.java.classLoader)
    }

    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any) {
        additionalProperties[name] = value
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable stores the class name ahead of the Links data, which lets readParcelable
        // choose the right CREATOR.
        parcel.writeParcelable(links, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            return Link(parcel)
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }

}
