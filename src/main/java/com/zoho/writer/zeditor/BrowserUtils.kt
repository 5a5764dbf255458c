package com.zoho.writer.zeditor

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import androidx.browser.customtabs.CustomTabsIntent

/**
 * This is a set of helper functions that help manage interactions with the device web browsers.
 */

object BrowserUtils {

    /**
     *  If a compatible browser is found, load the provided Uri in a CustomTab. Otherwise, start a plain
     *  WebViewActivity using an intent.
     *
     *  When excludeWriter is set, a chooser is shown that leaves out this app's own activities.
     */
    fun openCustomTab(context: Activity, uri: Uri, excludeWriter : Boolean = false) {
        // Any ActivityNotFoundException from either launch path below falls through to the in-app
        // WebViewActivity.
        try {
            val customTabIntent: CustomTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(context.resources.getColor(R.color.colorPrimary))
                .build()
            if(excludeWriter)
            {
                val activityIntent = customTabIntent.intent
                activityIntent.data = uri;
                val infoList = context.packageManager.queryIntentActivities(activityIntent,0)
                val excluideList = ArrayList<ComponentName>()
                for(info in infoList)
                {
                    val packageName = info.activityInfo.packageName
                    val activityName = info.activityInfo.name
                    // A substring match, so this app's own package and any package whose name
                    // contains it are both excluded.
                    if(packageName.contains(context.packageName))
                    {
                        excluideList.add(ComponentName(packageName, activityName))
                    }
                }
                val intent = Intent.createChooser(activityIntent,context.resources.getString(R.string.open_file_via))
                // EXTRA_EXCLUDE_COMPONENTS exists only from API 24. On older devices the chooser
                // still lists this app's activities.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excluideList.toTypedArray())
                }
                // Passing startAnimationBundle keeps the custom tab's start animations when going
                // through the chooser.
                context.startActivity(intent, customTabIntent.startAnimationBundle)
            }
            else {
                customTabIntent.launchUrl(context, uri)
            }
        }
        catch (ex : ActivityNotFoundException){
            // The URL is passed as a string under "extra.url".
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("extra.url", uri.toString())
            context.startActivity(intent)
        }

    }
}
