/*
 * Inline wrapper for one field marker character, with predefined start and end markers.
 */
package com.zoho.writer.docTree.nodes

@JvmInline
value class ZWFieldChar(val unicode: Char) {
    companion object {
        val start = ZWFieldChar(0xE.toChar())
        val end = ZWFieldChar(0xF.toChar())
    }
}
