package com.zoho.writer.ds

/**
 * A node of ZWDoublyLinkedList: the node itself holds its links, so it sits in one list at a time.
 */
interface DLLNode {
    var prev: DLLNode?
    var next: DLLNode?
}
