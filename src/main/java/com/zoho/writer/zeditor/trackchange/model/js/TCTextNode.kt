/*
 * JSTCNode subtype that adds no members, but it is declared open so that TCReplaceNode can extend
 * it, and it forwards its eight values unchanged.
 */
package com.zoho.writer.zeditor.trackchange.model.js

public open class TCTextNode(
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
