/*
 * Lists stroke fill types with their string forms, keeping camel case in "gradientRadial".
 */
package com.zoho.writer.conversion.mswModel.word

enum class StrokeFillTypeStyle(val value: String) {
    Solid("solid"),
    Gradient("gradient"),
    GradientRadial("gradientRadial"),
    Tile("tile"),
    Pattern("pattern"),
    Frame("frame")
}
