/*
 * Supplies the drive kit's OauthHelper with the user id, request credentials and URL rewriting,
 * all drawn from the injected AuthenticatorAPI. getOAuthToken fetches headers off the caller's
 * thread and splits them: the Authorization value becomes the token, and the remaining headers
 * travel alongside it, plus an x-auth-id when the listener maps the resource id to one.
 */
package com.zoho.writer.app

import android.content.Context
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.work.drive.kit.core.helper.OauthHelper
import com.zoho.workdrive.webservice.api.AuthCredentials
import com.zoho.writer.zutils.AuthTokenResult
import com.zoho.writer.zutils.network.AuthenticatorAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ZWorkDriveHelper(
    val context: Context,
    val authenticatorAPI: AuthenticatorAPI,
    val documentAuthIdListener: DocumentAuthIdListener
) : OauthHelper {

    override fun getZUid(): String {
        return authenticatorAPI.getZuid()
    }

    override fun getOAuthToken(
        zUid: String,
        resourceId: String?,
        success: (AuthCredentials) -> Unit,
        failure: (String) -> Unit
    ) {
        // Runs on the IO dispatcher in GlobalScope, so both callbacks fire on a background thread
        // and are not tied to any lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            val authToken = authenticatorAPI.getHeaders()
            if (authToken is AuthTokenResult.AuthTokenResultSuccess) {
                val oAuthToken = authToken.header["Authorization"]
                // Copies the headers so that removing Authorization leaves the result's own map
                // untouched; for example {Authorization, X-A} yields the token plus {X-A}.
                val zohoHeaderWithoutOAuthToken = HashMap<String, String>()
                zohoHeaderWithoutOAuthToken.putAll(authToken.header)
                zohoHeaderWithoutOAuthToken.remove("Authorization")
                val documentAuthId = documentAuthIdListener.getAuthIdThroughResourceId(resourceId)
                if(documentAuthId != null) {
                    zohoHeaderWithoutOAuthToken["x-auth-id"] = documentAuthId
                }
                val authCredentials = AuthCredentials(this@ZWorkDriveHelper.authenticatorAPI.getZuid(), oAuthToken!!, zohoHeaderWithoutOAuthToken)
                success(authCredentials)
            } else if (authToken is AuthTokenResult.AuthTokenFailure) {
                failure(authToken.iamErrorMessage)
            }
        }
    }

    override fun transformUrl(baseUrl: String): String {
        var url = baseUrl
        // Only signed-in users get the SDK's transformed URL, and a null transform leaves baseUrl
        // unchanged.
        if (authenticatorAPI.isUserSignedIn()) {
            IAMOAuth2SDK.getInstance(context).transformURL(baseUrl)?.let {
                url = it
            }
        }
        return url
    }

    override fun validateSession() {
    }

}
