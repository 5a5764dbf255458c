/*
 * Holds a listing's display settings: sort field, sort order, filter and layout. Each is a
 * nullable string that Jackson reads from its snake_case key, and the class is carried across
 * Android components as a Parcelable.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
class ViewPreference() : Parcelable {
    /**
     * Collects JSON keys that match no property, so getAdditionalProperties emits them again. This
     * map is never written to the Parcel.
     */
    @JsonIgnore
    private val additionalProperties: MutableMap<String, Any> = HashMap()

    @JsonProperty("sort_by")
    var sortBy: String? = null

    @JsonProperty("sort_order")
    var sortOrder: String? = null

    @JsonProperty("filtered_by")
    var filteredBy: String? = null

    @JsonProperty("layout")
    var layout: String? = null

    /**
     * These are four readString calls in the same order as writeToParcel. A null written by
     * writeString reads back as null.
     */
    constructor(parcel: Parcel) : this() {
        sortBy = parcel.readString()
        sortOrder = parcel.readString()
        filteredBy = parcel.readString()
        layout = parcel.readString()
    }

    @JsonAnyGetter
    fun getAdditionalProperties(): Map<String, Any> {
        // The map itself is returned, not a copy, so it reflects later setAdditionalProperty
        // calls.
        return this.additionalProperties
    }

    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any) {
        additionalProperties.put(name, value);
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sortBy)
        parcel.writeString(sortOrder)
        parcel.writeString(filteredBy)
        parcel.writeString(layout)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ViewPreference> {
        override fun createFromParcel(parcel: Parcel): ViewPreference {
            return ViewPreference(parcel)
        }

        override fun newArray(size: Int): Array<ViewPreference?> {
            return arrayOfNulls(size)
        }
    }

}
