/*
 * Wraps a list numbering type as an inline Int, so it serialises as the bare number.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable

/**
 * A list numbering type, written as its number (the values of ListType).
 */
@Serializable
@JvmInline
value class ZWListType(val value: Int) : ZWListStyle, ZWListLevelStyle {
    /**
     * No constant is named for 5. none is 255, so it sits apart from the ordered and bullet
     * values.
     */
    companion object {
        val decimal = ZWListType(0)
        val upperRoman = ZWListType(1)
        val lowerRoman = ZWListType(2)
        val upperAlpha = ZWListType(3)
        val lowerAlpha = ZWListType(4)
        val disc = ZWListType(6)
        val circle = ZWListType(7)
        val box = ZWListType(8)
        val symbol = ZWListType(9)
        /**
         * The defaults are the same values as decimal and disc, so they compare equal to them.
         */
        val defaultOrderedList = decimal
        val defaultUnorderedList = disc
        val none = ZWListType(255)
    }
}
