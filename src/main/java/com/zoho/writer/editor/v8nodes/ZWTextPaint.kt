/*
 * Text paint that keeps a node-level alpha and reapplies it after reset and after any
 * non-transparent color is set, because setting a color also replaces the paint's alpha.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint

class ZWTextPaint : TextPaint(Paint.ANTI_ALIAS_FLAG) {

    var nodeAlpha = 255
        set(value) {
            field = value
            alpha = value
        }

    override fun reset() {
        super.reset()
        resetAlpha()
    }

    override fun setColor(color: Int) {
        super.setColor(color)
        if (color != Color.TRANSPARENT) {
            resetAlpha()
        }
    }

    // Scales a 0-255 opacity by the node's own alpha.
    fun setOpacity(value: Int) {
        // For example, value 255 with nodeAlpha 128 gives 128, and value 127 gives 63.
        alpha = (value / 2.55 / 100.0 * nodeAlpha).toInt()
    }

    fun setSectionOpacity(value: Int) {
        setOpacity(value)
        // Storing the result as nodeAlpha makes later opacities compound on top of this section's
        // opacity.
        nodeAlpha = alpha
    }

    private fun resetAlpha() {
        alpha = nodeAlpha
    }
}
