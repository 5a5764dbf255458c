/*
 * A plain text run whose text content is just its own string.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWTextStyle

open class ZWText(
    override var start: Int,
    override var end: Int,
    override var text: String = "",
    override var style: ZWTextStyle = ZWTextStyle()
) :
    AbsZWRun(), ZWTextRun {
    override val type: String = "text"

    override fun getTextContent(document: ZWDocument?): String = text
    /**
     * Both case helpers rewrite the stored text itself, so the original case is lost.
     */
    fun setCaps() {
        text = text.uppercase()
    }

    fun setSmallCaps() {
        text = text.lowercase()
    }
}
