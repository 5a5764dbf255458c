/*
 * Wraps an AuthenticatorAPI so that it serves as both EditorAuthenticatorAPI and AuthenticatorAPI.
 * The sign-in, session, account and identity members are passed straight to the wrapped instance.
 * The only state held here is the header map of authParams. setHeaders and headersParams reach
 * that map directly, and getHeaders merges it with the wrapped instance's headers on each call.
 */
package com.zoho.writer.neweditor

import android.app.Activity
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.writer.editor.model.AuthParams
import com.zoho.writer.editor.model.LoginAuthParams
import com.zoho.writer.zutils.AuthTokenResult
import com.zoho.writer.zutils.AuthTokenResult.AuthTokenResultSuccess
import com.zoho.writer.zutils.listener.CloseAccountListener
import com.zoho.writer.zutils.listener.SignInListener
import com.zoho.writer.zutils.listener.SignOutListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.NetworkProgressListener
import com.zoho.writer.zutils.network.TokenResult
import io.reactivex.Completable

/**
 * A caller that omits authParams gets a LoginAuthParams built over a new empty HashMap, since
 * Kotlin evaluates the default separately for each construction.
 */
class LoginAuthenticatorImpl(val authenticatorAPI: AuthenticatorAPI, val authParams: AuthParams = LoginAuthParams(
    HashMap())) :
    EditorAuthenticatorAPI, AuthenticatorAPI {
    // Stored header params plus the login headers; a failed lookup is only returned for authorized users
    override suspend fun getHeaders(): AuthTokenResult {
        // A LinkedHashMap keeps insertion order, so the stored params come first and the login
        // headers follow.
        val resultMap = LinkedHashMap<String, String>()
        resultMap.putAll(authParams.getHeaderParams())
        val loginResult = authenticatorAPI.getHeaders()
        if (loginResult is AuthTokenResultSuccess) {
            // The login headers go in second, so they win on a shared key: stored {A:1} plus login
            // {A:2, B:3} gives {A:2, B:3}.
            resultMap.putAll(loginResult.header)
        } else if (authenticatorAPI.isAuthorizedUser) {
            // An authorized user with a failed lookup gets that failure back, and the stored
            // params are dropped.
            return loginResult
        }
        // When the lookup fails for a user who is not authorized, this still reports success but
        // carries only the stored params, e.g. {A:1}.
        return AuthTokenResultSuccess(resultMap)
    }


    override fun setHeaders(key: String, value: String) {
        // Writes into the same map that getHeaders reads, so the pair is sent on later calls. A
        // login header with the same key still overrides it.
        authParams.getHeaderParams().put(key, value)
    }

    /**
     * Exposes whatever map authParams returns, without copying it here, so callers may change it
     * the same way setHeaders does.
     */
    override val headersParams: MutableMap<String, String>
        get() = authParams.getHeaderParams()

    override fun addSessionObserver(listener: AuthenticatorAPI.SessionListener) {
        authenticatorAPI.addSessionObserver(listener)
    }

    override suspend fun clearSSOData() {
        authenticatorAPI.clearSSOData()
    }

    override fun closeAccount(
        activity: Activity,
        closeAccountListener: CloseAccountListener,
        networkProgressView: NetworkProgressListener?
    ) {
        authenticatorAPI.closeAccount(activity, closeAccountListener, networkProgressView)
    }

    /**
     * Both get and set go to the wrapped instance, and no copy is kept here, so the value always
     * reflects the wrapped instance.
     */
    override var currentDC: String
        get() = authenticatorAPI.currentDC
        set(value) {
            authenticatorAPI.currentDC = value
        }

    override val dcBD: String
        get() = authenticatorAPI.dcBD

    override val dcPfx: String
        get() = authenticatorAPI.dcPfx

    override val displayName: String?
        get() = authenticatorAPI.displayName

    override val emailID: String?
        get() = authenticatorAPI.emailID

    override val subDomain: String
        get() = authenticatorAPI.subDomain

    override var tempZuid: String
        get() = authenticatorAPI.tempZuid
        set(value) {
            authenticatorAPI.tempZuid = value
        }

    override val token: OauthToken?
        get() = authenticatorAPI.token

    override suspend fun getToken(): TokenResult {
        return authenticatorAPI.getToken()
    }

    override val zuid: String
        get() = authenticatorAPI.zuid

    override val isAuthorizedUser: Boolean
        get() = authenticatorAPI.isAuthorizedUser

    override val isChinaUser: Boolean
        get() = authenticatorAPI.isChinaUser

    override val isDcHasPfx: Boolean
        get() = authenticatorAPI.isDcHasPfx

    override val isExternalUser: Boolean
        get() = authenticatorAPI.isExternalUser

    override val isLogoutInitiated: Boolean
        get() = authenticatorAPI.isLogoutInitiated

    override val isUserSignedIn: Boolean
        get() = authenticatorAPI.isUserSignedIn

    override suspend fun onSessionExpired() {
        authenticatorAPI.onSessionExpired()
    }

    override fun presentAccountConfirmationUI(activity: Activity): Completable {
        return authenticatorAPI.presentAccountConfirmationUI(activity)
    }

    override fun removeSessionObserver(listener: AuthenticatorAPI.SessionListener) {
        authenticatorAPI.removeSessionObserver(listener)
    }

    override fun signIn(activity: Activity, signInlistener: SignInListener?, tag: Int) {
        authenticatorAPI.signIn(activity, signInlistener, tag)
    }

    override fun signOut(
        activity: Activity,
        signOutListener: SignOutListener?,
        networkProgressView: NetworkProgressListener?
    ) {
        authenticatorAPI.signOut(activity, signOutListener, networkProgressView)
    }

    override fun signUp(activity: Activity, signInlistener: SignInListener?) {
        authenticatorAPI.signUp(activity, signInlistener)
    }

}
