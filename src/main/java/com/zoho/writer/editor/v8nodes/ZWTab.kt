package com.zoho.writer.editor.v8nodes

import kotlinx.serialization.Serializable

/** A tab in a line: the blank space up to the next tab stop. */
@Serializable
class ZWTab(override var left: Float, override var top: Float, override var width: Float, override var height: Float) : ZWBlock() {
    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {}
}
