/*
 * Horizontal alignment options, each mapped to the uppercase string code held in value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeTextBodyHalign(val value: String) {
    Def_HorizontalnAlignoType("DEF_HORIZONTAL_ALIGN_TYPE"),
    Left("LEFT"),
    Center("CENTER"),
    Right("RIGHT"),
    Justify("JUSTIFY");
}
