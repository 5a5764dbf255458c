/*
 * A serializable horizontal rule style with an optional width, an integer alignment, and a border
 * placed as the top edge of its borders.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class ZWHorizontalRuleStyle(val wid: Double? = null, val border: ZWBorderValue = ZWBorderValue.defaultBorder,
private var al : Int = 0): ZWHRStyle() {
    /**
     * EncodeDefault keeps borders in the encoded output even when it matches its default; it is
     * built once, at construction, from border.
     */
    @EncodeDefault
    val borders = ZWBorders().apply { this.borderTop = border }

    val alignment: Int
        get() = al

    /**
     * Stores only the enum's integer value, which alignment returns.
     */
    fun setAlignment(zwAlignmentType: ZWAlignmentType) { this.al = zwAlignmentType.value }
}
