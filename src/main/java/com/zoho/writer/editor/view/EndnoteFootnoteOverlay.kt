/*
 * Outlines the given rectangle with a gray stroke on the overlay canvas.
 */
package com.zoho.writer.editor.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint

class EndnoteFootnoteOverlay(
    val rectF: RectF,
): EditorOverLayNode {
    override fun onDraw(canvas: Canvas, tp: TextPaint) {
        tp.applyRectPaint()
        canvas.drawRect(rectF,tp)
    }

    companion object {
        fun TextPaint.applyRectPaint(){
            // Reset first so styling left on the shared paint by a previously drawn node does not
            // carry over.
            reset()
            color = Color.GRAY
            style = Paint.Style.STROKE
            strokeWidth = 5f
        }
    }
}
