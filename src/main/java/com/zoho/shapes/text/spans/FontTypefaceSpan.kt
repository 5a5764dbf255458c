/*
 * Uses one fixed Typeface for both drawing and measuring. Bold or italic that the earlier paint
 * style asked for but the new face lacks is simulated with fake bold or a -0.25 skew.
 */
package com.zoho.shapes.text.spans

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class FontTypefaceSpan(family: String, private val newType: Typeface) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    private fun applyCustomTypeFace(paint: Paint?, tf: Typeface) {
        val oldStyle = paint?.typeface?.getStyle() ?: 0

        // Old BOLD_ITALIC (3) with a BOLD (1) face gives 3 and not 1 = 2, so only the italic skew
        // is applied.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint?.isFakeBoldText = true
        }

        if (fake and Typeface.ITALIC != 0) {
            paint?.textSkewX = -0.25f
        }

        paint?.typeface = tf
    }
}
