/*
 * Final JSTCNode subtype with no state of its own that hands all eight constructor values on
 * unchanged, so only its type distinguishes it.
 */
package com.zoho.writer.zeditor.trackchange.model.js

public class TCTableEndNode(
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
