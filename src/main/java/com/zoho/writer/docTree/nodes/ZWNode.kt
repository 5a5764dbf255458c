/*
 * Tree node interface over a doubly linked list of children, with DOM-style aliases for the list,
 * its ends and emptiness.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.ds.ZWDoublyLinkedList

interface ZWNode : ZWLeaf {
    val childNodes get() = children
    val firstChild get() = children.first
    val lastChild get() = children.last
    val children: ZWDoublyLinkedList<out ZWLeaf>

    fun hasChildNodes() = children.isNotEmpty()
}
