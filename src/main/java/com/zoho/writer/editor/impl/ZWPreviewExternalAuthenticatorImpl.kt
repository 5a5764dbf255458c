/*
 * Adapts a ZWExternalAuthenticator to the EditorAuthenticatorAPI contract for guest access, taking
 * the user ID, subdomain, base domain and display name from it. Account actions and session
 * observers do nothing, and the status flags are constants: authorized, external, not signed in.
 * setHeaders writes into the caller-supplied additionalHeaders map. getHeaders returns only the
 * external authenticator's headers, so the two never meet inside this class.
 */
package com.zoho.writer.editor.impl

import android.app.Activity
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.writer.editor.api.ZWExternalAuthenticator
import com.zoho.writer.zutils.AuthTokenResult
import com.zoho.writer.zutils.listener.CloseAccountListener
import com.zoho.writer.zutils.listener.SignInListener
import com.zoho.writer.zutils.listener.SignOutListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.NetworkProgressListener
import com.zoho.writer.zutils.network.TokenResult
import io.reactivex.Completable
import java.util.HashMap

internal class ZWPreviewExternalAuthenticatorImpl(
    val authenticator: ZWExternalAuthenticator,
    val additionalHeaders: HashMap<String, String>
) : EditorAuthenticatorAPI {
    override val zuid: String
        get() = authenticator.zuID

    override val token: OauthToken?
        get() = TODO("Not yet implemented")

    override var currentDC: String = ""

    override val dcPfx: String
        get() = ""

    /**
     * Unlike the document-based adapter, the subdomain is not fixed; it is read from the
     * authenticator on each access.
     */
    override val subDomain: String
        get() = authenticator.subDomain

    override val dcBD: String
        get() = authenticator.baseDomain

    override fun addSessionObserver(listener: AuthenticatorAPI.SessionListener) {}

    override suspend fun clearSSOData() {}

    override fun closeAccount(
        activity: Activity,
        closeAccountListener: CloseAccountListener,
        networkProgressView: NetworkProgressListener?
    ) {
    }

    override val headersParams: Map<String, String>
        get() = emptyMap()

    override val isAuthorizedUser: Boolean
        get() = true

    override val isChinaUser: Boolean
        get() = false

    override val isDcHasPfx: Boolean
        get() = false

    /**
     * Marks the user as external, unlike the document-based adapter, which reports false.
     */
    override val isExternalUser: Boolean
        get() = true

    override val isLogoutInitiated: Boolean
        get() = false

    override val isUserSignedIn: Boolean
        get() = false

    override suspend fun onSessionExpired() {}

    override fun removeSessionObserver(listener: AuthenticatorAPI.SessionListener) {}

    override fun presentAccountConfirmationUI(activity: Activity): Completable {
        return Completable.complete()
    }

    override fun setHeaders(key: String, value: String) {
        // Changes the caller's map in place; a repeated key replaces its earlier value.
        additionalHeaders[key] = value
    }

    override fun signIn(
        activity: Activity,
        signInlistener: SignInListener?,
        tag: Int
    ) {
    }

    override fun signOut(
        activity: Activity,
        signOutListener: SignOutListener?,
        networkProgressView: NetworkProgressListener?
    ) {
    }

    override fun signUp(
        activity: Activity,
        signInlistener: SignInListener?
    ) {
    }

    /**
     * The email is fixed to "Guest", while the display name follows the authenticator's userName.
     */
    override val emailID: String?
        get() = "Guest"

    override val displayName: String?
        get() = authenticator.userName

    override var tempZuid: String = ""

    override suspend fun getToken(): TokenResult {
        TODO("Not yet implemented")
    }

    override suspend fun getHeaders(): AuthTokenResult {
        // Headers come straight from the external authenticator. A failure there propagates out of
        // this suspend call; otherwise success is always returned.
        val headers = authenticator.getAuthHeaders()
        return AuthTokenResult.AuthTokenResultSuccess(headers)
    }
}
