/*
 * Footnote tracked change that also clears marking on its first linked node and deletes its span
 * with a single delete op.
 */
package com.zoho.writer.zeditor.trackchange.model

import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.trackchange.TrackChangeAPI

class TcFootNoteNode(
    trackChangeAPI: TrackChangeAPI,
    doc: Doc,
    start: Int,
    end: Int,
    action: String,
    zuID: String,
    time: String,
    type: String
) : MobileTCNode(trackChangeAPI, doc, start, end, action, zuID, time, type, true, false, arrayListOf()) {

    override fun fillLinkedNodes(nodes: MutableList<out MobileTCNode>) {
        super.fillLinkedNodes(nodes)
    }

    override fun removeTcStyle(processSubNode: Boolean) {
        super.removeTcStyle(processSubNode)
        if (processSubNode) {
            // Needs at least one linked node when processSubNode is true. This class adds none
            // itself.
            linkedNodes!![0].removeTcStyle(processSubNode)
        }
    }

    override fun removeContent(processSubNode: Boolean) {
        // end + 1 matches the inclusive start..end range the style pass covers.
        trackChangeAPI.sendDeleteOp(start, end + 1)
    }
}
