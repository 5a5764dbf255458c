/*
 * Paints a table cell on a ZWCanvas in layers: an optional background fill, an optional background
 * image, the child nodes shifted by the padding, and then the borders on top. All steps share one
 * ZWTextPaint and change its color, style and stroke width, so the order of the steps decides what
 * each layer gets.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.Color
import android.graphics.Paint
import com.zoho.writer.editor.EditorViewManager
import kotlinx.serialization.Serializable

@Serializable
class ZWCell(override var width: Float,
             override var height: Float,
             override var top: Float,
             override var left: Float) : ZWNode() {
    var zwBorders: List<ZWLineBorder> = emptyList()
    var nodes: MutableList<@Serializable(with = EditorViewManager.Companion.ZWNodeNewSerializer::class) ZWNode> = ArrayList()
    /** The fill; the view manager sets it (setBgColor from Java). */
    var bgColor: Int = 0
    var paddingLeft = 0f
    var paddingTop = 0f
    // -1 means the stroke width is not yet resolved from the screen density
    private var strokeWidth: Float = -1f
    var bgImg: ZWImage? = null

    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {
        if (strokeWidth == -1f) {
            // This runs once, on the first draw, and the value is kept; for example, a density of
            // 2 gives a stroke of 3.
            strokeWidth = canvas.resourceAPI.density * 1.5f
        }

        tp.strokeWidth = strokeWidth
        // A color of 0 means no fill, and dark mode skips the fill as well.
        if (bgColor != 0 && !canvas.enableDarkMode) {
            tp.color = bgColor
            tp.style = Paint.Style.FILL
            canvas.background.drawRect(0f, 0f, width, height, tp)
        }

        bgImg?.drawTableImage(canvas, tp)
        canvas.translate(paddingLeft, paddingTop)
        for (node in nodes) {
            node.draw(canvas, tp)
        }
        // Undoing the shift puts the borders back at the cell's own origin, with no padding.
        canvas.translate(-paddingLeft, -paddingTop)
        // The child nodes may have changed the paint color, so it is set again for the borders:
        // white in dark mode, black otherwise.
        tp.color = if (canvas.enableDarkMode) Color.WHITE else Color.BLACK
        for (border in zwBorders) {
            border.draw(canvas, tp)
        }
    }

    /**
     * Adds the given nodes after the ones already there; duplicates are kept.
     */
    fun addNodes(nodes: List<ZWNode>){
        this.nodes.addAll(nodes)
    }
}
