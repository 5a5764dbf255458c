/*
 * Carries one optional integer, source_file_type, from JSON into Parcelable form. Unrecognised
 * JSON keys go into a side map, and Jackson writes them back out on serialization.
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

@JsonPropertyOrder("source_file_type")
@JsonInclude(JsonInclude.Include.NON_NULL)
class ShortcutInfo() : Parcelable {
    @JsonIgnore
    private val additionalProperties: MutableMap<String, Any> = HashMap()

    @JsonProperty("source_file_type")
    var sourceFileType: Int? = null

    constructor(parcel: Parcel) : this() {
        // writeValue stores a type tag before the number, so a null sourceFileType comes back as
        // null instead of 0.
        sourceFileType = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    @JsonAnyGetter
    fun getAdditionalProperties(): Map<String, Any> {
        return this.additionalProperties
    }

    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any) {
        // This is a plain HashMap put, so a repeated unknown key replaces the earlier value.
        additionalProperties.put(name, value);
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(sourceFileType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShortcutInfo> {
        override fun createFromParcel(parcel: Parcel): ShortcutInfo {
            return ShortcutInfo(parcel)
        }

        override fun newArray(size: Int): Array<ShortcutInfo?> {
            return arrayOfNulls(size)
        }
    }

}
