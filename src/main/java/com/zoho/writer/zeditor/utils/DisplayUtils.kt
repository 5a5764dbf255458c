/*
 * Converts dp, inches and millimetres to pixels through TypedValue and reads the sizes of the
 * screen and the status, navigation and action bars. Every conversion takes its DisplayMetrics
 * from metrics, which falls back to the system resources when the context is null. The
 * context-free helpers therefore always use the system display's metrics. The list indent and the
 * bullet gap are fixed dp values turned into whole pixels.
 */
package com.zoho.writer.zeditor.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Paint
import android.text.TextPaint
import android.util.TypedValue

/** Sizes of the screen and unit conversions (dp, in, mm to pixels and back). */
object DisplayUtils {

    /**
     * pxToMM divides pixels by xdpi to get inches, then multiplies by this; for example, 160 px at
     * 160 xdpi is 1 inch, or 25.4 mm.
     */
    private const val MM_PER_INCH = 25.4f

    /** Indent of one list level. */
    private const val INDENT_GAP_DP = 24f

    /** Gap between a list bullet and its text. */
    private const val GAP_WIDTH_DP = 8f

    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context?): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context))

    @JvmStatic
    fun convertDpToPixel(dp: Int, context: Context?): Float = convertDpToPixel(dp.toFloat(), context)

    @JvmStatic
    fun convertInToPx(context: Context?, inches: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, inches, metrics(context))

    @JvmStatic
    fun convertMmToPx(context: Context?, mm: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, metrics(context))

    @JvmStatic
    fun inchToPx(inches: Float): Float = convertInToPx(null, inches)

    @JvmStatic
    fun mmToPx(mm: Float): Float = convertMmToPx(null, mm)

    /**
     * Uses the system display's horizontal dpi, because no context is passed.
     */
    @JvmStatic
    fun pxToInch(px: Float): Float = px / metrics(null).xdpi

    @JvmStatic
    fun pxToMM(px: Float): Float = pxToInch(px) * MM_PER_INCH

    @JvmStatic
    fun getScreenWidthinPx(context: Context): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeightinPx(context: Context): Int = metrics(context).heightPixels

    @JvmStatic
    fun getDisplayHeight(context: Context): Float = metrics(context).heightPixels.toFloat()

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = dimenOfSystem(context, "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = dimenOfSystem(context, "navigation_bar_height")

    @JvmStatic
    fun getActionBarHeight(context: Context): Float {
        val value = TypedValue()
        // The theme attribute holds a complex dimension, so it is converted with the context's
        // metrics; a theme without actionBarSize gives 0.
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            TypedValue.complexToDimension(value.data, context.resources.displayMetrics)
        } else 0f
    }

    /** A tablet: the screen's smaller side is at least 600dp. */
    @JvmStatic
    fun isTab(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600 ||
            (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * Truncates to whole pixels: at density 2.75, 24dp is 66 px here and getGapWidth turns 8dp
     * into 22 px.
     */
    @JvmStatic
    fun getIndentGap(context: Context): Int = convertDpToPixel(INDENT_GAP_DP, context).toInt()

    @JvmStatic
    fun getGapWidth(context: Context): Int = convertDpToPixel(GAP_WIDTH_DP, context).toInt()

    @JvmStatic
    fun getTp(context: Context): TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        density = metrics(context).density
    }

    /** Width in pixels of [text] drawn at [sizeDp]. */
    @JvmStatic
    fun measureText(context: Context, sizeDp: Int, text: String?): Int {
        // A fresh anti-aliased paint carrying the display density is sized in pixels from sizeDp;
        // a null text is measured as empty, giving 0.
        val paint = getTp(context)
        paint.textSize = convertDpToPixel(sizeDp, context)
        return paint.measureText(text ?: "").toInt()
    }

    private fun metrics(context: Context?) = (context?.resources ?: Resources.getSystem()).displayMetrics

    private fun dimenOfSystem(context: Context, name: String): Int {
        // Looks up the platform's own dimension by name; a name the platform lacks gives id 0, and
        // so a size of 0.
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
