/*
 * JSTCNode subtype that forwards its eight constructor values and also carries a list of
 * TCFFUpdateValue entries.
 */
package com.zoho.writer.zeditor.trackchange.model.js

public class TCFillableFieldValueUpdate(
    tcId: String,
    start: Int,
    end: Int,
    action: String,
    zuid: String,
    time: String,
    nodeType: String,
    text: String
) : JSTCNode(
    tcId,
    start,
    end,
    action,
    zuid,
    time,
    nodeType,
    text
) {
    /**
     * Both the list and the reference are mutable, and a new instance starts with an empty list.
     */
    var ffUpdateInfo = ArrayList<TCFFUpdateValue>()
}
