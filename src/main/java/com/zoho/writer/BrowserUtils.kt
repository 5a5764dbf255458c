/*
 * Opens a known URL type in a browser custom tab and falls back to the in-app WebViewActivity when
 * no custom-tab browser is found or no activity can take the launch. With excludeWriter set, the
 * tab intent goes through a chooser that hides this app's own activities, so another app handles
 * the link.
 */
package com.zoho.writer

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.browser.customtabs.CustomTabsIntent
import com.zoho.writer.zeditor.CustomTabsHelper

object BrowserUtils {

    fun openCustomTab(context: Activity, typeOfUrl: TypeOfUrl, excludeWriter: Boolean = false) {
        try {
            val customTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(context.resources.getColor(R.color.colorPrimary))
                .build()
            // URL types that resolve to UNKNOWN are ignored: nothing opens and no fallback runs.
            if (WebViewActivity.isValidURL(typeOfUrl.type) != TypeOfUrl.UNKNOWN) {
                val uriToOpen: Uri? = WebViewActivity.getUri(typeOfUrl)
                if (excludeWriter) {
                    val intent = customTabsIntent.intent
                    intent.data = uriToOpen
                    val packageManager = context.packageManager
                    // Every activity able to handle the URL is listed so that this app's own
                    // handlers can be picked out.
                    val resolvedActivities = packageManager.queryIntentActivities(intent, 0)
                    // Components of this app are left out of the chooser
                    val excludedComponents: MutableList<ComponentName> = ArrayList()
                    for (info in resolvedActivities) {
                        val packageName = info.activityInfo.packageName
                        val activityName = info.activityInfo.name
                        // Substring match, so packages whose names merely include this app's
                        // package name are excluded too.
                        if (packageName.contains(context.packageName)) {
                            excludedComponents.add(ComponentName(packageName, activityName))
                        }
                    }
                    val chooser =
                        Intent.createChooser(intent, context.resources.getString(R.string.open_file_via))
                    // EXTRA_EXCLUDE_COMPONENTS only exists from API 24, so older devices may still
                    // list this app in the chooser.
                    if (Build.VERSION.SDK_INT >= 24) {
                        chooser.putExtra(
                            Intent.EXTRA_EXCLUDE_COMPONENTS,
                            excludedComponents.toTypedArray<ComponentName>()
                        )
                    }
                    context.startActivity(chooser, customTabsIntent.startAnimationBundle);
                } else {
                    // Without excludeWriter the tab is pinned to a browser package that supports
                    // custom tabs, and the WebView is used when none is found.
                    val packageName = CustomTabsHelper.getPackageNameToUse(context)
                    if (packageName != null) {
                        customTabsIntent.intent.setPackage(packageName)
                        customTabsIntent.launchUrl(context, uriToOpen!!)
                    } else {
                        openWebView(context, typeOfUrl)
                    }
                }
            }
        } catch (ignored: ActivityNotFoundException) {
           // Any launch that finds no matching activity ends in the in-app WebView.
           openWebView(context, typeOfUrl)
        }
    }

    fun openWebView(context: Context, typeOfUrl: TypeOfUrl){

        // WebViewActivity receives only the URL type string under the typeOfUrl extra, not the
        // resolved URI.
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("typeOfUrl", typeOfUrl.type)
        context.startActivity(intent)
    }
}
