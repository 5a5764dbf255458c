/*
 * Connects the app's authentication contract to the IAM OAuth SDK and to the app's sign-in and
 * sign-out wrappers. Profile properties are read from stored preferences on every access. Sign-in,
 * sign-up, sign-out, account closure and session expiry each report to the registered session
 * observers when they succeed. getToken turns the SDK's callbacks into suspending calls through
 * suspendCoroutine: a stored legacy auth token is migrated to OAuth first; otherwise, for a
 * current user, it checks whether scope enhancement is needed, enhances if so, and then fetches
 * the token. Two atomic flags let only one caller at a time run the check and the enhancement,
 * while other callers poll once a second, and getHeaders wraps the token result as a request
 * header.
 */
package com.zoho.writer.neweditor

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.afollestad.materialdialogs.DialogAction
import com.google.firebase.iid.FirebaseInstanceId
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.writer.SignInWrapper
import com.zoho.writer.SignOutWrapper
import com.zoho.writer.app.AppController
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.utils.Migration
import com.zoho.writer.utils.PrefUtil
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.zeditor.ActivityHolder
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.writer.zeditor.model.ZWNonFatalData
import com.zoho.writer.zutils.AuthTokenResult
import com.zoho.writer.zutils.listener.SignInListener
import com.zoho.writer.zutils.listener.SignOutListener
import com.zoho.writer.zutils.listener.CloseAccountListener
import com.zoho.writer.zutils.network.AuthTokenListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.NetworkProgressListener
import com.zoho.writer.zutils.network.NetworkProgressView
import com.zoho.writer.zutils.network.TokenResult

