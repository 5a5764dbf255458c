package com.zoho.writer.zutils.network

import com.zoho.writer.zutils.AuthTokenResult

/**
 * An AuthenticatorAPI that also hands the editor the headers of its authenticated requests.
 */
interface EditorAuthenticatorAPI : AuthenticatorAPI {
    val headersParams: Map<String, String>
    fun setHeaders(key: String, value: String)
    override suspend fun getHeaders(): AuthTokenResult
}
