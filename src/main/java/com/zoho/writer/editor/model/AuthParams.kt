package com.zoho.writer.editor.model

import android.os.Parcelable

/**
 * What an editor session authenticates its requests with, handed to the editor in a parcel:
 * LoginAuthParams for the signed-in user, ExternalAuthParams for a user who opens a link.
 */
abstract class AuthParams : Parcelable {
    /** Headers every request of the session carries besides the user's own. */
    abstract fun getHeaderParams(): MutableMap<String, String>

    override fun describeContents(): Int = 0
}
