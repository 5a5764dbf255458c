/*
 * Table tracked change built as a block node with isHidden set, the only shown subclass to do so.
 * It keeps the base linking and style removal, and a TcRowNode may append itself to its linked
 * list.
 */
package com.zoho.writer.zeditor.trackchange.model

import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.trackchange.TrackChangeAPI

class TcTableNode(
    trackChangeAPI: TrackChangeAPI,
    doc: Doc,
    start: Int,
    end: Int,
    action: String,
    zuID: String,
    time: String,
    type: String
) : MobileTCNode(trackChangeAPI, doc, start, end, action, zuID, time, type, true, true, arrayListOf()) {

    override fun fillLinkedNodes(allNodes: MutableList<out MobileTCNode>) {
        super.fillLinkedNodes(allNodes)
    }

    override fun removeTcStyle(processSubNode: Boolean) {
        super.removeTcStyle(processSubNode)
    }

    override fun removeContent(processSubNode: Boolean) {
    }
}
