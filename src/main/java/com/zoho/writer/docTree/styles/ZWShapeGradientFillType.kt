/*
 * Gradient fill kinds, each mapped to an upper-case string value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeGradientFillType(val value: String) {
    Linear("LINEAR"),
    Radial("RADIAL"),
    Rectangular("RECTANGULAR"),
    Path("PATH"),
    Angular("ANGULAR")
}
