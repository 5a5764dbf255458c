package com.zoho.workdrive.webservice

import com.zoho.workdrive.webservice.api.AuthCredentials

/**
 * What the host app hands the SDK for signing calls: the user, a token per resource, the url
 * rewriting of its sign-in SDK, certificate pins and session validation.
 */
interface WorkDriveAuthHelper {
    fun getZUid(): String
    suspend fun getOAuthToken(zUid: String, resourceId: String?): AuthCredentials
    fun transformUrl(baseUrl: String): String
    fun getCertificatePinnerPins(): Map<String, String>
    fun getDCLBody(): String?
    fun validateSession()
}
