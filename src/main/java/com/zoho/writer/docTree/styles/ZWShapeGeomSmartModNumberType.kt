/*
 * Pairs each number type with the uppercase string held in its value property.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeGeomSmartModNumberType(val value: String) {
    Whole("WHOLE"),
    Percentage("PERCENTAGE"),
    Fraction("FRACTION")
}
