/*
 * Maps list numbering and bullet styles to integer codes.
 */
package com.zoho.writer.docTree.styles

enum class ListType(val value: Int) {
    decimal (0),	// 1-9
    upperRoman (1),	// I-IX
    lowerRoman (2),	// i-ix
    upperAlpha (3),	// A-Z
    lowerAlpha (4),	// a-z
    Ordinal (5),	// first ,second, etc.
    disc (6),
    circle (7),
    box (8),
    symbol (9),
    image (10),
    /**
     * Shares codes with decimal and disc, so one value can match two constants.
     */
    orderedList (0),
    unorderedList (6),
    none (255),
    checkList (256),
    customHeading (-1)
}
