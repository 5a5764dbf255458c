/*
 * Holds a footnote's child nodes and draws them in insertion order on the same canvas with the
 * same text paint; addNodes appends, so repeated calls add up and duplicates are kept.
 */
package com.zoho.writer.editor.v8nodes

import com.zoho.writer.editor.EditorViewManager
import kotlinx.serialization.Serializable

@kotlinx.serialization.Serializable
class ZWFootNote(
    override var left: Float,
    override var top: Float,
    override var width: Float,
    override var height: Float
) : ZWNode() {
    companion object {
    }

    /**
     * Elements go through the editor's node serializer instead of the default one.
     */
    private var nodes: MutableList<@Serializable(with = EditorViewManager.Companion.ZWNodeNewSerializer::class) ZWNode>

    init {
        nodes = mutableListOf()
    }

    override fun draw(canvas: ZWCanvas,tp: ZWTextPaint) = canvas.run {
        for (node in nodes){
            node.draw(canvas,tp)
        }
    }

    fun addNodes(nodes: List<ZWNode>){
        this.nodes.addAll(nodes)
    }

}
