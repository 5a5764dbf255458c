/*
 * Draws a table on the canvas. It fills its own width and height with the background colour,
 * paints any background image, then draws each row with the shared paint. Afterwards it resets the
 * paint colour to black.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.Color
import android.graphics.Paint
import kotlinx.serialization.Serializable

@Serializable
class ZWTable(override var width: Float, override var height: Float, override var top: Float, override var left: Float,
              var rows: MutableList<ZWRow> = mutableListOf(), var bgColor: Int = 0, private var strokeWidth: Float = -1f,
              var bgImg: ZWImage? = null) : ZWNode() {


    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {
        // -1 means the stroke width is not resolved yet and is derived from the screen density
        if (strokeWidth == -1f) {
            // The width is computed once and cached. For example, a density of 2 gives a stroke of
            // 3.
            strokeWidth = 1.5f * canvas.resourceAPI.density
        }
        tp.strokeWidth = strokeWidth
        // A colour of 0 means no fill is drawn.
        if (bgColor != 0) {
            tp.color = bgColor
            tp.style = Paint.Style.FILL
            canvas.background.drawRect(0f, 0f, width, height, tp)
        }
        if (bgImg != null) {
            bgImg!!.drawTableImage(canvas, tp)
        }
        rows.forEach { it.draw(canvas, tp) }
        tp.color = Color.BLACK
    }

    fun addRow(row: ZWRow) {
        rows.add(row)
    }

    /**
     * The var bgColor already generates a JVM setter named setBgColor(int), so this method needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("updateBgColor")
    fun setBgColor(bgColor: Int) {
        this.bgColor = bgColor
    }
}
