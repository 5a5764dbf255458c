/*
 * Carries the signed-in session's extra headers across a parcel. writeToParcel writes the map as
 * one serializable, and CREATOR reads it back in that same single step.
 */
package com.zoho.writer.editor.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The signed-in user's session: only the extra headers; the token is the signed-in user's.
 */
class LoginAuthParams(private val headerParams: HashMap<String, String>) : AuthParams() {

    /**
     * Hands out the held map itself, so a caller's changes show in later calls.
     */
    override fun getHeaderParams(): MutableMap<String, String> = headerParams

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(headerParams)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginAuthParams> = object : Parcelable.Creator<LoginAuthParams> {
            // The cast is unchecked because the parcel only yields a Serializable.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): LoginAuthParams =
                LoginAuthParams(parcel.readSerializable() as HashMap<String, String>)

            override fun newArray(size: Int): Array<LoginAuthParams?> = arrayOfNulls(size)
        }
    }
}
