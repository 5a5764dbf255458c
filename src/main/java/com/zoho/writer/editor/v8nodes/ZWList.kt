/*
 * Holds one text string and an ordered list of styled ranges over it, and paints them as a single
 * line. Callers add styles with addStyle; draw then walks them in insertion order, sets up the
 * shared paint for each one, draws that character range at a running x position, and moves x right
 * by the style's width. Vertical position starts at baseLine for every style.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.Color
import com.zoho.writer.editor.EditorViewManager
import kotlinx.serialization.Serializable

@Serializable
class ZWList(
    override var left: Float,
    override var top: Float,
    override var width: Float,
    override var height: Float,
    var baseLine: Float,
    var text: String
) : ZWBlock() {
    /**
     * Each style's start and end index into text, and its width moves the x position for the next
     * style, so styles must be added in left-to-right visual order.
     */
    private  val styles = ArrayList<ZWStyle>()

    fun addStyle(style: ZWStyle) {
        styles.add(style)
    }

    fun getStyles() : List<ZWStyle> {
        return styles
    }

    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {
        var textX = left
        var textY = baseLine
        for(j in 0 until styles.size)
        {
            // The paint is reset for each style because the flags below are only ever switched on;
            // without the reset, bold or underline would carry over into later ranges.
            tp.reset()
            tp.isAntiAlias=true
            val style = styles[j]
            tp.textSize = style.size
            if(style.typeface != "") {
                val typeface = EditorViewManager.getTypeFace(
                    style.typeface,
                    canvas.fontManager
                )
                if (typeface != null) {
                    tp.typeface = typeface

                }
            }
            if(style.isBold)
            {
                tp.isFakeBoldText = true
            }
            if(style.isItalics)
            {
                tp.textSkewX = -0.25f
            }
            if(style.isUnderline)
            {
                tp.isUnderlineText = true
            }
            if(style.isStrikeThrough)
            {
                tp.isStrikeThruText = true
            }
            // Script text shrinks to 70% of the size. ascent() is negative, so adding half of it
            // raises the baseline and subtracting half lowers it: for example, an ascent of -14
            // moves superscript up 7 and subscript down 7.
            if(style.isSuperScript) {
                tp.textSize = style.size*.7f
                textY += (tp.ascent() / 2)
            } else if (style.isSubScript) {
                tp.textSize = style.size *.7f
                textY -= (tp.ascent() / 2)
            }
            if(style.charSpace == 0f) tp.letterSpacing = 0f else tp.letterSpacing = style.charSpace
            // Dark mode paints white unless the style is TC. Otherwise a non-zero fgcColorInt is
            // used, and zero falls back to black.
            tp.color = if(canvas.enableDarkMode && !style.isTC) Color.WHITE else if (style.fgcColorInt != 0
                )
                style.fgcColorInt
            else Color.BLACK

            try {
                // If drawing throws, the exception is printed and textX is not advanced by this
                // style's width.
                canvas.content.drawText(text, style.start, style.end, textX, textY, tp)
                if (style.isTC) {
                    // The TC line sits 4 density units below the unshifted baseline, is 2 units
                    // thick and spans the style's width.
                    val y = baseLine + tp.density * 4
                    tp.strokeWidth = tp.density * 2
                    canvas.content.drawLine(textX, y, textX + style.width, y, tp)
                }
                textX += style.width

            }catch (e: Exception){
                e.printStackTrace()
            }
            // Restoring y limits a superscript or subscript shift to its own style.
            textY = baseLine
        }
    }


}
