package com.zoho.work.drive.kit.module.file

import android.graphics.Typeface
import android.view.View

import java.util.HashMap

/**
 * Implemented by the host app; FilesViewModel skips loading entirely when no helper is set.
 */
interface WorkDriveKitOauthHelper {

    val zuid: String

    val themeColor: String

    val customLoaderView: View?

    val typeFace: Typeface?

    // Hands the OAuth token, a second string and an optional IAM map to the callback.
    fun getOAuthToken(callBack: (String?, String?, HashMap<String, String>?) -> Unit)

    fun transformUrl(baseUrl: String): String

}
