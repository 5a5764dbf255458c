/*
 * Maps a border style to a dash effect whose on and off lengths scale with the stroke width.
 */
package com.zoho.writer.zeditor.graphics

import android.graphics.DashPathEffect
import android.graphics.PathEffect

object CanvasUtil {
    fun getPathEffect(strokeType: ZWPaint.Border, strokeWidth: Float): PathEffect {
        return when (strokeType) {
            // solid and double borders use empty dash intervals
            ZWPaint.Border.SOLID -> DashPathEffect(floatArrayOf(0f, 0f), 0f)
            // A width of 3 gives 1-unit dots with 6-unit gaps.
            ZWPaint.Border.DOTTED -> DashPathEffect(floatArrayOf(1f, 2 * strokeWidth), 0f)
            // A width of 2 gives 8-unit dashes with 4-unit gaps.
            ZWPaint.Border.DASHED -> DashPathEffect(floatArrayOf(4 * strokeWidth, 2 * strokeWidth), 0f)
            ZWPaint.Border.DOUBLE -> DashPathEffect(floatArrayOf(0f, 0f), 0f)
        }
    }
}
