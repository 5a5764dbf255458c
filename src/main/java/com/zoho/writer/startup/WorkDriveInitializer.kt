/*
 * Sets up the WorkDrive kit at app startup by giving it an OAuth helper that draws tokens, the
 * user id and URL rewriting from the app's authenticator. It then points the WorkDrive web service
 * at that same helper, so both layers use one source of credentials and domain. androidx.startup
 * builds the authenticator first, because this initializer declares it as a dependency. The kit
 * object itself is returned as the initialized component.
 */
package com.zoho.writer.startup

import android.content.Context
import android.graphics.Typeface
import android.view.View

import androidx.startup.Initializer

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.work.drive.kit.apis.FilesApiFetch
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.module.file.WorkDriveKitOauthHelper
import com.zoho.writer.AppStartupObjects
import com.zoho.writer.zutils.network.TokenResult
import com.zoho.workdrive.webservice.WorkDriveSdk
import com.zoho.workdrive.webservice.WorkDriveSdkHelper

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WorkDriveInitializer : Initializer<ZWorkDriveKit> {
    override fun create(context: Context): ZWorkDriveKit {
        // The authenticator is read once here, and every helper callback below uses that same
        // instance.
        val authenticatorAPI = AppStartupObjects.authenticatorAPI

            ZWorkDriveKit.setZWKOAuthHelper(object : WorkDriveKitOauthHelper {
                override fun getOAuthToken(callBack: (token: String?, error: String?, rawMap: HashMap<String, String>?) -> Unit) {
                    // The token fetch runs in a coroutine on the main dispatcher, so the kit's
                    // callback is also invoked on the main thread, after create has returned.
                    GlobalScope.launch(Dispatchers.Main) {
                        val tokenResult = authenticatorAPI.getToken()
                        when (tokenResult) {
                            is TokenResult.Success -> {
                                val token = tokenResult.token
                                // On success only the token's key is passed on; the error and
                                // raw-map slots stay null.
                                callBack(token.key, null, null)
                            }
                            is TokenResult.Error -> {
                                // On failure the error object's extraData is cast to
                                // IAMErrorCodes, and that code's name becomes the error string,
                                // with a null token.
                                val errorMessage = tokenResult.errorObject.extraData as IAMErrorCodes
                                callBack(null, errorMessage.name, null)
                            }
                        }

                    }
                }

                override fun getZuid(): String {
                    return authenticatorAPI.zuid
                }

                override fun transformUrl(baseUrl: String): String {
                    var transformedURL = baseUrl
                    // Only a signed-in user gets the IAM SDK's URL transform; when signed out the
                    // base URL comes back unchanged.
                    if (authenticatorAPI.isUserSignedIn) {
                        transformedURL = IAMOAuth2SDK.getInstance(context).transformURL(baseUrl)
                    }
                    return transformedURL
                }

                // Returning null here, and in the two overrides below, supplies no custom
                // typeface, loader view or theme color.
                override fun getTypeFace(): Typeface? {
                    return null
                }

                override fun getCustomLoaderView(): View? {
                    return null
                }

                override fun getThemeColor(): String? {
                    return null
                }
            },context)
            // the kit's file lists and their database (cleared at sign-out) go through the WorkDrive
            // web service, which reads its context, domain and token from this helper
            val kitHelper = ZWorkDriveKit.getZWKOAuthHelper()!!
            WorkDriveSdk.setZWOAuthHelper(object : WorkDriveSdkHelper {
                override val context: Context = context.applicationContext
                // A getter rather than a stored value, so the WorkDrive URL is transformed on
                // every read and follows the current sign-in state.
                override val domainUrl: String get() = kitHelper.transformUrl(FilesApiFetch.work_drive_url)
                override fun getOAuthToken(callBack: (oAuthToken: String) -> Unit) {
                    // Only a non-null token is forwarded, so on a token error the web service's
                    // callback is never called.
                    kitHelper.getOAuthToken { token, _, _ -> if (token != null) callBack(token) }
                }
            })
            return ZWorkDriveKit
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // androidx.startup runs AuthenticatorInitializer's create before this one.
        return listOf(AuthenticatorInitializer::class.java)
    }
}
