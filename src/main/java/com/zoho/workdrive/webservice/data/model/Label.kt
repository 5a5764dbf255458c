/*
 * Models a label as both a Jackson JSON object and a Room row in the label table, with its
 * attributes flattened into columns by @Embedded. isSelected is kept out of JSON but travels
 * through Parcel, and unknown JSON keys are collected by the any-setter and written out again by
 * the any-getter. The Parcel constructor reads the same six fields that writeToParcel writes, in
 * the same order.
 */
package com.zoho.workdrive.webservice.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.Links
import com.zoho.workdrive.webservice.data.Relationships
import com.zoho.workdrive.webservice.data.attributes.LabelAttributes

@Entity(tableName = "label")
class Label() : Parcelable {
    @PrimaryKey
    @JsonProperty("id")
    var id: String = ""

    @JsonProperty("type")
    var type: String? = null

    @Embedded
    @JsonProperty("attributes")
    var labelAttributes: LabelAttributes? = null

    @JsonProperty("relationships")
    var relationships: Relationships? = null

    @JsonProperty("links")
    var links: Links? = null

    /**
     * Holds UI selection state only: it is excluded from JSON but kept across parcelling as one
     * byte.
     */
    @JsonIgnore
    var isSelected = false

    @JsonIgnore
    private val additionalProperties: MutableMap<String, Any> = HashMap()

    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any) {
        additionalProperties[name] = value
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        type = parcel.readString()
        labelAttributes = parcel.readParcelable(LabelAttributes::class.java.classLoader)
        relationships = parcel.readParcelable(Relationships::class.java.classLoader)
        links = parcel.readParcelable(Links::class.java.classLoader)
        // Any non-zero byte reads back as true, matching the 1 or 0 that writeToParcel writes.
        isSelected = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeParcelable(labelAttributes, flags)
        parcel.writeParcelable(relationships, flags)
        parcel.writeParcelable(links, flags)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    @JsonAnyGetter
    fun getAdditionalProperties(): Map<String, Any> {
        // Returns the live map, not a copy, so Jackson writes exactly the keys it captured on
        // read.
        return additionalProperties
    }

    companion object CREATOR : Parcelable.Creator<Label> {
        override fun createFromParcel(parcel: Parcel): Label {
            return Label(parcel)
        }

        override fun newArray(size: Int): Array<Label?> {
            return arrayOfNulls(size)
        }
    }
}
