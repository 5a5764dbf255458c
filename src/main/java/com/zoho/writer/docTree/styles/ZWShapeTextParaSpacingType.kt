/*
 * Paragraph spacing kinds, each paired with an uppercase string value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeTextParaSpacingType(val value: String) {
    Percent("PERCENT"),
    Absolute("ABSOLUTE")
}
