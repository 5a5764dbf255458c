/*
 * Parcelable source of a user id and suspending auth headers.
 */
package com.zoho.writer.editor.api

import android.os.Parcelable

interface ZWAuthenticator : Parcelable {
    val zuID: String

    suspend fun getAuthHeaders(): HashMap<String, String>
}
