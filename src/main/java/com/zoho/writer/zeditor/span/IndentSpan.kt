package com.zoho.writer.zeditor.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/** Left indent of a paragraph, in pixels; the right indent is kept with it. */
class IndentSpan(private val context: Context, val indentLeft: Float, val indentRight: Float) : LeadingMarginSpan, ZWParaSpan {

    override fun getLeadingMargin(first: Boolean): Int = indentLeft.toInt()

    override fun drawLeadingMargin(c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
                                   text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout) {
    }
}
