/*
 * A meta section for text box content that serves as its own section.
 */
package com.zoho.writer.docTree.nodes

class ZWTextBoxSection(
    override var start: Int,
    override var end: Int,
    override var style: ZWTextBoxSectionStyle
) :
    ZWMetaSection() {

    override val hfType: Int = 2 // 2 -> textbox
    override val secType: String = "textbox"

    init {
        section = this
    }

}
