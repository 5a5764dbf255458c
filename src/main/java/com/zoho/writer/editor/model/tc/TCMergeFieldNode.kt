package com.zoho.writer.editor.model.tc

/**
 * Model class of MergeField Nodes In ZDOCS
 *
 */
class TCMergeFieldNode(tcId: String, start: Int, end: Int, action: String, zuid: String, time: String, nodeType: String, text: String): JSTCNode(tcId, start, end, action, zuid, time, nodeType, text) {
}
