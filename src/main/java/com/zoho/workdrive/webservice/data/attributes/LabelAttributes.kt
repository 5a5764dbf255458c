/*
 * Holds the attributes of a label as Jackson reads them and as they cross Android component
 * boundaries in a Parcel. Null fields are left out when the object is written to JSON, and unknown
 * keys are ignored when it is read.
 */
package com.zoho.workdrive.webservice.data.attributes

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Attributes of a label: its name, colour, position among the team's labels, type (0 is the
 * synthetic "All" entry) and the team and user it belongs to.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
class LabelAttributes() : Parcelable {

    @JsonProperty("name")
    var name: String? = null

    @JsonProperty("color")
    var color: String? = null

    @JsonProperty("label_id")
    var labelId: String? = null

    @JsonProperty("team_id")
    var teamId: String? = null

    @JsonProperty("user_id")
    var userId: String? = null

    @JsonProperty("index")
    var index: Int? = null

    /**
     * If Room stores these attributes, this value goes in a column named labelType rather than
     * type.
     */
    @ColumnInfo(name = "labelType")
    @JsonProperty("type")
    var type: Int? = null

    /**
     * Reads in exactly the order writeToParcel writes: five strings, then index and type.
     * writeValue and readValue keep null distinct from 0, and as? Int turns anything unexpected
     * into null instead of throwing.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        color = parcel.readString()
        labelId = parcel.readString()
        teamId = parcel.readString()
        userId = parcel.readString()
        index = parcel.readValue(Int::class.java.classLoader) as? Int
        type = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(color)
        parcel.writeString(labelId)
        parcel.writeString(teamId)
        parcel.writeString(userId)
        parcel.writeValue(index)
        parcel.writeValue(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LabelAttributes> {
        override fun createFromParcel(parcel: Parcel): LabelAttributes = LabelAttributes(parcel)
        override fun newArray(size: Int): Array<LabelAttributes?> = arrayOfNulls(size)
    }
}
