/*
 * JSTCNode subtype that forwards the eight common values and adds three read-only properties:
 * height and width as Float, and src as a String.
 */
package com.zoho.writer.zeditor.trackchange.model.js

public class TCImageNode(
    tcId: String,
    start: Int,
    end: Int,
    action: String,
    zuid: String,
    time: String,
    nodeType: String,
    text: String,
    val height: Float,
    val width: Float,
    val src: String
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
