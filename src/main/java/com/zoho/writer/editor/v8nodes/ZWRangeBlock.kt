/*
 * A serializable block with a position, a size and a text, whose draw paints nothing.
 */
package com.zoho.writer.editor.v8nodes

import kotlinx.serialization.Serializable

@Serializable
class ZWRangeBlock(override var left: Float, override var top: Float, override var width: Float, override var height: Float, val text : String) : ZWBlock() {
    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {}
}
