/*
 * Holds the endnote meta section with start and end offsets and its style. The secondary
 * constructor starts at 0..0 with a random six-character id.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.utils.Utils

class ZWEndNoteSection(
    override var start: Int,
    override var end: Int,
    override var style: ZWEndNoteSectionStyle
) : ZWMetaSection() {
    constructor(
        id: String = Utils.getRandomString(6), style: ZWEndNoteSectionStyle = ZWEndNoteSectionStyle(id)
    ) : this(0, 0, style)

    override val hfType: Int = 2
    override val secType: String = "endnote"

    init {
        // Sets the inherited section reference to this object, so the section resolves to itself.
        section = this
    }
}
