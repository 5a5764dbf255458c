package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWFieldType

/**
 * The end marker of a field range.
 */
class ZWRangeEnd(override val fieldType: ZWFieldType, id: String) : ZWRangeChar(id) {
    override val type: String = fieldType.name
    val fieldChar = ZWFieldChar.end
}
