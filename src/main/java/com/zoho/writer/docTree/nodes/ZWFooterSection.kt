/*
 * Footer section node whose offsets, style and numeric footer type come from a
 * ZWFooterSectionStyle; the second constructor builds a zero-range footer with a default style
 * made from a footer type and id.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWFooterSectionStyle
import com.zoho.writer.docTree.styles.ZWFooterType

class ZWFooterSection : ZWSection {
    override var start: Int = 0
    override var end: Int = 0
    override val hfType: Int
    override val secType: String = "footer"
    override var style: ZWFooterSectionStyle

    constructor(start: Int, end: Int, style: ZWFooterSectionStyle) {
        this.start = start
        this.end = end
        this.style = style
        // hfType is a val copied once from the initial style, so reassigning style later leaves it
        // unchanged.
        this.hfType = this.style.hftype
        this.section = this
    }

    constructor(zwFooterType: ZWFooterType, id: String) : this(0, 0, getDefaultFooterSectionStyle(zwFooterType, id))

    companion object {
        fun getDefaultFooterSectionStyle(zwFooterType: ZWFooterType, id: String): ZWFooterSectionStyle {
            return ZWFooterSectionStyle(id, zwFooterType.value)
        }
    }
}
