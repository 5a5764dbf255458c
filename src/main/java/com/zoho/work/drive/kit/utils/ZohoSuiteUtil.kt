package com.zoho.work.drive.kit.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Whether the suite's sheet, writer and show apps can take the intents the kit opens files with,
 * and the store page offered when one cannot.
 */
object ZohoSuiteUtil {
    private const val SHEET_PACKAGE = "com.zoho.sheet.android"
    private const val SHOW_ACTION = "com.zoho.show.app"

    /**
     * resolveActivity returns null when no installed activity matches, so this is false both for a
     * missing app and for a missing context.
     */
    private fun canHandle(context: Context?, intent: Intent): Boolean =
        context != null && intent.resolveActivity(context.packageManager) != null

    /**
     * setPackage pins the sheet intent to one package, so only an activity in that package that
     * takes this action counts.
     */
    @JvmStatic
    fun checkZohoSheet(context: Context?) =
        canHandle(context, Intent("$SHEET_PACKAGE.OPEN_DOCUMENT").setPackage(SHEET_PACKAGE))

    @JvmStatic
    fun checkZohoWriter(context: Context?) =
        canHandle(context, Intent(Intent.ACTION_VIEW, Uri.parse("zohowriter://open")))

    /**
     * The same string serves as the intent action here and as the store listing id in
     * openZohoShowPlayStore.
     */
    @JvmStatic
    fun checkZohoShow(context: Context?) = canHandle(context, Intent(SHOW_ACTION))

    @JvmStatic
    fun openZohoSheetPlayStore(context: Context?) = openStore(context, SHEET_PACKAGE)

    @JvmStatic
    fun openZohoWriterPlayStore(context: Context?) = openStore(context, "com.zoho.writer")

    @JvmStatic
    fun openZohoShowPlayStore(context: Context?) = openStore(context, SHOW_ACTION)

    private fun openStore(context: Context?, packageName: String) {
        // FLAG_ACTIVITY_NEW_TASK lets the store open from a non-activity context such as the
        // application context. Without it, startActivity from such a context throws.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            PrintLogUtils.getInstance().printLog(1, "ZohoSuiteUtil", "-----Check ZohoSuiteUtil no store:$e")
        }
    }
}
