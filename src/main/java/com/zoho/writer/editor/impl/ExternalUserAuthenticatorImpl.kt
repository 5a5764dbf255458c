/*
 * Presents an external guest user through EditorAuthenticatorAPI. Identity and domain values come
 * from ExternalAuthParams, and any AuthenticatorAPI member not overridden here is delegated to the
 * wrapped authenticatorAPI. externalAuthParams.headerParams is the one header store: setHeaders
 * writes into it, headersParams returns it directly, and getHeaders wraps it in a success result
 * without fetching any token.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.ExternalAuthParams
import com.zoho.writer.zutils.AuthTokenResult
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI

class ExternalUserAuthenticatorImpl(val authenticatorAPI: AuthenticatorAPI, private val externalAuthParams: ExternalAuthParams) : EditorAuthenticatorAPI, AuthenticatorAPI by authenticatorAPI  {
    /**
     * The prefix is always empty and isDcHasPfx is false, so a guest never gets a data-centre
     * prefix.
     */
    override val dcPfx: String = ""
    override val subDomain: String = externalAuthParams.subDomain
    override val dcBD: String = externalAuthParams.baseDomain

    override val isDcHasPfx: Boolean
        get() = false

    override val isChinaUser: Boolean
        get() = authenticatorAPI.isChinaUser

    override val isExternalUser: Boolean = true

    override suspend fun getHeaders(): AuthTokenResult {
        return AuthTokenResult.AuthTokenResultSuccess(externalAuthParams.headerParams)
    }

    override fun setHeaders(key:String,value:String){
        externalAuthParams.headerParams[key] = value
    }

    override val headersParams: Map<String, String>
        get() = externalAuthParams.headerParams

    override val zuid: String = externalAuthParams.zuID

    override var tempZuid: String = ""

    override val emailID: String
        get() = "Guest"

    override val displayName: String
        get() = externalAuthParams.userName

    // Captured once when the authenticator is created
    override val isUserSignedIn: Boolean = authenticatorAPI.isUserSignedIn

    override val isAuthorizedUser: Boolean
        get() = true

    override val isLogoutInitiated: Boolean
        get() = false
}
