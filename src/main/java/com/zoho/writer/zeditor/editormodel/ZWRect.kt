/*
 * Both shapes build a new Paint on each draw. Rectangles fill on the background canvas and borders
 * stroke on the content canvas, so when the two canvases differ, a border always shows above a
 * fill.
 */
package com.zoho.writer.zeditor.editormodel

import android.graphics.DashPathEffect
import android.graphics.Paint
import com.zoho.writer.zeditor.graphics.ZWPaint

/** A filled rectangle of a line (highlight, shading), in pixels. */
class ZWRect(val left: Float, val top: Float, val right: Float, val bottom: Float, val color: Int) {
    fun draw(canvas: ZWCanvas) {
        val paint = Paint()
        paint.color = color
        // The coordinates are taken in the canvas's current frame, which ZWLine has already moved
        // to the line's top.
        canvas.background.drawRect(left, top, right, bottom, paint)
    }
}

/** A border line from (left, top) to (right, bottom). */
class ZWBorder(val left: Float, val top: Float, val right: Float, val bottom: Float, val thickness: Float, val borderType: ZWPaint.Border, val color: Int) {
    fun draw(canvas: ZWCanvas) {
        val paint = Paint()
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = thickness
        when (borderType) {
            // The dash pattern scales with thickness: at thickness 2, a dashed border is 6 on and
            // 6 off, and a dotted one is 2 on and 2 off.
            ZWPaint.Border.DASHED -> paint.pathEffect = DashPathEffect(floatArrayOf(3 * thickness, 3 * thickness), 0f)
            ZWPaint.Border.DOTTED -> paint.pathEffect = DashPathEffect(floatArrayOf(thickness, thickness), 0f)
            else -> {}
        }
        canvas.content.drawLine(left, top, right, bottom, paint)
        // DOUBLE adds a parallel stroke 2 × thickness away. A horizontal line (top == bottom) is
        // shifted down, and any other line is shifted right; for example, a horizontal border at y
        // = 10 with thickness 1 gets its twin at y = 12.
        if (borderType == ZWPaint.Border.DOUBLE) {
            val dx = if (top == bottom) 0f else 2 * thickness
            val dy = if (top == bottom) 2 * thickness else 0f
            canvas.content.drawLine(left + dx, top + dy, right + dx, bottom + dy, paint)
        }
    }
}