import io.reactivex.Completable

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.delay

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AuthenticatorImpl(val context: Context): AuthenticatorAPI {

    /**
     * Resumes the suspended enhancement call with a (success, code) pair. Success and
     * scope_already_enhanced both resume with true, because either way the token ends up with the
     * scopes it needs. Every other failure becomes general_error with false.
     */
    class IAMCallback(private val continuation: Continuation<Pair<Boolean?, IAMErrorCodes?>>): IAMTokenCallback() {
        override fun onTokenFetchComplete(iamToken: IAMToken) {
            continuation.resume(Pair(true, IAMErrorCodes.OK))
        }

        /**
         * Nothing resumes here; only the completion or failure callback ends the suspension.
         */
        override fun onTokenFetchInitiated() {

        }

        override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
            // The codes are compared by enum name rather than by identity.
            if(iamErrorCodes.name.equals(IAMErrorCodes.scope_already_enhanced.name)) {
                continuation.resume(Pair(true, IAMErrorCodes.scope_already_enhanced))
            } else {
                continuation.resume(Pair(false, IAMErrorCodes.general_error))
            }
        }
    }

    /**
     * Taken with compareAndSet in getToken, so only one coroutine at a time runs the enhancement
     * check (first flag) or the enhancement itself (second flag). Each flag is reset right after
     * its step, whatever the step returned.
     */
    var isScopeEnhanceCheckingRequested = AtomicBoolean()
    var isScopeEnhanceRequested = AtomicBoolean()

    /**
     * Listeners told of login and logout. Adding does not filter duplicates, so a listener added
     * twice is notified twice.
     */
    private val sessionObservers = ArrayList<AuthenticatorAPI.SessionListener>()

    override val zuid: String
        get() = AuthTokenUtils.getZUIDFromPref(context)

    override val token: OauthToken?
        get() = AuthTokenUtils.getOAuthToken(context)

    override val isUserSignedIn: Boolean
        get() = AuthTokenUtils.hasUserSignedIn(context)

    override val isDcHasPfx: Boolean
        get() = AuthTokenUtils.hasPfx(context)

    override val dcPfx: String
        get() = AuthTokenUtils.getPfx()

    override val dcBD: String
        get() = AuthTokenUtils.getBaseDomain(context)

    /**
     * Starts empty; this class never assigns it.
     */
    override var currentDC: String = ""

    // The app's own host is <subDomain>.<dcBD>
    override val subDomain: String = "writer"

    // The signed-in user of this app is never an external (link) user
    override val isAuthorizedUser: Boolean
        get() = isUserSignedIn

    /**
     * A suffix match on the stored base domain, e.g. a domain ending in ".cn" gives true and one
     * ending in ".com" gives false.
     */
    override val isChinaUser: Boolean
        get() = dcBD.endsWith(".cn")

    override val isExternalUser: Boolean = false

    /**
     * True only from the start of signOut until one of its two completion callbacks runs.
     */
    override var isLogoutInitiated: Boolean = false

    override val emailID: String?
        get() = AuthTokenUtils.getEmailIdFromPref(context)

    override val displayName: String?
        get() = AuthTokenUtils.getUsernameFromPref(context)

    /**
     * Starts empty and is not read or written elsewhere in this class.
     */
    override var tempZuid: String = ""

    override fun addSessionObserver(listener: AuthenticatorAPI.SessionListener) {
        sessionObservers.add(listener)
    }

    override fun removeSessionObserver(listener: AuthenticatorAPI.SessionListener) {
        sessionObservers.remove(listener)
    }

    override suspend fun clearSSOData() {
        // Both logout outcomes resume with Unit, so the caller always continues and cannot tell
        // whether the SDK removed the user.
        suspendCoroutine<Unit> {
            IAMOAuth2SDK.getInstance(context).logoutAndRemoveCurrentUser(object : IAMOAuth2SDK.OnLogoutListener {
                override fun onLogoutSuccess() = it.resume(Unit)
                override fun onLogoutFailed() = it.resume(Unit)
            })
        }
    }

    /**
     * The account is closed with the sign-in service: its user is removed and the session ends.
     */
    override fun closeAccount(activity: Activity, closeAccountListener: CloseAccountListener, networkProgressView: NetworkProgressListener?) {
        // Progress starts before the SDK call and ends in exactly one of the two callbacks below.
        networkProgressView?.onStarted()
        // The email is read before the user is removed, for the sign-out clean-up.
        val emailID = IAMOAuth2SDK.getInstance(context).currentUser?.email ?: ""
        IAMOAuth2SDK.getInstance(context).logoutAndRemoveCurrentUser(object : IAMOAuth2SDK.OnLogoutListener {
            override fun onLogoutSuccess() {
                // On success the order is: app sign-out clean-up, end of progress, onLogout to
                // each observer, then the caller's success callback. On failure the observers are
                // not told.
                WriterUtils.signOutActions(emailID)
                networkProgressView?.onFinished()
                for (listener in sessionObservers) {
                    listener.onLogout()
                }
                closeAccountListener.closeAccountSuccess()
            }

            override fun onLogoutFailed() {
                networkProgressView?.onFailure(ErrorObject())
                closeAccountListener.closeAccountFailure()
            }
        })
    }

    override fun signIn(activity: Activity, signInListener: SignInListener?, tag: Int) {
        // Wraps the caller's listener so observers hear of the login. onLogIn gets true here and
        // false from signUp, the only difference between the two flows. Errors reach only the
        // caller, and the activity must be an AppCompatActivity or the cast throws.
        val signInListenerImpl = object : SignInListener {
            override fun signInCompleted(o: Any?) {
                signInListener?.signInCompleted(o)
                for (listener in sessionObservers) {
                    listener.onLogIn(true)
                }
            }

            override fun signInError(o: Any?) {
                signInListener?.signInError(o)
            }
        }
        SignInWrapper.getInstance().signInWithIntermediateScreen(activity as AppCompatActivity, tag, signInListenerImpl)
    }

    override fun signUp(activity: Activity, signInListener: SignInListener?) {
        val signInListenerImpl = object : SignInListener {
            override fun signInCompleted(o: Any?) {
                signInListener?.signInCompleted(o)
                for (listener in sessionObservers) {
                    listener.onLogIn(false)
                }
            }

            override fun signInError(o: Any?) {
                signInListener?.signInError(o)
            }
        }
        SignInWrapper.getInstance().signUp(activity as AppCompatActivity, signInListenerImpl)
    }

    override fun signOut(activity: Activity, signOutListener: SignOutListener?, networkProgressView: NetworkProgressListener?) {
        // Set before the wrapper starts and cleared in both the success and the error callback.
        isLogoutInitiated = true
        val signOutListenerImpl = object : SignOutListener {
            override fun signOutCompleted(o: Any?) {
                isLogoutInitiated = false
                signOutListener?.signOutCompleted(o)
                // Calling this observer methods on all user session listeners
                for (listener in sessionObservers) {
                    listener.onLogout()
                }
            }

            override fun signOutError(o: Any?) {
                isLogoutInitiated = false
                signOutListener?.signOutError(o)
            }
        }
        // SignOutWrapper reports progress to a NetworkProgressView: the listener is told of its start and end
        // (it calls the view whether or not the caller has one)
        val progressView = object : NetworkProgressView {
            override fun onStarted() { networkProgressView?.onStarted() }
            // Intermediate progress is dropped, so the caller's listener sees only the start and
            // the finish.
            override fun onProgress() {}
            override fun dismissDialogOnSuccess() = true
            override fun onFinished() { networkProgressView?.onFinished() }
        }
        SignOutWrapper.getInstance().signOut(activity, signOutListenerImpl, progressView)
    }


    fun clearAppDataWithUserConsent() {
        // The dialog appears only when the current activity is a WriterBaseActivity. Otherwise
        // nothing happens: no expiry processing and no observer call. The positive button maps to
        // openLogin = true, and any other button maps to false.
        var activity = ActivityHolder.currentActivity as? WriterBaseActivity
        if(activity != null) {
            activity.mAlertDialogAPI
                .showSessionExpiredDialog { _, which ->
                    onSessionExpired(which == DialogAction.POSITIVE)
                }
        }
    }

    /**
     * Does not suspend: it only shows the dialog and returns before the user answers.
     */
    override suspend fun onSessionExpired() {
        clearAppDataWithUserConsent()
    }

    /**
     * The wrapper processes the expiry first, and then each observer gets onLogout.
     */
    fun onSessionExpired(openLogin: Boolean) {
        SignOutWrapper.getInstance().processSessionExpiry(openLogin)
        for (listener in sessionObservers) {
            listener.onLogout()
        }
    }

    override suspend fun getToken(): TokenResult {
        // A non-empty legacy auth token means the account still has to be migrated. In that case
        // the migration's callbacks supply the result, and the SDK path below is skipped.
        if("" != AuthTokenUtils.getAuthToken(context)) {
            return suspendCoroutine {
                Migration.migrateAuthToOAuth(context, object : AuthTokenListener {
                    override fun onTokenFetchComplete(token: OauthToken) {
                        it.resume(TokenResult.Success(token))
                    }

                    override fun onTokenFetchFail(error: ErrorObject) {
                        it.resume(TokenResult.Error(error))
                    }
                })
            }
        } else {
            // With no current SDK user the result is an error carrying a default ErrorObject.
            val currentUser = IAMOAuth2SDK.getInstance(context).currentUser
            currentUser?.let {
                // Polling lock: a coroutine that finds the flag taken waits one second and tries
                // again. For example, with two concurrent calls the first sets the flag and the
                // second retries every second until the first resets it. delay suspends the
                // coroutine rather than blocking the thread.
                while(!isScopeEnhanceCheckingRequested.compareAndSet(false, true)) {
                    delay(1000)
                }
                // A null verdict is treated like false: no enhancement is done, and the token is
                // still fetched.
                val isScopeEnhanceRequired: Boolean? = shouldEnhanceToken(currentUser)
                isScopeEnhanceCheckingRequested.set(false)
                isScopeEnhanceRequired?.let {
                    if(it) {
                        while(!isScopeEnhanceRequested.compareAndSet(false, true)) {
                            delay(1000)
                        }
                        // The enhancement's result is not checked; the token fetch below runs
                        // whether it succeeded or not.
                        enhanceToken(currentUser)
                        isScopeEnhanceRequested.set(false)
                    }
                }
                return getTokenFromSSOKit()
            }
            return TokenResult.Error(ErrorObject())
        }
    }

    /**
     * The headers an authenticated request carries: the OAuth token of the signed-in user.
     */
    override suspend fun getHeaders(): AuthTokenResult {
        // A success becomes a single Authorization header, the scheme prefix followed by the token
        // key. An error passes its reason as both arguments of the failure.
        return when (val result = getToken()) {
            is TokenResult.Success -> AuthTokenResult.AuthTokenResultSuccess(mapOf("Authorization" to "Zoho-oauthtoken " + result.token.key))
            is TokenResult.Error -> AuthTokenResult.AuthTokenFailure(result.errorObject.reason, result.errorObject.reason)
        }
    }

    /**
     * Returns only the SDK's boolean verdict; the error code it also gives is dropped.
     */
    private suspend fun shouldEnhanceToken(user: UserData?): Boolean? {
        val result: Pair<Boolean?, IAMErrorCodes?> = suspendCoroutine {
            IAMOAuth2SDK.getInstance(context).isEnhanceNeeded(user) { isEnhanceNeeded, iamErrorCode ->
                it.resume(Pair(isEnhanceNeeded, iamErrorCode))
            }
        }
        return result.first
    }

    /**
     * First tries to get a Firebase instance token; any exception is printed and leaves it null.
     * With a non-empty token the overload taking the token and the user is used; otherwise the
     * overload that takes only the callback.
     */
    private suspend fun enhanceToken(user: UserData?): Pair<Boolean?, IAMErrorCodes?> {
        var app_sender_id: String? = null
        try {
            app_sender_id = FirebaseInstanceId.getInstance().getToken("YOUR_GCM_SENDER_ID", "GCM")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var result: Pair<Boolean?, IAMErrorCodes?>
        if (!app_sender_id.isNullOrEmpty()) {
            result = suspendCoroutine {
                IAMOAuth2SDK.getInstance(context).enhanceToken(app_sender_id, user, IAMCallback(it))
            }
        } else {
            result = suspendCoroutine {
                IAMOAuth2SDK.getInstance(context)
                    .enhanceToken(IAMCallback(it))
            }
        }
        return result
    }

    private suspend fun getTokenFromSSOKit(): TokenResult {
        return suspendCoroutine {
            IAMOAuth2SDK.getInstance(context).getToken(object : IAMTokenCallback() {
                override fun onTokenFetchComplete(iamToken: IAMToken) {
                    // The SDK token and its expiry are copied into the app's OauthToken.
                    it.resume(TokenResult.Success(OauthToken(iamToken.token, iamToken.expiresIn)))
                }

                override fun onTokenFetchInitiated() {

                }

                override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
                    it.resume(TokenResult.Error(parseError(iamErrorCodes)))
                }
            })
        }
    }

    /**
     * Maps SDK codes to the reason strings the rest of the app reads: a network error gives
     * NO_CONNECTION, and an unconfirmed user or a reached limit gives ACCOUNT_NOT_VERIFIED.
     */
    private fun parseError(iamErrorCodes: IAMErrorCodes): ErrorObject {
        val error = ErrorObject()
        if (iamErrorCodes === IAMErrorCodes.NETWORK_ERROR) {
            error.reason = "NO_CONNECTION"
        } else if (iamErrorCodes === IAMErrorCodes.unconfirmed_user || iamErrorCodes === IAMErrorCodes.limit_reached) {
            error.reason = "ACCOUNT_NOT_VERIFIED"
        } else if (iamErrorCodes === IAMErrorCodes.no_user) {
            // no_user counts as an expired session only while the stored isSignedIn flag is still
            // true, and only then is the consent dialog shown. Otherwise the reason is UNKNOWN and
            // no dialog appears.
            if(PrefUtil.getPrefValueBoolean(context, "isSignedIn")) {
                clearAppDataWithUserConsent()
                error.reason = "SESSION_EXPIRED"
            } else {
                error.reason = "UNKNOWN"
            }
        } else if (iamErrorCodes === IAMErrorCodes.invalid_mobile_code || iamErrorCodes === IAMErrorCodes.inactive_refreshtoken) {
            // For an invalid mobile code or an inactive refresh token, the user is removed from
            // the SDK with no listener and the dialog is shown, without waiting for the logout.
            IAMOAuth2SDK.getInstance(context).logoutAndRemoveCurrentUser(null)
            clearAppDataWithUserConsent()
            error.reason = "SESSION_EXPIRED"
        } else {
            error.reason = "UNKNOWN"
            // Only codes not matched above are sent to the non-fatal logger, with their name and
            // description.
            AppController.getInstance().nonFatalLoggerUserScoped.sendNonFatal(TAG,
                ZWNonFatalData(java.lang.Exception("Token Fetch Error."),
                    "Name: " + iamErrorCodes.name + ", Description: " + iamErrorCodes.getDescription()))
        }
        // The raw SDK code is kept in extraData in every branch, so callers can read more than the
        // reason string.
        error.extraData = iamErrorCodes
        return error
    }

    override fun presentAccountConfirmationUI(activity: Activity): Completable {
        // Each subscription opens a new confirmation screen. Success completes and failure errors
        // with UnknownError. In both cases the previous task is brought forward after the result
        // is signalled.
        return Completable.create {
            IAMOAuth2SDK.getInstance(context).presentUserConfirmationAndGetToken(object : IAMTokenCallback() {
                override fun onTokenFetchComplete(iamToken: IAMToken?) {
                    it.onComplete()
                    SignInWrapper.getInstance().bringPreviousTask(activity)
                }

                override fun onTokenFetchInitiated() {}

                override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
                    it.onError(UnknownError())
                    SignInWrapper.getInstance().bringPreviousTask(activity)
                }
            })
        }
    }

    companion object {
        /**
         * Used as the tag when token fetch failures are sent to the non-fatal logger.
         */
        val TAG: String = AuthenticatorImpl::class.java.simpleName
    }
}
