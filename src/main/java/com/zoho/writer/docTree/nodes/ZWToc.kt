package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWTocStartStyle

/**
 * A table of contents in a section: a container of the paragraphs listing the headings.
 */
class ZWToc(
    override var start: Int,
    override var end: Int,
    override var style: ZWTocStartStyle
) : ZWRoot() {
    override val type = "toc"
    override var parent: ZWNode? = null
        set(value) {
            section = value?.section
            field = value
        }
}
