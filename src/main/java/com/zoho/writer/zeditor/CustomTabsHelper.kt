package com.zoho.writer.zeditor

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService

/** Which installed browser opens a web page in a custom tab (BrowserUtils). */
object CustomTabsHelper {

    /**
     * The default browser when it offers custom tabs, else the first browser that does; null when
     * none does.
     */
    fun getPackageNameToUse(context: Context): String? {
        val packageManager = context.packageManager
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://"))
        val defaultBrowser = packageManager.resolveActivity(viewIntent, 0)?.activityInfo?.packageName
        val browsers = packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_ALL)
            .map { it.activityInfo.packageName }
        val withCustomTabs = browsers.filter { packageName ->
            val service = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName)
            packageManager.resolveService(service, 0) != null
        }
        return if (defaultBrowser in withCustomTabs) defaultBrowser else withCustomTabs.firstOrNull()
    }
}
