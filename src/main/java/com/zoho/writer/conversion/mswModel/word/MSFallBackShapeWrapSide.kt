/*
 * Enumerates wrap sides, each constant holding its lowercase XML token in value.
 */
package com.zoho.writer.conversion.mswModel.word

enum class MSFallBackShapeWrapSide(val value: String) {
    Both("both"),
    Left("left"),
    Right("right"),
    Largest("largest")
}
