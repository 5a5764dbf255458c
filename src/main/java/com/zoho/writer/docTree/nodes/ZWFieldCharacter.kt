package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWCommonFieldStyle

/**
 * A one-character field marker read from a ZDoc (field, note, bookmark, comment ...), kept with
 * its style and character.
 */
class ZWFieldCharacter(
    override var start: Int,
    override var end: Int,
    override val style: ZWCommonFieldStyle,
    override var text: String
) : AbsZWRun() {
    override val type: String get() = style.type
}
