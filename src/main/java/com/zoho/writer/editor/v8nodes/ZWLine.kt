/*
 * Draws one laid-out line as a serializable node. The optional background rectangle and the
 * borders are painted first, before any translation. Sub-lines are then drawn shifted by the line
 * origin plus the content offset. Both shifts are undone in reverse order, and the attached list
 * marker is drawn last at the canvas's restored origin.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.Path
import com.zoho.writer.editor.EditorViewManager
import kotlinx.serialization.Serializable

@Serializable
class ZWLine(override var left : Float, override var top : Float, override var width : Float, override var height : Float, val baseLine : Float, val contentLeft : Float, val contentTop : Float) : ZWNode() {
    var borders = arrayListOf<ZWLineBorder>()
    var bgRect : ZWRect? = null
    /**
     * Only appended to through addSubLines, and drawn relative to the line's content origin rather
     * than canvas coordinates.
     */
    private val subLines : ArrayList<ZWSubLine> = arrayListOf()
    @Serializable(with = EditorViewManager.Companion.ZWBlockSerializer::class)
    var list : ZWBlock? = null

    fun addSubLines(subLines : List<ZWSubLine>) {
        this.subLines.addAll(subLines)
    }

    fun addBorders(borders: ArrayList<ZWLineBorder>){
        this.borders.addAll(borders)
    }

    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {
        tp.reset()

        bgRect?.let {
            tp.color = it.colorValueInt
            // An empty radius array selects a plain rectangle; otherwise the radii round the
            // corners of a clockwise path.
            if (it.radius.isEmpty()) {
                canvas.background.drawRect(it.rect, tp)
            } else {
                val path = Path()
                path.addRoundRect(it.rect, it.radius, Path.Direction.CW)
                canvas.background.drawPath(path, tp)
            }
        }
        borders.forEach {
            it.draw(canvas, tp)
        }

        tp.reset()
        canvas.translate(left, top)

        if (!canvas.enableDarkMode) {
            tp.isAntiAlias = false
            tp.isAntiAlias = true
        }

        // The content offset stacks on the line origin, so left=10 and contentLeft=4 place
        // sub-lines at x=14.
        canvas.translate(contentLeft, contentTop)
        subLines.forEach {
            it.draw(canvas, tp)
        }
        canvas.translate(-contentLeft, -contentTop)

        // Restores the original origin so the list marker and later drawing use untranslated
        // coordinates.
        canvas.translate(-left, -top)
        list?.let {
            // Image lists draw through drawImage instead of draw.
            if (it is ZWImageList) {
                it.drawImage(canvas, tp)
            } else {
                it.draw(canvas, tp)
            }
        }
    }

    companion object {
        @Serializable
        data class Style(var borders: ArrayList<ZWLineBorder>, var bgRect: ZWRect? = null)
    }
}
