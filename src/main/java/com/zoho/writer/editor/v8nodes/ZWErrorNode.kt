package com.zoho.writer.editor.v8nodes

/**
 * Stands for a view the engine's layout could not be turned into (already reported); it takes no
 * space and draws nothing.
 */
class ZWErrorNode(val nodeId: String) : ZWNode() {
    override var left = 0f
    override var top = 0f
    override var width = 0f
    override var height = 0f

    init {
        viewId = nodeId
    }

    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {}
}
