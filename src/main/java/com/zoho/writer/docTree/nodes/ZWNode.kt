package com.zoho.writer.docTree.nodes

import com.zoho.writer.ds.ZWDoublyLinkedList

interface ZWNode : ZWLeaf {
    /**
     * Alias: returns the same children list, not a copy.
     */
    val childNodes get() = children
    val firstChild get() = children.getFirst()
    val lastChild get() = children.getLast()
    val children: ZWDoublyLinkedList<out ZWLeaf>

    fun hasChildNodes() = children.isNotEmpty()
}
