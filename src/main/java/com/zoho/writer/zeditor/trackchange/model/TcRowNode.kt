/*
 * Tracked change for a table row. It links itself both ways to the matching table and table-end
 * changes, and clears their marking when its own is cleared. It also clears matching marking
 * inside any footnote or endnote bodies referenced from the row. Deletion goes through deleteRow
 * rather than a range op.
 */
package com.zoho.writer.zeditor.trackchange.model

import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.trackchange.TrackChangeAPI
import com.zoho.writer.zeditor.utils.DocUtil

class TcRowNode(
    trackChangeAPI: TrackChangeAPI,
    doc: Doc,
    start: Int,
    end: Int,
    action: String,
    zuID: String,
    time: String,
    type: String,
) : MobileTCNode(trackChangeAPI, doc, start, end, action, zuID, time, type, isBlock = true, isHidden = false, arrayListOf()) {

    override fun fillLinkedNodes(allNodes: MutableList<out MobileTCNode>) {
        super.fillLinkedNodes(allNodes)
        // A node links only if its nodeType is "table" at the row's table start, or "tableend" at
        // the table end minus one, and it shares action and zuID. Only the first match of each is
        // taken. The link is two-way, and calling this again adds duplicate links.
        val rowStart = start
        val tableStart = DocUtil.getTableStart(doc, rowStart)
        val tableEnd = DocUtil.getTableEnd(doc, rowStart) - 1
        for (i in 0..allNodes.size - 1) {
            val tcNode = allNodes[i]
            if (tcNode.nodeType == "table" && tcNode.start == tableStart && tcNode.action == action && tcNode.zuID == zuID) {
                appendLinkedNodes(tcNode)
                tcNode.appendLinkedNodes(this)
                break
            }
        }
        for (i in 0..allNodes.size - 1) {
            val tcNode = allNodes[i]
            if (tcNode.nodeType == "tableend" && tcNode.start == tableEnd && tcNode.action == action && tcNode.zuID == zuID) {
                appendLinkedNodes(tcNode)
                tcNode.appendLinkedNodes(this)
                break
            }
        }
    }

    override fun removeTcStyle(processSubNode: Boolean) {
        super.removeTcStyle(processSubNode)
        // A local copy lets the compiler treat the list as non-null after the !! check, which a
        // var property would not allow.
        val linkedNodes = linkedNodes
        if (processSubNode) {
            if (linkedNodes!!.size > 0) {
                var tableNode: MobileTCNode? = null
                for (i in 0..linkedNodes.size - 1) {
                    val tcNode = linkedNodes[i]
                    if (tcNode.nodeType == "table") {
                        tableNode = tcNode
                    }
                }
                // Linked nodes are cleared only when a table is among them and has links of its
                // own. fillLinkedNodes gives it such a link by adding this row.
                if (tableNode != null && tableNode.linkedNodes != null && tableNode.linkedNodes!!.size > 0) {
                    for (i in 0..linkedNodes.size - 1) {
                        linkedNodes[i].removeTcStyle(processSubNode)
                    };
                }
            }
        }

        val typeIds: MutableList<String> = ArrayList()
        // Unlike the inclusive range of getTcIndicesOp, this scan stops before end. It runs
        // whether or not processSubNode is set.
        for (i in start..end - 1) {
            val formatEntry = doc.getFormatAt(i)
            if (formatEntry != null && (formatEntry.optString("type") == "footnote" || formatEntry.optString("type") == "endnote")) {
                // typeIds keeps a note whose id appears at several row positions, say "f1" at 3
                // and 4, from being processed twice.
                if (!typeIds.contains(formatEntry.optString("id"))) {
                    val floatStart = DocUtil.getFloatElement(
                        doc,
                        formatEntry.optString("type"),
                        formatEntry.optString("id")
                    )
                    // The note range ends one before the section end found from the position after
                    // the float element.
                    val floatEnd = DocUtil.getSectionEnd(doc, floatStart + 1) - 1
                    val ops = getTcIndicesOp(floatStart, floatEnd)
                    val tcDetails = getTcJSON()
                    for (index in 0..ops.size() - 1) {
                        val op = ops.get(index)
                        val asObj = op.optJSONObject("as")
                        if (asObj != null) {
                            val startObj = asObj.optJSONObject("start")
                            if (startObj != null) {
                                startObj.put("tc", tcDetails)
                            } else {
                                val endArr = asObj.optJSONArray("end")
                                endArr.put("tc")
                            }
                        }
                    }
                    trackChangeAPI.processMessage(ops.toString())
                    typeIds.add(formatEntry.optString("id"))
                }
            }
        }
    }

    override fun removeContent(processSubNode: Boolean) {
        trackChangeAPI.deleteRow(start, end)
    }
}
