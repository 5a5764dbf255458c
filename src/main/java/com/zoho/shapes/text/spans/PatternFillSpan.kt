/*
 * A character span that copies the shader, color and color filter of a given Paint onto the text
 * paint, so text is drawn filled with that paint's pattern.
 */
package com.zoho.shapes.text.spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class PatternFillSpan(private val paint: Paint) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.setShader(paint.getShader())
        textPaint.setColor(paint.getColor())
        textPaint.setColorFilter(paint.getColorFilter())
        textPaint.style = Paint.Style.FILL
        textPaint.isDither = true
        textPaint.isAntiAlias = true
    }
}
