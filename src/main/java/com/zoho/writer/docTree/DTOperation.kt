package com.zoho.writer.docTree

import com.zoho.writer.ZWOpStyle
import com.zoho.writer.docTree.nodes.ZWLeaf

/**
 * A pending change of a node of the tree ("create", "modify", "update" or "remove"), queued in a
 * section's DTUpdateQueue under the node's id: the changed range relative to the node, its length
 * change, and for a style change its kind and the style applied.
 */
data class DTOperation(
    val node: ZWLeaf,
    val opType: String,
    var start: Int = 0,
    var end: Int = node.end,
    val type: String? = null,
    val style: ZWOpStyle? = null
) {
    var delta: Int = 0
    var ranges: Array<Range> = emptyArray()
}
