package com.zoho.writer.editor.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A session of a user who is not signed in here (a document link): the headers that authorize
 * it, the host it talks to and who the user is.
 */
class ExternalAuthParams(
    val headerParams: HashMap<String, String>,
    val subDomain: String,
    val baseDomain: String,
    val zuID: String,
    val userName: String
) : AuthParams() {

    override fun getHeaderParams(): MutableMap<String, String> = headerParams

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(headerParams)
        out.writeString(subDomain)
        out.writeString(baseDomain)
        out.writeString(zuID)
        out.writeString(userName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalAuthParams> = object : Parcelable.Creator<ExternalAuthParams> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ExternalAuthParams = ExternalAuthParams(
                parcel.readSerializable() as HashMap<String, String>,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<ExternalAuthParams?> = arrayOfNulls(size)
        }
    }
}
