/*
 * Connects the web-service layer's WorkDriveAuthHelper contract to the OauthHelper held in
 * CoreModule.authHelper. A token request flows from the suspend getOAuthToken, through the
 * callback overload, to CoreModule.authHelper. On success the result is stored in the shared
 * credentials field and then passed on. On failure the suspended caller gets
 * AuthCredentials.EMPTY. The blocking overload wraps the suspend one for callers outside
 * coroutines.
 */
package com.zoho.work.drive.kit.core.helper

import androidx.annotation.RestrictTo
import com.zoho.work.drive.kit.core.CoreModule
import com.zoho.work.drive.kit.core.apis.WorkDriveURL
import com.zoho.work.drive.kit.core.utils.Logger
import com.zoho.workdrive.webservice.WorkDriveAuthHelper
import com.zoho.workdrive.webservice.api.AuthCredentials
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Implementation of [WorkDriveAuthHelper] that delegates to the [OauthHelper] set in [CoreModule].
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object ApiSdkHelper : WorkDriveAuthHelper {

    /**
     * Holds the credentials from the most recent successful fetch made through the callback
     * overload. It starts as AuthCredentials.EMPTY.
     */
    internal var credentials: AuthCredentials = AuthCredentials.EMPTY

    override fun getZUid() = CoreModule.authHelper.getZUid()

    override suspend fun getOAuthToken(zUid: String, resourceId: String?): AuthCredentials =
        withContext(Dispatchers.IO) {
            // Converts the callback API into a suspension. On failure it resumes with
            // AuthCredentials.EMPTY instead of throwing, so the failure message never reaches the
            // caller.
            suspendCancellableCoroutine { continuation ->
                getOAuthToken(
                    zUid = zUid.ifEmpty { zUid },
                    resourceId = resourceId,
                    { oAuthToken, iamHashMap ->
                        continuation.resume(AuthCredentials(zUid, oAuthToken, iamHashMap))
                    },
                    {
                        continuation.resume(AuthCredentials.EMPTY)
                    }
                )
            }
        }

    // Blocks the calling thread until the token is fetched for the current user
    fun getOAuthToken(resourceId: String? = null): AuthCredentials = runBlocking {
        withContext(Dispatchers.IO) {
            getOAuthToken(getZUid(), resourceId)
        }
    }

    fun getOAuthToken(
        zUid: String = "",
        resourceId: String?,
        success: (String, HashMap<String, String>) -> Unit,
        failure: (String) -> Unit = Logger::print,
    ) {
        // An empty zUid falls back to the current user's id from getZUid.
        CoreModule.authHelper.getOAuthToken(zUid.ifEmpty { getZUid() }, resourceId,
            {
                // The field is updated before success runs, so code that reads credentials inside
                // the callback already sees the new values.
                credentials = it
                success.invoke(it.oAuthToken, it.iamHashMap)
            }, failure)
    }

    override fun transformUrl(baseUrl: String): String {
        return WorkDriveURL.baseUrl.removeSuffix("/")
    }

    override fun getCertificatePinnerPins(): Map<String, String> = CoreModule.authHelper.getCertificatePinnerPins()

    override fun getDCLBody(): String? = null

    override fun validateSession() {
        CoreModule.authHelper.validateSession()
    }

}
