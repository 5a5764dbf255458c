/*
 * Open base for the node classes in this package: it hands its eight constructor values, in the
 * same order, to TcNode and overrides TcNode's five change operations, so every subclass here gets
 * those overrides without declaring them.
 */
package com.zoho.writer.zeditor.trackchange.model.js

import com.zoho.writer.zeditor.trackchange.model.TcNode

/**
 * None of the parameters is marked val, so this class adds no properties of its own and each value
 * reaches TcNode only through the superclass constructor.
 */
public open class JSTCNode(
    tcId: String,
    start: Int,
    end: Int,
    action: String,
    zuid: String,
    time: String,
    nodeType: String,
    text: String
) :
    TcNode(
        tcId,
        start,
        end,
        action,
        zuid,
        time,
        nodeType,
        text
    ) {
    override fun canDeleteTheRange() {
        TODO("Not yet implemented")
    }

    override fun removeTcStyle(processLinkNodes: Boolean) {
        TODO("Not yet implemented")
    }

    override fun removeContent(processLinkNodes: Boolean) {
        TODO("Not yet implemented")
    }

    override fun acceptChanges() {
        TODO("Not yet implemented")
    }

    override fun rejectChanges() {
        TODO("Not yet implemented")
    }

}
