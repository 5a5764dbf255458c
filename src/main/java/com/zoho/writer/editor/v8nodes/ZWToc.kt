package com.zoho.writer.editor.v8nodes

import kotlinx.serialization.Serializable

/** A table of contents: its box; its entries are lines drawn as views of their own. */
@Serializable
class ZWToc(override var left: Float, override var top: Float, override var width: Float, override var height: Float) : ZWNode() {
    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {}
}
