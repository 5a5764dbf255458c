package com.zoho.writer.editor.model.tc

/**
 * Model Class of Section Node in ZDOCS App.
 */
class TCSectionNode(tcId: String, start: Int, end: Int, action: String, zuid: String, time: String, nodeType: String, text: String): JSTCNode(tcId, start, end, action, zuid, time, nodeType, text) {
}
