package com.zoho.writer.editor.model.tc

/**
 * A tracked change of a fillable field's value; ffUpdateInfo holds each update of it.
 */
class TCFillableFieldValueUpdate(
    tcId: String,
    start: Int,
    end: Int,
    action: String,
    zuid: String,
    time: String,
    nodeType: String,
    text: String
) : JSTCNode(tcId, start, end, action, zuid, time, nodeType, text) {
    var ffUpdateInfo = ArrayList<TCFFUpdateValue>()
}
