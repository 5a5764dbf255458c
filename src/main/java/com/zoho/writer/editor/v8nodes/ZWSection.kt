/*
 * Groups child nodes under a section origin and draws them in section-local coordinates. Children
 * are appended through addNode or addNodes to a list that starts empty. draw shifts the canvas by
 * left and top, draws each child in insertion order, then shifts back. An enabled flag is switched
 * by enable and disable.
 */
package com.zoho.writer.editor.v8nodes

import com.zoho.writer.editor.EditorViewManager
import kotlinx.serialization.Serializable

@Serializable
open class ZWSection (override var left : Float, override var top: Float, override var width: Float, override var height : Float):ZWNode() {
    var enabled : Boolean = true
        protected set
    private var nodes : MutableList<@Serializable(with = EditorViewManager.Companion.ZWNodeNewSerializer::class) ZWNode>

    // Nodes always start empty, also after deserialization
    init {
        nodes = ArrayList()
    }

    object SECTIONS{
        const val CONTENT_SECTION = 1
        const val HEADER_FOOTER = 2
    }

    fun addNodes(nodes: List<ZWNode>){
        this.nodes.addAll(nodes)
    }

    fun addNode(node: ZWNode){
        this.nodes.add(node)
    }

    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {
        canvas.translate(this.left, this.top)
        this.nodes.forEach {
            it.draw(canvas, tp)
        }
        // Reverses the earlier translate so anything drawn after this section uses the canvas's
        // original origin.
        canvas.translate(-this.left, -this.top)
    }

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }




}
