/*
 * Describes a footer section style that always encodes its fixed "footer" tag and an hftype
 * number, which defaults to 3.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class ZWFooterSectionStyle @JvmOverloads constructor(override val sid:String,
                                @EncodeDefault var hftype:Int = 3) : ZWSectionStyle() {
    @EncodeDefault
    override val st: String = "footer"

    /**
     * Stores only the enum's number, so passing first sets hftype to 5.
     */
    fun setFooterType (zwFooterType:ZWFooterType) {
        this.hftype = zwFooterType.value
    }
}
