/*
 * Merges a wrapped authenticator's headers with a fixed set of extra header params, and carries
 * them with a host domain and user id as a Parcelable. getAuthHeaders copies the wrapped headers
 * first and the fixed ones second, so on a shared key the fixed value wins. writeToParcel writes
 * the headers as JSON, then the host domain, the raw id and the nested authenticator. The
 * top-level readers below read them back in that same order.
 */
package com.zoho.writer.editor.api

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class PreviewEditorAuthenticatorImpl(val headerParams: Map<String, String>, override val hostDomain: String, zuID: String, val previewAuthenticator: ZWAuthenticator) : PreviewEditorAuthenticatorAPI {
    private val rawZuID: String = zuID

    /**
     * An empty stored id is exposed as null, but the raw string is what gets parcelled.
     */
    override val zuID: String?
        get() = rawZuID.ifEmpty { null }

    /**
     * Kotlin evaluates arguments left to right, which keeps these reads in write order.
     */
    constructor(parcel: Parcel) : this(getHeaders(parcel), getHostDomain(parcel), getZuID(parcel), getAuthenticator(parcel))

    override suspend fun getAuthHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers.putAll(previewAuthenticator.getAuthHeaders())
        headers.putAll(headerParams)
        return headers
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(JSONObject(headerParams.toMap()).toString())
        parcel.writeString(hostDomain)
        parcel.writeString(rawZuID)
        parcel.writeParcelable(previewAuthenticator, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviewEditorAuthenticatorImpl> {
        override fun createFromParcel(parcel: Parcel): PreviewEditorAuthenticatorImpl {
            return PreviewEditorAuthenticatorImpl(parcel)
        }

        override fun newArray(size: Int): Array<PreviewEditorAuthenticatorImpl?> {
            return arrayOfNulls(size)
        }
    }
}

// Readers for the fields written by writeToParcel, in the same order.
internal fun getHeaders(parcel: Parcel): Map<String, String> {
    val headers = HashMap<String, String>()
    // A null string is read as an empty map.
    val json = JSONObject(parcel.readString() ?: "{}")
    for (key in json.keys()) {
        headers[key] = json.getString(key)
    }
    return headers
}

internal fun getHostDomain(parcel: Parcel): String {
    return parcel.readString() ?: ""
}

internal fun getZuID(parcel: Parcel): String {
    return parcel.readString() ?: ""
}

internal fun getAuthenticator(parcel: Parcel): ZWAuthenticator {
    // Throws if the nested authenticator was written as null.
    return parcel.readParcelable<ZWAuthenticator>(ZWAuthenticator::class.java.classLoader)!!
}
