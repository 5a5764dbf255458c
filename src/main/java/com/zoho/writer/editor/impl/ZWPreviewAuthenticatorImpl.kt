/*
 * Adapts a ZWDocumentAuthenticator to the EditorAuthenticatorAPI contract, taking the user ID and
 * base domain from it and fixing the subdomain to "writer". Account actions such as sign-in,
 * sign-out, sign-up and close-account, and the session observers, do nothing. The status flags
 * return constants: authorized, not signed in, not external, no prefix. Request headers come from
 * two places: setHeaders fills the caller-supplied additionalHeaders map, and getHeaders later
 * merges that map over the document's own auth headers.
 */
package com.zoho.writer.editor.impl

import android.app.Activity
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.writer.editor.api.ZWDocumentAuthenticator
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

internal class ZWPreviewAuthenticatorImpl(
    private val documentAuthenticator: ZWDocumentAuthenticator,
    val additionalHeaders: HashMap<String, String>
) : EditorAuthenticatorAPI {
    /**
     * Converted with toString, so the value exposed is the string form of whatever zuID holds.
     */
    override val zuid: String
        get() = documentAuthenticator.zuID.toString()

    override val token: OauthToken?
        get() = TODO("Not yet implemented")

    override var currentDC: String = ""

    override val dcPfx: String
        get() = ""

    override val subDomain: String
        get() = "writer"

    override val dcBD: String
        get() = documentAuthenticator.baseDomain

    override fun addSessionObserver(listener: AuthenticatorAPI.SessionListener) {}

    override suspend fun clearSSOData() {}

    override fun closeAccount(
        activity: Activity,
        closeAccountListener: CloseAccountListener,
        networkProgressView: NetworkProgressListener?
    ) {
    }

    /**
     * Always empty; request headers reach callers only through getHeaders.
     */
    override val headersParams: Map<String, String>
        get() = emptyMap()

    override val isAuthorizedUser: Boolean
        get() = true

    override val isChinaUser: Boolean
        get() = false

    override val isDcHasPfx: Boolean
        get() = false

    override val isExternalUser: Boolean
        get() = false

    override val isLogoutInitiated: Boolean
        get() = false

    override val isUserSignedIn: Boolean
        get() = false

    override suspend fun onSessionExpired() {}

    override fun removeSessionObserver(listener: AuthenticatorAPI.SessionListener) {}

    /**
     * Completes at once, so a chain awaiting confirmation goes on without showing any UI.
     */
    override fun presentAccountConfirmationUI(activity: Activity): Completable {
        return Completable.complete()
    }

    /**
     * Changes the map passed to the constructor, so the caller's map changes too. A repeated key
     * replaces its earlier value, and the entry shows up in every later getHeaders result.
     */
    override fun setHeaders(key: String, value: String) {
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

    override val emailID: String?
        get() = ""

    override val displayName: String?
        get() = ""

    override var tempZuid: String = ""

    override suspend fun getToken(): TokenResult {
        TODO("Not yet implemented")
    }

    override suspend fun getHeaders(): AuthTokenResult {
        // Document auth headers first, then the extra headers on top
        val headers = HashMap<String, String>()
        headers.putAll(documentAuthenticator.getAuthHeaders())
        // On a key clash the extra header wins: if the document gives X=a and additionalHeaders
        // holds X=b, the result carries X=b.
        headers.putAll(additionalHeaders)
        // The result is always wrapped as success; an exception from getAuthHeaders propagates out
        // of this suspend call instead.
        return AuthTokenResult.AuthTokenResultSuccess(headers)
    }
}
