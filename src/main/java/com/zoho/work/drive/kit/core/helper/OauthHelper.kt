/*
 * Defines the contract the host supplies for the user id, OAuth credentials, session validation
 * and optional certificate pins. Token results arrive through success or failure callbacks rather
 * than as a return value. EMPTY is a placeholder that returns an empty id and passes URLs through
 * unchanged.
 */
package com.zoho.work.drive.kit.core.helper

import com.zoho.workdrive.webservice.api.AuthCredentials

interface OauthHelper {

    fun getZUid(): String

    fun getOAuthToken(
        zUid: String = getZUid(),
        resourceId: String?,
        success: (AuthCredentials) -> Unit,
        failure: (String) -> Unit
    )

    fun transformUrl(baseUrl: String): String

    fun validateSession()
    /**
     * By default no pins are supplied.
     */
    fun getCertificatePinnerPins(): Map<String, String> = HashMap()

    companion object {
        val EMPTY = object : OauthHelper {
            override fun getZUid(): String = ""
            override fun getOAuthToken(
                zUid: String,
                resourceId: String?,
                success: (AuthCredentials) -> Unit,
                failure: (String) -> Unit
            ) {
                // EMPTY never produces credentials, so every token request made through it fails.
                failure("Invalid OAuth Token")
            }

            override fun transformUrl(baseUrl: String): String =  baseUrl

            override fun validateSession() {}
        }
    }
}
