/*
 * Holds the footnote meta section with offsets and a style. The secondary constructor starts at
 * 0..0 with a generated six-character id.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.utils.Utils

class ZWFootNoteSection(
    override var start: Int,
    override var end: Int,
    override var style: ZWFootNoteSectionStyle
) : ZWMetaSection() {
    constructor(
        id: String = Utils.getRandomString(6), style: ZWFootNoteSectionStyle = ZWFootNoteSectionStyle(id)
    ) : this(0, 0, style)

    override val hfType: Int = 2
    override val secType: String = "footnote"

    init {
        // Makes the section reference resolve to this section itself.
        section = this
    }
}
