/*
 * Final subtype of TCTextNode rather than JSTCNode, so it inherits through both classes, and it
 * adds insRange and delRange.
 */
package com.zoho.writer.zeditor.trackchange.model.js

public class TCReplaceNode(
    tcId: String,
    start: Int,
    end: Int,
    action: String,
    zuid: String,
    time: String,
    nodeType: String,
    text: String,
    val insRange: Pair<Int, Int>,
    val delRange: Pair<Int, Int>
) :
    TCTextNode(
        tcId,
        start,
        end,
        action,
        zuid,
        time,
        nodeType,
        text
    )
