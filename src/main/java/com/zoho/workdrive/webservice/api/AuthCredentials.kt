package com.zoho.workdrive.webservice.api

/**
 * A signed-in user's OAuth token and the other sign-in headers (iamHashMap) sent with each call.
 */
data class AuthCredentials(val zUid: String, val oAuthToken: String, val iamHashMap: HashMap<String, String>) {

    fun isValid(): Boolean = oAuthToken.isNotEmpty()

    companion object {
        val EMPTY = AuthCredentials("", "", HashMap())
    }
}
