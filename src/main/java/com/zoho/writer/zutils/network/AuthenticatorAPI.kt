/*
 * Declares the sign-in contract the network code depends on. Its identity and data-centre fields
 * are what BaseURLApiImpl turns into hosts. Token and header fetching are suspend calls, and the
 * sign-in, sign-out, sign-up and close-account flows are driven from an Activity. Observers added
 * through addSessionObserver are told of log-ins, log-outs and errors. getTokenForHeader bridges
 * the suspend getToken into plain blocking code.
 */
package com.zoho.writer.zutils.network

import android.app.Activity
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.writer.zutils.listener.CloseAccountListener
import com.zoho.writer.zutils.listener.SignInListener
import com.zoho.writer.zutils.listener.SignOutListener
import com.zoho.writer.zutils.AuthTokenResult
import io.reactivex.Completable

/**
 * The signed-in user, the data centre the app talks to and the token every authenticated request
 * carries.
 */
interface AuthenticatorAPI {
    val zuid: String
    val token: OauthToken?
    var currentDC: String
    val dcPfx: String
    val subDomain: String
    val dcBD: String
    val isAuthorizedUser: Boolean
    val isChinaUser: Boolean
    val isDcHasPfx: Boolean
    val isExternalUser: Boolean
    val isLogoutInitiated: Boolean
    val isUserSignedIn: Boolean
    val emailID: String?
    val displayName: String?
    var tempZuid: String

    fun addSessionObserver(listener: SessionListener)
    fun removeSessionObserver(listener: SessionListener)
    suspend fun clearSSOData()
    fun closeAccount(activity: Activity, closeAccountListener: CloseAccountListener, networkProgressView: NetworkProgressListener?)
    suspend fun onSessionExpired()
    fun presentAccountConfirmationUI(activity: Activity): Completable
    fun signIn(activity: Activity, signInlistener: SignInListener?, tag: Int)
    fun signOut(activity: Activity, signOutListener: SignOutListener?, networkProgressView: NetworkProgressListener?)
    fun signUp(activity: Activity, signInlistener: SignInListener?)
    suspend fun getToken(): TokenResult
    suspend fun getHeaders(): AuthTokenResult

    interface SessionListener {
        fun onLogIn(isSignIn: Boolean)
        fun onLogout()
        /**
         * Has an empty default, so a listener needs to override it only when it reacts to errors.
         */
        fun onError() {}
    }

    /** The Authorization header's value for requests made outside the network APIs (images). */
    fun getTokenForHeader(): String {
        // runBlocking holds the calling thread until getToken returns.
        val token = kotlinx.coroutines.runBlocking { getToken() }
        // An error result or a missing token leaves the prefix followed by an empty key.
        return "Zoho-oauthtoken " + ((token as? TokenResult.Success)?.token?.key ?: "")
    }

    /** The OAuth scopes the app signs in with. */
    object OAUTH_SCOPE {
        const val SCOPES = "ZohoWriter.documentEditor.ALL,WorkDrive.files.ALL,WorkDrive.team.READ,ZohoContacts.contactapi.READ"
    }
}
