package com.zoho.writer.editor.v8nodes

import kotlinx.serialization.Serializable

/** A table row: its box; the row's cells are views of their own. */
@Serializable
class ZWRow(override var width: Float, override var height: Float, override var top: Float, override var left: Float) : ZWNode() {
    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {}
}
