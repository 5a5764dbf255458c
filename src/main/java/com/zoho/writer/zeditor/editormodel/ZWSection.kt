/*
 * Sections paint their children in the order they were added, with no translation or background of
 * their own. Child coordinates are therefore read in the same frame the section is drawn in. The
 * six subclasses add nothing but a type for each kind of section.
 */
package com.zoho.writer.zeditor.editormodel

import android.text.TextPaint

/** A part of a page holding views in order (header, footer, content, column, notes). */
open class ZWSection(left: Float, top: Float, width: Float, height: Float) : ZWNode(left, top, width, height) {

    /**
     * Draw order follows insertion order, so later nodes paint over earlier ones.
     */
    private val nodes = mutableListOf<ZWNode>()

    fun addNodes(nodes: List<ZWNode>) {
        this.nodes.addAll(nodes)
    }

    fun addNode(node: ZWNode) {
        nodes.add(node)
    }

    /**
     * The section's own left, top, width and height play no part in drawing.
     */
    override fun draw(canvas: ZWCanvas, tp: TextPaint) {
        for (node in nodes) {
            node.draw(canvas, tp)
        }
    }
}

class ZWHeader(left: Float, top: Float, width: Float, height: Float) : ZWSection(left, top, width, height)

class ZWFooter(left: Float, top: Float, width: Float, height: Float) : ZWSection(left, top, width, height)

class ZWContent(left: Float, top: Float, width: Float, height: Float) : ZWSection(left, top, width, height)

class ZWColumn(left: Float, top: Float, width: Float, height: Float) : ZWSection(left, top, width, height)

class ZWFootNote(left: Float, top: Float, width: Float, height: Float) : ZWSection(left, top, width, height)

class ZWEndNote(left: Float, top: Float, width: Float, height: Float) : ZWSection(left, top, width, height)
