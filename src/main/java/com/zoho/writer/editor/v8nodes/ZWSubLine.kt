/*
 * Groups blocks under one offset: draw shifts the canvas by left and top, draws each block in that
 * local frame, then shifts back.
 */
package com.zoho.writer.editor.v8nodes

import kotlinx.serialization.Serializable

@Serializable
class ZWSubLine(override var left: Float, override var top: Float, override var width: Float, override var height: Float) : ZWNode() {
    private val blocks = ArrayList<ZWBlock>()

    fun addBlocks(blocks: ArrayList<ZWBlock>) {
        this.blocks.addAll(blocks)
    }

    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {
        canvas.translate(left, top)

        blocks.forEach { it.draw(canvas, tp) }

        // Undoing the shift keeps later nodes drawn in the parent's frame.
        canvas.translate(-left, -top)

    }
}
