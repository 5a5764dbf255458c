/*
 * Models a file label that is both a Room row in the file_label table, keyed by id, and a Jackson
 * object mapped from JSON keys such as name, color and index. Unrecognised JSON keys land in
 * additionalProperties and are serialized back out next to the named fields. Parcelling covers the
 * seven named fields in one fixed order, and the extra-key map is not written to the Parcel.
 */
package com.zoho.workdrive.webservice.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import java.util.HashMap

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("id", "label_id", "team_id")
@Entity(tableName = "file_label")
class FileLabel() : Parcelable {

    @PrimaryKey
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("name")
    var fileLabelName: String? = null

    @JsonProperty("color")
    var fileLabelColor: String? = null

    @JsonProperty("label_id")
    var labelId: String? = null

    @JsonProperty("team_id")
    var teamId: String? = null

    @JsonProperty("index")
    var fileLabelIndex: Int? = null

    @JsonProperty("type")
    var labelType: Int? = null

    @JsonIgnore
    @get:JsonAnyGetter
    val additionalProperties: MutableMap<String, Any> = HashMap()

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        fileLabelName = parcel.readString()
        fileLabelColor = parcel.readString()
        labelId = parcel.readString()
        teamId = parcel.readString()
        // readValue restores the boxed Int written by writeValue, including null, which readInt
        // could not represent; as? Int turns a value of any other type into null.
        fileLabelIndex = parcel.readValue(Int::class.java.classLoader) as? Int
        labelType = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any) {
        additionalProperties[name] = value
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fileLabelName)
        parcel.writeString(fileLabelColor)
        parcel.writeString(labelId)
        parcel.writeString(teamId)
        parcel.writeValue(fileLabelIndex)
        parcel.writeValue(labelType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileLabel> {
        override fun createFromParcel(parcel: Parcel): FileLabel {
            return FileLabel(parcel)
        }

        override fun newArray(size: Int): Array<FileLabel?> {
            return arrayOfNulls(size)
        }
    }
}
