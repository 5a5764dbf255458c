/*
 * Every value is read from the context's resources, configuration or theme at the time of the
 * call, so it follows rotation and configuration changes. System bar sizes are looked up by the
 * platform's own dimen names and come back as 0 when the platform defines none.
 */
package com.zoho.writer.editor.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue

/**
 * Sizes of the screen and of the system bars, and dp to pixel conversion.
 */
object DisplayUtils {

    /**
     * 160 dpi is the baseline density, where 1 dp is 1 px.
     */
    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context): Float =
        dp * (context.resources.displayMetrics.densityDpi / 160f)

    /**
     * Width of the current display metrics in pixels. It swaps with the height on rotation.
     */
    @JvmStatic
    fun getScreenWidthinPx(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeightinPx(activity: Activity): Int = activity.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = dimen(context, "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = dimen(context, "navigation_bar_height")

    /**
     * Resolves the theme's actionBarSize and converts its complex dimension to whole pixels with
     * the current metrics. Gives 0 when the theme does not define it.
     */
    @JvmStatic
    fun getActionBarHeight(context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
        } else 0
    }

    /**
     * Masks screenLayout down to its size bits. Both large and xlarge count, since the size
     * constants rise with screen size.
     */
    @JvmStatic
    fun isLargeScreen(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * getIdentifier returns 0 for an unknown name, so the id > 0 test turns a missing dimen into 0
     * instead of a resource lookup failure.
     */
    private fun dimen(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
