/*
 * Holds who shared an item, when, and with whom. Jackson fills it from JSON, and Android passes it
 * between components as a Parcelable. Jackson fills the annotated properties by their snake_case
 * keys and sends every other key through setAdditionalProperty into a private map.
 * getAdditionalProperties hands that map back so those keys are written out again, and null
 * properties are omitted. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and CREATOR is how Android rebuilds instances.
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
import org.apache.commons.lang3.builder.EqualsBuilder
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.util.HashMap

@JsonPropertyOrder("shared_by", "shared_time", "shared_time_i18", "shared_time_in_millis", "shared_to")
@JsonInclude(JsonInclude.Include.NON_NULL)
class ShareData() : Parcelable {
    /**
     * Only Jackson fills this map. writeToParcel leaves it out, so an instance rebuilt from a
     * Parcel starts with it empty.
     */
    @JsonIgnore
    private val additionalProperties: MutableMap<String, Any> = HashMap()

    @JsonProperty("shared_by")
    var sharedBy: String? = null

    @JsonProperty("shared_time")
    var sharedTime: String? = null

    @JsonProperty("shared_time_i18")
    var sharedTimeI18: String? = null

    @JsonProperty("shared_time_in_millis")
    var sharedTimeInMillis: Long? = null

    @JsonProperty("shared_to")
    var sharedTo: String? = null
    /**
     * This property has no JsonProperty annotation, so Jackson maps it under its Kotlin property
     * name. It is written to and read from the Parcel last.
     */
    var sharedById:String? = null
    constructor(parcel: Parcel) : this() {
        sharedBy = parcel.readString()
        sharedTime = parcel.readString()
        sharedTimeI18 = parcel.readString()
        // readValue reads the type tag that writeValue stored, so an unset time comes back as null
        // rather than 0.
        sharedTimeInMillis = parcel.readValue(Long::class.java.classLoader) as? Long
        sharedTo = parcel.readString()
        sharedById = parcel.readString()
    }

    @JsonAnyGetter
    fun getAdditionalProperties(): Map<String, Any> {
        return this.additionalProperties
    }

    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any) {
        additionalProperties.put(name, value);
    }

    override fun hashCode(): Int {
        return HashCodeBuilder().append(sharedTimeI18).append(sharedBy).append(sharedTime).append(sharedTo).append(additionalProperties).append(sharedTimeInMillis).toHashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // This is an is-check, so an instance of a subclass can also compare equal here.
        if ((other is ShareData) == false) {
            return false
        }
        val rhs: ShareData = (other as ShareData)
        return EqualsBuilder().append(sharedTimeI18, rhs.sharedTimeI18).append(sharedBy, rhs.sharedBy).append(sharedTime, rhs.sharedTime).append(sharedTo, rhs.sharedTo).append(additionalProperties, rhs.additionalProperties).append(sharedTimeInMillis, rhs.sharedTimeInMillis).isEquals()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sharedBy)
        parcel.writeString(sharedTime)
        parcel.writeString(sharedTimeI18)
        parcel.writeValue(sharedTimeInMillis)
        parcel.writeString(sharedTo)
        parcel.writeString(sharedById)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareData> {
        override fun createFromParcel(parcel: Parcel): ShareData {
            return ShareData(parcel)
        }

        override fun newArray(size: Int): Array<ShareData?> {
            return arrayOfNulls(size)
        }
    }

}
