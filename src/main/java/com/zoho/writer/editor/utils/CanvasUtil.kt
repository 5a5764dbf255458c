/*
 * Maps a border style to an Android dash PathEffect, scaling the lengths by the stroke width.
 */
package com.zoho.writer.editor.utils

import android.graphics.DashPathEffect
import android.graphics.PathEffect
import com.zoho.writer.zeditor.graphics.ZWPaint

object CanvasUtil {
    fun getPathEffect(strokeType: ZWPaint.Border, strokeWidth: Float): PathEffect {
        return when (strokeType) {
            ZWPaint.Border.SOLID -> DashPathEffect(floatArrayOf(0F, 0F), 0F)
            // DOTTED uses a 1px dash then a gap of twice the width, e.g. width 3 gives intervals
            // [1, 6].
            ZWPaint.Border.DOTTED -> DashPathEffect(floatArrayOf(1.toFloat(), 2 * strokeWidth), 0F)
            // DASHED scales both lengths, e.g. width 2 gives [3, 4].
            ZWPaint.Border.DASHED -> DashPathEffect(floatArrayOf(1.5F * strokeWidth, 2 * strokeWidth), 0F)
            ZWPaint.Border.DOUBLE -> DashPathEffect(floatArrayOf(0F, 0F), 0F)
        }
    }
}
