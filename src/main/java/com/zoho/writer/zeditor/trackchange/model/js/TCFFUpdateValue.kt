/*
 * JSTCNode subtype that also keeps a nodeId, and the list in TCFillableFieldValueUpdate holds
 * these.
 */
package com.zoho.writer.zeditor.trackchange.model.js

/**
 * Start and end are fixed at 0, and action and nodeType are passed as empty strings, so callers
 * supply only id, zuid, time and text.
 */
class TCFFUpdateValue(id: String,
                       val nodeId: String,
                       zuid: String,
                       time: String,
                       text: String) : JSTCNode(id, 0, 0, "", zuid, time, "", text) {

}
