/*
 * Extends the JSTCNode fields with an image's height, width and src, each copied once from the
 * constructor into a read-only property.
 */
package com.zoho.writer.editor.model.tc

/**
 * Model class of Image Nodes in ZDOCS
 *
 */
class TCImageNode(tcId: String, start: Int, end: Int, action: String, zuid: String, time: String, nodeType: String, text: String, height: Float, width: Float, src: String): JSTCNode(tcId, start, end, action, zuid, time, nodeType, text) {

    val height: Float
    val width: Float
    val src: String

    init {
        this.height = height
        this.width = width
        this.src = src
    }
}
