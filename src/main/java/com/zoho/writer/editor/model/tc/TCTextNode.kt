package com.zoho.writer.editor.model.tc

/**
 * Baby Model class of TC node in ZDOCS App.
 *
 */
open class TCTextNode(tcId: String,start: Int, end: Int, action: String, zuid: String, time: String, nodeType: String, text: String): JSTCNode(tcId, start, end, action, zuid, time, nodeType, text) {
}
