/*
 * Table-of-contents tracked change built as a visible block node. It reuses the base style removal
 * and deletes its span, widened by one to include end, with a single delete op.
 */
package com.zoho.writer.zeditor.trackchange.model

import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.trackchange.TrackChangeAPI

class TcTOCNode(
    trackChangeAPI: TrackChangeAPI,
    doc: Doc,
    start: Int,
    end: Int,
    action: String,
    zuID: String,
    time: String,
    type: String
) : MobileTCNode(trackChangeAPI, doc, start, end, action, zuID, time, type, true, false, arrayListOf()) {
    override fun removeTcStyle(processSubNode: Boolean) {
        super.removeTcStyle(processSubNode)
    }

    override fun removeContent(processSubNode: Boolean) {
        trackChangeAPI.sendDeleteOp(start, end + 1)
    }
}
