/*
 * Records pending document-tree operations under node ids and announces each one through the
 * delegated event handler. A push stores the operation, fires an added, modified or removed event
 * chosen by its op type, and then asks the owning document to refresh list items when a removed
 * row holds list paragraphs or when a list-styled paragraph changes. getBuildList hands the stored
 * operations back as an array.
 */
package com.zoho.writer.docTree

import com.zoho.writer.BaseEventHandler
import com.zoho.writer.EventHandler
import com.zoho.writer.docTree.nodes.ZWCell
import com.zoho.writer.docTree.nodes.ZWDocument
import com.zoho.writer.docTree.nodes.ZWParagraph
import com.zoho.writer.docTree.nodes.ZWRow
import com.zoho.writer.docTree.styles.ZWListParaStyle
import com.zoho.writer.ds.ZWMap

class DTUpdateQueue :  ZWMap<String, DTOperation>(), BaseEventHandler by EventHandler() {

    /**
     * Insert a Doctree operation to the the update queue and trigger the necessary events.
     *
     * @param id The id of the node to perform push operation
     * @param op The DT Operation to be pushed
     * @return always false
     */
    fun push(id: String, op: DTOperation): Boolean {
        put(id, op)
        when (op.opType) {
            "create" -> {
                this.trigger("Document/NodeAdded", op.node)
            }
            "modify", "update" -> {
                // Operations that carry a type are sent whole; otherwise listeners receive the
                // node and the op type as separate arguments.
                if (op.type != null)
                    this.trigger("Document/NodeModified", op)
                else this.trigger("Document/NodeModified", op.node, op.opType)
            }
            "remove" -> {
                this.trigger("Document/NodeRemoved", op.node)
            }
        }

        // Removing a row drops the paragraphs in its cells, so the list of each list paragraph is
        // refreshed through the document reached via the node's section parent; a null section or
        // parent skips the refresh.
        if (op.node is ZWRow && op.opType == "remove") {
            (op.node as ZWRow).children.forEach { cell ->
                (cell as ZWCell).children.forEach { leaf ->
                    if (leaf is ZWParagraph) {
                        val listData = if (leaf.isList()) leaf.getParaProperties().listData else null

                        if (listData != null) {
                            ((op.node?.section?.parent) as ZWDocument?)?.updateAllListItemsFromCurrentList(
                                listData.id,
                                leaf
                            )
                        }
                    }
                }
            }
        } else if (op.node is ZWParagraph && op.opType !="updatelist" && op.opType != "modify") {
            val style = (op.node as ZWParagraph).style
            if (style is ZWListParaStyle) {
                val id = style.ls_data.id

                ((op.node?.section?.parent) as ZWDocument?)?.updateAllListItemsFromCurrentList(
                    id,
                    op.node as ZWParagraph
                )
            }
        }

        return false
    }


    /**
     * Builds a new array of the queued operations in the map's value order.
     */
    fun getBuildList() = this.internalMap.values.toTypedArray()

    fun insertAndUpdateRanges(range: Range, id: String) {
        val nodeOp = this.get(id)
        if (nodeOp != null) {
            val affectedRanges = nodeOp.node.ranges

        }
    }
}
