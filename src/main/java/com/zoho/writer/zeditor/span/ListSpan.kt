/*
 * Draws a list bullet or number in a paragraph's leading margin. It indents the paragraph by its
 * level, the gap and the marker width.
 */
package com.zoho.writer.zeditor.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.utils.DisplayUtils

open class ListSpan(private val context: Context, val isInDarkMode: Boolean, val type: Int, val level: Int, val id: Int, private val mBulletText: String, val startsWith: Int) : LeadingMarginSpan, ZWParaSpan {

    private var mGapWidth: Int = 0
    private var textSize: Int = 0

    init {
        mGapWidth = DisplayUtils.getGapWidth(context)
        // Types below 6 measure and draw the marker at size 18, and all others at 12.
        textSize = DisplayUtils.measureText(context, if (type < 6) 18 else 12, mBulletText)
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // Every line gets the same margin. With indent gap 20, level 1, gap 10 and marker width
        // 15, it is 65.
        return (DisplayUtils.getIndentGap(context) * (level + 1)) + mGapWidth + textSize
    }

    override fun drawLeadingMargin(c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, first: Boolean, l: Layout) {
        val spanned = text as Spanned
        val spanStart = spanned.getSpanStart(this)
        // Only the span's first line draws the marker, and the marker ends mGapWidth before the
        // start of the text.
        if (spanStart == start) {
            val xStart = l.getPrimaryHorizontal(start).toInt() - mGapWidth - textSize
            val tp = DisplayUtils.getTp(context)
            tp.color = if (isInDarkMode) context.resources.getColor(R.color.editor_textColorDark) else context.resources.getColor(R.color.editor_textColorLight)
            tp.textSize = DisplayUtils.convertDpToPixel(if (type < 6) 18 else 12, context)
            c.drawText(mBulletText, xStart.toFloat(), baseline.toFloat(), tp)
        }
    }
}
