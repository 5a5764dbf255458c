/*
 * Draws a fixed replacement string in place of the characters the span covers, and reports that
 * string's width so the layout leaves room for it.
 */
package com.zoho.writer.zeditor.comments.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/** Shows [text] in [color] in place of the character it covers (a mention's placeholder). */
open class ZWTextSpan(val color: Int, val text: String) : ReplacementSpan(), ZWSpan {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        // The width is that of this.text, not of the covered range; toInt truncates, so a string
        // 12.7 pixels wide reserves 12.
        return paint.measureText(this.text).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val oldColor = paint.color
        paint.color = color
        canvas.drawText(this.text, x, y.toFloat(), paint)
        // Puts the caller's Paint back to its original colour before any text after this span is
        // drawn with it.
        paint.color = oldColor
    }
}
