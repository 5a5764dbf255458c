package com.zoho.writer.editor.api

import android.os.Parcelable

/**
 * The preview library's authenticator as the editor reads it: the host its requests go to, the
 * signed-in user (null when there is none) and the headers each request carries.
 */
interface PreviewEditorAuthenticatorAPI : Parcelable {
    val hostDomain: String
    val zuID: String?

    suspend fun getAuthHeaders(): HashMap<String, String>
}
