package com.zoho.work.drive.kit

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.view.View
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.module.file.WorkDriveKitOauthHelper
import com.zoho.workdrive.server.WorkDriveServer
import com.zoho.workdrive.webservice.WorkDriveSdk
import com.zoho.workdrive.webservice.WorkDriveSdkHelper
import org.robolectric.RuntimeEnvironment

/**
 * What the host app does before it opens the kit, pointed at the stand-in server: hands the kit
 * and the web service layer under it the signed-in user's token and the server's address, and
 * clears what an earlier test's user left (the kit's own clear).
 */
object KitHost {
    fun start(server: WorkDriveServer): Application {
        val context = RuntimeEnvironment.getApplication()
        ZWorkDriveKit.setZWKOAuthHelper(object : WorkDriveKitOauthHelper {
            override fun getZuid() = "u1"
            override fun getThemeColor(): String? = null
            override fun getCustomLoaderView(): View? = null
            override fun getTypeFace(): Typeface? = null
            override fun getOAuthToken(callBack: (String?, String?, HashMap<String, String>?) -> Unit) = callBack("local", null, null)
            override fun transformUrl(baseUrl: String) = baseUrl.replace(Regex("^https?://[^/]+"), server.url())
        }, context)
        WorkDriveSdk.setZWOAuthHelper(object : WorkDriveSdkHelper {
            override val context: Context = context
            override val domainUrl: String = server.url()
            override fun getOAuthToken(callBack: (oAuthToken: String) -> Unit) = callBack("local")
        })
        ZWorkDriveKitInitializer.clearWDKitValuesUsingContext(context, 0)
        return context
    }
}
