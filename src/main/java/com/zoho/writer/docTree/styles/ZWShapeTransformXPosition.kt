/*
 * Names horizontal placements for a shape transform, each carrying its string code.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeTransformXPosition(val value: String) {
    Left("LEFT"),
    Right("RIGHT"),
    Center("CENTER"),
    CustomX("CUSTOM_X")
}
