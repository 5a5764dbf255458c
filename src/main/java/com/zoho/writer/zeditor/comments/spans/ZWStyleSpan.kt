/*
 * Character span that applies its bold, italic, underline and highlight flags to the paint each
 * time the text is drawn, so changed flags show on the next redraw.
 */
package com.zoho.writer.zeditor.comments.spans

import android.graphics.Color
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class ZWStyleSpan : CharacterStyle(), UpdateAppearance, ZWSpan {

    var isBold: Boolean = false
    var isItalic: Boolean = false
    var isUnderline: Boolean = false
    var isHighLight: Boolean = false
    var highLightColor = Color.YELLOW

    override fun updateDrawState(tp: TextPaint) {
        tp.isFakeBoldText = isBold
        tp.isUnderlineText = isUnderline
        if (isItalic)
            // Negative skew slants glyphs to the right to fake italic.
            tp.textSkewX = -0.25f
        if (isHighLight)
            tp.bgColor = highLightColor
    }
}
