package com.zoho.writer.zeditor.trackchange.model

import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.trackchange.TrackChangeAPI

/**
 * The tracked end of a table. Removing its content deletes its range; end is inclusive, hence end + 1.
 */
class TcTableEndNode(
    trackChangeAPI: TrackChangeAPI,
    doc: Doc,
    start: Int,
    end: Int,
    action: String,
    zuID: String,
    time: String,
    type: String
) : MobileTCNode(trackChangeAPI, doc, start, end, action, zuID, time, type, isBlock = true, isHidden = false, arrayListOf()) {

    override fun removeContent(processSubNode: Boolean) {
        trackChangeAPI.sendDeleteOp(start, end + 1)
    }
}
