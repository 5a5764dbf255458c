package com.zoho.writer.editor.model.tc

/**
 * Base class of the TC nodes in the zdocs App.
 *
 */

open class JSTCNode (tcId: String, start: Int, end: Int, action: String, zuid: String, time: String, nodeType: String, text: String): TcNode(tcId, start, end, action, zuid, time, nodeType, text) {

}
