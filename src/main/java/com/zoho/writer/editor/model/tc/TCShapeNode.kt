package com.zoho.writer.editor.model.tc

/**
 * Model class of Shape Nodes in ZDOCS
 *
 */
class TCShapeNode(tcId: String, start: Int, end: Int, action: String, zuid: String, time: String, nodeType: String, text: String): JSTCNode(tcId, start, end, action, zuid, time, nodeType, text) {
}
