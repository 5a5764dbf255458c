package com.zoho.writer.docTree.nodes

/**
 * A horizontal rule or a page/column/section break: one character in a section.
 */
abstract class ZWHr : ZWLeafChild() {
    override val type: String = "hr"
}
