package com.zoho.work.drive.kit.helper

import android.content.Context
import com.zoho.work.drive.kit.module.ZWorkDriveKit

/** The kit's context and OAuth token, from what the host app handed ZWorkDriveKit. */
object ApiSdkHelper {
    @JvmStatic
    fun getContext(): Context = ZWorkDriveKit.getApplicationContext()!!

    /** Hands the token to the callback when the host app has one. */
    @JvmStatic
    fun getOAuthToken(callBack: (String) -> Unit) {
        ZWorkDriveKit.getZWKOAuthHelper()?.getOAuthToken { token, _, _ -> token?.let(callBack) }
    }
}
