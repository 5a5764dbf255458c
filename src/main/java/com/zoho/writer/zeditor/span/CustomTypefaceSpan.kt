package com.zoho.writer.zeditor.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Text drawn in the given typeface (a document font); without one the paint keeps its own. */
class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        if (typeface != null) textPaint.typeface = typeface
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        if (typeface != null) textPaint.typeface = typeface
    }
}
