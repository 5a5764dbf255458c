/*
 * Draws its child nodes in list order with the shared canvas and paint, and keeps them serialized
 * through the editor's node serializer.
 */
package com.zoho.writer.editor.v8nodes

import com.zoho.writer.editor.EditorViewManager
import kotlinx.serialization.Serializable

@Serializable
class ZWColumn(override var top: Float, override var left: Float, override var width: Float, override var height: Float) : ZWNode() {

    private var nodes = mutableListOf<@Serializable(with = EditorViewManager.Companion.ZWNodeNewSerializer::class) ZWNode>()

    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {
        nodes.forEach {
            it.draw(canvas, tp)
        }
    }

    /**
     * Stores the caller's list itself, so later changes to that list also change this column.
     */
    fun setNodes(nodes: MutableList<ZWNode>){
        this.nodes=nodes
    }
    fun addNode(node: ZWNode){
        nodes.add(node)
    }
    fun addNodes(nodes: List<ZWNode>){
        this.nodes.addAll(nodes)
    }
}
