/*
 * Six fill types, each holding its camel-case string in value.
 */
package com.zoho.writer.conversion.mswModel.word

enum class MSShapeFallBackFillType(val value: String) {
    Solid("solid"),
    Gradient("gradient"),
    GradientRadial("gradientRadial"),
    Tile("tile"),
    Pattern("pattern"),
    Frame("frame")
}
