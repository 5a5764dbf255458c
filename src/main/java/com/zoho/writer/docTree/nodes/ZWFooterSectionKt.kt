/*
 * Scans a footer list in order and returns the first section whose style sid equals id, or null.
 */
@file:JvmName("ZWFooterSectionKt")

package com.zoho.writer.docTree.nodes

import com.zoho.writer.ds.ZWDoublyLinkedList

fun ZWDoublyLinkedList<ZWFooterSection>.getFooter(id: String): ZWFooterSection? {
    for (section in this) {
        if (id == section.style.sid) {
            return section
        }
    }
    return null
}
