package com.zoho.work.drive.kit.module

import android.content.Context
import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.module.file.WorkDriveKitOauthHelper

/**
 * The kit's entry object: the host registers its OAuth helper (token, zuid, url transform, theme)
 * and application context here, and the kit's screens and calls read them back.
 */
object ZWorkDriveKit {
    private var oAuthHelper: WorkDriveKitOauthHelper? = null
    private var appContext: Context? = null
    private val sdkConnector = GetSDKConnector()

    @JvmStatic
    fun setZWKOAuthHelper(helper: WorkDriveKitOauthHelper?, context: Context) {
        oAuthHelper = helper
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun getZWKOAuthHelper(): WorkDriveKitOauthHelper? = oAuthHelper

    // the same helper under the other names the kit's files read it by
    fun getZWOAuthHelper(): WorkDriveKitOauthHelper? = oAuthHelper

    @get:JvmName("ZWKOAuthHelperValue")
    val ZWKOAuthHelper: WorkDriveKitOauthHelper? get() = oAuthHelper

    @get:JvmName("zWKOAuthHelperValue")
    val zWKOAuthHelper: WorkDriveKitOauthHelper? get() = oAuthHelper

    @get:JvmName("zWOAuthHelperValue")
    val zWOAuthHelper: WorkDriveKitOauthHelper? get() = oAuthHelper

    @JvmStatic
    fun getApplicationContext(): Context? = appContext

    /** The SDK connector built from the token the helper hands out (null until it hands one). */
    @JvmStatic
    fun getZdAPIConnector(): ZTeamDriveAPIConnector? {
        var connector: ZTeamDriveAPIConnector? = null
        oAuthHelper?.getOAuthToken { token, _, iamMap ->
            if (token != null) connector = sdkConnector.getWorkDriveConnector(token, iamMap)
        }
        return connector
    }
}
