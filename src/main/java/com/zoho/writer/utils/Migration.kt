package com.zoho.writer.utils

import android.content.Context
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.writer.zutils.network.AuthTokenListener
import com.zoho.writer.zutils.network.ErrorObject

/**
 * Moves a user signed in with an older version's auth token to the OAuth session of the sign-in
 * SDK: the auth token is forgotten and the token comes from the SDK's signed-in user.
 */
object Migration {

    fun migrateAuthToOAuth(context: Context, listener: AuthTokenListener) {
        AuthTokenUtils.deleteAuthtokenFromPref(context)
        IAMOAuth2SDK.getInstance(context).getToken(object : IAMTokenCallback() {
            override fun onTokenFetchInitiated() {}

            override fun onTokenFetchComplete(iamToken: IAMToken) {
                listener.onTokenFetchComplete(OauthToken(iamToken.token, iamToken.expiresIn))
            }

            override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
                val error = ErrorObject("SESSION_EXPIRED")
                error.extraData = iamErrorCodes
                listener.onTokenFetchFail(error)
            }
        })
    }
}
