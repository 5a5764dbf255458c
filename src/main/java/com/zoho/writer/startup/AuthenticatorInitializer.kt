/*
 * Sets up authentication at startup. It creates the AuthenticatorImpl and initialises the IAM
 * OAuth2 SDK with a client id, the accounts URL from BaseURLApiImpl, a redirect scheme and the
 * scopes. It then publishes the authenticator in AppStartupObjects.
 */
package com.zoho.writer.startup

import android.content.Context
import androidx.startup.Initializer
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.writer.AppStartupObjects
import com.zoho.writer.neweditor.AuthenticatorImpl
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.BaseURLApiImpl

class AuthenticatorInitializer : Initializer<AuthenticatorAPI> {

    override fun create(context: Context): AuthenticatorAPI {
        val authenticatorAPI: AuthenticatorAPI = AuthenticatorImpl(context)
        val iamoAuth2SDK = IAMOAuth2SDK.getInstance(context)
        // BaseURLApiImpl is built from the authenticator just created, and its accountsURL is what
        // the SDK is given.
        val baseURLAPI = BaseURLApiImpl(authenticatorAPI)
        iamoAuth2SDK.init(
            if ("writer.example" == "local.writer.example") {
                "YOUR_LOCAL_CLIENT_ID"
            } else {
                "YOUR_CLIENT_ID"
            }, baseURLAPI.accountsURL , "docsappsso://", AuthenticatorAPI.OAUTH_SCOPE.SCOPES, false)

        // Set before returning because DaggerInitializer and PicassoInitializer list this
        // initializer as a dependency and read this field.
        AppStartupObjects.authenticatorAPI = authenticatorAPI
        return authenticatorAPI
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(LoggerInitializer::class.java)
    }
}
