package com.zoho.writer.docTree.nodes

/**
 * A tab character in a paragraph.
 */
class ZWTab(
    override var start: Int,
    override var end: Int,
    override var style: ZWTabStyle = ZWTabStyle()
) : AbsZWRun() {
    override val type: String = "text"
    override var text: String = "\t"
}
