/*
 * Draws one text run as consecutive segments, one per added style, with each style naming a
 * character range of the shared text plus its own size, typeface, decorations and colors. For each
 * segment, draw rebuilds the paint from scratch, fills a background rectangle on the canvas
 * background layer, then draws the text range on the content layer and moves x right by the
 * style's width. Styles are drawn in the order they were added, so they must be added left to
 * right.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.Color
import com.zoho.writer.editor.EditorViewManager
import kotlinx.serialization.Serializable

@Serializable
open class ZWTextNode(
    override var left: Float,
    override var top: Float,
    override var width: Float,
    override var height: Float,
    var baseLine: Float,
    val text: String
) : ZWBlock() {

    /**
     * Each entry supplies the start and end offsets into text and the horizontal width of one
     * segment.
     */
    private val styles: ArrayList<ZWStyle> = ArrayList()

    fun addStyle(style: ZWStyle) {
        styles.add(style)
    }

    fun getStyles(): List<ZWStyle> {
        return styles
    }

    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {
        var left = this.left
        var baseLine = this.baseLine
        // The value of left carries from one segment to the next, while baseLine is restored at
        // the end of each pass, so a superscript or subscript shift affects only its own segment.
        for (i in 0 until this.styles.size) {
            // Clears every setting left over from the previous segment; ZWTextPaint's reset also
            // restores the node alpha.
            tp.reset()
            tp.isAntiAlias = true
            val zwStyle = this.styles[i]
            tp.textSize = zwStyle.size
            if (zwStyle.typeface != "") {
                val typeFace =
                    EditorViewManager.getTypeFace(zwStyle.typeface, canvas.fontManager)
                typeFace?.let {
                    tp.typeface = typeFace
                }
            }
            if (zwStyle.isBold) {
                tp.isFakeBoldText = true
            }
            if (zwStyle.isItalics) {
                tp.textSkewX = -0.25f
            }
            if (zwStyle.isUnderline) {
                tp.isUnderlineText = true
            }
            if (zwStyle.isStrikeThrough) {
                tp.isStrikeThruText = true
            }
            if (zwStyle.isSuperScript) {
                tp.textSize = zwStyle.size * 0.7f
                // Because ascent is negative, adding half of it raises the baseline; for example,
                // an ascent of -14 at the reduced size raises it by 7.
                baseLine += (tp.ascent() / 2)
            } else if (zwStyle.isSubScript) {
                tp.textSize = zwStyle.size * 0.7f
                baseLine -= (tp.ascent() / 2)
            }
            if (zwStyle.charSpace == 0f) {
                tp.letterSpacing = 0.0f
            } else {
                tp.letterSpacing = zwStyle.charSpace
            }
            // A zero background color paints a transparent rectangle, and ZWTextPaint skips
            // reapplying node alpha for transparent.
            tp.color = if(zwStyle.bgcColorInt != 0) zwStyle.bgcColorInt!! else Color.TRANSPARENT
            canvas.background.drawRect(
                left,
                baseLine + tp.ascent(),
                left + zwStyle.width,
                baseLine + tp.descent(),
                tp
            )
            // Dark mode forces white text unless isTC is set, in which case the style's own
            // foreground color, or black, is used.
            tp.color = if (canvas.enableDarkMode && !zwStyle.isTC) Color.WHITE else {
                if(zwStyle.fgcColorInt != 0) zwStyle.fgcColorInt!! else Color.BLACK
            }

            try {
                canvas.content.drawText(
                    this.text,
                    zwStyle.start,
                    zwStyle.end,
                    left,
                    baseLine,
                    tp
                )
                if (zwStyle.isTC) {
                    // Measured from the node's unshifted baseline, so the line sits 4 density
                    // units below it even for scripted segments.
                    val y = this.baseLine + (tp.density * 4)
                    tp.setStrokeWidth(tp.density * 2)
                    canvas.content.drawLine(left, y, left + zwStyle.width, y, tp)
                }
                // Advances only if drawing succeeds, so after an exception the next segment starts
                // at the same x.
                left += zwStyle.width;

            } catch (e: Exception) {
                e.printStackTrace()
            }
            baseLine = this.baseLine
        }

    }

}
