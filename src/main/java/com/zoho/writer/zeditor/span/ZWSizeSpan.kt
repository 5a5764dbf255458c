package com.zoho.writer.zeditor.span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Text drawn at [size] pixels; 0 hides it (markers that take no room). */
class ZWSizeSpan(val size: Float) : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.textSize = size
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSize = size
    }
}
