package com.zoho.writer.neweditor

import com.zoho.writer.editor.model.LoginAuthParams
import com.zoho.writer.zutils.AuthTokenResult
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.host.AppHost.proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The editor's authenticator for the signed-in user: its headers are the session's extra headers
 * plus the user's own; when the user's token cannot be had, a signed-in (authorized) user gets
 * the failure, anyone else just the extra headers.
 */
class LoginAuthenticatorImplTest {

    private fun user(authorized: Boolean, headers: AuthTokenResult): AuthenticatorAPI = proxy { name, _ ->
        when (name) {
            "isAuthorizedUser" -> authorized
            "getHeaders" -> headers
            else -> throw UnsupportedOperationException(name)
        }
    }

    private fun headers(authenticator: LoginAuthenticatorImpl) = runBlocking { authenticator.getHeaders() }

    @Test
    fun mergesTheSessionHeadersWithTheUsersAndPassesOnAFailureOnlyForAnAuthorizedUser() {
        val login = LoginAuthenticatorImpl(user(true,
            AuthTokenResult.AuthTokenResultSuccess(mapOf("Authorization" to "Zoho-oauthtoken t"))),
            LoginAuthParams(hashMapOf("X-Session" to "s")))
        assertEquals(AuthTokenResult.AuthTokenResultSuccess(mapOf("X-Session" to "s", "Authorization" to "Zoho-oauthtoken t")),
            headers(login))

        val failure = AuthTokenResult.AuthTokenFailure("SESSION_EXPIRED", "")
        assertEquals(failure, headers(LoginAuthenticatorImpl(user(true, failure), LoginAuthParams(hashMapOf("X-Session" to "s")))))
        assertEquals(AuthTokenResult.AuthTokenResultSuccess(mapOf("X-Session" to "s")),
            headers(LoginAuthenticatorImpl(user(false, failure), LoginAuthParams(hashMapOf("X-Session" to "s")))))
    }
}
