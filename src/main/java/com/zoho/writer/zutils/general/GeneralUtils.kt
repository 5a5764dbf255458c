package com.zoho.writer.zutils.general

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Hands a document over to the Writer app, or sends the user to install it.
 */
object GeneralUtils {

    private const val WRITER_PACKAGE = "com.zoho.writer"

    fun isWriterInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(WRITER_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Opens the document resID in the Writer app for the user zuid.
     */
    fun openWriterApp(activity: Activity, resID: String, zuid: String) {
        val intent = activity.packageManager.getLaunchIntentForPackage(WRITER_PACKAGE) ?: return
        intent.putExtra("RESOURCE_ID", resID)
        intent.putExtra("ZUID", zuid)
        activity.startActivity(intent)
    }

    fun installWriterFromPlayStore(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$WRITER_PACKAGE")))
    }
}
