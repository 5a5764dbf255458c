/*
 * Lowers text through SubscriptSpan, then shrinks it to two thirds of its size.
 */
package com.zoho.writer.zeditor.span

import android.text.TextPaint
import android.text.style.SubscriptSpan

/** Subscript text: lowered and drawn smaller. */
class ZWSubscriptSpan : SubscriptSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        // Calling super first shifts the baseline using the full-size ascent. Text at 30px is then
        // drawn at 20px.
        super.updateDrawState(textPaint)
        textPaint.textSize = textPaint.textSize * 2 / 3
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        super.updateMeasureState(textPaint)
        textPaint.textSize = textPaint.textSize * 2 / 3
    }
}
