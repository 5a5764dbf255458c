/*
 * Scans a header list in order and returns the first section whose style sid equals id, or null.
 */
@file:JvmName("ZWHeaderSectionKt")

package com.zoho.writer.docTree.nodes

import com.zoho.writer.ds.ZWDoublyLinkedList

fun ZWDoublyLinkedList<ZWHeaderSection>.getHeader(id: String): ZWHeaderSection? {
    for (section in this) {
        if (id == section.style.sid) {
            return section
        }
    }
    return null
}
