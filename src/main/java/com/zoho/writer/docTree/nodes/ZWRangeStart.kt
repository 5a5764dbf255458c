package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWFieldType

/**
 * The start marker of a field range (placeholder, named range ...).
 */
class ZWRangeStart(override val fieldType: ZWFieldType, id: String) : ZWRangeChar(id) {
    override val type: String = fieldType.name
    val fieldChar = ZWFieldChar.start
}
