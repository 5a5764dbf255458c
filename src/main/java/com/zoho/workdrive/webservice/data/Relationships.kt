/*
 * Holds a resource's JSON:API relationships as Jackson reads them and passes them between Android
 * components as a Parcelable. Only the files link is kept, and unknown relationship keys are
 * dropped.
 */
package com.zoho.workdrive.webservice.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON:API relationships of a resource; "files" links to the listing of a folder's children.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
class Relationships() : Parcelable {

    @JsonProperty("files")
    var files: Link? = null

    /**
     * Reads the one value writeToParcel writes; Link's class loader lets the nested Parcelable be
     * rebuilt, and a null link round-trips as null.
     */
    constructor(parcel: Parcel) : this() {
        files = parcel.readParcelable(Link::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(files, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Relationships> {
        override fun createFromParcel(parcel: Parcel): Relationships = Relationships(parcel)
        override fun newArray(size: Int): Array<Relationships?> = arrayOfNulls(size)
    }
}
