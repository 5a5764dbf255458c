/*
 * Header section node whose offsets, style and numeric header type come from a
 * ZWHeaderSectionStyle; the second constructor builds a zero-range header with a default style
 * made from a header type and id.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWHeaderSectionStyle
import com.zoho.writer.docTree.styles.ZWHeaderType

class ZWHeaderSection : ZWSection {
    override var start: Int = 0
    override var end: Int = 0
    override val hfType: Int
    override val secType: String = "header"
    override var style: ZWHeaderSectionStyle

    constructor(start: Int, end: Int, style: ZWHeaderSectionStyle) {
        this.start = start
        this.end = end
        this.style = style
        // hfType is a val copied once from the initial style, so reassigning style later leaves it
        // unchanged.
        this.hfType = this.style.hftype
        this.section = this
    }

    constructor(zwHeaderType: ZWHeaderType, id: String) : this(0, 0, getDefaultHeaderSectionStyle(zwHeaderType, id))


    companion object {
        private fun getDefaultHeaderSectionStyle(zwHeaderType: ZWHeaderType, id: String): ZWHeaderSectionStyle {
            return ZWHeaderSectionStyle(id, zwHeaderType.value)
        }
    }


}
