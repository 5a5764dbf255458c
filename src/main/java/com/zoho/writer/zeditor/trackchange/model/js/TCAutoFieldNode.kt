/*
 * Passes every constructor argument unchanged to JSTCNode and adds no members of its own, for an
 * auto-field node.
 */
package com.zoho.writer.zeditor.trackchange.model.js

public class TCAutoFieldNode(
    tcId: String,
    start: Int,
    end: Int,
    action: String,
    zuid: String,
    time: String,
    nodeType: String,
    text: String
) :
    JSTCNode(
        tcId,
        start,
        end,
        action,
        zuid,
        time,
        nodeType,
        text
    )
